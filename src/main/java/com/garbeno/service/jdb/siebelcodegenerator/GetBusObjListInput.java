/*
 * Carries two string parameters of a request, business component type and repository name, and
 * maps them to and from a flat SiebelPropertySet. The property-name constants are the keys both
 * conversion methods share. equals, hashCode and clone cover just these two fields.
 */
package com.garbeno.service.jdb.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

public class GetBusObjListInput implements Serializable, Cloneable,
    SiebelHierarchy {
    /**
     * Keys shared by toPropertySet and fromPropertySet; changing one affects both directions.
     */
    protected static final String FBUSINESSCOMPONENTTYPE_PROPERTY = "BusinessComponentType";
    protected static final String FREPOSITORYNAME_PROPERTY = "RepositoryName";
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";
    public static final String CLASS_PROPERTY = "GetBusObjListInput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    protected String fBusinessComponentType = null;
    protected String fRepositoryName = null;

    public GetBusObjListInput() {
    }

    public GetBusObjListInput(SiebelPropertySet pset)
        throws SiebelException {
        // Delegates to fromPropertySet, so its SiebelException propagates to the caller.
        fromPropertySet(pset);
    }

    public int hashCode() {
        // Returns the component-type hash alone when only that field is set. When both fields are
        // set, iRes*51 + hash gives, for hashes 4 and 1, 4*51+1 = 205. A null field adds nothing,
        // and overflow wraps.
        int iRes = 0;

        if (this.fBusinessComponentType != null) {
            iRes += this.fBusinessComponentType.hashCode();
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
            // Exact class match, so subclass instances are never equal.
            return false;
        } else {
            GetBusObjListInput rIn = (GetBusObjListInput) pObj;
            if (this.fBusinessComponentType == null) {
                if (rIn.fBusinessComponentType != null) {
                    return false;
                }
            } else if (!this.fBusinessComponentType.equals(rIn.fBusinessComponentType)) {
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
            // A field copy suffices because both fields are immutable Strings.
            GetBusObjListInput rRet = (GetBusObjListInput) super.clone();

            return rRet;
        } catch (CloneNotSupportedException e) {
            return null; // Should never happen!
        }
    }

    public SiebelPropertySet toPropertySet() {
        SiebelPropertySet rPropSet = new SiebelPropertySet();
        // Null fields are omitted from the set rather than written as empty values.
        rPropSet.setType(CLASS_PROPERTY);

        if (fBusinessComponentType != null) {
            rPropSet.setProperty(FBUSINESSCOMPONENTTYPE_PROPERTY,
                fBusinessComponentType);
        }

        if (fRepositoryName != null) {
            rPropSet.setProperty(FREPOSITORYNAME_PROPERTY, fRepositoryName);
        }

        return rPropSet;
    }

    public void fromPropertySet(SiebelPropertySet pInp)
        throws SiebelException {
        // Both fields are overwritten on each call; the set's type is not checked and its children
        // are ignored.
        fBusinessComponentType = pInp.getProperty(FBUSINESSCOMPONENTTYPE_PROPERTY);
        fRepositoryName = pInp.getProperty(FREPOSITORYNAME_PROPERTY);
    }

    public String getfBusinessComponentType() {
        return this.fBusinessComponentType;
    }

    public void setfBusinessComponentType(String fBusinessComponentType) {
        this.fBusinessComponentType = fBusinessComponentType;
    }

    public String getfRepositoryName() {
        return this.fRepositoryName;
    }

    public void setfRepositoryName(String fRepositoryName) {
        this.fRepositoryName = fRepositoryName;
    }
}
