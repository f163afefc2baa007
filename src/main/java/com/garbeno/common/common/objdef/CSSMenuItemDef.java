package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSMenuItemDef {
	public String m_caption;           // menu item display text
	public String m_command;           // name of command for this menu item
	public String m_name;              // name of menu item
	public Vector m_subMenuItemArray =  new Vector();       // array of CSSMenuItemDef objects for submenu

   public CSSMenuItemDef(ObjectDef omDef){
	   m_caption = omDef.getStrProperty("m_caption");
	   m_command = omDef.getStrProperty("m_command");
	   m_name = omDef.getStrProperty("m_name");

	   ObjectDef subObjectDef;
	   Enumeration enumSubObjects = omDef.enumSubObjects();
	   while (enumSubObjects.hasMoreElements()) {
		   subObjectDef = (ObjectDef)enumSubObjects.nextElement();
		   // Submenus use the same type, so this recurses once per nesting level, as deep as the
		   // definition nests. Other sub-object types are ignored.
		   if (subObjectDef.type().equals("MenuItemArray")) {
			   CSSMenuItemDef subMenuItemDef = new CSSMenuItemDef(subObjectDef);
			   m_subMenuItemArray.addElement(subMenuItemDef);
		   }
	   }

   }
}
