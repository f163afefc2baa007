package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSPickListDef {
	public boolean m_bBounded;       // restrict pick values to values in associated pick list
	public boolean m_bLongList;      // force form-level buttons (rather than icon) for this pick list
	public boolean m_bNoDelete;      // inhibit user from deleting records
	public boolean m_bNoInsert;      // inhibit user from inserting records
	public boolean m_bNoMerge;       // inhibit user from using Merge command on this pick list
	public boolean m_bNoUpdate;      // inhibit user from updating records
	public String m_busCompName;       // specifies associated business component
	public String m_srchSpec;          // specifies the forcing search specification for the pick list
	public String m_sortField;         // field on which to sort
	public String m_typeField;         // field to use as type field
	public String m_typeValue;         // value to use for type field


   /**
    * Six flags are read as booleans and five strings are copied as read. No defaults are applied,
    * so the string fields may be null. Sub-objects are not read.
    */
   public CSSPickListDef(ObjectDef omDef){
      m_bBounded = omDef.getStrPropertyAsBool("m_bBounded");
      m_bLongList = omDef.getStrPropertyAsBool("m_bLongList");
      m_bNoDelete = omDef.getStrPropertyAsBool("m_bNoDelete");
      m_bNoInsert = omDef.getStrPropertyAsBool("m_bNoInsert");
      m_bNoMerge = omDef.getStrPropertyAsBool("m_bNoMerge");
      m_bNoUpdate = omDef.getStrPropertyAsBool("m_bNoUpdate");

      m_busCompName = omDef.getStrProperty("m_busCompName");
      // The search spec is stored as raw text and is not parsed here.
      m_srchSpec = omDef.getStrProperty("m_srchSpec");
      m_sortField = omDef.getStrProperty("m_sortField");
      m_typeField = omDef.getStrProperty("m_typeField");
      m_typeValue = omDef.getStrProperty("m_typeValue");
   }
}
