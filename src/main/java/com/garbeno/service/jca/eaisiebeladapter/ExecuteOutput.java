/*
 * Holds seven optional strings and an optional nested message hierarchy, and converts them to and
 * from a SiebelPropertySet, while JAXB maps the same fields to XML through the annotated getters.
 * toPropertySet writes each non-null string as a named property and the hierarchy as a child set.
 * fromPropertySet reads the properties back and picks up the child whose type is SiebelMessage.
 * equals, hashCode and clone all walk the same eight fields, so a new field has to be added to
 * each of them and to both conversion methods.
 */
package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/****
* ExecuteOutput type
****/
@XmlType(name = "ExecuteOutput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class ExecuteOutput implements Serializable, Cloneable, SiebelHierarchy {

/*
* ExecuteOutput repository, version and flags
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
protected String fErrorCode = null;
protected String fErrorContextIntComp = null;
protected String fErrorContextSearchSpec = null;
protected String fErrorSymbol = null;
protected String fOMErrorCode = null;
protected String fOMErrorSymbol = null;
protected String fPrimaryRowId = null;
/**
 * The only non-string field: clone copies it deeply, and the conversions carry it as a child set
 * rather than as a property.
 */
protected SiebelHierarchy fSiebelMessage = null;

/*
* Property names
*/
public static final String CLASS_PROPERTY                  = "ExecuteOutput";
/**
 * These keys are shared by toPropertySet and fromPropertySet, so renaming one changes the name in
 * both directions at once.
 */
protected static final String FERRORCODE_PROPERTY          = "ErrorCode";
protected static final String FERRORCONTEXTINTCOMP_PROPERTY= "ErrorContextIntComp";
protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY= "ErrorContextSearchSpec";
protected static final String FERRORSYMBOL_PROPERTY        = "ErrorSymbol";
protected static final String FOMERRORCODE_PROPERTY        = "OMErrorCode";
protected static final String FOMERRORSYMBOL_PROPERTY      = "OMErrorSymbol";
protected static final String FPRIMARYROWID_PROPERTY       = "PrimaryRowId";
/**
 * When reading back, this is matched against a child's type, not used as a property key.
 */
protected static final String FSIEBELMESSAGE_PROPERTY      = "SiebelMessage";

/*
* Constructors
*/
public ExecuteOutput() {
    }


/**
 * Fields start null and fromPropertySet then fills them; a SiebelException it throws fails the
 * construction.
 */
public ExecuteOutput(SiebelPropertySet ps) throws SiebelException {
    fromPropertySet(ps);
    }

/*
* Special methods
*/

public int hashCode() {
    // Null fields are skipped rather than folded in as zero. With only ErrorCode "A" the hash is
    // 65, and adding ErrorSymbol "B" gives 51*65+66 = 3381. Objects that are equal under equals
    // have the same null fields, so they get the same hash.
    int c = 0;
    if (fErrorCode != null) c += fErrorCode.hashCode();
    if (fErrorContextIntComp != null) c = (51 * c) + fErrorContextIntComp.hashCode();
    if (fErrorContextSearchSpec != null) c = (51 * c) + fErrorContextSearchSpec.hashCode();
    if (fErrorSymbol != null) c = (51 * c) + fErrorSymbol.hashCode();
    if (fOMErrorCode != null) c = (51 * c) + fOMErrorCode.hashCode();
    if (fOMErrorSymbol != null) c = (51 * c) + fOMErrorSymbol.hashCode();
    if (fPrimaryRowId != null) c = (51 * c) + fPrimaryRowId.hashCode();
    if (fSiebelMessage != null) c = (51 * c) + fSiebelMessage.hashCode();
    return c;
    }

public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // The class must match exactly, so a subclass instance never equals an ExecuteOutput, even
    // with identical fields.
    if (o.getClass() != this.getClass()) return false;
    ExecuteOutput pojo = (ExecuteOutput) o;
    // Each pair of fields must be both null or equal by equals; the hierarchy is compared through
    // its own equals.
    if (fErrorCode == null) {
        if (pojo.fErrorCode != null) return false;
        }
    else
        if (!fErrorCode.equals(pojo.fErrorCode)) return false;
    if (fErrorContextIntComp == null) {
        if (pojo.fErrorContextIntComp != null) return false;
        }
    else
        if (!fErrorContextIntComp.equals(pojo.fErrorContextIntComp)) return false;
    if (fErrorContextSearchSpec == null) {
        if (pojo.fErrorContextSearchSpec != null) return false;
        }
    else
        if (!fErrorContextSearchSpec.equals(pojo.fErrorContextSearchSpec)) return false;
    if (fErrorSymbol == null) {
        if (pojo.fErrorSymbol != null) return false;
        }
    else
        if (!fErrorSymbol.equals(pojo.fErrorSymbol)) return false;
    if (fOMErrorCode == null) {
        if (pojo.fOMErrorCode != null) return false;
        }
    else
        if (!fOMErrorCode.equals(pojo.fOMErrorCode)) return false;
    if (fOMErrorSymbol == null) {
        if (pojo.fOMErrorSymbol != null) return false;
        }
    else
        if (!fOMErrorSymbol.equals(pojo.fOMErrorSymbol)) return false;
    if (fPrimaryRowId == null) {
        if (pojo.fPrimaryRowId != null) return false;
        }
    else
        if (!fPrimaryRowId.equals(pojo.fPrimaryRowId)) return false;
    if (fSiebelMessage == null) {
        if (pojo.fSiebelMessage != null) return false;
        }
    else
        if (!fSiebelMessage.equals(pojo.fSiebelMessage)) return false;
    return true;
    }

