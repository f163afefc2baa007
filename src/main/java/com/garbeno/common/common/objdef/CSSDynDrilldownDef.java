package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSDynDrilldownDef {
	public String m_destDrilldownName;  // name of destination drilldown
	public String m_fieldName;     // name of field from this business component
	public String m_name;             // name of dynamic drilldown
	public String m_value;            // value of field to use for this drilldown

   /**
    * Copies four string properties as read; any missing one may be null, and no sub-objects are
    * read.
    */
   public CSSDynDrilldownDef(ObjectDef omDef){
      m_destDrilldownName = omDef.getStrProperty("m_destDrilldownName");
      m_fieldName = omDef.getStrProperty("m_fieldName");
      m_name = omDef.getStrProperty("m_name");
      m_value = omDef.getStrProperty("m_value");
   }
}
