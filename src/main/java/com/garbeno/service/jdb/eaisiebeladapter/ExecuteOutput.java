package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

/**
 * Carries the execute results as optional strings plus one nested message hierarchy, and converts
 * them to and from a SiebelPropertySet of type "ExecuteOutput". A null field means the value is
 * absent.
 */
public class ExecuteOutput implements Serializable, Cloneable, SiebelHierarchy
{
    // Constants
    /** use SiebelHierarchy */
    public static final boolean USING_LIST = true;
    /** property set type */
    public static final String CLASS_PROPERTY = "ExecuteOutput";
    /** property set type version*/
    public static final String SIEBEL_VERSION = "";
    /** property set type repository*/
    public static final String SIEBEL_REPOSITORY = "Siebel Repository";
    /** property set type required*/
    public static final boolean PS_TYPE_REQUIRED = false;
    
    /** property set property name */
    protected static final String FERRORCODE_PROPERTY    = "ErrorCode";
    /** property set property name */
    protected static final String FERRORCONTEXTINTCOMP_PROPERTY    = "ErrorContextIntComp";
    /** property set property name */
    protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY    = "ErrorContextSearchSpec";
    /** property set property name */
    protected static final String FERRORSYMBOL_PROPERTY    = "ErrorSymbol";
    /** property set property name */
    protected static final String FOMERRORCODE_PROPERTY    = "OMErrorCode";
    /** property set property name */
    protected static final String FOMERRORSYMBOL_PROPERTY    = "OMErrorSymbol";
    /** property set property name */
    protected static final String FPRIMARYROWID_PROPERTY    = "PrimaryRowId";
    /** property set property name */
    protected static final String FSIEBELMESSAGE_PROPERTY    = "SiebelMessage";
    
    // Protected variables
    /** The ErrorCode element */
    protected String fErrorCode    = null;
    /** The ErrorContextIntComp element */
    protected String fErrorContextIntComp    = null;
    /** The ErrorContextSearchSpec element */
    protected String fErrorContextSearchSpec    = null;
    /** The ErrorSymbol element */
    protected String fErrorSymbol    = null;
    /** The OMErrorCode element */
    protected String fOMErrorCode    = null;
    /** The OMErrorSymbol element */
    protected String fOMErrorSymbol    = null;
    /** The PrimaryRowId element */
    protected String fPrimaryRowId    = null;
    /** The SiebelMessage element */
    protected SiebelHierarchy fSiebelMessage    = null;
    
    /** Constructor */
    public ExecuteOutput()
    {
        super();
    }
    
    /** Constructor
     * @param ps SiebelPropertySet 
     */
    public ExecuteOutput(SiebelPropertySet ps) throws SiebelException
    {
        super();
        // A null ps fails on the first lookup with a NullPointerException.
        fromPropertySet(ps);
    }
 
