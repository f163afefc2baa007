/*
 * Describes one bus comp field: name, display name, position, flags, data type code, text length,
 * scale and the names of currency companion fields. It is filled either from explicit values or
 * from a FieldSpec, and no setters exist afterwards. It keeps the owning CSSIBusComp only to
 * answer pick-list questions under its own name. It also sorts the data type code into date,
 * number and text groups.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.sisnapi.FieldSpec;

public final class CSSField
{
	private int m_index;
	private CSSIBusComp m_bc;
	private boolean m_bCaseInsensitive;
	private boolean m_bMultiValued;
	private boolean m_bReadOnly;
	private boolean m_bRequired;
	private String m_currCodeFieldName;
	private int m_dataType;
	private String m_exchDateFieldName;
	private String m_name;
	private String m_displayName;
	private int m_scale;
	private int m_textLength;

	/**
	 * Private and empty, so instances come only from the two public constructors.
	 */
	private CSSField()
	{
	}

	public CSSField(String name, String displayName, int index, boolean bCaseInsensitive,
					boolean bMultiValued, boolean bReadOnly, boolean bRequired, int dataType, int textLength,
					int scale, String currCodeFieldName, String exchDateFieldName, CSSIBusComp bc)
	{
		// no error checking so far...
		m_bCaseInsensitive = bCaseInsensitive;
		m_bMultiValued = bMultiValued;
		m_bReadOnly = bReadOnly;
		m_bRequired = bRequired;
		m_currCodeFieldName = currCodeFieldName;
		m_dataType = dataType;
		m_exchDateFieldName = exchDateFieldName;
		m_index = index;
		m_name = name;
		m_displayName = displayName;
		m_scale = scale;
		m_textLength = textLength;
		m_bc = bc;
	}

	/**
	 * The read-only flag comes from the caller rather than the FieldSpec, so one spec can yield
	 * either a read-only or a writable field. Every other attribute is copied from the spec.
	 */
	public CSSField(FieldSpec fieldSpec, int index, CSSIBusComp bc, boolean bReadOnly)
	{
		// no error checking so far
		m_index = index;
		m_bc = bc;
		m_bCaseInsensitive = fieldSpec.isCaseInsensitive();
		m_bMultiValued = fieldSpec.isMultiValued();
		m_bReadOnly = bReadOnly;
		m_bRequired = fieldSpec.isRequired();
		m_currCodeFieldName = fieldSpec.getCurrCodeFieldName();
		m_dataType = fieldSpec.getDataType();
		m_exchDateFieldName = fieldSpec.getExchDateFieldName();
		m_name = fieldSpec.getName();
		m_displayName = fieldSpec.getDisplayName();
		m_scale = fieldSpec.getScale();
		m_textLength = fieldSpec.getTextLength();
	}

	public String getName() {
		return m_name;
	}
	public String getDisplayName() {
		return m_displayName;
	}

	public String getCurrCodeField() {
		return m_currCodeFieldName;
	}
	public int getDataType() {
		return m_dataType;
	}
	public String getExchDateField()  {
		return m_exchDateFieldName;
	}
	public int getIndex() {
		return m_index;
	}
	public int getScale()  {
		return m_scale;
	}
	public int getTextLength()  {
		return m_textLength;
	}
	/**
	 * Answers false instead of failing when no owning bus comp was given.
	 */
	public boolean hasPickList()  {
		return (m_bc != null) ? m_bc.hasPickList(m_name) : false;
	}
	public boolean isCaseInsensitive () {
		return m_bCaseInsensitive;
	}
	public boolean isMultiValued()  {
		return m_bMultiValued;
	}
	public boolean isReadOnly()  {
		return m_bReadOnly;
	}
	public boolean isRequired()  {
		return m_bRequired;
	 }

	/**
	 * Unlike hasPickList, this has no null check, so it needs a non-null owning bus comp.
	 */
	public CSSIBusComp getPickListBusComp() throws CSSException  {
		return m_bc.getPickListBusComp(m_name);
	}

	public boolean isDateBased()  {
		// Code 12 falls in both the date and the number group, so the groups overlap. A code in
		// none of the lists, for example 9, is none of date, number or text.
		return (m_dataType == 10
				|| m_dataType == 12
				|| m_dataType == 11)? true : false;
	}

	public boolean isNumberBased() {
		return (m_dataType == 6
				|| m_dataType == 12
				|| m_dataType == 7)? true : false;
	}

	public boolean isTextBased()  {
		return (m_dataType == 1
				|| m_dataType == 2
				|| m_dataType == 14
				|| m_dataType == 3
				|| m_dataType == 8
				|| m_dataType == 4
				|| m_dataType == 5)? true : false;
	}
}
