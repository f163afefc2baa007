package com.garbeno;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.garbeno.common.util.BitmapImageDecoder;
import com.garbeno.common.util.CSSSystem;
import com.garbeno.common.util.FileManager;
import com.garbeno.common.util.ImageLoader;
import com.garbeno.extra.MangleString;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command-line tools, started as the README says: MangleString, FileManager (as its own process) and
 * ImageLoader (its window, under Xvfb).
 */
public class ToolsTest {

	/** ASCII 32..126 **/
	private static final String INTERVAL;
	static {
		StringBuilder s = new StringBuilder();
		for (char c = 32; c < 127; c++) s.append(c);
		INTERVAL = s.toString();
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mangleStringPrintsInverseTablesAndSelfTest() throws Exception {
		// the tables are random: several runs give the escaping of '\' and '"' many placements
		for (int run = 0; run < 100; run++) {
			PrintStream out = System.out;
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			System.setOut(new PrintStream(buf, true, "UTF-8"));
			try {
				MangleString.main(new String[0]);
			} finally {
				System.setOut(out);
			}
			String[] lines = buf.toString("UTF-8").split("\\R");
			assertEquals("Java seeds declarations", lines[0]);
			String forward = table(lines[1], "encryptSeed"), backward = table(lines[2], "decryptSeed");
			for (int i = 0; i < 95; i++) assertEquals(i + 32, backward.charAt(forward.charAt(i) - 32));
			int at = Arrays.asList(lines).indexOf("Decrypt : \"" + INTERVAL + "\"");
			assertTrue("no decrypt line", at > 0);
			assertEquals("          \"" + INTERVAL + "\"", lines[at + 1]);
		}
	}

	/** The table of a printed declaration, unescaped as a Java string literal; it must hold 32..126 once each **/
	private static String table(String line, String name) {
		String head = "\tprotected final static String " + name + " = \"";
		assertTrue(line, line.startsWith(head) && line.endsWith("\";"));
		String lit = line.substring(head.length(), line.length() - 2);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < lit.length(); i++) {
			char c = lit.charAt(i);
			if (c == '"') fail("unescaped quote in " + line);
			if (c == '\\') c = lit.charAt(++i);
			s.append(c);
		}
		char[] sorted = s.toString().toCharArray();
		Arrays.sort(sorted);
		assertEquals(line, INTERVAL, new String(sorted));
		return s.toString();
	}

	@Test
	public void fileManagerMainCreatesDirectories() throws Exception {
		File domain = new File(tmp.getRoot(), "C:/Oracle/MIDDLE~1/WLSERV~1.3/server");
		File old = new File(domain, "_siebel_tmp/atttmp/old.tmp"), kept = new File(domain, "stpersist/token.txt");
		old.getParentFile().mkdirs();
		kept.getParentFile().mkdirs();
		old.createNewFile();
		kept.createNewFile();

		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), FileManager.class.getName())
				.directory(tmp.getRoot()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), UTF_8);
		assertEquals(out, 0, p.waitFor());
		assertTrue(new File(domain, "_siebel_tmp/atttmp").isDirectory());
		assertFalse("the tmp tree is wiped", old.exists());
		assertTrue("stpersist is kept", kept.exists());
		// the .lck files are deleted when the JVM exits
		assertArrayEquals(new String[] { "atttmp" }, new File(domain, "_siebel_tmp").list());
		assertArrayEquals(new String[0], new File(domain, "_siebel_tmp/atttmp").list());
		assertArrayEquals(new String[] { "token.txt" }, new File(domain, "stpersist").list());
	}

	@Test
	public void fileManagerLockFilesAndTempFiles() throws Exception {
		File domain = tmp.newFolder("domain");
		try {
			FileManager.createSiebelDirectories(domain.getPath());
			assertTrue(new File(domain, "_siebel_tmp/_siebel_tmp.lck").isFile());
			assertTrue(new File(domain, "_siebel_tmp/atttmp/atttmp.lck").isFile());
			assertTrue(new File(domain, "stpersist/stpersist.lck").isFile());
			assertEquals(new File(domain, "_siebel_tmp/atttmp"), FileManager.createTempFile("att", ".tmp").getParentFile());
			try {
				FileManager.createSiebelDirectories(tmp.newFile("plain").getPath());
				fail("created directories below a file");
			} catch (IOException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Unable to create temporary directory:"));
			}
		} finally {
			FileManager.setSiebelTmpAttDir(null); // other tests' temporary files go to the system folder again
		}
	}

	@Test
	public void imageLoaderShowsImageFromJar() throws Exception {
		File jar = tmp.newFile("icons.jar");
		String entry = "com/garbeno/ssa/ui/laf/icons/sample.png";
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(jar.toPath()));
				InputStream png = getClass().getClassLoader().getResourceAsStream(entry)) {
			zip.putNextEntry(new ZipEntry("com/garbeno/ssa/ui/laf/icons/other.png"));
			zip.write(new byte[] { 1, 2, 3 });
			zip.putNextEntry(new ZipEntry(entry));
			png.transferTo(zip);
		}
		assertNull(new ImageLoader(jar.getPath()).getImage("missing.png"));

		String title = jar.getPath() + " / sample.png";
		ImageLoader.main(new String[] { jar.getPath(), "sample.png" });
		Frame frame = null;
		for (Frame f : Frame.getFrames()) if (title.equals(f.getTitle())) frame = f;
		assertNotNull("no frame " + title, frame);
		try {
			assertTrue(frame.isVisible());
			assertEquals(new Dimension(48, 32), frame.getSize());
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			assertEquals(new Point((screen.width - 48) / 2, (screen.height - 32) / 2), frame.getLocation());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void bitmapAt24BitsWithLargerHeaderAndNoImageSize() throws Exception {
		// 3x2 pixels, a 108-byte info header, 2 bytes before the pixel rows, image size 0
		ByteBuffer b = ByteBuffer.allocate(148).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte)'B').put((byte)'M').putInt(148).putInt(0).putInt(124);
		b.putInt(108).putInt(3).putInt(2).putShort((short)1).putShort((short)24);
		b.position(124);
		b.put(new byte[] { (byte)255, 0, 0, -1, -1, -1, 0, 0, 0, 0, 0, 0 }); // bottom row: blue, white, black
		b.put(new byte[] { 0, 0, (byte)255, 0, (byte)255, 0, -1, -1, -1, 0, 0, 0 }); // top row: red, green, white
		BitmapImageDecoder d = new BitmapImageDecoder(b.array(), Color.WHITE, true);
		PixelGrabber g = new PixelGrabber(d.getImage(), 0, 0, 3, 2, true);
		assertTrue(g.grabPixels(5000));
		assertArrayEquals(new int[] { 0xFFFF0000, 0xFF00FF00, 0, 0xFF0000FF, 0, 0xFF000000 }, (int[])g.getPixels());
	}

	@Test
	public void rootPathFromLastClassPathEntry() throws Exception {
		File jar = tmp.newFile("siebeltc_ENU.jar");
		String saved = System.getProperty("java.class.path");
		System.setProperty("java.class.path", tmp.newFolder("lib").getPath() + File.pathSeparator + jar.getPath());
		try {
			CSSSystem.setLanguage("ENU");
			assertEquals(tmp.getRoot().getPath() + File.separator, CSSSystem.getRootPath());
		} finally {
			System.setProperty("java.class.path", saved);
		}
	}
}
