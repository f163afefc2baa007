/*
 * Carries a business component type and a repository name as two optional strings, and converts
 * them to and from a SiebelPropertySet typed "GetBusObjListInput". toPropertySet writes only the
 * non-null values as properties. fromPropertySet reads both back under the same names and replaces
 * the fields. equals, hashCode and clone cover the same two fields.
 */
package com.garbeno.service.jca.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

public class GetBusObjListInput implements Serializable, Cloneable, SiebelHierarchy {
	public static final String CLASS_PROPERTY = "GetBusObjListInput";

	protected static final String FBUSINESSCOMPONENTTYPE_PROPERTY = "BusinessComponentType";
	protected static final String FREPOSITORYNAME_PROPERTY = "RepositoryName";

	public static final boolean USING_LIST = true;
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final boolean PS_TYPE_REQUIRED = false;

	protected String fBusinessComponentType;
	protected String fRepositoryName;

	public GetBusObjListInput() {
		fBusinessComponentType = null;
		fRepositoryName = null;
	}

	public GetBusObjListInput(SiebelPropertySet ps) throws SiebelException {
		fromPropertySet(ps);
	}

	/**
	 * Example: BusinessComponentType "a" with RepositoryName "b" gives 97*51 + 98 = 5045. Only
	 * RepositoryName "b" gives 98, because the null first field leaves hc at 0.
	 */
	public int hashCode() {
		int hc = 0;

		// a null field is skipped entirely, without multiplying
		hc += fBusinessComponentType != null ? fBusinessComponentType.hashCode() : 0;
		if (fRepositoryName != null)
			hc = hc * 51 + fRepositoryName.hashCode();
		return hc;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so subclass instances are not equal to this class.
		if (obj.getClass() != getClass())
			return false;

		GetBusObjListInput rhs = (GetBusObjListInput) obj;
		if (fBusinessComponentType == null) {
			if (rhs.fBusinessComponentType != null)
				return false;
		} else if (!fBusinessComponentType.equals(rhs.fBusinessComponentType))
			return false;

		if (fRepositoryName == null) {
			if (rhs.fRepositoryName != null)
				return false;
		} else if (!fRepositoryName.equals(rhs.fRepositoryName))
			return false;

		return true;
	}

	public Object clone() {
		try {
			// Both fields are immutable strings, so the shallow copy from super.clone is
			// independent of the original.
			GetBusObjListInput cp = (GetBusObjListInput) super.clone();
			return cp;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * A null field is left out of the set instead of being written as empty.
	 */
	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet us_ps = new SiebelPropertySet();
		us_ps.setType(CLASS_PROPERTY);

		if (fBusinessComponentType != null) {
			us_ps.setProperty(FBUSINESSCOMPONENTTYPE_PROPERTY, fBusinessComponentType);
		}

		if (fRepositoryName != null) {
			us_ps.setProperty(FREPOSITORYNAME_PROPERTY, fRepositoryName);
		}

		return us_ps;
	}

	/**
	 * Both fields are overwritten on every call, and no children are read.
	 */
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		fBusinessComponentType = ps.getProperty(FBUSINESSCOMPONENTTYPE_PROPERTY);
		fRepositoryName = ps.getProperty(FREPOSITORYNAME_PROPERTY);

	}

	public String getfBusinessComponentType() {
		return fBusinessComponentType;
	}

	public void setfBusinessComponentType(String bt) {
		fBusinessComponentType = bt;
	}

	public String getfRepositoryName() {
		return fRepositoryName;
	}

	/**
	 * Setters store the value as given; a null drops that property from the next toPropertySet.
	 */
	public void setfRepositoryName(String rn) {
		fRepositoryName = rn;
	}

}
