/*
 * Decodes an acknowledgement: after the header it reads four ints, in order process id, task id,
 * timestamp and server id.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* SessHelloAck is the class used to recognize successful sesshello transactions in
* SISNAPI.
*/
public class SessHelloAck extends ACK
{
	public int getProcId()
		{ return m_procId; }
	public int getTaskId()
		{ return m_taskId; }
	public int getTimestamp()
		{ return m_timestamp; }
	public int getServerId()
		{ return m_serverId; }

	public SessHelloAck(byte[] data, int offset, int length, int translationMode)
		throws CSSException {
		m_transCode = translationMode;
		takePacketData( data, offset, length );
		readHeader();
		getRequestType();
		// These reads must stay in this order; if the array ends early, readInt throws
		// CSSException.
		m_procId = readInt();
		m_taskId = readInt();
		m_timestamp = readInt();
		m_serverId = readInt();
	}
	private int m_procId;
	private int m_taskId;
	private int m_timestamp;
	private int m_serverId;
}
