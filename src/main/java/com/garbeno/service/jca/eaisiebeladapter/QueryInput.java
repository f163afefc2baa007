/*
 * Carries the arguments of a query call (one decimal, five strings and one nested hierarchy) and
 * converts them to and from a SiebelPropertySet typed QueryInput. The decimal travels as text:
 * toPropertySet writes its toString, and fromPropertySet parses it back, treating a missing or
 * empty value as null. The strings map one-to-one to properties of the same name, and the nested
 * hierarchy travels as a child typed SiebelMessage. equals, hashCode, clone and both conversion
 * methods all cover the same seven fields.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The XmlElement on each getter sets the element name, such as BusObjCacheSize, with no namespace.
 */
@XmlType(name = "QueryInput", namespace = "com.garbeno.service.jca.eaisiebeladapter")

public class QueryInput implements Serializable, Cloneable, SiebelHierarchy {


  /**
   * toPropertySet sets this as the type of every set it builds; fromPropertySet does not check it.
   */
  public static final String CLASS_PROPERTY = "QueryInput";
  /**
   * This is the key for the one numeric field, which is stored as decimal text.
   */
  protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
  protected static final String FMESSAGEID_PROPERTY = "MessageId";
  protected static final String FOUTPUTINTOBJECTNAME_PROPERTY = "OutputIntObjectName";
  protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
  protected static final String FQUERYBYUSERKEY_PROPERTY = "QueryByUserKey";
  protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
  /**
   * This is compared against the types of child sets and is never read as a property.
   */
  protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
  public static final String SIEBEL_REPOSITORY = "null";
  public static final String SIEBEL_VERSION = "null";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;

    /**
     * BigDecimal equality counts scale, so 25 and 25.0 parsed from text are different values here
     * and make two whole objects unequal.
     */
    protected BigDecimal fBusObjCacheSize = null;
    protected String fMessageId = null;
    protected String fOutputIntObjectName = null;
    protected String fPrimaryRowId = null;
    protected String fQueryByUserKey = null;
    protected String fSearchSpec = null;
    protected SiebelHierarchy fSiebelMessage = null;


    public QueryInput() {
    }

    /**
     * All fields come from fromPropertySet. A SiebelException, or a NumberFormatException from bad
     * decimal text, propagates out of the constructor.
     */
    public QueryInput( SiebelPropertySet ps) throws SiebelException {
    		fromPropertySet( ps);
    }


  @Override
  public int hashCode() {
    // BigDecimal.hashCode also depends on scale, which keeps hashCode consistent with equals. Null
    // fields are skipped without any multiply, and each later non-null field is folded in as
    // result * 51 + h.
    int result = 0;

    if (fBusObjCacheSize != null) {
      result += fBusObjCacheSize.hashCode();
    }
    if (fMessageId != null) {
      result = result * 51 + fMessageId.hashCode();
    }
    if (fOutputIntObjectName != null) {
      result = result * 51 + fOutputIntObjectName.hashCode();
    }
    if (fPrimaryRowId != null) {
      result = result * 51 + fPrimaryRowId.hashCode();
    }
    if (fQueryByUserKey != null) {
      result = result * 51 + fQueryByUserKey.hashCode();
    }
    if (fSearchSpec != null) {
      result = result * 51 + fSearchSpec.hashCode();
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
    // The classes must match exactly, so a subclass instance is never equal to a QueryInput.
    if (!(object.getClass() == this.getClass())) {
      return false;
    }

    QueryInput r = (QueryInput) object;

    boolean result = true;

    // Each field is compared null-safely: two nulls match, and the first difference returns false.
    if (fBusObjCacheSize == null) {
      if (r.fBusObjCacheSize != null) {
        return false;
      }
    } else {
      if (!fBusObjCacheSize.equals(r.fBusObjCacheSize)) {
        return false;
      }
    }
    if (fMessageId == null) {
      if (r.fMessageId != null) {
        return false;
      }
    } else {
      if (!fMessageId.equals(r.fMessageId)) {
        return false;
      }
    }
    if (fOutputIntObjectName == null) {
      if (r.fOutputIntObjectName != null) {
        return false;
      }
    } else {
      if (!fOutputIntObjectName.equals(r.fOutputIntObjectName)) {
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
    if (fQueryByUserKey == null) {
      if (r.fQueryByUserKey != null) {
        return false;
      }
    } else {
      if (!fQueryByUserKey.equals(r.fQueryByUserKey)) {
        return false;
      }
    }
    if (fSearchSpec == null) {
      if (r.fSearchSpec != null) {
        return false;
      }
    } else {
      if (!fSearchSpec.equals(r.fSearchSpec)) {
        return false;
      }
    }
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
            // super.clone shares the BigDecimal and the strings, which are immutable, so only the
            // hierarchy needs a copy.
            QueryInput copy = (QueryInput) super.clone();

                // The nested hierarchy is cloned so that the copy and the original do not share a
                // mutable child.
                if (fSiebelMessage != null) {
                    copy.fSiebelMessage = ( SiebelHierarchy) fSiebelMessage.clone();
                }


            return copy;
          }
          catch (CloneNotSupportedException ex) {
            return  null;
          }
        }


        @Override
        public SiebelPropertySet toPropertySet(){
                SiebelPropertySet ps = new SiebelPropertySet();
                ps.setType(CLASS_PROPERTY);

                if (fBusObjCacheSize != null){
                        // BigDecimal.toString may use exponent form. For example, 1000 with scale
                        // -3 is written as 1E+3, which new BigDecimal reads back with the same
                        // value and scale.
                        ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize.toString());
                }

                if (fMessageId != null){
                        ps.setProperty(FMESSAGEID_PROPERTY, fMessageId);
                }

                if (fOutputIntObjectName != null){
                        ps.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, fOutputIntObjectName);
                }

                if (fPrimaryRowId != null){
                        ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
                }

                if (fQueryByUserKey != null){
                        ps.setProperty(FQUERYBYUSERKEY_PROPERTY, fQueryByUserKey);
                }

                if (fSearchSpec != null){
                        ps.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);
                }


