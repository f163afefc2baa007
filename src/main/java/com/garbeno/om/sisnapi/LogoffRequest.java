package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* LogoffRequest logs the user out of the session (type 103). The session itself is closed
* afterwards by a SessCloseReq.
*/
public class LogoffRequest extends Request
{
	public LogoffRequest(boolean bEndSession)
	{
		m_bEndSession = bEndSession;
		setRequestType( 103 );
	}
	public void startRequest() throws CSSException {
		super.startRequest();
		writeBool(m_bEndSession);
	}

	private boolean m_bEndSession;
}
