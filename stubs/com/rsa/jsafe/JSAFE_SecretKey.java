package com.rsa.jsafe;

import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the JSAFE_SecretKey class of an outside crypto library, backed by the JDK's JCE: only the members the project calls.
 * The provider name is not used.
 */
public class JSAFE_SecretKey
{
	private final String m_alg;
	private byte[] m_data;

	private JSAFE_SecretKey(String alg)
	{
		m_alg = alg;
	}

	public static JSAFE_SecretKey getInstance(String alg, String provider)
	{
		return new JSAFE_SecretKey(alg);
	}

	public void setSecretKeyData(byte[] data, int offset, int length)
	{
		clearSensitiveData();
		m_data = Arrays.copyOfRange(data, offset, offset + length);
	}

	/** The key for a JCE cipher **/
	SecretKeySpec toSpec()
	{
		return new SecretKeySpec(m_data, m_alg);
	}

	/** Zeroes and drops the key data **/
	public void clearSensitiveData()
	{
		if(m_data != null) Arrays.fill(m_data, (byte)0);
		m_data = null;
	}
}
