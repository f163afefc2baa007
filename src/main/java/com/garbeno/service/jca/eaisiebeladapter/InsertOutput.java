/*
 * Holds the result of an insert call as seven nullable strings plus one nested hierarchy, and
 * converts them to and from a SiebelPropertySet. toPropertySet writes each non-null string as a
 * named property under the type InsertOutput and adds the nested hierarchy as a child.
 * fromPropertySet reads the same keys back and picks up a child typed SiebelMessage. equals,
 * hashCode and clone cover the same eight fields, so a new field has to be added to each of them,
 * to both conversion methods, and to a getter and setter pair.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The XmlElement on each getter sets the element name, so elements appear as ErrorCode rather than
 * under the f-prefixed property name, and they carry no namespace.
 */
@XmlType(name = "InsertOutput", namespace = "com.garbeno.service.jca.eaisiebeladapter")

public class InsertOutput implements Serializable, Cloneable, SiebelHierarchy {


  /**
   * toPropertySet sets this as the type of the set it builds; fromPropertySet never checks the
   * type of the set it is given.
   */
  public static final String CLASS_PROPERTY = "InsertOutput";
  /**
   * These keys are shared by toPropertySet and fromPropertySet. Changing one string changes both
   * directions, but sets written with the old key will no longer be read.
   */
  protected static final String FERRORCODE_PROPERTY = "ErrorCode";
  protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
  protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
  protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
  protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
  protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
  protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
  /**
   * This is not a property key; fromPropertySet compares it against the types of child sets.
   */
  protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
  public static final String SIEBEL_REPOSITORY = "null";
  public static final String SIEBEL_VERSION = "null";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;

    protected String fErrorCode = null;
    protected String fErrorContextIntComp = null;
    protected String fErrorContextSearchSpec = null;
    protected String fErrorSymbol = null;
    protected String fOMErrorCode = null;
    protected String fOMErrorSymbol = null;
    protected String fPrimaryRowId = null;
    /**
     * Unlike the string fields, this travels as a child property set, and clone copies it instead
     * of sharing it.
     */
    protected SiebelHierarchy fSiebelMessage = null;


    public InsertOutput() {
    }

    /**
     * All fields are filled by fromPropertySet, and any SiebelException it throws propagates, so
     * no object is returned.
     */
    public InsertOutput( SiebelPropertySet ps) throws SiebelException {
    		fromPropertySet( ps);
    }


  @Override
  public int hashCode() {
    // Null fields are skipped entirely, so they neither add to the result nor multiply it. With
    // only fPrimaryRowId set to "A" the result is "A".hashCode() = 65, the same as an object with
    // only fErrorCode set to "A". Each later non-null field is folded in as result * 51 + h.
    int result = 0;

    if (fErrorCode != null) {
      result += fErrorCode.hashCode();
    }
    if (fErrorContextIntComp != null) {
      result = result * 51 + fErrorContextIntComp.hashCode();
    }
    if (fErrorContextSearchSpec != null) {
      result = result * 51 + fErrorContextSearchSpec.hashCode();
    }
    if (fErrorSymbol != null) {
      result = result * 51 + fErrorSymbol.hashCode();
    }
    if (fOMErrorCode != null) {
      result = result * 51 + fOMErrorCode.hashCode();
    }
    if (fOMErrorSymbol != null) {
      result = result * 51 + fOMErrorSymbol.hashCode();
    }
    if (fPrimaryRowId != null) {
      result = result * 51 + fPrimaryRowId.hashCode();
    }
    if (fSiebelMessage != null) {
      result = result * 51 + fSiebelMessage.hashCode();
    }

    return result;
  }


  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    // The classes must match exactly rather than pass an instanceof test, so a subclass instance
    // never equals an InsertOutput, which keeps equals symmetric.
    if (!(object.getClass() == this.getClass())) {
      return false;
    }

    InsertOutput r = (InsertOutput) object;

    boolean result = true;

    // Each field is compared null-safely: two nulls count as equal, and the first mismatch returns
    // false at once.
    if (fErrorCode == null) {
      if (r.fErrorCode != null) {
        return false;
      }
    } else {
      if (!fErrorCode.equals(r.fErrorCode)) {
        return false;
      }
    }
    if (fErrorContextIntComp == null) {
      if (r.fErrorContextIntComp != null) {
        return false;
      }
    } else {
      if (!fErrorContextIntComp.equals(r.fErrorContextIntComp)) {
        return false;
      }
    }
    if (fErrorContextSearchSpec == null) {
      if (r.fErrorContextSearchSpec != null) {
        return false;
      }
    } else {
      if (!fErrorContextSearchSpec.equals(r.fErrorContextSearchSpec)) {
        return false;
      }
    }
    if (fErrorSymbol == null) {
      if (r.fErrorSymbol != null) {
        return false;
      }
    } else {
      if (!fErrorSymbol.equals(r.fErrorSymbol)) {
        return false;
      }
    }
    if (fOMErrorCode == null) {
      if (r.fOMErrorCode != null) {
        return false;
      }
    } else {
      if (!fOMErrorCode.equals(r.fOMErrorCode)) {
        return false;
      }
    }
    if (fOMErrorSymbol == null) {
      if (r.fOMErrorSymbol != null) {
        return false;
      }
    } else {
      if (!fOMErrorSymbol.equals(r.fOMErrorSymbol)) {
        return false;
      }
    }
    if (fPrimaryRowId == null) {
      if (r.fPrimaryRowId != null) {
        return false;
      }
    } else {
      if (!fPrimaryRowId.equals(r.fPrimaryRowId)) {
        return false;
      }
    }
    // The nested hierarchy is compared through its own equals, so that implementation decides
    // whether content or identity counts.
    if (fSiebelMessage == null) {
      if (r.fSiebelMessage != null) {
        return false;
      }
    } else {
      if (!fSiebelMessage.equals(r.fSiebelMessage)) {
        return false;
      }
    }

