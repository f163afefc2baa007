package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* NSReadKeyACK is the class used to recognize successful NSReadKey transactions. It carries no data
* beyond the ACK header.
*/
public class NSReadKeyACK extends ACK
{
	public NSReadKeyACK(byte[] data, int offset, int length, int translationMode)
		throws CSSException {
		m_transCode = translationMode;
		takePacketData( data, offset, length );
		readHeader();
	}
}