public Object clone() {
    try {
        // super.clone copies every field by reference, which is enough for the immutable strings.
        // The hierarchy is then replaced with its own clone so that the copy does not share it.
        ExecuteOutput copy = (ExecuteOutput) super.clone();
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
    // The type tag written is always ExecuteOutput, and fromPropertySet does not check it.
    ps.setType(CLASS_PROPERTY);
    // Null fields are left out rather than written as empty values; on reading back they take
    // whatever getProperty returns for an absent key.
    if (fErrorCode != null)
        ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);
    if (fErrorContextIntComp != null)
        ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
    if (fErrorContextSearchSpec != null)
        ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
    if (fErrorSymbol != null)
        ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
    if (fOMErrorCode != null)
        ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
    if (fOMErrorSymbol != null)
        ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
    if (fPrimaryRowId != null)
        ps.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
    // The child's type comes from the hierarchy's own toPropertySet, and fromPropertySet reads it
    // back only if that type is SiebelMessage.
    if (fSiebelMessage != null)
        ps.addChild(fSiebelMessage.toPropertySet());
    return ps;
    }

/*
* Method to set object fields from a property set
*/

public void fromPropertySet(SiebelPropertySet ps) throws SiebelException{
    // Each string is overwritten with whatever getProperty yields, so an absent key also replaces
    // any earlier value held by this object.
    fErrorCode = ps.getProperty(FERRORCODE_PROPERTY);
    fErrorContextIntComp = ps.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
    fErrorContextSearchSpec = ps.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
    fErrorSymbol = ps.getProperty(FERRORSYMBOL_PROPERTY);
    fOMErrorCode = ps.getProperty(FOMERRORCODE_PROPERTY);
    fOMErrorSymbol = ps.getProperty(FOMERRORSYMBOL_PROPERTY);
    fPrimaryRowId = ps.getProperty(FPRIMARYROWID_PROPERTY);
    // Every child typed SiebelMessage is wrapped in turn, so when there are several, the last one
    // wins. With none, fSiebelMessage keeps its previous value, which is null for a newly
    // constructed object.
    for (int i=0; i < ps.getChildCount(); i++) {
        if (ps.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY)) {
            fSiebelMessage = new SiebelHierarchyImpl(ps.getChild(i));
            }
        }
    }

/**
* JAXB accessor
**/
@XmlElement(name = "ErrorCode", namespace = "")
public String getfErrorCode() {
    // The annotated getters set the XML element names, and the empty namespace leaves each element
    // unqualified.
    return fErrorCode;
    }
/**
* JAXB mutator
**/
public void setfErrorCode(String arg) {
    fErrorCode = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "ErrorContextIntComp", namespace = "")
public String getfErrorContextIntComp() {
    return fErrorContextIntComp;
    }
/**
* JAXB mutator
**/
public void setfErrorContextIntComp(String arg) {
    fErrorContextIntComp = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "ErrorContextSearchSpec", namespace = "")
public String getfErrorContextSearchSpec() {
    return fErrorContextSearchSpec;
    }
/**
* JAXB mutator
**/
public void setfErrorContextSearchSpec(String arg) {
    fErrorContextSearchSpec = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "ErrorSymbol", namespace = "")
public String getfErrorSymbol() {
    return fErrorSymbol;
    }
/**
* JAXB mutator
**/
public void setfErrorSymbol(String arg) {
    fErrorSymbol = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "OMErrorCode", namespace = "")
public String getfOMErrorCode() {
    return fOMErrorCode;
    }
/**
* JAXB mutator
**/
public void setfOMErrorCode(String arg) {
    fOMErrorCode = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "OMErrorSymbol", namespace = "")
public String getfOMErrorSymbol() {
    return fOMErrorSymbol;
    }
/**
* JAXB mutator
**/
public void setfOMErrorSymbol(String arg) {
    fOMErrorSymbol = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "PrimaryRowId", namespace = "")
public String getfPrimaryRowId() {
    return fPrimaryRowId;
    }
/**
* JAXB mutator
**/
public void setfPrimaryRowId(String arg) {
    fPrimaryRowId = arg;
    }

/**
* JAXB accessor
**/
@XmlElement(name = "SiebelMessage", namespace = "")
public SiebelHierarchy getfSiebelMessage() {
    // This returns the held hierarchy itself, so changes made through it are seen by this object
    // and by the next toPropertySet.
    return fSiebelMessage;
    }
/**
* JAXB mutator
**/
public void setfSiebelMessage(SiebelHierarchy arg) {
    fSiebelMessage = arg;
    }

}
