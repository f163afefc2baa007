/*
 * Calls the outbound service class by name through OutboundCallExample, using RMI or JMS inputs,
 * and checks the output set. The far end's answer comes back as the payload with the connection
 * and routing settings removed, and failures come back as error properties in the output. RMI
 * calls look up a JNDI name through the dispatcher context factory. JMS calls send on SendQueue
 * and are answered by JMSResponder on a broker the test starts. For the whole class, user.dir
 * points into a temporary folder so the service's logs land there, and the folder is deleted
 * afterwards.
 */
package com.garbeno.eai.outbound.server;

import static org.junit.Assert.*;

import com.garbeno.data.SiebelPropertySet;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.jms.Connection;

import jmsresponder.JMSResponder;

import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.broker.BrokerService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The outbound business service over the RMI and JMS transports, created and called as the host
 * does, against the dispatcher stand-in (stubs/dispatcher) and the JMS responder stand-in
 * (stubs/jmsresponder) on the in-process broker the shipped jndi.properties names.
 */
public class EAIOutboundJavaBusSvcTest {

	/**
	 * The fully qualified class name that OutboundCallExample.call is given for every call.
	 */
	private static final String SERVICE = "com.garbeno.eai.outbound.server.EAIOutboundJavaBusSvc";
	private static Path tmp;
	private static String userDir;

