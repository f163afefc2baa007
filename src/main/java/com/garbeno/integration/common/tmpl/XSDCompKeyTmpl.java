package com.garbeno.integration.common.tmpl;

import java.util.Vector;

/**
 * A user key in a template: its name, key type and key fields.
 */
public class XSDCompKeyTmpl {
	private String m_name;
	private String m_keyType;
	private Vector<XSDCompFieldTmpl> m_keyFields;

	public String getName(){ return m_name; }
	public void setName(String name){ m_name = name; }
	public String getKeyType(){ return m_keyType; }
	public void setKeyType(String keyType){ m_keyType = keyType; }
	public Vector<XSDCompFieldTmpl> getKeyFields(){ return m_keyFields; }
	public void setKeyFields(Vector<XSDCompFieldTmpl> keyFields){ m_keyFields = keyFields; }
}
