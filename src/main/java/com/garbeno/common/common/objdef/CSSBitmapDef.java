package com.garbeno.common.common.objdef;

import com.garbeno.common.util.BitmapImageDecoder;
import com.garbeno.common.util.BitmapImageFormatException;
import com.garbeno.om.sisnapi.ObjectDef;

import java.awt.Color;
import java.awt.Image;

public final class CSSBitmapDef {
	public String m_BLOBname;    // name of the associated BLOB object (may be blank)
	public boolean m_bTransparent; // TRUE if bitmap has transparent pixels
	public byte[] m_data;     // actual bits
	public int m_height;     // height in pixels
	public int m_len;        // length in bytes
	public String m_name;         // name of the bitmap
	public Color m_transparent;   // color to be used for transparent pixels
	public int m_width;      // width in pixels

	protected Image m_image = null;


	public CSSBitmapDef(ObjectDef omDef) {
		m_BLOBname = omDef.getStrProperty("m_BLOBname");
		m_bTransparent = omDef.getStrPropertyAsBool("m_bTransparent");
		// The bits come from the m_pData blob key; m_len is read separately and never checked
		// against the blob's length.
		m_data = omDef.getBlobProperty("m_pData");
		m_height = omDef.getStrPropertyAsInt("m_height");
		m_len = omDef.getStrPropertyAsInt("m_len");
		m_name = omDef.getStrProperty("m_name");

		// The int packs red in the low byte, green in the next and blue in the third, and the top
		// byte is ignored. For example, 0x00FF8000 gives red 0, green 128 and blue 255.
		int n = omDef.getStrPropertyAsInt("m_transparent");
		// create the transparency color
		m_transparent = new Color(n & 0xFF, ((n & 0xFF00) >> 8), ((n & 0xFF0000) >> 16));
		m_width = omDef.getStrPropertyAsInt("m_width");
	}


	/**
	 * Decodes on the first call and caches the image. If decoding throws a format error, this
	 * returns null and tries again on the next call.
	 */
	public Image getImage() {
		if (m_image == null) {
			BitmapImageDecoder decoder;
			try {
				decoder = new BitmapImageDecoder(m_data, m_transparent, true);
				m_image = decoder.getImage();
			} catch (BitmapImageFormatException e) {
			}
		}
		return m_image;
	}
}
