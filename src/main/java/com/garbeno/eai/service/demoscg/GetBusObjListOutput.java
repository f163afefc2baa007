/*
 * Holds the list of business objects returned for a business component as one nested hierarchy,
 * converting it to and from a SiebelPropertySet typed with CLASS_PROPERTY. That single field
 * drives hashing, equality and cloning. Reading a set means scanning its children for one typed
 * OutputBusinessObjectList and wrapping it.
 */
package com.garbeno.eai.service.demoscg;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelHierarchy;
import com.garbeno.eai.SiebelHierarchyImpl;

import java.io.Serializable;

public class GetBusObjListOutput implements Serializable, Cloneable, SiebelHierarchy
{

	public static final String CLASS_PROPERTY = "GetBusObjListOutput";

	public static final String SIEBEL_REPOSITORY = "Siebel Repository";

	public static final String SIEBEL_VERSION = "";

	public static final boolean PS_TYPE_REQUIRED = false;

	public static final boolean USING_LIST = true;


	/* alias property name for this proxy's field fOutputBusinessObjectList */
	protected static final String FOUTPUTBUSINESSOBJECTLIST_PROPERTY = "OutputBusinessObjectList";

	/** list of business objects to which the specified business component is mapped */
	protected SiebelHierarchyImpl fOutputBusinessObjectList = null;


	/** Default constructor. */
	public GetBusObjListOutput()
	{
	}

	/* */
	/** convenience ctor to initialize the fields of this proxy from the specified SiebelPropertySet */
	/* */
	public GetBusObjListOutput(SiebelPropertySet ps) throws SiebelException
	{
		// When no child carries the expected type, the field stays null.
		fromPropertySet(ps);
	}

	/** For hash table support. */
	public int hashCode()
	{
		// With no list the hash is 0; otherwise it is the list's hash unchanged.
		int result = 0;
		if (fOutputBusinessObjectList != null)
		{
			result += fOutputBusinessObjectList.hashCode(); 
		}
		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj) return true; 
		if (obj == null) return false; 
		// Requiring the exact same runtime class keeps subclasses from comparing equal to this
		// class.
		if (obj.getClass() != getClass()) return false;

		GetBusObjListOutput other = (GetBusObjListOutput) obj;

		/* Check field fOutputBusinessObjectList for equality */
		if (fOutputBusinessObjectList == null)
		{
			if (other.fOutputBusinessObjectList != null)
				return false;
		}
		else
		{
			if (!fOutputBusinessObjectList.equals(other.fOutputBusinessObjectList))
				return false;
		}
		return true;
	}

	public Object clone()
	{
		GetBusObjListOutput cloneobj = null;
		try 
		{
			// After the shallow super.clone(), the copy and this instance point at the same list.
			cloneobj = (GetBusObjListOutput) super.clone();
		}
		catch (CloneNotSupportedException cnsexc)
		{
			/* cannot happen */
			return null;
		}

		if (fOutputBusinessObjectList != null)
		{
			// Swapping in the list's own clone() stops the two objects from sharing that
			// reference; the result must be a SiebelHierarchyImpl for the cast to succeed.
			cloneobj.fOutputBusinessObjectList = (SiebelHierarchyImpl) cloneobj.fOutputBusinessObjectList.clone();
		}

		return cloneobj;
	}

	public SiebelPropertySet toPropertySet()
	{
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType(CLASS_PROPERTY);
		if (fOutputBusinessObjectList != null)
		{
			// The list is nested as a single child produced by its toPropertySet(); a null list
			// adds nothing.
			ps.addChild(fOutputBusinessObjectList.toPropertySet());
		}
		return ps;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
	{
		for (int i = 0, n = ps.getChildCount(); i < n; ++i)
		{
			// The match is exact and case-sensitive; a later matching child overwrites an earlier
			// one, and no match leaves the field unchanged.
			if (ps.getChild(i).getType().equals(FOUTPUTBUSINESSOBJECTLIST_PROPERTY))
			{
				fOutputBusinessObjectList = new SiebelHierarchyImpl(ps.getChild(i));
			}
		}
	}

	/** Getters and Setters for the fields */
	public SiebelHierarchyImpl getfOutputBusinessObjectList()
	{
		return fOutputBusinessObjectList;
	}

	public void setfOutputBusinessObjectList(SiebelHierarchyImpl fOutputBusinessObjectList)
	{
		// No copy is made, so the caller and this object share the same list.
		this.fOutputBusinessObjectList = fOutputBusinessObjectList;
	}
}
