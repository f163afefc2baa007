package com.garbeno.integration.mq;

import com.garbeno.integration.ProcessException;
import com.ibm.mq.jms.MQQueueConnectionFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.broker.BrokerService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The MQ server (job 7) on the message-queue stand-in: a subclass answers each text request of
 * the input queue on the output queue, which the server names in the product's URI form
 * (queue://manager/queue?options) and ActiveMQ keeps as the queue "queue://manager/queue".
 */
public class SiebelMqBaseServerTest {

	/** A user's server: answers an order with its line count, refuses an empty one. */
	static class OrderServer extends SiebelMqBaseServer {
		OrderServer(String manager, String in, String out) throws JMSException {
			super(manager, in, out);
		}

		public String processRequest(Object queue, String request) throws ProcessException {
			if (request.isEmpty())
				throw new ProcessException("empty order", ProcessException.REQUEST_FAILED);
			return "Order of " + request.split("\n").length + " line(s): accepted";
		}
	}

	private QueueConnection client;
	private QueueSession session;

	@Before
	public void connect() throws Exception {
		MQQueueConnectionFactory factory = new MQQueueConnectionFactory();
		factory.setQueueManager("QM_TEST");
		client = factory.createQueueConnection();
		client.start();
		session = client.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
	}

	@After
	public void disconnect() throws Exception {
		client.close();
		BrokerService broker = BrokerRegistry.getInstance().lookup("QM_TEST");
		if (broker != null) broker.stop();
	}

	private String send(String queue, String text) throws JMSException {
		TextMessage request = session.createTextMessage(text);
		session.createSender(session.createQueue(queue)).send(request);
		return request.getJMSMessageID();
	}

	@Test(timeout = 60000)
	public void aTextRequestIsAnsweredOnTheOutputQueue() throws Exception {
		OrderServer server = new OrderServer("QM_TEST", "ORDERS.IN", "ORDERS.OUT");
		try {
			QueueReceiver replies = session.createReceiver(session.createQueue("queue://QM_TEST/ORDERS.OUT"));
			String id = send("ORDERS.IN", "pen\nbook");
			TextMessage reply = (TextMessage) replies.receive(10000);
			assertEquals("Order of 2 line(s): accepted", reply.getText());
			assertEquals(id, reply.getJMSCorrelationID());
		} finally {
			server.finalize();
		}
	}

	/**
	 * Only text requests that processRequest answers get a reply: a bytes message and a refused
	 * request are skipped and the server goes on; the base class's own processRequest prints the
	 * request and answers nothing.
	 */
	@Test(timeout = 60000)
	public void requestsWithoutAnAnswerGetNoReply() throws Exception {
		OrderServer server = new OrderServer("QM_TEST", "ORDERS.IN", "ORDERS.OUT");
		SiebelMqBaseServer base = new SiebelMqBaseServer("QM_TEST", "BASE.IN");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			QueueReceiver replies = session.createReceiver(session.createQueue("queue://QM_TEST/ORDERS.OUT"));
			BytesMessage bytes = session.createBytesMessage();
			bytes.writeBytes("pen".getBytes());
			session.createSender(session.createQueue("ORDERS.IN")).send(bytes);
			send("ORDERS.IN", "");
			String id = send("ORDERS.IN", "book");
			TextMessage reply = (TextMessage) replies.receive(10000);
			assertEquals(id, reply.getJMSCorrelationID());
			assertNull(replies.receive(500));

			send("BASE.IN", "hello");
			QueueReceiver baseReplies = session.createReceiver(session.createQueue("queue://QM_TEST/SiebelOutputQueue"));
			assertNull(baseReplies.receive(1000));
			String log = printed.toString();
			assertTrue(log, log.contains("Process Exception : Invalid message type."));
			assertTrue(log, log.contains("Process Exception : empty order"));
			assertTrue(log, log.contains("Just received : hello"));
		} finally {
			System.setOut(out);
			server.finalize();
			base.finalize();
		}
	}
}
