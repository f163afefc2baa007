/*
 * Holds the fields of a delete request as one value object and converts it to and from a
 * SiebelPropertySet. Nine string fields and one BigDecimal are flat properties keyed by the
 * *_PROPERTY constants, while fSiebelMessage is a nested hierarchy carried as a child property
 * set. toPropertySet writes only the non-null fields, and fromPropertySet reads them back, turning
 * a missing or empty BusObjCacheSize into null. equals, hashCode and clone all take every field
 * into account, and the getters carry JAXB element names so the same object can also be bound to
 * XML.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DeleteInput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class DeleteInput implements Serializable, Cloneable, SiebelHierarchy {
	
	/**
	 * The only numeric field; it is written out as its decimal string and parsed back with the
	 * BigDecimal constructor.
	 */
	protected BigDecimal fBusObjCacheSize = null;
	protected String fDeleteByUserKey = null;
	protected String fErrorOnNonExistingDelete = null;
	protected String fIntObjectName = null;
	protected String fMessageId = null;
	protected String fObjectLevelTransactions = null;
	protected String fPrimaryRowId = null;
	protected String fSearchSpec = null;
	protected String fSetMinimalReturns = null;
	/**
	 * Carried as a child property set rather than as a named property, and clone gives the copy
	 * its own instance.
	 */
	protected SiebelHierarchy fSiebelMessage = null;
	protected String fStatusObject = null;
	/**
	 * Keys under which each flat field is stored in the property set; FSIEBELMESSAGE_PROPERTY is
	 * instead compared with the type of each child set.
	 */
	protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
	protected static final String FDELETEBYUSERKEY_PROPERTY = "DeleteByUserKey";
	protected static final String FERRORONNONEXISTINGDELETE_PROPERTY = "ErrorOnNonExistingDelete";
	protected static final String FINTOBJECTNAME_PROPERTY = "IntObjectName";
	protected static final String FMESSAGEID_PROPERTY = "MessageId";
	protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY = "ObjectLevelTransactions";
	protected static final String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
	protected static final String FSEARCHSPEC_PROPERTY = "SearchSpec";
	protected static final String FSETMINIMALRETURNS_PROPERTY = "SetMinimalReturns";
	protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
	protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";
	public static final String SIEBEL_VERSION = "null";
	public static final String SIEBEL_REPOSITORY = "null";
	/**
	 * Written by toPropertySet as the type of the set it builds.
	 */
	public static final String CLASS_PROPERTY = "DeleteInput";
	public static final boolean USING_LIST = true;
	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * Leaves every field null, so toPropertySet on a fresh instance gives a set that has only its
	 * type.
	 */
	public DeleteInput() {
	}

	/**
	 * A non-numeric BusObjCacheSize makes the BigDecimal parse inside fromPropertySet throw
	 * NumberFormatException out of this constructor.
	 */
	public DeleteInput(SiebelPropertySet ps) throws SiebelException {
		this.fromPropertySet(ps);
	}

	/**
	 * Null fields are skipped rather than hashed as zero, and the first non-null field is added to
	 * 0, the same as 51*0+h. With only fDeleteByUserKey "a" (97) and fMessageId "b" (98) set, the
	 * result is 97, then 51*97+98 = 5045. Sums past the int range wrap silently.
	 */
	public int hashCode() {
		int hashCode = 0;
		if (this.fBusObjCacheSize != null) {
			hashCode += this.fBusObjCacheSize.hashCode();
		}
		if (this.fDeleteByUserKey != null) {
			hashCode = 51 * hashCode + this.fDeleteByUserKey.hashCode();
		}
		if (this.fErrorOnNonExistingDelete != null) {
			hashCode = 51 * hashCode + this.fErrorOnNonExistingDelete.hashCode();
		}
		if (this.fIntObjectName != null) {
			hashCode = 51 * hashCode + this.fIntObjectName.hashCode();
		}
		if (this.fMessageId != null) {
			hashCode = 51 * hashCode + this.fMessageId.hashCode();
		}
		if (this.fObjectLevelTransactions != null) {
			hashCode = 51 * hashCode + this.fObjectLevelTransactions.hashCode();
		}
		if (this.fPrimaryRowId != null) {
			hashCode = 51 * hashCode + this.fPrimaryRowId.hashCode();
		}
		if (this.fSearchSpec != null) {
			hashCode = 51 * hashCode + this.fSearchSpec.hashCode();
		}
		if (this.fSetMinimalReturns != null) {
			hashCode = 51 * hashCode + this.fSetMinimalReturns.hashCode();
		}
		if (this.fSiebelMessage != null) {
			hashCode = 51 * hashCode + this.fSiebelMessage.hashCode();
		}
		if (this.fStatusObject != null) {
			hashCode = 51 * hashCode + this.fStatusObject.hashCode();
		}
		return hashCode;
	}
	/**
	 * Only an object of exactly the same runtime class can match, so a subclass instance is never
	 * equal. Each field counts as equal when both are null or equals holds, and BigDecimal.equals
	 * compares scale, so a cache size of 1.0 does not match 1.00.
	 */
	public boolean equals(Object caller) {
		if (this == caller)
			return true;
		if (caller == null)
			return false;
		if (caller.getClass() != this.getClass())
			return false;
		DeleteInput obj = (DeleteInput)caller;

		if (this.fBusObjCacheSize == null) {
			if (obj.fBusObjCacheSize != null)
				return false;
		}
		else {
			if (!this.fBusObjCacheSize.equals(obj.fBusObjCacheSize))
				return false;
		}

		if (this.fDeleteByUserKey == null) {
			if (obj.fDeleteByUserKey != null)
				return false;
		}
		else {
			if (!this.fDeleteByUserKey.equals(obj.fDeleteByUserKey))
				return false;
		}

		if (this.fErrorOnNonExistingDelete == null) {
			if (obj.fErrorOnNonExistingDelete != null)
				return false;
		}
		else {
			if (!this.fErrorOnNonExistingDelete.equals(obj.fErrorOnNonExistingDelete))
				return false;
		}

		if (this.fIntObjectName == null) {
			if (obj.fIntObjectName != null)
				return false;
		}
		else {
			if (!this.fIntObjectName.equals(obj.fIntObjectName))
				return false;
		}

		if (this.fMessageId == null) {
			if (obj.fMessageId != null)
				return false;
		}
		else {
			if (!this.fMessageId.equals(obj.fMessageId))
				return false;
		}

		if (this.fObjectLevelTransactions == null) {
			if (obj.fObjectLevelTransactions != null)
				return false;
		}
		else {
			if (!this.fObjectLevelTransactions.equals(obj.fObjectLevelTransactions))
				return false;
		}

		if (this.fPrimaryRowId == null) {
			if (obj.fPrimaryRowId != null)
				return false;
		}
		else {
			if (!this.fPrimaryRowId.equals(obj.fPrimaryRowId))
				return false;
		}

		if (this.fSearchSpec == null) {
			if (obj.fSearchSpec != null)
				return false;
		}
		else {
			if (!this.fSearchSpec.equals(obj.fSearchSpec))
				return false;
		}

		if (this.fSetMinimalReturns == null) {
			if (obj.fSetMinimalReturns != null)
				return false;
		}
		else {
			if (!this.fSetMinimalReturns.equals(obj.fSetMinimalReturns))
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

		if (this.fStatusObject == null) {
			if (obj.fStatusObject != null)
				return false;
		}
		else {
			if (!this.fStatusObject.equals(obj.fStatusObject))
				return false;
		}
		return true;
	}
	/**
	 * super.clone copies every reference. Strings and BigDecimal are immutable and can be shared,
	 * but the nested message is replaced by its own clone so the copy does not point at the same
	 * object.
	 */
	public Object clone() {
		DeleteInput obj = null;
		try {
			obj = (DeleteInput)super.clone();
			// Clone objects in any hierarchy that needs to be cloned
			if (fSiebelMessage != null) {
				obj.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();
			}
		} catch (CloneNotSupportedException e) {
			// super.clone only throws this for classes that are not Cloneable, and this class
			// implements it, so callers get null here rather than an exception.
			obj = null;
		}
		return obj;
	}

	/**
	 * Each null field is left out of the set entirely, so a reader cannot tell an unset field from
	 * one that was never sent.
	 */
	public SiebelPropertySet toPropertySet()  {
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType(CLASS_PROPERTY);
		if (this.fBusObjCacheSize != null) {
			// BigDecimal.toString can use exponent form: a value parsed from "1E+3" is written
			// back as "1E+3", not "1000", and the constructor in fromPropertySet accepts either.
			ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, this.fBusObjCacheSize.toString());
		}
		if (this.fDeleteByUserKey != null) {
			ps.setProperty(FDELETEBYUSERKEY_PROPERTY, this.fDeleteByUserKey);
		}
		if (this.fErrorOnNonExistingDelete != null) {
			ps.setProperty(FERRORONNONEXISTINGDELETE_PROPERTY, this.fErrorOnNonExistingDelete);
		}
		if (this.fIntObjectName != null) {
			ps.setProperty(FINTOBJECTNAME_PROPERTY, this.fIntObjectName);
		}
		if (this.fMessageId != null) {
			ps.setProperty(FMESSAGEID_PROPERTY, this.fMessageId);
		}
		if (this.fObjectLevelTransactions != null) {
			ps.setProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY, this.fObjectLevelTransactions);
		}
		if (this.fPrimaryRowId != null) {
			ps.setProperty(FPRIMARYROWID_PROPERTY, this.fPrimaryRowId);
		}
		if (this.fSearchSpec != null) {
			ps.setProperty(FSEARCHSPEC_PROPERTY, this.fSearchSpec);
		}
		if (this.fSetMinimalReturns != null) {
			ps.setProperty(FSETMINIMALRETURNS_PROPERTY, this.fSetMinimalReturns);
		}
		if (this.fSiebelMessage != null) {
			// The child keeps whatever type its own toPropertySet gives it, and fromPropertySet
			// reads it back only if that type is "SiebelMessage".
			ps.addChild(this.fSiebelMessage.toPropertySet());
		}
		if (this.fStatusObject != null) {
			ps.setProperty(FSTATUSOBJECT_PROPERTY, this.fStatusObject);
		}
		return ps;
	}
	/**
	 * Overwrites every flat field, including with null when a key is absent, so an instance can be
	 * refilled from another set without first being cleared.
	 */
	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException  {
		// Both a missing key and "" become null, so for example "" and an absent key give the same
		// object, while "25" becomes BigDecimal 25.
		if ((ps.getProperty(FBUSOBJCACHESIZE_PROPERTY) == null) || (ps.getProperty(FBUSOBJCACHESIZE_PROPERTY).equals(""))) {
			fBusObjCacheSize = null;
		}
		else {
			fBusObjCacheSize = new BigDecimal(ps.getProperty(FBUSOBJCACHESIZE_PROPERTY));
		}
		// The string fields are stored exactly as returned, so an empty string stays empty instead
		// of becoming null as the cache size does.
		fDeleteByUserKey = ps.getProperty(FDELETEBYUSERKEY_PROPERTY);
		fErrorOnNonExistingDelete = ps.getProperty(FERRORONNONEXISTINGDELETE_PROPERTY);
		fIntObjectName = ps.getProperty(FINTOBJECTNAME_PROPERTY);
		fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
		fObjectLevelTransactions = ps.getProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY);
		fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
		fSearchSpec = ps.getProperty(FSEARCHSPEC_PROPERTY);
		fSetMinimalReturns = ps.getProperty(FSETMINIMALRETURNS_PROPERTY);
		// Every child is checked, so when several have the type "SiebelMessage" the last one wins.
		// When none matches, fSiebelMessage keeps whatever it held before this call.
		for (int i = 0; i < ps.getChildCount(); i++) {
			if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
				fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
			}
		}
		fStatusObject = ps.getProperty(FSTATUSOBJECT_PROPERTY);
	}


	@XmlElement(name = "BusObjCacheSize", namespace = "")
	public BigDecimal getfBusObjCacheSize() {
		return fBusObjCacheSize;
	}

	/**
	 * No check is made on the value, and setting null drops the key from the next toPropertySet
	 * result.
	 */
	public void setfBusObjCacheSize(BigDecimal fBusObjCacheSize) {
		this.fBusObjCacheSize = fBusObjCacheSize;
	}

	@XmlElement(name = "DeleteByUserKey", namespace = "")
	public String getfDeleteByUserKey() {
		return fDeleteByUserKey;
	}

	public void setfDeleteByUserKey(String fDeleteByUserKey) {
		this.fDeleteByUserKey = fDeleteByUserKey;
	}

	@XmlElement(name = "ErrorOnNonExistingDelete", namespace = "")
	public String getfErrorOnNonExistingDelete() {
		return fErrorOnNonExistingDelete;
	}

	public void setfErrorOnNonExistingDelete(String fErrorOnNonExistingDelete) {
		this.fErrorOnNonExistingDelete = fErrorOnNonExistingDelete;
	}

	@XmlElement(name = "IntObjectName", namespace = "")
	public String getfIntObjectName() {
		return fIntObjectName;
	}

	public void setfIntObjectName(String fIntObjectName) {
		this.fIntObjectName = fIntObjectName;
	}

	@XmlElement(name = "MessageId", namespace = "")
	public String getfMessageId() {
		return fMessageId;
	}

	public void setfMessageId(String fMessageId) {
		this.fMessageId = fMessageId;
	}

	@XmlElement(name = "ObjectLevelTransactions", namespace = "")
	public String getfObjectLevelTransactions() {
		return fObjectLevelTransactions;
	}

	public void setfObjectLevelTransactions(String fObjectLevelTransactions) {
		this.fObjectLevelTransactions = fObjectLevelTransactions;
	}

	@XmlElement(name = "PrimaryRowId", namespace = "")
	public String getfPrimaryRowId() {
		return fPrimaryRowId;
	}

	public void setfPrimaryRowId(String fPrimaryRowId) {
		this.fPrimaryRowId = fPrimaryRowId;
	}

	@XmlElement(name = "SearchSpec", namespace = "")
	public String getfSearchSpec() {
		return fSearchSpec;
	}

	public void setfSearchSpec(String fSearchSpec) {
		this.fSearchSpec = fSearchSpec;
	}

	@XmlElement(name = "SetMinimalReturns", namespace = "")
	public String getfSetMinimalReturns() {
		return fSetMinimalReturns;
	}

	public void setfSetMinimalReturns(String fSetMinimalReturns) {
		this.fSetMinimalReturns = fSetMinimalReturns;
	}

	/**
	 * Returns the held reference itself, so changes made through it show up in this object.
	 */
	@XmlElement(name = "SiebelMessage", namespace = "")
	public SiebelHierarchy getfSiebelMessage() {
		return fSiebelMessage;
	}

	public void setfSiebelMessage(SiebelHierarchy fSiebelMessage) {
		this.fSiebelMessage = fSiebelMessage;
	}

	@XmlElement(name = "StatusObject", namespace = "")
	public String getfStatusObject() {
		return fStatusObject;
	}

	public void setfStatusObject(String fStatusObject) {
		this.fStatusObject = fStatusObject;
	}
}
