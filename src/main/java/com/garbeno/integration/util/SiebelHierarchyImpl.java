package com.garbeno.integration.util;

import com.garbeno.data.SiebelPropertySet;

/**
 * Implementation of SiebelHierarchy that wraps a SiebelPropertySet.
 * A SiebelPropertySet represents a tree-like data structure that
 * contains nodes or leafs of data.    
 */ 
public class SiebelHierarchyImpl implements SiebelHierarchy, java.io.Serializable {
    private static final long serialVersionUID = 3630198188792730864L;

    /**
     * Held by reference: fromPropertySet and toPropertySet share the caller's set, so changes on
     * either side are seen by the other. Only clone gives an independent copy.
     */
    protected  SiebelPropertySet m_propertySet = null;
    
    public SiebelHierarchyImpl(){
        m_propertySet = new SiebelPropertySet();
    }
    
    /**
     * A null set is stored as given; clone and equals then throw NullPointerException.
     */
    public SiebelHierarchyImpl(SiebelPropertySet propertySet){
        m_propertySet = propertySet;
    }
    
	/**
	 * Sets the SiebelPropertySet hierarchy held by this object.
	 *
	 */
	public void fromPropertySet(SiebelPropertySet ps){ 
        m_propertySet = ps; 	
    }

	
	/**
	 * Translates the contents of the object into a SiebelPropertySet object 
	 * hierarchy.
	 *
	 */
	public SiebelPropertySet toPropertySet(){
	    
	    return m_propertySet;
	}

	/**
	 * This method returns copy of the object.
	 *
	 */
	public Object clone(){
        
        // Deep copy: type, value, every property and all children, recursively.
        SiebelPropertySet propertySet = new SiebelPropertySet();
        
        if(m_propertySet.getType() != null)
            propertySet.setType(m_propertySet.getType());
        
        if(m_propertySet.getValue() != null)
            propertySet.setValue(m_propertySet.getValue());
        
        // Walks the set's own property cursor and stops at the first empty name returned.
        String property = m_propertySet.getFirstProperty();
        while(property.equals("") == false){
            if(m_propertySet.getProperty(property) != null){
                propertySet.setProperty(property, m_propertySet.getProperty(property));
            }
            property = m_propertySet.getNextProperty();
        }
        
        SiebelHierarchyImpl child = null;
        
        // Children are added in index order, so the copy keeps their order. Recursion depth equals
        // tree depth.
        for(int i=0;i<m_propertySet.getChildCount();i++){
            child = new SiebelHierarchyImpl(m_propertySet.getChild(i));
            
            // Recursively call clone function on child node
            child = (SiebelHierarchyImpl)child.clone();
            propertySet.addChild(child.toPropertySet());
        }
        
        return new SiebelHierarchyImpl(propertySet);
	}


	/**
	 * Indicates whether some other object is "equal to" this one.
	 * @param obj the reference object with which to compare.
	 * @return true if this object is the same as the obj
	 * argument; false otherwise.
	 */
	public boolean equals(Object obj){
        // Structural equality: same type, value, property names and values, and the same children
        // compared pairwise in order.
        if (this == obj)
            return true;
        
        if (obj == null)
            return false;
            
        if (obj.getClass() != this.getClass())
            return false;
        
    	final SiebelHierarchyImpl that = (SiebelHierarchyImpl) obj;
        
        if(m_propertySet.getType() == null){
            if(that.m_propertySet.getType() != null){
                return false;
            }
        }
        else if(m_propertySet.getType().equals(that.m_propertySet.getType()) == false){
            return false;
        }

        if(m_propertySet.getValue() == null){
            if(that.m_propertySet.getValue() != null){
                return false;
            }
        }
        else if(m_propertySet.getValue().equals(that.m_propertySet.getValue()) == false){
            return false;
        }
        
        
        // Compare the properties
        String property = m_propertySet.getFirstProperty();
        
        while(property.equals("") == false){
            
            // A name missing on the other side counts as unequal even when the value here is null.
            if(that.m_propertySet.propertyExists(property) == false){
                return false;
            }
            if(m_propertySet.getProperty(property) == null) {
                if(that.m_propertySet.getProperty(property) != null)
                    return false;
            }
            else if(m_propertySet.getProperty(property).equals(that.m_propertySet.getProperty(property)) == false){
                return false;
            }
            
            property = m_propertySet.getNextProperty();
        }
        
        // The second pass catches names present only in the other set. Together the two passes
        // require identical name sets.
        property = that.m_propertySet.getFirstProperty();
        while(property.equals("") == false){
            if(m_propertySet.propertyExists(property) == false)
                return false;
            
            property = that.m_propertySet.getNextProperty();
        }
        
        // Compare the children
        if(m_propertySet.getChildCount() != that.m_propertySet.getChildCount()){
            return false;
        }
        
        SiebelHierarchyImpl child1 = null;
        SiebelHierarchyImpl child2 = null;
        
        // Children are matched by position, so the same children in a different order are unequal.
        for(int i=0;i<m_propertySet.getChildCount();i++){
            
            child1 = new SiebelHierarchyImpl(m_propertySet.getChild(i));
            child2 = new SiebelHierarchyImpl(that.m_propertySet.getChild(i));
            
            if(child1.equals(child2) == false){
                return false;
            }
        }
        
        return true;
	}

	/**
	 * Returns a hash code consistent with equals, built from the type,
	 * value and child count.
	 */
	public int hashCode(){
        int result = 17;
        if(m_propertySet.getType() != null)
            result = 31 * result + m_propertySet.getType().hashCode();
        if(m_propertySet.getValue() != null)
            result = 31 * result + m_propertySet.getValue().hashCode();
        result = 31 * result + m_propertySet.getChildCount();
        return result;
	}
}
