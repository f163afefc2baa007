/*
 * Holds one chart element read from an ObjectDef. The constructor copies twenty string properties
 * into public fields, each under a key equal to the field's name, and then replaces each null
 * result with CSSMsgMgr.getEmptyString(). Unlike CSSUdfChart, it reads no flags and no
 * sub-objects, so an element is flat and complete once it is constructed. CSSUdfChart builds one
 * element for each of its ChartElement sub-objects.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSUdfChartElement 
{
	/* Member variables - Public */
	public String					m_cszAxisId;
	public String					m_cszColor;
	public String					m_cszCoords;
	public String					m_cszDivisions;
	public String					m_cszDisplayFormat;
	public String					m_cszElement;
	public String					m_cszFontEffects;
	public String					m_cszFontName;
	/**
	 * Font size, line width, divisions and log base are kept as the raw strings from the
	 * ObjectDef, and nothing here parses them. Any conversion to numbers, and handling of a failed
	 * conversion, is left to the code that reads these fields.
	 */
	public String					m_cszFontSize;
	public String					m_cszFontStyle;
	public String					m_cszGraphicType;
	public String					m_cszLineWidth;
	public String					m_cszListOfVals;
	public String					m_cszLineStyle;
	public String					m_cszLogBase;
	public String					m_cszName;
	public String					m_cszShowLegend;
	public String					m_cszSortSpec;
	public String					m_cszText;
	public String					m_cszVertical;


	/**
	 * The reads and the null checks are two separate passes. A new property needs a line in each
	 * pass, otherwise its field can stay null while all the others are non-null.
	 */
	public CSSUdfChartElement(ObjectDef udfObjDef)
	{
		m_cszAxisId = udfObjDef.getStrProperty("m_cszAxisId");
		m_cszColor = udfObjDef.getStrProperty("m_cszColor");
		m_cszCoords = udfObjDef.getStrProperty("m_cszCoords");
		m_cszDivisions = udfObjDef.getStrProperty("m_cszDivisions");
		m_cszDisplayFormat = udfObjDef.getStrProperty("m_cszDisplayFormat");
		m_cszElement = udfObjDef.getStrProperty("m_cszElement");
		m_cszFontEffects = udfObjDef.getStrProperty("m_cszFontEffects");
		m_cszFontName = udfObjDef.getStrProperty("m_cszFontName");
		m_cszFontSize = udfObjDef.getStrProperty("m_cszFontSize");
		m_cszFontStyle = udfObjDef.getStrProperty("m_cszFontStyle");
		m_cszGraphicType = udfObjDef.getStrProperty("m_cszGraphicType");
		m_cszLineWidth = udfObjDef.getStrProperty("m_cszLineWidth");
		m_cszListOfVals = udfObjDef.getStrProperty("m_cszListOfVals");
		m_cszLineStyle = udfObjDef.getStrProperty("m_cszLineStyle");
		m_cszLogBase = udfObjDef.getStrProperty("m_cszLogBase");
		m_cszName = udfObjDef.getStrProperty("m_cszName");
		m_cszShowLegend = udfObjDef.getStrProperty("m_cszShowLegend");
		m_cszSortSpec = udfObjDef.getStrProperty("m_cszSortSpec");
		m_cszText = udfObjDef.getStrProperty("m_cszText");
		m_cszVertical = udfObjDef.getStrProperty("m_cszVertical");

		// Fix nulls
		if(m_cszAxisId == null)
			m_cszAxisId = CSSMsgMgr.getEmptyString();
		if(m_cszColor== null)
			m_cszColor = CSSMsgMgr.getEmptyString();
		if(m_cszCoords == null)
			m_cszCoords = CSSMsgMgr.getEmptyString();
		if(m_cszDivisions == null)
			m_cszDivisions = CSSMsgMgr.getEmptyString();
		if(m_cszDisplayFormat == null)
			m_cszDisplayFormat = CSSMsgMgr.getEmptyString();
		if(m_cszElement== null)
			m_cszElement = CSSMsgMgr.getEmptyString();
		if(m_cszFontEffects == null)
			m_cszFontEffects = CSSMsgMgr.getEmptyString();
		if(m_cszFontName == null)
			m_cszFontName = CSSMsgMgr.getEmptyString();
		if(m_cszFontSize == null)
			m_cszFontSize = CSSMsgMgr.getEmptyString();
		if(m_cszFontStyle == null)
			m_cszFontStyle = CSSMsgMgr.getEmptyString();
		if(m_cszGraphicType == null)
			m_cszGraphicType = CSSMsgMgr.getEmptyString();
		if(m_cszLineWidth == null)
			m_cszLineWidth = CSSMsgMgr.getEmptyString();
		if(m_cszListOfVals == null)
			m_cszListOfVals = CSSMsgMgr.getEmptyString();
		if(m_cszLineStyle == null)
			m_cszLineStyle = CSSMsgMgr.getEmptyString();
		if(m_cszLogBase == null)
			m_cszLogBase = CSSMsgMgr.getEmptyString();
		if(m_cszName == null)
			m_cszName = CSSMsgMgr.getEmptyString();
		if(m_cszShowLegend == null)
			m_cszShowLegend = CSSMsgMgr.getEmptyString();
		if(m_cszSortSpec == null)
			m_cszSortSpec = CSSMsgMgr.getEmptyString();
		if(m_cszText == null)
			m_cszText = CSSMsgMgr.getEmptyString();
		// This is the last check, so once it runs no string field of the element is null.
		if(m_cszVertical == null)
			m_cszVertical = CSSMsgMgr.getEmptyString();
	}

}
