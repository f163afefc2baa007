/*
 * Drives JMSBusinessService through its method-name entry point with property-set inputs and reads
 * the value and properties of the output set. Most tests follow a send with a Receive on a fresh
 * service to prove what reached the queue. Tests that keep one instance depend on it holding its
 * connection and an open session between calls, which the commit, rollback and lost-connection
 * tests check. Shared global state is swapped and restored in finally: the broker, system
 * properties, the class path property and System.out.
 */
package com.garbeno.eai.jms;

import static org.junit.Assert.*;

import com.garbeno.common.crypt.SiebelCipher;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingException;

import jmsbroker.BrokerRunner;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.jndi.ActiveMQInitialContextFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The JMS business service called as its callers call it (doInvokeMethod), against an in-process
 * ActiveMQ broker named "localhost", which the shipped jndi.properties (vm://localhost) reaches.
 */
public class JMSBusinessServiceTest {

	/**
	 * Shared by every test. lostConnectionIsReplaced stops it and stores a new broker here, so
	 * stopBroker stops whichever broker is current.
	 */
	private static BrokerService broker;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startBroker() throws Exception {
		// a broker another test left under the same name would take the vm:// connections
		BrokerService left = BrokerRegistry.getInstance().lookup("localhost");
		if (left != null) left.stop();
		broker = newBroker();
	}

	@AfterClass
	public static void stopBroker() throws Exception {
		broker.stop();
	}

	private static BrokerService newBroker() throws Exception {
		BrokerService b = new BrokerService();
		b.setBrokerName("localhost");
		b.setPersistent(false);
		b.setUseJmx(false);
		b.start();
		return b;
	}

	/** A JNDI provider that logs the caller in, as an application server's does. */
	public static class LoginContextFactory extends ActiveMQInitialContextFactory {
		/**
		 * Rejects with AuthenticationException any environment whose principal and credentials are
		 * not the expected pair, so a wrong or still-encrypted password shows up as a failed
		 * lookup. Otherwise it defers to the ActiveMQ factory.
		 */
		public Context getInitialContext(Hashtable env) throws NamingException {
			if (!"admin".equals(env.get(Context.SECURITY_PRINCIPAL)) || !"secret".equals(env.get(Context.SECURITY_CREDENTIALS)))
				throw new AuthenticationException("login failed");
			return super.getInitialContext(env);
		}
	}

	/**
	 * Builds an input set with the given value, which may be null, and name/value pairs taken two
	 * at a time, so nameValues must have an even length.
	 */
	private static SiebelPropertySet ps(String value, String... nameValues) {
		SiebelPropertySet p = new SiebelPropertySet();
		p.setValue(value);
		for (int i = 0; i < nameValues.length; i += 2)
			p.setProperty(nameValues[i], nameValues[i + 1]);
		return p;
	}

	/**
	 * Runs one method into a new output set and returns that set. Failures reach the test as
	 * exceptions thrown by doInvokeMethod.
	 */
	private static SiebelPropertySet call(JMSBusinessService svc, String method, SiebelPropertySet in) throws Exception {
		SiebelPropertySet out = new SiebelPropertySet();
		svc.doInvokeMethod(method, in, out);
		return out;
	}

	/**
	 * Receives with its own service instance, separate from any instance a test holds. The timeout
	 * is passed as text in milliseconds.
	 */
	private static SiebelPropertySet receive(String queue, String timeout) throws Exception {
		return call(new JMSBusinessService(), "Receive", ps(null, "ConnectionFactory", "QueueConnectionFactory",
				"ReceiveQueue", queue, "ReceiveTimeout", timeout));
	}

	/**
	 * Returns the error code of a SiebelBusinessServiceException, or null when the call succeeds.
	 * Any other exception fails the test, so a different failure is never mistaken for an expected
	 * code.
	 */
	private static String errorCode(JMSBusinessService svc, String method, SiebelPropertySet in) {
		try {
			call(svc, method, in);
			return null;
		} catch (SiebelBusinessServiceException e) {
			return e.getErrorCode();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void sendThenReceive() throws Exception {
		// Send answers with a fixed marker value and the new message's JMSMessageID, which Receive
		// must report for the same message.
		SiebelPropertySet out = call(new JMSBusinessService(), "Send", ps("Hello queue",
				"ConnectionFactory", "QueueConnectionFactory", "SendQueue", "SendQueue"));
		assertEquals("<Message sent>", out.getValue());
		SiebelPropertySet got = receive("SendQueue", "2000");
		// TimedOut is the text false when a message arrived within the timeout.
		assertEquals("false", got.getProperty("TimedOut"));
		assertEquals("Hello queue", got.getValue());
		assertEquals(out.getProperty("JMSMessageID"), got.getProperty("JMSMessageID"));
	}

	@Test
	public void messageMappingForTextBytesObjectAndProperties() throws Exception {
		JMSBusinessService svc = new JMSBusinessService();
		// The dynamicQueues/ prefix lets the ActiveMQ JNDI context create the queue on lookup, so
		// nothing has to be configured for it.
		String q = "dynamicQueues/MapQ";
		// Text with message properties and headers; the method name in any case
		call(svc, "sEnD", ps("text body", "ConnectionFactory", "QueueConnectionFactory", "SendQueue", q,
				"SIEBEL_JMS:Color", "red", "JMSCorrelationID", "c-1", "JMSType", "Order"));
		// No ReceiveTimeout is given; the message is already on the queue.
		SiebelPropertySet got = call(new JMSBusinessService(), "RECEIVE", ps(null, "ConnectionFactory",
				"QueueConnectionFactory", "ReceiveQueue", q));
		assertEquals("text body", got.getValue());
		// The prefixed custom property and the JMS header fields come back under the same names
		// they were sent with.
		assertEquals("red", got.getProperty("SIEBEL_JMS:Color"));
		assertEquals("c-1", got.getProperty("JMSCorrelationID"));
		assertEquals("Order", got.getProperty("JMSType"));
		// Bytes
		SiebelPropertySet in = ps(null, "ConnectionFactory", "QueueConnectionFactory", "SendQueue", q);
		byte[] bytes = { 0, 1, 2, (byte) 0xff, 10 };
		// A byte value instead of text must arrive as the same five bytes, including 0xff and 10.
		in.setByteValue(bytes);
		call(svc, "Send", in);
		assertTrue(Arrays.equals(bytes, receive(q, "2000").getByteValue()));
		// ObjectMessage: the whole input set, children included
		in = ps("object body", "ConnectionFactory", "QueueConnectionFactory", "SendQueue", q,
				"JMSType", "ObjectMessage", "Account", "A-7");
		// With JMSType set to ObjectMessage the receiver gets back the set's type, its properties
		// and its child, and JMSType itself is returned as a property.
		in.setType("Request");
		in.addChild(ps("child value", "Line", "1"));
		call(svc, "Send", in);
		got = receive(q, "2000");
		assertEquals("Request", got.getType());
		assertEquals("object body", got.getValue());
		assertEquals("A-7", got.getProperty("Account"));
		assertEquals("ObjectMessage", got.getProperty("JMSType"));
		assertEquals(1, got.getChildCount());
		assertEquals("1", got.getChild(0).getProperty("Line"));
		assertEquals("child value", got.getChild(0).getValue());
	}

	@Test
	public void receiveOnEmptyQueueTimesOut() throws Exception {
		long start = System.currentTimeMillis();
		SiebelPropertySet got = receive("dynamicQueues/EmptyQ", "400");
		// The elapsed time shows that Receive waited the full 400 ms before reporting TimedOut as
		// true with no message id.
		assertTrue(System.currentTimeMillis() - start >= 400);
		assertEquals("true", got.getProperty("TimedOut"));
		assertNull(got.getProperty("JMSMessageID"));
		// A ReceiveTimeout that is not a number is rejected with INVALID_ARGUMENT.
		assertEquals("INVALID_ARGUMENT", errorCode(new JMSBusinessService(), "Receive", ps(null,
				"ConnectionFactory", "QueueConnectionFactory", "ReceiveQueue", "EmptyQ", "ReceiveTimeout", "soon")));
	}

	@Test
	public void sendReceiveGetsTheCorrelatedReply() throws Exception {
		// A plain JMS connection to the class's broker. create=false makes it fail rather than
		// start a second embedded broker if none is registered.
		Connection c = new ActiveMQConnectionFactory("vm://localhost?create=false").createConnection();
		try {
			final Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// The producer has no fixed destination, so each reply can go to whatever JMSReplyTo
			// the request names.
			final MessageProducer p = s.createProducer(null);
			MessageConsumer requests = s.createConsumer(s.createQueue("Requests"));
			// the responder: replies "re: <text>" on JMSReplyTo with the request's correlation id,
			// or its message id when it has none
			requests.setMessageListener(m -> {
				try {
					TextMessage reply = s.createTextMessage("re: " + ((TextMessage) m).getText());
					reply.setJMSCorrelationID(m.getJMSCorrelationID() != null ? m.getJMSCorrelationID() : m.getJMSMessageID());
					p.send(m.getJMSReplyTo(), reply);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			// The listener receives nothing until the connection is started.
			c.start();
			// a stray reply that the selector must pass over
			p.send(s.createQueue("Replies"), s.createTextMessage("stray"));
			JMSBusinessService svc = new JMSBusinessService();
			// SendReceive sends to Requests and waits on Replies. No correlation id is given, so
			// the reply carries the request's message id, and getting re: ping rather than stray
			// shows that the service waited for that id.
			SiebelPropertySet out = call(svc, "SendReceive", ps("ping", "ConnectionFactory", "QueueConnectionFactory",
					"SendQueue", "dynamicQueues/Requests", "ReceiveQueue", "dynamicQueues/Replies"));
			assertEquals("false", out.getProperty("TimedOut"));
			assertEquals("re: ping", out.getValue());
			// A correlation id containing an apostrophe must still be matched to its reply and
			// come back on the output.
			out = call(svc, "SendReceive", ps("pong", "ConnectionFactory", "QueueConnectionFactory",
					"SendQueue", "dynamicQueues/Requests", "ReceiveQueue", "dynamicQueues/Replies", "JMSCorrelationID", "it's-42"));
			assertEquals("re: pong", out.getValue());
			assertEquals("it's-42", out.getProperty("JMSCorrelationID"));
			// SendReceive without ReceiveQueue fails with MISSING_PARAMETER.
			assertEquals("MISSING_PARAMETER", errorCode(svc, "SendReceive", ps("x", "ConnectionFactory",
					"QueueConnectionFactory", "SendQueue", "dynamicQueues/Requests")));
		} finally {
			c.close();
		}
	}

	@Test
	public void publishThenDurableSubscribe() throws Exception {
		JMSBusinessService svc = new JMSBusinessService();
		// SubscriberIdentifier names the durable subscription. The same input is reused, so both
		// Subscribe calls attach to the same subscription.
		SiebelPropertySet sub = ps(null, "ConnectionFactory", "TopicConnectionFactory", "Topic", "Topic",
				"SubscriberIdentifier", "Sub1", "ReceiveTimeout", "300");
		// the first Subscribe creates the durable subscription; nothing is there yet
		assertEquals("true", call(svc, "Subscribe", sub).getProperty("TimedOut"));
		// The durable subscription created above holds this message until the second Subscribe.
		SiebelPropertySet out = call(svc, "Publish", ps("news", "ConnectionFactory", "TopicConnectionFactory",
				"Topic", "Topic", "SIEBEL_JMS:Kind", "bulletin"));
		assertEquals("<Message published>", out.getValue());
		SiebelPropertySet got = call(svc, "Subscribe", sub);
		assertEquals("news", got.getValue());
		assertEquals("bulletin", got.getProperty("SIEBEL_JMS:Kind"));
		assertEquals(out.getProperty("JMSMessageID"), got.getProperty("JMSMessageID"));
		// Subscribe without SubscriberIdentifier fails with MISSING_PARAMETER.
		assertEquals("MISSING_PARAMETER", errorCode(svc, "Subscribe", ps(null, "ConnectionFactory",
				"TopicConnectionFactory", "Topic", "Topic")));
	}

	@Test
	public void sessionLeftOpenIsCommittedOrRolledBack() throws Exception {
		JMSBusinessService svc = new JMSBusinessService();
		String q = "dynamicQueues/TxQ";
		// CommitTransaction false leaves the send pending in the service's open session, so a
		// separate receiver finds nothing.
		call(svc, "Send", ps("undone", "ConnectionFactory", "QueueConnectionFactory", "SendQueue", q, "CommitTransaction", "false"));
		assertEquals("true", receive(q, "300").getProperty("TimedOut"));
		// Rollback discards the pending send, and the queue stays empty.
		assertEquals("<Session rolled back>", call(svc, "Rollback", ps(null)).getValue());
		assertEquals("true", receive(q, "300").getProperty("TimedOut"));
		call(svc, "Send", ps("done", "ConnectionFactory", "QueueConnectionFactory", "SendQueue", q, "CommitTransaction", "false"));
		// Commit makes the second pending send visible to the receiver.
		assertEquals("<Session committed>", call(svc, "Commit", ps(null)).getValue());
		assertEquals("done", receive(q, "2000").getValue());
		// The connection stays open across calls until CloseConnection, after which getConnection
		// returns null.
		assertNotNull(svc.getConnection());
		assertEquals("<Connection closed>", call(svc, "CloseConnection", ps(null)).getValue());
		assertNull(svc.getConnection());
	}

	@Test
	public void checkMethodsReportWhatTheyFound() throws Exception {
		JMSBusinessService svc = new JMSBusinessService();
		// CheckAll returns a text report. The assertions pick out the jndi.properties note, the
		// listed and looked-up destinations, the received test message and the closing line.
		String report = call(svc, "CheckAll", ps(null, "ConnectionFactory", "QueueConnectionFactory",
				"SendQueue", "dynamicQueues/CheckQ")).getValue();
		assertTrue(report, report.contains("NOTE:  A jndi.properties file is present"));
		assertTrue(report, report.contains("SendQueue (org.apache.activemq.command.ActiveMQQueue)"));
		assertTrue(report, report.contains("Successfully retrieved dynamicQueues/CheckQ, a javax.jms.Queue"));
		assertTrue(report, report.contains("Received message:"));
		assertFalse(report, report.contains("unexpected error"));
		assertTrue(report, report.endsWith("SUCCESSFUL TEST" + System.lineSeparator()));
		// Method names match in any case. This run logs in with a user and password, and the
		// report must not echo the password.
		report = call(svc, "checkAll", ps(null, "ConnectionFactory", "TopicConnectionFactory",
				"Topic", "Topic", "ConnectionUsername", "u", "ConnectionPassword", "p")).getValue();
		assertTrue(report, report.contains("Found topic; testing publish and subscribe..."));
		assertTrue(report, report.contains("Received message" + System.lineSeparator() + "Removing durable subscriber"));
		assertFalse(report, report.contains("ConnectionPassword = p"));
		// checkJNDIContext lists what the JNDI context holds and does not reach the server-check
		// stage.
		report = call(svc, "checkJNDIContext", ps(null)).getValue();
		assertTrue(report, report.contains("QueueConnectionFactory (org.apache.activemq.ActiveMQConnectionFactory)"));
		assertFalse(report, report.contains("4. Checking JMS server"));
		// checkJNDIObjects with no destination still returns a report, carrying a warning.
		report = call(svc, "checkJNDIObjects", ps(null, "ConnectionFactory", "QueueConnectionFactory")).getValue();
		assertTrue(report, report.contains("WARNING:  Neither property SendQueue nor Topic specified."));
		report = call(svc, "CheckJMSServer", ps(null, "ConnectionFactory", "QueueConnectionFactory",
				"SendQueue", "dynamicQueues/CheckQ")).getValue();
		assertTrue(report, report.contains("Found queue; testing point-to-point (send and receive)..."));
		assertTrue(report, report.contains("Received message:"));
		// An unknown method name fails with INVALID_METHOD.
		assertEquals("INVALID_METHOD", errorCode(svc, "CheckEverything", ps(null)));
	}

	@Test
	public void checkAllLogsInToABrokerThatRequiresIt() throws Exception {
		int port;
		// Binding port 0 yields a free port number; the socket is then closed so the broker can
		// bind to it.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		// The port and the login the broker is to demand, passed as BrokerRunner's arguments.
		String[] args = { "" + port, "admin", "secret" };
		Thread runner = new Thread(() -> { try { BrokerRunner.main(args); } catch (Exception e) { } });
		// As a daemon, the runner thread cannot keep the JVM alive after the tests end.
		runner.setDaemon(true);
		runner.start();
		// JNDI reads java.naming.provider.url from system properties, so the service's lookups go
		// to the TCP broker. A prefetch of 0 makes consumers fetch each message only when they ask
		// for it.
		System.setProperty(Context.PROVIDER_URL, "tcp://127.0.0.1:" + port + "?jms.prefetchPolicy.all=0");
		try {
			BrokerService b;
			while ((b = BrokerRegistry.getInstance().lookup("runner")) == null) Thread.sleep(50);
			b.waitUntilStarted();
			// Both the queue path and the topic path must pass while logging in with
			// ConnectionUsername and ConnectionPassword.
			for (String[] dest : new String[][] { { "QueueConnectionFactory", "SendQueue" }, { "TopicConnectionFactory", "Topic" } }) {
				String report = call(new JMSBusinessService(), "CheckAll", ps(null, "ConnectionFactory", dest[0], dest[1], dest[1],
						"ConnectionUsername", "admin", "ConnectionPassword", "secret")).getValue();
				assertTrue(report, report.endsWith("SUCCESSFUL TEST" + System.lineSeparator()));
			}
		} finally {
			// Clearing the property keeps later tests' lookups away from this broker.
			System.clearProperty(Context.PROVIDER_URL);
			BrokerRegistry.getInstance().lookup("runner").stop();
		}
	}

	@Test
	public void encryptedJndiCredentialsAreDecryptedWithTheSeed() throws Exception {
		// The password is encrypted with seed-1. The service must decrypt SECURITY_CREDENTIALS
		// with JNDIEncryptionSeed before LoginContextFactory checks it.
		String cipher = new SiebelCipher("seed-1").encrypt("secret");
		// CONTEXTFACTORY and PROVIDER_URL in the input set the JNDI settings, so every lookup in
		// these calls goes through the login-checking factory.
		String[] jndi = { "ConnectionFactory", "QueueConnectionFactory", "SendQueue", "dynamicQueues/SecureQ",
				"CONTEXTFACTORY", LoginContextFactory.class.getName(), "PROVIDER_URL", "vm://localhost?create=false",
				"SECURITY_PRINCIPAL", "admin" };
		SiebelPropertySet in = ps("for admin", jndi);
		in.setProperty("SECURITY_CREDENTIALS", cipher);
		in.setProperty("JNDIEncryptionSeed", "seed-1");
		assertEquals("<Message sent>", call(new JMSBusinessService(), "Send", in).getValue());
		assertEquals("for admin", receive("dynamicQueues/SecureQ", "2000").getValue());
		// wrong seed; check on with a plain password; check off with the encrypted one
		in = ps("x", jndi); in.setProperty("SECURITY_CREDENTIALS", cipher); in.setProperty("JNDIEncryptionSeed", "seed-2");
		// A wrong seed does not recover the password, so the call ends with JNDI_ERROR.
		assertEquals("JNDI_ERROR", errorCode(new JMSBusinessService(), "Send", in));
		in = ps("x", jndi); in.setProperty("SECURITY_CREDENTIALS", "secret");
		// With no JNDIEncryptionCheck given, a plain password also fails.
		assertEquals("JNDI_ERROR", errorCode(new JMSBusinessService(), "Send", in));
		in = ps("x", jndi); in.setProperty("SECURITY_CREDENTIALS", cipher); in.setProperty("JNDIEncryptionCheck", "false");
		// With the check off, the encrypted text is not decrypted and the login fails.
		assertEquals("JNDI_ERROR", errorCode(new JMSBusinessService(), "Send", in));
		// check off with the plain password
		in = ps("plain", jndi); in.setProperty("SECURITY_CREDENTIALS", "secret"); in.setProperty("JNDIEncryptionCheck", "FALSE");
		// FALSE in capitals works, so the flag is read in any case.
		assertEquals("<Message sent>", call(new JMSBusinessService(), "Send", in).getValue());
		assertEquals("plain", receive("dynamicQueues/SecureQ", "2000").getValue());
		// a jndi.properties first on the class path, its credentials line encrypted
		File dir = tmp.newFolder();
		// The file holds the JNDI settings with the credentials encrypted under another seed. This
		// input carries no JNDI properties, so the login comes from the file.
		Files.write(new File(dir, "jndi.properties").toPath(), ("java.naming.factory.initial=" + LoginContextFactory.class.getName()
				+ "\njava.naming.provider.url=vm://localhost?create=false\njava.naming.security.principal=admin\n"
				+ "java.naming.security.credentials=" + new SiebelCipher("file-seed").encrypt("secret") + "\n").getBytes("UTF-8"));
		String classPath = System.getProperty("java.class.path");
		// Placing the folder first on java.class.path lets the service find this file before the
		// shipped one.
		System.setProperty("java.class.path", dir + File.pathSeparator + classPath);
		try {
			in = ps("from file", "ConnectionFactory", "QueueConnectionFactory", "SendQueue", "dynamicQueues/SecureQ",
					"JNDIEncryptionSeed", "file-seed");
			assertEquals("<Message sent>", call(new JMSBusinessService(), "Send", in).getValue());
			// The same input with another seed fails, so the file's credentials were decrypted
			// with the seed given in the input.
			in.setProperty("JNDIEncryptionSeed", "other-seed");
			assertEquals("JNDI_ERROR", errorCode(new JMSBusinessService(), "Send", in));
		} finally {
			System.setProperty("java.class.path", classPath);
		}
		// Runs after the class path is restored, so this receive uses the shipped settings.
		assertEquals("from file", receive("dynamicQueues/SecureQ", "2000").getValue());
	}

	@Test
	public void lostConnectionIsReplaced() throws Exception {
		JMSBusinessService svc = new JMSBusinessService();
		SiebelPropertySet in = ps("one", "ConnectionFactory", "QueueConnectionFactory", "SendQueue", "dynamicQueues/RetryQ");
		call(svc, "Send", in);
		// closed under the service: the next call fails to make a session, waits 2 s and retries on a new connection
		Connection first = svc.getConnection();
		first.close();
		long start = System.currentTimeMillis();
		in.setValue("two");
		call(svc, "Send", in);
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertNotSame(first, svc.getConnection());
		// Both messages arrive in the order sent, so the first send was complete before its
		// connection was closed.
		assertEquals("one", receive("dynamicQueues/RetryQ", "2000").getValue());
		assertEquals("two", receive("dynamicQueues/RetryQ", "2000").getValue());
		// broker restarted: the provider reports the connection lost and the service drops it, so a
		// call as another user does not first have to close it
		first = svc.getConnection();
		// The shared broker is replaced, and the field is updated so that stopBroker stops the new
		// one.
		broker.stop();
		broker.waitUntilStopped();
		broker = newBroker();
		// Waits up to 5 s (50 × 100 ms) for the service to notice the lost connection and drop it.
		for (int i = 0; i < 50 && svc.getConnection() != null; i++) Thread.sleep(100);
		in.setValue("three");
		// The new broker has no login, so any username and password are accepted for the new
		// connection.
		in.setProperty("ConnectionUsername", "u");
		in.setProperty("ConnectionPassword", "p");
		call(svc, "Send", in);
		assertNotSame(first, svc.getConnection());
		assertEquals("three", receive("dynamicQueues/RetryQ", "2000").getValue());
	}

	@Test
	public void clearQueueAndClearTopicDrainTheirDestinations() throws Throwable {
		JMSBusinessService svc = new JMSBusinessService();
		// Two messages for ClearQueue to remove.
		for (String v : new String[] { "a", "b" })
			call(svc, "Send", ps(v, "ConnectionFactory", "QueueConnectionFactory", "SendQueue", "dynamicQueues/ClearQ"));
		PrintStream stdout = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// ClearQueue and ClearTopic report on standard output, so it is captured into buf and put
		// back in finally.
		System.setOut(new PrintStream(buf, true));
		try {
			ClearQueue.main(new String[] { "QueueConnectionFactory", "dynamicQueues/ClearQ" });
			// The first ClearTopic run finds nothing under the name Clearer. The publish after it
			// is kept for that subscriber, so the second run clears 1, and the ordered regular
			// expression checks 0 before 1.
			ClearTopic.main(new String[] { "TopicConnectionFactory", "Topic", "Clearer" });
			call(svc, "Publish", ps("n", "ConnectionFactory", "TopicConnectionFactory", "Topic", "Topic"));
			ClearTopic.main(new String[] { "TopicConnectionFactory", "Topic", "Clearer" });
		} finally {
			System.setOut(stdout);
		}
		String out = buf.toString();
		assertTrue(out, out.contains("Cleared 2 message(s)."));
		assertTrue(out, out.matches("(?s).*Cleared 0 message\\(s\\)\\..*Cleared 1 message\\(s\\)\\..*"));
		// The queue is empty after ClearQueue.
		assertEquals("true", receive("dynamicQueues/ClearQ", "300").getProperty("TimedOut"));
	}

	@Test
	public void aCallWithAnotherProviderUsesThatProvider() throws Exception {
		BrokerService other = new BrokerService();
		other.setBrokerName("other");
		other.setPersistent(false);
		other.setUseJmx(false);
		other.start();
		try {
			JMSBusinessService svc = new JMSBusinessService();
			String q = "dynamicQueues/ProviderQ";
			call(svc, "Send", ps("here", "ConnectionFactory", "QueueConnectionFactory", "SendQueue", q));
			// PROVIDER_URL in the input sends this call to the other broker, although the same
			// service instance has just used localhost.
			call(svc, "Send", ps("there", "ConnectionFactory", "QueueConnectionFactory", "SendQueue", q,
					"PROVIDER_URL", "vm://other?create=false", "JNDIEncryptionCheck", "false"));
			assertEquals("there", call(new JMSBusinessService(), "Receive", ps(null, "ConnectionFactory", "QueueConnectionFactory",
					"ReceiveQueue", q, "ReceiveTimeout", "2000", "PROVIDER_URL", "vm://other?create=false",
					"JNDIEncryptionCheck", "false")).getValue());
			// The first message stayed on localhost, so each call reached the broker it named.
			assertEquals("here", receive(q, "2000").getValue());
			// Closes the service's connection before the other broker is stopped.
			call(svc, "CloseConnection", ps(null));
		} finally {
			other.stop();
		}
	}

	@Test
	public void commentLinesInAnEncryptedJndiPropertiesFileAreSkipped() throws Exception {
		File dir = tmp.newFolder();
		// Lines starting with # or ! are comment lines in a properties file. The service, which
		// reads this file to decrypt its credentials, must skip them.
		Files.write(new File(dir, "jndi.properties").toPath(), ("# the broker\n! and its login\njava.naming.factory.initial="
				+ LoginContextFactory.class.getName() + "\njava.naming.provider.url=vm://localhost?create=false\n"
				+ "java.naming.security.principal=admin\njava.naming.security.credentials="
				+ new SiebelCipher("file-seed").encrypt("secret") + "\n").getBytes("UTF-8"));
		String classPath = System.getProperty("java.class.path");
		System.setProperty("java.class.path", dir + File.pathSeparator + classPath);
		try {
			assertEquals("<Message sent>", call(new JMSBusinessService(), "Send", ps("commented", "ConnectionFactory",
					"QueueConnectionFactory", "SendQueue", "dynamicQueues/CommentQ", "JNDIEncryptionSeed", "file-seed")).getValue());
		} finally {
			System.setProperty("java.class.path", classPath);
		}
		assertEquals("commented", receive("dynamicQueues/CommentQ", "2000").getValue());
	}

	@Test
	public void invokeMethodGivesTheThreadItsClassLoaderBack() throws Exception {
		// A separate loader is set as the thread's context loader. After invokeMethod the same
		// loader must still be current.
		ClassLoader mine = new java.net.URLClassLoader(new java.net.URL[0], getClass().getClassLoader());
		ClassLoader before = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(mine);
		try {
			SiebelPropertySet out = new SiebelPropertySet();
			new JMSBusinessService().invokeMethod("CloseConnection", ps(null), out);
			assertEquals("<Connection closed>", out.getValue());
			assertSame(mine, Thread.currentThread().getContextClassLoader());
		} finally {
			// Puts back the loader the thread had before the test.
			Thread.currentThread().setContextClassLoader(before);
		}
	}
}
