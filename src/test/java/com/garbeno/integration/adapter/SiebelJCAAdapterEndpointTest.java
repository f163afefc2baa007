package com.garbeno.integration.adapter;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.jms.JMSBusinessService;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.spi.SiebelActivationSpec;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.Context;
import javax.resource.ResourceException;
import javax.resource.cci.MessageListener;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkRejectedException;
import javax.transaction.xa.XAResource;

import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.broker.BrokerService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The inbound endpoint (job 4): the adapter, started by a container, receives each message of
 * its receive queue (the shipped jndi.properties: in-process ActiveMQ broker "localhost"),
 * hands it to a message endpoint the container creates, and sends the endpoint's reply to its
 * send queue, where the sender, which called the JMS business service's SendReceive as the
 * JMS connector, finds it by its correlation id.
 */
public class SiebelJCAAdapterEndpointTest {

	/** The container's part for a message-driven bean: each endpoint a proxy around the bean. */
	static class ExampleEndpointFactory implements MessageEndpointFactory, InvocationHandler {
		final List<String> delivered = new CopyOnWriteArrayList<String>();

		public MessageEndpoint createEndpoint(XAResource xa) {
			return (MessageEndpoint) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { MessageEndpoint.class, MessageListener.class }, this);
		}
		public MessageEndpoint createEndpoint(XAResource xa, long timeout) { return createEndpoint(xa); }
		public boolean isDeliveryTransacted(Method method) { return false; }
		public String getActivationName() { return "OrderBean"; }
		public Class<?> getEndpointClass() { return MessageListener.class; }

