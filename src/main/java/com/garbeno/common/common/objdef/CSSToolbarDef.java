/*
 * Builds a toolbar from an ObjectDef by reading its display and internal names. For each child of
 * type ToolbarItemArray, it fills a new CSSToolbarItemDef field by field and appends it, keeping
 * child order.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSToolbarDef {
	public String m_displayName;   // name displayed in UI
	public String m_name;              // name of toolbar
	public Vector m_toolbarItemArray = new Vector();    // array of CSSToolbarItemDef items

   public CSSToolbarDef(ObjectDef omDef){
      m_displayName = omDef.getStrProperty("m_displayName");
      m_name = omDef.getStrProperty("m_name");

      ObjectDef subObjectDef;
      CSSToolbarItemDef toolbarItemDef;

      Enumeration enumSubObjects = omDef.enumSubObjects();
      while (enumSubObjects.hasMoreElements()) {
     	 subObjectDef = (ObjectDef)enumSubObjects.nextElement();
     	 // The type match is exact and case-sensitive, and other children are ignored.
     	 if (subObjectDef.type().equals("ToolbarItemArray")) {
     		 // Each child gets a fresh item because it is stored in the vector; reusing one object
     		 // would make every entry alias it.
     		 toolbarItemDef = new CSSToolbarItemDef();
     		 toolbarItemDef.m_command = subObjectDef.getStrProperty("m_command");
     		 toolbarItemDef.m_group = subObjectDef.getStrProperty("m_group");
     		 toolbarItemDef.m_name = subObjectDef.getStrProperty("m_name");
     		 toolbarItemDef.m_type = subObjectDef.getStrProperty("m_type");
     		 toolbarItemDef.m_width = subObjectDef.getStrPropertyAsInt("m_width");
    		m_toolbarItemArray.addElement(toolbarItemDef);
     	 }
      }

   }
}
