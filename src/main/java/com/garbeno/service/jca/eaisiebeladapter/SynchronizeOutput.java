/*
 * Carries seven string fields and one nested hierarchy, and converts them to and from a
 * SiebelPropertySet tree. fromPropertySet reads named properties and the direct child typed
 * SiebelMessage. toPropertySet writes the same keys back under the type SynchronizeOutput and
 * skips null fields. The annotated getters expose the same fields to JAXB, so an instance can also
 * be bound to XML without a property set. equals, hashCode and clone all cover the same eight
 * fields, and clone gives the copy the result of the nested hierarchy's own clone.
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
 * JAXB uses this type name and namespace for the class; the getters' elements declare an empty
 * namespace, so they are written unqualified inside it.
 */
@XmlType(namespace="com.garbeno.service.jca.eaisiebeladapter"	, name="SynchronizeOutput")
public class SynchronizeOutput implements Serializable, Cloneable, SiebelHierarchy {
	public static final boolean USING_LIST		= true;
	/**
	 * Stamped as the type of every set that toPropertySet builds; fromPropertySet never compares
	 * its input against it.
	 */
	public static final String CLASS_PROPERTY	= "SynchronizeOutput";

	/**
	 * Both hold the four-character text "null", not a null reference, so a null check on them is
	 * false.
	 */
	public static final String SIEBEL_REPOSITORY	= "null";
	public static final String SIEBEL_VERSION		= "null";

	// Property tags
	protected static final String FERRORCODE_PROPERTY = "ErrorCode";
	/**
	 * Each key is used by both fromPropertySet and toPropertySet and matches the XmlElement name
	 * of its getter, so renaming one means changing the others together.
	 */
	protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
	protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
	protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
	protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
	protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	/**
	 * Unlike the other keys, this one is compared with a child set's type, not looked up as a
	 * property.
	 */
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";

	// Primitive members
	protected String fErrorCode = null;
	/**
	 * Fields start null, and null means absent: equals treats two nulls as a match, and
	 * toPropertySet leaves the key out entirely rather than writing an empty value.
	 */
	protected String fErrorContextIntComp = null;
	protected String fErrorContextSearchSpec = null;
	protected String fErrorSymbol = null;
	protected String fOMErrorCode = null;
	protected String fOMErrorSymbol = null;
	protected String fPrimaryRowId = null;

	public static final boolean PS_TYPE_REQUIRED = false;

	// List and Business Object members
	protected SiebelHierarchy fSiebelMessage = null;

	// Constructors 
	public SynchronizeOutput() { }
	/**
	 * Behaves like the empty constructor followed by fromPropertySet; a SiebelException raised
	 * while reading the set propagates, so no object is returned.
	 */
	public SynchronizeOutput (SiebelPropertySet inputPropSet) throws SiebelException {
		fromPropertySet(inputPropSet);
	}

	// To comply with java.lang.Object interface
	public int hashCode () {
		// Starts at zero and folds in each non-null field in the order below as result*51 plus its
		// hash, with int overflow wrapping silently; a null field neither adds nor multiplies.
		// Example: with only fErrorCode "A" (hash 65) and fPrimaryRowId "B" (hash 66) set, the
		// result is 65, then 65*51+66 = 3381. Reordering these lines changes every hash value.
		int result = 0;
		if (fErrorCode != null)		result = result + fErrorCode.hashCode();                                                                            
		if (fErrorContextIntComp != null)		result = (result*51) + fErrorContextIntComp.hashCode();                                                                            
		if (fErrorContextSearchSpec != null)		result = (result*51) + fErrorContextSearchSpec.hashCode();                                                                            
		if (fErrorSymbol != null)		result = (result*51) + fErrorSymbol.hashCode();                                                                            
		if (fOMErrorCode != null)		result = (result*51) + fOMErrorCode.hashCode();                                                                            
		if (fOMErrorSymbol != null)		result = (result*51) + fOMErrorSymbol.hashCode();                                                                            
		if (fPrimaryRowId != null)		result = (result*51) + fPrimaryRowId.hashCode();                                                                            
		if (fSiebelMessage != null)		result = (result*51) + fSiebelMessage.hashCode();                                                                            
		return result;
	}

