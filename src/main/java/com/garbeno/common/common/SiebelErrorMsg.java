package com.garbeno.common.common;

/**
 * One entry of an error stack: an error code and its message text.
 */
public class SiebelErrorMsg {
	private int m_errorCode;
	private String m_errorMsg;
	private boolean m_literal;

	public SiebelErrorMsg(int errorCode, String errorMsg, boolean literal) {
		m_errorCode = errorCode;
		m_errorMsg = errorMsg;
		m_literal = literal;
	}

	public int getErrorCode() {
		return m_errorCode;
	}

	public String getErrorMsg() {
		return m_errorMsg;
	}

	public void setErrorCode(int errorCode) {
		m_errorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		m_errorMsg = errorMsg;
	}
}
