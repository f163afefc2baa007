/*
 * Builds an in-memory view description from an ObjectDef. The top-level properties are copied into
 * public fields. Each sub-object is then read by its type: "AppletArray" entries become a frame
 * name plus a Rectangle, and "reportMenuDefArray" entries become CSSReportMenuDef objects.
 * Sub-objects of any other type are skipped. All state lives in public fields filled once by the
 * constructor.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

public final class CSSUdfView
{
public CSSUdfView(ObjectDef pObj)
	{
	m_bAdmin									= pObj.getStrPropertyAsBool("m_bAdmin");
	m_bNoBorders							= pObj.getStrPropertyAsBool("m_bNoBorders");
	m_backgroundBitmapName		= pObj.getStrProperty("m_backgroundBitmapName");
	m_business								= pObj.getStrProperty("m_cszBusiness");
	m_categoryMenuText				= pObj.getStrProperty("m_categoryMenuText");
	m_categoryViewbarText			= pObj.getStrProperty("m_categoryViewbarText");
	m_category								= pObj.getStrProperty("m_cszCategory");
	m_dropSectors							= pObj.getStrProperty("m_dropSectors");
	m_menuText								= pObj.getStrProperty("m_cszMenuText");
	m_name										= pObj.getStrProperty("m_cszName");
	m_parentScreen						= pObj.getStrProperty("m_parentScreen");
	m_status									= pObj.getStrProperty("m_cszStatus");
	m_textStyleName						= pObj.getStrProperty("m_textStyleName");
	m_threadField							= pObj.getStrProperty("m_threadField");
	m_threadFrame							= pObj.getStrProperty("m_threadFrame");
	m_threadTitle							= pObj.getStrProperty("m_threadTitle");
	m_title										= pObj.getStrProperty("m_cszTitle");
	m_viewbarText							= pObj.getStrProperty("m_viewbarText");
	m_visibilityFrame					= pObj.getStrProperty("m_visibilityFrame");
	m_visibilityType					= pObj.getStrPropertyAsInt("m_visibilityType");

	// Only these three fields get CSSMsgMgr's empty string in place of null; every other string
	// field keeps whatever getStrProperty returned.
	if (m_threadFrame == null)
		m_threadFrame = CSSMsgMgr.getEmptyString();
	if (m_backgroundBitmapName == null)
		m_backgroundBitmapName = CSSMsgMgr.getEmptyString();
	if (m_textStyleName == null)
		m_textStyleName = CSSMsgMgr.getEmptyString();

	for (Enumeration elements = pObj.enumSubObjects(); elements.hasMoreElements();)
		{
		ObjectDef objectDef = (ObjectDef)(elements.nextElement());
		String strType = objectDef.type();
		if (strType.equals("AppletArray"))
			{
			int nBottom			= objectDef.getStrPropertyAsInt("m_bottom");
			int nLeft				= objectDef.getStrPropertyAsInt("m_left");
			int nRight			= objectDef.getStrPropertyAsInt("m_right");
			int nTop				= objectDef.getStrPropertyAsInt("m_top");
			String strName	= objectDef.name();
			// Names and rectangles are appended in the same step, so index i of m_frameArray and
			// m_frameRectArray describe the same frame; keep them in step.
			m_frameArray.addElement(strName);
			// The stored bounds are edges, so width is m_right minus m_left and height is m_bottom
			// minus m_top: left 10, top 20, right 110, bottom 70 gives Rectangle(10, 20, 100, 50).
			m_frameRectArray.addElement(new Rectangle(nLeft, nTop, nRight-nLeft, nBottom-nTop));
			continue;
			}
		else if (strType.equals("reportMenuDefArray"))
			{
			String strMenuText					= objectDef.getStrProperty("m_menuText");
			String strAccessBaseDBName	= objectDef.getStrProperty("m_accessBaseDBName");
			String strBusComp						= objectDef.getStrProperty("m_strBusComp");
			String strReportDefName			= objectDef.getStrProperty("m_reportDefName");
			String str;
			boolean bClientOnly;
			str = objectDef.getStrProperty("m_bClientOnly");
			// Only null or exactly "0" counts as false; any other text, such as "1" or "Y", sets
			// the flag.
			bClientOnly = (str == null || str.equals("0")) ? false : true;

			CSSReportMenuDef reportMenuDef = 
				new CSSReportMenuDef(strMenuText, strAccessBaseDBName, strBusComp, strReportDefName, bClientOnly);
			m_reportMenuDefArray.addElement(reportMenuDef);
			}
		}
	}

public					String		m_name;
public					String		m_category;
public					String		m_business;
public					Vector		m_frameArray              = new Vector();
public					String		m_backgroundBitmapName;
public					String		m_dropSectors;
/**
 * The constructor never assigns this, so it stays 0.
 */
public					int				m_vertLinePos             = 0;
public					String		m_categoryMenuText;
public					String		m_menuText;
public					String		m_status;
/**
 * Read through getStrPropertyAsInt, unlike the string-valued fields around it.
 */
public					int				m_visibilityType;
public					String		m_visibilityFrame;
public					String		m_threadTitle;
public					String		m_threadField;
public					String		m_threadFrame;
public					String		m_parentScreen;
public					String		m_title;
public					String		m_textStyleName;
public					String		m_categoryViewbarText;
public					String		m_viewbarText;
public					boolean		m_bNoBorders;
public					boolean		m_bAdmin;
/**
 * The constructor adds nothing here; report menu sub-objects go to m_reportMenuDefArray.
 */
public					Vector		m_reportArray             = new Vector();
public				  Vector    m_frameRectArray          = new Vector();
public          Vector    m_reportMenuDefArray      = new Vector();
}
