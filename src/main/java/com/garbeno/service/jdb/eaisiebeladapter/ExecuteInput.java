package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * Carries the execute arguments as optional strings plus one nested message hierarchy, and
 * converts them to and from a SiebelPropertySet of type "ExecuteInput". A null field means the
 * argument is absent: it is left out of the property set and skipped by hashCode.
 */
public class ExecuteInput implements Serializable, Cloneable, SiebelHierarchy
{
    // Constants
    /** use SiebelHierarchy */
    public static final boolean USING_LIST = true;
    /** property set type */
    public static final String CLASS_PROPERTY = "ExecuteInput";
    /** property set type version*/
    public static final String SIEBEL_VERSION = "";
    /** property set type repository*/
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    /** property set type required*/
    public static final boolean PS_TYPE_REQUIRED = false;
    
    /** property set property name */
    protected static final String FBUSOBJCACHESIZE_PROPERTY    = "BusObjCacheSize";
    /** property set property name */
    protected static final String FDELETEBYUSERKEY_PROPERTY    = "DeleteByUserKey";
    /** property set property name */
    protected static final String FERRORONNONEXISTINGDELETE_PROPERTY    = "ErrorOnNonExistingDelete";
    /** property set property name */
    protected static final String FINTOBJECTNAME_PROPERTY    = "IntObjectName";
    /** property set property name */
    protected static final String FMESSAGEID_PROPERTY    = "MessageId";
    /** property set property name */
    protected static final String FOUTPUTINTOBJECTNAME_PROPERTY    = "OutputIntObjectName";
    /** property set property name */
    protected static final String FPRIMARYROWID_PROPERTY    = "PrimaryRowId";
    /** property set property name */
    protected static final String FQUERYBYUSERKEY_PROPERTY    = "QueryByUserKey";
    /** property set property name */
    protected static final String FSEARCHSPEC_PROPERTY    = "SearchSpec";
    /** property set property name */
    protected static final String FSIEBELMESSAGE_PROPERTY    = "SiebelMessage";
    /** property set property name */
    protected static final String FSTATUSOBJECT_PROPERTY    = "StatusObject";
    
    // Protected variables
    /** The BusObjCacheSize element */
    protected String fBusObjCacheSize    = null;
    /** The DeleteByUserKey element */
    protected String fDeleteByUserKey    = null;
    /** The ErrorOnNonExistingDelete element */
    protected String fErrorOnNonExistingDelete    = null;
    /** The IntObjectName element */
    protected String fIntObjectName    = null;
    /** The MessageId element */
    protected String fMessageId    = null;
    /** The OutputIntObjectName element */
    protected String fOutputIntObjectName    = null;
    /** The PrimaryRowId element */
    protected String fPrimaryRowId    = null;
    /** The QueryByUserKey element */
    protected String fQueryByUserKey    = null;
    /** The SearchSpec element */
    protected String fSearchSpec    = null;
    /** The SiebelMessage element */
    protected SiebelHierarchy fSiebelMessage    = null;
    /** The StatusObject element */
    protected String fStatusObject    = null;
    
    /** Constructor */
    public ExecuteInput()
    {
        super();
    }
    
    /** Constructor
     * @param ps SiebelPropertySet 
     */
    public ExecuteInput(SiebelPropertySet ps) throws SiebelException
    {
        super();
        // Every field is read from ps, so a null ps fails on the first lookup with a
        // NullPointerException.
        fromPropertySet(ps);
    }
 
