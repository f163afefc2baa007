/*
 * Tests the process-wide SiebelTrace instance and SiebelUserProperties. Because the trace is
 * shared, each trace test resets its log file, and the first also its level, in a finally block.
 * The properties file is found through the thread's context class loader, which the test points at
 * a temporary folder for the time of loading only.
 */
package com.garbeno.integration.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.garbeno.extra.MangleString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the adapter's settings rest on: the trace writes messages at or below its level to its log file,
 * and a properties file marked siebel.user.encrypted holds the user name and password mangled.
 */
public class SiebelTraceAndPropertiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void traceWritesMessagesAtOrBelowItsLevelToItsFile() throws Exception {
		SiebelTrace trace = SiebelTrace.getInstance();
		// Saved so the shared instance gets its level back after the test.
		int level = trace.getLogLevel();
		File log = new File(tmp.getRoot(), "logs/trace.txt");
		try {
			trace.setLogfile(log.getPath());
			// A level name with surrounding space is accepted; the checks below show it sets
			// LOG_WARN.
			trace.setLogLevel(" warn");
			trace.trace(null, SiebelTraceLevel.LOG_ERROR, "Mod", "first");
			// INFO lies above WARN in the level order, so this message is not written.
			trace.trace(null, SiebelTraceLevel.LOG_INFO, "Mod", "not written");
			trace.trace(null, SiebelTraceLevel.LOG_WARN, "Mod", "second");
			// An out-of-range number and an unknown name both throw IllegalArgumentException and
			// leave the level at WARN.
			for (Runnable bad : new Runnable[] { () -> trace.setLogLevel(6), () -> trace.setLogLevel("verbose") }) {
				try {
					bad.run();
					fail("level accepted");
				} catch (IllegalArgumentException e) {
					assertEquals(SiebelTraceLevel.LOG_WARN, trace.getLogLevel());
				}
			}
		} finally {
			trace.setLogfile(null);
			trace.setLogLevel(level);
		}
		List<String> lines = Files.readAllLines(log.toPath());
		// Two header lines, the second the new-trace banner, then one line per written message;
		// the INFO message is absent.
		assertEquals(4, lines.size());
		assertTrue(lines.get(1).startsWith("   New trace "));
		assertTrue(lines.get(2), lines.get(2).matches("\\[SIEBEL ERROR\\]\t.* \\[Mod\\] first"));
		assertTrue(lines.get(3), lines.get(3).matches("\\[SIEBEL WARN\\]\t.* \\[Mod\\] second"));
	}

	@Test
	public void encryptedPropertiesRoundTrip() throws Exception {
		MangleString mangle = new MangleString();
		// Name and password are written mangled with the same MangleString, so reading them back
		// as plain text shows the loader unmangles.
		Files.write(tmp.newFile("enc.properties").toPath(), ("siebel.user.encrypted=true\nsiebel.user.name=" + mangle.crypt("alice")
				+ "\nsiebel.user.password=" + mangle.crypt("secret") + "\n").getBytes(UTF_8));
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		SiebelUserProperties props;
		// The temporary folder becomes a classpath root, with the previous loader as parent, so
		// the constructor finds "enc.properties" there.
		try (URLClassLoader dir = new URLClassLoader(new URL[] { tmp.getRoot().toURI().toURL() }, loader)) {
			thread.setContextClassLoader(dir);
			props = new SiebelUserProperties("enc.properties");
		} finally {
			// Restored whatever happens, so later tests load resources as before.
			thread.setContextClassLoader(loader);
		}
		assertEquals("alice", props.getUserName());
		assertEquals("secret", props.getPassword());
		assertNull("a missing key reads as null", props.getB2BUser());

		// getPassword returns plain text while store writes the mangled form, because the file is
		// marked encrypted.
		props.setPassword("n3w pass");
		assertEquals("n3w pass", props.getPassword());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		props.store(out, null);
		Properties stored = new Properties();
		stored.load(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(mangle.crypt("n3w pass"), stored.getProperty("siebel.user.password"));
	}

	/** A full log file in a folder whose name has a dot is moved aside next to it, and tracing goes on in a new file. */
	@Test
	public void aFullLogIsMovedAsideInItsOwnFolder() throws Exception {
		SiebelTrace trace = SiebelTrace.getInstance();
		// The folder name contains a dot, and the moved-aside file must still end up in this same
		// folder.
		File log = new File(tmp.newFolder("v1.0"), "trace.txt");
		try {
			trace.setLogfile(log.getPath());
			try (java.io.RandomAccessFile full = new java.io.RandomAccessFile(log, "rw")) {
				// Grows the file to 100000000 bytes, which the next trace call treats as full.
				full.setLength(100000000L);
			}
			trace.trace(null, SiebelTraceLevel.LOG_ERROR, "Mod", "after");
		} finally {
			trace.setLogfile(null);
		}
		// The folder then holds the moved-aside file and the new log.
		assertEquals(2, log.getParentFile().list().length);
		List<String> lines = Files.readAllLines(log.toPath());
		// The new log holds only the message, with no header lines.
		assertTrue(lines.toString(), lines.size() == 1 && lines.get(0).endsWith("[Mod] after"));
	}
}
