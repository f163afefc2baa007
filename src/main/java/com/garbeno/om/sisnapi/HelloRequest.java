package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* HelloRequest is the first request on a new connection (type 101). It carries the protocol
* version, the requested services, the encryption and compression asked for by the connect
* string and the client's public key (null without encryption).
* It writes no strings, because the translation mode is not known before the HelloACK.
*/
public class HelloRequest extends Request
{
	public HelloRequest(int version, int services, int encryption, int compression, byte[] publicKey) {
		m_version = version;
		m_services = services;
		m_encryption = encryption;
		m_compression = compression;
		m_publicKey = publicKey;
		setRequestType( 101 );
	}
	/**
	 * Four ints and the key bytes follow the four Request ints.
	 */
	public void startRequest() throws CSSException {
		super.startRequest();
		writeInt(m_version);
		writeInt(m_services);
		writeInt(m_encryption);
		writeInt(m_compression);
		writeBytes(m_publicKey);
	}

	private int m_version;
	private int m_services;
	private int m_encryption;
	private int m_compression;
	private byte[] m_publicKey;
}
