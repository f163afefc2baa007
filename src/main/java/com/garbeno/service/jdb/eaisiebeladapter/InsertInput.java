package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * Structure representing Business Service Method: <b>Insert</b> parameter setting.
 */
public class InsertInput implements Serializable, Cloneable, SiebelHierarchy {
    /**
     * Type of the property set that represents this structure.
     */
    public static final String CLASS_PROPERTY = "InsertInput";
    /**
     * Flag indicating if this parameter is required for the property set that represents it.
     */
    public static final boolean PS_TYPE_REQUIRED = false;
    /**
     * Flag indicating if this structure represents a single parameter or the collection of parameters in a list
     */
    public static final boolean USING_LIST = true;
    /**
     * Property indicating which Siebel Server repository object represents this object
     */
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    /**
     * Property indicating which Siebel version this object was retrieved from
     */
    public static final String SIEBEL_VERSION = "";

    protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
    protected static final String FMESSAGEID_PROPERTY = "MessageId";
    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
    protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";

    protected String fBusObjCacheSize = null;
    protected String fMessageId = null;
    protected SiebelHierarchy fSiebelMessage = null;
    protected String fStatusObject = null;

    /**
     * Empty Constructor
     */
    public InsertInput() {
        // Empty Constructor
    }

    /**
     * Initializes a new structure to represent the property set passed in
     * @param ps Property set representing the parameter for the service call
     * @throws SiebelException
     */
    public InsertInput(SiebelPropertySet ps) throws SiebelException {
    	// Fields are read straight from ps, so a null ps fails with a NullPointerException before
    	// any field is set.
    	super();
    	fromPropertySet(ps);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Fields are folded in declaration order with a multiplier of 51. A null field is skipped
        // rather than counted as 0, so the hash is 0 when every field is null. For example, with
        // only fMessageId set to "a" the hash is 0 * 51 + 97 = 97.
        final int HASH_PRIME = 51;
        int nHash = 0;

        nHash += (this.fBusObjCacheSize == null)?0:this.fBusObjCacheSize.hashCode();
        nHash = (this.fMessageId == null)?nHash:nHash * HASH_PRIME + this.fMessageId.hashCode();
        nHash = (this.fSiebelMessage == null)?nHash:nHash * HASH_PRIME + this.fSiebelMessage.hashCode();
        nHash = (this.fStatusObject == null)?nHash:nHash * HASH_PRIME + this.fStatusObject.hashCode();

        return nHash;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object aobj) {
        if (this == aobj) {
            return true;
        }
        if (aobj == null) {
            return false;
        }
        // Only an exact class match counts, so a subclass instance never equals an InsertInput and
        // equals stays symmetric.
        if (aobj.getClass() != this.getClass()) {
            return false;
        }
        final InsertInput fcast = (InsertInput) aobj;

        // Each field is compared null-safely. These are the same four fields hashCode uses, so
        // equal objects always hash alike.
        if (this.fBusObjCacheSize == null) {
            if (fcast.fBusObjCacheSize != null) {
                return false;
            }
        } else {
            if (!this.fBusObjCacheSize.equals(fcast.fBusObjCacheSize)) {
                return false;
            }
        }
        if (this.fMessageId == null) {
            if (fcast.fMessageId != null) {
                return false;
            }
        } else {
            if (!this.fMessageId.equals(fcast.fMessageId)) {
                return false;
            }
        }
        if (this.fSiebelMessage == null) {
            if (fcast.fSiebelMessage != null) {
                return false;
            }
        } else {
            if (!this.fSiebelMessage.equals(fcast.fSiebelMessage)) {
                return false;
            }
        }
        if (this.fStatusObject == null) {
            if (fcast.fStatusObject != null) {
                return false;
            }
        } else {
            if (!this.fStatusObject.equals(fcast.fStatusObject)) {
                return false;
            }
        }
        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        try {
            // The Strings are immutable and shared as they are. The message hierarchy is cloned so
            // that edits to the copy's message do not reach the original.
            final InsertInput fclone = (InsertInput) super.clone();
            if (this.fSiebelMessage != null) {
                fclone.fSiebelMessage = (SiebelHierarchy)this.fSiebelMessage.clone();
            }
            return fclone;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Returns this parameter represented as a property set
     * @return return this object represented as a property set
     */
    public SiebelPropertySet toPropertySet() {
        final SiebelPropertySet ps = new SiebelPropertySet();
        ps.setType(CLASS_PROPERTY);

        // A null field is left out of the property set rather than written as an empty value.
        if (this.fBusObjCacheSize != null) {
            ps.setProperty(InsertInput.FBUSOBJCACHESIZE_PROPERTY, this.fBusObjCacheSize);
        }
        if (this.fMessageId != null) {
            ps.setProperty(InsertInput.FMESSAGEID_PROPERTY, this.fMessageId);
        }
        // The message is nested as a child property set, not stored as a property. fromPropertySet
        // reads it back only from a child whose type is "SiebelMessage".
        if (this.fSiebelMessage != null) {
            SiebelPropertySet fTestPS = this.fSiebelMessage.toPropertySet();
            ps.addChild(fTestPS);
        }
        if (this.fStatusObject != null) {
            ps.setProperty(InsertInput.FSTATUSOBJECT_PROPERTY, this.fStatusObject);
        }
        return ps;
    }

    /**
     * Initializes this structure with the data found in the property set
     * @param ps Property set representing the parameter for the Business Service call
     * @throws SiebelException
     */
    public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
        int numChildren;

        // The scalar fields are always overwritten with whatever ps returns for their names.
        setfBusObjCacheSize(ps.getProperty(InsertInput.FBUSOBJCACHESIZE_PROPERTY));
        setfMessageId(ps.getProperty(InsertInput.FMESSAGEID_PROPERTY));
        // If no child has the type SiebelMessage, fSiebelMessage keeps its earlier value, so a
        // reused instance can carry over a previous message.
        numChildren = ps.getChildCount();
        // the last child of type SiebelMessage wins
        for (int i = 0;i < numChildren;i++) {
            if (ps.getChild(i).getType().equals(InsertInput.FSIEBELMESSAGE_PROPERTY)) {
                this.fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
        setfStatusObject(ps.getProperty(InsertInput.FSTATUSOBJECT_PROPERTY));
    }

    /**
     * @return the fBusObjCacheSize
     */
    public String getfBusObjCacheSize() {
        return this.fBusObjCacheSize;
    }

    /**
     * @param fBusObjCacheSize the fBusObjCacheSize to set
     */
    public void setfBusObjCacheSize(String fBusObjCacheSize) {
        this.fBusObjCacheSize = fBusObjCacheSize;
    }

    /**
     * @return the fMessageId
     */
    public String getfMessageId() {
        return this.fMessageId;
    }

    /**
     * @param fMessageId the fMessageId to set
     */
    public void setfMessageId(String fMessageId) {
        this.fMessageId = fMessageId;
    }

    /**
     * @return the fSiebelMessage
     */
    public SiebelHierarchy getfSiebelMessage() {
        return this.fSiebelMessage;
    }

    /**
     * @param fSiebelMessage the fSiebelMessage to set
     */
    public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
        // The reference is stored as given and is not cloned, so the caller and this object share
        // the hierarchy.
        this.fSiebelMessage = fSiebelMessage;
    }

    /**
     * @return the fStatusObject
     */
    public String getfStatusObject() {
        return this.fStatusObject;
    }

    /**
     * @param fStatusObject the fStatusObject to set
     */
    public void setfStatusObject(String fStatusObject) {
        this.fStatusObject = fStatusObject;
    }

}
