package com.garbeno.integration.util;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;

import java.io.Serializable;

/**
 * The SiebelHierarchy interface is implemented by classes that define a
 * a hierarchy of SiebelPropertySet objects.  A SiebelPropertySet represents
 * a tree-like data structure that contains nodes or leafs of data.    
 */ 
public interface SiebelHierarchy extends Cloneable, Serializable{
    
	/**
	 * This method returns copy of the object.
	 *
	 */
	public Object clone();


	/**
	 * Indicates whether some other object is "equal to" this one.
	 * @param other the reference object with which to compare.
	 * @return true if this object is the same as the obj
	 * argument; false otherwise.
	 */
	public boolean equals(Object other);	


	/**
	 * Fills the object from a hierarchy of SiebelPropertySet objects.
	 *
	 */
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException; 	
    
	
	/**
	 * Translates the contents of the object into a SiebelPropertySet object 
	 * hierarchy.
	 *
	 */
	public SiebelPropertySet toPropertySet();
}
