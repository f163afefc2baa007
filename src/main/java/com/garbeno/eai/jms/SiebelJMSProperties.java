/*
 * Gives typed, defaulted access to the JMS settings held in a SiebelPropertySet, keeping the
 * caller's set itself. Several accessors treat a null or empty value as unset and substitute a
 * default or null. The numeric ones parse the text and throw SiebelJMSException with
 * INVALID_ARGUMENT on bad input. Two methods write back into the shared set: replyTo(String), and
 * hasDistributedDestinations, which strips a prefix from the queue names, so later reads see the
 * changed values. Properties whose names carry a SIEBEL_JMS: prefix are collected separately, and
 * log() writes the connection settings with passwords masked.
 */
package com.garbeno.eai.jms;

import com.garbeno.data.SiebelPropertySet;

import java.util.Enumeration;
import java.util.HashMap;

public class SiebelJMSProperties {
	/**
	 * Property names looked up in the wrapped set by the accessor methods below.
	 */
	public static final String RECEIVER = "Receiver";
	public static final String PRIORITY = "JMSPriority";
	public static final String CONNECTION_USERNAME = "ConnectionUsername";
	public static final String CONNECTION_PASSWORD = "ConnectionPassword";
	public static final String COMMIT_TRANSACTION = "CommitTransaction";
	public static final String RECEIVE_TIMEOUT = "ReceiveTimeout";
	public static final String SUBSCRIBER_IDENTIFIER = "SubscriberIdentifier";
	public static final String SEND_QUEUE = "SendQueue";
	public static final String RECEIVE_QUEUE = "ReceiveQueue";
	public static final String JMS_TYPE = "JMSType";
	public static final String TOPIC = "Topic";
	public static final String DELIVERY_MODE = "JMSDeliveryMode";
	public static final String CORRELATION_ID = "JMSCorrelationID";
	public static final String EXPIRATION = "JMSExpiration";
	public static final String CONNECTION_FACTORY = "ConnectionFactory";
	public static final String JMS_CONNECTOR = "JMSConnector";
	public static final String SEND_USERNAME = "SendUsername";
	public static final String SEND_PASSWORD = "SendPassword";
	public static final String RECEIVE_USERNAME = "ReceiveUsername";
	public static final String RECEIVE_PASSWORD = "ReceivePassword";
	public static final String TOPIC_USERNAME = "TopicUsername";
	public static final String TOPIC_PASSWORD = "TopicPassword";
	public static final String REPLY_TO = "JMSReplyTo";
	public static final String DISABLE_JNDI_OBJECT_CACHE = "DisableJNDIObjectCache";
	public static final String ENABLE_JNDI_OBJECT_CACHE = "EnableJNDIObjectCache";	
	public static final String JMS_JNDI_ENCRYPTION_CHECK = "JNDIEncryptionCheck";
	public static final String JMS_JNDI_ENCRYPTION_SEED = "JNDIEncryptionSeed";
	
	/**
	 * The set passed to the constructor; writes made by this class are visible to anyone else
	 * holding it.
	 */
	private SiebelPropertySet propSet;
	
	public SiebelJMSProperties(SiebelPropertySet ps) {
		propSet = ps;
	}
	
	public String sendQueue() {
		return propSet.getProperty(SEND_QUEUE);
	}

	public String subscriberIdentifier() {
		return propSet.getProperty(SUBSCRIBER_IDENTIFIER);
	}

	public String topic() {
		return propSet.getProperty(TOPIC);
	}

	/**
	 * Only a case-insensitive "true" yields true; absent, empty or any other text gives false.
	 */
	public boolean isJMSConnector() {
		String value = propSet.getProperty(JMS_CONNECTOR);
		if (value != null && !value.equals(""))
			return value.equalsIgnoreCase("true");
		return false;
	}
	
	/**
	 * Copies each property whose name begins with SIEBEL_JMS: into the map under the name minus
	 * those 11 characters, e.g. SIEBEL_JMS:Region=EU becomes Region=EU.
	 */
	public HashMap getMessageProperties() {
		HashMap map = new HashMap();
		for (Enumeration e = propSet.getPropertyNames();e.hasMoreElements();) {
		    // A name that is not a String leaves key empty, so the prefix test below skips it
		    // instead of failing the whole loop.
		    String key = "";
		    try {
				key = (String)e.nextElement();
			} catch (ClassCastException ex) {}
			
		    if ( key.startsWith("SIEBEL_JMS:")) {
		    	map.put(key.substring(11),propSet.getProperty(key));
		    }
		}
		return map;
	}	
	
