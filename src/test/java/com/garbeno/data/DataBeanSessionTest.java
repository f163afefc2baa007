/*
 * Runs SiebelDataBean session operations against one server shared by the class that accepts
 * alice/secret and bob/pw2: login data and positions, failed logins, attach after detach, profile
 * attributes, invokeMethod, tracing, and the transport options of the connect string. The option
 * tests build their own connect strings with OMStandIn.connect. The ssl/tls test starts a second
 * OMServer only after pointing the JSSE properties at a key store it generates, and restores those
 * properties afterwards.
 */
package com.garbeno.data;

import com.garbeno.OMStandIn;
import com.garbeno.om.conmgr.SSLConfig;
import omserver.OMServer;
import org.junit.ClassRule;
import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The data bean's session jobs against the object-manager stand-in started on a free port:
 * login/logoff, session info, attach/detach, profile attributes, positions, invokeMethod, trace,
 * and the zlib, rsa and ssl/tls connect-string options.
 */
public class DataBeanSessionTest {
	/**
	 * A class rule, so all tests share one server and its sessions.
	 */
	@ClassRule
	public static final OMStandIn om = new OMStandIn("alice:secret", "bob:pw2");

	private static SiebelDataBean login(String user, String password) throws SiebelException {
		return new SiebelDataBean(om.connect(), user, password, "enu");
	}

	@Test
	public void logsInReadsSessionInfoAndLogsOff() throws Exception {
		SiebelDataBean bean = new SiebelDataBean();
		// The language is given in upper case here, ENU, and the login name comes back
		// upper-cased.
		assertTrue(bean.login(om.connect(), "bob", "pw2", "ENU"));
		assertEquals("BOB", bean.loginName());
		assertEquals("1-U2", bean.loginId());
		assertEquals("1-P2", bean.positionId());
		assertEquals("Sales Representative", bean.positionName());
		assertEquals("USD", bean.currencyCode());
		assertTrue(bean.logoff());
	}

