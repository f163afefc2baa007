/*
 * Wraps one nested hierarchy, the generated-code list, and converts it to and from a
 * SiebelPropertySet whose type is the CLASS_PROPERTY value. The list field is the only state, so
 * hashing, equality and cloning all depend on it alone. fromPropertySet finds the list by scanning
 * children for the OutputCodeGeneratedList type.
 */
package com.garbeno.eai.service.demoscg;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelHierarchy;
import com.garbeno.eai.SiebelHierarchyImpl;

import java.io.Serializable;

public class GenerateCodeOutput implements Serializable, Cloneable, SiebelHierarchy
{

	public static final String CLASS_PROPERTY = "GenerateCodeOutput";

	public static final String SIEBEL_REPOSITORY = "Siebel Repository";

	public static final String SIEBEL_VERSION = "";

	public static final boolean PS_TYPE_REQUIRED = false;

	public static final boolean USING_LIST = true;


	/* alias property name for this proxy's field fOutputCodeGeneratedList */
	protected static final String FOUTPUTCODEGENERATEDLIST_PROPERTY = "OutputCodeGeneratedList";

	/** Generic PropertySet var to hold the generated code */
	protected SiebelHierarchyImpl fOutputCodeGeneratedList = null;


	/** Default constructor. */
	public GenerateCodeOutput()
	{
	}

	/* */
	/** convenience ctor to initialize the fields of this proxy from the specified SiebelPropertySet */
	/* */
	public GenerateCodeOutput(SiebelPropertySet ps) throws SiebelException
	{
		// A set with no matching child leaves the field null, as initialised.
		fromPropertySet(ps);
	}

	/** For hash table support. */
	public int hashCode()
	{
		// The hash is 0 for a null list, otherwise the list's own hash.
		int result = 0;
		if (fOutputCodeGeneratedList != null)
		{
			result += fOutputCodeGeneratedList.hashCode(); 
		}
		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj) return true; 
		if (obj == null) return false; 
		// Comparing runtime classes instead of using instanceof means a subclass instance never
		// equals a plain GenerateCodeOutput, which keeps equals symmetric.
		if (obj.getClass() != getClass()) return false;

		GenerateCodeOutput other = (GenerateCodeOutput) obj;

		/* Check field fOutputCodeGeneratedList for equality */
		if (fOutputCodeGeneratedList == null)
		{
			if (other.fOutputCodeGeneratedList != null)
				return false;
		}
		else
		{
			if (!fOutputCodeGeneratedList.equals(other.fOutputCodeGeneratedList))
				return false;
		}
		return true;
	}

	public Object clone()
	{
		GenerateCodeOutput cloneobj = null;
		try 
		{
			// super.clone() copies fields shallowly, so here the copy still shares this instance's
			// list object.
			cloneobj = (GenerateCodeOutput) super.clone();
		}
		catch (CloneNotSupportedException cnsexc)
		{
			/* cannot happen */
			return null;
		}

		if (fOutputCodeGeneratedList != null)
		{
			// The shared reference is replaced with the result of the list's own clone(); the cast
			// expects that call to return a SiebelHierarchyImpl.
			cloneobj.fOutputCodeGeneratedList = (SiebelHierarchyImpl) cloneobj.fOutputCodeGeneratedList.clone();
		}

		return cloneobj;
	}

	public SiebelPropertySet toPropertySet()
	{
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType(CLASS_PROPERTY);
		if (fOutputCodeGeneratedList != null)
		{
			// The list becomes one child set built by its own toPropertySet(); with a null list
			// the result carries only its type.
			ps.addChild(fOutputCodeGeneratedList.toPropertySet());
		}
		return ps;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
	{
		// Types are matched exactly and case-sensitively; if several children match, the last one
		// wins, and if none match the field keeps its current value.
		for (int i = 0, n = ps.getChildCount(); i < n; ++i)
		{
			if (ps.getChild(i).getType().equals(FOUTPUTCODEGENERATEDLIST_PROPERTY))
			{
				fOutputCodeGeneratedList = new SiebelHierarchyImpl(ps.getChild(i));
			}
		}
	}

	/** Getters and Setters for the fields */
	public SiebelHierarchyImpl getfOutputCodeGeneratedList()
	{
		return fOutputCodeGeneratedList;
	}

	public void setfOutputCodeGeneratedList(SiebelHierarchyImpl fOutputCodeGeneratedList)
	{
		// The reference is stored as given, so later changes to the caller's object are seen here.
		this.fOutputCodeGeneratedList = fOutputCodeGeneratedList;
	}
}
