/*
 * Stand-in for the message-queue product's JMS queue connection factory, which cannot be had here:
 * an ActiveMQ 5.18 connection factory. The queue manager names an in-process broker
 * (vm://<queue manager>, in memory) that every factory set to that queue manager shares, or, when the
 * system property mq.broker.url is set (e.g. tcp://127.0.0.1:61616), the broker it names.
 */
package com.ibm.mq.jms;

import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;

public class MQQueueConnectionFactory extends ActiveMQConnectionFactory {
	public void setQueueManager(String queueManager) throws JMSException {
		setBrokerURL(System.getProperty("mq.broker.url", "vm://" + queueManager + "?broker.persistent=false&broker.useJmx=false"));
	}
}
