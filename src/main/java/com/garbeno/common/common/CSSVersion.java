package com.garbeno.common.common;

/**
 * Version of the client library for a language, as "<version> [<build>] <language>"; the build
 * number in brackets is sent at logon.
 */
public class CSSVersion
{
	private static final String VERSION = "1.0";
	private static final int BUILD = 1;

	private String m_language;

	public CSSVersion(String language)
	{
		m_language = language;
	}

	public String getVersionString()
	{
		return VERSION + " [" + BUILD + "] " + m_language;
	}
}
