/*
 * ExecuteInput holds the thirteen inputs of an execute call and converts them to and from a
 * SiebelPropertySet. toPropertySet writes each non-null field as a named property: eleven strings
 * as they are, and the BigDecimal as text. The SiebelMessage hierarchy goes in as a child set.
 * fromPropertySet reads the same names back, parses the number and rebuilds the hierarchy from the
 * matching child. The @XmlElement getters give the JAXB element names, equals and hashCode compare
 * the same thirteen fields, and clone copies only the message hierarchy deeply.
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

/**
 * A simple class that represent SIEBEL BUSINESS SERVICE EAI PORT EXECUTE INPUT argument data type.
 *
 * hashCode and equals methods are implemented to easy comparisons between instances.
 * clone() method is also implemented to easy copies.
 */
@XmlType(name="ExecuteInput",namespace="com.garbeno.service.jca.eaisiebeladapter")
public class ExecuteInput implements Serializable, Cloneable, SiebelHierarchy
{
    // constructors
    /**
     * Default constructor
     */
    public ExecuteInput()
    {
        super();
    }

    public ExecuteInput(SiebelPropertySet aPropertySet)
        throws SiebelException
    {
        super();
        // aPropertySet must not be null, because fromPropertySet calls its methods directly; any
        // SiebelException or NumberFormatException it raises escapes this constructor.
        this.fromPropertySet(aPropertySet);
    }

    // hashCode
    /**
     * Based on each field class hash code complite current one.
     */
    public int hashCode()
    {
        // The hash starts at 0, the first non-null field is added, and each later non-null field
        // multiplies the sum by 51 and then adds its own hash. Null fields are skipped, not
        // multiplied. For example, BusObjCacheSize hash 5 and MessageId hash 7 give 5, then 5*51+7
        // = 262. Int overflow simply wraps. Equal objects have the same non-null fields with equal
        // values, so they always get the same hash.
        int hc = 0;
        if (this.fBusObjCacheSize != null)
            hc += this.fBusObjCacheSize.hashCode();
        if (this.fDeleteByUserKey != null)
            hc = hc * 51 + this.fDeleteByUserKey.hashCode();
        if (this.fErrorOnNonExistingDelete != null)
            hc = hc * 51 + this.fErrorOnNonExistingDelete.hashCode();
        if (this.fIntObjectName != null)
            hc = hc * 51 + this.fIntObjectName.hashCode();
        if (this.fMessageId != null)
            hc = hc * 51 + this.fMessageId.hashCode();
        if (this.fObjectLevelTransactions != null)
            hc = hc * 51 + this.fObjectLevelTransactions.hashCode();
        if (this.fOutputIntObjectName != null)
            hc = hc * 51 + this.fOutputIntObjectName.hashCode();
        if (this.fPrimaryRowId != null)
            hc = hc * 51 + this.fPrimaryRowId.hashCode();
        if (this.fQueryByUserKey != null)
            hc = hc * 51 + this.fQueryByUserKey.hashCode();
        if (this.fSearchSpec != null)
            hc = hc * 51 + this.fSearchSpec.hashCode();
        if (this.fSetMinimalReturns != null)
            hc = hc * 51 + this.fSetMinimalReturns.hashCode();
        if (this.fSiebelMessage != null)
            hc = hc * 51 + this.fSiebelMessage.hashCode();
        if (this.fStatusObject != null)
            hc = hc * 51 + this.fStatusObject.hashCode();
        return hc;
    }

