package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
 * The purspose of this class is to encapulate all information concerning a
 * request. This includes having methods to encode/decode parameters of
 * various types and specifying the request type.
 *
 *
 * @see		 Packet
 * @see		 ACK
 * @see		 NAK
 */
public abstract class Request extends Packet {

	protected int m_requestType = 0;
        protected int m_whiteListedMthd = 0;

	public int getRequestType() {
		return (m_requestType);
	}

	public void setRequestType(int requestType) {
		m_requestType = requestType;
	}

	public int getWhiteListedMethod() {
		return m_whiteListedMthd;
	}

	public void SetWhiteListedMethod(int whiteListedMthd) {
		m_whiteListedMthd =whiteListedMthd;
	}

	/**
	 * Validates the type before writing anything. After the packet header it writes type, session
	 * id, sequence and m_whiteListedMthd. Subclasses append their fields after calling this.
	 */
	public void startRequest() throws CSSException {
		if (isValidType(m_requestType) != true) {
			throw (new CSSException(8716695));
		}
		startPacket(1);
		writeInt(m_requestType);
		writeInt(getSessionId());
		writeInt(getSequence());
		writeInt(m_whiteListedMthd);
	}
	/**
	 * Keep in step with isValidType. Unlisted types give "Unknown".
	 */
	public String getRequestTypeName() {
		switch (m_requestType) {
			case 602:
				return "NSReadKey";
			case 101:
				return "Hello";
			case 102:
				return "Logon";
			case 103:
				return "Logoff";
			case 401:
				return "OMRPC";
			case 1101:
				return "SSMHello";
			case 1102:
				return "SSMClose";
			default:
				return ("Unknown");
		}
	}
	public String toString() {
		return (getRequestTypeName() + " Request");
	}
	public boolean isValidType (int type) {
		if ((type != 602) &&
			(type != 101) &&
			(type != 102) &&
			(type != 103) &&
			(type != 401) &&
			(type != 1101) &&
			(type != 1102))
			return false;
		return true;
	}
}
