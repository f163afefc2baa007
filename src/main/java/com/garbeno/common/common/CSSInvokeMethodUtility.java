package com.garbeno.common.common;

import java.util.Vector;

/**
 * Helpers for the string arguments of invoked methods.
 */
public class CSSInvokeMethodUtility
{
	/**
	 * Splits the "<len>*<text>" array form: "3*1002*ab" gives {"100", "ab"}. Text that is not in
	 * that form gives an empty array.
	 */
	public static String[] stringToArray(String encoded)
	{
		Vector values = CSSPropertySetEx.decodeStringAsArray(encoded);
		return values == null ? new String[0] : (String[])values.toArray(new String[values.size()]);
	}
}
