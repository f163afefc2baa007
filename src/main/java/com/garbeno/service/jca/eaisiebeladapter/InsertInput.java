/*
 * Holds five optional settings and an optional nested message hierarchy, and converts them to and
 * from a SiebelPropertySet, with JAXB mapping the same fields to XML through the annotated
 * getters. Non-null values become named properties, the hierarchy becomes a child set, and reading
 * back selects the child typed SiebelMessage. The cache size is the one numeric field: it is held
 * as a BigDecimal and crosses the property set as text. equals, hashCode, clone and both
 * conversions must be kept in step whenever a field is added.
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

/****
* InsertInput type
****/
@XmlType(name = "InsertInput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class InsertInput implements Serializable, Cloneable, SiebelHierarchy {

/*
* InsertInput repository, version and flags
*/
public static final String SIEBEL_REPOSITORY = "null";
/**
 * Like the repository constant, this holds the four-character text "null", not a null reference.
 */
public static final String SIEBEL_VERSION    = "null";
public static final boolean PS_TYPE_REQUIRED = false;
public static final boolean USING_LIST = true;

/*
* Field variables
*/
protected BigDecimal fBusObjCacheSize = null;
protected String fMessageId = null;
protected String fObjectLevelTransactions = null;
protected String fSetMinimalReturns = null;
/**
 * Unlike the other fields, this is cloned deeply and carried as a child set rather than as a
 * property.
 */
protected SiebelHierarchy fSiebelMessage = null;
protected String fStatusObject = null;

/*
* Property names
*/
public static final String CLASS_PROPERTY                  = "InsertInput";
/**
 * The value under this key is the decimal text of fBusObjCacheSize, in both directions.
 */
protected static final String FBUSOBJCACHESIZE_PROPERTY    = "BusObjCacheSize";
protected static final String FMESSAGEID_PROPERTY          = "MessageId";
protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY= "ObjectLevelTransactions";
protected static final String FSETMINIMALRETURNS_PROPERTY  = "SetMinimalReturns";
protected static final String FSIEBELMESSAGE_PROPERTY      = "SiebelMessage";
protected static final String FSTATUSOBJECT_PROPERTY       = "StatusObject";

/*
* Constructors
*/
public InsertInput() {
    }


/**
 * Fields start null and fromPropertySet then fills them; a SiebelException or a parse failure
 * there fails the construction.
 */
public InsertInput(SiebelPropertySet ps) throws SiebelException {
    fromPropertySet(ps);
    }

/*
* Special methods
*/

public int hashCode() {
    int c = 0;
    // BigDecimal hashing depends on scale, consistent with equals below. Null fields are skipped,
    // so a value holding only MessageId "A" hashes to 65.
    if (fBusObjCacheSize != null) c += fBusObjCacheSize.hashCode();
    if (fMessageId != null) c = (51 * c) + fMessageId.hashCode();
    if (fObjectLevelTransactions != null) c = (51 * c) + fObjectLevelTransactions.hashCode();
    if (fSetMinimalReturns != null) c = (51 * c) + fSetMinimalReturns.hashCode();
    if (fSiebelMessage != null) c = (51 * c) + fSiebelMessage.hashCode();
    if (fStatusObject != null) c = (51 * c) + fStatusObject.hashCode();
    return c;
    }

public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // The class must match exactly, so a subclass instance is never equal to an InsertInput.
    if (o.getClass() != this.getClass()) return false;
    InsertInput pojo = (InsertInput) o;
    // BigDecimal.equals compares scale as well as value, so cache sizes read from "2.0" and "2.00"
    // make two objects unequal.
    if (fBusObjCacheSize == null) {
        if (pojo.fBusObjCacheSize != null) return false;
        }
    else
        if (!fBusObjCacheSize.equals(pojo.fBusObjCacheSize)) return false;
    if (fMessageId == null) {
        if (pojo.fMessageId != null) return false;
        }
    else
        if (!fMessageId.equals(pojo.fMessageId)) return false;
    if (fObjectLevelTransactions == null) {
        if (pojo.fObjectLevelTransactions != null) return false;
        }
    else
        if (!fObjectLevelTransactions.equals(pojo.fObjectLevelTransactions)) return false;
    if (fSetMinimalReturns == null) {
        if (pojo.fSetMinimalReturns != null) return false;
        }
    else
        if (!fSetMinimalReturns.equals(pojo.fSetMinimalReturns)) return false;
    if (fSiebelMessage == null) {
        if (pojo.fSiebelMessage != null) return false;
        }
    else
        if (!fSiebelMessage.equals(pojo.fSiebelMessage)) return false;
    if (fStatusObject == null) {
        if (pojo.fStatusObject != null) return false;
        }
    else
        if (!fStatusObject.equals(pojo.fStatusObject)) return false;
    return true;
    }

