package com.garbeno.integration.common;

/**
 * A list column or form control of an applet, with the integration component (and MVG component)
 * and XML tag of the field it shows.
 */
public class XSDAppletField {
	private String m_columnName;
	private String m_fieldName;
	private String m_icName;
	private String m_pickAppletName;
	private String m_rowId;
	private String m_mvgApplet;
	private String m_mvgIC;
	private String m_xmlTag;

	public void setColumnName(String columnName){ m_columnName = columnName; }
	public String getFieldName(){ return m_fieldName; }
	public void setFieldName(String fieldName){ m_fieldName = fieldName; }
	public String getICName(){ return m_icName; }
	public void setICName(String icName){ m_icName = icName; }
	public void setPickAppletName(String pickAppletName){ m_pickAppletName = pickAppletName; }
	public void setRowID(String rowId){ m_rowId = rowId; }
	public String getMvgApplet(){ return m_mvgApplet; }
	public void setMvgApplet(String mvgApplet){ m_mvgApplet = mvgApplet; }
	public String getMvgIC(){ return m_mvgIC; }
	public void setMvgIC(String mvgIC){ m_mvgIC = mvgIC; }
	public String getXmlTag(){ return m_xmlTag; }
	public void setXmlTag(String xmlTag){ m_xmlTag = xmlTag; }
}
