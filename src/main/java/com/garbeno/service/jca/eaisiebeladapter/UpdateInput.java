/*
 * Carries a decimal cache size, four strings and one nested hierarchy, and converts them to and
 * from a SiebelPropertySet tree. fromPropertySet parses the cache size from text into a
 * BigDecimal, copies the strings as read and picks up the direct child typed SiebelMessage.
 * toPropertySet writes everything back as text under the type UpdateInput and skips null fields.
 * The annotated getters expose the same fields to JAXB for XML binding. equals, hashCode and clone
 * cover all six fields, and clone replaces the nested hierarchy with the result of its own clone.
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
 * JAXB uses this type name and namespace; the getters' elements declare an empty namespace, so
 * they are written unqualified inside it.
 */
@XmlType(namespace="com.garbeno.service.jca.eaisiebeladapter"	, name="UpdateInput")
public class UpdateInput implements Serializable, Cloneable, SiebelHierarchy {
	public static final boolean USING_LIST		= true;
	/**
	 * Stamped as the type of each set that toPropertySet builds; fromPropertySet does not compare
	 * its input against it.
	 */
	public static final String CLASS_PROPERTY	= "UpdateInput";

	/**
	 * Both hold the four-character text "null", not a null reference.
	 */
	public static final String SIEBEL_REPOSITORY	= "null";
	public static final String SIEBEL_VERSION		= "null";

	// Property tags
	protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
	/**
	 * Each key is shared by fromPropertySet, toPropertySet and the matching XmlElement name, so
	 * renaming one means changing the others together.
	 */
	protected static final String FMESSAGEID_PROPERTY = "MessageId";
	protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY = "ObjectLevelTransactions";
	protected static final String FSETMINIMALRETURNS_PROPERTY = "SetMinimalReturns";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";

	// Primitive members
	protected java.math.BigDecimal fBusObjCacheSize = null;
	protected String fMessageId = null;
	protected String fObjectLevelTransactions = null;
	protected String fSetMinimalReturns = null;
	protected String fStatusObject = null;

	public static final boolean PS_TYPE_REQUIRED = false;

	// List and Business Object members
	protected SiebelHierarchy fSiebelMessage = null;

	// Constructors 
	public UpdateInput() { }
	/**
	 * Same as the empty constructor followed by fromPropertySet; a SiebelException or a number
	 * parse failure propagates out of it.
	 */
	public UpdateInput (SiebelPropertySet inputPropSet) throws SiebelException {
		fromPropertySet(inputPropSet);
	}

	// To comply with java.lang.Object interface
	public int hashCode () {
		// Same folding as the other fields: start at zero, then result*51 plus the hash of each
		// non-null field in this order. Example: with only fMessageId "M" (hash 77) and
		// fStatusObject "S" (hash 83) set, the result is 77, then 77*51+83 = 4010. The BigDecimal
		// hash depends on scale, so 10 and 10.0 hash differently.
		int result = 0;
		if (fBusObjCacheSize != null)		result = result + fBusObjCacheSize.hashCode();                                                                            
		if (fMessageId != null)		result = (result*51) + fMessageId.hashCode();                                                                            
		if (fObjectLevelTransactions != null)		result = (result*51) + fObjectLevelTransactions.hashCode();                                                                            
		if (fSetMinimalReturns != null)		result = (result*51) + fSetMinimalReturns.hashCode();                                                                            
		if (fSiebelMessage != null)		result = (result*51) + fSiebelMessage.hashCode();                                                                            
		if (fStatusObject != null)		result = (result*51) + fStatusObject.hashCode();                                                                            
		return result;
	}

