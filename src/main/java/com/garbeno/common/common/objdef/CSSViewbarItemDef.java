/*
 * Copies three string properties of an ObjectDef into public fields; only m_busObjName is replaced
 * by an empty string when null, while the other two may stay null.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSViewbarItemDef
{
public CSSViewbarItemDef(ObjectDef pObjectDef)
  {
  m_busObjName         =  pObjectDef.getStrProperty("m_busObjName");
  m_categoryText       =  pObjectDef.getStrProperty("m_categoryText");
  m_text               =  pObjectDef.getStrProperty("m_text");
  if (m_busObjName == null)
      m_busObjName = "";
  }
/** Data Elements **/
public  String           m_busObjName;
public  String           m_categoryText;
public  String           m_text;
}
