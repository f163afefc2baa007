package com.rsa.jsafe;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * Stand-in for the JSAFE_SymmetricCipher class of an outside crypto library, backed by the JDK's JCE: only the members the project calls.
 * "RC4" is the JDK's ARCFOUR; each init starts the key stream anew. The provider name is not used.
 */
public class JSAFE_SymmetricCipher
{
	private final String m_alg;
	private Cipher m_cipher;

	private JSAFE_SymmetricCipher(String alg) throws GeneralSecurityException
	{
		m_alg = alg;
		m_cipher = Cipher.getInstance(alg);
	}

	public static JSAFE_SymmetricCipher getInstance(String alg, String provider) throws GeneralSecurityException
	{
		return new JSAFE_SymmetricCipher(alg);
	}

	/** A key for this cipher's algorithm, without data yet **/
	public JSAFE_SecretKey getBlankKey()
	{
		return JSAFE_SecretKey.getInstance(m_alg, null);
	}

	public void encryptInit(JSAFE_SecretKey key) throws GeneralSecurityException
	{
		init(Cipher.ENCRYPT_MODE, key, null);
	}

	public void encryptInit(JSAFE_SecretKey key, SecureRandom random) throws GeneralSecurityException
	{
		init(Cipher.ENCRYPT_MODE, key, random);
	}

	public byte[] encryptUpdate(byte[] data, int offset, int length)
	{
		return update(data, offset, length);
	}

	public byte[] encryptFinal() throws GeneralSecurityException
	{
		return m_cipher.doFinal();
	}

	public void decryptInit(JSAFE_SecretKey key) throws GeneralSecurityException
	{
		init(Cipher.DECRYPT_MODE, key, null);
	}

	public void decryptInit(JSAFE_SecretKey key, SecureRandom random) throws GeneralSecurityException
	{
		init(Cipher.DECRYPT_MODE, key, random);
	}

	public byte[] decryptUpdate(byte[] data, int offset, int length)
	{
		return update(data, offset, length);
	}

	public byte[] decryptFinal() throws GeneralSecurityException
	{
		return m_cipher.doFinal();
	}

	/** Drops the cipher and the key it holds; an init makes a new one **/
	public void clearSensitiveData()
	{
		m_cipher = null;
	}

	private void init(int mode, JSAFE_SecretKey key, SecureRandom random) throws GeneralSecurityException
	{
		if(m_cipher == null) m_cipher = Cipher.getInstance(m_alg);
		if(random == null) m_cipher.init(mode, key.toSpec());
		else m_cipher.init(mode, key.toSpec(), random);
	}

	private byte[] update(byte[] data, int offset, int length)
	{
		byte[] out = m_cipher.update(data, offset, length);
		return out == null ? new byte[0] : out;
	}
}
