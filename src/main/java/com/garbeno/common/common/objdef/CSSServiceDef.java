package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSHashtable;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public final class CSSServiceDef {
	public boolean m_bCache;           // true--> allow caching of objects from this service
	public boolean m_bHasScript;       // does the service have associated script?
	public boolean m_bRuntime;         // true--> this is a runtime spec; false --> it's a definition spec
	public CSSHashtable m_methodDefMap = new CSSHashtable();  // key:name, value: CSSServiceMethodDef obj

	public Vector m_scriptProcs = new Vector(); // vector of strings:  user-defined procedural names
	public Vector m_scriptSource = new Vector();  // vector of strings: source scripts
	public String m_className;         // name of runtime class which implements this service
	public String m_name;              // name of service
	public Properties m_userPropMap = new Properties(); // user-defined properties for this service


   public CSSServiceDef(ObjectDef omDef){
	  m_bCache = omDef.getStrPropertyAsBool("m_bCache");
	  m_className = omDef.getStrProperty("m_className");
      m_name = omDef.getStrProperty("m_name");
      
      ObjectDef subObjectDef;
      Enumeration enumSubObjects = omDef.enumSubObjects();
      while (enumSubObjects.hasMoreElements()) {
     	 subObjectDef = (ObjectDef)enumSubObjects.nextElement();
	     // Sub-object types are matched case-insensitively here. Each method is stored under the
	     // name read from its own m_name property.
	     if (CSSUtilities.compareNoCase(subObjectDef.type(), "ServiceMethod") == 0) {
       	 	CSSServiceMethodDef serviceMethodDef = new CSSServiceMethodDef(subObjectDef);
	   	 	m_methodDefMap.put(serviceMethodDef.m_name, serviceMethodDef);
	     }
	     else if (CSSUtilities.compareNoCase(subObjectDef.type(), "UserPropMap") == 0){
	   	 	// Properties rejects null keys and values, so a user property with no name or no value
	   	 	// throws NullPointerException. When a name repeats, the last value wins.
	   	 	m_userPropMap.put(subObjectDef.name(), subObjectDef.getStrProperty("value"));
	     }
      }
   }


   public Enumeration EnumMethodDefs() {
      return m_methodDefMap.elements();
   }


   /**
    * An empty method name returns null before the map is consulted.
    */
   public CSSServiceMethodDef GetMethodDef (String methodName) {
      if(CSSUtilities.isEmpty(methodName))
         return null;
      return (CSSServiceMethodDef)m_methodDefMap.get(methodName);
   }

}
