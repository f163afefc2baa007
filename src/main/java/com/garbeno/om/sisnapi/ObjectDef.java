package com.garbeno.om.sisnapi;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A repository object definition read from an argument list: the string args "name" and "type",
 * string properties, blob properties and sub-objects (nested argument lists of the same shape).
 */
public class ObjectDef
{
	public ObjectDef(ArgList args)
	{
		m_args = args;
		Enumeration names = args.enumArgNames();
		for (Enumeration vals = args.enumArgVals(); vals.hasMoreElements();)
		{
			String name = (String)names.nextElement();
			ArgSpec val = (ArgSpec)vals.nextElement();
			if (val.getType() == 11)
				m_subObjects.addElement(new ObjectDef(val.getArgList()));
			else if (!name.equals("name") && !name.equals("type"))
				m_props.addElement(val);
		}
	}

	public String name()
	{
		return getStrProperty("name");
	}
	public String type()
	{
		return getStrProperty("type");
	}

	/**
	 * Returns null when the property is missing or is not a string.
	 */
	public String getStrProperty(String name)
	{
		ArgSpec val = m_args.getArg(name);
		return (val == null) ? null : val.getString();
	}
	/**
	 * "Y" (any case) and "1" are true; anything else, or a missing property, is false.
	 */
	public boolean getStrPropertyAsBool(String name)
	{
		String val = getStrProperty(name);
		return ("Y".equalsIgnoreCase(val) || "1".equals(val));
	}
	/**
	 * A missing or empty property gives 0.
	 */
	public int getStrPropertyAsInt(String name)
	{
		String val = getStrProperty(name);
		return (val == null || val.length() == 0) ? 0 : Integer.parseInt(val);
	}
	public byte[] getBlobProperty(String name)
	{
		ArgSpec val = m_args.getArg(name);
		return (val == null) ? null : val.getBytes();
	}

	/**
	 * The sub-objects, as ObjectDefs, in list order.
	 */
	public Enumeration enumSubObjects()
	{
		return m_subObjects.elements();
	}
	/**
	 * The string property values in list order, without name and type.
	 */
	public Enumeration enumStrProperties()
	{
		return new ObjectDefStrPropEnumerator(m_props.elements());
	}

	private ArgList m_args;
	private Vector m_props = new Vector();
	private Vector m_subObjects = new Vector();
}
