/*
 * Copies four string properties of an ObjectDef into public fields as returned, with no null
 * substitution, so an absent property can leave its field null.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSViewMenuDef
{
public CSSViewMenuDef(ObjectDef pObjectDef)
  {
  m_categoryMenuText   = pObjectDef.getStrProperty("m_categoryMenuText");
  m_menuText           = pObjectDef.getStrProperty("m_menuText");
  m_name               = pObjectDef.getStrProperty("m_name");
  m_statusText	        = pObjectDef.getStrProperty("m_statusText");
  }
/** Data Elements **/
public String m_categoryMenuText;
public String m_menuText;
public String m_name;
public String m_statusText;
}