    // equals
    /**
     * Equals method compare 2 object per each field.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes, not instanceof, means an instance of a subclass is never equal
        // to a plain ExecuteInput, which keeps equals symmetric.
        if (obj.getClass() != this.getClass())
            return false;
        ExecuteInput other = (ExecuteInput)obj;
        // Each field uses the same null-safe test: two nulls match, one null fails, otherwise the
        // field's own equals decides. For BigDecimal that equals also compares scale, so 2.0 and
        // 2.00 are not equal here.
        if (this.fBusObjCacheSize == null)
        {
            if (other.fBusObjCacheSize != null)
                return false;
        }
        else if (!this.fBusObjCacheSize.equals(other.fBusObjCacheSize))
            return false;
        if (this.fDeleteByUserKey == null)
        {
            if (other.fDeleteByUserKey != null)
                return false;
        }
        else if (!this.fDeleteByUserKey.equals(other.fDeleteByUserKey))
            return false;
        if (this.fErrorOnNonExistingDelete == null)
        {
            if (other.fErrorOnNonExistingDelete != null)
                return false;
        }
        else if (!this.fErrorOnNonExistingDelete.equals(other.fErrorOnNonExistingDelete))
            return false;
        if (this.fIntObjectName == null)
        {
            if (other.fIntObjectName != null)
                return false;
        }
        else if (!this.fIntObjectName.equals(other.fIntObjectName))
            return false;
        if (this.fMessageId == null)
        {
            if (other.fMessageId != null)
                return false;
        }
        else if (!this.fMessageId.equals(other.fMessageId))
            return false;
        if (this.fObjectLevelTransactions == null)
        {
            if (other.fObjectLevelTransactions != null)
                return false;
        }
        else if (!this.fObjectLevelTransactions.equals(other.fObjectLevelTransactions))
            return false;
        if (this.fOutputIntObjectName == null)
        {
            if (other.fOutputIntObjectName != null)
                return false;
        }
        else if (!this.fOutputIntObjectName.equals(other.fOutputIntObjectName))
            return false;
        if (this.fPrimaryRowId == null)
        {
            if (other.fPrimaryRowId != null)
                return false;
        }
        else if (!this.fPrimaryRowId.equals(other.fPrimaryRowId))
            return false;
        if (this.fQueryByUserKey == null)
        {
            if (other.fQueryByUserKey != null)
                return false;
        }
        else if (!this.fQueryByUserKey.equals(other.fQueryByUserKey))
            return false;
        if (this.fSearchSpec == null)
        {
            if (other.fSearchSpec != null)
                return false;
        }
        else if (!this.fSearchSpec.equals(other.fSearchSpec))
            return false;
        if (this.fSetMinimalReturns == null)
        {
            if (other.fSetMinimalReturns != null)
                return false;
        }
        else if (!this.fSetMinimalReturns.equals(other.fSetMinimalReturns))
            return false;
        if (this.fSiebelMessage == null)
        {
            if (other.fSiebelMessage != null)
                return false;
        }
        else if (!this.fSiebelMessage.equals(other.fSiebelMessage))
            return false;
        if (this.fStatusObject == null)
        {
            if (other.fStatusObject != null)
                return false;
        }
        else if (!this.fStatusObject.equals(other.fStatusObject))
            return false;
        return true;
    }

    // clone
    /**
     * Shallow copy via Object.clone(), with the SiebelMessage hierarchy cloned as well.
     */
    public Object clone()
    {
        try
        {
            // super.clone copies every reference as is; sharing the Strings and the BigDecimal is
            // harmless because they are immutable.
            ExecuteInput other = (ExecuteInput)super.clone();
            // The message hierarchy is the one field replaced by its own clone, so the copy and
            // the original do not share that object.
            if (this.fSiebelMessage != null)
                other.fSiebelMessage = (SiebelHierarchy)this.fSiebelMessage.clone();
            return other;
        }
        catch (CloneNotSupportedException cnsex)
        {
            // Should never happend, because current class support cloning
            return null;
        }
    }

