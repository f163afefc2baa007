package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * The UpdateOutput class used for updates.
 */
public class UpdateOutput implements Serializable, Cloneable, SiebelHierarchy {

    /**
     * These values are the keys written by toPropertySet and read by fromPropertySet, so changing
     * one changes the wire format in both directions.
     */
    public final static String CLASS_PROPERTY                   = "UpdateOutput";
    protected final static String FERRORCODE_PROPERTY           = "ErrorCode";
    protected final static String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
    protected final static String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
    protected final static String FERRORSYMBOL_PROPERTY         = "ErrorSymbol";
    protected final static String FOMERRORCODE_PROPERTY         = "OMErrorCode";
    protected final static String FOMERRORSYMBOL_PROPERTY       = "OMErrorSymbol";
    protected final static String FPRIMARYROWID_PROPERTY        = "PrimaryRowId";
    protected final static String FSIEBELMESSAGE_PROPERTY       = "SiebelMessage";
    public final static String SIEBEL_REPOSITORY                = "Siebel Repository";
    public final static String SIEBEL_VERSION                   = "";
    public final static boolean PS_TYPE_REQUIRED                = false;
    public final static boolean USING_LIST                      = true;

    protected String fErrorCode           = null;
    protected String fErrorContextIntComp = null;
    protected String fErrorContextSearchSpec = null;
    protected String fErrorSymbol         = null;
    protected String fOMErrorCode         = null;
    protected String fOMErrorSymbol       = null;
    protected String fPrimaryRowId        = null;
    protected SiebelHierarchy fSiebelMessage = null;

    /**
     * Instantiates an empty UpdateOutput object.
     */
    public UpdateOutput() {
    }

    /**
     * Instantiates a UpdateOutput object from the SiebelPropertySet.
     * 
     * @param ps Receive a UpdateOutput SiebelPropertySet
     * @throws SiebelException if the property set cannot be read
     */
    public UpdateOutput(SiebelPropertySet ps) throws SiebelException {
        // A null ps fails with a NullPointerException on the first property read, before any field
        // is set.
        fromPropertySet(ps);
    }

    /**
     * Return the hash code for this UpdateOutput object.
     * 
     * @return hash code for this object.
     */
    public int hashCode() {
        // Null fields are skipped, not counted as zero, so they add neither a term nor a multiply
        // by 51. With only ErrorCode "A" (hash 65) and ErrorSymbol "B" (hash 66) set, the result
        // is 65 * 51 + 66 = 3381. Large values wrap on int overflow, which does no harm here.
        int hashCode = 0;

        if ( fErrorCode != null)
            hashCode += fErrorCode.hashCode();
        if ( fErrorContextIntComp != null)
            hashCode = (hashCode * 51 ) + fErrorContextIntComp.hashCode();
        if ( fErrorContextSearchSpec != null)
            hashCode = (hashCode * 51 ) + fErrorContextSearchSpec.hashCode();
        if ( fErrorSymbol != null)
            hashCode = (hashCode * 51 ) + fErrorSymbol.hashCode();
        if ( fOMErrorCode != null)
            hashCode = (hashCode * 51 ) + fOMErrorCode.hashCode();
        if ( fOMErrorSymbol != null)
            hashCode = (hashCode * 51 ) + fOMErrorSymbol.hashCode();
        if ( fPrimaryRowId != null)
            hashCode = (hashCode * 51 ) + fPrimaryRowId.hashCode();
        if ( fSiebelMessage != null)
            hashCode = (hashCode * 51 ) + fSiebelMessage.hashCode();

        return hashCode;
    }