public Object clone() {
    try {
        // Strings and the BigDecimal are immutable, so sharing them is enough; only the hierarchy
        // is cloned so that the copy does not share it.
        InsertInput copy = (InsertInput) super.clone();
        if (fSiebelMessage != null)
            copy.fSiebelMessage = (SiebelHierarchy) fSiebelMessage.clone();
        return copy;
        }
    catch (CloneNotSupportedException e) {
        // Object.clone throws this only for a class that is not Cloneable, and this class is
        // Cloneable.
        return null;
        }
    }

/*
* Method to convert class/object to property set
*/

public SiebelPropertySet toPropertySet() {
    SiebelPropertySet ps = new SiebelPropertySet();
    ps.setType(CLASS_PROPERTY);
    if (fBusObjCacheSize != null)
        ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize.toString());
    if (fMessageId != null)
        ps.setProperty(FMESSAGEID_PROPERTY, fMessageId);
    if (fObjectLevelTransactions != null)
        ps.setProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY, fObjectLevelTransactions);
    if (fSetMinimalReturns != null)
        ps.setProperty(FSETMINIMALRETURNS_PROPERTY, fSetMinimalReturns);
    // fromPropertySet reads this child back only if its own toPropertySet gives it the type
    // SiebelMessage.
    if (fSiebelMessage != null)
        ps.addChild(fSiebelMessage.toPropertySet());
    if (fStatusObject != null)
        ps.setProperty(FSTATUSOBJECT_PROPERTY, fStatusObject);
    return ps;
    }

/*
* Method to set object fields from a property set
*/

public void fromPropertySet(SiebelPropertySet ps) throws SiebelException{
    // A missing or empty value leaves the cache size null. Any other text must parse as a decimal:
    // for example "250" becomes 250, while "abc" makes the BigDecimal constructor throw
    // NumberFormatException.
    if ((ps.getProperty(FBUSOBJCACHESIZE_PROPERTY) == null) || (ps.getProperty(FBUSOBJCACHESIZE_PROPERTY).equals("")))
        fBusObjCacheSize = null;
    else
        fBusObjCacheSize = new BigDecimal(ps.getProperty(FBUSOBJCACHESIZE_PROPERTY));
    fMessageId = ps.getProperty(FMESSAGEID_PROPERTY);
    fObjectLevelTransactions = ps.getProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY);
    fSetMinimalReturns = ps.getProperty(FSETMINIMALRETURNS_PROPERTY);
    // With several SiebelMessage children the last one wins; with none, the field keeps its
    // earlier value.
    for (int i=0; i < ps.getChildCount(); i++) {
        if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
            fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
    // This is read after the children, but every field is set independently, so the order has no
    // effect.
    fStatusObject = ps.getProperty(FSTATUSOBJECT_PROPERTY);
    }

/**
* JAXB accessor
**/
@XmlElement(name = "BusObjCacheSize", namespace = "")
public BigDecimal getfBusObjCacheSize() {
    // The annotated getters set the XML element names, and the empty namespace leaves each element
    // unqualified.
    return fBusObjCacheSize;
    }
/**
* JAXB mutator
**/
public void setfBusObjCacheSize(BigDecimal arg) {
    fBusObjCacheSize = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "MessageId", namespace = "")
public String getfMessageId() {
    return fMessageId;
    }
/**
* JAXB mutator
**/
public void setfMessageId(String arg) {
    fMessageId = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "ObjectLevelTransactions", namespace = "")
public String getfObjectLevelTransactions() {
    return fObjectLevelTransactions;
    }
/**
* JAXB mutator
**/
public void setfObjectLevelTransactions(String arg) {
    fObjectLevelTransactions = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "SetMinimalReturns", namespace = "")
public String getfSetMinimalReturns() {
    return fSetMinimalReturns;
    }
/**
* JAXB mutator
**/
public void setfSetMinimalReturns(String arg) {
    fSetMinimalReturns = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "SiebelMessage", namespace = "")
public SiebelHierarchy getfSiebelMessage() {
    return fSiebelMessage;
    }
/**
* JAXB mutator
**/
public void setfSiebelMessage(SiebelHierarchy arg) {
    fSiebelMessage = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "StatusObject", namespace = "")
public String getfStatusObject() {
    return fStatusObject;
    }
/**
* JAXB mutator
**/
public void setfStatusObject(String arg) {
    // The reference is stored as given; null clears the field, and toPropertySet then leaves the
    // property out.
    fStatusObject = arg;
    }

}
