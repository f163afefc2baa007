package com.garbeno.integration.adapter;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.jms.JMSBusinessService;
import com.garbeno.integration.jca.spi.endpoint.SiebelEndpointConsumer;
import com.garbeno.integration.util.SiebelTrace;

import javax.resource.cci.Record;
import javax.resource.spi.work.Work;

/**
 * Delivers the message the receiver work stored on a consumer to its endpoint and sends the
 * endpoint's reply, as an ObjectMessage carrying the reply property set, to the send queue. The
 * static configuration is shared like the receiver's.
 */
public class SiebelJCAAdapterSenderWork implements Work {
	private static String m_conFactory = null;
	private static String m_sendQueue = null;
	private static String m_logFile = null;

	private SiebelEndpointConsumer m_consumer = null;
	private Record m_message = null;

	/** Takes the consumer's message now, before the receiver stores the next one on it. */
	public SiebelJCAAdapterSenderWork(SiebelEndpointConsumer consumer) {
		m_consumer = consumer;
		m_message = consumer.getSiebelMessage();
	}

	public static void setConFactory(String conFactory) {
		m_conFactory = conFactory;
	}

	public static void setSendQueue(String sendQueue) {
		m_sendQueue = sendQueue;
	}

	public static void setLogFile(String logFile) {
		m_logFile = logFile;
	}

	public void release() {
	}

	public void run() {
		try {
			Record message = m_message;
			Record reply = m_consumer.deliverMessage(message);
			// A null reply sends nothing; a failed endpoint throws and is traced below
			if (reply == null)
				return;

			SiebelPropertySet param = ((SiebelPropertySet) reply).copy();
			// The reply answers the request's correlation id unless the endpoint set its own
			String correlationId = (message == null) ? null : ((SiebelPropertySet) message).getProperty("JMSCorrelationID");
			if (param.getProperty("JMSCorrelationID") == null && correlationId != null)
				param.setProperty("JMSCorrelationID", correlationId);
			param.setProperty("ConnectionFactory", m_conFactory);
			param.setProperty("SendQueue", m_sendQueue);
			param.setProperty("JMSType", "ObjectMessage");
			param.setProperty("JMSConnector", "true");

			SiebelTrace.getInstance().trace(null, 3, "SiebelJCAAdapterSenderWork.run",
				"Sending reply to : " + m_sendQueue);
			new JMSBusinessService(m_logFile, SiebelTrace.getInstance().getLogLevel())
				.doInvokeMethod("Send", param, new SiebelPropertySet());
		} catch (Exception e) {
			SiebelTrace.getInstance().trace(null, 1, "SiebelJCAAdapterSenderWork.run", e.getMessage());
		}
	}
}
