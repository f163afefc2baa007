/*
 * Parses a BMP image held in a byte array into an AWT Image, with optional transparency for one
 * colour. The constructor reads the header fields and rejects data that fails the signature,
 * length or format checks. It then reads the palette and the bottom-up pixel rows into one int per
 * pixel and builds the first image. Any read past the end of the array surfaces as
 * BitmapImageFormatException. At 4 and 8 bits the pixel array is turned into palette indices, so
 * getImage(Color) can rebuild the IndexColorModel with a new transparent index; at 24 bits it
 * stays ARGB, and each rebuild clones and masks it.
 */
package com.garbeno.common.util;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

/**
 * Decodes an uncompressed, single-plane BMP held in memory at 4, 8 or 24 bits per pixel into an
 * AWT Image, backed by an IndexColorModel at 4 and 8 bits and by the default RGB model at 24.
 */
public class BitmapImageDecoder {
    /**
     * The info header starts at this offset, and readBitmap adds biSize to it to find the palette.
     */
    public static final int BITMAPFILEHEADER_SIZE = 14;
    public static final int BITMAPINFOHEADER_SIZE = 40;

    private byte[] blue;
    private byte[] green;
    private byte[] red;
    private byte[] bmpbytes;
    /**
     * One int per pixel, top row first. It holds opaque ARGB after readBitmap; at 4 and 8 bits it
     * is then overwritten with palette indices that every rebuilt IndexColorModel reuses.
     */
    private int[] bitmap;
    private Color bgColor;
    private boolean debug;
    private Image img;
    private IndexColorModel icm;

    /**
     * bits, size and the red, green and blue arrays are set only for paletted images, in
     * generateTrnsprntBgImage, and getImage(Color) reuses them.
     */
    private int bits;
    private int numColors;
    private int size;
    /**
     * One opaque ARGB colour per palette entry; it stays null at 24 bits.
     */
    private int[] palatte;

    private byte[] bfType;
    /**
     * Holds the 32-bit value at byte 2, which isValidBitmap requires to equal the array length;
     * readBitmap reads the pixel offset from byte 10 instead.
     */
    private int bfOffBits;

    private int biSize;
    private int biWidth;
    private int biHeight;
    private int biPlanes;
    private int biBitCount;
    private int biCompression;
    private int biSizeImage;
    private int biXPelsPerMeter;
    private int biYPelsPerMeter;
    private int biClrUsed;
    private int biClrImportant;

    public BitmapImageDecoder(byte[] bytes, Color bgcolor)
        throws BitmapImageFormatException {
        this(bytes, bgcolor, false);
    }

    public BitmapImageDecoder(byte[] bytes, Color bgcolor, boolean keepTransparent)
        throws BitmapImageFormatException {
        // store the bytes of the .bmp file
        bmpbytes = bytes;
        // save the background color
        bgColor = bgcolor;
        // Without keepTransparent no colour is stored, so the first image has no transparent
        // entry.
        if (!keepTransparent) {
            bgColor = null;
        }
        try {
            // read the header from the bmp file.
            readHeader();
            // check that this is a valid bitmap file.
            if (!isValidBitmap()) {
                throw new BitmapImageFormatException();
            }
            // check that this is a supported bitmap format.
            if (!isSupportedBitmap()) {
                throw new BitmapImageFormatException();
            }
            // read the bitmap data from the file.
            readBitmap();
            // generate the image with a transparent background.
            img = this.generateTrnsprntBgImage();
        }
        catch(java.lang.ArrayIndexOutOfBoundsException e) {
            // Header fields or palette indices that point past the array end throw here, so
            // truncated or inconsistent data is reported as a format error.
            throw new BitmapImageFormatException();
        }
    }

