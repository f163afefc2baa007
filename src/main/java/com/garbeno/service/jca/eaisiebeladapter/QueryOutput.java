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
 * Adapter Integration Component Object
 *
 * Siebel Repository: null
 * Siebel Message Version: null
 */
@XmlType (name="QueryOutput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class QueryOutput
   implements Serializable, Cloneable, SiebelHierarchy
{
   /**
    * The class property, valued 'QueryOutput'; also used as the property set type.
    */
    public static final String CLASS_PROPERTY = "QueryOutput";

   /**
    * Whether it is using list of values.
    */
    public static final boolean USING_LIST = true;

   /**
    * Whether it contains 'type' attribute in siebel property set.
    */
    public static final boolean PS_TYPE_REQUIRED = false;

   /**
    * The value of the Siebel Repository that corresponds to the object.
    */
    public static final String SIEBEL_REPOSITORY = "null";

   /**
    * The Siebel Message Version (SMV) of the integration component.
    */
    public static final String SIEBEL_VERSION = "null";


  /*********************** Field definition Start  ***********************/
    protected String fErrorCode;

    protected String fErrorContextIntComp;

    protected String fErrorContextSearchSpec;

    protected String fErrorSymbol;

    // This is kept as a BigDecimal so the scale read from the property set survives a round trip.
    protected BigDecimal fNumOutputObjects;

    protected String fOMErrorCode;

    protected String fOMErrorSymbol;

    protected SiebelHierarchy fSiebelMessage;


  /*********************** Field definition End ***********************/


  /*********************** Property definition Start ***********************/
    // Property names used in the siebel property set.
    protected static final String FERRORCODE_PROPERTY          = "ErrorCode";

    protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";

    protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";

    protected static final String FERRORSYMBOL_PROPERTY        = "ErrorSymbol";

    protected static final String FNUMOUTPUTOBJECTS_PROPERTY   = "NumOutputObjects";

    protected static final String FOMERRORCODE_PROPERTY        = "OMErrorCode";

    protected static final String FOMERRORSYMBOL_PROPERTY      = "OMErrorSymbol";

    // Type of the child property set holding the SiebelMessage.
    protected static final String FSIEBELMESSAGE_PROPERTY      = "SiebelMessage";


  /*********************** Property definition End ***********************/



  /*********************** Constructor Start ***********************/
   /**
    * Creates an object with all fields unset.
    */
    public QueryOutput() {
        // These are explicitly null, matching the Java default. Null means unset throughout, so
        // these fields are left out by toPropertySet and skipped by hashCode.
        fErrorCode = null;
        fErrorContextIntComp = null;
        fErrorContextSearchSpec = null;
        fErrorSymbol = null;
        fNumOutputObjects = null;
        fOMErrorCode = null;
        fOMErrorSymbol = null;
        fSiebelMessage = null;
    }


   /**
    * Creates an object from the specified siebel property set.
    */
    public QueryOutput(SiebelPropertySet properties) throws SiebelException {
        // fromPropertySet does not assign fSiebelMessage when no matching child exists, so here it
        // stays at the Java default of null.
        fromPropertySet(properties);
    }
  /*********************** Constructor End ***********************/



  /*********************** Method definition Start ***********************/


   /**
    * Computes the hash code from all field values that are set.
    */
    public int hashCode() {
        // Null fields are skipped entirely, not even multiplied in, and the first set field is
        // simply added to zero. With only fErrorCode "A" (hash 65) and fErrorSymbol "B" (hash 66)
        // set, the result is 65 * 51 + 66 = 3381. Overflow wraps silently in int arithmetic. A
        // field compared in equals must also be folded in here, or equal objects could hash
        // differently.
        int iResult = 0;

        if (fErrorCode != null) {
            iResult = iResult + fErrorCode.hashCode();
        }
        if (fErrorContextIntComp != null) {
            iResult = iResult * 51 + fErrorContextIntComp.hashCode();
        }
        if (fErrorContextSearchSpec != null) {
            iResult = iResult * 51 + fErrorContextSearchSpec.hashCode();
        }
        if (fErrorSymbol != null) {
            iResult = iResult * 51 + fErrorSymbol.hashCode();
        }
        if (fNumOutputObjects != null) {
            // BigDecimal hashes by value and scale, so 5 and 5.0 give different codes, which
            // matches equals below.
            iResult = iResult * 51 + fNumOutputObjects.hashCode();
        }
        if (fOMErrorCode != null) {
            iResult = iResult * 51 + fOMErrorCode.hashCode();
        }
        if (fOMErrorSymbol != null) {
            iResult = iResult * 51 + fOMErrorSymbol.hashCode();
        }
        if (fSiebelMessage != null) {
            iResult = iResult * 51 + fSiebelMessage.hashCode();
        }

        return iResult;
    }


   /**
    * This method is used to checking whether this integration component object instance is equal
    * to the specified one.
    *
    * @param rhs object that the end user wants to compare.
    *
    * @return  true if and only if the object that the end user wants to compare is a QueryOutput
    *          class and all his field values are equivalent.
    */
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;

        if (rhs == null)
            return false;

        // An exact class match is used instead of instanceof, so a subclass instance never equals
        // a QueryOutput and symmetry holds.
        if (rhs.getClass() != this.getClass())
            return false;

        QueryOutput iob = (QueryOutput)rhs;


        if (fErrorCode == null) {
            if (iob.fErrorCode != null)
                return false;
        }
        else if (!fErrorCode.equals(iob.fErrorCode)) {
            return false;
        }

        if (fErrorContextIntComp == null) {
            if (iob.fErrorContextIntComp != null)
                return false;
        }
        else if (!fErrorContextIntComp.equals(iob.fErrorContextIntComp)) {
            return false;
        }

        if (fErrorContextSearchSpec == null) {
            if (iob.fErrorContextSearchSpec != null)
                return false;
        }
        else if (!fErrorContextSearchSpec.equals(iob.fErrorContextSearchSpec)) {
            return false;
        }

        if (fErrorSymbol == null) {
            if (iob.fErrorSymbol != null)
                return false;
        }
        else if (!fErrorSymbol.equals(iob.fErrorSymbol)) {
            return false;
        }

        // BigDecimal.equals also compares scale, so values read from "5" and "5.00" are unequal
        // here.
        if (fNumOutputObjects == null) {
            if (iob.fNumOutputObjects != null)
                return false;
        }
        else if (!fNumOutputObjects.equals(iob.fNumOutputObjects)) {
            return false;
        }

        if (fOMErrorCode == null) {
            if (iob.fOMErrorCode != null)
                return false;
        }
        else if (!fOMErrorCode.equals(iob.fOMErrorCode)) {
            return false;
        }

        if (fOMErrorSymbol == null) {
            if (iob.fOMErrorSymbol != null)
                return false;
        }
        else if (!fOMErrorSymbol.equals(iob.fOMErrorSymbol)) {
            return false;
        }

        if (fSiebelMessage == null) {
            if (iob.fSiebelMessage != null)
                return false;
        }
        else if (!fSiebelMessage.equals(iob.fSiebelMessage)) {
            return false;
        }

        return true;
    }


   /**
    * Returns a shallow copy of this object, except that the SiebelMessage child
    * is cloned as well. Returns null if cloning is not supported.
    */
    public Object clone() {
        try {
            // super.clone copies every field reference. The Strings and the BigDecimal are
            // immutable, so sharing them cannot carry changes across. Only the message hierarchy
            // is deep-copied, so editing the copy's message leaves this object's message
            // untouched.
            QueryOutput iob = (QueryOutput)super.clone();

            if (fSiebelMessage != null)
                iob.fSiebelMessage = (SiebelHierarchy)fSiebelMessage.clone();

            return iob;
        }
        catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here and null is not
            // returned in practice.
            return null;
        }
    }


   /**
    * This method is used to convert an Integration Component Object into
    * a siebel property set object.
    *
    * @return A siebel property set object.
    */
    public SiebelPropertySet toPropertySet()
    {
        SiebelPropertySet ps = new SiebelPropertySet();
        // The type marks this set as a QueryOutput for whoever reads it.
        ps.setType(CLASS_PROPERTY);

        // Some fields to SiebelPropertySet.

        if (fErrorCode != null)
            ps.setProperty(FERRORCODE_PROPERTY, fErrorCode);

        // Unset fields are left out of the set rather than written as empty values.
        if (fErrorContextIntComp != null)
            ps.setProperty(FERRORCONTEXTINTCOMP_PROPERTY, fErrorContextIntComp);

        if (fErrorContextSearchSpec != null)
            ps.setProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY, fErrorContextSearchSpec);

        if (fErrorSymbol != null)
            ps.setProperty(FERRORSYMBOL_PROPERTY, fErrorSymbol);

        // toString may use exponent notation. A value parsed from "1E+3" is written back as
        // "1E+3", and the BigDecimal constructor in fromPropertySet reads that as the same value
        // and scale.
        if (fNumOutputObjects != null)
            ps.setProperty(FNUMOUTPUTOBJECTS_PROPERTY, fNumOutputObjects.toString());

        if (fOMErrorCode != null)
            ps.setProperty(FOMERRORCODE_PROPERTY, fOMErrorCode);

        if (fOMErrorSymbol != null)
            ps.setProperty(FOMERRORSYMBOL_PROPERTY, fOMErrorSymbol);

        // The child keeps whatever type fSiebelMessage.toPropertySet gives it. fromPropertySet
        // only picks up a child typed "SiebelMessage", so a round trip depends on that type.
        if (fSiebelMessage != null)
            ps.addChild(fSiebelMessage.toPropertySet());

        return ps;
    }


   /**
    * This method is used to read the specified siebel property set into this Integration
    * Component Object.
    *
    * @param inputPS A siebel property set object
    */
    public void fromPropertySet(SiebelPropertySet inputPS)
        throws SiebelException
    {

        // Some fields from SiebelPropertySet.

        fErrorCode = inputPS.getProperty(FERRORCODE_PROPERTY);
        
        fErrorContextIntComp = inputPS.getProperty(FERRORCONTEXTINTCOMP_PROPERTY);
        
        fErrorContextSearchSpec = inputPS.getProperty(FERRORCONTEXTSEARCHSPEC_PROPERTY);
        
        fErrorSymbol = inputPS.getProperty(FERRORSYMBOL_PROPERTY);
        
        // An empty string is treated like an absent property and leaves the field null. Any other
        // text must parse as a BigDecimal, or a NumberFormatException escapes; it is unchecked and
        // not a SiebelException. "12" yields 12 with scale 0, and "12.50" keeps scale 2.
        if (inputPS.getProperty(FNUMOUTPUTOBJECTS_PROPERTY) == null ||
            inputPS.getProperty(FNUMOUTPUTOBJECTS_PROPERTY).equals(""))
            fNumOutputObjects = null;
        else
        	fNumOutputObjects = new BigDecimal(inputPS.getProperty(FNUMOUTPUTOBJECTS_PROPERTY));
        
        fOMErrorCode = inputPS.getProperty(FOMERRORCODE_PROPERTY);
        
        fOMErrorSymbol = inputPS.getProperty(FOMERRORSYMBOL_PROPERTY);
        
        // Every child is scanned, so if several are typed "SiebelMessage" the last one wins. With
        // no such child, fSiebelMessage keeps its prior value, unlike the scalar fields, which are
        // reassigned on every call.
        for (int i=0; i < inputPS.getChildCount(); i++) {
            if (inputPS.getChild(i).getType().equals(FSIEBELMESSAGE_PROPERTY))
                fSiebelMessage = new SiebelHierarchyImpl(inputPS.getChild(i));
        }
        
    }
  /*********************** Method definition End ***********************/


  /*********************** Property Set Method definition Start ***********************/


    /**
     * External visibility
     *
     * getfErrorCode() member function is the getter function of the fErrorCode.
     */
    @XmlElement(name = "ErrorCode", namespace = "")
    public String getfErrorCode()
    {
        return fErrorCode;
    }

    /**
     * External visibility
     *
     * setfErrorCode(String) member function is the setter function of the fErrorCode.
     */
    public void setfErrorCode(String value)
    {
        this.fErrorCode = value;
    }


    /**
     * External visibility
     *
     * getfErrorContextIntComp() member function is the getter function of the fErrorContextIntComp.
     */
    @XmlElement(name = "ErrorContextIntComp", namespace = "")
    public String getfErrorContextIntComp()
    {
        return fErrorContextIntComp;
    }

    /**
     * External visibility
     *
     * setfErrorContextIntComp(String) member function is the setter function of the fErrorContextIntComp.
     */
    public void setfErrorContextIntComp(String value)
    {
        this.fErrorContextIntComp = value;
    }


    /**
     * External visibility
     *
     * getfErrorContextSearchSpec() member function is the getter function of the fErrorContextSearchSpec.
     */
    @XmlElement(name = "ErrorContextSearchSpec", namespace = "")
    public String getfErrorContextSearchSpec()
    {
        return fErrorContextSearchSpec;
    }

    /**
     * External visibility
     *
     * setfErrorContextSearchSpec(String) member function is the setter function of the fErrorContextSearchSpec.
     */
    public void setfErrorContextSearchSpec(String value)
    {
        this.fErrorContextSearchSpec = value;
    }


    /**
     * External visibility
     *
     * getfErrorSymbol() member function is the getter function of the fErrorSymbol.
     */
    @XmlElement(name = "ErrorSymbol", namespace = "")
    public String getfErrorSymbol()
    {
        return fErrorSymbol;
    }

    /**
     * External visibility
     *
     * setfErrorSymbol(String) member function is the setter function of the fErrorSymbol.
     */
    public void setfErrorSymbol(String value)
    {
        this.fErrorSymbol = value;
    }


    /**
     * External visibility
     *
     * getfNumOutputObjects() member function is the getter function of the fNumOutputObjects.
     */
    @XmlElement(name = "NumOutputObjects", namespace = "")
    public BigDecimal getfNumOutputObjects()
    {
        return fNumOutputObjects;
    }

    /**
     * External visibility
     *
     * setfNumOutputObjects(BigDecimal) member function is the setter function of the fNumOutputObjects.
     */
    public void setfNumOutputObjects(BigDecimal value)
    {
        this.fNumOutputObjects = value;
    }


    /**
     * External visibility
     *
     * getfOMErrorCode() member function is the getter function of the fOMErrorCode.
     */
    @XmlElement(name = "OMErrorCode", namespace = "")
    public String getfOMErrorCode()
    {
        return fOMErrorCode;
    }

    /**
     * External visibility
     *
     * setfOMErrorCode(String) member function is the setter function of the fOMErrorCode.
     */
    public void setfOMErrorCode(String value)
    {
        this.fOMErrorCode = value;
    }


    /**
     * External visibility
     *
     * getfOMErrorSymbol() member function is the getter function of the fOMErrorSymbol.
     */
    @XmlElement(name = "OMErrorSymbol", namespace = "")
    public String getfOMErrorSymbol()
    {
        return fOMErrorSymbol;
    }

    /**
     * External visibility
     *
     * setfOMErrorSymbol(String) member function is the setter function of the fOMErrorSymbol.
     */
    public void setfOMErrorSymbol(String value)
    {
        this.fOMErrorSymbol = value;
    }


    /**
     * External visibility
     *
     * getfSiebelMessage() member function is the getter function of the fSiebelMessage.
     */
    @XmlElement(name = "SiebelMessage", namespace = "")
    public SiebelHierarchy getfSiebelMessage()
    {
        // This returns the held hierarchy itself, so changes made through it alter this object.
        // Use clone for an independent copy.
        return fSiebelMessage;
    }

    /**
     * External visibility
     *
     * setfSiebelMessage(SiebelHierarchy) member function is the setter function of the fSiebelMessage.
     */
    public void setfSiebelMessage(SiebelHierarchy value)
    {
        // The reference is stored as given. Null drops the message child from toPropertySet
        // output.
        this.fSiebelMessage = value;
    }

  /*********************** Property Set Method definition End ***********************/

}
