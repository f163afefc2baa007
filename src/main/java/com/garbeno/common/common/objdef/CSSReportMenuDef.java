/*
 * Stores a report menu entry's text, database name, business component, report definition name and
 * client-only flag, all set by the constructor.
 */
package com.garbeno.common.common.objdef;

public final class CSSReportMenuDef {
   public String m_strMenuText;
   public String m_strAccessBaseDBName;
   public String m_strBusComp;
   public String m_reportDefName;
   public boolean m_bClientOnly;

   /**
    * Package-private, so only this package creates instances.
    */
   CSSReportMenuDef(String strMenuText, String strAccessBaseDBName, String strBusComp, String strReportDefName, boolean bClientOnly) {
      m_strMenuText = strMenuText;
      m_strAccessBaseDBName = strAccessBaseDBName;
      m_strBusComp = strBusComp;
      m_reportDefName = strReportDefName;
      m_bClientOnly = bClientOnly;
   }
}