    return result;
  }





        @Override
        public Object clone() {
          try {
            // super.clone copies every field reference. The strings are immutable, so sharing them
            // between original and copy is enough.
            InsertOutput copy = (InsertOutput) super.clone();

                // The nested hierarchy is replaced by its own clone, so later changes to the
                // copy's message do not reach the original.
                if (fSiebelMessage != null) {
                    copy.fSiebelMessage = ( SiebelHierarchy) fSiebelMessage.clone();
                }


            return copy;
          }
          catch (CloneNotSupportedException ex) {
            // Object.clone throws this only for classes that are not Cloneable; in that case
            // callers get null instead of an exception.
            return  null;
          }
        }


        @Override
        public SiebelPropertySet toPropertySet(){
                SiebelPropertySet ps = new SiebelPropertySet();
                ps.setType(CLASS_PROPERTY);

                // Null fields are left out rather than written as empty, so reading the set back
                // gives each of them whatever getProperty returns for a missing key.
                if (fErrorCode != null){
                        ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);
                }

                if (fErrorContextIntComp != null){
                        ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
                }

                if (fErrorContextSearchSpec != null){
                        ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
                }

                if (fErrorSymbol != null){
                        ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
                }

                if (fOMErrorCode != null){
                        ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
                }

                if (fOMErrorSymbol != null){
                        ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
                }

                if (fPrimaryRowId != null){
                        ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
                }


                if (fSiebelMessage != null){
          // The child's type comes from the nested object's own toPropertySet, and fromPropertySet
          // picks the child back up only when that type equals SiebelMessage.
          ps.addChild( fSiebelMessage.toPropertySet());
                }




                return ps;

        }


        @Override
        public void fromPropertySet( SiebelPropertySet ps) throws SiebelException{
      // Every string field is overwritten by its lookup result, so a value set before the call is
      // replaced even when the key is absent.
      fErrorCode =  ps.getProperty( FERRORCODE_PROPERTY);
      fErrorContextIntComp =  ps.getProperty( FERRORCONTEXTINTCOMP_PROPERTY);
      fErrorContextSearchSpec =  ps.getProperty( FERRORCONTEXTSEARCHSPEC_PROPERTY);
      fErrorSymbol =  ps.getProperty( FERRORSYMBOL_PROPERTY);
      fOMErrorCode =  ps.getProperty( FOMERRORCODE_PROPERTY);
      fOMErrorSymbol =  ps.getProperty( FOMERRORSYMBOL_PROPERTY);
      fPrimaryRowId =  ps.getProperty( FPRIMARYROWID_PROPERTY);


       // All children are scanned. When several are typed SiebelMessage the last one wins; when
       // none is, fSiebelMessage keeps its earlier value.
       for (int i=0; i < ps.getChildCount(); i++){
                if (ps.getChild( i).getType().equals( FSIEBELMESSAGE_PROPERTY)){
                    // The child is wrapped in a new SiebelHierarchyImpl, whatever class produced
                    // it.
                    fSiebelMessage = new SiebelHierarchyImpl( ps.getChild( i));
                  }
                }
        }

    /**
     * The getters carry the XmlElement mapping; the setters assign without any checks.
     */
    @XmlElement( name = "ErrorCode", namespace = "")

    public String getfErrorCode(){
        return fErrorCode;
    }

    public void setfErrorCode( String fErrorCode){
        this.fErrorCode = fErrorCode;
    }

    @XmlElement( name = "ErrorContextIntComp", namespace = "")

    public String getfErrorContextIntComp(){
        return fErrorContextIntComp;
    }

    public void setfErrorContextIntComp( String fErrorContextIntComp){
        this.fErrorContextIntComp = fErrorContextIntComp;
    }

    @XmlElement( name = "ErrorContextSearchSpec", namespace = "")

    public String getfErrorContextSearchSpec(){
        return fErrorContextSearchSpec;
    }

    public void setfErrorContextSearchSpec( String fErrorContextSearchSpec){
        this.fErrorContextSearchSpec = fErrorContextSearchSpec;
    }

    @XmlElement( name = "ErrorSymbol", namespace = "")

    public String getfErrorSymbol(){
        return fErrorSymbol;
    }

    public void setfErrorSymbol( String fErrorSymbol){
        this.fErrorSymbol = fErrorSymbol;
    }

    @XmlElement( name = "OMErrorCode", namespace = "")

    public String getfOMErrorCode(){
        return fOMErrorCode;
    }

    public void setfOMErrorCode( String fOMErrorCode){
        this.fOMErrorCode = fOMErrorCode;
    }

    @XmlElement( name = "OMErrorSymbol", namespace = "")

    public String getfOMErrorSymbol(){
        return fOMErrorSymbol;
    }

    public void setfOMErrorSymbol( String fOMErrorSymbol){
        this.fOMErrorSymbol = fOMErrorSymbol;
    }

    @XmlElement( name = "PrimaryRowId", namespace = "")

    public String getfPrimaryRowId(){
        return fPrimaryRowId;
    }

    public void setfPrimaryRowId( String fPrimaryRowId){
        this.fPrimaryRowId = fPrimaryRowId;
    }

    @XmlElement( name = "SiebelMessage", namespace = "")

    public SiebelHierarchy getfSiebelMessage(){
        return fSiebelMessage;
    }

    /**
     * The reference is stored as given, with no copy made as clone does, so the caller and this
     * object share one hierarchy.
     */
    public void setfSiebelMessage( SiebelHierarchy fSiebelMessage){
        this.fSiebelMessage = fSiebelMessage;
    }




}
