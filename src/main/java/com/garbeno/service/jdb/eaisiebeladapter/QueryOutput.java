/*
 * Carries the result of a query (error details, an output-object count and an optional nested
 * message hierarchy) and converts it to and from a SiebelPropertySet. The seven string fields map
 * one-to-one to property keys. toPropertySet writes a key only when its field is non-null, and
 * fromPropertySet reads the keys back; the property-set constructor calls fromPropertySet. The
 * hierarchy travels as a child set, not as a property. equals, hashCode and clone walk the same
 * eight fields and pass the hierarchy to its own methods.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

public class QueryOutput implements java.io.Serializable, Cloneable, com.garbeno.integration.util.SiebelHierarchy {
   public static final String SIEBEL_REPOSITORY = "Siebel Repository";
   public static final String SIEBEL_VERSION = "";
   /**
    * The type name set on every property set that toPropertySet returns.
    */
   public static final String CLASS_PROPERTY = "QueryOutput";
   public static final boolean USING_LIST = true;
   public static final boolean PS_TYPE_REQUIRED = false;
   /**
    * Each key is used both when writing and when reading. A key renamed here no longer matches
    * sets built with the old name, and that field then receives whatever getProperty returns for
    * an absent key.
    */
   protected static final String FERRORCODE_PROPERTY = "ErrorCode";
   protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
   protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
   protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
   protected static final String FNUMOUTPUTOBJECTS_PROPERTY = "NumOutputObjects";
   protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
   protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
   protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
   protected String fErrorCode = null;
   protected String fErrorContextIntComp = null;
   protected String fErrorContextSearchSpec = null;
   protected String fErrorSymbol = null;
   /**
    * Kept as text exactly as it was read from the property set; nothing in this class parses it as
    * a number.
    */
   protected String fNumOutputObjects = null;
   protected String fOMErrorCode = null;
   protected String fOMErrorSymbol = null;
   protected com.garbeno.integration.util.SiebelHierarchy fSiebelMessage = null;
   
   /**
    * Starts from fErrorCode and folds in each later non-null field with a factor of 51. For
    * example, setting only fErrorCode "a" (97) and fErrorSymbol "b" (98) gives 51*97+98 = 5045.
    */
   public int hashCode ()
   {
      int result = 0;
      if (fErrorCode != null) result += fErrorCode.hashCode();
      if (fErrorContextIntComp != null) result = 51 * result + fErrorContextIntComp.hashCode();
      if (fErrorContextSearchSpec != null) result = 51 * result + fErrorContextSearchSpec.hashCode();
      if (fErrorSymbol != null) result = 51 * result + fErrorSymbol.hashCode();
      if (fNumOutputObjects != null) result = 51 * result + fNumOutputObjects.hashCode();
      if (fOMErrorCode != null) result = 51 * result + fOMErrorCode.hashCode();
      if (fOMErrorSymbol != null) result = 51 * result + fOMErrorSymbol.hashCode();
      if (fSiebelMessage != null) result = 51 * result + fSiebelMessage.hashCode();
      return result;
   }
   /**
    * Compares the fields in declaration order and stops at the first difference; a class mismatch
    * returns false before any field is read.
    */
   public boolean equals (java.lang.Object o)
   {
      if (this == o) return true;
      if (o == null) return false;
      if (o.getClass() != getClass()) return false;
      QueryOutput other = (QueryOutput) o;
      if (fErrorCode == null) {
         if (other.fErrorCode != null) return false;
      } else { if (!fErrorCode.equals(other.fErrorCode)) return false; }
      if (fErrorContextIntComp == null) {
         if (other.fErrorContextIntComp != null) return false;
      } else { if (!fErrorContextIntComp.equals(other.fErrorContextIntComp)) return false; }
      if (fErrorContextSearchSpec == null) {
         if (other.fErrorContextSearchSpec != null) return false;
      } else { if (!fErrorContextSearchSpec.equals(other.fErrorContextSearchSpec)) return false; }
      if (fErrorSymbol == null) {
         if (other.fErrorSymbol != null) return false;
      } else { if (!fErrorSymbol.equals(other.fErrorSymbol)) return false; }
      if (fNumOutputObjects == null) {
         if (other.fNumOutputObjects != null) return false;
      } else { if (!fNumOutputObjects.equals(other.fNumOutputObjects)) return false; }
      if (fOMErrorCode == null) {
         if (other.fOMErrorCode != null) return false;
      } else { if (!fOMErrorCode.equals(other.fOMErrorCode)) return false; }
      if (fOMErrorSymbol == null) {
         if (other.fOMErrorSymbol != null) return false;
      } else { if (!fOMErrorSymbol.equals(other.fOMErrorSymbol)) return false; }
      if (fSiebelMessage == null) {
         if (other.fSiebelMessage != null) return false;
      } else { if (!fSiebelMessage.equals(other.fSiebelMessage)) return false; }
      return true;
   }
   public QueryOutput () {
   }
   /**
    * An instance with no hierarchy gets a plain field copy. Otherwise the copy's fSiebelMessage is
    * set to the result of the hierarchy's own clone().
    */
   public java.lang.Object clone() {
      try {
         QueryOutput aThis = (QueryOutput) super.clone();
         if (this.fSiebelMessage != null) {
            aThis.fSiebelMessage = (com.garbeno.integration.util.SiebelHierarchy)this.fSiebelMessage.clone();
         }
         return aThis;
      } catch(java.lang.CloneNotSupportedException ce) {
         return null;
      }
   }
   /**
    * A freshly constructed instance produces a set with only its type and no properties, because
    * every field starts out null.
    */
   public com.garbeno.data.SiebelPropertySet toPropertySet () {
      com.garbeno.data.SiebelPropertySet ps = new com.garbeno.data.SiebelPropertySet();
      ps.setType(CLASS_PROPERTY);
      if (fErrorCode != null) { ps.setProperty(FERRORCODE_PROPERTY, fErrorCode); }
      if (fErrorContextIntComp != null) { ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp); }
      if (fErrorContextSearchSpec != null) { ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec); }
      if (fErrorSymbol != null) { ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol); }
      if (fNumOutputObjects != null) { ps.setProperty(FNUMOUTPUTOBJECTS_PROPERTY, fNumOutputObjects); }
      if (fOMErrorCode != null) { ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode); }
      if (fOMErrorSymbol != null) { ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol); }
      if (fSiebelMessage != null) { ps.addChild(fSiebelMessage.toPropertySet()); }
      return ps;
   }
   /**
    * Any SiebelException from fromPropertySet propagates, so the caller never receives a partly
    * read object.
    */
   public QueryOutput (com.garbeno.data.SiebelPropertySet ps) throws com.garbeno.data.SiebelException {
      fromPropertySet(ps);
   }
   /**
    * The string fields are always reassigned, even for keys absent from ps. The hierarchy is left
    * untouched when no child is typed "SiebelMessage".
    */
   public void fromPropertySet (com.garbeno.data.SiebelPropertySet ps) throws com.garbeno.data.SiebelException {
      fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
      fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
      fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
      fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
      fNumOutputObjects = ps.getProperty(FNUMOUTPUTOBJECTS_PROPERTY);
      fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
      fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
      // The loop keeps going after a match, so when there are duplicate "SiebelMessage" children,
      // the later one replaces the earlier.
      for(int i=0; i<ps.getChildCount(); i++) {
         // Each match is wrapped in a new SiebelHierarchyImpl, so after a successful read the
         // field holds that class, whatever type it held before.
         if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) { fSiebelMessage = new com.garbeno.integration.util.SiebelHierarchyImpl(ps.getChild(i)); continue; }
      }
   }

   public java.lang.String getfErrorCode() {
	   return fErrorCode;
   }
   public void setfErrorCode(java.lang.String fErrorCode) {
	   this.fErrorCode = fErrorCode;
   }
   public java.lang.String getfErrorContextIntComp() {
       return fErrorContextIntComp;
   }
   public void setfErrorContextIntComp(java.lang.String fErrorContextIntComp) {
	   this.fErrorContextIntComp = fErrorContextIntComp;
   }
   public java.lang.String getfErrorContextSearchSpec() {
	   return fErrorContextSearchSpec;
   }
   public void setfErrorContextSearchSpec(java.lang.String fErrorContextSearchSpec) {
	   this.fErrorContextSearchSpec = fErrorContextSearchSpec;
   }
   public java.lang.String getfErrorSymbol() {
	   return fErrorSymbol;
   }
   public void setfErrorSymbol(java.lang.String fErrorSymbol) {
	   this.fErrorSymbol = fErrorSymbol;
   }
   public java.lang.String getfNumOutputObjects() {
	   return fNumOutputObjects;
   }
   public void setfNumOutputObjects(java.lang.String fNumOutputObjects) {
	   this.fNumOutputObjects = fNumOutputObjects;
   }
   public java.lang.String getfOMErrorCode() {
	   return fOMErrorCode;
   }
   public void setfOMErrorCode(java.lang.String fOMErrorCode) {
	   this.fOMErrorCode = fOMErrorCode;
   }
   public java.lang.String getfOMErrorSymbol() {
	   return fOMErrorSymbol;
   }
   public void setfOMErrorSymbol(java.lang.String fOMErrorSymbol) {
	   this.fOMErrorSymbol = fOMErrorSymbol;
   }
   /**
    * Hands out the stored hierarchy itself, so modifying it changes what toPropertySet emits next.
    */
   public com.garbeno.integration.util.SiebelHierarchy getfSiebelMessage() {
	   return fSiebelMessage;
   }
   /**
    * No copy is made, so the caller and this object share the hierarchy from then on.
    */
   public void setfSiebelMessage(com.garbeno.integration.util.SiebelHierarchy fSiebelMessage) {
	   this.fSiebelMessage = fSiebelMessage;
   }
}
