/*
 * Reads a menu definition from an ObjectDef. m_firstId, m_lastId and m_menuTitle come from
 * properties, and each MenuItem sub-object becomes a CSSUdfMenuItem in m_itemDefs, in enumeration
 * order. Other sub-object types are ignored, and m_menuTitle is not null-filled.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSUdfMenu 
{
	/* Member variables - Public */
	public Vector 				m_itemDefs = new Vector();
	public int 	    			m_firstId;
	public int 	    			m_lastId;
	public String   			m_menuTitle;


	public CSSUdfMenu(ObjectDef udfObjDef)
	{

		// Property elements
 		m_firstId = udfObjDef.getStrPropertyAsInt("m_firstId");
 		m_lastId = udfObjDef.getStrPropertyAsInt("m_lastId");
 		m_menuTitle = udfObjDef.getStrProperty("m_menuTitle");



		// Member objects
        	Enumeration e = udfObjDef.enumSubObjects();
		while(e.hasMoreElements())
		{
			ObjectDef tmpObjDef = (ObjectDef)e.nextElement();
			String strType = tmpObjDef.type();

			if(strType.equals("MenuItem"))
				m_itemDefs.addElement(new CSSUdfMenuItem(tmpObjDef));
		}
	}

}
