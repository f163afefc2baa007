package com.rsa.jsafe;

import java.io.ByteArrayOutputStream;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;

/**
 * Stand-in for the JSAFE_PublicKey class of an outside crypto library, backed by the JDK's JCE: only the members the project calls.
 */
public class JSAFE_PublicKey
{
	private final RSAPublicKey m_key;

	JSAFE_PublicKey(RSAPublicKey key)
	{
		m_key = key;
	}

	/**
	 * The key in the given format; only "RSAPublicKeyBER" is known: the PKCS#1 RSAPublicKey
	 * DER encoding, SEQUENCE { modulus INTEGER, publicExponent INTEGER }, as the only element.
	 */
	public Object[] getKeyData(String format) throws InvalidKeySpecException
	{
		if(!"RSAPublicKeyBER".equals(format)) throw new InvalidKeySpecException("Unknown key data format " + format);
		ByteArrayOutputStream ints = new ByteArrayOutputStream();
		derWrite(ints, 0x02, m_key.getModulus().toByteArray());
		derWrite(ints, 0x02, m_key.getPublicExponent().toByteArray());
		ByteArrayOutputStream seq = new ByteArrayOutputStream();
		derWrite(seq, 0x30, ints.toByteArray());
		return new Object[] { seq.toByteArray() };
	}

	/** Writes tag, DER length and value **/
	private static void derWrite(ByteArrayOutputStream out, int tag, byte[] value)
	{
		out.write(tag);
		int len = value.length;
		if(len > 0xFF) { out.write(0x82); out.write(len >> 8); }
		else if(len > 0x7F) out.write(0x81);
		out.write(len);
		out.write(value, 0, len);
	}
}
