package com.garbeno.service.jca.eaisiebeladapter;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Integration Component Object
 *
 * Siebel Repository: null
 * Siebel Message Version: null
 */
@XmlType (name = "QueryPageInput", namespace = "com.garbeno.service.jca.eaisiebeladapter")
public class QueryPageInput
   implements Serializable, Cloneable, SiebelHierarchy
{
   /**
    * The class property, valued 'QueryPageInput'; also used as the property set type.
    */
    public static final String CLASS_PROPERTY = "QueryPageInput";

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
    protected BigDecimal fBusObjCacheSize;

    protected String fNewQuery;

    protected String fOutputIntObjectName;

    // This is a BigDecimal rather than an integer type, so fractional or very large values are
    // accepted. Nothing in this class restricts the range.
    protected BigDecimal fPageSize;

    protected String fSearchSpec;

    protected String fSortSpec;

    // As with fPageSize, any BigDecimal is accepted here, including zero, negatives and fractions.
    protected BigDecimal fStartRowNum;

    protected String fViewMode;


  /*********************** Field definition End ***********************/


  /*********************** Property definition Start ***********************/
    // Property names used in the siebel property set.
    protected static final String FBUSOBJCACHESIZE_PROPERTY  = "BusObjCacheSize";

    protected static final String FNEWQUERY_PROPERTY         = "NewQuery";

    protected static final String FOUTPUTINTOBJECTNAME_PROPERTY = "OutputIntObjectName";

    protected static final String FPAGESIZE_PROPERTY        = "PageSize";

    protected static final String FSEARCHSPEC_PROPERTY      = "SearchSpec";

    protected static final String FSORTSPEC_PROPERTY        = "SortSpec";

    protected static final String FSTARTROWNUM_PROPERTY     = "StartRowNum";

    protected static final String FVIEWMODE_PROPERTY        = "ViewMode";


  /*********************** Property definition End ***********************/



  /*********************** Constructor Start ***********************/
   /**
    * Creates an object with all fields unset.
    */
    public QueryPageInput() {
        // Null means unset: such fields are omitted by toPropertySet and skipped by hashCode.
        fBusObjCacheSize = null;
        fNewQuery = null;
        fOutputIntObjectName = null;
        fPageSize = null;
        fSearchSpec = null;
        fSortSpec = null;
        fStartRowNum = null;
        fViewMode = null;
    }


   /**
    * Creates an object from the specified siebel property set.
    */
    public QueryPageInput(SiebelPropertySet properties) throws SiebelException {
        // fromPropertySet assigns all eight fields, so nothing here relies on the defaults.
        fromPropertySet(properties);
    }
  /*********************** Constructor End ***********************/



  /*********************** Method definition Start ***********************/


   /**
    * Computes the hash code from all field values that are set.
    */
    public int hashCode() {
        // Null fields are skipped, and the others are folded in as result * 51 + hash, with int
        // overflow wrapping. With only fPageSize 10 (BigDecimal hash 310) and fSortSpec "A" (hash
        // 65) set, the result is 0 * 51 + 310 = 310, then 310 * 51 + 65 = 15875. A field compared
        // in equals must also be folded in here.
        int iResult = 0;

        if (fBusObjCacheSize != null) {
            iResult = iResult + fBusObjCacheSize.hashCode();
        }
        if (fNewQuery != null) {
            iResult = iResult * 51 + fNewQuery.hashCode();
        }
        if (fOutputIntObjectName != null) {
            iResult = iResult * 51 + fOutputIntObjectName.hashCode();
        }
        if (fPageSize != null) {
            iResult = iResult * 51 + fPageSize.hashCode();
        }
        if (fSearchSpec != null) {
            iResult = iResult * 51 + fSearchSpec.hashCode();
        }
        if (fSortSpec != null) {
            iResult = iResult * 51 + fSortSpec.hashCode();
        }
        if (fStartRowNum != null) {
            iResult = iResult * 51 + fStartRowNum.hashCode();
        }
        if (fViewMode != null) {
            iResult = iResult * 51 + fViewMode.hashCode();
        }

        return iResult;
    }


   /**
    * This method is used to checking whether this integration component object instance is equal
    * to the specified one.
    *
    * @param rhs object that the end user wants to compare.
    *
    * @return  true if and only if the object that the end user wants to compare is a QueryPageInput
    *          class and all his field values are equivalent.
    */
    public boolean equals(Object rhs) {
        if (this == rhs)
            return true;

        if (rhs == null)
            return false;

        // An exact class match is used, so instances of a subclass never compare equal to a
        // QueryPageInput.
        if (rhs.getClass() != this.getClass())
            return false;

        QueryPageInput iob = (QueryPageInput)rhs;


        if (fBusObjCacheSize == null) {
            if (iob.fBusObjCacheSize != null)
                return false;
        }
        else if (!fBusObjCacheSize.equals(iob.fBusObjCacheSize)) {
            return false;
        }

        if (fNewQuery == null) {
            if (iob.fNewQuery != null)
                return false;
        }
        else if (!fNewQuery.equals(iob.fNewQuery)) {
            return false;
        }

        if (fOutputIntObjectName == null) {
            if (iob.fOutputIntObjectName != null)
                return false;
        }
        else if (!fOutputIntObjectName.equals(iob.fOutputIntObjectName)) {
            return false;
        }

        // Scale counts here: a page size of 10 and one of 10.0 are unequal, and they hash
        // differently too.
        if (fPageSize == null) {
            if (iob.fPageSize != null)
                return false;
        }
        else if (!fPageSize.equals(iob.fPageSize)) {
            return false;
        }

        if (fSearchSpec == null) {
            if (iob.fSearchSpec != null)
                return false;
        }
        else if (!fSearchSpec.equals(iob.fSearchSpec)) {
            return false;
        }

        if (fSortSpec == null) {
            if (iob.fSortSpec != null)
                return false;
        }
        else if (!fSortSpec.equals(iob.fSortSpec)) {
            return false;
        }

        if (fStartRowNum == null) {
            if (iob.fStartRowNum != null)
                return false;
        }
        else if (!fStartRowNum.equals(iob.fStartRowNum)) {
            return false;
        }

        if (fViewMode == null) {
            if (iob.fViewMode != null)
                return false;
        }
        else if (!fViewMode.equals(iob.fViewMode)) {
            return false;
        }

        return true;
    }


   /**
    * Returns a shallow copy of this object, or null if cloning is not supported.
    */
    public Object clone() {
        try {
            // Every field is a String or a BigDecimal, both immutable, so the shallow copy shares
            // nothing that can change. There is no child hierarchy to clone.
            QueryPageInput iob = (QueryPageInput)super.clone();

            return iob;
        }
        catch (CloneNotSupportedException e) {
            // This is unreachable in practice, because the class implements Cloneable.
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
        // No children are added, since this type carries scalar properties only. fromPropertySet
        // likewise ignores any children.
        ps.setType(CLASS_PROPERTY);

        // Some fields to SiebelPropertySet.

        if (fBusObjCacheSize != null)
            ps.setProperty(FBUSOBJCACHESIZE_PROPERTY, fBusObjCacheSize.toString());

        if (fNewQuery != null)
            ps.setProperty(FNEWQUERY_PROPERTY, fNewQuery);

        if (fOutputIntObjectName != null)
            ps.setProperty(FOUTPUTINTOBJECTNAME_PROPERTY, fOutputIntObjectName);

        // Numeric fields are written with BigDecimal.toString, which can use exponent form. A page
        // size parsed from "2E+1" is written back as "2E+1", still value 20 with scale -1, and
        // fromPropertySet parses it back unchanged.
        if (fPageSize != null)
            ps.setProperty(FPAGESIZE_PROPERTY, fPageSize.toString());

        if (fSearchSpec != null)
            ps.setProperty(FSEARCHSPEC_PROPERTY, fSearchSpec);

        if (fSortSpec != null)
            ps.setProperty(FSORTSPEC_PROPERTY, fSortSpec);

        if (fStartRowNum != null)
            ps.setProperty(FSTARTROWNUM_PROPERTY, fStartRowNum.toString());

        if (fViewMode != null)
            ps.setProperty(FVIEWMODE_PROPERTY, fViewMode);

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

        if (inputPS.getProperty(FBUSOBJCACHESIZE_PROPERTY) == null ||
            inputPS.getProperty(FBUSOBJCACHESIZE_PROPERTY).equals(""))
            fBusObjCacheSize = null;
        else
        	fBusObjCacheSize = new BigDecimal(inputPS.getProperty(FBUSOBJCACHESIZE_PROPERTY));
        
        // String properties are copied as read. Every field is assigned on each call, so reusing
        // an object with a new property set leaves no earlier values behind.
        fNewQuery = inputPS.getProperty(FNEWQUERY_PROPERTY);
        
        fOutputIntObjectName = inputPS.getProperty(FOUTPUTINTOBJECTNAME_PROPERTY);
        
        // As with BusObjCacheSize above and StartRowNum below, absent or empty text leaves the
        // field null. Other text must parse as a BigDecimal, or a NumberFormatException escapes.
        // No range check is made, so "0", "-5" or "2.5" are stored as given.
        if (inputPS.getProperty(FPAGESIZE_PROPERTY) == null ||
            inputPS.getProperty(FPAGESIZE_PROPERTY).equals(""))
            fPageSize = null;
        else
        	fPageSize = new BigDecimal(inputPS.getProperty(FPAGESIZE_PROPERTY));
        
        fSearchSpec = inputPS.getProperty(FSEARCHSPEC_PROPERTY);
        
        fSortSpec = inputPS.getProperty(FSORTSPEC_PROPERTY);
        
        if (inputPS.getProperty(FSTARTROWNUM_PROPERTY) == null ||
            inputPS.getProperty(FSTARTROWNUM_PROPERTY).equals(""))
            fStartRowNum = null;
        else
        	fStartRowNum = new BigDecimal(inputPS.getProperty(FSTARTROWNUM_PROPERTY));
        
        fViewMode = inputPS.getProperty(FVIEWMODE_PROPERTY);
        
    }
  /*********************** Method definition End ***********************/


  /*********************** Property Set Method definition Start ***********************/


    /**
     * External visibility
     *
     * getfBusObjCacheSize() member function is the getter function of the fBusObjCacheSize.
     */
    @XmlElement(name = "BusObjCacheSize", namespace = "")
    public BigDecimal getfBusObjCacheSize()
    {
        return fBusObjCacheSize;
    }

    /**
     * External visibility
     *
     * setfBusObjCacheSize(BigDecimal) member function is the setter function of the fBusObjCacheSize.
     */
    public void setfBusObjCacheSize(BigDecimal value)
    {
        this.fBusObjCacheSize = value;
    }


    /**
     * External visibility
     *
     * getfNewQuery() member function is the getter function of the fNewQuery.
     */
    @XmlElement(name = "NewQuery", namespace = "")
    public String getfNewQuery()
    {
        return fNewQuery;
    }

    /**
     * External visibility
     *
     * setfNewQuery(String) member function is the setter function of the fNewQuery.
     */
    public void setfNewQuery(String value)
    {
        this.fNewQuery = value;
    }


    /**
     * External visibility
     *
     * getfOutputIntObjectName() member function is the getter function of the fOutputIntObjectName.
     */
    @XmlElement(name = "OutputIntObjectName", namespace = "")
    public String getfOutputIntObjectName()
    {
        return fOutputIntObjectName;
    }

    /**
     * External visibility
     *
     * setfOutputIntObjectName(String) member function is the setter function of the fOutputIntObjectName.
     */
    public void setfOutputIntObjectName(String value)
    {
        this.fOutputIntObjectName = value;
    }


    /**
     * External visibility
     *
     * getfPageSize() member function is the getter function of the fPageSize.
     */
    @XmlElement(name = "PageSize", namespace = "")
    public BigDecimal getfPageSize()
    {
        return fPageSize;
    }

    /**
     * External visibility
     *
     * setfPageSize(BigDecimal) member function is the setter function of the fPageSize.
     */
    public void setfPageSize(BigDecimal value)
    {
        // No validation is done; toPropertySet writes the value out as given.
        this.fPageSize = value;
    }


    /**
     * External visibility
     *
     * getfSearchSpec() member function is the getter function of the fSearchSpec.
     */
    @XmlElement(name = "SearchSpec", namespace = "")
    public String getfSearchSpec()
    {
        return fSearchSpec;
    }

    /**
     * External visibility
     *
     * setfSearchSpec(String) member function is the setter function of the fSearchSpec.
     */
    public void setfSearchSpec(String value)
    {
        this.fSearchSpec = value;
    }


    /**
     * External visibility
     *
     * getfSortSpec() member function is the getter function of the fSortSpec.
     */
    @XmlElement(name = "SortSpec", namespace = "")
    public String getfSortSpec()
    {
        return fSortSpec;
    }

    /**
     * External visibility
     *
     * setfSortSpec(String) member function is the setter function of the fSortSpec.
     */
    public void setfSortSpec(String value)
    {
        this.fSortSpec = value;
    }


    /**
     * External visibility
     *
     * getfStartRowNum() member function is the getter function of the fStartRowNum.
     */
    @XmlElement(name = "StartRowNum", namespace = "")
    public BigDecimal getfStartRowNum()
    {
        return fStartRowNum;
    }

    /**
     * External visibility
     *
     * setfStartRowNum(BigDecimal) member function is the setter function of the fStartRowNum.
     */
    public void setfStartRowNum(BigDecimal value)
    {
        this.fStartRowNum = value;
    }


    /**
     * External visibility
     *
     * getfViewMode() member function is the getter function of the fViewMode.
     */
    @XmlElement(name = "ViewMode", namespace = "")
    public String getfViewMode()
    {
        return fViewMode;
    }

    /**
     * External visibility
     *
     * setfViewMode(String) member function is the setter function of the fViewMode.
     */
    public void setfViewMode(String value)
    {
        this.fViewMode = value;
    }

  /*********************** Property Set Method definition End ***********************/

}
