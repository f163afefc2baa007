package com.garbeno.integration.common;

import java.util.Vector;

/**
 * A user key of an integration component: name, sequence number (numeric text), key type and
 * the fields it is made of.
 */
public class XSDCompKey {
	private String m_keyName;
	private String m_rowId;
	private String m_keySequence;
	private String m_keyType;
	private Vector<XSDCompField> m_keyFields;

	public String getKeyName(){ return m_keyName; }
	public void setKeyName(String keyName){ m_keyName = keyName; }
	public void setRowId(String rowId){ m_rowId = rowId; }
	public String getKeySequence(){ return m_keySequence; }
	public void setKeySequence(String keySequence){ m_keySequence = keySequence; }
	public String getKeyType(){ return m_keyType; }
	public void setKeyType(String keyType){ m_keyType = keyType; }

	/** Null until a key field is added. */
	public Vector<XSDCompField> getKeyFields(){ return m_keyFields; }

	public void addKeyField(XSDCompField field){
		if(m_keyFields == null)
			m_keyFields = new Vector<XSDCompField>();
		m_keyFields.add(field);
	}
}
