package com.rsa.jsafe;

import java.security.PrivateKey;

/**
 * Stand-in for the JSAFE_PrivateKey class of an outside crypto library, backed by the JDK's JCE: only the members the project calls.
 */
public class JSAFE_PrivateKey
{
	final PrivateKey m_key;

	JSAFE_PrivateKey(PrivateKey key)
	{
		m_key = key;
	}
}
