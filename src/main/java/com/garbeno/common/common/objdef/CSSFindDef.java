package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSFindDef {
	public boolean m_bDefaultFind;        // is this the default find?
	public String m_frameName;            // target frame for find advanced query dialog
	public Vector m_findFieldArray = new Vector();      // array of CSSUdfField objects
	public String m_menuText;                // text to show in menu for activating this find
	public String m_name;                    // name of find object
	public String m_title;                   // title for query dialog box
	public Vector m_viewNameArray = new Vector();       // array strings
	public String m_translatedName;          // name to display on UI for find
	
   public CSSFindDef(ObjectDef omDef){
      m_bDefaultFind = omDef.getStrPropertyAsBool("m_bDefaultFind");
      // These property keys carry an m_str prefix that the field names lack, so renaming a field
      // does not change the key it reads.
      m_frameName = omDef.getStrProperty("m_strFrameName");
      m_menuText = omDef.getStrProperty("m_strMenuText");
      m_name = omDef.getStrProperty("m_strName");
      m_title = omDef.getStrProperty("m_strTitle");
      m_translatedName = omDef.getStrProperty("m_translatedName");

      String strType;
      ObjectDef subObjectDef;
      Enumeration enumSubObjects = omDef.enumSubObjects();
      while (enumSubObjects.hasMoreElements()) {
     	 subObjectDef  = (ObjectDef)enumSubObjects.nextElement();
         strType = subObjectDef.type();
         // The type match is case-sensitive. A FindField takes its field from the sub-object's
         // name and its display name from a property; a ViewName adds only its name. Other types
         // are ignored.
         if (strType.equals("FindField")) {
         	CSSUdfField udfField = new CSSUdfField();
         	udfField.m_field = subObjectDef.name();
         	udfField.m_dispName = subObjectDef.getStrProperty("m_cszDispName");
        	m_findFieldArray.addElement(udfField);
         }
         else if (strType.equals("ViewName")) {
         	m_viewNameArray.addElement(subObjectDef.name());
         }
      }

   }

}
