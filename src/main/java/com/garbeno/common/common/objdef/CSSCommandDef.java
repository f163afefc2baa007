package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSCommandDef {
	public String m_accelerator;             // accelerator for this command
	public boolean m_bDynamicTooltip;        // determines if command tooltip text may change at run time
	public boolean m_bForceEnable;           // force this command enabled even if field is disabled
	public String m_bitmapName;              // name of associated bitmap
	public String m_businessProcessName;     // for "runprocess", names a business process spec
	public String m_category;                // name of bitmap category (e.g. "Drilldown", "List")
	public String m_categoryDisplayName;     // command name as it appears in list of categories
	public String m_displayName;             // display name for this command
	public String m_methodName;              // for "runmethod", specifies the method to call
	public String m_name;                    // name of command
	public String m_statusText;              // string to display on status line when this command is chosen from a menu or context menu
	public String m_target;                  // parameter for "runprocess", "gotoview", "runmethod", "runexec" and "nextpagesection"
	public String m_tooltipText;             // tooltip text for button associated with this command

   /**
    * Reads every command property from the definition. Only the accelerator and the business
    * process name are replaced with empty strings when missing; every other string field may be
    * null. The target's meaning depends on which command kind uses it, and nothing here checks it.
    */
   public CSSCommandDef(ObjectDef omDef){
      m_accelerator = omDef.getStrProperty("m_accelerator");
      m_bDynamicTooltip = omDef.getStrPropertyAsBool("m_bDynamicTooltip");
      m_bForceEnable = omDef.getStrPropertyAsBool("m_bForceEnable");
      m_bitmapName = omDef.getStrProperty("m_bitmapName");
      m_businessProcessName = omDef.getStrProperty("m_businessProcessName");
      
      m_category = omDef.getStrProperty("m_category");
      m_categoryDisplayName = omDef.getStrProperty("m_categoryDisplayName");
      m_displayName = omDef.getStrProperty("m_displayName");

      m_methodName = omDef.getStrProperty("m_methodName");
      m_name = omDef.getStrProperty("m_name");
	  m_statusText = omDef.getStrProperty("m_statusText");
	  m_target = omDef.getStrProperty("m_target");
	  m_tooltipText = omDef.getStrProperty("m_tooltipText");
	  
	  // Provide empty strings for missing properties
	  if (m_accelerator == null)
	  {
		  m_accelerator = CSSMsgMgr.getEmptyString();
	  }
	  if (m_businessProcessName == null)
	  {
		  m_businessProcessName = CSSMsgMgr.getEmptyString();
	  }
   }
}
