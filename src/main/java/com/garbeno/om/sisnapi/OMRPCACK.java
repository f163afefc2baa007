package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* OMRPCACK is the reply to an OMRPCRequest: the errors the method raised, if any, and the
* reply arguments, which may carry a notify list even when there are errors.
*/
public class OMRPCACK extends ACK
{
	public int getErrorCount()
		{ return m_errorCodes.length; }
	/**
	 * Returns a new exception holding error index, with the message text as sent.
	 */
	public CSSException getError(int index)
		{ return new CSSException(m_errorCodes[index], m_errorMsgs[index], true); }
	/**
	 * Never null: a reply without arguments gives an empty list.
	 */
	public ArgList getArgList()
		{ return m_args; }

	/**
	 * After the header: the error count, then code and message of each error, then the
	 * argument list.
	 */
	public OMRPCACK(byte[] data, int offset, int length, int translationMode)
		throws CSSException {
		m_transCode = translationMode;
		takePacketData( data, offset, length );
		readHeader();
		int count = readInt();
		m_errorCodes = new int[count > 0 ? count : 0];
		m_errorMsgs = new String[m_errorCodes.length];
		for (int i = 0; i < m_errorCodes.length; i++) {
			m_errorCodes[i] = readInt();
			m_errorMsgs[i] = readString();
		}
		readDataBlock(m_args);
	}
	private int[] m_errorCodes;
	private String[] m_errorMsgs;
	private ArgList m_args = new ArgList();
}
