/*
 * Carries the four string parameters of a code-generation request (business component type,
 * language, name and repository name) and maps them to and from a flat SiebelPropertySet with no
 * child sets. toPropertySet and fromPropertySet rely on the property-name constants as their
 * shared key contract. equals, hashCode and clone cover exactly these four fields.
 */
package com.garbeno.service.jdb.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

public class GenerateCodeInput implements Serializable, Cloneable,
    SiebelHierarchy {
    /**
     * Property keys for the four fields; both conversion methods depend on these exact strings, so
     * a change here changes both directions at once.
     */
    protected static final String FBUSINESSCOMPONENTTYPE_PROPERTY = "BusinessComponentType";
    protected static final String FLANGUAGE_PROPERTY = "Language";
    protected static final String FNAME_PROPERTY = "Name";
    protected static final String FREPOSITORYNAME_PROPERTY = "RepositoryName";
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";
    public static final String CLASS_PROPERTY = "GenerateCodeInput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    protected String fBusinessComponentType = null;
    protected String fLanguage = null;
    protected String fName = null;
    protected String fRepositoryName = null;

    public GenerateCodeInput() {
    }

    /**
     * Delegates to fromPropertySet, so a SiebelException from reading the set propagates to the
     * caller.
     */
    public GenerateCodeInput(SiebelPropertySet pset) throws SiebelException {
        fromPropertySet(pset);
    }

    public int hashCode() {
        // Folds in the non-null fields in declaration order as iRes*51 + hash. With only language
        // (hash 7) and name (hash 2) set, the result is 7*51+2 = 359, because the null first field
        // adds nothing and is never multiplied. Overflow wraps as normal int arithmetic.
        int iRes = 0;

        if (this.fBusinessComponentType != null) {
            iRes += this.fBusinessComponentType.hashCode();
        }

        if (this.fLanguage != null) {
            iRes = (iRes * 51) + this.fLanguage.hashCode();
        }

        if (this.fName != null) {
            iRes = (iRes * 51) + this.fName.hashCode();
        }

        if (this.fRepositoryName != null) {
            iRes = (iRes * 51) + this.fRepositoryName.hashCode();
        }

        return iRes;
    }

    public boolean equals(Object pObj) {
        if (this == pObj) {
            return true;
        } else if (pObj == null) {
            return false;
        } else if (pObj.getClass() != this.getClass()) {
            // Requires the exact same class, so subclass instances never compare equal.
            return false;
        } else {
            GenerateCodeInput rIn = (GenerateCodeInput) pObj;
            // Null matches only null; otherwise String.equals decides, and the first differing
            // field ends the check.
            if (this.fBusinessComponentType == null) {
                if (rIn.fBusinessComponentType != null) {
                    return false;
                }
            } else if (!this.fBusinessComponentType.equals(rIn.fBusinessComponentType)) {
                return false;
            }

            if (this.fLanguage == null) {
                if (rIn.fLanguage != null) {
                    return false;
                }
            } else if (!this.fLanguage.equals(rIn.fLanguage)) {
                return false;
            }

            if (this.fName == null) {
                if (rIn.fName != null) {
                    return false;
                }
            } else if (!this.fName.equals(rIn.fName)) {
                return false;
            }

            if (this.fRepositoryName == null) {
                if (rIn.fRepositoryName != null) {
                    return false;
                }
            } else if (!this.fRepositoryName.equals(rIn.fRepositoryName)) {
                return false;
            }

            return true;
        }
    }

    public Object clone() {
        try {
            // A field-by-field copy is enough here because every field is an immutable String.
            GenerateCodeInput rRet = (GenerateCodeInput) super.clone();

            return rRet;
        } catch (CloneNotSupportedException e) {
            return null; // Should never happen!
        }
    }

    public SiebelPropertySet toPropertySet() {
        SiebelPropertySet rPropSet = new SiebelPropertySet();
        // Null fields are left out, so they come back absent rather than as empty values.
        rPropSet.setType(CLASS_PROPERTY);

        if (fBusinessComponentType != null) {
            rPropSet.setProperty(FBUSINESSCOMPONENTTYPE_PROPERTY,
                fBusinessComponentType);
        }

        if (fLanguage != null) {
            rPropSet.setProperty(FLANGUAGE_PROPERTY, fLanguage);
        }

        if (fName != null) {
            rPropSet.setProperty(FNAME_PROPERTY, fName);
        }

        if (fRepositoryName != null) {
            rPropSet.setProperty(FREPOSITORYNAME_PROPERTY, fRepositoryName);
        }

        return rPropSet;
    }

    public void fromPropertySet(SiebelPropertySet pInp)
        throws SiebelException {
        // All four fields are overwritten on each call from their matching keys; the type of pInp
        // is not checked and its children are ignored.
        fBusinessComponentType = pInp.getProperty(FBUSINESSCOMPONENTTYPE_PROPERTY);
        fLanguage = pInp.getProperty(FLANGUAGE_PROPERTY);
        fName = pInp.getProperty(FNAME_PROPERTY);
        fRepositoryName = pInp.getProperty(FREPOSITORYNAME_PROPERTY);
    }

    public String getfBusinessComponentType() {
        return this.fBusinessComponentType;
    }

    public void setfBusinessComponentType(String fBusinessComponentType) {
        this.fBusinessComponentType = fBusinessComponentType;
    }

    public String getfLanguage() {
        return this.fLanguage;
    }

    public void setfLanguage(String fLanguage) {
        this.fLanguage = fLanguage;
    }

    public String getfName() {
        return this.fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getfRepositoryName() {
        return this.fRepositoryName;
    }

    public void setfRepositoryName(String fRepositoryName) {
        this.fRepositoryName = fRepositoryName;
    }
}