    // generate the image with a transparent background.
    private Image generateTrnsprntBgImage()
    {
        if (this.biBitCount == 24)
        {
            return createRgbImage(this.bgColor);
        }
        // Stays -1, meaning no transparent entry, when bgColor is null or matches no palette
        // colour; if several entries match, the last one wins.
        int bgTransIndex = -1;
        this.bits = this.biBitCount;
        this.size = this.numColors;
        this.red = new byte[this.size];
        this.green = new byte[this.size];
        this.blue = new byte[this.size];
        int[] colors = new int[this.size];
        for (int c = 0; c < this.numColors; c++)
        {
            Color tmpClr = new Color(palatte[c]);
            this.red[c] = (byte)tmpClr.getRed();
            this.green[c] = (byte)tmpClr.getGreen();
            this.blue[c] = (byte)tmpClr.getBlue();
            colors[c] = tmpClr.getRGB();
            if (tmpClr.equals(this.bgColor))
            {
                bgTransIndex = c;
            }
        }
        // Replaces each ARGB pixel with the index of the first equal palette colour. Indices are
        // non-negative, while every palette colour has alpha 0xFF and is therefore negative, so a
        // replaced pixel never matches again.
        for (int i = 0; i < this.bitmap.length; i++)
        {
            for (int c = 0; c < this.size; c++)
            {
                if (this.bitmap[i] == colors[c])
                {
                    this.bitmap[i] = c;
                }
            }
        }
        icm = new IndexColorModel(bits, size, red, green, blue, bgTransIndex);
        return Toolkit.getDefaultToolkit().createImage(new
            MemoryImageSource(this.biWidth, this.biHeight, icm, this.bitmap, 0,
            this.biWidth));
    }

    // 24-bit image from the ARGB bitmap, with pixels equal to transclr made fully transparent.
    private Image createRgbImage(Color transclr)
    {
        // Works on a copy, so bitmap keeps its colours for later calls with another transparent
        // colour.
        int[] pixels = this.bitmap.clone();
        for (int i = 0; i < pixels.length; i++)
        {
            // Pixels are opaque, so only a colour with alpha 0xFF can match; a matching pixel
            // becomes 0, which is fully transparent under the default RGB model.
            if (transclr != null && pixels[i] == transclr.getRGB())
            {
                pixels[i] = 0;
            }
        }
        return Toolkit.getDefaultToolkit().createImage(new
            MemoryImageSource(this.biWidth, this.biHeight, pixels, 0, this.biWidth));
    }

    public Image getImage()
    {
        return img;
    }
    
    /**
     * Rebuilds the color model over the same index bitmap with transclr as the transparent entry,
     * or with none if no palette colour equals it; 24-bit images are rebuilt from the RGB pixels.
     * The cached image is returned only when transclr is the same object as the colour the image
     * was last built with.
     */
    public Image getImage(Color transclr)
    {
        int bgTransIndex = -1;
        if(null == bgColor || bgColor != transclr)
        {           
            // At 24 bits numColors stays 0, so this loop, and its null palette, is skipped.
            for (int c = 0; c < numColors; c++)
            {
                Color tmpClr = new Color(palatte[c]);
                if (tmpClr.equals(transclr))
                {
                    bgTransIndex = c;
                }
            }
            if (biBitCount == 24)
            {
                img = createRgbImage(transclr);
            }
            else
            {
                // Reuses the arrays and index bitmap set up by generateTrnsprntBgImage, which the
                // constructor has already run.
                icm = new IndexColorModel(bits, size, red, green, blue, bgTransIndex);
                img = Toolkit.getDefaultToolkit().createImage(new
                    MemoryImageSource(biWidth, biHeight, icm, bitmap, 0, biWidth));
            }
            bgColor = transclr;
        }        
        return img;
    }

    public int getWidth()
    {
        return biWidth;
    }

    public int getHeight()
    {
        return biHeight;
    }

    public int getBitmapBitCount()
    {
        return biBitCount;
    }

    private boolean isValidBitmap()
    {
        return (bfType[0] == 'B') && (bfType[1] == 'M') &&
            (bfOffBits == bmpbytes.length);
    }

