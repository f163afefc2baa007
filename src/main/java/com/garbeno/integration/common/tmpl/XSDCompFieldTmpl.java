package com.garbeno.integration.common.tmpl;

import java.util.Properties;

/**
 * A field in a template: its name and extra user properties.
 */
public class XSDCompFieldTmpl {
	private String m_name;
	private Properties m_fieldUserProp;

	public String getName(){ return m_name; }
	public void setName(String name){ m_name = name; }
	public Properties getFieldUserProp(){ return m_fieldUserProp; }
	public void setFieldUserProp(Properties fieldUserProp){ m_fieldUserProp = fieldUserProp; }
}