	public String receiveQueue() {
		return propSet.getProperty(RECEIVE_QUEUE);
	}

	/**
	 * Defaults to true when unset; any non-empty value other than true (ignoring case) gives
	 * false.
	 */
	public boolean commitTransaction() {
		String val = propSet.getProperty(COMMIT_TRANSACTION);
		if (val != null && !val.equals(""))
			return val.equalsIgnoreCase("true");
		else
			return true;
	}

	/**
	 * Each queue name starting with distDest: (any case) loses those 9 characters in the property
	 * set itself, e.g. distDest:OrdersQ becomes OrdersQ. The method reports whether either queue
	 * had the prefix. Because the prefix is gone afterwards, a second call returns false, so
	 * callers must keep the first result.
	 */
	public boolean hasDistributedDestinations() {
		boolean distributed = false;
		String queue = sendQueue();
		if (queue != null && startsWithIgnoreCase(queue, "distDest:")) {
			propSet.setProperty(SEND_QUEUE, queue.substring(9));
			distributed = true;
		}

		queue = receiveQueue();
		if (queue != null && startsWithIgnoreCase(queue, "distDest:")) {
			propSet.setProperty(RECEIVE_QUEUE, queue.substring(9));
			distributed = true;
		}
		return distributed;
	}
	
	/**
	 * The length check keeps substring from throwing when s1 is shorter than the prefix.
	 */
	private boolean startsWithIgnoreCase(String s1, String s2) {
		if (s1 == null || s2 == null || s1.length() < s2.length())
			return false;
		String sub = s1.substring(0,s2.length());
		return sub.equalsIgnoreCase(s2);
	}
	
	public boolean isStringValue() { return propSet.isStringValue(); }
	public String getValue() { return propSet.getValue(); }
	public SiebelPropertySet getPropertySet() { return propSet; }
	public boolean isFileRef() { return propSet.isFileRef(); }
	public String getFileRef() { return propSet.getFileRef(); }
	public byte[] getByteValue() { return propSet.getByteValue(); }

	public String jmsType() {
		String val = propSet.getProperty(JMS_TYPE);
		if (val != null && !val.equals(""))
			return val;
		else
			return "SiebelJMSMessage";
	}

	/**
	 * Maps the text to the JMS numeric modes; unset means 2 (persistent), and any other text
	 * throws INVALID_ARGUMENT instead of falling back to the default.
	 */
	public int deliveryMode() throws SiebelJMSException {
		String val = propSet.getProperty(DELIVERY_MODE);
		if (val != null && !val.equals("")) {
			// 2 = persistent, 1 = non-persistent delivery
			if (val.equalsIgnoreCase("PERSISTENT"))
				return 2;
			else if (val.equalsIgnoreCase("NON_PERSISTENT"))
				return 1;
			else
				throw new SiebelJMSException(SiebelJMSException.INVALID_ARGUMENT,
					"JMSDeliveryMode must be either PERSISTENT or NON_PERSISTENT");
		} else
			return 2;
	}

	/**
	 * Unset gives 4; any parsable integer is returned without a range check.
	 */
	public int priority() throws SiebelJMSException {
		String val = propSet.getProperty(PRIORITY);
		if (val != null && !val.equals("")) {
			try {
				return Integer.parseInt(val);
			} catch (NumberFormatException e) {
				throw new SiebelJMSException(SiebelJMSException.INVALID_ARGUMENT,
					"JMSPriority must be an integer.");
			}
		} else
			return 4;
	}

	public String correlationID() {
		String val = propSet.getProperty(CORRELATION_ID);
		if (val != null && !val.equals(""))
			return val;
		else
			return null;
	}

	public String replyTo() {
		String val = propSet.getProperty(REPLY_TO);
		if (val != null && !val.equals(""))
			return val;
		else
			return null;
	}

	/**
	 * Null or empty is ignored, leaving any existing JMSReplyTo value in place.
	 */
	public void replyTo(String value) {
		if (value == null || value.equals(""))
			return;
		propSet.setProperty(REPLY_TO, value);
	}

