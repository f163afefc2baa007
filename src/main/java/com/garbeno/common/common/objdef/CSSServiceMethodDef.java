/*
 * Builds a service method definition from an ObjectDef by reading its name, then indexing each
 * child whose type matches ServiceMethodArg, ignoring case, by argument name for lookup through
 * getArgDef or enumeration through enumArgDefs.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSHashtable;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;

public final class CSSServiceMethodDef {
	/**
	 * Filled only by the constructor and keyed by each argument's m_name.
	 */
	public CSSHashtable m_argDefMap = new CSSHashtable(); // key: (string)name,  value: CSSServiceMethodArgDef obj
	public String m_name;         // name of method


   public CSSServiceMethodDef(ObjectDef omDef) {
   	m_name = omDef.getStrProperty("m_name");

      ObjectDef subObjectDef;
      Enumeration enumSubObjects = omDef.enumSubObjects();
      while (enumSubObjects.hasMoreElements()) {
     	 subObjectDef = (ObjectDef)enumSubObjects.nextElement();
	     if (CSSUtilities.compareNoCase(subObjectDef.type(), "ServiceMethodArg") == 0) {
	    	 CSSServiceMethodArgDef argDef = new CSSServiceMethodArgDef(subObjectDef);
	    	 m_argDefMap.put(argDef.m_name, argDef);
	     }
      }
   }


   public Enumeration enumArgDefs () {
      return m_argDefMap.elements();
   }


   public CSSServiceMethodArgDef getArgDef (String argName) {
      // A name that CSSUtilities.isEmpty flags returns null before the map is consulted.
      if(CSSUtilities.isEmpty(argName))
         return null;
      return (CSSServiceMethodArgDef)(m_argDefMap.get(argName));
   }
}