	@Test
	public void wrongPasswordAndUnreachableServerFail() throws Exception {
		try {
			login("alice", "wrong");
			fail("logged in with a wrong password");
		} catch (SiebelException e) {
			assertEquals(OMServer.LOGON_FAILED, e.getErrorCode());
			assertEquals(256, e.getMajorNumber());
		}
		int closed;
		// Binding port 0 gets a free port; closing the socket at once leaves that port with
		// nothing listening.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		try {
			new SiebelDataBean(OMStandIn.connect(closed), "alice", "secret", "enu");
			fail("logged in to a closed port");
		} catch (SiebelException e) {
			assertEquals(8716691, e.getErrorCode());
		}
	}

	/**
	 * The 20 s limit fails the test if the login with a non-ASCII enterprise name hangs.
	 */
	@Test(timeout = 20000)
	public void enterpriseWithNonAsciiNameLogsIn() throws Exception {
		// Only the enterprise part of the path changes, to one with a non-ASCII letter.
		SiebelDataBean bean = new SiebelDataBean(om.connect().replace("/ent/", "/entrep\u00f4t/"), "alice", "secret", "enu");
		assertEquals("ALICE", bean.loginName());
		bean.logoff();
	}

	@Test
	public void detachedSessionIsAttachedWithItsState() throws Exception {
		SiebelDataBean bean = login("alice", "secret");
		bean.setProfileAttr("Color", "Blue");
		// detach returns an id that a new bean attaches to; the profile attribute set before
		// detaching is still there after attaching.
		String id = bean.detach();
		SiebelDataBean other = new SiebelDataBean();
		assertTrue(other.attach(id));
		assertEquals("ALICE", other.loginName());
		assertEquals("Blue", other.getProfileAttr("Color"));
		assertTrue(other.logoff());
	}

	@Test
	public void profileAttributesPositionsAndMethods() throws Exception {
		SiebelDataBean bean = login("alice", "secret");
		assertTrue(bean.setProfileAttr("Region", "North"));
		assertEquals("North", bean.getProfileAttr("Region"));
		// The same profile attribute can be read and written through invokeMethod, with the
		// arguments in a String array.
		assertEquals("North", bean.invokeMethod("GetProfileAttr", new String[] {"Region"}));
		bean.invokeMethod("SetProfileAttr", new String[] {"Region", "South"});
		assertEquals("South", bean.getProfileAttr("Region"));

		assertEquals("1-P1", bean.positionId());
		// Setting the position by name changes its id, and setting it by id changes its name:
		// Service Agent is 1-P3, 1-P2 is Sales Representative.
		assertTrue(bean.setPositionName("Service Agent"));
		assertEquals("1-P3", bean.positionId());
		assertTrue(bean.setPositionId("1-P2"));
		assertEquals("Sales Representative", bean.positionName());
		try {
			bean.setPositionId("9-X");
			fail("set an unknown position");
		} catch (SiebelException e) {
			assertEquals(OMServer.NOT_FOUND, e.getErrorCode());
			// A refused position id leaves the previous position, 1-P2, in place.
			assertEquals("1-P2", bean.positionId());
		}
		try {
			bean.invokeMethod("NoSuchMethod", null);
			fail("invoked an unknown method");
		} catch (SiebelException e) {
			assertEquals(OMServer.NOT_SUPPORTED, e.getErrorCode());
		}
		bean.logoff();
	}

	@Test
	public void traceGoesToTheFileWhileOn() throws Exception {
		File file = File.createTempFile("omtrace", ".log");
		try {
			SiebelDataBean bean = login("alice", "secret");
			bean.trace("before");
			assertTrue(bean.traceOn(file.getPath(), "Allocation", "All"));
			bean.trace("hello");
			assertTrue(bean.traceOff());
			bean.trace("after");
			bean.logoff();
			// Only text traced between traceOn and traceOff reaches the file, prefixed with the
			// trace type Allocation; before and after are left out.
			assertEquals("Allocation: hello\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		} finally {
			file.delete();
		}
	}

	@Test
	public void zlibAndRsaConnectStringsCarryLargeRequests() throws Exception {
		StringBuilder big = new StringBuilder();
		// 300 entries of the form "value i " give a string of about 2,700 characters, sent and
		// read back over each transport.
		for (int i = 0; i < 300; i++)
			big.append("value ").append(i).append(' ');
		// Each option string replaces the transport part of the connect string: zlib without
		// encryption, rsa without compression, then both.
		for (String options : new String[] {"tcpip.none.zlib", "tcpip.rsa.none", "tcpip.rsa.zlib"}) {
			SiebelDataBean bean = new SiebelDataBean(OMStandIn.connect(options, om.server.getPort()), "alice", "secret", "enu");
			assertTrue(bean.setProfileAttr("Notes", big.toString()));
			assertEquals(options, big.toString(), bean.getProfileAttr("Notes"));
			assertEquals("ALICE", bean.loginName());
			bean.logoff();
		}
	}

	/**
	 * ssl and tls: the server takes its key store from the JSSE system properties (a key store made
	 * here), set only while the sessions open. The client's SSLConfig reads the siebel.properties on
	 * the class path, which names no stores, so it takes the ones given to its setters.
	 */
	@Test
	public void sslAndTlsConnectStringsHandshake() throws Exception {
		Path dir = Files.createTempDirectory("omtls");
		File store = dir.resolve("om.jks").toFile();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "om",
				"-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "JKS",
				"-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, keytool.waitFor());
		String[] keys = {"javax.net.ssl.keyStore", "javax.net.ssl.trustStore", "javax.net.ssl.keyStoreAlias",
				"javax.net.ssl.keyStorePassword", "javax.net.ssl.trustStorePassword"};
		String[] values = {store.getPath(), store.getPath(), "om", "changeit", "changeit"};
		// System.setProperty returns the previous value, kept so the finally block can restore or
		// clear each property.
		String[] saved = new String[keys.length];
		for (int i = 0; i < keys.length; i++)
			saved[i] = System.setProperty(keys[i], values[i]);
		// The same store serves as the client's key store and trust store, so the self-signed
		// certificate is trusted.
		SSLConfig.setKeyStoreName(store.getPath());
		SSLConfig.setTrustStorename(store.getPath());
		SSLConfig.setKeyStoreAlias("om");
		SSLConfig.setKeyStorePassword("changeit");
		SSLConfig.setTrustStorePassword("changeit");
		OMServer tlsServer = null;
		try {
			// Created only after the properties are set, since the server reads its key store from
			// them; port 0 lets it take a free port, read back with getPort.
			tlsServer = new OMServer(0, "alice:secret");
			for (String options : new String[] {"ssl.none.none", "tls.none.none"}) {
				SiebelDataBean bean = new SiebelDataBean(OMStandIn.connect(options, tlsServer.getPort()), "alice", "secret", "enu");
				assertEquals(options, "ALICE", bean.loginName());
				bean.logoff();
			}
			// the same server reached under a name its certificate does not hold
			try {
				new SiebelDataBean(OMStandIn.connect("ssl.none.none", tlsServer.getPort()).replace("127.0.0.1", "localhost"), "alice", "secret", "enu");
				fail("accepted a certificate issued for another host");
			} catch (SiebelException e) {
				assertEquals(8716691, e.getErrorCode());
			}
		} finally {
			for (int i = 0; i < keys.length; i++) {
				// A property that had no value before is cleared, since System.setProperty refuses
				// a null value.
				if (saved[i] == null)
					System.clearProperty(keys[i]);
				else
					System.setProperty(keys[i], saved[i]);
			}
			// tlsServer stays null if its constructor threw, so stop is called only on a server
			// that was started.
			if (tlsServer != null)
				tlsServer.stop();
			store.delete();
			dir.toFile().delete();
		}
	}
}
