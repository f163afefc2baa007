/*
 * Builds a menu from an ObjectDef by reading its name, then turning each child of type
 * MenuItemArray into a CSSMenuItemDef, which builds its own submenus the same way.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSMenuDef {
	public Vector m_menuItemArray = new Vector();    // array of CSSMenuItemDef objects, one for each top-level menu
	public String m_name;   // name of menu

   public CSSMenuDef(ObjectDef omDef){
	   m_name = omDef.getStrProperty("m_name");

	   CSSMenuItemDef menuItemDef;
	   ObjectDef subObjectDef;
	   Enumeration enumSubObjects = omDef.enumSubObjects();
	   while (enumSubObjects.hasMoreElements()) {
		   subObjectDef = (ObjectDef)enumSubObjects.nextElement();
		   // The type match is case-sensitive, and children of other types are skipped.
		   if (subObjectDef.type().equals("MenuItemArray")) {
			   menuItemDef = new CSSMenuItemDef(subObjectDef);
			   m_menuItemArray.addElement(menuItemDef);
		   }
	   }
   }

}