    // Methods
    /** return the object hashcode
     * @return int hashcodes
     */
    public int hashCode()
    {
        // Null fields add nothing and skip the multiply, so instances that differ only in which
        // field holds a value can share a hash; equals still tells them apart. Example:
        // BusObjCacheSize "a" (hash 97) then DeleteByUserKey "b" (hash 98) gives 97*51+98 = 5045.
        // Large sums wrap silently in int arithmetic. Every field is mutable, so changing one
        // after the object is placed in a hash-based collection changes its hash.
        int result = 0;
    
        if ( fBusObjCacheSize != null)
        {
            result += fBusObjCacheSize.hashCode();
        }
        if ( fDeleteByUserKey != null)
        {
            result = result*51 + fDeleteByUserKey.hashCode();
        }
        if ( fErrorOnNonExistingDelete != null)
        {
            result = result*51 + fErrorOnNonExistingDelete.hashCode();
        }
        if ( fIntObjectName != null)
        {
            result = result*51 + fIntObjectName.hashCode();
        }
        if ( fMessageId != null)
        {
            result = result*51 + fMessageId.hashCode();
        }
        if ( fOutputIntObjectName != null)
        {
            result = result*51 + fOutputIntObjectName.hashCode();
        }
        if ( fPrimaryRowId != null)
        {
            result = result*51 + fPrimaryRowId.hashCode();
        }
        if ( fQueryByUserKey != null)
        {
            result = result*51 + fQueryByUserKey.hashCode();
        }
        if ( fSearchSpec != null)
        {
            result = result*51 + fSearchSpec.hashCode();
        }
        if ( fSiebelMessage != null)
        {
            // Equal instances hash alike only if the hierarchy's own hashCode agrees with its
            // equals.
            result = result*51 + fSiebelMessage.hashCode();
        }
        if ( fStatusObject != null)
        {
            result = result*51 + fStatusObject.hashCode();
        }
        
        return result;
    }
    
    
    /** Returns a boolean value indicating whether the passed in object is equal to this. 
     * @param obj the object to compare with
     * @return boolean
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        
        if (obj == null)
        {
            return false;
        }
        
        // Compares exact classes, so a subclass instance is never equal to an ExecuteInput even
        // with the same values. This keeps equals symmetric.
        if (obj.getClass() != getClass())
        {
            return false;
        }

        ExecuteInput val = (ExecuteInput)obj;

        // Each field matches when both sides are null or both hold equal values. The first
        // mismatch returns false.
        if (fBusObjCacheSize == null)
        {
            if (val.fBusObjCacheSize != null)
            {
                return false;
            }
        }
        else
        {
            if (!fBusObjCacheSize.equals(val.fBusObjCacheSize))
            {
                return false;
            }
        }

        if (fDeleteByUserKey == null)
        {
            if (val.fDeleteByUserKey != null)
            {
                return false;
            }
        }
        else
        {
            if (!fDeleteByUserKey.equals(val.fDeleteByUserKey))
            {
                return false;
            }
        }

        if (fErrorOnNonExistingDelete == null)
        {
            if (val.fErrorOnNonExistingDelete != null)
            {
                return false;
            }
        }
        else
        {
            if (!fErrorOnNonExistingDelete.equals(val.fErrorOnNonExistingDelete))
            {
                return false;
            }
        }

        if (fIntObjectName == null)
        {
            if (val.fIntObjectName != null)
            {
                return false;
            }
        }
        else
        {
            if (!fIntObjectName.equals(val.fIntObjectName))
            {
                return false;
            }
        }

        if (fMessageId == null)
        {
            if (val.fMessageId != null)
            {
                return false;
            }
        }
        else
        {
            if (!fMessageId.equals(val.fMessageId))
            {
                return false;
            }
        }

        if (fOutputIntObjectName == null)
        {
            if (val.fOutputIntObjectName != null)
            {
                return false;
            }
        }
        else
        {
            if (!fOutputIntObjectName.equals(val.fOutputIntObjectName))
            {
                return false;
            }
        }

        if (fPrimaryRowId == null)
        {
            if (val.fPrimaryRowId != null)
            {
                return false;
            }
        }
        else
        {
            if (!fPrimaryRowId.equals(val.fPrimaryRowId))
            {
                return false;
            }
        }

        if (fQueryByUserKey == null)
        {
            if (val.fQueryByUserKey != null)
            {
                return false;
            }
        }
        else
        {
            if (!fQueryByUserKey.equals(val.fQueryByUserKey))
            {
                return false;
            }
        }

        if (fSearchSpec == null)
        {
            if (val.fSearchSpec != null)
            {
                return false;
            }
        }
        else
        {
            if (!fSearchSpec.equals(val.fSearchSpec))
            {
                return false;
            }
        }

        if (fSiebelMessage == null)
        {
            if (val.fSiebelMessage != null)
            {
                return false;
            }
        }
        else
        {
            // Equality of the message is only as deep as the hierarchy's own equals.
            if (!fSiebelMessage.equals(val.fSiebelMessage))
            {
                return false;
            }
        }

        if (fStatusObject == null)
        {
            if (val.fStatusObject != null)
            {
                return false;
            }
        }
        else
        {
            if (!fStatusObject.equals(val.fStatusObject))
            {
                return false;
            }
        }
        
        
        return true;
    }
    
    /** Returns a clone of ExecuteInput
     * @return Object
     */
    public Object clone()
    {
        Object result = null;
        
        try
        {
            // super.clone copies every field by reference. Sharing the immutable strings is fine,
            // but the mutable hierarchy gets its own copy next, so editing one instance's message
            // does not reach the other.
            result = super.clone();
            if (fSiebelMessage != null)
            {
                ((ExecuteInput)result).fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();
            }
        }
        catch(CloneNotSupportedException cnse)
        {
            // On failure the caller gets null instead of an exception.
            result = null;
        }
        return result;
    }
    
