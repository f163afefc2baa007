package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * Structure representing Business Service Method: <b>Insert</b> return setting.
 */
public class InsertOutput implements Serializable, Cloneable, SiebelHierarchy {
    /**
     * Type of the property set that represents this structure.
     */
    public static final String CLASS_PROPERTY = "InsertOutput";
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

    protected static final String FERRORCODE_PROPERTY = "ErrorCode";
    protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
    protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
    protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
    protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
    protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
    protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

    protected String fErrorCode = null;
    protected String fErrorContextIntComp = null;
    protected String fErrorContextSearchSpec = null;
    protected String fErrorSymbol = null;
    protected String fOMErrorCode = null;
    protected String fOMErrorSymbol = null;
    protected String fPrimaryRowId = null;
    protected SiebelHierarchy fSiebelMessage = null;

    /**
     * Default constructor
     */
    public InsertOutput() {
    	// Empty Constructor
    }
    
    /**
     * Initializes a new structure to represent the return parameter passed in
     * @param ps Property set representing the return parameter for the service call
     * @throws SiebelException
     */
    public InsertOutput(SiebelPropertySet ps) throws SiebelException {
    	// Fields are read straight from ps, so a null ps fails with a NullPointerException before
    	// any field is set.
    	super();
    	fromPropertySet(ps);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // The eight fields are folded in declaration order with a multiplier of 51. A null field
        // is skipped, so the hash is 0 when every field is null. For example, with only fErrorCode
        // "a" and fErrorSymbol "b" set, the hash is 97 * 51 + 98 = 5045.
        final int HASH_PRIME = 51;
        int nHash = 0;

        nHash += (this.fErrorCode == null)? 0:this.fErrorCode.hashCode();
        nHash = (this.fErrorContextIntComp == null)?nHash:nHash * HASH_PRIME + this.fErrorContextIntComp.hashCode();
        nHash = (this.fErrorContextSearchSpec == null)?nHash:nHash * HASH_PRIME + this.fErrorContextSearchSpec.hashCode();
        nHash = (this.fErrorSymbol == null)?nHash:nHash * HASH_PRIME + this.fErrorSymbol.hashCode();
        nHash = (this.fOMErrorCode == null)?nHash:nHash * HASH_PRIME + this.fOMErrorCode.hashCode();
        nHash = (this.fOMErrorSymbol == null)?nHash:nHash * HASH_PRIME + this.fOMErrorSymbol.hashCode();
        nHash = (this.fPrimaryRowId == null)?nHash:nHash * HASH_PRIME + this.fPrimaryRowId.hashCode();
        nHash = (this.fSiebelMessage == null)?nHash:nHash * HASH_PRIME + this.fSiebelMessage.hashCode();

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
        // Only an exact class match counts, so a subclass instance never equals an InsertOutput
        // and equals stays symmetric.
        if (aobj.getClass() != this.getClass()) {
            return false;
        }
        final InsertOutput fcast = (InsertOutput) aobj;

        // Each field is compared null-safely. The set of fields matches the one hashCode folds, so
        // equal objects always hash alike. A new field must be added to both methods.
        if (this.fErrorCode == null) {
            if (fcast.fErrorCode != null) {
                return false;
            }
        } else {
            if (!this.fErrorCode.equals(fcast.fErrorCode)) {
                return false;
            }
        }
        if (this.fErrorContextIntComp == null) {
            if (fcast.fErrorContextIntComp != null) {
                return false;
            }
        } else {
            if (!this.fErrorContextIntComp.equals(fcast.fErrorContextIntComp)) {
                return false;
            }
        }
        if (this.fErrorContextSearchSpec == null) {
            if (fcast.fErrorContextSearchSpec != null) {
                return false;
            }
        } else {
            if (!this.fErrorContextSearchSpec.equals(fcast.fErrorContextSearchSpec)) {
                return false;
            }
        }
        if (this.fErrorSymbol == null) {
            if (fcast.fErrorSymbol != null) {
                return false;
            }
        } else {
            if (!this.fErrorSymbol.equals(fcast.fErrorSymbol)) {
                return false;
            }
        }
        if (this.fOMErrorCode == null) {
            if (fcast.fOMErrorCode != null) {
                return false;
            }
        } else {
            if (!this.fOMErrorCode.equals(fcast.fOMErrorCode)) {
                return false;
            }
        }
        if (this.fOMErrorSymbol == null) {
            if (fcast.fOMErrorSymbol != null) {
                return false;
            }
        } else {
            if (!this.fOMErrorSymbol.equals(fcast.fOMErrorSymbol)) {
                return false;
            }
        }
        if (this.fPrimaryRowId == null) {
            if (fcast.fPrimaryRowId != null) {
                return false;
            }
        } else {
            if (!this.fPrimaryRowId.equals(fcast.fPrimaryRowId)) {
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
        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        try {
            // The String fields are immutable and shared. Only the message hierarchy is cloned, so
            // the copy's message can change without touching the original.
            final InsertOutput fclone = (InsertOutput) super.clone();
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

        // A null field is omitted instead of written as an empty property. On reading, the field
        // gets whatever ps returns for a missing name.
        if (this.fErrorCode != null) {
            ps.setProperty(InsertOutput.FERRORCODE_PROPERTY, this.fErrorCode);
        }
        if (this.fErrorContextIntComp != null) {
            ps.setProperty(InsertOutput.FERRORCONTEXTINTCOMP_PROPERTY, this.fErrorContextIntComp);
        }
        if (this.fErrorContextSearchSpec != null) {
            ps.setProperty(InsertOutput.FERRORCONTEXTSEARCHSPEC_PROPERTY, this.fErrorContextSearchSpec);
        }
        if (this.fErrorSymbol != null) {
            ps.setProperty(InsertOutput.FERRORSYMBOL_PROPERTY, this.fErrorSymbol);
        }
        if (this.fOMErrorCode != null) {
            ps.setProperty(InsertOutput.FOMERRORCODE_PROPERTY, this.fOMErrorCode);
        }
        if (this.fOMErrorSymbol != null) {
            ps.setProperty(InsertOutput.FOMERRORSYMBOL_PROPERTY, this.fOMErrorSymbol);
        }
        if (this.fPrimaryRowId != null) {
            ps.setProperty(InsertOutput.FPRIMARYROWID_PROPERTY, this.fPrimaryRowId);
        }
        // The message goes in as a child property set and is added after all scalar properties.
        // fromPropertySet recovers it only if that child's type is "SiebelMessage".
        if (this.fSiebelMessage != null) {
            SiebelPropertySet fTestPS = this.fSiebelMessage.toPropertySet();
            ps.addChild(fTestPS);
        }
        return ps;
    }

    /**
     * Initializes this structure with the data found in the property set
     * @param ps Property set representing the return parameter for the Business Service call
     * @throws SiebelException
     */
    public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
        int numChildren;

        // Every scalar field is overwritten here, including the error fields, so values left over
        // from an earlier read are replaced.
        setfErrorCode(ps.getProperty(InsertOutput.FERRORCODE_PROPERTY));
        setfErrorContextIntComp(ps.getProperty(InsertOutput.FERRORCONTEXTINTCOMP_PROPERTY));
        setfErrorContextSearchSpec(ps.getProperty(InsertOutput.FERRORCONTEXTSEARCHSPEC_PROPERTY));
        setfErrorSymbol(ps.getProperty(InsertOutput.FERRORSYMBOL_PROPERTY));
        setfOMErrorCode(ps.getProperty(InsertOutput.FOMERRORCODE_PROPERTY));
        setfOMErrorSymbol(ps.getProperty(InsertOutput.FOMERRORSYMBOL_PROPERTY));
        setfPrimaryRowId(ps.getProperty(InsertOutput.FPRIMARYROWID_PROPERTY));
        // When no child has the type SiebelMessage, fSiebelMessage is not reset and keeps any
        // earlier value on a reused instance.
        numChildren = ps.getChildCount();
        // the last child of type SiebelMessage wins
        for (int i = 0;i < numChildren;i++) {
            if (ps.getChild(i).getType().equals(InsertOutput.FSIEBELMESSAGE_PROPERTY)) {
                this.fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
    }

	/**
	 * @return the fErrorCode
	 */
	public String getfErrorCode() {
		return fErrorCode;
	}

	/**
	 * @param fErrorCode the fErrorCode to set
	 */
	public void setfErrorCode(String fErrorCode) {
		this.fErrorCode = fErrorCode;
	}

	/**
	 * @return the fErrorContextIntComp
	 */
	public String getfErrorContextIntComp() {
		return fErrorContextIntComp;
	}

	/**
	 * @param fErrorContextIntComp the fErrorContextIntComp to set
	 */
	public void setfErrorContextIntComp(String fErrorContextIntComp) {
		this.fErrorContextIntComp = fErrorContextIntComp;
	}

	/**
	 * @return the fErrorContextSearchSpec
	 */
	public String getfErrorContextSearchSpec() {
		return fErrorContextSearchSpec;
	}

	/**
	 * @param fErrorContextSearchSpec the fErrorContextSearchSpec to set
	 */
	public void setfErrorContextSearchSpec(String fErrorContextSearchSpec) {
		this.fErrorContextSearchSpec = fErrorContextSearchSpec;
	}

	/**
	 * @return the fErrorSymbol
	 */
	public String getfErrorSymbol() {
		return fErrorSymbol;
	}

	/**
	 * @param fErrorSymbol the fErrorSymbol to set
	 */
	public void setfErrorSymbol(String fErrorSymbol) {
		this.fErrorSymbol = fErrorSymbol;
	}

	/**
	 * @return the fOMErrorCode
	 */
	public String getfOMErrorCode() {
		return fOMErrorCode;
	}

	/**
	 * @param fOMErrorCode the fOMErrorCode to set
	 */
	public void setfOMErrorCode(String fOMErrorCode) {
		this.fOMErrorCode = fOMErrorCode;
	}

	/**
	 * @return the fOMErrorSymbol
	 */
	public String getfOMErrorSymbol() {
		return fOMErrorSymbol;
	}

	/**
	 * @param fOMErrorSymbol the fOMErrorSymbol to set
	 */
	public void setfOMErrorSymbol(String fOMErrorSymbol) {
		this.fOMErrorSymbol = fOMErrorSymbol;
	}

	/**
	 * @return the fPrimaryRowId
	 */
	public String getfPrimaryRowId() {
		return fPrimaryRowId;
	}

	/**
	 * @param fPrimaryRowId the fPrimaryRowId to set
	 */
	public void setfPrimaryRowId(String fPrimaryRowId) {
		this.fPrimaryRowId = fPrimaryRowId;
	}

	/**
	 * @return the fSiebelMessage
	 */
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}

	/**
	 * @param fSiebelMessage the fSiebelMessage to set
	 */
	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		// The reference is stored as given and is not cloned, so the caller and this object share
		// the hierarchy.
		this.fSiebelMessage = fSiebelMessage;
	}

    
}
