package com.rsa.jsafe;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.util.Arrays;

/**
 * Stand-in for the JSAFE_SecureRandom class of an outside crypto library, backed by the JDK's JCE: only the members the project calls.
 * "SHA1Random": state = SHA-1(state || seed), output blocks SHA-1(state || counter). The same seeds give the same bytes;
 * a generator used before any seed seeds itself from the system. The provider name is not used.
 */
public class JSAFE_SecureRandom extends SecureRandom
{
	private final Sha1Spi m_spi;

	private JSAFE_SecureRandom(Sha1Spi spi)
	{
		super(spi, null);
		m_spi = spi;
	}

	public static JSAFE_SecureRandom getInstance(String alg, String provider) throws NoSuchAlgorithmException
	{
		if(!"SHA1Random".equals(alg)) throw new NoSuchAlgorithmException(alg);
		return new JSAFE_SecureRandom(new Sha1Spi());
	}

	/** Mixes the seed into the state **/
	public void seed(byte[] seed)
	{
		setSeed(seed);
	}

	public byte[] generateRandomBytes(int length)
	{
		byte[] out = new byte[length];
		nextBytes(out);
		return out;
	}

	/** Zeroes the state; the next use without a seed seeds from the system **/
	public void clearSensitiveData()
	{
		synchronized(this) { m_spi.clear(); }
	}

	private static class Sha1Spi extends SecureRandomSpi
	{
		private byte[] m_state;
		private long m_counter;

		protected void engineSetSeed(byte[] seed)
		{
			MessageDigest sha1 = sha1();
			if(m_state != null) sha1.update(m_state);
			m_state = sha1.digest(seed);
		}

		protected void engineNextBytes(byte[] out)
		{
			if(m_state == null) engineSetSeed(SecureRandom.getSeed(20));
			MessageDigest sha1 = sha1();
			for(int i = 0; i < out.length; i += 20) {
				sha1.update(m_state);
				for(int b = 56; b >= 0; b -= 8) sha1.update((byte)(m_counter >>> b));
				m_counter++;
				byte[] block = sha1.digest();
				System.arraycopy(block, 0, out, i, Math.min(20, out.length - i));
			}
		}

		protected byte[] engineGenerateSeed(int length)
		{
			return SecureRandom.getSeed(length);
		}

		void clear()
		{
			if(m_state != null) Arrays.fill(m_state, (byte)0);
			m_state = null;
			m_counter = 0;
		}

		private static MessageDigest sha1()
		{
			try { return MessageDigest.getInstance("SHA-1"); }
			catch(NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
		}
	}
}
