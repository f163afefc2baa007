/*
 * Plain mutable holder for one integration object. The setters store the Properties and Vector
 * references they are given, so callers and this object share them. XSDGenerator.WriteXSD puts the
 * repository object's name into a null or empty base name before building the hierarchy.
 */
package com.garbeno.integration.common;

import java.util.Properties;
import java.util.Vector;

/**
 * An integration object as the XSD creator sees it: its name, versions, XML tag, user properties
 * and components.
 */
public class XSDObject {
	private String m_baseXOName;
	private String m_majorVersion;
	private String m_minorVersion;
	private String m_rowId;
	private String m_xmlTag;
	private Properties m_xoUserProps;
	private Vector<XSDComponent> m_xsdComponents;

	public String getBaseXOName(){ return m_baseXOName; }
	public void setBaseXOName(String baseXOName){ m_baseXOName = baseXOName; }
	public String getMajorVersion(){ return m_majorVersion; }
	public void setMajorVersion(String majorVersion){ m_majorVersion = majorVersion; }
	public String getMinorVersion(){ return m_minorVersion; }
	public void setMinorVersion(String minorVersion){ m_minorVersion = minorVersion; }
	public void setRowId(String rowId){ m_rowId = rowId; }
	public void setXmlTag(String xmlTag){ m_xmlTag = xmlTag; }
	public Properties getXoUserProps(){ return m_xoUserProps; }
	public void setXoUserProps(Properties xoUserProps){ m_xoUserProps = xoUserProps; }

	/** Null until a component is added. */
	public Vector<XSDComponent> getXsdComponents(){ return m_xsdComponents; }
	public void setXsdComponents(Vector<XSDComponent> xsdComponents){ m_xsdComponents = xsdComponents; }

	/**
	 * Creates the vector on the first add, so an object with no components keeps a null list. If
	 * setXsdComponents later stores null, the next add starts a new empty list instead of failing.
	 */
	public void addXSDComponent(XSDComponent xsdComponent){
		if(m_xsdComponents == null)
			m_xsdComponents = new Vector<XSDComponent>();
		m_xsdComponents.add(xsdComponent);
	}
}
