/*
 * Reads a screen definition from an ObjectDef. Seven properties fill the scalar fields without
 * null-filling, and each ViewArray sub-object adds both its name to m_viewArray and a
 * CSSViewbarItemDef to m_viewbarItemDefArray.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSUdfScreen
{
	/* Member variables - Public */

	public Vector				m_viewArray = new Vector();
	public Vector				m_viewbarItemDefArray = new Vector();

	public String				m_bitmapCategory;
	public boolean				m_bUnrestrictedViewbar;
	public String				m_defaultView;
	public String				m_menuText;
	public String				m_name;
	public String				m_pageTab;
	public String				m_viewbarText;


	public CSSUdfScreen(ObjectDef udfObjDef)
	{
		m_bitmapCategory = udfObjDef.getStrProperty("m_bitmapCategory");
		m_bUnrestrictedViewbar = udfObjDef.getStrPropertyAsBool("m_bUnrestrictedViewbar");
		m_defaultView = udfObjDef.getStrProperty("m_defaultView");
		m_menuText = udfObjDef.getStrProperty("m_menuText");
		m_name = udfObjDef.getStrProperty("m_name");
		m_pageTab = udfObjDef.getStrProperty("m_pageTab");
		m_viewbarText = udfObjDef.getStrProperty("m_viewbarText");

		// Member objects
        	Enumeration e = udfObjDef.enumSubObjects();
		while(e.hasMoreElements())
		{
			ObjectDef tmpObjDef = (ObjectDef)e.nextElement();
			String strType = tmpObjDef.type();

			if(strType.equals("ViewArray"))
			{
				 // Both adds happen together, so the two vectors stay parallel and index i in each
				 // refers to the same ViewArray sub-object; any change must keep them in step.
				 m_viewArray.addElement(tmpObjDef.name());
				 m_viewbarItemDefArray.addElement(new CSSViewbarItemDef(tmpObjDef));
			}
		}
	}

}