	/** The service logs to <user dir>/../log: point the user dir into a temp folder. */
	@BeforeClass
	public static void logIntoTemp() throws Exception {
		// user.dir becomes tmp/bin, so the log folder the service derives from it falls inside
		// tmp. The old value is kept for cleanUp.
		tmp = Files.createTempDirectory("eaiout");
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", Files.createDirectory(tmp.resolve("bin")).toString());
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		System.setProperty("user.dir", userDir);
		try (Stream<Path> files = Files.walk(tmp)) {
			// Reverse path order deletes each file before the folder that holds it, because a
			// folder must be empty before it can be deleted.
			files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	/** The inputs every call takes: transport, EAI settings, endpoint and method. */
	private static SiebelPropertySet request(String transport, String endPoint) {
		SiebelPropertySet in = new SiebelPropertySet();
		in.setProperty("TRANSPORT_TYPE", transport);
		in.setProperty("EAISSLEnabled", "false");
		in.setProperty("EAIOutboundSrvrType", "weblogic");
		in.setProperty("EndPointName", endPoint);
		in.setProperty("WebMethodName", "QueryById");
		return in;
	}

	private static SiebelPropertySet rmiRequest(String jndiName, String endPoint) {
		SiebelPropertySet in = request("RMI", endPoint);
		// RemoteJNDIName is the name that the dispatcher factory is asked for. Only
		// ejb/DispatcherSession resolves, as the failure test shows.
		in.setProperty("CONTEXTFACTORY", "dispatcher.DispatcherContextFactory");
		in.setProperty("PROVIDER_URL", "t3://127.0.0.1:7001");
		in.setProperty("SECURITY_PRINCIPAL", "weblogic");
		in.setProperty("SECURITY_CREDENTIALS", "secret");
		in.setProperty("RemoteJNDIName", jndiName);
		return in;
	}

	@Test
	public void rmiCallReturnsTheFarEndsAnswer() throws Exception {
		SiebelPropertySet in = rmiRequest("ejb/DispatcherSession", "http://127.0.0.1/ws/Account");
		in.setProperty("Id", "1-42");
		SiebelPropertySet child = new SiebelPropertySet();
		child.setType("Contact");
		child.setProperty("Name", "Ann");
		in.addChild(child);

		SiebelPropertySet out = OutboundCallExample.call(SERVICE, "QueryById", in);

		// ErrorMsg doubles as the assertion message, so a failure shows the service's error.
		assertNull(out.getProperty("ErrorMsg"), out.getProperty("ErrorMsg"));
		assertEquals("QueryByIdResponse", out.getType());
		assertEquals("QueryById", out.getProperty("WebMethod"));
		assertEquals("/ws/Account", out.getProperty("EndPointPath"));
		assertEquals("1-42", out.getProperty("Id"));
		assertEquals("Ann", out.getChild(0).getProperty("Name"));
		// Connection and routing settings are not sent on as payload.
		for (String name : new String[] {"TRANSPORT_TYPE", "CONTEXTFACTORY", "SECURITY_CREDENTIALS", "EAISSLEnabled",
				"EAIOutboundSrvrType", "RemoteJNDIName", "EndPointName", "WebMethodName"})
			assertFalse(name, out.propertyExists(name));
	}

	@Test
	public void failuresComeBackAsErrorOutputs() throws Exception {
		// An unbound JNDI name: ErrorCode names the service, ErrorMsg carries the summary and
		// Error the cause text.
		SiebelPropertySet out = OutboundCallExample.call(SERVICE, "QueryById", rmiRequest("ejb/Other", "http://127.0.0.1/ws"));
		assertEquals("EAIOutboundJavaBusinessService", out.getProperty("ErrorCode"));
		assertTrue(out.getProperty("ErrorMsg"), out.getProperty("ErrorMsg").contains("Name could not be resolved"));
		assertTrue(out.getProperty("Error"), out.getProperty("Error").contains("ejb/Other is not bound"));

		// The far end throws: its endpoint name is no URL.
		out = OutboundCallExample.call(SERVICE, "QueryById", rmiRequest("ejb/DispatcherSession", "Account WS"));
		// The expected prefix is matched exactly, leading space included.
		assertTrue(out.getProperty("ErrorMsg"), out.getProperty("ErrorMsg").startsWith(" IOException occured"));
		assertTrue(out.getProperty("Error"), out.getProperty("Error").contains("MalformedURLException"));

		SiebelPropertySet in = rmiRequest("ejb/DispatcherSession", "http://127.0.0.1/ws");
		// Without WebMethodName the output's type is Exception.
		in.removeProperty("WebMethodName");
		out = OutboundCallExample.call(SERVICE, "QueryById", in);
		assertEquals("Exception", out.getType());
		assertTrue(out.getProperty("ErrorMsg"), out.getProperty("ErrorMsg").contains("Web Method Name not set correctly"));

		in = rmiRequest("ejb/DispatcherSession", "http://127.0.0.1/ws");
		in.removeProperty("TRANSPORT_TYPE");
		out = OutboundCallExample.call(SERVICE, "QueryById", in);
		assertEquals("The transport type is not specified.", out.getProperty("ErrorMsg"));
		// Only JMS and RMI are accepted; HTTP gets the invalid-type message.
		in.setProperty("TRANSPORT_TYPE", "HTTP");
		out = OutboundCallExample.call(SERVICE, "QueryById", in);
		assertEquals("Invalid transport type: use JMS or RMI.", out.getProperty("ErrorMsg"));
	}

	@Test
	public void jmsCallReturnsTheFarEndsAnswerOrTimesOut() throws Exception {
		BrokerService left = BrokerRegistry.getInstance().lookup("localhost");
		if (left != null) left.stop();
		BrokerService broker = new BrokerService();
		broker.setBrokerName("localhost");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.start();
		try {
			// The responder consumes SendQueue and answers requests. It is closed right after the
			// first call, so the timeout case below gets no answer.
			Connection responder = JMSResponder.start("vm://localhost?create=false", "SendQueue");
			SiebelPropertySet in = jmsRequest();
			in.setProperty("Id", "1-42");
			SiebelPropertySet child = new SiebelPropertySet();
			child.setType("Contact");
			child.setProperty("Name", "Ann");
			in.addChild(child);
			SiebelPropertySet out = OutboundCallExample.call(SERVICE, "QueryById", in);
			responder.close();

			assertNull(out.getProperty("ErrorMsg"), out.getProperty("ErrorMsg"));
			assertEquals("QueryByIdResponse", out.getType());
			assertEquals("QueryById", out.getProperty("WebMethod"));
			assertEquals("/ws/Account", out.getProperty("EndPointPath"));
			assertEquals("1-42", out.getProperty("Id"));
			assertEquals(1, out.getChildCount());
			assertEquals("Ann", out.getChild(0).getProperty("Name"));
			// The JMS settings and headers the reply carries are not handed back.
			for (String name : new String[] {"TimedOut", "JMSCorrelationID", "JMSMessageID", "JMSReplyTo", "JMSConnector",
					"ConnectionFactory", "SendQueue", "ReceiveQueue", "EAISSLEnabled", "EAIOutboundSrvrType"})
				assertFalse(name, out.propertyExists(name));

			// Nobody answers: the call times out.
			in = jmsRequest();
			// A 300 ms timeout keeps the no-answer case short. The error code is
			// PROXY_WS_EXCEPTION, and TimedOut is not passed back.
			in.setProperty("ReceiveTimeout", "300");
			out = OutboundCallExample.call(SERVICE, "QueryById", in);
			assertEquals("PROXY_WS_EXCEPTION", out.getProperty("ErrorCode"));
			assertEquals("No reply was received before the JMS request timed out.", out.getProperty("ErrorMsg"));
			assertFalse(out.propertyExists("TimedOut"));
		} finally {
			broker.stop();
		}
	}

	/**
	 * The JMS inputs: the queue connection factory, and the request and reply queue names.
	 */
	private static SiebelPropertySet jmsRequest() {
		SiebelPropertySet in = request("JMS", "http://127.0.0.1/ws/Account");
		in.setProperty("ConnectionFactory", "QueueConnectionFactory");
		in.setProperty("SendQueue", "SendQueue");
		in.setProperty("ReceiveQueue", "ReceiveQueue");
		return in;
	}
}
