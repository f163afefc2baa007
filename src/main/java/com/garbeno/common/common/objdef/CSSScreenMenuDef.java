/*
 * Builds a screen menu from an ObjectDef by reading its menu text and name, then wrapping each
 * child of type viewMenuDefArray in a CSSViewMenuDef, kept in child order.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSScreenMenuDef {
	public String m_menuText;      // menu text for screen
	public String m_name;              // name of screen menu
	public Vector m_viewMenuDefArray = new Vector();    // array of CSSViewMenuDefs - one for each view

   public CSSScreenMenuDef(ObjectDef omDef){
	  m_menuText = omDef.getStrProperty("m_menuText");
      m_name = omDef.getStrProperty("m_name");

      ObjectDef subObjectDef;
      Enumeration enumSubObjects = omDef.enumSubObjects();
      while (enumSubObjects.hasMoreElements()) {
     	 subObjectDef = (ObjectDef)enumSubObjects.nextElement();
     	 // The type name starts lowercase and is compared case-sensitively, so other spellings are
     	 // skipped.
     	 if (subObjectDef.type().equals("viewMenuDefArray")) {
     		 CSSViewMenuDef viewMenuDef = new CSSViewMenuDef(subObjectDef);
     		m_viewMenuDefArray.addElement(viewMenuDef);
     	 }
      }
   }

}