    /** Returns the contents of the object in a SiebelPropertySet.  
     *  @return SiebelPropertySet object
     */
    public SiebelPropertySet toPropertySet()
    {
        SiebelPropertySet result = new SiebelPropertySet();
        // Null fields are left out entirely rather than written as empty values.
        result.setType(CLASS_PROPERTY);
        
        
        if (fBusObjCacheSize != null)
        {
            result.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize);
        }
        if (fDeleteByUserKey != null)
        {
            result.setProperty(FDELETEBYUSERKEY_PROPERTY, fDeleteByUserKey);
        }
        if (fErrorOnNonExistingDelete != null)
        {
            result.setProperty(FERRORONNONEXISTINGDELETE_PROPERTY, fErrorOnNonExistingDelete);
        }
        if (fIntObjectName != null)
        {
            result.setProperty(FINTOBJECTNAME_PROPERTY, fIntObjectName);
        }
        if (fMessageId != null)
        {
            result.setProperty(FMESSAGEID_PROPERTY, fMessageId);
        }
        if (fOutputIntObjectName != null)
        {
            result.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, fOutputIntObjectName);
        }
        if (fPrimaryRowId != null)
        {
            result.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
        }
        if (fQueryByUserKey != null)
        {
            result.setProperty(FQUERYBYUSERKEY_PROPERTY, fQueryByUserKey);
        }
        if (fSearchSpec != null)
        {
            result.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);
        }
        if (fSiebelMessage != null)
        {
            // The child's type comes from the hierarchy itself. fromPropertySet only picks up
            // children typed "SiebelMessage", so a round trip keeps the message only when it has
            // that type.
            result.addChild(fSiebelMessage.toPropertySet());
        }
        if (fStatusObject != null)
        {
            result.setProperty(FSTATUSOBJECT_PROPERTY, fStatusObject);
        }
        
        return result;
    }

    /** Populates the instance of the object from a given SiebelPropertySet
     *  @param propSet input property set from which the values are set
     *  @throws SiebelException if an error occurs while assigning a value to a member of the object
     */
    public void fromPropertySet(SiebelPropertySet propSet) throws SiebelException
    {

        // Every string field is overwritten with whatever getProperty returns, so reading into an
        // existing instance keeps none of its earlier strings.
        fBusObjCacheSize = propSet.getProperty(FBUSOBJCACHESIZE_PROPERTY);
        fDeleteByUserKey = propSet.getProperty(FDELETEBYUSERKEY_PROPERTY);
        fErrorOnNonExistingDelete = propSet.getProperty(FERRORONNONEXISTINGDELETE_PROPERTY);
        fIntObjectName = propSet.getProperty(FINTOBJECTNAME_PROPERTY);
        fMessageId = propSet.getProperty(FMESSAGEID_PROPERTY);
        fOutputIntObjectName = propSet.getProperty(FOUTPUTINTOBJECTNAME_PROPERTY);
        fPrimaryRowId = propSet.getProperty(FPRIMARYROWID_PROPERTY);
        fQueryByUserKey = propSet.getProperty(FQUERYBYUSERKEY_PROPERTY);
        fSearchSpec = propSet.getProperty(FSEARCHSPEC_PROPERTY);
        // Unlike the strings, the message is replaced only when a matching child exists. With
        // none, an earlier message stays in place. If several children match, the last one wins.
        // The type match is case-sensitive.
        int numChildren = propSet.getChildCount();
        for (int i = 0 ; i < numChildren; i++)
        {
            if (propSet.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
            {
                fSiebelMessage = new SiebelHierarchyImpl(propSet.getChild(i));
            }
        }
        fStatusObject = propSet.getProperty(FSTATUSOBJECT_PROPERTY);
    }

  
    /** getfBusObjCacheSize
     * return String The BusObjCacheSize
     */
    public String getfBusObjCacheSize()
    {
        return fBusObjCacheSize;
    }

    /** setfBusObjCacheSize
     * @param newVal The BusObjCacheSize to set
     */
    public void setfBusObjCacheSize(String newVal)
    {
        fBusObjCacheSize = newVal;
    }


    /** getfDeleteByUserKey
     * return String The DeleteByUserKey
     */
    public String getfDeleteByUserKey()
    {
        return fDeleteByUserKey;
    }

    /** setfDeleteByUserKey
     * @param newVal The DeleteByUserKey to set
     */
    public void setfDeleteByUserKey(String newVal)
    {
        fDeleteByUserKey = newVal;
    }


    /** getfErrorOnNonExistingDelete
     * return String The ErrorOnNonExistingDelete
     */
    public String getfErrorOnNonExistingDelete()
    {
        return fErrorOnNonExistingDelete;
    }

    /** setfErrorOnNonExistingDelete
     * @param newVal The ErrorOnNonExistingDelete to set
     */
    public void setfErrorOnNonExistingDelete(String newVal)
    {
        fErrorOnNonExistingDelete = newVal;
    }


    /** getfIntObjectName
     * return String The IntObjectName
     */
    public String getfIntObjectName()
    {
        return fIntObjectName;
    }

    /** setfIntObjectName
     * @param newVal The IntObjectName to set
     */
    public void setfIntObjectName(String newVal)
    {
        fIntObjectName = newVal;
    }


    /** getfMessageId
     * return String The MessageId
     */
    public String getfMessageId()
    {
        return fMessageId;
    }

    /** setfMessageId
     * @param newVal The MessageId to set
     */
    public void setfMessageId(String newVal)
    {
        fMessageId = newVal;
    }


    /** getfOutputIntObjectName
     * return String The OutputIntObjectName
     */
    public String getfOutputIntObjectName()
    {
        return fOutputIntObjectName;
    }

    /** setfOutputIntObjectName
     * @param newVal The OutputIntObjectName to set
     */
    public void setfOutputIntObjectName(String newVal)
    {
        fOutputIntObjectName = newVal;
    }


    /** getfPrimaryRowId
     * return String The PrimaryRowId
     */
    public String getfPrimaryRowId()
    {
        return fPrimaryRowId;
    }

    /** setfPrimaryRowId
     * @param newVal The PrimaryRowId to set
     */
    public void setfPrimaryRowId(String newVal)
    {
        fPrimaryRowId = newVal;
    }


    /** getfQueryByUserKey
     * return String The QueryByUserKey
     */
    public String getfQueryByUserKey()
    {
        return fQueryByUserKey;
    }

    /** setfQueryByUserKey
     * @param newVal The QueryByUserKey to set
     */
    public void setfQueryByUserKey(String newVal)
    {
        fQueryByUserKey = newVal;
    }


    /** getfSearchSpec
     * return String The SearchSpec
     */
    public String getfSearchSpec()
    {
        return fSearchSpec;
    }

    /** setfSearchSpec
     * @param newVal The SearchSpec to set
     */
    public void setfSearchSpec(String newVal)
    {
        fSearchSpec = newVal;
    }


    /** getfSiebelMessage
     * return SiebelHierarchy The SiebelMessage
     */
    public SiebelHierarchy getfSiebelMessage()
    {
        // Returns the live hierarchy, not a copy, so changes through it alter this object's equals
        // and hashCode.
        return fSiebelMessage;
    }

    /** setfSiebelMessage
     * @param newVal The SiebelMessage to set
     */
    public void setfSiebelMessage(SiebelHierarchy newVal)
    {
        // Stores the caller's hierarchy without copying. Later changes made through either
        // reference are seen here.
        fSiebelMessage = newVal;
    }


    /** getfStatusObject
     * return String The StatusObject
     */
    public String getfStatusObject()
    {
        return fStatusObject;
    }

    /** setfStatusObject
     * @param newVal The StatusObject to set
     */
    public void setfStatusObject(String newVal)
    {
        fStatusObject = newVal;
    }

}