    private boolean isSupportedBitmap()
    {
        // The long product checks that width × height pixels fit in the bits of the array without
        // overflowing. For example, 100 × 100 at 8 bits needs 80000 bits, so at least 10000 bytes.
        // biClrUsed is kept within the index range of the bit depth.
        return ( (biPlanes == 1) &&
                ( (biBitCount == 4) || (biBitCount == 8) || (biBitCount == 24) ) &&
                (biCompression == 0) &&
                ( (biBitCount == 24) ||
                  ( (biClrUsed >= 0) && (biClrUsed <= (1 << biBitCount)) ) ) &&
                (biWidth > 0) && (biHeight > 0) &&
                ( (long)biWidth * biHeight * biBitCount <=
                  (long)bmpbytes.length * Byte.SIZE ) );
    }

    private void readHeader()
    {
        int pos = 0;
        // signature - 'BM'
        bfType = new byte[2];
        bfType[0] = bmpbytes[pos];
        bfType[1] = bmpbytes[pos + 1]; 
        
        pos = 2;
        // After this read pos still points at byte 2, and the following skip of 4+4+2+2 = 12 bytes
        // lands at byte 14, the start of the info header.
        this.bfOffBits = this.readInt(this.bmpbytes, pos);
        // skip to the info header
        pos += ( (Integer.SIZE / Byte.SIZE) * 2 + (Short.SIZE / Byte.SIZE) * 2);

        // header information
        this.biSize = this.readInt(this.bmpbytes, pos);
        pos += ( (Integer.SIZE / Byte.SIZE) * 1);

        this.biWidth = this.readInt(this.bmpbytes, pos);
        pos += ( (Integer.SIZE / Byte.SIZE) * 1);

        this.biHeight = this.readInt(this.bmpbytes, pos);
        pos += ( (Integer.SIZE / Byte.SIZE) * 1);

        this.biPlanes = this.readShort(this.bmpbytes, pos);
        pos += ( (Short.SIZE / Byte.SIZE) * 1);

        this.biBitCount = this.readShort(this.bmpbytes, pos);
        pos += ( (Short.SIZE / Byte.SIZE) * 1);

        this.biCompression = this.readInt(this.bmpbytes, pos);
        pos += ( (Integer.SIZE / Byte.SIZE) * 1);

        this.biSizeImage = this.readInt(this.bmpbytes, pos);
        pos += ( (Integer.SIZE / Byte.SIZE) * 1);

        this.biXPelsPerMeter = this.readInt(this.bmpbytes, pos);
        pos += ( (Integer.SIZE / Byte.SIZE) * 1);

        this.biYPelsPerMeter = this.readInt(this.bmpbytes, pos);
        pos += ( (Integer.SIZE / Byte.SIZE) * 1);

        this.biClrUsed = this.readInt(this.bmpbytes, pos);
        pos += ( (Integer.SIZE / Byte.SIZE) * 1);

        this.biClrImportant = this.readInt(this.bmpbytes, pos);

    }
    