                if (fSiebelMessage != null){
          // fromPropertySet picks this child up again only if its own toPropertySet gives it the
          // type SiebelMessage.
          ps.addChild( fSiebelMessage.toPropertySet());
                }




                return ps;

        }


        @Override
        public void fromPropertySet( SiebelPropertySet ps) throws SiebelException{
      // Missing and empty values both become null, so an empty string never reaches the BigDecimal
      // constructor. Any other text that is not a number makes new BigDecimal throw
      // NumberFormatException, which is unchecked and not a SiebelException. For example, "25"
      // parses to 25 with scale 0, and "25.0" parses with scale 1.
      if ( ( ps.getProperty( FBUSOBJCACHESIZE_PROPERTY) == null) || ps.getProperty( FBUSOBJCACHESIZE_PROPERTY).equals( "")) {
        fBusObjCacheSize = null;
      } else {
        fBusObjCacheSize =  new BigDecimal(  ps.getProperty( FBUSOBJCACHESIZE_PROPERTY));
      }
      // The strings take whatever getProperty returns for their keys, overwriting any earlier
      // values.
      fMessageId =  ps.getProperty( FMESSAGEID_PROPERTY);
      fOutputIntObjectName =  ps.getProperty( FOUTPUTINTOBJECTNAME_PROPERTY);
      fPrimaryRowId =  ps.getProperty( FPRIMARYROWID_PROPERTY);
      fQueryByUserKey =  ps.getProperty( FQUERYBYUSERKEY_PROPERTY);
      fSearchSpec =  ps.getProperty( FSEARCHSPEC_PROPERTY);


       // When several children are typed SiebelMessage the last one wins; when none is,
       // fSiebelMessage keeps its previous value.
       for (int i=0; i < ps.getChildCount(); i++){
                if (ps.getChild( i).getType().equals( FSIEBELMESSAGE_PROPERTY)){
                    // The child is wrapped in a SiebelHierarchyImpl whatever class originally
                    // built it.
                    fSiebelMessage = new SiebelHierarchyImpl( ps.getChild( i));
                  }
                }
        }

    @XmlElement( name = "BusObjCacheSize", namespace = "")

    public BigDecimal getfBusObjCacheSize(){
        return fBusObjCacheSize;
    }

    /**
     * A null here makes toPropertySet leave the BusObjCacheSize property out.
     */
    public void setfBusObjCacheSize( BigDecimal fBusObjCacheSize){
        this.fBusObjCacheSize = fBusObjCacheSize;
    }

    @XmlElement( name = "MessageId", namespace = "")

    public String getfMessageId(){
        return fMessageId;
    }

    public void setfMessageId( String fMessageId){
        this.fMessageId = fMessageId;
    }

    @XmlElement( name = "OutputIntObjectName", namespace = "")

    public String getfOutputIntObjectName(){
        return fOutputIntObjectName;
    }

    public void setfOutputIntObjectName( String fOutputIntObjectName){
        this.fOutputIntObjectName = fOutputIntObjectName;
    }

    @XmlElement( name = "PrimaryRowId", namespace = "")

    public String getfPrimaryRowId(){
        return fPrimaryRowId;
    }

    public void setfPrimaryRowId( String fPrimaryRowId){
        this.fPrimaryRowId = fPrimaryRowId;
    }

    @XmlElement( name = "QueryByUserKey", namespace = "")

    public String getfQueryByUserKey(){
        return fQueryByUserKey;
    }

    public void setfQueryByUserKey( String fQueryByUserKey){
        this.fQueryByUserKey = fQueryByUserKey;
    }

    @XmlElement( name = "SearchSpec", namespace = "")

    public String getfSearchSpec(){
        return fSearchSpec;
    }

    public void setfSearchSpec( String fSearchSpec){
        this.fSearchSpec = fSearchSpec;
    }

    @XmlElement( name = "SiebelMessage", namespace = "")

    public SiebelHierarchy getfSiebelMessage(){
        return fSiebelMessage;
    }

    /**
     * The hierarchy is stored by reference, so the caller and this object share it until clone is
     * used.
     */
    public void setfSiebelMessage( SiebelHierarchy fSiebelMessage){
        this.fSiebelMessage = fSiebelMessage;
    }




}
