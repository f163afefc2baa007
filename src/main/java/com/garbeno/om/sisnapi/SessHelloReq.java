package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* SessHelloReq encapsulates SISNAPI request in SessionMgr for sesshello transaction.
* It follows the framework of Request within SISNAPI. SessHelloReq comtains the following
* information besides the information carried by Request:
*
* m_version, m_timeout
*
*/
public class SessHelloReq extends Request
{
	public int getVersion()
		{ return m_version; }
	public void setVersion(int version)
		{ m_version = version; }

	public int getTimeout()
		{ return m_timeout; }
	public void setTimeout(int timeout)
		{ m_timeout = timeout; }

	/**
	 * Type 1101 is set here so startRequest accepts it.
	 */
	public SessHelloReq(int version, int timeout)
		throws CSSException {
		m_version = version;
		m_timeout = timeout;
		setRequestType( 1101 );
	}
	/**
	 * Version and timeout follow the four Request ints. Setters called after this do not change
	 * bytes already written.
	 */
	public void startRequest() throws CSSException {
		super.startRequest();
		writeInt(m_version);
		writeInt(m_timeout);
	}

	private int m_version;
	private int m_timeout;
}
