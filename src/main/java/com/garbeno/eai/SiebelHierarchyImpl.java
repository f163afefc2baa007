/*
 * Wraps a SiebelPropertySet tree so it can be deep-copied and compared by content. The wrapper
 * holds the set by reference: the constructor taking a set and fromPropertySet both store the
 * caller's object, and toPropertySet hands that same object back, so changes made through either
 * side are shared. clone and equals walk the tree recursively by wrapping each child set in a
 * temporary SiebelHierarchyImpl and calling the same method on it.
 */
package com.garbeno.eai;

import com.garbeno.data.SiebelPropertySet;

public class SiebelHierarchyImpl implements SiebelHierarchy {

    protected SiebelPropertySet fProps = null;

    public SiebelHierarchyImpl() {
        this.fProps = new SiebelPropertySet();
    }

    public SiebelHierarchyImpl(SiebelPropertySet ps) {
        this.fProps = ps;
    }

    public void fromPropertySet(SiebelPropertySet ps) {
        this.fProps = ps;
    }

    public SiebelPropertySet toPropertySet() {
        return this.fProps;
    }

    public Object clone() {
        SiebelPropertySet newProps = new SiebelPropertySet();

        if (fProps.getType() != null)
            newProps.setType(fProps.getType());
        if (fProps.getValue() != null)
            newProps.setValue(fProps.getValue());

        // Property names are walked with the set's own cursor: getFirstProperty resets it,
        // getNextProperty advances it, and an empty name ends the loop, so a property whose name
        // is empty is never copied.
        String currPropName = this.fProps.getFirstProperty();
        while (!currPropName.equals("")) {
            if (this.fProps.getProperty(currPropName) != null) {
                newProps.setProperty(currPropName, this.fProps.getProperty(currPropName));
            }
            currPropName = this.fProps.getNextProperty();
        }

        // Each child is deep-copied recursively and appended in the same order, so child positions
        // match between the original and the copy.
        for (int i = 0; i < this.fProps.getChildCount(); i++) {
            SiebelHierarchyImpl shierCh = new SiebelHierarchyImpl(this.fProps.getChild(i));
            SiebelHierarchyImpl clonedChild = (SiebelHierarchyImpl)shierCh.clone();
            newProps.addChild(clonedChild.toPropertySet());
        }

        return new SiebelHierarchyImpl(newProps);
    }

    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (obj.getClass() != getClass())
            return false;

        SiebelHierarchyImpl objIn = (SiebelHierarchyImpl)obj;
        String myCurrPropName, inCurrPropName;

        if (null == fProps.getType()) {
            if (null != objIn.fProps.getType())
                return false;
        }
        else if (!fProps.getType().equals(objIn.fProps.getType()))
            return false;

        if (null == fProps.getValue()) {
            if (null != objIn.fProps.getValue())
                return false;
        }
        else if (!fProps.getValue().equals(objIn.fProps.getValue()))
            return false;

        // Properties are compared regardless of order: this loop checks that each name here exists
        // in the other set with an equal value, and the next loop checks that the other set has no
        // extra names.
        myCurrPropName = fProps.getFirstProperty();
        while (!myCurrPropName.equals("")) {
            if (!objIn.fProps.propertyExists(myCurrPropName))
                return false;
            if (null == fProps.getProperty(myCurrPropName)) {
                if (null != objIn.fProps.getProperty(myCurrPropName))
                    return false;
            }
            else if (!objIn.fProps.getProperty(myCurrPropName).equals(
                    fProps.getProperty(myCurrPropName)))
                return false;
            myCurrPropName = fProps.getNextProperty();
        }

        inCurrPropName = objIn.fProps.getFirstProperty();
        while(!inCurrPropName.equals("")) {
            if(!fProps.propertyExists(inCurrPropName))
                return false;
            inCurrPropName = objIn.fProps.getNextProperty();
        }

        if (fProps.getChildCount() != objIn.fProps.getChildCount())
            return false;
        else {
            // Children are compared by position, so the same children in a different order make
            // the hierarchies unequal.
            for (int i = 0; i < fProps.getChildCount(); i++) {
                SiebelHierarchyImpl myChild = new SiebelHierarchyImpl(fProps.getChild(i));
                SiebelHierarchyImpl inChild = new SiebelHierarchyImpl(objIn.fProps.getChild(i));
                if (!myChild.equals(inChild))
                    return false;
            }
        }

        return true;
    }
}
