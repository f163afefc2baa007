package com.garbeno.integration.jca.cci.notx;

import com.garbeno.OMStandIn;
import com.garbeno.integration.jca.client.SiebelConnectionHandle;
import com.garbeno.integration.jca.client.SiebelConnectionSpec;
import com.garbeno.integration.jca.client.SiebelInteractionSpec;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxConnectionManager;
import org.junit.ClassRule;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.Interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The CCI outbound call without a container (job 1): the connection factory's own connection
 * manager opens sessions on the object-manager stand-in, pools the managed connections a closed
 * handle returns and matches them to later requests by user, connect string and language.
 */
public class SiebelNoTxConnectionFactoryTest {
	/**
	 * The tests rely on Echo answering with the input record's type and Greeting.
	 */
	private static final SiebelInteractionSpec ECHO = new SiebelInteractionSpec("EAI JCA Service", "Echo");
	/**
	 * A class rule, so one server is started for the whole class, and every test's sessions live
	 * on it.
	 */
	@ClassRule
	public static final OMStandIn om = new OMStandIn("alice:secret", "bob:pw2");

	/**
	 * Pooling matches by user, connect string and language, so specs built here differ only in
	 * user and password.
	 */
	private static SiebelConnectionSpec spec(String user, String password) {
		return new SiebelConnectionSpec(null, user, password, om.connect(), "enu");
	}

	private static SiebelPropertySetRecord ping(String greeting) {
		SiebelPropertySetRecord in = new SiebelPropertySetRecord();
		in.setType("Ping");
		in.setProperty("Greeting", greeting);
		return in;
	}

	/**
	 * The interaction is closed after each call, and only the Greeting property of the answer is
	 * returned.
	 */
	private static String echo(Connection con, String greeting) throws ResourceException {
		Interaction interaction = con.createInteraction();
		SiebelPropertySetRecord out = (SiebelPropertySetRecord) interaction.execute(ECHO, ping(greeting));
		interaction.close();
		return out.getProperty("Greeting");
	}

	/**
	 * Equal ids from two getConnection calls mean the same server session, and so the same pooled
	 * managed connection, was handed out again.
	 */
	private static String session(Connection con) throws ResourceException {
		return ((SiebelConnectionHandle) con).getSessionId();
	}

	/**
	 * Runs the code with a class path whose siebel.properties names this server (the shipped one
	 * names port 2321): SiebelJavaProperties reads it through the context class loader.
	 */
	public static void withSettings(final String settings, Runnable code) {
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		thread.setContextClassLoader(new ClassLoader(loader) {
			@Override
			public InputStream getResourceAsStream(String name) {
				// Only siebel.properties is replaced; every other resource still comes from the
				// parent loader.
				return "siebel.properties".equals(name)
					? new ByteArrayInputStream(settings.getBytes(StandardCharsets.ISO_8859_1))
					: super.getResourceAsStream(name);
			}
		});
		try {
			code.run();
		} finally {
			// Restored in finally, so later code on this thread sees the real class path even when
			// the code throws.
			thread.setContextClassLoader(loader);
		}
	}

	@Test
	public void executesAServiceMethodAndClosingReturnsTheConnectionToThePool() throws Exception {
		SiebelNoTxConnectionFactory factory = new SiebelNoTxConnectionFactory();
		Connection con = factory.getConnection(spec("alice", "secret"));
		assertEquals("hello", echo(con, "hello"));
		String first = session(con);
		con.close();

		// Same user, connect string and language as the handle closed above, so the session closed
		// there is expected back.
		Connection again = factory.getConnection(spec("alice", "secret"));
		assertEquals(first, session(again));
		assertEquals("again", echo(again, "again"));
		again.close();
	}

	/** The settings file path: no ConnectionSpec, so the manager reads siebel.properties. */
	@Test
	public void withoutAConnectionSpecTheSettingsFileNamesServerAndUser() throws Exception {
		// A one-element array lets the lambda hand out the factory. getConnection runs after the
		// loader is restored, so the test expects the settings to be read when the factory is
		// built.
		final SiebelNoTxConnectionFactory[] factory = new SiebelNoTxConnectionFactory[1];
		withSettings("siebel.connection.string=" + om.connect() + "\nsiebel.user.name=bob\n"
			+ "siebel.user.password=pw2\nsiebel.user.language=enu\nsiebel.user.encrypted=false\n",
			() -> factory[0] = new SiebelNoTxConnectionFactory());
		Connection con = factory[0].getConnection();
		// Upper-cased before comparing, so the case of the returned user name does not matter.
		assertEquals("BOB", ((SiebelConnectionHandle) con).getUserName().toUpperCase());
		assertEquals("from file", echo(con, "from file"));
		con.close();
	}

