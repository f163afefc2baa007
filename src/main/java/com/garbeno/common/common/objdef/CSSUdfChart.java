/*
 * Builds a chart definition from an ObjectDef. The constructor copies three flags and fourteen
 * string properties into public fields and replaces each null string with
 * CSSMsgMgr.getEmptyString(). It then wraps each sub-object of type ChartElement in a
 * CSSUdfChartElement and stores it in m_arrElements. All the work happens in the constructor, so
 * the fields are set once it returns unless a caller writes the public fields directly.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSUdfChart 
{
	/* Member variables - Public */
	public boolean					m_bEditable;
	public boolean					m_bHaveDefaultElements;
	public boolean					m_bMultiDataPoint;
	public String					m_cszBarColors;
	public String					m_cszCategory;
	public String					m_cszCompare;
	public String					m_cszDataPoint;
	public String					m_cszDataFunction;
	public String					m_cszInvert;
	public String					m_cszPeriod;
	public String					m_cszPickFunctions;
	public String					m_cszPickPeriods;
	public String					m_cszPickTypes;
	public String					m_cszSelectionBased;
	public String					m_cszSeries;
	public String					m_cszType;
	public String					m_cszUseCatMvgData;

	/**
	 * Holds CSSUdfChartElement objects in the order that enumSubObjects() yields the ChartElement
	 * sub-objects, and stays empty when there are none.
	 */
	public Vector					m_arrElements = new Vector();



	/**
	 * Each property key is a string literal equal to the field's name, so renaming a field does
	 * not change which ObjectDef property it reads.
	 */
	public CSSUdfChart(ObjectDef udfObjDef)
	{
		// The three flags are primitives read through getStrPropertyAsBool, so they need no null
		// check; their values depend on how that method converts the stored string.
		m_bEditable = udfObjDef.getStrPropertyAsBool("m_bEditable");
		m_bHaveDefaultElements = udfObjDef.getStrPropertyAsBool("m_bHaveDefaultElements");
		m_bMultiDataPoint = udfObjDef.getStrPropertyAsBool("m_bMultiDataPoint");
		m_cszBarColors = udfObjDef.getStrProperty("m_cszBarColors");
		m_cszCategory = udfObjDef.getStrProperty("m_cszCategory");
		m_cszCompare = udfObjDef.getStrProperty("m_cszCompare");
		m_cszDataPoint = udfObjDef.getStrProperty("m_cszDataPoint");
		m_cszDataFunction = udfObjDef.getStrProperty("m_cszDataFunction");
		m_cszInvert = udfObjDef.getStrProperty("m_cszInvert");
		m_cszPeriod = udfObjDef.getStrProperty("m_cszPeriod");
		m_cszPickFunctions = udfObjDef.getStrProperty("m_cszPickFunctions");
		m_cszPickPeriods = udfObjDef.getStrProperty("m_cszPickPeriods");
		m_cszPickTypes = udfObjDef.getStrProperty("m_cszPickTypes");
		m_cszSelectionBased = udfObjDef.getStrProperty("m_cszSelectionBased");
		m_cszSeries = udfObjDef.getStrProperty("m_cszSeries");
		m_cszType = udfObjDef.getStrProperty("m_cszType");
		m_cszUseCatMvgData = udfObjDef.getStrProperty("m_cszUseCatMvgData");

		// Every string field is made non-null before the sub-objects are read, so code that reads
		// a CSSUdfChart can call String methods on these fields without checking for null.
		if(m_cszBarColors == null)
			m_cszBarColors = CSSMsgMgr.getEmptyString();
		if(m_cszCategory == null)
			m_cszCategory = CSSMsgMgr.getEmptyString();
		if(m_cszCompare == null)
			m_cszCompare = CSSMsgMgr.getEmptyString();
		if(m_cszDataPoint == null)
			m_cszDataPoint = CSSMsgMgr.getEmptyString();
		if(m_cszDataFunction == null)
			m_cszDataFunction = CSSMsgMgr.getEmptyString();
		if(m_cszInvert == null)
			m_cszInvert = CSSMsgMgr.getEmptyString();
		if(m_cszPeriod == null)
			m_cszPeriod = CSSMsgMgr.getEmptyString();
		if(m_cszPickFunctions == null)
			m_cszPickFunctions = CSSMsgMgr.getEmptyString();
		if(m_cszPickPeriods == null)
			m_cszPickPeriods = CSSMsgMgr.getEmptyString();
		if(m_cszPickTypes == null)
			m_cszPickTypes = CSSMsgMgr.getEmptyString();
		if(m_cszSelectionBased == null)
			m_cszSelectionBased = CSSMsgMgr.getEmptyString();
		if(m_cszSeries == null)
			m_cszSeries = CSSMsgMgr.getEmptyString();
		if(m_cszType == null)
			m_cszType = CSSMsgMgr.getEmptyString();
		if(m_cszUseCatMvgData == null)
			m_cszUseCatMvgData = CSSMsgMgr.getEmptyString();



		// Member objects
        	Enumeration e = udfObjDef.enumSubObjects();
		// Sub-objects of any other type are skipped, since the type from type() is matched
		// case-sensitively with equals.
		while(e.hasMoreElements())
		{
			ObjectDef tmpObjDef = (ObjectDef)e.nextElement();
			String strType = tmpObjDef.type();

			if(strType.equals("ChartElement"))
				m_arrElements.addElement(new CSSUdfChartElement(tmpObjDef));
		}
	}

}
