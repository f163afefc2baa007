/*
 * Wraps session.createDurableSubscriber(topic, subscriberName) as a PrivilegedExceptionAction so a
 * caller such as SiebelJNDISecurityContext.runAs can run it; run returns the new subscriber as an
 * Object for the caller to cast.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

import javax.jms.Topic;
import javax.jms.TopicSession;

/**
 * Helper to create a durable subscriber as a privileged action
 */
class JMSCreateDurableSubscriber implements PrivilegedExceptionAction {

	private TopicSession session=null;
	private Topic topic=null;
	private String subscriberName=null;
	
	public JMSCreateDurableSubscriber(TopicSession session, Topic topic, String subscriberName) {
		this.session = session;
		this.topic = topic;
		this.subscriberName = subscriberName;
	}
	
	@Override
	public Object run() throws Exception {
		return session.createDurableSubscriber(topic, subscriberName);
	}
		

}
