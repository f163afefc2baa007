/*
 * Runs a JMS server over an IBM MQ queue manager. Each constructor connects at once through
 * initConnection, which creates the session, receiver and sender and registers this object as the
 * receiver's listener. Each text message that arrives is passed to processRequest, and any
 * non-null result is sent to the output queue with its correlation ID set to the incoming message
 * ID. The base processRequest only prints the request and returns null, so nothing is sent until a
 * subclass overrides it. main starts one server from command-line flags and keeps the process
 * alive.
 */
package com.garbeno.integration.mq;

import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.garbeno.integration.ProcessException;
import com.garbeno.integration.ProcessRequest;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

public class SiebelMqBaseServer implements ProcessRequest, MessageListener {
	protected static final String		DEFAULT_INPUT_QUEUE_NAME = "SiebelInputQueue";
	protected static final String		DEFAULT_MESSAGE_QUEUE_NAME = "SiebelQueueManager";
	protected static final String		DEFAULT_OUTPUT_QUEUE_NAME = "SiebelOutputQueue";
	/**
	 * These are static and not final, so a change affects every instance; they are read only when
	 * initConnection builds the output queue URI, so changing them later leaves an existing sender
	 * as it is.
	 */
	protected static int				PERSISTENCE = 1;
	protected static int				PRIORITY = 5;
	protected static int				TARGETCLIENT = 1;
	protected Queue						m_inputQueue;
	/**
	 * Defaults stay in place unless a constructor receives a non-null replacement.
	 */
	protected String					m_inputQueueName = DEFAULT_INPUT_QUEUE_NAME;
	protected Queue						m_outputQueue;
	protected String					m_outputQueueName = DEFAULT_OUTPUT_QUEUE_NAME;
	protected String					m_queueManagerName = DEFAULT_MESSAGE_QUEUE_NAME;
	protected QueueConnection			m_queueConnection;
	protected MQQueueConnectionFactory	m_queueConnectionFactory;
	protected QueueReceiver				m_queueReceiver;
	protected QueueSender				m_queueSender;
	protected QueueSession				m_queueSession;


	// --------------------------------------------------------------
	public SiebelMqBaseServer() throws JMSException {
		super();
		// Connecting inside the constructor means a failure surfaces as a JMSException and no
		// instance is returned.
		initConnection();		
	}

	// --------------------------------------------------------------
	public SiebelMqBaseServer(String queueManagerName, String inBindName) throws JMSException {
		super();
		if (queueManagerName != null) {
			this.m_queueManagerName = queueManagerName;
		}
	
		if (inBindName != null) {
			this.m_inputQueueName = inBindName;
		}
		initConnection();		
	}

	// --------------------------------------------------------------
	public SiebelMqBaseServer(String queueManagerName, String inBindName, String outBindName) throws JMSException {
		super();
		if (queueManagerName != null) {
			this.m_queueManagerName = queueManagerName;
		}
	
		if (inBindName != null) {
			this.m_inputQueueName = inBindName;
		}

		if (outBindName != null) {
			this.m_outputQueueName = outBindName;
		}
		initConnection();		
	}

	// --------------------------------------------------------------
	public void initConnection() throws JMSException {
		String outputQueue = "queue://" + m_queueManagerName + "/" + m_outputQueueName +
				"?persistence=" + PERSISTENCE + "&priority=" + PRIORITY 
				+ "&targetClient=" + TARGETCLIENT;

		m_queueConnectionFactory = new MQQueueConnectionFactory();
		m_queueConnectionFactory.setQueueManager(m_queueManagerName);
		// The connection is created outside the try because, if creation fails, there is nothing
		// yet to close.
		m_queueConnection = m_queueConnectionFactory.createQueueConnection();
		try {
		
		m_queueConnection.start();
		// non-transacted, auto-acknowledge session
		m_queueSession = m_queueConnection.createQueueSession(false, 1);			

		m_inputQueue = m_queueSession.createQueue(m_inputQueueName);
		m_outputQueue = m_queueSession.createQueue(outputQueue);

		m_queueReceiver = m_queueSession.createReceiver(m_inputQueue);
		// The sender must exist before the listener is registered, because onMessage may run as
		// soon as registration completes and replies through it.
		m_queueSender = m_queueSession.createSender(m_outputQueue);
		m_queueReceiver.setMessageListener(this);
		} catch (JMSException ex) {
			// The close error is swallowed so that the original JMSException is the one rethrown.
			try { m_queueConnection.close(); } catch (Exception e) {}
			throw ex;
		}

	}

	// --------------------------------------------------------------
	public void onMessage(Message message) {		
		// Every exception is caught and printed here, so none leaves onMessage; with
		// auto-acknowledge, each delivered message is therefore acknowledged even when processing
		// fails.
		try {
			if (message instanceof TextMessage) {
				try {
					// The input queue is passed as the connection argument so that processRequest
					// can tell which queue the request came from.
					String response = processRequest(m_inputQueue, ((TextMessage)message).getText());
					if (response != null) {
						// Setting the correlation ID to the request's message ID lets a client
						// match this reply to its request.
						sendMessage(message.getJMSMessageID(), response);
					}
				} catch (ProcessException ex) {
					System.out.println("Process Exception : " + ex.getMessage());
				}
			}
			else {
				System.out.println("Process Exception : Invalid message type.");
			}
		} catch (JMSException ex) {
			System.out.println("JMSException :" + ex.getMessage());
		} catch (Exception ex) {
			System.out.println("Exception    :" + ex.getMessage());
		}
	}

	// --------------------------------------------------------------
    public void finalize() {
		// Resources close in reverse order of creation, each in its own try, so a failure or a
		// null field from a failed init does not stop the remaining closes.
		try { m_queueReceiver.close(); } catch (Exception e) {}
		try { m_queueSender.close(); } catch (Exception e) {}
		try { m_queueSession.close(); } catch (Exception e) {}
		try { m_queueConnection.close(); } catch (Exception e) {}
	}

	// --------------------------------------------------------------
	public static void main(String[] args) {
		String qMgrName = null;
        String inName = null;
        String outName = null;
        
		// Each flag is matched without regard to case and takes the next argument as its value
		// through ++i; unrecognised arguments are skipped.
		for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase("-mgr")) {
                qMgrName = args[++i];
            }
            else if (args[i].equalsIgnoreCase("-in")) {
                inName = args[++i];
            }
            else if (args[i].equalsIgnoreCase("-out")) {
                outName = args[++i];
            }
        }
		
		try {
			// Null values keep the defaults. The instance is not stored, because the listener
			// registration keeps it receiving messages.
			new SiebelMqBaseServer(qMgrName, inName, outName);
		} catch (JMSException ex) {
			System.out.println(ex.getMessage());
		}
		
		// Keeps the main thread running so that messages continue to be delivered to the listener.
		while(true) {}
	}

	// --------------------------------------------------------------
	public void sendMessage(String correlationID, String request) throws JMSException {
		TextMessage msg = m_queueSession.createTextMessage(request);
		// A null ID leaves the message's correlation ID unset.
		if (correlationID != null) {
			msg.setJMSCorrelationID(correlationID);
		}
		m_queueSender.send(msg);
	}

	// --------------------------------------------------------------
	public String processRequest(Object connection, String request) throws ProcessException {
		// Returning null means onMessage sends no reply.
		System.out.println("Just received : " + request);
		return null;
	}

	
}

// eof - SiebelMqBaseServer.java