	/**
	 * A pooled connection goes only to a request of the same user, and only while it is not in
	 * use; the pool keeps at most its maximum and closes the rest.
	 */
	@Test
	public void matchingByUserAndThePoolLimit() throws Exception {
		SiebelNoTxConnectionFactory factory = new SiebelNoTxConnectionFactory();
		Connection alice = factory.getConnection(spec("alice", "secret"));
		Connection alice2 = factory.getConnection(spec("alice", "secret"));
		// Both handles are open at once, so the second request cannot take the first one's
		// session.
		assertNotEquals(session(alice), session(alice2));
		String a1 = session(alice), a2 = session(alice2);
		alice.close();
		// Alice's session a1 is now pooled, but bob's request must not receive it.
		Connection bob = factory.getConnection(spec("bob", "pw2"));
		assertNotEquals(a1, session(bob));
		assertEquals("bob", echo(bob, "bob"));
		bob.close();

		((SiebelNoTxConnectionManager) factory.getConnectionManager()).setMaxConnectionsPooled(1);
		alice2.close();
		Connection next = factory.getConnection(spec("alice", "secret"));
		Connection other = factory.getConnection(spec("alice", "secret"));
		assertEquals(a1, session(next));
		assertNotEquals(a2, session(other));
		next.close();
		other.close();
	}

	@Test
	public void executeWithAnOutputRecordFillsIt() throws Exception {
		Connection con = new SiebelNoTxConnectionFactory().getConnection(spec("alice", "secret"));
		SiebelPropertySetRecord out = new SiebelPropertySetRecord();
		// Passing an output record makes execute fill that record and return true instead of
		// returning a new record.
		assertTrue(con.createInteraction().execute(ECHO, ping("filled"), out));
		assertEquals("Ping", out.getType());
		assertEquals("filled", out.getProperty("Greeting"));
		con.close();
	}

	@Test
	public void wrongPasswordAndServiceErrorsAreResourceExceptions() throws Exception {
		SiebelNoTxConnectionFactory factory = new SiebelNoTxConnectionFactory();
		try {
			factory.getConnection(spec("alice", "wrong"));
			fail("logged in with a wrong password");
		} catch (ResourceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("not valid"));
		}
		Connection con = factory.getConnection(spec("alice", "secret"));
		try {
			con.createInteraction().execute(new SiebelInteractionSpec("EAI JCA Service", "Shout"), ping("x"));
			fail("ran an unknown method");
		} catch (ResourceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Shout"));
		}
		// A failed service call leaves the connection usable for the next call.
		assertEquals("still there", echo(con, "still there"));
		con.close();
	}

	/** Sessions share a socket: four threads calling at once, each on its own connection, all get their answers. */
	@Test
	public void concurrentCallsAreAllAnswered() throws Exception {
		// Each thread has its own factory and connection and counts only answers that match its
		// own greeting, so an answer delivered to the wrong session keeps the count below 25. The
		// 20-second get keeps a hang from blocking the test.
		ExecutorService threads = Executors.newFixedThreadPool(4);
		List<Future<Integer>> answered = new ArrayList<Future<Integer>>();
		for (int t = 0; t < 4; t++) {
			final String name = "thread" + t + " call";
			answered.add(threads.submit(() -> {
				Connection con = new SiebelNoTxConnectionFactory().getConnection(spec("alice", "secret"));
				int n = 0;
				for (int i = 0; i < 25; i++)
					n += echo(con, name + i).equals(name + i) ? 1 : 0;
				con.close();
				return n;
			}));
		}
		threads.shutdown();
		for (Future<Integer> n : answered)
			assertEquals(25, (int) n.get(20, TimeUnit.SECONDS));
	}

	/** A call that fails before it reaches the server (no input record) leaves the connection closable. */
	@Test
	public void aCallWithoutAnInputRecordLeavesTheConnectionClosable() throws Exception {
		// Built directly, without a factory or connection manager. The null input record makes
		// execute throw before anything is sent, and close must still succeed.
		SiebelNoTxConnection con = new SiebelNoTxConnection("alice", "secret", om.connect(), "enu");
		try {
			con.execute(ECHO, null);
			fail("ran without an input record");
		} catch (ResourceException expected) {
		}
		con.close();
	}
}
