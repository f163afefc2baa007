/*
 * Builds a frame definition from an ObjectDef in one constructor pass. Scalar properties go into
 * public fields, and then each sub-object is routed by its type() into the matching collection or
 * nested definition. Top-level Control sub-objects become CSSUdfField entries in m_fieldArray,
 * while Controls nested under a List go into m_columnArray. Chart, Menu, Drilldown, toggle and
 * user-property sub-objects fill m_chart, m_methodMenu, m_drillDownArray, the name vectors and
 * m_userPropMap. Each nested class builds its own sub-tree, so the whole definition is read by the
 * time the constructor returns.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public final class CSSUdfFrame
{
	/* Member variables - Public */
	public Vector				m_autoToggleFieldNameArray = new Vector();
	public Vector				m_autoToggleValue = new Vector();
	public Vector				m_columnArray = new Vector();
	public Vector				m_drillDownArray = new Vector();
	public Vector				m_fieldArray = new Vector();
	public Vector				m_toggleArray = new Vector();
	public Properties			m_userPropMap = new Properties();

	public String				m_alphaTabSearchFld;
	public String				m_assocFrameName;
	public String				m_backgroundBitmap;
	public String				m_backgroundBitmapStyle;

	public boolean				m_bHasScript;
	public boolean				m_bNoDelete;
	public boolean				m_bNoInsert;
	public boolean				m_bNoMerge;
	public boolean				m_bNoUpdate;
	public boolean				m_bPopup;
	public boolean				m_bTotalDisplayed;
	public boolean				m_bTotalRequired;
	public boolean				m_bVariableRow;

	public String				m_busComp;
	public String				m_className;

	public int				m_helpId;

	public String				m_insertFrameName;
	public int				m_insertPos;

	public String				m_mailAddress;
	public String				m_mailTemplate;
	/**
	 * Stays null when the definition has no Menu sub-object, just as m_chart stays null when there
	 * is no Chart sub-object.
	 */
	public CSSUdfMenu			m_methodMenu;
	public String				m_name;
	public String				m_searchSpec;
     	public Dimension			m_size;
	public String				m_textStyleName;
	public String				m_title;
	public CSSUdfChart			m_chart;


	public CSSUdfFrame(ObjectDef udfObjDef)
	{
		m_alphaTabSearchFld = udfObjDef.getStrProperty("m_cszAlphaTabSearchFld");
		m_assocFrameName = udfObjDef.getStrProperty("m_cszAssocFrameName");
		m_backgroundBitmap = udfObjDef.getStrProperty("m_backgroundBitmap");
		m_backgroundBitmapStyle = udfObjDef.getStrProperty("m_backgroundBitmapStyle");
		m_bHasScript = udfObjDef.getStrPropertyAsBool("m_bHasScript");
		m_bNoDelete = udfObjDef.getStrPropertyAsBool("m_bNoDelete");
		m_bNoInsert = udfObjDef.getStrPropertyAsBool("m_bNoInsert");
		m_bNoMerge = udfObjDef.getStrPropertyAsBool("m_bNoMerge");
		m_bNoUpdate = udfObjDef.getStrPropertyAsBool("m_bNoUpdate");
		m_bPopup = udfObjDef.getStrPropertyAsBool("m_bPopup");
		m_bTotalDisplayed = udfObjDef.getStrPropertyAsBool("m_bTotalDisplayed");
		m_bTotalRequired = udfObjDef.getStrPropertyAsBool("m_bTotalRequired");
		m_bVariableRow = udfObjDef.getStrPropertyAsBool("m_bVariableRow");
		m_busComp = udfObjDef.getStrProperty("m_cszBusComp");
		m_className = udfObjDef.getStrProperty("m_cszClassName");
		m_helpId = udfObjDef.getStrPropertyAsInt("m_uHelpId");
		m_insertFrameName = udfObjDef.getStrProperty("m_cszInsertFrameName");
		m_insertPos = udfObjDef.getStrPropertyAsInt("m_insertPos");
		m_mailAddress = udfObjDef.getStrProperty("m_cszMailAddress");
		m_mailTemplate = udfObjDef.getStrProperty("m_cszMailTemplate");
		m_name = udfObjDef.getStrProperty("m_cszName");
		m_searchSpec = udfObjDef.getStrProperty("m_searchSpec");

		// The width comes from m_size.cx and the height from m_size.cy, so a stored cx of 400 and
		// cy of 300 gives a Dimension 400 wide and 300 high.
		m_size = new Dimension(udfObjDef.getStrPropertyAsInt("m_size.cx"), udfObjDef.getStrPropertyAsInt("m_size.cy"));
		m_textStyleName = udfObjDef.getStrProperty("m_textStyleName");
		m_title = udfObjDef.getStrProperty("m_cszTitle");

		// m_textStyleName is the only string null-filled here; the other strings may be null.
		if(m_textStyleName == null)
			m_textStyleName = CSSMsgMgr.getEmptyString();

		// Member objects
        	Enumeration e = udfObjDef.enumSubObjects();
		while(e.hasMoreElements())
		{
			ObjectDef tmpObjDef = (ObjectDef)e.nextElement();
			String strType = tmpObjDef.type();

			// Types not listed in this chain are skipped. For Chart and Menu, a later sub-object
			// of the same type replaces an earlier one, while the vector types append in
			// enumeration order. UserPropMap entries go into a Properties table, which throws
			// NullPointerException on a null key or value, so each such sub-object needs both a
			// name and a value property.
			if(strType.equals("AutoToggleFieldNameArray"))
				m_autoToggleFieldNameArray.addElement(tmpObjDef.name());
			else if(strType.equals("AutoToggleValue"))
				m_autoToggleValue.addElement(tmpObjDef.name());
			else if(strType.equals("Chart"))
				m_chart = new CSSUdfChart(tmpObjDef);
			else if(strType.equals("Control"))
				m_fieldArray.addElement(new CSSUdfField(tmpObjDef));
			else if(strType.equals("List"))
			{
				// List has subordinate "Control" objects, add them to the column array
		        	Enumeration f = tmpObjDef.enumSubObjects();
				// Only Control sub-objects of the List are read; other types inside it, including
				// nested Lists, are ignored.
				while(f.hasMoreElements())
				{
					ObjectDef tmpOD = (ObjectDef)f.nextElement();
					if(tmpOD.type().equals("Control"))
						m_columnArray.addElement(new CSSUdfField(tmpOD));
				}
			}
			else if(strType.equals("Drilldown"))
				m_drillDownArray.addElement(new CSSDrilldownDef(tmpObjDef));
			else if(strType.equals("Menu"))
				m_methodMenu = new CSSUdfMenu(tmpObjDef);
			else if(strType.equals("ToggleArray"))
				m_toggleArray.addElement(tmpObjDef.name());
			else if(strType.equals("UserPropMap"))
				m_userPropMap.put(tmpObjDef.name(), tmpObjDef.getStrProperty("value"));
		}
	}


}
