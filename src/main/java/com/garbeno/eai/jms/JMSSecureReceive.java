/*
 * Wraps a JMSBusinessService receive as a PrivilegedExceptionAction; run forwards the stored
 * properties and correlation ID and returns whatever receive yields.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

class JMSSecureReceive implements PrivilegedExceptionAction
{
	private JMSBusinessService jmsSvc = null;
	private SiebelJMSProperties inputPS = null;
	private String correlationID = null;

	public JMSSecureReceive(JMSBusinessService jms,
		SiebelJMSProperties in,
		String corrID)
	{
		jmsSvc = jms;
		inputPS = in;
		correlationID = corrID;
	}

	public Object run()
		throws Exception
	{
		return jmsSvc.receive(inputPS,correlationID);
	}
}
