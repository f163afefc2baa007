package com.garbeno.eai.service.demoscg;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelHierarchy;

import java.io.Serializable;

/**
 * Proxy carrying the four input fields to and from a SiebelPropertySet. Each field maps to the
 * property named by its _PROPERTY constant.
 */
public class GenerateCodeInput implements Serializable, Cloneable, SiebelHierarchy
{

	public static final String CLASS_PROPERTY = "GenerateCodeInput";

	public static final String SIEBEL_REPOSITORY = "Siebel Repository";

	public static final String SIEBEL_VERSION = "";

	public static final boolean PS_TYPE_REQUIRED = false;

	public static final boolean USING_LIST = true;


	/* alias property name for this proxy's field fBusinessComponentType */
	protected static final String FBUSINESSCOMPONENTTYPE_PROPERTY = "BusinessComponentType";

	/* alias property name for this proxy's field fLanguage */
	protected static final String FLANGUAGE_PROPERTY = "Language";

	/* alias property name for this proxy's field fName */
	protected static final String FNAME_PROPERTY = "Name";

	/* alias property name for this proxy's field fRepositoryName */
	protected static final String FREPOSITORYNAME_PROPERTY = "RepositoryName";

	/** Business Component type for which code needs to be generated */
	protected String fBusinessComponentType = null;

	/** Language of the target Siebel repository */
	protected String fLanguage = null;

	/** the name of the output */
	protected String fName = null;

	/** name of the target siebel repository */
	protected String fRepositoryName = null;


	/** Default constructor. */
	public GenerateCodeInput()
	{
	}

	/* */
	/** convenience ctor to initialize the fields of this proxy from the specified SiebelPropertySet */
	/* */
	public GenerateCodeInput(SiebelPropertySet ps) throws SiebelException
	{
		fromPropertySet(ps);
	}

	/** For hash table support. */
	public int hashCode()
	{
		// Null fields are skipped. Each later non-null field folds in as result * 51 + hash, e.g.
		// with only fLanguage set the result is 0 * 51 + fLanguage.hashCode().
		int result = 0;
		if (fBusinessComponentType != null)
		{
			result += fBusinessComponentType.hashCode(); 
		}
		if (fLanguage != null)
		{
			result = result * 51 + fLanguage.hashCode(); 
		}
		if (fName != null)
		{
			result = result * 51 + fName.hashCode(); 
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

		GenerateCodeInput other = (GenerateCodeInput) obj;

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

		/* Check field fLanguage for equality */
		if (fLanguage == null)
		{
			if (other.fLanguage != null)
				return false;
		}
		else
		{
			if (!fLanguage.equals(other.fLanguage))
				return false;
		}

		/* Check field fName for equality */
		if (fName == null)
		{
			if (other.fName != null)
				return false;
		}
		else
		{
			if (!fName.equals(other.fName))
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
			// Shallow copy. The fields are Strings, which cannot change, so sharing them keeps the
			// copies independent.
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
		if (fLanguage != null)
		{
			 ps.setProperty(FLANGUAGE_PROPERTY,fLanguage);
		}
		if (fName != null)
		{
			 ps.setProperty(FNAME_PROPERTY,fName);
		}
		if (fRepositoryName != null)
		{
			 ps.setProperty(FREPOSITORYNAME_PROPERTY,fRepositoryName);
		}
		return ps;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException
	{
		// Every field is replaced from ps, so values set earlier do not survive this call.
		fBusinessComponentType = ps.getProperty(FBUSINESSCOMPONENTTYPE_PROPERTY);
		fLanguage = ps.getProperty(FLANGUAGE_PROPERTY);
		fName = ps.getProperty(FNAME_PROPERTY);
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

	public String getfLanguage()
	{
		return fLanguage;
	}

	public void setfLanguage(String fLanguage)
	{
		this.fLanguage = fLanguage;
	}

	public String getfName()
	{
		return fName;
	}

	public void setfName(String fName)
	{
		this.fName = fName;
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
