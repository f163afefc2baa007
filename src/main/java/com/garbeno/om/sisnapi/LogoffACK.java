package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* LogoffACK is the class used to recognize successful Logoff transactions. It carries no data
* beyond the ACK header.
*/
public class LogoffACK extends ACK
{
	public LogoffACK(byte[] data, int offset, int length, int translationMode)
		throws CSSException {
		m_transCode = translationMode;
		takePacketData( data, offset, length );
		readHeader();
	}
}