    /**
     * Compares this UpdateOutput object with another object field by field.
     * 
     * @return true if the objects are equal
     */
    public boolean equals(Object obj) {
        boolean isEqual = true;

        /* Perform check for equality */
        if (this == obj) {
            isEqual = true;
        } else {
            // getClass() instead of instanceof means a subclass instance is never equal to a plain
            // UpdateOutput, which keeps equals symmetric. Fields are compared in the same order as
            // in hashCode, and the first mismatch decides; two nulls count as equal.
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                isEqual = false;
            } else { 
                UpdateOutput oObj = (UpdateOutput)obj;
                if (  (! (fErrorCode == null ? oObj.fErrorCode == null : fErrorCode.equals(oObj.fErrorCode))) ) {
                    isEqual = false;
                } else if (  (! (fErrorContextIntComp == null ? oObj.fErrorContextIntComp == null : fErrorContextIntComp.equals(oObj.fErrorContextIntComp))) ) {
                    isEqual = false;
                } else if (  (! (fErrorContextSearchSpec == null ? oObj.fErrorContextSearchSpec == null : fErrorContextSearchSpec.equals(oObj.fErrorContextSearchSpec))) ) {
                    isEqual = false;
                } else if (  (! (fErrorSymbol == null ? oObj.fErrorSymbol == null : fErrorSymbol.equals(oObj.fErrorSymbol))) ) {
                    isEqual = false;
                } else if (  (! (fOMErrorCode == null ? oObj.fOMErrorCode == null : fOMErrorCode.equals(oObj.fOMErrorCode))) ) {
                    isEqual = false;
                } else if (  (! (fOMErrorSymbol == null ? oObj.fOMErrorSymbol == null : fOMErrorSymbol.equals(oObj.fOMErrorSymbol))) ) {
                    isEqual = false;
                } else if (  (! (fPrimaryRowId == null ? oObj.fPrimaryRowId == null : fPrimaryRowId.equals(oObj.fPrimaryRowId))) ) {
                    isEqual = false;
                } else if (  (! (fSiebelMessage == null ? oObj.fSiebelMessage == null : fSiebelMessage.equals(oObj.fSiebelMessage))) ) {
                    isEqual = false;
                }
                oObj = null;
            }
            obj = null;
        }
        return isEqual;
    }

    /**
     * Return a copy of the this UpdateOutput object.
     * 
     * @return Clone of the object
     */
    public Object clone() {
        try {
            // Object.clone copies every field by reference; the String fields can be shared
            // because strings are immutable.
            UpdateOutput cloned = (UpdateOutput)super.clone();

            // Only the message hierarchy is cloned, so edits to the copy's message do not reach
            // this object.
            if ( fSiebelMessage != null)
                cloned.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();

            return cloned;
        } catch( CloneNotSupportedException ex) {
            // Callers get null rather than an exception if cloning fails.
            return null;
        }
    }

    /**
     * Converts the object to SiebelPropertySet for further processing.
     * 
     * @return SiebelPropertySet
     */
    public SiebelPropertySet toPropertySet() {
        SiebelPropertySet ps = new SiebelPropertySet();
        ps.setType(CLASS_PROPERTY);

        // Null fields are left out of the set rather than written as properties.
        if ( fErrorCode != null)
            ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);
        if ( fErrorContextIntComp != null)
            ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
        if ( fErrorContextSearchSpec != null)
            ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
        if ( fErrorSymbol != null)
            ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
        if ( fOMErrorCode != null)
            ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
        if ( fOMErrorSymbol != null)
            ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
        if ( fPrimaryRowId != null)
            ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);

        // The message is added as a child set, not as a property. fromPropertySet reads it back
        // only if that child's type is SiebelMessage.
        SiebelHierarchy siebelmessage = fSiebelMessage;
        if ( siebelmessage != null) {
            ps.addChild(siebelmessage.toPropertySet());
        }

        return ps;
    }

    /**
     * Converts the SiebelPropertySet to object.
     * 
     * @param ps SiebelPropertySet from which to instantiate the object
     */
    public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
        // Each scalar field is overwritten with whatever getProperty returns, so values from an
        // earlier call never survive here.
        fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
        fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
        fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
        fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
        fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
        fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
        fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);

        // Children of any other type are ignored. If several SiebelMessage children exist, the
        // last one wins. If there is none, fSiebelMessage keeps its previous value instead of
        // being cleared, so reusing an instance can carry an old message forward.
        for (int ichild = 0; ichild < ps.getChildCount(); ichild++) {
            if (ps.getChild(ichild).getType().equals("SiebelMessage")) {
                fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(ichild));
            }
        }
    }

    /**
     * Returns the ErrorCode.
     * 
     * @return String representing ErrorCode.
     */
    public String getfErrorCode() {
        return fErrorCode;
    }

    /**
     * Sets the ErrorCode.
     * 
     * @param errorcode which is a String value.
     */
    public void setfErrorCode(String errorcode) {
    this.fErrorCode = errorcode;
    }

    /**
     * Returns the ErrorContextIntComp.
     * 
     * @return String representing ErrorContextIntComp.
     */
    public String getfErrorContextIntComp() {
        return fErrorContextIntComp;
    }

    /**
     * Sets the ErrorContextIntComp.
     * 
     * @param errorcontextintcomp which is a String value.
     */
    public void setfErrorContextIntComp(String errorcontextintcomp) {
    this.fErrorContextIntComp = errorcontextintcomp;
    }

    /**
     * Returns the ErrorContextSearchSpec.
     * 
     * @return String representing ErrorContextSearchSpec.
     */
    public String getfErrorContextSearchSpec() {
        return fErrorContextSearchSpec;
    }

    /**
     * Sets the ErrorContextSearchSpec.
     * 
     * @param errorcontextsearchspec which is a String value.
     */
    public void setfErrorContextSearchSpec(String errorcontextsearchspec) {
    this.fErrorContextSearchSpec = errorcontextsearchspec;
    }

    /**
     * Returns the ErrorSymbol.
     * 
     * @return String representing ErrorSymbol.
     */
    public String getfErrorSymbol() {
        return fErrorSymbol;
    }

    /**
     * Sets the ErrorSymbol.
     * 
     * @param errorsymbol which is a String value.
     */
    public void setfErrorSymbol(String errorsymbol) {
    this.fErrorSymbol = errorsymbol;
    }

    /**
     * Returns the OMErrorCode.
     * 
     * @return String representing OMErrorCode.
     */
    public String getfOMErrorCode() {
        return fOMErrorCode;
    }

    /**
     * Sets the OMErrorCode.
     * 
     * @param omerrorcode which is a String value.
     */
    public void setfOMErrorCode(String omerrorcode) {
    this.fOMErrorCode = omerrorcode;
    }

    /**
     * Returns the OMErrorSymbol.
     * 
     * @return String representing OMErrorSymbol.
     */
    public String getfOMErrorSymbol() {
        return fOMErrorSymbol;
    }

    /**
     * Sets the OMErrorSymbol.
     * 
     * @param omerrorsymbol which is a String value.
     */
    public void setfOMErrorSymbol(String omerrorsymbol) {
    this.fOMErrorSymbol = omerrorsymbol;
    }

    /**
     * Returns the PrimaryRowId.
     * 
     * @return String representing PrimaryRowId.
     */
    public String getfPrimaryRowId() {
        return fPrimaryRowId;
    }

    /**
     * Sets the PrimaryRowId.
     * 
     * @param primaryrowid which is a String value.
     */
    public void setfPrimaryRowId(String primaryrowid) {
    this.fPrimaryRowId = primaryrowid;
    }

    /**
     * Returns the SiebelMessage.
     * 
     * @return SiebelHierarchy representing SiebelMessage.
     */
    public SiebelHierarchy getfSiebelMessage() {
        // Returns the stored hierarchy itself, not a copy, so edits through it change this object;
        // use clone() for an independent copy.
        return fSiebelMessage;
    }

    /**
     * Sets the SiebelMessage.
     * 
     * @param siebelmessage which is a SiebelHierarchy value.
     */
    public void setfSiebelMessage(SiebelHierarchy siebelmessage) {
    // Stores the reference as given, so the caller and this object share the hierarchy.
    this.fSiebelMessage = siebelmessage;
    }

}