    // setPropertySet/getPropertySet
    /**
     * Converting ExecuteInput object to PropetySet object.
     */
    @Override
    public SiebelPropertySet toPropertySet()
    {
        SiebelPropertySet aPropertySet = new SiebelPropertySet();
        // The set's type is the class name "ExecuteInput", and the properties are added to it one
        // by one.
        aPropertySet.setType(CLASS_PROPERTY);
        if (this.fBusObjCacheSize != null)
            aPropertySet.setProperty(FBUSOBJCACHESIZE_PROPERTY, this.fBusObjCacheSize.toString());
        if (this.fDeleteByUserKey != null)
            aPropertySet.setProperty(FDELETEBYUSERKEY_PROPERTY, this.fDeleteByUserKey);
        if (this.fErrorOnNonExistingDelete != null)
            aPropertySet.setProperty(FERRORONNONEXISTINGDELETE_PROPERTY, this.fErrorOnNonExistingDelete);
        if (this.fIntObjectName != null)
            aPropertySet.setProperty(FINTOBJECTNAME_PROPERTY, this.fIntObjectName);
        if (this.fMessageId != null)
            aPropertySet.setProperty(FMESSAGEID_PROPERTY, this.fMessageId);
        if (this.fObjectLevelTransactions != null)
            aPropertySet.setProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY, this.fObjectLevelTransactions);
        if (this.fOutputIntObjectName != null)
            aPropertySet.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, this.fOutputIntObjectName);
        if (this.fPrimaryRowId != null)
            aPropertySet.setProperty(FPRIMARYROWID_PROPERTY, this.fPrimaryRowId);
        if (this.fQueryByUserKey != null)
            aPropertySet.setProperty(FQUERYBYUSERKEY_PROPERTY, this.fQueryByUserKey);
        if (this.fSearchSpec != null)
            aPropertySet.setProperty(FSEARCHSPEC_PROPERTY, this.fSearchSpec);
        if (this.fSetMinimalReturns != null)
            aPropertySet.setProperty(FSETMINIMALRETURNS_PROPERTY, this.fSetMinimalReturns);
        if (this.fSiebelMessage != null)
            aPropertySet.addChild(this.fSiebelMessage.toPropertySet());
        if (this.fStatusObject != null)
            aPropertySet.setProperty(FSTATUSOBJECT_PROPERTY, this.fStatusObject);
        return aPropertySet;
    }

    /**
     * Converting PropetySet to ExecuteInput object.
     */
    public void fromPropertySet(SiebelPropertySet aPropertySet)
        throws SiebelException
    {
        // A missing or empty BusObjCacheSize property gives null. Any other text is parsed, so
        // "250" gives 250, and text such as "abc" throws NumberFormatException, leaving the fields
        // after it unchanged.
        if ((aPropertySet.getProperty(FBUSOBJCACHESIZE_PROPERTY) != null) && (!aPropertySet.getProperty(FBUSOBJCACHESIZE_PROPERTY).equals("")))
            this.fBusObjCacheSize = new BigDecimal(aPropertySet.getProperty(FBUSOBJCACHESIZE_PROPERTY));
        else
            this.fBusObjCacheSize = null;
        // The string fields are stored exactly as getProperty returns them, with no empty-string
        // check, so an empty value stays empty rather than becoming null.
        this.fDeleteByUserKey = aPropertySet.getProperty(FDELETEBYUSERKEY_PROPERTY);
        this.fErrorOnNonExistingDelete = aPropertySet.getProperty(FERRORONNONEXISTINGDELETE_PROPERTY);
        this.fIntObjectName = aPropertySet.getProperty(FINTOBJECTNAME_PROPERTY);
        this.fMessageId = aPropertySet.getProperty(FMESSAGEID_PROPERTY);
        this.fObjectLevelTransactions = aPropertySet.getProperty(FOBJECTLEVELTRANSACTIONS_PROPERTY);
        this.fOutputIntObjectName = aPropertySet.getProperty(FOUTPUTINTOBJECTNAME_PROPERTY);
        this.fPrimaryRowId = aPropertySet.getProperty(FPRIMARYROWID_PROPERTY);
        this.fQueryByUserKey = aPropertySet.getProperty(FQUERYBYUSERKEY_PROPERTY);
        this.fSearchSpec = aPropertySet.getProperty(FSEARCHSPEC_PROPERTY);
        this.fSetMinimalReturns = aPropertySet.getProperty(FSETMINIMALRETURNS_PROPERTY);
        // Every child is scanned and each one typed "SiebelMessage" replaces the last, so with
        // several matches the final one wins. With no match, fSiebelMessage keeps its previous
        // value and is not reset to null, which matters when an existing instance is refilled.
        for (int I1=0; I1<aPropertySet.getChildCount();I1++)
            if (aPropertySet.getChild(I1).getType().equals(FSIEBELMESSAGE_PROPERTY))
                this.fSiebelMessage = new SiebelHierarchyImpl(aPropertySet.getChild(I1));
        // StatusObject is read after the child scan, but it does not depend on it, so the order of
        // these reads can change freely.
        this.fStatusObject = aPropertySet.getProperty(FSTATUSOBJECT_PROPERTY);
    }

    // Constants
    /**
     * Siebel repository and version
     */
    public final static String SIEBEL_REPOSITORY = "null";
    /**
     * Both constants hold the four-letter text "null", not a null reference.
     */
    public final static String SIEBEL_VERSION = "null";
    /**
     * Class name property constant
     */
    public final static String CLASS_PROPERTY = "ExecuteInput";
    public static final boolean USING_LIST = true;
    public static final boolean PS_TYPE_REQUIRED = false;
    /**
     * Property names for property set fields
     */
    protected final static String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
    /**
     * Each constant is used both when writing in toPropertySet and when reading in
     * fromPropertySet, so changing a value changes both directions together and keeps the round
     * trip consistent.
     */
    protected final static String FDELETEBYUSERKEY_PROPERTY = "DeleteByUserKey";
    protected final static String FERRORONNONEXISTINGDELETE_PROPERTY = "ErrorOnNonExistingDelete";
    protected final static String FINTOBJECTNAME_PROPERTY = "IntObjectName";
    protected final static String FMESSAGEID_PROPERTY = "MessageId";
    protected final static String FOBJECTLEVELTRANSACTIONS_PROPERTY = "ObjectLevelTransactions";
    protected final static String FOUTPUTINTOBJECTNAME_PROPERTY = "OutputIntObjectName";
    protected final static String FPRIMARYROWID_PROPERTY = "PrimaryRowId";
    protected final static String FQUERYBYUSERKEY_PROPERTY = "QueryByUserKey";
    protected final static String FSEARCHSPEC_PROPERTY = "SearchSpec";
    protected final static String FSETMINIMALRETURNS_PROPERTY = "SetMinimalReturns";
    /**
     * Unlike the other names, this one is matched against a child set's type, not used as a
     * property name.
     */
    protected final static String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
    protected final static String FSTATUSOBJECT_PROPERTY = "StatusObject";

    // Fields
    /**
     * BusObjCacheSize
     */
    protected BigDecimal fBusObjCacheSize = null;
    /**
     * DeleteByUserKey
     */
    protected String fDeleteByUserKey = null;
    /**
     * ErrorOnNonExistingDelete
     */
    protected String fErrorOnNonExistingDelete = null;
    /**
     * IntObjectName
     */
    protected String fIntObjectName = null;
    /**
     * MessageId
     */
    protected String fMessageId = null;
    /**
     * ObjectLevelTransactions
     */
    protected String fObjectLevelTransactions = null;
    /**
     * OutputIntObjectName
     */
    protected String fOutputIntObjectName = null;
    /**
     * PrimaryRowId
     */
    protected String fPrimaryRowId = null;
    /**
     * QueryByUserKey
     */
    protected String fQueryByUserKey = null;
    /**
     * SearchSpec
     */
    protected String fSearchSpec = null;
    /**
     * SetMinimalReturns
     */
    protected String fSetMinimalReturns = null;
    /**
     * SiebelMessage
     */
    protected SiebelHierarchy fSiebelMessage = null;
    /**
     * StatusObject
     */
    protected String fStatusObject = null;

    // Getters/setters
    /**
     * Getter/Setter methods per each field
     * BusObjCacheSize
     */
    @XmlElement(name="BusObjCacheSize",namespace="")
    public BigDecimal getfBusObjCacheSize()
    {
        // JAXB takes the element name from the annotation on this getter, so the XML name is
        // "BusObjCacheSize" rather than a name derived from the getter's own name.
        return this.fBusObjCacheSize;
    }

    public void setfBusObjCacheSize(BigDecimal aBusObjCacheSize)
    {
        // Any value, including null, is stored without checks. Null makes toPropertySet leave the
        // property out and makes hashCode and equals treat the field as absent.
        this.fBusObjCacheSize = aBusObjCacheSize;
    }

    /**
     * DeleteByUserKey
     */
    @XmlElement(name="DeleteByUserKey",namespace="")
    public String getfDeleteByUserKey()
    {
        return this.fDeleteByUserKey;
    }

    public void setfDeleteByUserKey(String aDeleteByUserKey)
    {
        // Stored as given. An empty string is kept and written out as an empty property, unlike
        // null, which is omitted.
        this.fDeleteByUserKey = aDeleteByUserKey;
    }

    /**
     * ErrorOnNonExistingDelete
     */
    @XmlElement(name="ErrorOnNonExistingDelete",namespace="")
    public String getfErrorOnNonExistingDelete()
    {
        return this.fErrorOnNonExistingDelete;
    }

    public void setfErrorOnNonExistingDelete(String aErrorOnNonExistingDelete)
    {
        this.fErrorOnNonExistingDelete = aErrorOnNonExistingDelete;
    }

    /**
     * IntObjectName
     */
    @XmlElement(name="IntObjectName",namespace="")
    public String getfIntObjectName()
    {
        return this.fIntObjectName;
    }

    public void setfIntObjectName(String aIntObjectName)
    {
        // Stored as given and written out unchanged under "IntObjectName" by toPropertySet.
        this.fIntObjectName = aIntObjectName;
    }

    /**
     * MessageId
     */
    @XmlElement(name="MessageId",namespace="")
    public String getfMessageId()
    {
        return this.fMessageId;
    }

    public void setfMessageId(String aMessageId)
    {
        this.fMessageId = aMessageId;
    }

    /**
     * ObjectLevelTransactions
     */
    @XmlElement(name="ObjectLevelTransactions",namespace="")
    public String getfObjectLevelTransactions()
    {
        return this.fObjectLevelTransactions;
    }

    public void setfObjectLevelTransactions(String aObjectLevelTransactions)
    {
        this.fObjectLevelTransactions = aObjectLevelTransactions;
    }

    /**
     * OutputIntObjectName
     */
    @XmlElement(name="OutputIntObjectName",namespace="")
    public String getfOutputIntObjectName()
    {
        return this.fOutputIntObjectName;
    }

    public void setfOutputIntObjectName(String aOutputIntObjectName)
    {
        this.fOutputIntObjectName = aOutputIntObjectName;
    }

    /**
     * PrimaryRowId
     */
    @XmlElement(name="PrimaryRowId",namespace="")
    public String getfPrimaryRowId()
    {
        return this.fPrimaryRowId;
    }

    public void setfPrimaryRowId(String aPrimaryRowId)
    {
        // Stored as given and written out unchanged under "PrimaryRowId".
        this.fPrimaryRowId = aPrimaryRowId;
    }

    /**
     * QueryByUserKey
     */
    @XmlElement(name="QueryByUserKey",namespace="")
    public String getfQueryByUserKey()
    {
        return this.fQueryByUserKey;
    }

    public void setfQueryByUserKey(String aQueryByUserKey)
    {
        this.fQueryByUserKey = aQueryByUserKey;
    }

    /**
     * SearchSpec
     */
    @XmlElement(name="SearchSpec",namespace="")
    public String getfSearchSpec()
    {
        return this.fSearchSpec;
    }

    public void setfSearchSpec(String aSearchSpec)
    {
        // Stored as given and written out unchanged under "SearchSpec".
        this.fSearchSpec = aSearchSpec;
    }

    /**
     * SetMinimalReturns
     */
    @XmlElement(name="SetMinimalReturns",namespace="")
    public String getfSetMinimalReturns()
    {
        return this.fSetMinimalReturns;
    }

    public void setfSetMinimalReturns(String aSetMinimalReturns)
    {
        this.fSetMinimalReturns = aSetMinimalReturns;
    }

    /**
     * SiebelMessage
     */
    @XmlElement(name="SiebelMessage",namespace="")
    public SiebelHierarchy getfSiebelMessage()
    {
        // The stored hierarchy is returned itself, so a caller's changes to it reach this object's
        // later toPropertySet output.
        return this.fSiebelMessage;
    }

    public void setfSiebelMessage(SiebelHierarchy aSiebelMessage)
    {
        // The reference is kept, not copied. Only clone makes a separate copy of the hierarchy,
        // and a null here leaves out the child set in toPropertySet.
        this.fSiebelMessage = aSiebelMessage;
    }

    /**
     * StatusObject
     */
    @XmlElement(name="StatusObject",namespace="")
    public String getfStatusObject()
    {
        return this.fStatusObject;
    }

    public void setfStatusObject(String aStatusObject)
    {
        // Stored as given. Null leaves out "StatusObject" in toPropertySet and counts as absent in
        // equals and hashCode.
        this.fStatusObject = aStatusObject;
    }

}