	/**
	 * Equal only for the identical runtime class with all six fields matching; BigDecimal.equals
	 * also compares scale, so a cache size parsed from "10" does not equal one parsed from "10.0".
	 */
	public boolean equals (Object obj) {
		if (obj == this) return true;
		if (obj == null) return false;
		if (obj.getClass() != getClass())		return false;
		com.garbeno.service.jca.eaisiebeladapter.UpdateInput tmp = (com.garbeno.service.jca.eaisiebeladapter.UpdateInput)obj;
		if (fBusObjCacheSize == null) {                                                                                                                            
			if (tmp.fBusObjCacheSize != null) return false;  
		} else if ( !fBusObjCacheSize.equals(tmp.fBusObjCacheSize)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fMessageId == null) {                                                                                                                            
			if (tmp.fMessageId != null) return false;  
		} else if ( !fMessageId.equals(tmp.fMessageId)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fObjectLevelTransactions == null) {                                                                                                                            
			if (tmp.fObjectLevelTransactions != null) return false;  
		} else if ( !fObjectLevelTransactions.equals(tmp.fObjectLevelTransactions)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fSetMinimalReturns == null) {                                                                                                                            
			if (tmp.fSetMinimalReturns != null) return false;  
		} else if ( !fSetMinimalReturns.equals(tmp.fSetMinimalReturns)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fSiebelMessage == null) {                                                                                                                            
			if (tmp.fSiebelMessage != null) return false;  
		} else if ( !fSiebelMessage.equals(tmp.fSiebelMessage)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    
		if (fStatusObject == null) {                                                                                                                            
			if (tmp.fStatusObject != null) return false;  
		} else if ( !fStatusObject.equals(tmp.fStatusObject)) {                                                                                              
			return false;                                                                                                                      
		}                                                                                                                                    

		return true;
	}

	/**
	 * super.clone shares the strings and the BigDecimal, both immutable; only fSiebelMessage is
	 * replaced, with the result of its own clone.
	 */
	public Object clone () {
		com.garbeno.service.jca.eaisiebeladapter.UpdateInput objClone;
		try {
			objClone = (com.garbeno.service.jca.eaisiebeladapter.UpdateInput)super.clone();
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
		// Absent or empty text leaves the size null instead of failing. Other text goes to the
		// BigDecimal string constructor: "25" gives 25, "1.50" keeps scale 2, and non-numeric text
		// throws NumberFormatException, which leaves every field below unchanged from its previous
		// value.
		if ( inputPropSet.getProperty(FBUSOBJCACHESIZE_PROPERTY) != null && !inputPropSet.getProperty(FBUSOBJCACHESIZE_PROPERTY).equals("")) {            
			fBusObjCacheSize = new java.math.BigDecimal(inputPropSet.getProperty(FBUSOBJCACHESIZE_PROPERTY));
		} else {                                                                                
			fBusObjCacheSize = null;                                                                
		}                    
		fMessageId	= inputPropSet.getProperty(FMESSAGEID_PROPERTY);
		fObjectLevelTransactions	= inputPropSet.getProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY);
		fSetMinimalReturns	= inputPropSet.getProperty(FSETMINIMALRETURNS_PROPERTY);

		// If the SiebelMessage child is available in the SiebelPropertySet
		for (int i=0; i < inputPropSet.getChildCount(); i++) {
			// Only direct children are scanned, and each match overwrites the field, so the last
			// SiebelMessage child wins; with none, the previous fSiebelMessage is kept.
			if (inputPropSet.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
				fSiebelMessage = (SiebelHierarchy)new SiebelHierarchyImpl(inputPropSet.getChild(i));
			}
		}
		// Read after the child scan; the order has no effect because each step writes a different
		// field.
		fStatusObject	= inputPropSet.getProperty(FSTATUSOBJECT_PROPERTY);
	}

	/* toPropertySet() returns a SiebelPropertySet which represents the values of the
	 * object in which it resides.
	 */
	public SiebelPropertySet toPropertySet () {
		// Builds a new set on each call; its keys are the constants fromPropertySet reads.
		SiebelPropertySet propSet = new SiebelPropertySet();

		// the set's type is the object's class name
		propSet.setType(CLASS_PROPERTY);

		// Written with BigDecimal.toString, which can use exponent form: a value parsed from
		// "1E+3" is written back as "1E+3", while one parsed from "1000" stays "1000".
		if ( fBusObjCacheSize != null ) {                                                  
			propSet.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize.toString());
		}                                                                                        

		if ( fMessageId != null ) {                                                                              
			propSet.setProperty(FMESSAGEID_PROPERTY, fMessageId);
		}                                                                                                    

		if ( fObjectLevelTransactions != null ) {                                                                              
			propSet.setProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY, fObjectLevelTransactions);
		}                                                                                                    

		if ( fSetMinimalReturns != null ) {                                                                              
			propSet.setProperty(FSETMINIMALRETURNS_PROPERTY, fSetMinimalReturns);
		}                                                                                                    


		// The nested hierarchy is added as a child set, not a property, and fromPropertySet reads
		// it back only if its type is SiebelMessage.
		if (fSiebelMessage != null) {
			propSet.addChild(fSiebelMessage.toPropertySet());
		}
		if ( fStatusObject != null ) {                                                                              
			propSet.setProperty(FSTATUSOBJECT_PROPERTY, fStatusObject);
		}                                                                                                    
		return propSet;
	}
	// JAXB accessors

	@XmlElement(namespace=""	, name="BusObjCacheSize")
	public java.math.BigDecimal getfBusObjCacheSize() {
		// Getters and setters read and write the fields directly with no validation or copying;
		// JAXB names each element from its annotation.
		return fBusObjCacheSize;
	}
	/**
	 * Any BigDecimal is accepted, including negative values or any scale, and toPropertySet writes
	 * it unchanged as text.
	 */
	public void setfBusObjCacheSize(java.math.BigDecimal value) {
		fBusObjCacheSize = value;
	}

	@XmlElement(namespace=""	, name="MessageId")
	public String getfMessageId() {
		return fMessageId;
	}
	public void setfMessageId(String value) {
		fMessageId = value;
	}

	@XmlElement(namespace=""	, name="ObjectLevelTransactions")
	public String getfObjectLevelTransactions() {
		return fObjectLevelTransactions;
	}
	public void setfObjectLevelTransactions(String value) {
		fObjectLevelTransactions = value;
	}

	@XmlElement(namespace=""	, name="SetMinimalReturns")
	public String getfSetMinimalReturns() {
		return fSetMinimalReturns;
	}
	public void setfSetMinimalReturns(String value) {
		fSetMinimalReturns = value;
	}

	@XmlElement(namespace=""	, name="SiebelMessage")
	public com.garbeno.integration.util.SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}
	/**
	 * Replaces the reference outright, so the caller and this object share the same hierarchy
	 * until clone makes a copy.
	 */
	public void setfSiebelMessage(com.garbeno.integration.util.SiebelHierarchy value) {
		fSiebelMessage = value;
	}

	@XmlElement(namespace=""	, name="StatusObject")
	public String getfStatusObject() {
		return fStatusObject;
	}
	public void setfStatusObject(String value) {
		fStatusObject = value;
	}

}
