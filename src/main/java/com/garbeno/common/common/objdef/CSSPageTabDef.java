package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSPageTabDef {
	public String m_bitmapCategory; // bitmap category for this tab
	public String m_caption;       // caption for this tab
	public String m_prompt;        // prompt for this tab
	public String m_screenName;      // associated screen name

   /**
    * Copies four string properties with no defaults, so any of them may be null; no sub-objects
    * are read.
    */
   public CSSPageTabDef(ObjectDef omDef){
      m_bitmapCategory = omDef.getStrProperty("m_bitmapCategory");
      m_caption = omDef.getStrProperty("m_caption");
      m_prompt = omDef.getStrProperty("m_prompt");
      m_screenName = omDef.getStrProperty("m_screenName");
   }

}
