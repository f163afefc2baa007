package com.garbeno.eai.service.demoscg;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelHierarchy;

import java.io.Serializable;

/**
 * Proxy carrying the business component type and repository name to and from a SiebelPropertySet.
 */
public class GetBusObjListInput implements Serializable, Cloneable, SiebelHierarchy
{

	public static final String CLASS_PROPERTY = "GetBusObjListInput";

	public static final String SIEBEL_REPOSITORY = "Siebel Repository";

	public static final String SIEBEL_VERSION = "";

	public static final boolean PS_TYPE_REQUIRED = false;

	public static final boolean USING_LIST = true;


	/* alias property name for this proxy's field fBusinessComponentType */
	protected static final String FBUSINESSCOMPONENTTYPE_PROPERTY = "BusinessComponentType";

	/* alias property name for this proxy's field fRepositoryName */
	protected static final String FREPOSITORYNAME_PROPERTY = "RepositoryName";

	/** Business Component type to fetch the list of business objects to which it is mapped */
	protected String fBusinessComponentType = null;

	/** the name of the target siebel repository */
	protected String fRepositoryName = null;


	/** Default constructor. */
	public GetBusObjListInput()
	{
	}

	/* */
	/** convenience ctor to initialize the fields of this proxy from the specified SiebelPropertySet */
	/* */
	public GetBusObjListInput(SiebelPropertySet ps) throws SiebelException
	{
		fromPropertySet(ps);
	}

	/** For hash table support. */
	public int hashCode()
	{
		// Null fields are skipped. With both fields set the result is type.hashCode() * 51 +
		// repository.hashCode(); with only the repository set it is 0 * 51 +
		// repository.hashCode().
		int result = 0;
		if (fBusinessComponentType != null)
		{
			result += fBusinessComponentType.hashCode(); 
		}
		if (fRepositoryName != null)
		{
			result = result * 51 + fRepositoryName.hashCode(); 
		}
		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj) return true; 
		if (obj == null) return false; 
		// Requires an exact class match, so a subclass instance never equals this one.
		if (obj.getClass() != getClass()) return false;

		GetBusObjListInput other = (GetBusObjListInput) obj;

		/* Check field fBusinessComponentType for equality */
		if (fBusinessComponentType == null)
		{
			if (other.fBusinessComponentType != null)
				return false;
		}
		else
		{
			if (!fBusinessComponentType.equals(other.fBusinessComponentType))
				return false;
		}

		/* Check field fRepositoryName for equality */
		if (fRepositoryName == null)
		{
			if (other.fRepositoryName != null)
				return false;
		}
		else
		{
			if (!fRepositoryName.equals(other.fRepositoryName))
				return false;
		}
		return true;
	}

	public Object clone()
	{
		Object cloneobj = null;
		try 
		{
			// Shallow copy. Both fields are Strings, which cannot change, so sharing them is
			// enough.
			cloneobj = super.clone();
		}
		catch (CloneNotSupportedException cnsexc)
		{
			/* cannot happen */
			return null;
		}
		return cloneobj;
	}

	public SiebelPropertySet toPropertySet()
	{
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType(CLASS_PROPERTY);
		// Null fields are left out of the set rather than written as properties.
		if (fBusinessComponentType != null)
		{
			 ps.setProperty(FBUSINESSCOMPONENTTYPE_PROPERTY,fBusinessComponentType);
		}
		if (fRepositoryName != null)
		{
			 ps.setProperty(FREPOSITORYNAME_PROPERTY,fRepositoryName);
		}
		return ps;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
	{
		// Both fields are replaced from ps, so values set earlier do not survive this call.
		fBusinessComponentType = ps.getProperty(FBUSINESSCOMPONENTTYPE_PROPERTY);
		fRepositoryName = ps.getProperty(FREPOSITORYNAME_PROPERTY);
	}

	/** Getters and Setters for the fields */
	public String getfBusinessComponentType()
	{
		return fBusinessComponentType;
	}

	public void setfBusinessComponentType(String fBusinessComponentType)
	{
		this.fBusinessComponentType = fBusinessComponentType;
	}

	public String getfRepositoryName()
	{
		return fRepositoryName;
	}

	public void setfRepositoryName(String fRepositoryName)
	{
		this.fRepositoryName = fRepositoryName;
	}
}
