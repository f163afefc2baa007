/*
 * Declares a hierarchy that can be loaded from and exported to a SiebelPropertySet, cloned, and
 * compared by value.
 */
package com.garbeno.eai;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;

public interface SiebelHierarchy extends Cloneable {

    public void fromPropertySet (SiebelPropertySet propertySet) throws SiebelException;
    public SiebelPropertySet toPropertySet ();
    public Object clone ();
    public boolean equals (Object other);
}
