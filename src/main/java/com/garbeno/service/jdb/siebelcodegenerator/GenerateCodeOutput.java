/*
 * Wraps a single nested hierarchy, the generated-code list, and converts it to and from a
 * SiebelPropertySet as a child set rather than as properties. fromPropertySet takes the child
 * whose type is OutputCodeGeneratedList, and toPropertySet adds the hierarchy's own property set
 * as a child. equals, hashCode and clone cover only this one field.
 */
package com.garbeno.service.jdb.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

public class GenerateCodeOutput implements Serializable, Cloneable,
    SiebelHierarchy {
    /**
     * Matched against child types in fromPropertySet, never used as a property key.
     */
    protected static final String FOUTPUTCODEGENERATEDLIST_PROPERTY = "OutputCodeGeneratedList";
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    public static final String SIEBEL_VERSION = "";
    public static final String CLASS_PROPERTY = "GenerateCodeOutput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    protected SiebelHierarchy fOutputCodeGeneratedList = null;

    public GenerateCodeOutput() {
    }

    public GenerateCodeOutput(SiebelPropertySet pset) throws SiebelException {
        fromPropertySet(pset);
    }

    public int hashCode() {
        // With one field, the hash is that hierarchy's hash code, or 0 when it is null.
        int iRes = 0;

        if (this.fOutputCodeGeneratedList != null) {
            iRes += this.fOutputCodeGeneratedList.hashCode();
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
            GenerateCodeOutput rIn = (GenerateCodeOutput) pObj;
            if (this.fOutputCodeGeneratedList == null) {
                if (rIn.fOutputCodeGeneratedList != null) {
                    return false;
                }
            } else if (!this.fOutputCodeGeneratedList.equals(rIn.fOutputCodeGeneratedList)) {
                return false;
            }

            return true;
        }
    }

    public Object clone() {
        try {
            // The hierarchy is replaced by its own clone, so the copy does not share it through
            // this field.
            GenerateCodeOutput rRet = (GenerateCodeOutput) super.clone();
            if (this.fOutputCodeGeneratedList != null) {
                rRet.fOutputCodeGeneratedList = (SiebelHierarchy) this.fOutputCodeGeneratedList.clone();
            }
            return rRet;
        } catch (CloneNotSupportedException e) {
            return null; // Should never happen!
        }
    }

    public SiebelPropertySet toPropertySet() {
        SiebelPropertySet rPropSet = new SiebelPropertySet();
        rPropSet.setType(CLASS_PROPERTY);

        if (fOutputCodeGeneratedList != null) {
            // The child's type is whatever the hierarchy's toPropertySet sets; only a child typed
            // OutputCodeGeneratedList is read back by fromPropertySet.
            rPropSet.addChild(fOutputCodeGeneratedList.toPropertySet());
        }

        return rPropSet;
    }

    public void fromPropertySet(SiebelPropertySet pInp)
        throws SiebelException {
        SiebelPropertySet psChild = null;

        // When several children match, the last one wins; when none matches, the field keeps its
        // prior value.
        for (int i = 0; i < pInp.getChildCount(); i++) {
            psChild = pInp.getChild(i);

            if (psChild.getType().equals(FOUTPUTCODEGENERATEDLIST_PROPERTY)) {
                fOutputCodeGeneratedList = new SiebelHierarchyImpl(pInp.getChild(
                            i));
            }
        }
    }

    public SiebelHierarchy getfOutputCodeGeneratedList() {
        return this.fOutputCodeGeneratedList;
    }

    public void setfOutputCodeGeneratedList(
        SiebelHierarchy fOutputCodeGeneratedList) {
        this.fOutputCodeGeneratedList = fOutputCodeGeneratedList;
    }
}