	/**
	 * Equal only when the runtime classes are identical and all eight fields match by equals, with
	 * two nulls counting as a match; this is the same field set hashCode uses, so equal objects
	 * hash alike.
	 */
	public boolean equals (Object obj) {
		if (obj == this) return true;
		if (obj == null) return false;
		// Comparing getClass rather than using instanceof means a subclass instance is never equal
		// to a base instance, which keeps the relation symmetric.
		if (obj.getClass() != getClass())		return false;
		com.garbeno.service.jca.eaisiebeladapter.SynchronizeOutput tmp = (com.garbeno.service.jca.eaisiebeladapter.SynchronizeOutput)obj;
		if (fErrorCode == null) {                                                                                                                            
			if (tmp.fErrorCode != null) return false;  
		} else if ( !fErrorCode.equals(tmp.fErrorCode)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fErrorContextIntComp == null) {                                                                                                                            
			if (tmp.fErrorContextIntComp != null) return false;  
		} else if ( !fErrorContextIntComp.equals(tmp.fErrorContextIntComp)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fErrorContextSearchSpec == null) {                                                                                                                            
			if (tmp.fErrorContextSearchSpec != null) return false;  
		} else if ( !fErrorContextSearchSpec.equals(tmp.fErrorContextSearchSpec)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fErrorSymbol == null) {                                                                                                                            
			if (tmp.fErrorSymbol != null) return false;  
		} else if ( !fErrorSymbol.equals(tmp.fErrorSymbol)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fOMErrorCode == null) {                                                                                                                            
			if (tmp.fOMErrorCode != null) return false;  
		} else if ( !fOMErrorCode.equals(tmp.fOMErrorCode)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fOMErrorSymbol == null) {                                                                                                                            
			if (tmp.fOMErrorSymbol != null) return false;  
		} else if ( !fOMErrorSymbol.equals(tmp.fOMErrorSymbol)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fPrimaryRowId == null) {                                                                                                                            
			if (tmp.fPrimaryRowId != null) return false;  
		} else if ( !fPrimaryRowId.equals(tmp.fPrimaryRowId)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		// The nested hierarchy is compared with its own equals, so its equality rules come from
		// the SiebelHierarchy implementation.
		if (fSiebelMessage == null) {                                                                                                                            
			if (tmp.fSiebelMessage != null) return false;  
		} else if ( !fSiebelMessage.equals(tmp.fSiebelMessage)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    

		return true;
	}

	/**
	 * super.clone copies every field reference; the strings are immutable and can be shared, but
	 * fSiebelMessage is replaced with the result of its own clone.
	 */
	public Object clone () {
		com.garbeno.service.jca.eaisiebeladapter.SynchronizeOutput objClone;
		try {
			objClone = (com.garbeno.service.jca.eaisiebeladapter.SynchronizeOutput)super.clone();
			if (fSiebelMessage != null) {
				objClone.fSiebelMessage		= (com.garbeno.integration.util.SiebelHierarchy)fSiebelMessage.clone();
			}
		} catch (CloneNotSupportedException e) {
			// A failed clone yields null instead of an exception, so callers must check the
			// result.
			return null;
		}
		return objClone;
	}

	/* fromPropertySet() populates the members of the object in which it resides
	 * with values passed in via a SiebelPropertySet tree.  Type() of the input 
	 * parameter is not enforced. 
	 */
	public void fromPropertySet (SiebelPropertySet inputPropSet) throws SiebelException {
		// Each value is stored exactly as getProperty returns it, with no trimming or conversion.
		fErrorCode	= inputPropSet.getProperty(FERRORCODE_PROPERTY);
		fErrorContextIntComp	= inputPropSet.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
		fErrorContextSearchSpec	= inputPropSet.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
		fErrorSymbol	= inputPropSet.getProperty(FERRORSYMBOL_PROPERTY);
		fOMErrorCode	= inputPropSet.getProperty(FOMERRORCODE_PROPERTY);
		fOMErrorSymbol	= inputPropSet.getProperty(FOMERRORSYMBOL_PROPERTY);
		fPrimaryRowId	= inputPropSet.getProperty(FPRIMARYROWID_PROPERTY);

		// If the SiebelMessage child is available in the SiebelPropertySet
		for (int i=0; i < inputPropSet.getChildCount(); i++) {
			// Only direct children are scanned, and each match overwrites the field, so with
			// several SiebelMessage children the last one wins; when none matches, fSiebelMessage
			// keeps whatever value it held before this call.
			if (inputPropSet.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
				// The child set is wrapped whole in a SiebelHierarchyImpl instead of being broken
				// into typed fields.
				fSiebelMessage = (SiebelHierarchy)new SiebelHierarchyImpl(inputPropSet.getChild(i));
			}
		}
	}

	/* toPropertySet() returns a SiebelPropertySet which represents the values of the
	 * object in which it resides.
	 */
	public SiebelPropertySet toPropertySet () {
		// Builds a new set on each call; the keys written are the same constants fromPropertySet
		// reads, and the child is read back only if its own toPropertySet gives it the type
		// SiebelMessage.
		SiebelPropertySet propSet = new SiebelPropertySet();

		// the set's type is the object's class name
		propSet.setType(CLASS_PROPERTY);

		// A null field is left out instead of being set to an empty value, so absence survives the
		// conversion.
		if ( fErrorCode != null ) {                                                                              
			propSet.setProperty(FERRORCODE_PROPERTY, fErrorCode);
		}                                                                                                    

		if ( fErrorContextIntComp != null ) {                                                                              
			propSet.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
		}                                                                                                    

		if ( fErrorContextSearchSpec != null ) {                                                                              
			propSet.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
		}                                                                                                    

		if ( fErrorSymbol != null ) {                                                                              
			propSet.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
		}                                                                                                    

		if ( fOMErrorCode != null ) {                                                                              
			propSet.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
		}                                                                                                    

		if ( fOMErrorSymbol != null ) {                                                                              
			propSet.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
		}                                                                                                    

		if ( fPrimaryRowId != null ) {                                                                              
			propSet.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
		}                                                                                                    


		// The nested hierarchy becomes a child set, not a property; when fSiebelMessage is null
		// the result has no children.
		if (fSiebelMessage != null) {
			propSet.addChild(fSiebelMessage.toPropertySet());
		}
		return propSet;
	}
	// JAXB accessors

	@XmlElement(namespace=""	, name="ErrorCode")
	public String getfErrorCode() {
		// Getters and setters read and write the fields directly with no validation or copying;
		// JAXB names the elements from the annotations, such as ErrorCode here.
		return fErrorCode;
	}
	public void setfErrorCode(String value) {
		fErrorCode = value;
	}

	@XmlElement(namespace=""	, name="ErrorContextIntComp")
	public String getfErrorContextIntComp() {
		return fErrorContextIntComp;
	}
	public void setfErrorContextIntComp(String value) {
		fErrorContextIntComp = value;
	}

	@XmlElement(namespace=""	, name="ErrorContextSearchSpec")
	public String getfErrorContextSearchSpec() {
		return fErrorContextSearchSpec;
	}
	public void setfErrorContextSearchSpec(String value) {
		fErrorContextSearchSpec = value;
	}

	@XmlElement(namespace=""	, name="ErrorSymbol")
	public String getfErrorSymbol() {
		return fErrorSymbol;
	}
	public void setfErrorSymbol(String value) {
		fErrorSymbol = value;
	}

	@XmlElement(namespace=""	, name="OMErrorCode")
	public String getfOMErrorCode() {
		return fOMErrorCode;
	}
	public void setfOMErrorCode(String value) {
		fOMErrorCode = value;
	}

	@XmlElement(namespace=""	, name="OMErrorSymbol")
	public String getfOMErrorSymbol() {
		return fOMErrorSymbol;
	}
	public void setfOMErrorSymbol(String value) {
		fOMErrorSymbol = value;
	}

	@XmlElement(namespace=""	, name="PrimaryRowId")
	public String getfPrimaryRowId() {
		return fPrimaryRowId;
	}
	public void setfPrimaryRowId(String value) {
		fPrimaryRowId = value;
	}

	@XmlElement(namespace=""	, name="SiebelMessage")
	public com.garbeno.integration.util.SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}
	/**
	 * Replaces the reference outright, so the caller and this object share the same hierarchy;
	 * clone is the only place this class copies it.
	 */
	public void setfSiebelMessage(com.garbeno.integration.util.SiebelHierarchy value) {
		fSiebelMessage = value;
	}

}
