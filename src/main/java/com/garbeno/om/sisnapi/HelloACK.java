package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* HelloACK answers a HelloRequest. Its body sets the translation mode used for all later
* strings on the connection, the multiplexing limits and the session key for encryption.
*/
public class HelloACK extends ACK
{
	public byte[] getServerKey()
		{ return m_serverKey; }
	public int getMuxSession()
		{ return m_muxSession; }
	public int getMuxConn()
		{ return m_muxConn; }
	public int getMinSvcProc()
		{ return m_minSvcProc; }

	/**
	 * After the header: translation mode, mux session, mux connection, minimum service
	 * processes, then the server key bytes (empty without encryption). getTransCode returns the
	 * translation mode read here.
	 */
	public HelloACK(byte[] data, int offset, int length)
		throws CSSException {
		takePacketData( data, offset, length );
		readHeader();
		m_transCode = readInt();
		m_muxSession = readInt();
		m_muxConn = readInt();
		m_minSvcProc = readInt();
		m_serverKey = readBytes();
	}
	private int m_muxSession;
	private int m_muxConn;
	private int m_minSvcProc;
	private byte[] m_serverKey;
}
