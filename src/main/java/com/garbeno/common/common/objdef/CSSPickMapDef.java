package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;
import java.util.Vector;

public final class CSSPickMapDef {

	  public boolean m_bConstrain;   // specifies fields targeted by this pick map are constrained values
	  public boolean m_bNoClear;     // inhibit copying of null values on target fields
	  public String m_fieldName;    // the name of the field on the applet (parent) side
	  public String m_pickFieldName;      // the name of the field on the pick list (child) side
	  public int m_sequence;       // used to put pick maps in a certain order
	  public Vector m_updOnlyIfNullArray = new Vector(); //array of strings, i.e. names of parent fields

	  public CSSPickMapDef(ObjectDef omDef){
		  m_bConstrain = omDef.getStrPropertyAsBool("m_bConstrain");
		  m_bNoClear = omDef.getStrPropertyAsBool("m_bNoClear");
		  m_fieldName = omDef.getStrProperty("m_fieldName");
		  m_pickFieldName = omDef.getStrProperty("m_pickFieldName");
		  // The sequence is stored as read; nothing in this class orders pick maps by it.
		  m_sequence = omDef.getStrPropertyAsInt("m_sequence");


		  ObjectDef subObjectDef;
		  Enumeration enumSubObjects = omDef.enumSubObjects();
		  while (enumSubObjects.hasMoreElements()) {
			  subObjectDef = (ObjectDef)enumSubObjects.nextElement();
			  // Each UpdOnlyIfNull sub-object adds its own name, a parent field name. The match is
			  // case-sensitive and other types are ignored.
			  if (subObjectDef.type().equals("UpdOnlyIfNull")) {
				  m_updOnlyIfNullArray.addElement(subObjectDef.name());
			  }
		  }

	  }
}
