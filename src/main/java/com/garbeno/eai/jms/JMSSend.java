/*
 * Sends one message to a queue as a PrivilegedExceptionAction for use under a security context;
 * run creates a sender from the stored session, sends, closes the sender in finally even when send
 * throws, and returns null.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

class JMSSend implements PrivilegedExceptionAction
{
	private QueueSession session;
	private javax.jms.Queue queue;
	private javax.jms.Message msg;

	public JMSSend (QueueSession s, javax.jms.Queue q, Message m)
	{
		session = s;
		queue = q;
		msg = m;
	}

	public Object run()
	throws Exception
	{
		QueueSender qsender = session.createSender(queue);
		try
		{
			qsender.send(msg);
		}
		finally
		{
			qsender.close();
		}
		return null;
	}
}
