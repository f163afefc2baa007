package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* LogonRequest logs a user into the session opened by a SessHelloReq (type 102). A null user
* or password with the anonymous flag asks for an anonymous logon.
*/
public class LogonRequest extends Request
{
	public LogonRequest(String token, String userName, String password, int transMode,
						boolean bAnonymous, int logonMode, int localeCode, String options,
						String clientType) {
		m_token = token;
		m_userName = userName;
		m_password = password;
		m_transMode = transMode;
		m_bAnonymous = bAnonymous;
		m_logonMode = logonMode;
		m_localeCode = localeCode;
		m_options = options;
		m_clientType = clientType;
		setRequestType( 102 );
	}
	/**
	 * The fields follow the four Request ints in constructor order.
	 */
	public void startRequest() throws CSSException {
		super.startRequest();
		writeString(m_token);
		writeString(m_userName);
		writeString(m_password);
		writeInt(m_transMode);
		writeBool(m_bAnonymous);
		writeInt(m_logonMode);
		writeInt(m_localeCode);
		writeString(m_options);
		writeString(m_clientType);
	}

	private String m_token;
	private String m_userName;
	private String m_password;
	private int m_transMode;
	private boolean m_bAnonymous;
	private int m_logonMode;
	private int m_localeCode;
	private String m_options;
	private String m_clientType;
}
