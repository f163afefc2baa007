/*
 * Takes at most one message from a queue without blocking, as a PrivilegedExceptionAction; run
 * creates a receiver, returns the message or null when none is immediately available, and closes
 * the receiver in finally.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;

class JMSReceiveNoWait implements PrivilegedExceptionAction
{
	private QueueSession session;
	private Queue queue;

	public JMSReceiveNoWait()
	{
	}

	public JMSReceiveNoWait(QueueSession s, Queue q)
	{
		session = s;
		queue = q;
	}

	public Object run()
	throws Exception
	{
		QueueReceiver qreceiver = null;

		try
		{
			qreceiver = session.createReceiver(queue);
			return qreceiver.receiveNoWait();
		}
		finally
		{
			if (qreceiver != null)
				qreceiver.close();
		}
	}
}
