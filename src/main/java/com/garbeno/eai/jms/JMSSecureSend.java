/*
 * Wraps a JMSBusinessService send as a PrivilegedExceptionAction; run forwards the stored
 * properties and returns the send result.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

class JMSSecureSend implements PrivilegedExceptionAction
{
	private JMSBusinessService jmsSvc = null;
	private SiebelJMSProperties inputPS = null;

	public JMSSecureSend(JMSBusinessService jms,
		SiebelJMSProperties in)
	{
		jmsSvc = jms;
		inputPS = in;
	}

	public Object run()
		throws Exception
	{
		return jmsSvc.send(inputPS);
	}
}
