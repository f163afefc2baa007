package com.rsa.jsafe;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

/**
 * Stand-in for the JSAFE_KeyPair class of an outside crypto library, backed by the JDK's JCE: only the members the project calls.
 * An RSA key pair; the generation parameters are {modulus bits, n} with the Fermat number 2^(2^n)+1 as public exponent.
 */
public class JSAFE_KeyPair
{
	private KeyPairGenerator m_gen;
	private JSAFE_PrivateKey m_private;
	private JSAFE_PublicKey m_public;

	JSAFE_KeyPair()
	{
	}

	/** @param params algorithm parameters, none are needed for RSA **/
	public void generateInit(Object params, int[] keyGenParams, SecureRandom random) throws GeneralSecurityException
	{
		BigInteger exponent = BigInteger.ONE.shiftLeft(1 << keyGenParams[1]).add(BigInteger.ONE);
		m_gen = KeyPairGenerator.getInstance("RSA");
		m_gen.initialize(new RSAKeyGenParameterSpec(keyGenParams[0], exponent), random);
	}

	public void generate()
	{
		KeyPair kp = m_gen.generateKeyPair();
		m_private = new JSAFE_PrivateKey(kp.getPrivate());
		m_public = new JSAFE_PublicKey((RSAPublicKey)kp.getPublic());
	}

	public JSAFE_PrivateKey getPrivateKey()
	{
		return m_private;
	}

	public JSAFE_PublicKey getPublicKey()
	{
		return m_public;
	}

	/** Drops the keys and the generator **/
	public void clearSensitiveData()
	{
		m_gen = null;
		m_private = null;
		m_public = null;
	}
}
