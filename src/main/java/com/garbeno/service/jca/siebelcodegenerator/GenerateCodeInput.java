/*
 * Carries four optional strings naming a business component type, a language, a name and a
 * repository, and converts them to and from a SiebelPropertySet typed "GenerateCodeInput".
 * toPropertySet writes only the non-null fields as properties. fromPropertySet reads all four back
 * by the same names and overwrites each field. equals, hashCode and clone cover the same four
 * fields, so they must be kept in step with the conversion methods when a field is added.
 */
package com.garbeno.service.jca.siebelcodegenerator;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

public class GenerateCodeInput implements Serializable, Cloneable, SiebelHierarchy {
	/**
	 * Type stamped on the set produced by toPropertySet.
	 */
	public static final String CLASS_PROPERTY = "GenerateCodeInput";

	/**
	 * Property names used on both the write and read side; renaming one stops sets written under
	 * the old name from being read back.
	 */
	protected static final String FBUSINESSCOMPONENTTYPE_PROPERTY = "BusinessComponentType";
	protected static final String FLANGUAGE_PROPERTY = "Language";
	protected static final String FNAME_PROPERTY = "Name";
	protected static final String FREPOSITORYNAME_PROPERTY = "RepositoryName";

	public static final boolean USING_LIST = true;
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final boolean PS_TYPE_REQUIRED = false;

	protected String fBusinessComponentType;
	protected String fLanguage;
	protected String fName;
	protected String fRepositoryName;

	public GenerateCodeInput() {
		fBusinessComponentType = null;
		fLanguage = null;
		fName = null;
		fRepositoryName = null;
	}

	public GenerateCodeInput(SiebelPropertySet ps) throws SiebelException {
		fromPropertySet(ps);
	}

	/**
	 * Example: with only Name "a" and RepositoryName "b" set, the two null fields add nothing and
	 * hc is 97*51 + 98 = 5045.
	 */
	public int hashCode() {
		int hc = 0;

		// null fields are skipped entirely, without multiplying
		hc += fBusinessComponentType != null ? fBusinessComponentType.hashCode() : 0;
		if (fLanguage != null)
			hc = hc * 51 + fLanguage.hashCode();
		if (fName != null)
			hc = hc * 51 + fName.hashCode();
		if (fRepositoryName != null)
			hc = hc * 51 + fRepositoryName.hashCode();
		return hc;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so subclass instances are never equal to this class.
		if (obj.getClass() != getClass())
			return false;

		GenerateCodeInput rhs = (GenerateCodeInput) obj;
		if (fBusinessComponentType == null) {
			if (rhs.fBusinessComponentType != null)
				return false;
		} else if (!fBusinessComponentType.equals(rhs.fBusinessComponentType))
			return false;

		if (fLanguage == null) {
			if (rhs.fLanguage != null)
				return false;
		} else if (!fLanguage.equals(rhs.fLanguage))
			return false;

		if (fName == null) {
			if (rhs.fName != null)
				return false;
		} else if (!fName.equals(rhs.fName))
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
			// All fields are immutable strings, so the field-by-field copy from super.clone is
			// already independent of the original.
			GenerateCodeInput cp = (GenerateCodeInput) super.clone();
			return cp;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Missing values stay absent from the set rather than being written as empty properties.
	 */
	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet us_ps = new SiebelPropertySet();
		us_ps.setType(CLASS_PROPERTY);

		if (fBusinessComponentType != null) {
			us_ps.setProperty(FBUSINESSCOMPONENTTYPE_PROPERTY, fBusinessComponentType);
		}

		if (fLanguage != null) {
			us_ps.setProperty(FLANGUAGE_PROPERTY, fLanguage);
		}

		if (fName != null) {
			us_ps.setProperty(FNAME_PROPERTY, fName);
		}

		if (fRepositoryName != null) {
			us_ps.setProperty(FREPOSITORYNAME_PROPERTY, fRepositoryName);
		}

		return us_ps;
	}

	/**
	 * Reads no children, only the four named properties.
	 */
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		fBusinessComponentType = ps.getProperty(FBUSINESSCOMPONENTTYPE_PROPERTY);
		fLanguage = ps.getProperty(FLANGUAGE_PROPERTY);
		fName = ps.getProperty(FNAME_PROPERTY);
		fRepositoryName = ps.getProperty(FREPOSITORYNAME_PROPERTY);

	}

	public String getfBusinessComponentType() {
		return fBusinessComponentType;
	}

	/**
	 * Setters store the value as given, including null, which then leaves that property out of the
	 * next toPropertySet.
	 */
	public void setfBusinessComponentType(String bt) {
		fBusinessComponentType = bt;
	}

	public String getfLanguage() {
		return fLanguage;
	}

	public void setfLanguage(String pl) {
		fLanguage = pl;
	}

	public String getfName() {
		return fName;
	}

	public void setfName(String bo) {
		fName = bo;
	}

	public String getfRepositoryName() {
		return fRepositoryName;
	}

	public void setfRepositoryName(String rn) {
		fRepositoryName = rn;
	}

}
