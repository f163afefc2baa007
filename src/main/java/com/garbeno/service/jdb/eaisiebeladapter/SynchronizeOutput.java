package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * The Class SynchronizeOutput.
 *
 * <br/><br/>
 * <b>Property Set Type:</b> SynchronizeOutput
 */
public class SynchronizeOutput implements Serializable, Cloneable, SiebelHierarchy {

    public static final boolean USING_LIST = true;

    public static final boolean PS_TYPE_REQUIRED = false;

    public static final String SIEBEL_REPOSITORY = "Siebel Repository";

    public static final String SIEBEL_VERSION = "";

    public static final String CLASS_PROPERTY = "SynchronizeOutput";

    protected static final String FERRORCODE_PROPERTY = "ErrorCode";

    protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";

    protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";

    protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";

    protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";

    protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";

    protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";

    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

    /** Error Code (OUT). */
    protected String fErrorCode = null;

    /** Error Integration Component Context (OUT). */
    protected String fErrorContextIntComp = null;

    /** Error Search Specification Context (OUT). */
    protected String fErrorContextSearchSpec = null;

    /** Error Symbol (OUT). */
    protected String fErrorSymbol = null;

    /** OM Error Code (OUT). */
    protected String fOMErrorCode = null;

    /** OM Error Symbol (OUT). */
    protected String fOMErrorSymbol = null;

    /** Primary Row Identifier (OUT). */
    protected String fPrimaryRowId = null;

    /** Siebel Message (OUT). */
    protected SiebelHierarchy fSiebelMessage = null;

    /**
     * Instantiates a new synchronize output.
     */
    public SynchronizeOutput() {
        super();
    }

    /**
     * Instantiates a new synchronize output from the provided property set.
     *
     * @param ps
     *            the property set.
     * @throws SiebelException
     *             error with the data.
     */
    public SynchronizeOutput(final SiebelPropertySet ps) throws SiebelException {
        super();
        fromPropertySet(ps);
    }

    /**
     * Null fields are skipped, and the first non-null one seeds the result. Two objects with the
     * same value in different fields can therefore collide. For example, only fErrorCode "x" and
     * only fPrimaryRowId "x" hash the same. With fErrorCode "a" (97) and fErrorSymbol "b" (98),
     * the result is 51 * 97 + 98 = 5045. Int overflow wraps silently.
     */
    public int hashCode() {
        int result = 0;
        if (this.fErrorCode != null) {
            result += this.fErrorCode.hashCode();
        }
        if (this.fErrorContextIntComp != null) {
            result = 51 * result + this.fErrorContextIntComp.hashCode();
        }
        if (this.fErrorContextSearchSpec != null) {
            result = 51 * result + this.fErrorContextSearchSpec.hashCode();
        }
        if (this.fErrorSymbol != null) {
            result = 51 * result + this.fErrorSymbol.hashCode();
        }
        if (this.fOMErrorCode != null) {
            result = 51 * result + this.fOMErrorCode.hashCode();
        }
        if (this.fOMErrorSymbol != null) {
            result = 51 * result + this.fOMErrorSymbol.hashCode();
        }
        if (this.fPrimaryRowId != null) {
            result = 51 * result + this.fPrimaryRowId.hashCode();
        }
        if (this.fSiebelMessage != null) {
            result = 51 * result + this.fSiebelMessage.hashCode();
        }
        return result;
    }

