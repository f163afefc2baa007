/*
 * Holds the result fields of a delete call and converts them to and from a SiebelPropertySet. Six
 * error-detail strings are flat properties keyed by the *_PROPERTY constants, while fSiebelMessage
 * travels as a child property set whose type must be "SiebelMessage" to be read back.
 * toPropertySet leaves out null fields, fromPropertySet fills them again, and equals, hashCode and
 * clone take every field into account.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DeleteOutput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class DeleteOutput implements Serializable, Cloneable, SiebelHierarchy {
	
	/**
	 * None of these strings is parsed or checked; each is kept as the property set gives it.
	 */
	protected String fErrorCode = null;
	protected String fErrorContextIntComp = null;
	protected String fErrorContextSearchSpec = null;
	protected String fErrorSymbol = null;
	protected String fOMErrorCode = null;
	protected String fOMErrorSymbol = null;
	/**
	 * Carried as a child set rather than a property, and given its own copy by clone.
	 */
	protected SiebelHierarchy fSiebelMessage = null;
	/**
	 * Keys for the flat fields; FSIEBELMESSAGE_PROPERTY is compared with each child's type
	 * instead.
	 */
	protected static final String FERRORCODE_PROPERTY = "ErrorCode";
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	public static final String SIEBEL_VERSION = "null";
	public static final String SIEBEL_REPOSITORY = "null";
	public static final String CLASS_PROPERTY = "DeleteOutput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * Every field starts null, so a fresh instance converts to a set holding only the type
	 * "DeleteOutput".
	 */
	public DeleteOutput() {
	}

	/**
	 * Builds the object straight from a received set by delegating to fromPropertySet.
	 */
	public DeleteOutput(SiebelPropertySet ps) throws SiebelException {
		this.fromPropertySet(ps);
	}

	/**
	 * Null fields add nothing. With fErrorCode "E" (69) and fErrorSymbol "X" (88), the result is
	 * 69, then 51*69+88 = 3607, and different sets of non-null fields can therefore share a value.
	 */
	public int hashCode() {
		int hashCode = 0;
		if (this.fErrorCode != null) {
			hashCode += this.fErrorCode.hashCode();
		}
		if (this.fErrorContextIntComp != null) {
			hashCode = 51 * hashCode + this.fErrorContextIntComp.hashCode();
		}
		if (this.fErrorContextSearchSpec != null) {
			hashCode = 51 * hashCode + this.fErrorContextSearchSpec.hashCode();
		}
		if (this.fErrorSymbol != null) {
			hashCode = 51 * hashCode + this.fErrorSymbol.hashCode();
		}
		if (this.fOMErrorCode != null) {
			hashCode = 51 * hashCode + this.fOMErrorCode.hashCode();
		}
		if (this.fOMErrorSymbol != null) {
			hashCode = 51 * hashCode + this.fOMErrorSymbol.hashCode();
		}
		if (this.fSiebelMessage != null) {
			hashCode = 51 * hashCode + this.fSiebelMessage.hashCode();
		}
		return hashCode;
	}
	/**
	 * Requires the exact same runtime class, then compares each field null-safely in declaration
	 * order, returning at the first mismatch.
	 */
	public boolean equals(Object caller) {
		if (this == caller)
			return true;
		if (caller == null)
			return false;
		if (caller.getClass() != this.getClass())
			return false;
		DeleteOutput obj = (DeleteOutput)caller;

		if (this.fErrorCode == null) {
			if (obj.fErrorCode != null)
				return false;
		}
		else {
			if (!this.fErrorCode.equals(obj.fErrorCode))
				return false;
		}

		if (this.fErrorContextIntComp == null) {
			if (obj.fErrorContextIntComp != null)
				return false;
		}
		else {
			if (!this.fErrorContextIntComp.equals(obj.fErrorContextIntComp))
				return false;
		}

		if (this.fErrorContextSearchSpec == null) {
			if (obj.fErrorContextSearchSpec != null)
				return false;
		}
		else {
			if (!this.fErrorContextSearchSpec.equals(obj.fErrorContextSearchSpec))
				return false;
		}

		if (this.fErrorSymbol == null) {
			if (obj.fErrorSymbol != null)
				return false;
		}
		else {
			if (!this.fErrorSymbol.equals(obj.fErrorSymbol))
				return false;
		}

		if (this.fOMErrorCode == null) {
			if (obj.fOMErrorCode != null)
				return false;
		}
		else {
			if (!this.fOMErrorCode.equals(obj.fOMErrorCode))
				return false;
		}

		if (this.fOMErrorSymbol == null) {
			if (obj.fOMErrorSymbol != null)
				return false;
		}
		else {
			if (!this.fOMErrorSymbol.equals(obj.fOMErrorSymbol))
				return false;
		}

		if (this.fSiebelMessage == null) {
			if (obj.fSiebelMessage != null)
				return false;
		}
		else {
			if (!this.fSiebelMessage.equals(obj.fSiebelMessage))
				return false;
		}
		return true;
	}
	/**
	 * A shallow copy from super.clone, except that the nested message is cloned so the two objects
	 * do not share it; null is returned only if super.clone throws.
	 */
	public Object clone() {
		DeleteOutput obj = null;
		try {
			obj = (DeleteOutput)super.clone();
			// Clone objects in any hierarchy that needs to be cloned
			if (fSiebelMessage != null) {
				obj.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();
			}
		} catch (CloneNotSupportedException e) {
			obj = null;
		}
		return obj;
	}

	/**
	 * Fields that are null are left out, and the set's type is always "DeleteOutput".
	 */
	public SiebelPropertySet toPropertySet()  {
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType(CLASS_PROPERTY);
		if (this.fErrorCode != null) {
			ps.setProperty(FERRORCODE_PROPERTY, this.fErrorCode);
		}
		if (this.fErrorContextIntComp != null) {
			ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, this.fErrorContextIntComp);
		}
		if (this.fErrorContextSearchSpec != null) {
			ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, this.fErrorContextSearchSpec);
		}
		if (this.fErrorSymbol != null) {
			ps.setProperty(FERRORSYMBOL_PROPERTY, this.fErrorSymbol);
		}
		if (this.fOMErrorCode != null) {
			ps.setProperty(FOMERRORCODE_PROPERTY, this.fOMErrorCode);
		}
		if (this.fOMErrorSymbol != null) {
			ps.setProperty(FOMERRORSYMBOL_PROPERTY, this.fOMErrorSymbol);
		}
		if (this.fSiebelMessage != null) {
			// Added as a child, not a property, under the type its own toPropertySet assigns.
			ps.addChild(this.fSiebelMessage.toPropertySet());
		}
		return ps;
	}
	/**
	 * The flat fields are reassigned from the set even when the key is missing. Because nothing is
	 * parsed, an empty string stays an empty string.
	 */
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException  {
		fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
		fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
		fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
		fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
		// The last child whose type is "SiebelMessage" wins, and with no match fSiebelMessage
		// keeps its earlier value.
		for (int i = 0; i < ps.getChildCount(); i++) {
			if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
				fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
			}
		}
	}


	/**
	 * The getter annotations give each JAXB element an unqualified name matching its property key,
	 * and the setters accept any value, including null.
	 */
	@XmlElement(name = "ErrorCode", namespace = "")
	public String getfErrorCode() {
		return fErrorCode;
	}

	public void setfErrorCode(String fErrorCode) {
		this.fErrorCode = fErrorCode;
	}

	@XmlElement(name = "ErrorContextIntComp", namespace = "")
	public String getfErrorContextIntComp() {
		return fErrorContextIntComp;
	}

	public void setfErrorContextIntComp(String fErrorContextIntComp) {
		this.fErrorContextIntComp = fErrorContextIntComp;
	}

	@XmlElement(name = "ErrorContextSearchSpec", namespace = "")
	public String getfErrorContextSearchSpec() {
		return fErrorContextSearchSpec;
	}

	public void setfErrorContextSearchSpec(String fErrorContextSearchSpec) {
		this.fErrorContextSearchSpec = fErrorContextSearchSpec;
	}

	@XmlElement(name = "ErrorSymbol", namespace = "")
	public String getfErrorSymbol() {
		return fErrorSymbol;
	}

	public void setfErrorSymbol(String fErrorSymbol) {
		this.fErrorSymbol = fErrorSymbol;
	}

	@XmlElement(name = "OMErrorCode", namespace = "")
	public String getfOMErrorCode() {
		return fOMErrorCode;
	}

	public void setfOMErrorCode(String fOMErrorCode) {
		this.fOMErrorCode = fOMErrorCode;
	}

	@XmlElement(name = "OMErrorSymbol", namespace = "")
	public String getfOMErrorSymbol() {
		return fOMErrorSymbol;
	}

	public void setfOMErrorSymbol(String fOMErrorSymbol) {
		this.fOMErrorSymbol = fOMErrorSymbol;
	}

	/**
	 * Returns the live nested object rather than a copy, so edits through it change this output.
	 */
	@XmlElement(name = "SiebelMessage", namespace = "")
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}

	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		this.fSiebelMessage = fSiebelMessage;
	}
}
