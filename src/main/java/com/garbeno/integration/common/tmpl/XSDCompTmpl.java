package com.garbeno.integration.common.tmpl;

import java.util.Properties;
import java.util.Vector;

/**
 * A component in a template: its name, extra user properties, the keys to use (null takes the
 * repository's keys) and the fields to take (null takes all of them).
 */
public class XSDCompTmpl {
	private String m_name;
	private Properties m_xcUserProp;
	private Vector<XSDCompKeyTmpl> m_xsdCompKey;
	private Vector<XSDCompFieldTmpl> m_xsdCompField;

	public String getName(){ return m_name; }
	public void setName(String name){ m_name = name; }
	public Properties getXcUserProp(){ return m_xcUserProp; }
	public void setXcUserProp(Properties xcUserProp){ m_xcUserProp = xcUserProp; }
	public Vector<XSDCompKeyTmpl> getXsdCompKey(){ return m_xsdCompKey; }
	public void setXsdCompKey(Vector<XSDCompKeyTmpl> xsdCompKey){ m_xsdCompKey = xsdCompKey; }
	public Vector<XSDCompFieldTmpl> getXsdCompField(){ return m_xsdCompField; }
	public void setXsdCompField(Vector<XSDCompFieldTmpl> xsdCompField){ m_xsdCompField = xsdCompField; }
}