    /**
     * Checks all eight fields that hashCode uses, so equal objects hash alike. Every field is
     * tested even after a mismatch. Because of the getClass test, subclass instances are never
     * equal to this class.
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
            final SynchronizeOutput cmp = (SynchronizeOutput) obj;
            if (this.fErrorCode == null) {
                if (cmp.fErrorCode != null)
                    result = false;
            } else if (!this.fErrorCode.equals(cmp.fErrorCode))
                result = false;
            if (this.fErrorContextIntComp == null) {
                if (cmp.fErrorContextIntComp != null)
                    result = false;
            } else if (!this.fErrorContextIntComp.equals(cmp.fErrorContextIntComp))
                result = false;
            if (this.fErrorContextSearchSpec == null) {
                if (cmp.fErrorContextSearchSpec != null)
                    result = false;
            } else if (!this.fErrorContextSearchSpec.equals(cmp.fErrorContextSearchSpec))
                result = false;
            if (this.fErrorSymbol == null) {
                if (cmp.fErrorSymbol != null)
                    result = false;
            } else if (!this.fErrorSymbol.equals(cmp.fErrorSymbol))
                result = false;
            if (this.fOMErrorCode == null) {
                if (cmp.fOMErrorCode != null)
                    result = false;
            } else if (!this.fOMErrorCode.equals(cmp.fOMErrorCode))
                result = false;
            if (this.fOMErrorSymbol == null) {
                if (cmp.fOMErrorSymbol != null)
                    result = false;
            } else if (!this.fOMErrorSymbol.equals(cmp.fOMErrorSymbol))
                result = false;
            if (this.fPrimaryRowId == null) {
                if (cmp.fPrimaryRowId != null)
                    result = false;
            } else if (!this.fPrimaryRowId.equals(cmp.fPrimaryRowId))
                result = false;
            if (this.fSiebelMessage == null) {
                if (cmp.fSiebelMessage != null)
                    result = false;
            } else if (!this.fSiebelMessage.equals(cmp.fSiebelMessage))
                result = false;
        }
        return result;
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        // Shares the immutable strings but clones fSiebelMessage, so the copy's message can be
        // changed independently.
        SynchronizeOutput newInstance = null;
        try {
            newInstance = (SynchronizeOutput) super.clone();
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
        // Only non-null fields are written. The set type is always CLASS_PROPERTY.
        SiebelPropertySet ps = new SiebelPropertySet();
        ps.setType(CLASS_PROPERTY);
        if (this.fErrorCode != null) {
            ps.setProperty(FERRORCODE_PROPERTY, this.fErrorCode);
        }
        if (this.fErrorContextIntComp != null) {
            ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, this.fErrorContextIntComp);
        }
        if (this.fErrorContextSearchSpec != null) {
            ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, this.fErrorContextSearchSpec);
        }
        if (this.fErrorSymbol != null) {
            ps.setProperty(FERRORSYMBOL_PROPERTY, this.fErrorSymbol);
        }
        if (this.fOMErrorCode != null) {
            ps.setProperty(FOMERRORCODE_PROPERTY, this.fOMErrorCode);
        }
        if (this.fOMErrorSymbol != null) {
            ps.setProperty(FOMERRORSYMBOL_PROPERTY, this.fOMErrorSymbol);
        }
        if (this.fPrimaryRowId != null) {
            ps.setProperty(FPRIMARYROWID_PROPERTY, this.fPrimaryRowId);
        }
        if (this.fSiebelMessage != null) {
            // The child's type comes from its own toPropertySet. fromPropertySet restores it only
            // when that type is "SiebelMessage".
            ps.addChild(this.fSiebelMessage.toPropertySet());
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
        // The type of the incoming set is not checked. Each error property overwrites its field,
        // even when the property is absent, so earlier values are not kept.
        this.fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
        this.fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
        this.fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
        this.fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
        this.fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
        this.fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
        this.fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
        // The last child of type "SiebelMessage" wins. With no such child, fSiebelMessage is not
        // reset and keeps any earlier value.
        for (int i = 0; i < ps.getChildCount(); i++) {
            if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
                this.fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
    }

    /**
     * Gets the error Code.
     *
     * @return the fErrorCode
     */
    public String getfErrorCode() {
        return fErrorCode;
    }

    /**
     * Sets the error Code.
     *
     * @param fErrorCode
     *            the fErrorCode to set
     */
    public void setfErrorCode(final String fErrorCode) {
        this.fErrorCode = fErrorCode;
    }

    /**
     * Gets the error Integration Component Context.
     *
     * @return the fErrorContextIntComp
     */
    public String getfErrorContextIntComp() {
        return fErrorContextIntComp;
    }

    /**
     * Sets the error Integration Component Context.
     *
     * @param fErrorContextIntComp
     *            the fErrorContextIntComp to set
     */
    public void setfErrorContextIntComp(final String fErrorContextIntComp) {
        this.fErrorContextIntComp = fErrorContextIntComp;
    }

    /**
     * Gets the error Search Specification Context.
     *
     * @return the fErrorContextSearchSpec
     */
    public String getfErrorContextSearchSpec() {
        return fErrorContextSearchSpec;
    }

    /**
     * Sets the error Search Specification Context.
     *
     * @param fErrorContextSearchSpec
     *            the fErrorContextSearchSpec to set
     */
    public void setfErrorContextSearchSpec(final String fErrorContextSearchSpec) {
        this.fErrorContextSearchSpec = fErrorContextSearchSpec;
    }

    /**
     * Gets the error Symbol.
     *
     * @return the fErrorSymbol
     */
    public String getfErrorSymbol() {
        return fErrorSymbol;
    }

    /**
     * Sets the error Symbol.
     *
     * @param fErrorSymbol
     *            the fErrorSymbol to set
     */
    public void setfErrorSymbol(final String fErrorSymbol) {
        this.fErrorSymbol = fErrorSymbol;
    }

    /**
     * Gets the OM error Code.
     *
     * @return the fOMErrorCode
     */
    public String getfOMErrorCode() {
        return fOMErrorCode;
    }

    /**
     * Sets the OM error Code.
     *
     * @param fOMErrorCode
     *            the fOMErrorCode to set
     */
    public void setfOMErrorCode(final String fOMErrorCode) {
        this.fOMErrorCode = fOMErrorCode;
    }

    /**
     * Gets the OM error Symbol.
     *
     * @return the fOMErrorSymbol
     */
    public String getfOMErrorSymbol() {
        return fOMErrorSymbol;
    }

    /**
     * Sets the OM error Symbol.
     *
     * @param fOMErrorSymbol
     *            the fOMErrorSymbol to set
     */
    public void setfOMErrorSymbol(final String fOMErrorSymbol) {
        this.fOMErrorSymbol = fOMErrorSymbol;
    }

    /**
     * Gets the primary Row Identifier.
     *
     * @return the fPrimaryRowId
     */
    public String getfPrimaryRowId() {
        return fPrimaryRowId;
    }

    /**
     * Sets the primary Row Identifier.
     *
     * @param fPrimaryRowId
     *            the fPrimaryRowId to set
     */
    public void setfPrimaryRowId(final String fPrimaryRowId) {
        this.fPrimaryRowId = fPrimaryRowId;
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

}
