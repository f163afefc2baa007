package com.garbeno.common.common;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;

/**
 * A typed node of string properties and subsets, used for preferences, bookmarks, session data
 * and the locale profile. Subsets are keyed by their type; both maps keep insertion order.
 */
public class CSSPropertySet
{
	private String m_type;
	private LinkedHashMap m_properties = new LinkedHashMap();
	private LinkedHashMap m_subsets = new LinkedHashMap();

	public CSSPropertySet(String type)
	{
		m_type = type;
	}

	public String getType()
	{
		return m_type;
	}

	public void setType(String type)
	{
		m_type = type;
	}

	public void addProperty(String name, String value)
	{
		m_properties.put(name, value);
	}

	public String getProperty(String name)
	{
		return (String)m_properties.get(name);
	}

	public Enumeration enumPropertyKeys()
	{
		return Collections.enumeration(m_properties.keySet());
	}

	/**
	 * Replaces any subset of the same type.
	 */
	public void addSubset(CSSPropertySet subset)
	{
		m_subsets.put(subset.getType(), subset);
	}

	public Enumeration enumSubsets()
	{
		return Collections.enumeration(m_subsets.values());
	}

	public Enumeration enumSubsetKeys()
	{
		return Collections.enumeration(m_subsets.keySet());
	}

	/**
	 * Looks the whole string up as a key first, then as a '/' separated path of keys: "a/b" is
	 * subset "b" of subset "a". Null when nothing matches.
	 */
	public CSSPropertySet getSubset(String path)
	{
		CSSPropertySet subset = (CSSPropertySet)m_subsets.get(path);
		int sep = path == null ? -1 : path.indexOf('/');
		if (subset == null && sep >= 0)
		{
			subset = (CSSPropertySet)m_subsets.get(path.substring(0, sep));
			if (subset != null)
				subset = subset.getSubset(path.substring(sep + 1));
		}
		return subset;
	}

	/**
	 * A property of the subset at the path; an empty path means this set. Null when either is
	 * missing.
	 */
	public String getSubProperty(String path, String name)
	{
		CSSPropertySet subset = CSSUtilities.isEmpty(path) ? this : getSubset(path);
		return subset == null ? null : subset.getProperty(name);
	}
}
