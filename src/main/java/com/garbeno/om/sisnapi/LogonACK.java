package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* LogonACK is the class used to recognize successful Logon transactions. It carries no data
* beyond the ACK header.
*/
public class LogonACK extends ACK
{
	public LogonACK(byte[] data, int offset, int length, int translationMode)
		throws CSSException {
		m_transCode = translationMode;
		takePacketData( data, offset, length );
		readHeader();
	}
}
