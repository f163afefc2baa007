package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSDrilldownDef {
	public Vector m_dynDrilldownDefArray = new Vector();    // array of CSSDynDrilldownDef objects
	public String m_busCompName;       // business component on the destination side
	public String m_destFieldName;    // drilldown destination
	public String m_hyperLinkFieldName;   // hyperlink field that gets drilldown capability (may be blank)
	public String m_menuText;       // menu text to be displayed
	public String m_name;    // name of drilldown
	public String m_srcFieldName;        // drilldown source
	public String m_viewName;        // view on the destination side
	public int m_visibilityType;  // determines point at which cursor turns to hand as cursor passes over field
	
   /**
    * Only the view name is given an empty default; the other string fields may be null when their
    * property is missing.
    */
   public CSSDrilldownDef(ObjectDef omDef){
      m_busCompName = omDef.getStrProperty("m_busCompName");
      m_destFieldName = omDef.getStrProperty("m_destFieldName");
      m_hyperLinkFieldName = omDef.getStrProperty("m_hyperLinkFieldName");
      m_menuText = omDef.getStrProperty("m_menuText");
      m_name = omDef.getStrProperty("m_name");
      m_srcFieldName = omDef.getStrProperty("m_srcFieldName");
      m_viewName = omDef.getStrProperty("m_viewName");
      m_visibilityType = omDef.getStrPropertyAsInt("m_visibilityType");
      
      ObjectDef subObjectDef;
      // Sub-objects are not filtered by type here. Each one becomes a CSSDynDrilldownDef, appended
      // in enumeration order.
      Enumeration enumSubObjects = omDef.enumSubObjects();
      while (enumSubObjects.hasMoreElements()) {
     	 subObjectDef = (ObjectDef)enumSubObjects.nextElement();
         CSSDynDrilldownDef dynDrilldownDef = new CSSDynDrilldownDef(subObjectDef);
         m_dynDrilldownDefArray.addElement(dynDrilldownDef);
      }

      // a missing view name becomes an empty string
      if (m_viewName == null) {
      	m_viewName = CSSMsgMgr.getEmptyString();
      }
   }
   
}
