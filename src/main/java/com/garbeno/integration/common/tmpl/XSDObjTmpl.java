package com.garbeno.integration.common.tmpl;

import java.util.Vector;

/**
 * A template that selects part of a base integration object: the object's name and the
 * components to take (null takes all of them).
 */
public class XSDObjTmpl {
	private String m_baseIOName;
	private Vector<XSDCompTmpl> m_xsdComps;

	public String getBaseIOName(){ return m_baseIOName; }
	public void setBaseIOName(String baseIOName){ m_baseIOName = baseIOName; }
	public Vector<XSDCompTmpl> getXsdComps(){ return m_xsdComps; }
	public void setXsdComps(Vector<XSDCompTmpl> xsdComps){ m_xsdComps = xsdComps; }
}
