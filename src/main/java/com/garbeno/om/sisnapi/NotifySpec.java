/*
 * Encodes and decodes one notification to and from a Packet, as an IDataBlock. addEncoded and
 * getDecoded walk the same order: nine ints, two booleans, the field name, two string lists and a
 * FieldSpec list, so a change to one must be made in the other. Each list is framed by a count,
 * and a negative count stands for null.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
 * One business component notification carried in a reply's notify list: its type, the
 * component and notify ids, the row window, and the values, error fields or fields it delivers.
 */
public class NotifySpec implements IDataBlock
{
	/**
	 * Leaves every member at its default until getDecoded fills it from a packet.
	 */
	public NotifySpec()
		{ }
	/**
	 * A notification to send (the object manager's side); the other members keep their defaults.
	 */
	public NotifySpec(int notifyType, int busCompId, int activeRow, int index, int intVal, String fieldName, String[] valueList)
	{
		m_notifyType = notifyType;
		m_busCompId = busCompId;
		m_activeRow = activeRow;
		m_index = index;
		m_intVal = intVal;
		m_fieldName = fieldName;
		m_valueList = valueList;
	}
	public int getNotifyType()
		{ return m_notifyType; }
	public int getBusCompId()
		{ return m_busCompId; }
	public int getNotifyId()
		{ return m_notifyId; }
	public int getActiveRow()
		{ return m_activeRow; }
	public int getBegRow()
		{ return m_begRow; }
	public int getCurrRow()
		{ return m_currRow; }
	public int getSize()
		{ return m_size; }
	public int getIndex()
		{ return m_index; }
	public int getIntVal()
		{ return m_intVal; }
	public boolean getBFlag1()
		{ return m_bFlag1; }
	public boolean getBFlag2()
		{ return m_bFlag2; }
	public String getFieldName()
		{ return m_fieldName; }
	public String[] getValueList()
		{ return m_valueList; }
	/**
	 * Never null: a missing list decodes to an empty array.
	 */
	public String[] getErrorFieldList()
		{ return m_errorFieldList; }
	public FieldSpec[] getFieldList()
		{ return m_fieldList; }

	/**
	 * A list is written as its count and entries; a null list as count -1.
	 */
	public void addEncoded(Packet pkt) throws CSSException
	{
		pkt.writeInt(m_notifyType);
		pkt.writeInt(m_busCompId);
		pkt.writeInt(m_notifyId);
		pkt.writeInt(m_activeRow);
		pkt.writeInt(m_begRow);
		pkt.writeInt(m_currRow);
		pkt.writeInt(m_size);
		pkt.writeInt(m_index);
		pkt.writeInt(m_intVal);
		pkt.writeBool(m_bFlag1);
		pkt.writeBool(m_bFlag2);
		pkt.writeString(m_fieldName);
		writeStrings(pkt, m_valueList);
		writeStrings(pkt, m_errorFieldList);
		// Each FieldSpec is written through writeDataBlock, so its own encoding follows inside
		// this block.
		pkt.writeInt(m_fieldList == null ? -1 : m_fieldList.length);
		for (int i = 0; m_fieldList != null && i < m_fieldList.length; i++)
			pkt.writeDataBlock(m_fieldList[i]);
	}
	public void getDecoded(Packet pkt) throws CSSException
	{
		m_notifyType = pkt.readInt();
		m_busCompId = pkt.readInt();
		m_notifyId = pkt.readInt();
		m_activeRow = pkt.readInt();
		m_begRow = pkt.readInt();
		m_currRow = pkt.readInt();
		m_size = pkt.readInt();
		m_index = pkt.readInt();
		m_intVal = pkt.readInt();
		m_bFlag1 = pkt.readBool();
		m_bFlag2 = pkt.readBool();
		m_fieldName = pkt.readString();
		m_valueList = readStrings(pkt);
		m_errorFieldList = readStrings(pkt);
		// Here the null that a negative count gives becomes an empty array, so a decoded list
		// agrees with the field initializer; the value list keeps its null.
		if (m_errorFieldList == null)
			m_errorFieldList = new String[0];
		int count = pkt.readInt();
		// With a negative count the array stays null and the loop below does not run, since i <
		// count fails at once; for example, count -1 gives a null field list.
		m_fieldList = (count < 0) ? null : new FieldSpec[count];
		for (int i = 0; i < count; i++)
		{
			// Each entry needs its own FieldSpec before readDataBlock fills it from the packet.
			m_fieldList[i] = new FieldSpec();
			pkt.readDataBlock(m_fieldList[i]);
		}
	}

	private static void writeStrings(Packet pkt, String[] list) throws CSSException
	{
		pkt.writeInt(list == null ? -1 : list.length);
		for (int i = 0; list != null && i < list.length; i++)
			pkt.writeString(list[i]);
	}
	private static String[] readStrings(Packet pkt) throws CSSException
	{
		int count = pkt.readInt();
		// Any negative count decodes as null, not only -1; a count of 0 gives an empty array.
		if (count < 0)
			return null;
		String[] list = new String[count];
		for (int i = 0; i < count; i++)
			list[i] = pkt.readString();
		return list;
	}

	private int m_notifyType;
	private int m_busCompId;
	private int m_notifyId;
	private int m_activeRow;
	private int m_begRow;
	private int m_currRow;
	private int m_size;
	private int m_index;
	private int m_intVal;
	private boolean m_bFlag1;
	private boolean m_bFlag2;
	private String m_fieldName;
	private String[] m_valueList;
	/**
	 * Starts empty rather than null, so getErrorFieldList keeps its rule even before any decode.
	 */
	private String[] m_errorFieldList = new String[0];
	private FieldSpec[] m_fieldList;
}
