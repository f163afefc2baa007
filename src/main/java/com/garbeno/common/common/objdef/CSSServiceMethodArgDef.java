package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSServiceMethodArgDef {
   String m_name;           // name of this argument
   boolean m_bOptional;       // true --> this argument may be omitted
   /**
    * This should hold one of the constants below, 0 to 3, but the value read is not checked
    * against them.
    */
   int m_type;              // IN, OUT or INOUT
   int m_dataType;         // how to interpret value
   String m_pickApplet;               // pick applet to use if a pick list is to be displayed
   String m_pickField;         // field to assign pick field to if user picks
   String m_pickList;          // pick list to display
   int m_storageType;  // storage type


   public static final int UNDEFINED = 0;
   public static final int IN = 1;
   public static final int OUT = 2;
   public static final int INOUT = 3;

   /**
    * This constructor is package-private, so arguments are built only within this package. Every
    * field is copied as read, with no range checks.
    */
   CSSServiceMethodArgDef(ObjectDef omDef){
	   m_name = omDef.getStrProperty("m_name");
	   m_bOptional = omDef.getStrPropertyAsBool("m_bOptional");

	   m_type = omDef.getStrPropertyAsInt("m_type");
	   m_dataType = omDef.getStrPropertyAsInt("m_dataType");
	   m_pickApplet = omDef.getStrProperty("m_pickApplet");
	   m_pickField = omDef.getStrProperty("m_pickField");
	   m_pickList = omDef.getStrProperty("m_pickList");
	   m_storageType = omDef.getStrPropertyAsInt("m_storageType");

   }

}
