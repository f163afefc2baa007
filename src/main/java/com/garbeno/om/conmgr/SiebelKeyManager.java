/*
 * Wraps an existing X509KeyManager and passes alias listing, certificate-chain and private-key
 * lookups straight through to it. Both chooseClientAlias and chooseServerAlias ignore their
 * arguments and return the alias fixed at construction.
 */
package com.garbeno.om.conmgr;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.X509KeyManager;

public class SiebelKeyManager implements X509KeyManager{
	
	private String m_strAlias;
	private X509KeyManager m_keymanager;

	public SiebelKeyManager(KeyManager keyManager, String strAlias) {
		m_strAlias = strAlias;
		
		// The cast throws ClassCastException if the given manager is not an X509KeyManager.
		m_keymanager = (X509KeyManager) keyManager;
	}

	@Override
	public String[] getClientAliases(String keyType, Principal[] issuers) {
		return m_keymanager.getClientAliases(keyType, issuers);
	}

	@Override
	public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {

		// The key types, issuers and socket are ignored; the configured alias is returned even if
		// it is null.
		return m_strAlias;
	}

	@Override
	public String[] getServerAliases(String keyType, Principal[] issuers) {
		return m_keymanager.getServerAliases(keyType, issuers);
	}

	@Override
	public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {


		return  m_strAlias;
	}

	@Override
	public X509Certificate[] getCertificateChain(String alias) {
		return m_keymanager.getCertificateChain(alias);
	}

	@Override
	public PrivateKey getPrivateKey(String alias) {
		return m_keymanager.getPrivateKey(alias);
	}


}