	/**
	 * Parsed as an int and then widened, so values outside the int range such as 3000000000 throw
	 * INVALID_ARGUMENT; unset gives 0.
	 */
	public long expiration() throws SiebelJMSException {
		String val = propSet.getProperty(EXPIRATION);
		if (val != null && !val.equals("")) {
			try {
				return (long)Integer.parseInt(val);
			} catch (NumberFormatException e) {
				throw new SiebelJMSException(SiebelJMSException.INVALID_ARGUMENT,
					"JMSExpiration must be an integer.");
			}
		} else
			return 0L;				
	}

	/**
	 * Unset gives 3000; as with expiration, the value must fit in an int.
	 */
	public long receiveTimeout() throws SiebelJMSException {
		String val = propSet.getProperty(RECEIVE_TIMEOUT);
		if (val != null && !val.equals("")) {
			try {
				return (long)Integer.parseInt(val);
			} catch (NumberFormatException e) {
				throw new SiebelJMSException(SiebelJMSException.INVALID_ARGUMENT,
					"ReceiveTimeout must be an integer.");
			}
		} else {
			return 3000;
		}				
	}	
	
	public String connectionFactory() {
		String val = propSet.getProperty(CONNECTION_FACTORY);
		if (val != null && !val.equals(""))
			return val;
		else
			return null;
	}

	public String connectionUsername() {
		return propSet.getProperty(CONNECTION_USERNAME);
	}

	public String connectionPassword() {
		return propSet.getProperty(CONNECTION_PASSWORD);
	}
	
	public String sendUsername() {
		return propSet.getProperty(SEND_USERNAME);
	}

	public String sendPassword() {
		return propSet.getProperty(SEND_PASSWORD);
	}
	
	public String receiveUsername() {
		return propSet.getProperty(RECEIVE_USERNAME);
	}

	public String receivePassword() {
		return propSet.getProperty(RECEIVE_PASSWORD);
	}

	public String topicUsername() {
		return propSet.getProperty(TOPIC_USERNAME);
	}

	public String topicPassword() {
		return propSet.getProperty(TOPIC_PASSWORD);
	}
	public String disableJNDIObjectCaching() {
		return propSet.getProperty(DISABLE_JNDI_OBJECT_CACHE);
	}	
	public String enableJNDIObjectCaching() {
		return propSet.getProperty(ENABLE_JNDI_OBJECT_CACHE);
	}	
	public String jndiEncryptionCheck() {
		return propSet.getProperty(JMS_JNDI_ENCRYPTION_CHECK);
	}
	public String jndiEncryptionSeed() {
		return propSet.getProperty(JMS_JNDI_ENCRYPTION_SEED);
	}
	
	public boolean isReceiver() {
		String val = propSet.getProperty(RECEIVER);
		if (val != null && !val.equals(""))
			return val.equalsIgnoreCase("true");
		else
			return false;
	}
	
	/**
	 * Writes each setting at level 4 and skips unset ones, except the connection factory, which is
	 * always written and shows null when absent; password values are replaced with *.
	 */
	public void log() {
		SiebelJMSLogger.log(4, null, ">ConnectionFactory=" + connectionFactory());

		if (connectionUsername() != null)
			SiebelJMSLogger.log(4, null, ">ConnectionUsername=" + connectionUsername());
		
		if (connectionPassword() != null)
			SiebelJMSLogger.log(4, null, ">ConnectionPassword=*");
		
		if (sendQueue() != null)
			SiebelJMSLogger.log(4, null, ">SendQueue=" + sendQueue());
		
		if (sendUsername() != null)
			SiebelJMSLogger.log(4, null, ">SendUsername=" + sendUsername());
		
		if (sendPassword() != null)
			SiebelJMSLogger.log(4, null, ">SendPassword=*");
		
		if (receiveQueue() != null)
			SiebelJMSLogger.log(4, null, ">ReceiveQueue=" + receiveQueue());
		
		if (receiveUsername() != null)
			SiebelJMSLogger.log(4, null, ">ReceiveUsername=" + receiveUsername());
		
		if (receivePassword() != null)
			SiebelJMSLogger.log(4, null, ">ReceivePassword=*");
		
		if (topic() != null)
			SiebelJMSLogger.log(4, null, ">Topic=" + topic());
		
		if (topicUsername() != null)
			SiebelJMSLogger.log(4, null, ">TopicUsername=" + topicUsername());
		
		if (topicPassword() != null)
			SiebelJMSLogger.log(4, null, ">TopicPassword=*");
	}
}
