package com.rsa.jsafe;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Stand-in for the JSAFE_AsymmetricCipher class of an outside crypto library, backed by the JDK's JCE: only the members the project calls.
 * "RSA" is RSA/ECB/PKCS1Padding; the provider name is not used (the JDK's providers serve every request).
 */
public class JSAFE_AsymmetricCipher
{
	private final String m_alg;
	private Cipher m_cipher;

	private JSAFE_AsymmetricCipher(String alg) throws GeneralSecurityException
	{
		m_alg = "RSA".equals(alg) ? "RSA/ECB/PKCS1Padding" : alg;
		m_cipher = Cipher.getInstance(m_alg);
	}

	public static JSAFE_AsymmetricCipher getInstance(String alg, String provider) throws GeneralSecurityException
	{
		return new JSAFE_AsymmetricCipher(alg);
	}

	/** A key pair to be generated for this cipher (RSA only) **/
	public JSAFE_KeyPair getBlankKeyPair()
	{
		return new JSAFE_KeyPair();
	}

	public void decryptInit(JSAFE_PrivateKey key) throws GeneralSecurityException
	{
		if(m_cipher == null) m_cipher = Cipher.getInstance(m_alg);
		m_cipher.init(Cipher.DECRYPT_MODE, key.m_key);
	}

	/** Buffers the input; the plain text comes out of decryptFinal **/
	public byte[] decryptUpdate(byte[] data, int offset, int length)
	{
		byte[] out = m_cipher.update(data, offset, length);
		return out == null ? new byte[0] : out;
	}

	public byte[] decryptFinal() throws GeneralSecurityException
	{
		return m_cipher.doFinal();
	}

	/** Drops the cipher and the key it holds; decryptInit makes a new one **/
	public void clearSensitiveData()
	{
		m_cipher = null;
	}
}
