/*
 * Holds the inputs of a query request as six optional string values plus one optional nested
 * message hierarchy, and converts them to and from a SiebelPropertySet. toPropertySet builds a set
 * typed "QueryInput" that holds only the non-null strings as properties and the hierarchy as a
 * child set. fromPropertySet, also reached through the SiebelPropertySet constructor, reads the
 * same keys back and takes the child typed "SiebelMessage". Equality, hashing and cloning cover
 * all seven fields, and the hierarchy goes through its own equals, hashCode and clone.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

public class QueryInput implements java.io.Serializable, Cloneable, com.garbeno.integration.util.SiebelHierarchy {
   public static final String SIEBEL_REPOSITORY = "Siebel Repository";
   public static final String SIEBEL_VERSION = "";
   /**
    * Written as the type of the set that toPropertySet builds; fromPropertySet never checks the
    * type of the set it reads.
    */
   public static final String CLASS_PROPERTY = "QueryInput";
   public static final boolean USING_LIST = true;
   public static final boolean PS_TYPE_REQUIRED = false;
   /**
    * These key names are used by both toPropertySet and fromPropertySet, so changing one changes
    * the key on both the writing and the reading side.
    */
   protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
   protected static final String FMESSAGEID_PROPERTY = "MessageId";
   protected static final String FOUTPUTINTOBJECTNAME_PROPERTY = "OutputIntObjectName";
   protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
   protected static final String FQUERYBYUSERKEY_PROPERTY = "QueryByUserKey";
   protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
   /**
    * Matched against the type of each child set in fromPropertySet rather than used as a property
    * key.
    */
   protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
   protected String fBusObjCacheSize = null;
   protected String fMessageId = null;
   protected String fOutputIntObjectName = null;
   protected String fPrimaryRowId = null;
   protected String fQueryByUserKey = null;
   protected String fSearchSpec = null;
   /**
    * Travels as a child set rather than as a property; while it is null, no child is written.
    */
   protected com.garbeno.integration.util.SiebelHierarchy fSiebelMessage = null;
   
   /**
    * Null fields are skipped rather than counted as zero, so an instance with only fMessageId "x"
    * and one with only fBusObjCacheSize "x" both hash to "x".hashCode(). equals still tells the
    * two apart.
    */
   public int hashCode ()
   {
      int result = 0;
      if (fBusObjCacheSize != null) result += fBusObjCacheSize.hashCode();
      if (fMessageId != null) result = 51 * result + fMessageId.hashCode();
      if (fOutputIntObjectName != null) result = 51 * result + fOutputIntObjectName.hashCode();
      if (fPrimaryRowId != null) result = 51 * result + fPrimaryRowId.hashCode();
      if (fQueryByUserKey != null) result = 51 * result + fQueryByUserKey.hashCode();
      if (fSearchSpec != null) result = 51 * result + fSearchSpec.hashCode();
      if (fSiebelMessage != null) result = 51 * result + fSiebelMessage.hashCode();
      return result;
   }
   /**
    * Requires the exact same runtime class, so a subclass instance never equals a QueryInput. Two
    * null fields count as equal.
    */
   public boolean equals (java.lang.Object o)
   {
      if (this == o) return true;
      if (o == null) return false;
      if (o.getClass() != getClass()) return false;
      QueryInput other = (QueryInput) o;
      if (fBusObjCacheSize == null) {
         if (other.fBusObjCacheSize != null) return false;
      } else { if (!fBusObjCacheSize.equals(other.fBusObjCacheSize)) return false; }
      if (fMessageId == null) {
         if (other.fMessageId != null) return false;
      } else { if (!fMessageId.equals(other.fMessageId)) return false; }
      if (fOutputIntObjectName == null) {
         if (other.fOutputIntObjectName != null) return false;
      } else { if (!fOutputIntObjectName.equals(other.fOutputIntObjectName)) return false; }
      if (fPrimaryRowId == null) {
         if (other.fPrimaryRowId != null) return false;
      } else { if (!fPrimaryRowId.equals(other.fPrimaryRowId)) return false; }
      if (fQueryByUserKey == null) {
         if (other.fQueryByUserKey != null) return false;
      } else { if (!fQueryByUserKey.equals(other.fQueryByUserKey)) return false; }
      if (fSearchSpec == null) {
         if (other.fSearchSpec != null) return false;
      } else { if (!fSearchSpec.equals(other.fSearchSpec)) return false; }
      if (fSiebelMessage == null) {
         if (other.fSiebelMessage != null) return false;
      } else { if (!fSiebelMessage.equals(other.fSiebelMessage)) return false; }
      return true;
   }
   public QueryInput () {
   }
   /**
    * super.clone copies every field by reference, which is enough for the immutable strings. The
    * copy's hierarchy is then replaced by whatever the hierarchy's own clone() returns, instead of
    * keeping the original reference.
    */
   public java.lang.Object clone() {
      try {
         QueryInput aThis = (QueryInput) super.clone();
         if (this.fSiebelMessage != null) {
            aThis.fSiebelMessage = (com.garbeno.integration.util.SiebelHierarchy)this.fSiebelMessage.clone();
         }
         return aThis;
      } catch(java.lang.CloneNotSupportedException ce) {
         return null;
      }
   }
   /**
    * A null field is left out of the set entirely rather than written as an empty value.
    */
   public com.garbeno.data.SiebelPropertySet toPropertySet () {
      com.garbeno.data.SiebelPropertySet ps = new com.garbeno.data.SiebelPropertySet();
      ps.setType(CLASS_PROPERTY);
      if (fBusObjCacheSize != null) { ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize); }
      if (fMessageId != null) { ps.setProperty(FMESSAGEID_PROPERTY, fMessageId); }
      if (fOutputIntObjectName != null) { ps.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, fOutputIntObjectName); }
      if (fPrimaryRowId != null) { ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId); }
      if (fQueryByUserKey != null) { ps.setProperty(FQUERYBYUSERKEY_PROPERTY, fQueryByUserKey); }
      if (fSearchSpec != null) { ps.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec); }
      // The child carries whatever type the hierarchy's own toPropertySet gives it, but
      // fromPropertySet only reads back a child typed "SiebelMessage".
      if (fSiebelMessage != null) { ps.addChild(fSiebelMessage.toPropertySet()); }
      return ps;
   }
   public QueryInput (com.garbeno.data.SiebelPropertySet ps) throws com.garbeno.data.SiebelException {
      fromPropertySet(ps);
   }
   /**
    * All six string fields are overwritten from ps. fSiebelMessage is assigned only when a
    * matching child exists, so a reused instance keeps its old hierarchy if ps has none.
    */
   public void fromPropertySet (com.garbeno.data.SiebelPropertySet ps) throws com.garbeno.data.SiebelException {
      fBusObjCacheSize = ps.getProperty(FBUSOBJCACHESIZE_PROPERTY);
      fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
      fOutputIntObjectName = ps.getProperty(FOUTPUTINTOBJECTNAME_PROPERTY);
      fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
      fQueryByUserKey = ps.getProperty(FQUERYBYUSERKEY_PROPERTY);
      fSearchSpec = ps.getProperty(FSEARCHSPEC_PROPERTY);
      // Every child is visited, so when several are typed "SiebelMessage", each match replaces the
      // previous wrapper and the last one wins.
      for(int i=0; i<ps.getChildCount(); i++) {
         if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) { fSiebelMessage = new com.garbeno.integration.util.SiebelHierarchyImpl(ps.getChild(i)); continue; }
      }
   }

   public java.lang.String getfBusObjCacheSize() {
	   return fBusObjCacheSize;
   }
   public void setfBusObjCacheSize(java.lang.String fBusObjCacheSize) {
	   this.fBusObjCacheSize = fBusObjCacheSize;
   }
   public java.lang.String getfMessageId() {
	   return fMessageId;
   }
   public void setfMessageId(java.lang.String fMessageId) {
	   this.fMessageId = fMessageId;
   }
   public java.lang.String getfOutputIntObjectName() {
	   return fOutputIntObjectName;
   }
   public void setfOutputIntObjectName(java.lang.String fOutputIntObjectName) {
	   this.fOutputIntObjectName = fOutputIntObjectName;
   }
   public java.lang.String getfPrimaryRowId() {
	   return fPrimaryRowId;
   }
   public void setfPrimaryRowId(java.lang.String fPrimaryRowId) {
	   this.fPrimaryRowId = fPrimaryRowId;
   }
   public java.lang.String getfQueryByUserKey() {
	   return fQueryByUserKey;
   }
   public void setfQueryByUserKey(java.lang.String fQueryByUserKey) {
	   this.fQueryByUserKey = fQueryByUserKey;
   }
   public java.lang.String getfSearchSpec() {
	   return fSearchSpec;
   }
   public void setfSearchSpec(java.lang.String fSearchSpec) {
	   this.fSearchSpec = fSearchSpec;
   }
   /**
    * Returns the live hierarchy rather than a copy, so changes made through it show up in equals,
    * hashCode and toPropertySet.
    */
   public com.garbeno.integration.util.SiebelHierarchy getfSiebelMessage() {
	   return fSiebelMessage;
   }
   /**
    * A null argument stops later toPropertySet calls from writing the child.
    */
   public void setfSiebelMessage(com.garbeno.integration.util.SiebelHierarchy fSiebelMessage) {
	   this.fSiebelMessage = fSiebelMessage;
   }
}
