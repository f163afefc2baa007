package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * The UpsertInput class used for inserts or updates.
 */
public class UpsertInput implements Serializable, Cloneable, SiebelHierarchy {

    public final static String CLASS_PROPERTY                   = "UpsertInput";
    protected final static String FBUSOBJCACHESIZE_PROPERTY     = "BusObjCacheSize";
    protected final static String FMESSAGEID_PROPERTY           = "MessageId";
    protected final static String FSIEBELMESSAGE_PROPERTY       = "SiebelMessage";
    protected final static String FSTATUSOBJECT_PROPERTY        = "StatusObject";
    public final static String SIEBEL_REPOSITORY                = "Siebel Repository";
    public final static String SIEBEL_VERSION                   = "";
    public final static boolean PS_TYPE_REQUIRED                = false;
    public final static boolean USING_LIST                      = true;

    protected String fBusObjCacheSize = null;
    protected String fMessageId       = null;
    protected SiebelHierarchy fSiebelMessage = null;
    protected String fStatusObject    = null;

    /**
     * Instantiates an empty UpsertInput object.
     */
    public UpsertInput() {
    }

    /**
     * Instantiates a UpsertInput object from the SiebelPropertySet.
     * 
     * @param ps Receive a UpsertInput SiebelPropertySet
     * @throws SiebelException if the property set cannot be read
     */
    public UpsertInput(SiebelPropertySet ps) throws SiebelException {
        // A null ps fails with a NullPointerException on the first property read.
        fromPropertySet(ps);
    }

    /**
     * Return the hash code for this UpsertInput object.
     * 
     * @return hash code for this object.
     */
    public int hashCode() {
        // Null fields add no term and no multiply by 51. With only BusObjCacheSize "A" (65) and
        // MessageId "B" (66) set, the result is 65 * 51 + 66 = 3381. Overflow wraps silently.
        int hashCode = 0;

        if ( fBusObjCacheSize != null)
            hashCode += fBusObjCacheSize.hashCode();
        if ( fMessageId != null)
            hashCode = (hashCode * 51 ) + fMessageId.hashCode();
        if ( fSiebelMessage != null)
            hashCode = (hashCode * 51 ) + fSiebelMessage.hashCode();
        if ( fStatusObject != null)
            hashCode = (hashCode * 51 ) + fStatusObject.hashCode();

        return hashCode;
    }

    /**
     * Compares this UpsertInput object with another object field by field.
     * 
     * @return true if the objects are equal
     */
    public boolean equals(Object obj) {
        boolean isEqual = true;

        /* Perform check for equality */
        if (this == obj) {
            isEqual = true;
        } else {
            // getClass() keeps subclasses unequal to a plain UpsertInput. Fields are checked in
            // hashCode order, and the first mismatch decides; two nulls count as equal.
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                isEqual = false;
            } else { 
                UpsertInput oObj = (UpsertInput)obj;
                if (  (! (fBusObjCacheSize == null ? oObj.fBusObjCacheSize == null : fBusObjCacheSize.equals(oObj.fBusObjCacheSize))) ) {
                    isEqual = false;
                } else if (  (! (fMessageId == null ? oObj.fMessageId == null : fMessageId.equals(oObj.fMessageId))) ) {
                    isEqual = false;
                } else if (  (! (fSiebelMessage == null ? oObj.fSiebelMessage == null : fSiebelMessage.equals(oObj.fSiebelMessage))) ) {
                    isEqual = false;
                } else if (  (! (fStatusObject == null ? oObj.fStatusObject == null : fStatusObject.equals(oObj.fStatusObject))) ) {
                    isEqual = false;
                }
                oObj = null;
            }
            obj = null;
        }
        return isEqual;
    }

    /**
     * Return a copy of the this UpsertInput object.
     * 
     * @return Clone of the object
     */
    public Object clone() {
        try {
            UpsertInput cloned = (UpsertInput)super.clone();

            // Strings are shared with the copy; only the message hierarchy is cloned, so the
            // copy's message is independent of this one.
            if ( fSiebelMessage != null)
                cloned.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();

            return cloned;
        } catch( CloneNotSupportedException ex) {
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

        if ( fBusObjCacheSize != null)
            ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize);
        if ( fMessageId != null)
            ps.setProperty(FMESSAGEID_PROPERTY, fMessageId);

        // The message goes in as a child set; the scalar fields, StatusObject included, stay plain
        // properties whatever their position in this method.
        SiebelHierarchy siebelmessage = fSiebelMessage;
        if ( siebelmessage != null) {
            ps.addChild(siebelmessage.toPropertySet());
        }
        if ( fStatusObject != null)
            ps.setProperty(FSTATUSOBJECT_PROPERTY, fStatusObject);

        return ps;
    }

    /**
     * Converts the SiebelPropertySet to object.
     * 
     * @param ps SiebelPropertySet from which to instantiate the object
     */
    public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
        fBusObjCacheSize = ps.getProperty(FBUSOBJCACHESIZE_PROPERTY);
        fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);

        // Other child types are ignored, and the last SiebelMessage child wins. With none present,
        // fSiebelMessage keeps its old value rather than becoming null.
        for (int ichild = 0; ichild < ps.getChildCount(); ichild++) {
            if (ps.getChild(ichild).getType().equals("SiebelMessage")) {
                fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(ichild));
            }
        }
        // This read comes after the child loop. If that loop throws, BusObjCacheSize and MessageId
        // are already replaced while StatusObject still holds its old value.
        fStatusObject = ps.getProperty(FSTATUSOBJECT_PROPERTY);
    }

    /**
     * Returns the BusObjCacheSize.
     * 
     * @return String representing BusObjCacheSize.
     */
    public String getfBusObjCacheSize() {
        return fBusObjCacheSize;
    }

    /**
     * Sets the BusObjCacheSize.
     * 
     * @param busobjcachesize which is a String value.
     */
    public void setfBusObjCacheSize(String busobjcachesize) {
    this.fBusObjCacheSize = busobjcachesize;
    }

    /**
     * Returns the MessageId.
     * 
     * @return String representing MessageId.
     */
    public String getfMessageId() {
        return fMessageId;
    }

    /**
     * Sets the MessageId.
     * 
     * @param messageid which is a String value.
     */
    public void setfMessageId(String messageid) {
    this.fMessageId = messageid;
    }

    /**
     * Returns the SiebelMessage.
     * 
     * @return SiebelHierarchy representing SiebelMessage.
     */
    public SiebelHierarchy getfSiebelMessage() {
        // Returns the stored hierarchy, not a copy; changes made through it show up in this
        // object.
        return fSiebelMessage;
    }

    /**
     * Sets the SiebelMessage.
     * 
     * @param siebelmessage which is a SiebelHierarchy value.
     */
    public void setfSiebelMessage(SiebelHierarchy siebelmessage) {
    // Keeps the caller's reference, so later changes by the caller are visible here.
    this.fSiebelMessage = siebelmessage;
    }

    /**
     * Returns the StatusObject.
     * 
     * @return String representing StatusObject.
     */
    public String getfStatusObject() {
        return fStatusObject;
    }

    /**
     * Sets the StatusObject.
     * 
     * @param statusobject which is a String value.
     */
    public void setfStatusObject(String statusobject) {
    this.fStatusObject = statusobject;
    }

}
