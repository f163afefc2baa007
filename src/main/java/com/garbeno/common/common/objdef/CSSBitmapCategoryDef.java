/*
 * Copies a bitmap category's name and predefined flag from an ObjectDef's string properties into
 * public fields at construction.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSBitmapCategoryDef {
   public boolean m_bPredefined;  // is this a standard category?
   
   public String m_name;   // category name
   
   public CSSBitmapCategoryDef(ObjectDef omDef) {
      m_bPredefined = omDef.getStrPropertyAsBool("m_bPredefined");
      m_name = omDef.getStrProperty("m_name");
	}

}
