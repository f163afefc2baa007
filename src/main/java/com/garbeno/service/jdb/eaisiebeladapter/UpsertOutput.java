/*
 * Holds the result of an upsert call and converts it to and from a SiebelPropertySet: seven string
 * fields for error codes, symbols, context and the row id, plus one nested hierarchy.
 * toPropertySet writes each non-null string as a named property and adds the nested hierarchy as a
 * child set. fromPropertySet reads the same property keys back and takes the child whose type is
 * SiebelMessage. The property-name constants are the contract shared by the two conversions, so
 * renaming one on only one side breaks the round trip. equals, hashCode and clone each cover all
 * eight fields.
 */
package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class UpsertOutput implements Serializable, Cloneable, SiebelHierarchy {
    /**
     * Keys under which each field is stored in the property set; toPropertySet writes and
     * fromPropertySet reads under these same strings, and FSIEBELMESSAGE_PROPERTY is matched
     * against child types rather than used as a property name.
     */
    protected static final String FERRORCODE_PROPERTY = "ErrorCode";
    protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
    protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
    protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
    protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
    protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
    protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
    protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";
    /**
     * Written as the type of every property set built by toPropertySet.
     */
    public static final String CLASS_PROPERTY = "UpsertOutput";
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
     * Nested hierarchy, carried as a child property set rather than a property; the only field
     * that clone copies on its own.
     */
    protected SiebelHierarchy fSiebelMessage = null;

    public UpsertOutput() {
    }

    /**
     * Fills the fields through fromPropertySet, so any SiebelException it raises escapes the
     * constructor.
     */
    public UpsertOutput(SiebelPropertySet pset) throws SiebelException {
        fromPropertySet(pset);
    }

    public int hashCode() {
        // Starts at zero and folds in each non-null field in declaration order as iRes*51 + hash;
        // for example, an error-code hash of 2 and a context hash of 3 give 2*51+3 = 105. A null
        // field is skipped and does not advance the multiplier, and int arithmetic wraps silently
        // on overflow.
        int iRes = 0;

        if (this.fErrorCode != null) {
            iRes += this.fErrorCode.hashCode();
        }

        if (this.fErrorContextIntComp != null) {
            iRes = (iRes * 51) + this.fErrorContextIntComp.hashCode();
        }

        if (this.fErrorContextSearchSpec != null) {
            iRes = (iRes * 51) + this.fErrorContextSearchSpec.hashCode();
        }

        if (this.fErrorSymbol != null) {
            iRes = (iRes * 51) + this.fErrorSymbol.hashCode();
        }

        if (this.fOMErrorCode != null) {
            iRes = (iRes * 51) + this.fOMErrorCode.hashCode();
        }

        if (this.fOMErrorSymbol != null) {
            iRes = (iRes * 51) + this.fOMErrorSymbol.hashCode();
        }

        if (this.fPrimaryRowId != null) {
            iRes = (iRes * 51) + this.fPrimaryRowId.hashCode();
        }

        if (this.fSiebelMessage != null) {
            iRes = (iRes * 51) + this.fSiebelMessage.hashCode();
        }

        return iRes;
    }

    public boolean equals(Object pObj) {
        if (this == pObj) {
            return true;
        } else if (pObj == null) {
            return false;
        } else if (pObj.getClass() != this.getClass()) {
            return false;
        } else {
            UpsertOutput rIn = (UpsertOutput) pObj;
            // A field pair counts as equal when both are null or when equals holds; the first
            // mismatch returns false, and the nested hierarchy is compared through its own equals.
            if (this.fErrorCode == null) {
                if (rIn.fErrorCode != null) {
                    return false;
                }
            } else if (!this.fErrorCode.equals(rIn.fErrorCode)) {
                return false;
            }

            if (this.fErrorContextIntComp == null) {
                if (rIn.fErrorContextIntComp != null) {
                    return false;
                }
            } else if (!this.fErrorContextIntComp.equals(rIn.fErrorContextIntComp)) {
                return false;
            }

            if (this.fErrorContextSearchSpec == null) {
                if (rIn.fErrorContextSearchSpec != null) {
                    return false;
                }
            } else if (!this.fErrorContextSearchSpec.equals(rIn.fErrorContextSearchSpec)) {
                return false;
            }

            if (this.fErrorSymbol == null) {
                if (rIn.fErrorSymbol != null) {
                    return false;
                }
            } else if (!this.fErrorSymbol.equals(rIn.fErrorSymbol)) {
                return false;
            }

            if (this.fOMErrorCode == null) {
                if (rIn.fOMErrorCode != null) {
                    return false;
                }
            } else if (!this.fOMErrorCode.equals(rIn.fOMErrorCode)) {
                return false;
            }

            if (this.fOMErrorSymbol == null) {
                if (rIn.fOMErrorSymbol != null) {
                    return false;
                }
            } else if (!this.fOMErrorSymbol.equals(rIn.fOMErrorSymbol)) {
                return false;
            }

            if (this.fPrimaryRowId == null) {
                if (rIn.fPrimaryRowId != null) {
                    return false;
                }
            } else if (!this.fPrimaryRowId.equals(rIn.fPrimaryRowId)) {
                return false;
            }

            if (this.fSiebelMessage == null) {
                if (rIn.fSiebelMessage != null) {
                    return false;
                }
            } else if (!this.fSiebelMessage.equals(rIn.fSiebelMessage)) {
                return false;
            }

            return true;
        }
    }

    public Object clone() {
        try {
            // super.clone copies every field reference; the strings can be shared because String
            // is immutable, but the hierarchy is replaced by its own clone, so the two objects do
            // not share it through this field.
            UpsertOutput rRet = (UpsertOutput) super.clone();
            if (this.fSiebelMessage != null) {
                rRet.fSiebelMessage = (SiebelHierarchy) this.fSiebelMessage.clone();
            }
            return rRet;
        } catch (CloneNotSupportedException e) {
            return null; // Should never happen!
        }
    }

    public SiebelPropertySet toPropertySet() {
        SiebelPropertySet rPropSet = new SiebelPropertySet();
        // Only non-null fields are written, so a field that is null here is absent from the
        // result.
        rPropSet.setType(CLASS_PROPERTY);

        if (fErrorCode != null) {
            rPropSet.setProperty(FERRORCODE_PROPERTY, fErrorCode);
        }

        if (fErrorContextIntComp != null) {
            rPropSet.setProperty(FERRORCONTEXTINTCOMP_PROPERTY,
                fErrorContextIntComp);
        }

        if (fErrorContextSearchSpec != null) {
            rPropSet.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY,
                fErrorContextSearchSpec);
        }

        if (fErrorSymbol != null) {
            rPropSet.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
        }

        if (fOMErrorCode != null) {
            rPropSet.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
        }

        if (fOMErrorSymbol != null) {
            rPropSet.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
        }

        if (fPrimaryRowId != null) {
            rPropSet.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
        }

        if (fSiebelMessage != null) {
            // The child's type comes from the nested hierarchy's own toPropertySet;
            // fromPropertySet recovers the child only when that type is SiebelMessage.
            rPropSet.addChild(fSiebelMessage.toPropertySet());
        }

        return rPropSet;
    }

    public void fromPropertySet(SiebelPropertySet pInp)
        throws SiebelException {
        // Every string field is overwritten on each call from its matching key; the type of pInp
        // itself is not checked.
        fErrorCode = pInp.getProperty(FERRORCODE_PROPERTY);
        fErrorContextIntComp = pInp.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
        fErrorContextSearchSpec = pInp.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
        fErrorSymbol = pInp.getProperty(FERRORSYMBOL_PROPERTY);
        fOMErrorCode = pInp.getProperty(FOMERRORCODE_PROPERTY);
        fOMErrorSymbol = pInp.getProperty(FOMERRORSYMBOL_PROPERTY);
        fPrimaryRowId = pInp.getProperty(FPRIMARYROWID_PROPERTY);

        SiebelPropertySet psChild = null;

        // Scans all children: when several have type SiebelMessage the last one wins, and when
        // none does, fSiebelMessage keeps whatever value it had before the call.
        for (int i = 0; i < pInp.getChildCount(); i++) {
            psChild = pInp.getChild(i);

            if (psChild.getType().equals(FSIEBELMESSAGE_PROPERTY)) {
                fSiebelMessage = new SiebelHierarchyImpl(pInp.getChild(i));
            }
        }
    }

    public String getfErrorCode() {
        return this.fErrorCode;
    }

    public void setfErrorCode(String fErrorCode) {
        this.fErrorCode = fErrorCode;
    }

    public String getfErrorContextIntComp() {
        return this.fErrorContextIntComp;
    }

    public void setfErrorContextIntComp(String fErrorContextIntComp) {
        this.fErrorContextIntComp = fErrorContextIntComp;
    }

    public String getfErrorContextSearchSpec() {
        return this.fErrorContextSearchSpec;
    }

    public void setfErrorContextSearchSpec(String fErrorContextSearchSpec) {
        this.fErrorContextSearchSpec = fErrorContextSearchSpec;
    }

    public String getfErrorSymbol() {
        return this.fErrorSymbol;
    }

    public void setfErrorSymbol(String fErrorSymbol) {
        this.fErrorSymbol = fErrorSymbol;
    }

    public String getfOMErrorCode() {
        return this.fOMErrorCode;
    }

    public void setfOMErrorCode(String fOMErrorCode) {
        this.fOMErrorCode = fOMErrorCode;
    }

    public String getfOMErrorSymbol() {
        return this.fOMErrorSymbol;
    }

    public void setfOMErrorSymbol(String fOMErrorSymbol) {
        this.fOMErrorSymbol = fOMErrorSymbol;
    }

    public String getfPrimaryRowId() {
        return this.fPrimaryRowId;
    }

    public void setfPrimaryRowId(String fPrimaryRowId) {
        this.fPrimaryRowId = fPrimaryRowId;
    }

    public SiebelHierarchy getfSiebelMessage() {
        return this.fSiebelMessage;
    }

    /**
     * Stores the reference as given, so later changes to that hierarchy show through this object.
     */
    public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
        this.fSiebelMessage = fSiebelMessage;
    }
}
