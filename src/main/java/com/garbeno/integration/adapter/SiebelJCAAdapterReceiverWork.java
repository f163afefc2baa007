/*
 * Runs as a long-lived Work that polls a JMS receive queue for each registered message endpoint
 * and hands every received message to a SiebelJCAAdapterSenderWork. The connection factory, queue
 * name and log file are static, set through SiebelJCAAdapterBase's setters, and shared by all
 * instances. run repeats consumeMessages while m_active is set, and each call makes one pass over
 * the consumer table, receiving one message per consumer and scheduling a sender for it. Endpoint
 * activation and deactivation add and remove consumers under the table's lock, and release or
 * stopPolling clear m_active so the loop ends.
 */
package com.garbeno.integration.adapter;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.jms.JMSBusinessService;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.spi.endpoint.SiebelEndpointConsumer;
import com.garbeno.integration.util.SiebelTrace;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkManager;
import javax.resource.spi.work.WorkRejectedException;

import weblogic.connector.extensions.LongRunning;

@LongRunning public class SiebelJCAAdapterReceiverWork implements Work, Serializable {
	private static String m_conFactory = null;
	private static String m_receiveQueue = null;
	private static String m_logFile = null;

	/**
	 * Volatile so that release or stopPolling, called on another thread, is seen by the polling
	 * thread, which checks the flag before each pass and before each consumer.
	 */
	private volatile boolean m_active = false;
	/**
	 * Keyed by MessageEndpointFactory, so there is at most one consumer per factory, and adding
	 * again with the same factory replaces the earlier consumer.
	 */
	private transient Hashtable m_endpointConsumers = null;
	protected transient WorkManager m_workManager=null;
	
	public SiebelJCAAdapterReceiverWork(WorkManager workMgr) {
		m_active = true;
		m_workManager = workMgr;
		m_endpointConsumers = new Hashtable();
	}
	
	public static void setReceiveQueue(String receiveQueue) {
		m_receiveQueue = receiveQueue;
	}

	public static void setConFactory(String conFactory) {
		m_conFactory = conFactory;
	}

	public static void setLogFile(String logFile) {
		m_logFile = logFile;
	}

	public void release() {
		m_active = false;
	}

	public void run() {
		SiebelTrace.getInstance().trace(null,
            3, "SiebelJCAAdapterReceiverWork.run",
            "Consuming messages");

		// consumeMessages returns after one pass over the consumers, so each iteration here takes
		// a fresh enumeration and picks up consumers added since the last pass; an exception is
		// traced and polling goes on.
		while(m_active) {
			try {
				consumeMessages();
			} catch (Exception e) {
				SiebelTrace.getInstance().trace(null,
					0, "SiebelJCAAdapterReceiverWork.run", e.getMessage());
			}
		}
	}

	// Receives one message per registered endpoint consumer and hands it to a sender work
	private void consumeMessages() {	
		SiebelPropertySet param = null;
		SiebelPropertySet retval = null;
        JMSBusinessService bizSvc = null;
		SiebelEndpointConsumer consumer = null;

		// The enumeration is read one element at a time under the table's lock, so adds and
		// removes from other threads do not interleave with hasMoreElements and nextElement.
		Enumeration enumeration = m_endpointConsumers.elements();
		while(m_active) {

			synchronized(m_endpointConsumers) {
				if (!m_active || !enumeration.hasMoreElements())
					return;
				else
					consumer = (SiebelEndpointConsumer) enumeration.nextElement();
			}
			
			try {
				param = new SiebelPropertySet();
                bizSvc = new com.garbeno.eai.jms.JMSBusinessService(m_logFile, SiebelTrace.getInstance().getLogLevel());
				retval = new SiebelPropertySet();

				param.setProperty("ConnectionFactory", m_conFactory);
				param.setProperty("ReceiveQueue", m_receiveQueue);
				param.setProperty("JMSType", "ObjectMessage"); 
				param.setProperty("JMSConnector", "true"); 
				param.setProperty("ReceiveTimeout", "0");

					SiebelTrace.getInstance().trace(null, 3,"SiebelJCAAdapterReceiverWork.consumeMessages ",
						"Receiving message from : m_receiveQueue");

				bizSvc.doInvokeMethod("Receive", param, retval);

					SiebelTrace.getInstance().trace(null, 5, "SiebelJCAAdapterReceiverWork.consumeMessages ",
						"Received message : " + retval.toString());

				// The received property set is wrapped as a record on the consumer before
				// scheduling, and the sender work built from that consumer delivers it.
				consumer.setSiebelMessage(new SiebelPropertySetRecord(retval)); 

				scheduleJCAAdapterSender(consumer);
			} catch (Exception mdbex) {
          		SiebelTrace.getInstance().trace(null, 1, "SiebelJCAAdapterReceiverWork.consumeMessages ",
              		mdbex.getMessage());
			}
		}
	}
	
	private void scheduleJCAAdapterSender(SiebelEndpointConsumer consumer) throws Exception {
		SiebelJCAAdapterSenderWork sender = null;

		// Rejected or failed scheduling is traced, and the sender work then runs in this thread, so
		// the message taken off the queue is still delivered.
		try {
			sender = new SiebelJCAAdapterSenderWork(consumer);
				SiebelTrace.getInstance().trace(null, 3, "SiebelJCAAdapterReceiverWork.scheduleJCAAdapterSender ", 
					"scheduling sender work");
			m_workManager.scheduleWork(sender);
		} catch (WorkRejectedException wre) {
	        SiebelTrace.getInstance().trace(null,
					1, "SiebelJCAAdapterReceiverWork.scheduleJCAAdapterSender ",
						"Unable to schedule work : "+ wre.getMessage());
			sender.run();
		} catch(Exception e) {
	        SiebelTrace.getInstance().trace(null,
				1, "SiebelJCAAdapterReceiverWork.scheduleJCAAdapterSender ",
					e.getMessage());
			sender.run();
		}
	}

	public void stopPolling() {
		// Remove all the endpoints
		removeAllEndpointConsumers();

		m_active = false;
	}

	public void addEndpointConsumer(MessageEndpointFactory factory,
		SiebelEndpointConsumer consumer) {

		synchronized(m_endpointConsumers) {
			m_endpointConsumers.put(factory, consumer);
		}
	}

	public void removeEndpointConsumer(MessageEndpointFactory factory) {
		 synchronized(m_endpointConsumers) {
		     m_endpointConsumers.remove(factory);
		 }
	}

	private void removeAllEndpointConsumers() {
		 synchronized(m_endpointConsumers) {
		     Enumeration enum2 = m_endpointConsumers.keys();
	
		     if(enum2 != null) {
			     while(enum2.hasMoreElements()) {
				     try {
					     m_endpointConsumers.remove(enum2.nextElement());
				     } catch(Exception e) {
						SiebelTrace.getInstance().trace(null,
							1,
							"SiebelJCAAdapterReceiverWork.removeAllEndpointConsumers ",
							"Unable to remove endpoint consumer : "+ e.getMessage());
				     }
			     }
		     }
		 }

		 // After the entries are removed the table itself is dropped; SiebelJCAAdapterBase.stop
		 // sets its reference to this work to null right after calling stopPolling.
		 m_endpointConsumers = null;
	}
}
