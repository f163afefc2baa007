package com.garbeno.common.util;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/** 
 * gets bytes that represent a file in a jar as an image
 */

public class ImageLoader { 

	/**
	 * Created lazily on the first getJARImage and bound to the root jar path at that moment; later
	 * path changes do not affect it.
	 */
	protected static ImageLoader m_imageLoader = null;

	/** relative path to images */
	private final String m_imagePath = "com/garbeno/ssa/ui/laf/icons/";
	
			/** 
			* takes the jar file name
			*/
			private String m_fileName;
			 
			public ImageLoader(String fileName) {
				m_fileName = fileName;
			}

			public static Image getJARImage(String name)
			{
				if (m_imageLoader == null) m_imageLoader = new ImageLoader(CSSSystem.getRootJarPath());
				return m_imageLoader.getImage(name);
			}

			public Image getImage(String name) {
			Image image = null; 
				// Names are relative to the icons folder, e.g. "x.gif" becomes
				// "com/garbeno/ssa/ui/laf/icons/x.gif".
				byte[] data = getData(m_imagePath + name); 
				if (data != null) 
				{ 
					Toolkit tlk = Toolkit.getDefaultToolkit();
					image = tlk.createImage(data); 
				} 
				// Null when the entry is missing or could not be read.
				return image; 
			} 
			 
			public byte[] getData(String name) { 
				ZipFile zf = null;
				ZipInputStream zis = null;
				ZipEntry ze; 
				byte[] data = null; 
				 
				try 
				{ 
					zf = new ZipFile(m_fileName); 
					FileInputStream fis = new FileInputStream(m_fileName); 
					BufferedInputStream bis = new BufferedInputStream(fis); 
					zis = new ZipInputStream(bis); 
				     
					// Loop through all entries in the zip 
					while ((ze = zis.getNextEntry()) != null) 
					{ 
						// Ignore directory entries 
						if (ze.isDirectory()) continue; 
						 
						// Streamed entries may report -1 until read, so the size is taken from the
						// central directory through ZipFile instead.
						int size = (int) ze.getSize(); 
						// -1 means unknown size. 
						if (size == -1) { 
							ze = zf.getEntry(ze.getName()); 
							size = (int) ze.getSize(); 
						} 
						 
						byte[] b = new byte[size]; 
						int rb = 0; 
						int chunk = 0; 
						// read may return fewer bytes than asked, so the loop repeats until the
						// entry is full or the stream ends.
						while ((size - rb) > 0) { 
							chunk = zis.read(b, rb, size - rb); 
							if (chunk == -1) { 
								break; 
							} 
							rb += chunk; 
						}

						//read what we need
						if (ze.getName().equals(name)) {
							// Every entry is read in full. If a name occurred twice, the last copy
							// would win.
							data = b; 
						} 
					} 
					return data;
				}
				// Ignore exceptions
				catch (NullPointerException npe) { } 				 
				catch (IOException ioe) { }
				finally
				{
					try { if (zis != null) zis.close(); } catch (IOException ioe) { }
					try { if (zf != null) zf.close(); } catch (IOException ioe) { }
				}
			       
				// Reached only when a swallowed exception skips the return inside the try.
				return null; 
			} 


	public static void main(String[] args)
	{

		// check the arguments
		if (args.length < 2)
		{
	    	System.out.println("Usage is:\n  ImageLoader <jar file> <image file>\n");
			System.exit(0);
		}

		String jarName = args[0];
		String imageName = args[1];
		ImageLoader loader = new ImageLoader(jarName);
		Image image = loader.getImage(imageName);
	    
		// create test frame
		Frame frame = new Frame(jarName + " / " + imageName);
		
		// if we got an image display it, else exit
	    if(image == null)
				System.exit(0);
			
		// ImageIcon waits until the image is loaded, so its size is known from here on.
		ImageIcon icon = new ImageIcon(image);
		frame.setSize(image.getWidth(frame), image.getHeight(frame));
		JLabel label = new JLabel(icon);
		frame.add(label);
			
		// center the frame on the screen		    
		Dimension screenSz = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation((screenSz.width - image.getWidth(frame)) / 2,
							(screenSz.height - image.getHeight(frame)) / 2);
		frame.setVisible(true);
	}  
}
