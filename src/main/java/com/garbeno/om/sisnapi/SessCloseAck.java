package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* SessCloseAck is the class used to recognize successful sessClose transactions in SISNAPI.
* It follows the framework of ACK within SISNAPI. SessCloseAck is the acknowledgement
* of a SessCloseReq request. SessCloseAck does not have any additional information.
*
*/
public class SessCloseAck extends ACK
{
	public SessCloseAck(byte[] data, int offset, int length, int translationMode)
		throws CSSException {
		decode(data, offset, length, translationMode);
	}

	/**
	 * The translation mode is set before reading so strings decode in that mode. Only the header
	 * is read.
	 */
	public void decode(byte[] data, int offset, int length, int translationMode)
		throws CSSException {
		m_transCode = translationMode;
		takePacketData( data, offset, length );
		readHeader();
		getRequestType();
	}
}