		/** onMessage is the bean's: it answers an order with its total; the other calls do nothing. */
		public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
			if (!method.getName().equals("onMessage"))
				return null;
			SiebelPropertySet order = (SiebelPropertySet) args[0];
			delivered.add(String.valueOf(order.getValue()));
			if ("fail".equals(order.getValue()))
				throw new ResourceException("order refused");
			SiebelPropertySetRecord reply = new SiebelPropertySetRecord();
			reply.setType("OrderReply");
			reply.setValue("Order " + order.getValue());
			reply.setProperty("Total", String.valueOf(Integer.parseInt(order.getProperty("Quantity"))
					* Integer.parseInt(order.getProperty("Price"))));
			return reply;
		}
	}

	private BrokerService broker;
	private SiebelJCAAdapterBaseTest.ExampleContainer container;
	private SiebelJCAAdapterBase adapter;
	private ExampleEndpointFactory endpoints;

	@Before
	public void deploy() throws Exception {
		BrokerService left = BrokerRegistry.getInstance().lookup("localhost");
		if (left != null) left.stop();
		broker = new BrokerService();
		broker.setBrokerName("localhost");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.start();

		container = new SiebelJCAAdapterBaseTest.ExampleContainer();
		newAdapter();
		adapter.start(container);
		endpoints = new ExampleEndpointFactory();
		adapter.endpointActivation(endpoints, new SiebelActivationSpec());
	}

	private void newAdapter() {
		adapter = new SiebelJCAAdapterBase();
		adapter.setQueueConnectionFactory("QueueConnectionFactory");
		adapter.setReceiveQueue("ReceiveQueue");
		adapter.setSendQueue("SendQueue");
	}

	@After
	public void undeploy() throws Exception {
		try {
			adapter.endpointDeactivation(endpoints, null);
			assertTrue("works ended", container.undeploy(adapter));
		} finally {
			broker.stop();
		}
	}

	private static SiebelPropertySet order(String item, String quantity, String price) {
		SiebelPropertySet in = new SiebelPropertySet();
		in.setValue(item);
		in.setProperty("Quantity", quantity);
		in.setProperty("Price", price);
		in.setProperty("ConnectionFactory", "QueueConnectionFactory");
		in.setProperty("JMSType", "ObjectMessage");
		in.setProperty("JMSConnector", "true");
		return in;
	}

	/** The connector's caller: sends to the adapter's receive queue and waits for the answer. */
	private static SiebelPropertySet sendReceive(SiebelPropertySet in, String timeout) throws Exception {
		in.setProperty("SendQueue", "ReceiveQueue");
		in.setProperty("ReceiveQueue", "SendQueue");
		in.setProperty("ReceiveTimeout", timeout);
		SiebelPropertySet out = new SiebelPropertySet();
		new JMSBusinessService().doInvokeMethod("SendReceive", in, out);
		return out;
	}

	@Test(timeout = 60000)
	public void aMessageOnTheReceiveQueueIsAnsweredOnTheSendQueue() throws Exception {
		SiebelPropertySet out = sendReceive(order("book", "3", "12"), "10000");
		assertEquals("false", out.getProperty("TimedOut"));
		assertEquals("OrderReply", out.getType());
		assertEquals("Order book", out.getValue());
		assertEquals("36", out.getProperty("Total"));
		assertTrue(endpoints.delivered.contains("book"));
	}

	/** A bean that fails sends no reply, and the adapter goes on with the next message. */
	@Test(timeout = 60000)
	public void aFailedDeliveryIsNotAnswered() throws Exception {
		assertEquals("true", sendReceive(order("fail", "1", "1"), "1500").getProperty("TimedOut"));
		assertTrue(endpoints.delivered.contains("fail"));
		assertEquals("14", sendReceive(order("pen", "7", "2"), "10000").getProperty("Total"));
	}

	/** With two beans activated, the receiver hands the messages to each in turn. */
	@Test(timeout = 60000)
	public void twoEndpointsTakeTheMessagesInTurn() throws Exception {
		ExampleEndpointFactory second = new ExampleEndpointFactory();
		adapter.endpointActivation(second, new SiebelActivationSpec());
		try {
			endpoints.delivered.clear();
			assertEquals("Order a", sendReceive(order("a", "1", "1"), "10000").getValue());
			assertEquals("Order b", sendReceive(order("b", "1", "1"), "10000").getValue());
			// the empty messages the activations sent are delivered too
			endpoints.delivered.removeAll(Collections.singleton(""));
			second.delivered.removeAll(Collections.singleton(""));
			assertEquals(1, endpoints.delivered.size());
			assertEquals(1, second.delivered.size());
		} finally {
			adapter.endpointDeactivation(second, null);
		}
	}

	/** The queues could not be looked up when the adapter started, only when the bean was activated. */
	@Test(timeout = 60000)
	public void aBeanActivatedAfterTheQueuesResolveIsServed() throws Exception {
		adapter.endpointDeactivation(endpoints, null);
		assertTrue(container.undeploy(adapter));
		container = new SiebelJCAAdapterBaseTest.ExampleContainer();
		newAdapter();
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "naming.not.yet.Deployed");
		try {
			adapter.start(container);
		} finally {
			System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
		}
		endpoints = new ExampleEndpointFactory();
		adapter.endpointActivation(endpoints, new SiebelActivationSpec());
		assertEquals("Order late", sendReceive(order("late", "1", "1"), "10000").getValue());
	}

	/** A work manager that refuses the sender works: the receiver delivers the message itself. */
	@Test(timeout = 60000)
	public void aMessageWhoseSenderWorkIsRefusedIsStillAnswered() throws Exception {
		adapter.endpointDeactivation(endpoints, null);
		assertTrue(container.undeploy(adapter));
		container = new SiebelJCAAdapterBaseTest.ExampleContainer() {
			@Override
			public void scheduleWork(Work work) throws WorkException {
				if (work instanceof SiebelJCAAdapterSenderWork)
					throw new WorkRejectedException("no thread free");
				super.scheduleWork(work);
			}
		};
		newAdapter();
		adapter.start(container);
		endpoints = new ExampleEndpointFactory();
		adapter.endpointActivation(endpoints, new SiebelActivationSpec());
		assertEquals("12", sendReceive(order("cup", "3", "4"), "10000").getProperty("Total"));
	}
}
