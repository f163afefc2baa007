package com.garbeno.integration.common;

import java.util.Properties;
import java.util.Vector;

/**
 * An integration component: its names, XML tag, parent, cardinality, user properties, fields,
 * keys and (once the hierarchy is built) child components.
 */
public class XSDComponent {
	private String m_xcName;
	private String m_rowId;
	private String m_xmlTag;
	private String m_parentXCName;
	private String m_cardinality;
	private String m_xcExternalName;
	private Properties m_xcUserProps;
	private Vector<XSDCompField> m_xcFields;
	private Vector<XSDCompKey> m_xcKeys;
	private Vector<XSDComponent> m_childrenXsdComponents;

	public String getXcName(){ return m_xcName; }
	public void setXcName(String xcName){ m_xcName = xcName; }
	public void setRowId(String rowId){ m_rowId = rowId; }
	public String getXmlTag(){ return m_xmlTag; }
	public void setXmlTag(String xmlTag){ m_xmlTag = xmlTag; }
	public String getParentXCName(){ return m_parentXCName; }
	public void setParentXCName(String parentXCName){ m_parentXCName = parentXCName; }
	public String getCardinality(){ return m_cardinality; }
	public void setCardinality(String cardinality){ m_cardinality = cardinality; }
	public String getXcExternalName(){ return m_xcExternalName; }
	public void setXcExternalName(String xcExternalName){ m_xcExternalName = xcExternalName; }
	public Properties getXcUserProps(){ return m_xcUserProps; }
	public void setXcUserProps(Properties xcUserProps){ m_xcUserProps = xcUserProps; }

	/** Null until a field is added or set. */
	public Vector<XSDCompField> getXcFields(){ return m_xcFields; }
	public void setXcFields(Vector<XSDCompField> xcFields){ m_xcFields = xcFields; }

	public void addXCField(XSDCompField field){
		if(m_xcFields == null)
			m_xcFields = new Vector<XSDCompField>();
		m_xcFields.add(field);
	}

	/** Null until a key is added. */
	public Vector<XSDCompKey> getXcKeys(){ return m_xcKeys; }

	public void addXCKey(XSDCompKey key){
		if(m_xcKeys == null)
			m_xcKeys = new Vector<XSDCompKey>();
		m_xcKeys.add(key);
	}

	/** Null when the component has no children. */
	public Vector<XSDComponent> getChildrenXsdComponents(){ return m_childrenXsdComponents; }

	public void addChildXSDComponent(XSDComponent child){
		if(m_childrenXsdComponents == null)
			m_childrenXsdComponents = new Vector<XSDComponent>();
		m_childrenXsdComponents.add(child);
	}

	/** The names of the fields, in field order; empty, never null, when there are no fields. */
	public Vector<String> getFieldNames(){
		Vector<String> names = new Vector<String>();
		if(m_xcFields != null)
			for(int i=0; i<m_xcFields.size(); i++)
				names.add(m_xcFields.get(i).getFieldName());
		return names;
	}
}
