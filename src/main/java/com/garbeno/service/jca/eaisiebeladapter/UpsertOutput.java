/*
 * Holds the result of an upsert call as seven optional text fields plus an optional nested
 * hierarchy, and converts it to and from a SiebelPropertySet. toPropertySet writes each non-null
 * string as a named property and appends the nested hierarchy as a child. fromPropertySet reads
 * the strings back by the same names and picks the child by its type. equals, hashCode and clone
 * walk the same eight fields, so a field added later must be added to each of them and to both
 * conversion methods. The JAXB getters expose the same fields as XML elements with no namespace.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB type name and namespace used when this class is bound to XML; element names come from the
 * getter annotations below.
 */
@XmlType(name = "UpsertOutput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class UpsertOutput implements Serializable, Cloneable, SiebelHierarchy {
	/**
	 * Type stamped on the property set built by toPropertySet.
	 */
	public static final String CLASS_PROPERTY = "UpsertOutput";

	/**
	 * Property names shared by toPropertySet and fromPropertySet; the SiebelMessage name is
	 * matched against child types rather than property names.
	 */
	protected static final String FERRORCODE_PROPERTY = "ErrorCode";
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

	public static final boolean USING_LIST = true;
	public static final String SIEBEL_REPOSITORY = "null";
	public static final String SIEBEL_VERSION = "null";
	public static final boolean PS_TYPE_REQUIRED = false;

	protected String fErrorCode;
	protected String fErrorContextIntComp;
	protected String fErrorContextSearchSpec;
	protected String fErrorSymbol;
	protected String fOMErrorCode;
	protected String fOMErrorSymbol;
	protected String fPrimaryRowId;
	/**
	 * Nested hierarchy carried as a child property set rather than a property, and read back as a
	 * SiebelHierarchyImpl.
	 */
	protected SiebelHierarchy fSiebelMessage;

	public UpsertOutput() {
		fErrorCode = null;
		fErrorContextIntComp = null;
		fErrorContextSearchSpec = null;
		fErrorSymbol = null;
		fOMErrorCode = null;
		fOMErrorSymbol = null;
		fPrimaryRowId = null;
		fSiebelMessage = null;
	}

	/**
	 * Fills the fields straight from the property set; a SiebelException raised while reading it
	 * propagates to the caller.
	 */
	public UpsertOutput(SiebelPropertySet ps) throws SiebelException {
		fromPropertySet(ps);
	}

	/**
	 * Folds the non-null fields in declaration order with multiplier 51, and int overflow simply
	 * wraps. Example: with only ErrorSymbol "x" set, the result is "x".hashCode(), the same as
	 * with only OMErrorCode "x" set. Such collisions are allowed because equals still tells the
	 * two apart.
	 */
	public int hashCode() {
		int hc = 0;

		// null fields are skipped entirely, without multiplying
		hc += fErrorCode != null ? fErrorCode.hashCode() : 0;
		if (fErrorContextIntComp != null)
			hc = hc * 51 + fErrorContextIntComp.hashCode();
		if (fErrorContextSearchSpec != null)
			hc = hc * 51 + fErrorContextSearchSpec.hashCode();
		if (fErrorSymbol != null)
			hc = hc * 51 + fErrorSymbol.hashCode();
		if (fOMErrorCode != null)
			hc = hc * 51 + fOMErrorCode.hashCode();
		if (fOMErrorSymbol != null)
			hc = hc * 51 + fOMErrorSymbol.hashCode();
		if (fPrimaryRowId != null)
			hc = hc * 51 + fPrimaryRowId.hashCode();
		if (fSiebelMessage != null)
			hc = hc * 51 + fSiebelMessage.hashCode();
		return hc;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass never equals an instance of
		// this class.
		if (obj.getClass() != getClass())
			return false;

		UpsertOutput rhs = (UpsertOutput) obj;
		if (fErrorCode == null) {
			if (rhs.fErrorCode != null)
				return false;
		} else if (!fErrorCode.equals(rhs.fErrorCode))
			return false;

		if (fErrorContextIntComp == null) {
			if (rhs.fErrorContextIntComp != null)
				return false;
		} else if (!fErrorContextIntComp.equals(rhs.fErrorContextIntComp))
			return false;

		if (fErrorContextSearchSpec == null) {
			if (rhs.fErrorContextSearchSpec != null)
				return false;
		} else if (!fErrorContextSearchSpec.equals(rhs.fErrorContextSearchSpec))
			return false;

		if (fErrorSymbol == null) {
			if (rhs.fErrorSymbol != null)
				return false;
		} else if (!fErrorSymbol.equals(rhs.fErrorSymbol))
			return false;

		if (fOMErrorCode == null) {
			if (rhs.fOMErrorCode != null)
				return false;
		} else if (!fOMErrorCode.equals(rhs.fOMErrorCode))
			return false;

		if (fOMErrorSymbol == null) {
			if (rhs.fOMErrorSymbol != null)
				return false;
		} else if (!fOMErrorSymbol.equals(rhs.fOMErrorSymbol))
			return false;

		if (fPrimaryRowId == null) {
			if (rhs.fPrimaryRowId != null)
				return false;
		} else if (!fPrimaryRowId.equals(rhs.fPrimaryRowId))
			return false;

		// The nested hierarchy is compared with its own equals.
		if (fSiebelMessage == null) {
			if (rhs.fSiebelMessage != null)
				return false;
		} else if (!fSiebelMessage.equals(rhs.fSiebelMessage))
			return false;

		return true;
	}

	public Object clone() {
		try {
			// super.clone copies every field, and the strings can be shared because String is
			// immutable.
			UpsertOutput cp = (UpsertOutput) super.clone();
			// The nested hierarchy is cloned so the copy and the original don't share a mutable
			// child.
			cp.fSiebelMessage = fSiebelMessage != null ? (SiebelHierarchy) (fSiebelMessage
					.clone()) : null;

			return cp;
		} catch (CloneNotSupportedException e) {
			// Reached only if super.clone throws, which Object.clone does only for a class that
			// does not implement Cloneable.
			return null;
		}
	}

	/**
	 * Builds a fresh property set on each call; null fields are left out rather than written as
	 * empty properties.
	 */
	public SiebelPropertySet toPropertySet() {
		SiebelPropertySet us_ps = new SiebelPropertySet();
		us_ps.setType(CLASS_PROPERTY);

		if (fErrorCode != null) {
			us_ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);
		}

		if (fErrorContextIntComp != null) {
			us_ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY,
					fErrorContextIntComp);
		}

		if (fErrorContextSearchSpec != null) {
			us_ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY,
					fErrorContextSearchSpec);
		}

		if (fErrorSymbol != null) {
			us_ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
		}

		if (fOMErrorCode != null) {
			us_ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
		}

		if (fOMErrorSymbol != null) {
			us_ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
		}

		if (fPrimaryRowId != null) {
			us_ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
		}

		if (fSiebelMessage != null) {
			// The child's type is whatever fSiebelMessage.toPropertySet sets. fromPropertySet
			// recognizes only a child typed "SiebelMessage", so a round trip keeps the message
			// only when those types match.
			us_ps.addChild(fSiebelMessage.toPropertySet());
		}

		return us_ps;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException {
		// Every child is scanned; if several are typed SiebelMessage the last one wins. If none
		// is, fSiebelMessage keeps its current value, which is null when called from the
		// constructor.
		for (int i = 0; i < ps.getChildCount(); i++) {
			if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
				fSiebelMessage = new SiebelHierarchyImpl(ps
						.getChild(i));
		}

		// Each string field is overwritten with whatever getProperty returns for its name, so
		// earlier values are replaced on every call.
		fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
		fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		fErrorContextSearchSpec = ps
				.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
		fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
		fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
		fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);

	}

	/**
	 * Maps the getter to an XML element in no namespace; the setter below is the matching write
	 * side.
	 */
	@XmlElement(name = "ErrorCode", namespace="")
	public String getfErrorCode() {
		return fErrorCode;
	}

	public void setfErrorCode(String error) {
		fErrorCode = error;
	}

	@XmlElement(name = "ErrorContextIntComp", namespace="")
	public String getfErrorContextIntComp() {
		return fErrorContextIntComp;
	}

	public void setfErrorContextIntComp(String error) {
		fErrorContextIntComp = error;
	}

	@XmlElement(name = "ErrorContextSearchSpec", namespace="")
	public String getfErrorContextSearchSpec() {
		return fErrorContextSearchSpec;
	}

	public void setfErrorContextSearchSpec(String error) {
		fErrorContextSearchSpec = error;
	}

	@XmlElement(name = "ErrorSymbol", namespace="")
	public String getfErrorSymbol() {
		return fErrorSymbol;
	}

	public void setfErrorSymbol(String error) {
		fErrorSymbol = error;
	}

	@XmlElement(name = "OMErrorCode", namespace="")
	public String getfOMErrorCode() {
		return fOMErrorCode;
	}

	public void setfOMErrorCode(String error) {
		fOMErrorCode = error;
	}

	@XmlElement(name = "OMErrorSymbol", namespace="")
	public String getfOMErrorSymbol() {
		return fOMErrorSymbol;
	}

	public void setfOMErrorSymbol(String error) {
		fOMErrorSymbol = error;
	}

	@XmlElement(name = "PrimaryRowId", namespace="")
	public String getfPrimaryRowId() {
		return fPrimaryRowId;
	}

	public void setfPrimaryRowId(String error) {
		fPrimaryRowId = error;
	}

	@XmlElement(name = "SiebelMessage", namespace="")
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}

	/**
	 * Stores the reference as given, with no copy, so later changes to the passed hierarchy show
	 * through this object.
	 */
	public void setfSiebelMessage(SiebelHierarchy er) {
		fSiebelMessage = er;
	}

}
