package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
 * Describes one business component field as the object manager sends it in a field list:
 * name, display name, data type, length, scale, flags and the currency field names.
 */
public class FieldSpec implements IDataBlock
{
	public FieldSpec()
		{ }
	/**
	 * A field to send (the object manager's side), shown under its own name.
	 */
	public FieldSpec(String name, int dataType, int textLength, boolean required, boolean multiValued)
	{
		m_name = name;
		m_displayName = name;
		m_dataType = dataType;
		m_textLength = textLength;
		m_bRequired = required;
		m_bMultiValued = multiValued;
	}
	public String getName()
		{ return m_name; }
	public String getDisplayName()
		{ return m_displayName; }
	public int getDataType()
		{ return m_dataType; }
	public int getTextLength()
		{ return m_textLength; }
	public int getScale()
		{ return m_scale; }
	public boolean isRequired()
		{ return m_bRequired; }
	public boolean isMultiValued()
		{ return m_bMultiValued; }
	public boolean isCaseInsensitive()
		{ return m_bCaseInsensitive; }
	public String getCurrCodeFieldName()
		{ return m_currCodeFieldName; }
	public String getExchDateFieldName()
		{ return m_exchDateFieldName; }

	/**
	 * Writes the members in declaration order. getDecoded reads the same order, so both must
	 * change together.
	 */
	public void addEncoded(Packet pkt) throws CSSException
	{
		pkt.writeString(m_name);
		pkt.writeString(m_displayName);
		pkt.writeInt(m_dataType);
		pkt.writeInt(m_textLength);
		pkt.writeInt(m_scale);
		pkt.writeBool(m_bRequired);
		pkt.writeBool(m_bMultiValued);
		pkt.writeBool(m_bCaseInsensitive);
		pkt.writeString(m_currCodeFieldName);
		pkt.writeString(m_exchDateFieldName);
	}
	public void getDecoded(Packet pkt) throws CSSException
	{
		m_name = pkt.readString();
		m_displayName = pkt.readString();
		m_dataType = pkt.readInt();
		m_textLength = pkt.readInt();
		m_scale = pkt.readInt();
		m_bRequired = pkt.readBool();
		m_bMultiValued = pkt.readBool();
		m_bCaseInsensitive = pkt.readBool();
		m_currCodeFieldName = pkt.readString();
		m_exchDateFieldName = pkt.readString();
	}

	private String m_name;
	private String m_displayName;
	private int m_dataType;
	private int m_textLength;
	private int m_scale;
	private boolean m_bRequired;
	private boolean m_bMultiValued;
	private boolean m_bCaseInsensitive;
	private String m_currCodeFieldName;
	private String m_exchDateFieldName;
}
