package com.garbeno.common.common;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A Hashtable that also takes null values: put stores a placeholder, so containsKey is true while
 * get and elements give null for that key.
 */
public class CSSHashtable extends Hashtable
{
	private static final Object NULL_VALUE = new Object();

	public synchronized Object put(Object key, Object value)
	{
		return unwrap(super.put(key, value == null ? NULL_VALUE : value));
	}

	public synchronized Object get(Object key)
	{
		return unwrap(super.get(key));
	}

	public synchronized Enumeration elements()
	{
		final Enumeration values = super.elements();
		return new Enumeration()
		{
			public boolean hasMoreElements()
			{
				return values.hasMoreElements();
			}

			public Object nextElement()
			{
				return unwrap(values.nextElement());
			}
		};
	}

	private static Object unwrap(Object value)
	{
		return value == NULL_VALUE ? null : value;
	}
}
