/*
 * Describes one control or list column as a set of public fields, filled either from an ObjectDef
 * or with defaults by the no-argument constructor. The ObjectDef constructor reads strings with
 * getStrProperty, flags with getStrPropertyAsBool and numbers with getStrPropertyAsInt. It then
 * replaces null with CSSMsgMgr.getEmptyString() only in m_field, m_methodInvoked and
 * m_textStyleName, so the other string fields may stay null. CSSUdfFrame creates these objects for
 * its Control sub-objects and for the Controls nested under a List.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSConsts;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSUdfField implements CSSConsts.FieldItemType
{
	/* Member variables - Public */
	public String				m_activeXBindProperty;
	public String				m_activeXProperties;
	public String				m_bitmapName;
	public String				m_detailFrameName;
	public String				m_dispFormat;
	public String				m_dispName;
	public String				m_field;
	public String				m_methodInvoked;
	public String				m_mvgFrameName;
	public String				m_name;
	public String				m_pickFrameName;
	public String				m_prompt;
	public String				m_textStyleName;
	public String				m_tooltipText;
	public String				m_totalCurrCode;

	public boolean				m_bBitmapColHeading;
	public boolean				m_bHidden;
	public boolean				m_bReadOnly;
	public boolean				m_bRuntime;
	public boolean				m_bSort;
	public boolean				m_bTotalRequired;

	public int				m_fieldType;
	public int				m_height;
	public int				m_left;
	public int				m_sequence;
	public int				m_style;
	public int				m_top;
	public int				m_helpId;
	public int				m_justification;
	public int				m_width;


	////
	// Empty constructor.
	////
	public CSSUdfField()
	{
		// Every string starts as null here, including the three that the ObjectDef constructor
		// makes non-null, so code using an object built this way must allow null in all string
		// fields.
		m_activeXBindProperty = null;
		m_activeXProperties = null;
		m_bitmapName = null;
		m_detailFrameName = null;
		m_dispFormat = null;
		m_dispName = null;
		m_field = null;
		m_methodInvoked = null;
		m_mvgFrameName = null;
		m_name = null;
		m_pickFrameName = null;
		m_prompt = null;
		m_textStyleName = null;
		m_tooltipText = null;
		m_totalCurrCode = null;

		m_bBitmapColHeading = false;
		m_bHidden = false;
		m_bReadOnly = false;
		m_bRuntime = false;
		m_bSort = false;
		m_bTotalRequired = false;

		// m_fieldType is the only field given a non-zero default; the ObjectDef constructor
		// overwrites it with the stored m_fieldType value.
		m_fieldType = 10;
		m_height = 0;
		m_left = 0;
		m_sequence = 0;
		m_style = 0;
		m_top = 0;
		m_helpId = 0;
		m_justification = 0;
		m_width = 0;

	}

	/**
	 * Several property keys differ from the field names: for example, m_detailFrameName reads
	 * m_cszDetailFrameName and m_justification reads m_uJustification, so the key string, not the
	 * field name, must match the stored definition. m_helpId is not read here and keeps Java's
	 * default of 0.
	 */
	public CSSUdfField(ObjectDef udfObjDef)
	{
		m_activeXBindProperty = udfObjDef.getStrProperty("m_activeXBindProperty");
		m_activeXProperties = udfObjDef.getStrProperty("m_activeXProperties");
		m_bBitmapColHeading = udfObjDef.getStrPropertyAsBool("m_bBitmapColHeading");
		m_bHidden = udfObjDef.getStrPropertyAsBool("m_bHidden");
		m_bitmapName = udfObjDef.getStrProperty("m_bitmapName");
		m_bReadOnly = udfObjDef.getStrPropertyAsBool("m_bReadOnly");
		m_bRuntime = udfObjDef.getStrPropertyAsBool("m_bRuntime");
		m_bSort = udfObjDef.getStrPropertyAsBool("m_bSort");
		m_bTotalRequired = udfObjDef.getStrPropertyAsBool("m_bTotalRequired");
		m_detailFrameName = udfObjDef.getStrProperty("m_cszDetailFrameName");
		m_dispName = udfObjDef.getStrProperty("m_cszDispName");
		m_dispFormat = udfObjDef.getStrProperty("m_cszDispFormat");
		m_mvgFrameName = udfObjDef.getStrProperty("m_cszMvgFrameName");
		m_pickFrameName = udfObjDef.getStrProperty("m_cszPickFrameName");
		m_totalCurrCode = udfObjDef.getStrProperty("m_cszTotalCurrCode");
		m_field = udfObjDef.getStrProperty("m_field");
		m_fieldType = udfObjDef.getStrPropertyAsInt("m_fieldType");
		m_prompt = udfObjDef.getStrProperty("m_prompt");
		m_style = udfObjDef.getStrPropertyAsInt("m_style");
		m_tooltipText = udfObjDef.getStrProperty("m_tooltipText");
		m_width = udfObjDef.getStrPropertyAsInt("m_width");
		m_height = udfObjDef.getStrPropertyAsInt("m_height");
		m_left = udfObjDef.getStrPropertyAsInt("m_left");
		m_justification = udfObjDef.getStrPropertyAsInt("m_uJustification");
		m_top = udfObjDef.getStrPropertyAsInt("m_top");
		m_sequence = udfObjDef.getStrPropertyAsInt("m_sequence");
		m_methodInvoked = udfObjDef.getStrProperty("m_methodInvoked");

		m_name = udfObjDef.getStrProperty("m_name");
		m_textStyleName = udfObjDef.getStrProperty("m_textStyleName");


		// Only these three strings are null-filled; m_name, m_prompt, m_dispName and the other
		// strings keep whatever getStrProperty returned, including null.
		if(m_field == null)
			m_field = CSSMsgMgr.getEmptyString();
		if(m_methodInvoked == null)
			m_methodInvoked = CSSMsgMgr.getEmptyString();
		if(m_textStyleName == null)
			m_textStyleName = CSSMsgMgr.getEmptyString();
	}

}
