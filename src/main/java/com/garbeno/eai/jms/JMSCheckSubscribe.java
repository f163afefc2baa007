package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

import javax.jms.TopicSubscriber;

/**
 * Check for messages on a subscriber with receive no wait, as a privileged action
 */
class JMSCheckSubscribe implements PrivilegedExceptionAction {

	private TopicSubscriber subscriber=null;
	
	public JMSCheckSubscribe(TopicSubscriber subscriber) {
		this.subscriber = subscriber;
	}
	
	/**
	 * receiveNoWait returns null when no message is available at once; callers treat null as the
	 * subscriber being drained.
	 */
	@Override
	public Object run() throws Exception {
		return subscriber.receiveNoWait();
	}

}
