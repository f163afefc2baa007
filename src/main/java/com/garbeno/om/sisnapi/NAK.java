package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.SiebelErrorMsg;

/**
* NAK is the reply that refuses a request, for example a logon with bad credentials. It
* carries the list of errors that caused the refusal.
*/
public class NAK extends Packet
{
	public int getErrorCount()
		{ return m_errors.length; }
	public SiebelErrorMsg getError(int index)
		{ return m_errors[index]; }

	/**
	 * After the header: the request id and type being refused, the error count, then per error
	 * a sub type, the code, the message and a task id, as in a SISNotify error list. Errors keep
	 * their packet order.
	 */
	public NAK(byte[] data, int offset, int length, int translationMode)
		throws CSSException {
		m_transCode = translationMode;
		takePacketData( data, offset, length );
		readHeader();
		readInt(); // request id
		readInt(); // request type
		int count = readInt();
		m_errors = new SiebelErrorMsg[count > 0 ? count : 0];
		for (int i = 0; i < m_errors.length; i++) {
			readInt(); // sub type
			m_errors[i] = new SiebelErrorMsg(readInt(), readString(), true);
			readInt(); // task id
		}
	}
	private SiebelErrorMsg[] m_errors;
}
