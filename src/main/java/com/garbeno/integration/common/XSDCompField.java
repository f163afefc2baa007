/*
 * Holds one integration component field's settings in plain fields whose getters and setters store
 * and return values as given, with no checks, copying or defaults.
 */
package com.garbeno.integration.common;

import java.util.Properties;

/**
 * A field of an integration component (or a field of a user key): name, data type, XML style
 * ("Element" or "Attribute"), XML tag, external name, field type, user properties.
 */
public class XSDCompField {
	private String m_fieldName;
	private String m_rowId;
	private String m_dataType;
	private String m_xmlStyle;
	private String m_xmlTag;
	private String m_extName;
	private String m_fieldType;
	/**
	 * Stored and returned as the same Properties object, so changes made through what
	 * getFieldUserProps returns show in this field, and so do later changes to the object that was
	 * passed in.
	 */
	private Properties m_fieldUserProps;
	/**
	 * False until setRequired(true) is called; the string fields start null.
	 */
	private boolean m_required;
	private String m_sequence;

	public String getFieldName(){ return m_fieldName; }
	public void setFieldName(String fieldName){ m_fieldName = fieldName; }
	public void setRowId(String rowId){ m_rowId = rowId; }
	public String getDataType(){ return m_dataType; }
	public void setDataType(String dataType){ m_dataType = dataType; }
	public String getXmlStyle(){ return m_xmlStyle; }
	public void setXmlStyle(String xmlStyle){ m_xmlStyle = xmlStyle; }
	public String getXmlTag(){ return m_xmlTag; }
	public void setXmlTag(String xmlTag){ m_xmlTag = xmlTag; }
	public String getExtName(){ return m_extName; }
	public void setExtName(String extName){ m_extName = extName; }
	public String getFieldType(){ return m_fieldType; }
	public void setFieldType(String fieldType){ m_fieldType = fieldType; }
	public Properties getFieldUserProps(){ return m_fieldUserProps; }
	public void setFieldUserProps(Properties fieldUserProps){ m_fieldUserProps = fieldUserProps; }
	public boolean isRequired(){ return m_required; }
	public void setRequired(boolean required){ m_required = required; }
	public void setSequence(String sequence){ m_sequence = sequence; }
}
