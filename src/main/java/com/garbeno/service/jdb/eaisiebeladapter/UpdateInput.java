package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * The Class UpdateInput.
 *
 * <br/><br/>
 * <b>Property Set Type:</b> UpdateInput
 */
public class UpdateInput implements Serializable, Cloneable, SiebelHierarchy {

    public static final boolean USING_LIST = true;

    public static final boolean PS_TYPE_REQUIRED = false;

    public static final String SIEBEL_REPOSITORY = "Siebel Repository";

    public static final String SIEBEL_VERSION = "";

    public static final String CLASS_PROPERTY = "UpdateInput";

    protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";

    protected static final String FMESSAGEID_PROPERTY = "MessageId";

    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

    protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";

    /** Business Object Cache Size (IN). */
    protected String fBusObjCacheSize = null;

    /** Message Identifier (IN). */
    protected String fMessageId = null;

    /** Siebel Message (IN). */
    protected SiebelHierarchy fSiebelMessage = null;

    /** Status Object (IN). */
    protected String fStatusObject = null;

    /**
     * Instantiates a new update input.
     */
    public UpdateInput() {
        super();
    }

    /**
     * Instantiates a new update input from the provided property set.
     *
     * @param ps
     *            the property set.
     * @throws SiebelException
     *             error with the data.
     */
    public UpdateInput(final SiebelPropertySet ps) throws SiebelException {
        super();
        fromPropertySet(ps);
    }

    /**
     * Null fields are skipped rather than hashed as zero, so the hash depends only on the non-null
     * fields, in this order. Example: fBusObjCacheSize "a" (97) and fMessageId "b" (98) give 51 *
     * 97 + 98 = 5045. Int overflow wraps silently.
     */
    public int hashCode() {
        int result = 0;
        if (this.fBusObjCacheSize != null) {
            result += this.fBusObjCacheSize.hashCode();
        }
        if (this.fMessageId != null) {
            result = 51 * result + this.fMessageId.hashCode();
        }
        if (this.fSiebelMessage != null) {
            result = 51 * result + this.fSiebelMessage.hashCode();
        }
        if (this.fStatusObject != null) {
            result = 51 * result + this.fStatusObject.hashCode();
        }
        return result;
    }

    /**
     * Compares the same four fields that hashCode uses, so equal objects hash alike. Every field
     * is checked even after a mismatch. Because of the getClass test, a subclass instance never
     * equals a base instance.
     */
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj)
            result = true;
        else if (obj == null)
            result = false;
        else if (obj.getClass() != getClass())
            result = false;
        else {
            final UpdateInput cmp = (UpdateInput) obj;
            if (this.fBusObjCacheSize == null) {
                if (cmp.fBusObjCacheSize != null)
                    result = false;
            } else if (!this.fBusObjCacheSize.equals(cmp.fBusObjCacheSize))
                result = false;
            if (this.fMessageId == null) {
                if (cmp.fMessageId != null)
                    result = false;
            } else if (!this.fMessageId.equals(cmp.fMessageId))
                result = false;
            if (this.fSiebelMessage == null) {
                if (cmp.fSiebelMessage != null)
                    result = false;
            } else if (!this.fSiebelMessage.equals(cmp.fSiebelMessage))
                result = false;
            if (this.fStatusObject == null) {
                if (cmp.fStatusObject != null)
                    result = false;
            } else if (!this.fStatusObject.equals(cmp.fStatusObject))
                result = false;
        }
        return result;
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        // Strings are immutable, so the shallow copy may share them. fSiebelMessage is cloned
        // separately so that changes to the copy's message do not reach this one.
        UpdateInput newInstance = null;
        try {
            newInstance = (UpdateInput) super.clone();
            if (this.fSiebelMessage != null) {
                newInstance.fSiebelMessage = (SiebelHierarchy) this.fSiebelMessage.clone();
            }
        } catch (CloneNotSupportedException e) {
            // If CloneNotSupportedException is thrown, the caller gets null, not an exception.
            newInstance = null;
        }
        return newInstance;
    }

    /**
     * Generates an Property Set object from the Object.
     *
     * @return the Property Set object.
     */
    public SiebelPropertySet toPropertySet() {
        // Null fields are left out of the set rather than written as empty properties.
        SiebelPropertySet ps = new SiebelPropertySet();
        ps.setType(CLASS_PROPERTY);
        if (this.fBusObjCacheSize != null) {
            ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, this.fBusObjCacheSize);
        }
        if (this.fMessageId != null) {
            ps.setProperty(FMESSAGEID_PROPERTY, this.fMessageId);
        }
        if (this.fSiebelMessage != null) {
            // The child keeps whatever type its own toPropertySet gives it. fromPropertySet only
            // picks it back up when that type is "SiebelMessage".
            ps.addChild(this.fSiebelMessage.toPropertySet());
        }
        if (this.fStatusObject != null) {
            ps.setProperty(FSTATUSOBJECT_PROPERTY, this.fStatusObject);
        }
        return ps;
    }

    /**
     * Initializes the Object using a Property Set.
     *
     * @param ps
     *            the property set.
     * @throws SiebelException
     *             error with the data.
     */
    public void fromPropertySet(final SiebelPropertySet ps) throws SiebelException {
        // The type of the incoming set is not checked. Each property read here overwrites the
        // field, even when the property is absent.
        this.fBusObjCacheSize = ps.getProperty(FBUSOBJCACHESIZE_PROPERTY);
        this.fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
        // If several children have type "SiebelMessage", the last one wins. If none does,
        // fSiebelMessage keeps its earlier value.
        for (int i = 0; i < ps.getChildCount(); i++) {
            if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
                this.fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
        this.fStatusObject = ps.getProperty(FSTATUSOBJECT_PROPERTY);
    }

    /**
     * Gets the business object cache size.
     *
     * @return the fBusObjCacheSize
     */
    public String getfBusObjCacheSize() {
        return fBusObjCacheSize;
    }

    /**
     * Sets the business object cache size.
     *
     * @param fBusObjCacheSize
     *            the fBusObjCacheSize to set
     */
    public void setfBusObjCacheSize(final String fBusObjCacheSize) {
        this.fBusObjCacheSize = fBusObjCacheSize;
    }

    /**
     * Gets the message identifier.
     *
     * @return the fMessageId
     */
    public String getfMessageId() {
        return fMessageId;
    }

    /**
     * Sets the message identifier.
     *
     * @param fMessageId
     *            the fMessageId to set
     */
    public void setfMessageId(final String fMessageId) {
        this.fMessageId = fMessageId;
    }

    /**
     * Gets the Siebel Message.
     *
     * @return the fSiebelMessage
     */
    public SiebelHierarchy getfSiebelMessage() {
        // Returns the stored hierarchy itself, so changes made through it affect this object.
        return fSiebelMessage;
    }

    /**
     * Sets the Siebel Message.
     *
     * @param fSiebelMessage
     *            the fSiebelMessage to set
     */
    public void setfSiebelMessage(final SiebelHierarchy fSiebelMessage) {
        this.fSiebelMessage = fSiebelMessage;
    }

    /**
     * Gets the status object.
     *
     * @return the fStatusObject
     */
    public String getfStatusObject() {
        return fStatusObject;
    }

    /**
     * Sets the status object.
     *
     * @param fStatusObject
     *            the fStatusObject to set
     */
    public void setfStatusObject(final String fStatusObject) {
        this.fStatusObject = fStatusObject;
    }

}