    // Methods
    /** return the object hashcode
     * @return int hashcodes
     */
    public int hashCode()
    {
        // Null fields are skipped without multiplying, so different field layouts can collide;
        // equals still separates them. Example: ErrorCode "a" (hash 97) then ErrorContextIntComp
        // "b" (hash 98) gives 97*51+98 = 5045. Overflow wraps silently. Changing a field alters
        // the hash of an instance already stored in a hash-based collection.
        int result = 0;
    
        if ( fErrorCode != null)
        {
            result += fErrorCode.hashCode();
        }
        if ( fErrorContextIntComp != null)
        {
            result = result*51 + fErrorContextIntComp.hashCode();
        }
        if ( fErrorContextSearchSpec != null)
        {
            result = result*51 + fErrorContextSearchSpec.hashCode();
        }
        if ( fErrorSymbol != null)
        {
            result = result*51 + fErrorSymbol.hashCode();
        }
        if ( fOMErrorCode != null)
        {
            result = result*51 + fOMErrorCode.hashCode();
        }
        if ( fOMErrorSymbol != null)
        {
            result = result*51 + fOMErrorSymbol.hashCode();
        }
        if ( fPrimaryRowId != null)
        {
            result = result*51 + fPrimaryRowId.hashCode();
        }
        if ( fSiebelMessage != null)
        {
            // Consistency with equals depends on the hierarchy's hashCode agreeing with its own
            // equals.
            result = result*51 + fSiebelMessage.hashCode();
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
        
        // Exact class comparison: a subclass instance is never equal to an ExecuteOutput, which
        // keeps equals symmetric.
        if (obj.getClass() != getClass())
        {
            return false;
        }

        ExecuteOutput val = (ExecuteOutput)obj;

        if (fErrorCode == null)
        {
            if (val.fErrorCode != null)
            {
                return false;
            }
        }
        else
        {
            if (!fErrorCode.equals(val.fErrorCode))
            {
                return false;
            }
        }

        if (fErrorContextIntComp == null)
        {
            if (val.fErrorContextIntComp != null)
            {
                return false;
            }
        }
        else
        {
            if (!fErrorContextIntComp.equals(val.fErrorContextIntComp))
            {
                return false;
            }
        }

        if (fErrorContextSearchSpec == null)
        {
            if (val.fErrorContextSearchSpec != null)
            {
                return false;
            }
        }
        else
        {
            if (!fErrorContextSearchSpec.equals(val.fErrorContextSearchSpec))
            {
                return false;
            }
        }

        if (fErrorSymbol == null)
        {
            if (val.fErrorSymbol != null)
            {
                return false;
            }
        }
        else
        {
            if (!fErrorSymbol.equals(val.fErrorSymbol))
            {
                return false;
            }
        }

        if (fOMErrorCode == null)
        {
            if (val.fOMErrorCode != null)
            {
                return false;
            }
        }
        else
        {
            if (!fOMErrorCode.equals(val.fOMErrorCode))
            {
                return false;
            }
        }

        if (fOMErrorSymbol == null)
        {
            if (val.fOMErrorSymbol != null)
            {
                return false;
            }
        }
        else
        {
            if (!fOMErrorSymbol.equals(val.fOMErrorSymbol))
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

        if (fSiebelMessage == null)
        {
            if (val.fSiebelMessage != null)
            {
                return false;
            }
        }
        else
        {
            // The message comparison is only as deep as the hierarchy's equals.
            if (!fSiebelMessage.equals(val.fSiebelMessage))
            {
                return false;
            }
        }
        
        
        return true;
    }
    
    /** Returns a clone of ExecuteOutput
     * @return Object
     */
    public Object clone()
    {
        Object result = null;
        
        try
        {
            // Strings are shared by reference, which is harmless since they are immutable. The
            // hierarchy is cloned next so the two instances do not share a mutable message.
            result = super.clone();
            if (fSiebelMessage != null)
            {
                ((ExecuteOutput)result).fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();
            }
        }
        catch(CloneNotSupportedException cnse)
        {
            // The caller receives null rather than an exception.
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
        // Null fields are omitted rather than written as empty values.
        result.setType(CLASS_PROPERTY);
        
        
        if (fErrorCode != null)
        {
            result.setProperty(FERRORCODE_PROPERTY, fErrorCode);
        }
        if (fErrorContextIntComp != null)
        {
            result.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);
        }
        if (fErrorContextSearchSpec != null)
        {
            result.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);
        }
        if (fErrorSymbol != null)
        {
            result.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);
        }
        if (fOMErrorCode != null)
        {
            result.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);
        }
        if (fOMErrorSymbol != null)
        {
            result.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);
        }
        if (fPrimaryRowId != null)
        {
            result.setProperty(FPRIMARYROWID_PROPERTY, fPrimaryRowId);
        }
        if (fSiebelMessage != null)
        {
            // fromPropertySet only recognises children typed "SiebelMessage", so the message
            // survives a round trip only if its property set has that type.
            result.addChild(fSiebelMessage.toPropertySet());
        }
        
        return result;
    }

    /** Populates the instance of the object from a given SiebelPropertySet
     *  @param propSet input property set from which the values are set
     *  @throws SiebelException if an error occurs while assigning a value to a member of the object
     */
    public void fromPropertySet(SiebelPropertySet propSet) throws SiebelException
    {

        // Each string field is overwritten with whatever getProperty returns, discarding earlier
        // values.
        fErrorCode = propSet.getProperty(FERRORCODE_PROPERTY);
        fErrorContextIntComp = propSet.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
        fErrorContextSearchSpec = propSet.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
        fErrorSymbol = propSet.getProperty(FERRORSYMBOL_PROPERTY);
        fOMErrorCode = propSet.getProperty(FOMERRORCODE_PROPERTY);
        fOMErrorSymbol = propSet.getProperty(FOMERRORSYMBOL_PROPERTY);
        fPrimaryRowId = propSet.getProperty(FPRIMARYROWID_PROPERTY);
        // The message changes only when a child typed "SiebelMessage" exists, otherwise the
        // earlier one stays. Among several matches the last wins, and matching is case-sensitive.
        int numChildren = propSet.getChildCount();
        for (int i = 0 ; i < numChildren; i++)
        {
            if (propSet.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
            {
                fSiebelMessage = new SiebelHierarchyImpl(propSet.getChild(i));
            }
        }
    }

  
    /** getfErrorCode
     * return String The ErrorCode
     */
    public String getfErrorCode()
    {
        return fErrorCode;
    }

    /** setfErrorCode
     * @param newVal The ErrorCode to set
     */
    public void setfErrorCode(String newVal)
    {
        fErrorCode = newVal;
    }


    /** getfErrorContextIntComp
     * return String The ErrorContextIntComp
     */
    public String getfErrorContextIntComp()
    {
        return fErrorContextIntComp;
    }

    /** setfErrorContextIntComp
     * @param newVal The ErrorContextIntComp to set
     */
    public void setfErrorContextIntComp(String newVal)
    {
        fErrorContextIntComp = newVal;
    }


    /** getfErrorContextSearchSpec
     * return String The ErrorContextSearchSpec
     */
    public String getfErrorContextSearchSpec()
    {
        return fErrorContextSearchSpec;
    }

    /** setfErrorContextSearchSpec
     * @param newVal The ErrorContextSearchSpec to set
     */
    public void setfErrorContextSearchSpec(String newVal)
    {
        fErrorContextSearchSpec = newVal;
    }


    /** getfErrorSymbol
     * return String The ErrorSymbol
     */
    public String getfErrorSymbol()
    {
        return fErrorSymbol;
    }

    /** setfErrorSymbol
     * @param newVal The ErrorSymbol to set
     */
    public void setfErrorSymbol(String newVal)
    {
        fErrorSymbol = newVal;
    }


    /** getfOMErrorCode
     * return String The OMErrorCode
     */
    public String getfOMErrorCode()
    {
        return fOMErrorCode;
    }

    /** setfOMErrorCode
     * @param newVal The OMErrorCode to set
     */
    public void setfOMErrorCode(String newVal)
    {
        fOMErrorCode = newVal;
    }


    /** getfOMErrorSymbol
     * return String The OMErrorSymbol
     */
    public String getfOMErrorSymbol()
    {
        return fOMErrorSymbol;
    }

    /** setfOMErrorSymbol
     * @param newVal The OMErrorSymbol to set
     */
    public void setfOMErrorSymbol(String newVal)
    {
        fOMErrorSymbol = newVal;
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


    /** getfSiebelMessage
     * return SiebelHierarchy The SiebelMessage
     */
    public SiebelHierarchy getfSiebelMessage()
    {
        // Returns the live hierarchy, so edits through it affect this object's equals and
        // hashCode.
        return fSiebelMessage;
    }

    /** setfSiebelMessage
     * @param newVal The SiebelMessage to set
     */
    public void setfSiebelMessage(SiebelHierarchy newVal)
    {
        // Keeps the caller's reference without copying it.
        fSiebelMessage = newVal;
    }

}