    private void readBitmap()
    {
        // Palette entries start right after the info header, whose length is biSize, and pixel
        // rows start at the data offset stored in the file header.
        int pos = BITMAPFILEHEADER_SIZE + this.biSize;

        this.palatte = null;

        if (this.biBitCount != 24)
        {
            if (this.biClrUsed == 0)
            {
                // A colour count of zero means the full table, e.g. 8 bits gives 256 entries.
                this.numColors = 1 << this.biBitCount;
            }
            else
            {
                this.numColors = this.biClrUsed;
            }

            this.palatte = new int[this.numColors];

            for (int c = 0; c < this.numColors; c++)
            {
                // Entries are stored as blue, green, red and reserved in 4 bytes; each becomes
                // opaque ARGB and the reserved byte is ignored.
                this.palatte[c] = (0xFF << 24) | ( ( (int)bmpbytes[pos + 2] & 0xFF) << 16) |
                    ( ( (int)bmpbytes[pos + 1] & 0xFF) << 8) |
                    ( ( (int)bmpbytes[pos] & 0xFF));
                pos += ( (Integer.SIZE / Byte.SIZE) * 1);
            }
        }

        if (this.biSizeImage == 0)
        {
            // Rows are padded to 32 bits: width 10 at 24 bits gives 240 bits, rounded up to 256,
            // so 32 bytes per row, then multiplied by the height.
            this.biSizeImage = ( ( (this.biWidth * this.biBitCount) + 31) & ~31) >> 3;
            this.biSizeImage *= this.biHeight;
        }

        // pixel rows start at the data offset held in the last four bytes of the file header
        pos = this.readInt(this.bmpbytes, BITMAPFILEHEADER_SIZE - (Integer.SIZE / Byte.SIZE));

        // padding bytes at the end of each row
        int npad = (this.biSizeImage / this.biHeight) -
            (
             (this.biWidth * this.biBitCount) / Byte.SIZE +
             (biBitCount * biWidth % Byte.SIZE == 0 ? 0 : 1));
        // npad above is the stored row length less the bytes the pixels use: width 10 at 24 bits
        // gives 32 − 30 = 2, and width 5 at 4 bits gives 4 − 3 = 1.
        this.bitmap = new int[this.biWidth * this.biHeight];

        // Positive heights mean rows are stored bottom-up, so stored row y fills output row
        // biHeight − y − 1.
        for (int y = 0; y < this.biHeight; y++)
        {
            if (this.biBitCount == 4)
            {
                for (int x = 0; x < this.biWidth; x += 2)
                {
                    // The high nibble is the left pixel, and for an odd width the last byte's low
                    // nibble is skipped. An index beyond the palette throws and is reported as a
                    // format error.
                    int r = ( (int)bmpbytes[pos] & 0xF0) >> 4;
                    this.bitmap[ (this.biHeight - y - 1) * this.biWidth + x] =
                        this.palatte[r];
                    if ( (x + 1) < this.biWidth)
                    {
                        r = ( (int)bmpbytes[pos] & 0x0F);
                        this.bitmap[ (this.biHeight - y - 1) * this.biWidth + x +
                            1] = this.palatte[r];
                    }
                    pos += ( (Byte.SIZE / Byte.SIZE) * 1);
                }
            }
            else if (this.biBitCount == 8)
            {
                for (int x = 0; x < this.biWidth; x++)
                {
                    int r = this.bmpbytes[pos] & 0xFF;
                    this.bitmap[ (this.biHeight - y - 1) * this.biWidth + x] =
                        this.palatte[r];
                    pos += ( (Byte.SIZE / Byte.SIZE) * 1);
                }
            }
            else if (this.biBitCount == 24)
            {
                for (int x = 0; x < this.biWidth; x++)
                {
                    this.bitmap[ (this.biHeight - y - 1) * this.biWidth + x] =
                        (0xFF << 24) | ( ( (int)bmpbytes[pos + 2] & 0xFF) << 16) |
                        ( ( (int)bmpbytes[pos + 1] & 0xFF) << 8) |
                        ( ( (int)bmpbytes[pos] & 0xFF));
                    pos += 3;
                }
            }
            // Skips the padding so pos starts the next stored row.
            pos += npad;
        }
    }

    // little-endian 32-bit value
    private int readInt(byte[] buf, int pos)
    {
        int val = 0;
        int size = (Integer.SIZE / Byte.SIZE) * 1;

        // Little-endian: the bytes 36 00 01 00 (hex) give 0x00010036 = 65590. The top byte set
        // here is ORed in again by the loop, which walks from pos+3 down to pos.
        val = ( ( (int)buf[pos + size - 1] & 0xFF) << (size * 8 - 8));
        pos += (size - 1);

        for (int i = 0; i < size; i++)
        {
            val = val | ( ( (int)buf[pos--] & 0xFF) << (size * 8 - 8 * (1 + i)));
        }
        return val;
    }
    
    // little-endian 16-bit value
    private int readShort(byte[] buf, int pos)
    {
        int val = 0;
        int size = (Short.SIZE / Byte.SIZE) * 1;

        val = ( ( (int)buf[pos + size - 1] & 0xFF) << (size * 8 - 8));
        pos += (size - 1);

        for (int i = 0; i < size; i++)
        {
            val = val | ( ( (int)buf[pos--] & 0xFF) << (size * 8 - 8 * (1 + i)));
        }
        return val;
    }
    
}
