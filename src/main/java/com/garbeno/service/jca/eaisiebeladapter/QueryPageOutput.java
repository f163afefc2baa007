/*
 * Holds nine result fields (several error codes and contexts, a last-page value, an output-object
 * count and a nested message hierarchy) and converts them to and from a SiebelPropertySet. The
 * property-set constructor hands the set to fromPropertySet, which fills every field.
 * toPropertySet builds a fresh set of type QueryPageOutput that holds only the non-null fields and
 * adds the message as a child set. The count is kept as a BigDecimal and travels as its string
 * form. The annotated getters map the same fields to XML elements, and equals, hashCode and clone
 * each cover all nine fields.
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

@XmlType(name="QueryPageOutput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class QueryPageOutput
  implements Serializable, Cloneable, SiebelHierarchy
{
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;
  /**
   * This is the four-letter string "null", not a null reference.
   */
  public static final String SIEBEL_VERSION = "null";
  public static final String SIEBEL_REPOSITORY = "null";
  /**
   * toPropertySet writes the same text as a literal rather than reading this constant, so the two
   * must be kept in step by hand.
   */
  public static final String CLASS_PROPERTY = "QueryPageOutput";
  /**
   * These names match the literals used in toPropertySet and fromPropertySet, but those methods do
   * not read the constants, so editing a constant alone leaves the property names unchanged.
   */
  protected static final String FERRORCODE_PROPERTY = "ErrorCode";
  protected static final String FERRORCONTEXTINTCOMP_PROPERTY = "ErrorContextIntComp";
  protected static final String FERRORCONTEXTSEARCHSPEC_PROPERTY = "ErrorContextSearchSpec";
  protected static final String FERRORSYMBOL_PROPERTY = "ErrorSymbol";
  protected static final String FLASTPAGE_PROPERTY = "LastPage";
  protected static final String FNUMOUTPUTOBJECTS_PROPERTY = "NumOutputObjects";
  protected static final String FOMERRORCODE_PROPERTY = "OMErrorCode";
  protected static final String FOMERRORSYMBOL_PROPERTY = "OMErrorSymbol";
  protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
  /**
   * Every field starts null, and null means absent: toPropertySet omits it and hashCode skips it.
   */
  protected String fErrorCode = null;
  protected String fErrorContextIntComp = null;
  protected String fErrorContextSearchSpec = null;
  protected String fErrorSymbol = null;
  protected String fLastPage = null;
  /**
   * Because equals compares BigDecimal values with BigDecimal.equals, scale counts, so 1 and 1.0
   * make two outputs unequal.
   */
  protected BigDecimal fNumOutputObjects = null;
  protected String fOMErrorCode = null;
  protected String fOMErrorSymbol = null;
  /**
   * This is the only field that clone copies instead of sharing.
   */
  protected SiebelHierarchy fSiebelMessage = null;
  
  public QueryPageOutput() {}
  
  /**
   * Any exception from fromPropertySet comes straight out of this constructor, including
   * NumberFormatException for a non-numeric count.
   */
  public QueryPageOutput(SiebelPropertySet paramSiebelPropertySet)
    throws SiebelException
  {
    fromPropertySet(paramSiebelPropertySet);
  }
  
  public int hashCode()
  {
    // The first non-null field is added to the sum, and each later non-null field multiplies the
    // running value by 51 before adding its own hash. Null fields are skipped without a multiply.
    // For example, if only fErrorCode (hash 2) and fLastPage (hash 3) are set, the result is
    // 2*51+3 = 105. Overflow wraps silently.
    int i = 0;
    if (fErrorCode != null) {
      i += fErrorCode.hashCode();
    }
    if (fErrorContextIntComp != null) {
      i = i * 51 + fErrorContextIntComp.hashCode();
    }
    if (fErrorContextSearchSpec != null) {
      i = i * 51 + fErrorContextSearchSpec.hashCode();
    }
    if (fErrorSymbol != null) {
      i = i * 51 + fErrorSymbol.hashCode();
    }
    if (fLastPage != null) {
      i = i * 51 + fLastPage.hashCode();
    }
    if (fNumOutputObjects != null) {
      i = i * 51 + fNumOutputObjects.hashCode();
    }
    if (fOMErrorCode != null) {
      i = i * 51 + fOMErrorCode.hashCode();
    }
    if (fOMErrorSymbol != null) {
      i = i * 51 + fOMErrorSymbol.hashCode();
    }
    if (fSiebelMessage != null) {
      i = i * 51 + fSiebelMessage.hashCode();
    }
    return i;
  }
  
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (paramObject == null) {
      return false;
    }
    // The exact class must match, so an instance of a subclass is never equal to this one, which
    // keeps equals symmetric.
    if (paramObject.getClass() != getClass()) {
      return false;
    }
    QueryPageOutput localQueryPageOutput = (QueryPageOutput)paramObject;
    // Each field is compared null-safely: two nulls count as equal, and otherwise this side's
    // equals decides.
    if (fErrorCode == null)
    {
      if (localQueryPageOutput.fErrorCode != null) {
        return false;
      }
    }
    else if (!fErrorCode.equals(localQueryPageOutput.fErrorCode)) {
      return false;
    }
    if (fErrorContextIntComp == null)
    {
      if (localQueryPageOutput.fErrorContextIntComp != null) {
        return false;
      }
    }
    else if (!fErrorContextIntComp.equals(localQueryPageOutput.fErrorContextIntComp)) {
      return false;
    }
    if (fErrorContextSearchSpec == null)
    {
      if (localQueryPageOutput.fErrorContextSearchSpec != null) {
        return false;
      }
    }
    else if (!fErrorContextSearchSpec.equals(localQueryPageOutput.fErrorContextSearchSpec)) {
      return false;
    }
    if (fErrorSymbol == null)
    {
      if (localQueryPageOutput.fErrorSymbol != null) {
        return false;
      }
    }
    else if (!fErrorSymbol.equals(localQueryPageOutput.fErrorSymbol)) {
      return false;
    }
    if (fLastPage == null)
    {
      if (localQueryPageOutput.fLastPage != null) {
        return false;
      }
    }
    else if (!fLastPage.equals(localQueryPageOutput.fLastPage)) {
      return false;
    }
    // BigDecimal.equals also compares scale, so 2 and 2.00 fail this check.
    if (fNumOutputObjects == null)
    {
      if (localQueryPageOutput.fNumOutputObjects != null) {
        return false;
      }
    }
    else if (!fNumOutputObjects.equals(localQueryPageOutput.fNumOutputObjects)) {
      return false;
    }
    if (fOMErrorCode == null)
    {
      if (localQueryPageOutput.fOMErrorCode != null) {
        return false;
      }
    }
    else if (!fOMErrorCode.equals(localQueryPageOutput.fOMErrorCode)) {
      return false;
    }
    if (fOMErrorSymbol == null)
    {
      if (localQueryPageOutput.fOMErrorSymbol != null) {
        return false;
      }
    }
    else if (!fOMErrorSymbol.equals(localQueryPageOutput.fOMErrorSymbol)) {
      return false;
    }
    if (fSiebelMessage == null)
    {
      if (localQueryPageOutput.fSiebelMessage != null) {
        return false;
      }
    }
    else if (!fSiebelMessage.equals(localQueryPageOutput.fSiebelMessage)) {
      return false;
    }
    return true;
  }
  
  public Object clone()
  {
    QueryPageOutput localQueryPageOutput;
    try
    {
      // super.clone gives a shallow copy that shares the Strings and the BigDecimal. These are
      // immutable, so a change through one object cannot reach the other.
      localQueryPageOutput = (QueryPageOutput)super.clone();
      if (fSiebelMessage != null) {
        // The copy gets its own clone of the message hierarchy, so replacing or editing the
        // message on one object does not touch the other's reference.
        localQueryPageOutput.fSiebelMessage = ((SiebelHierarchy)fSiebelMessage.clone());
      }
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      // If super.clone refuses, the caller gets null rather than an exception.
      localQueryPageOutput = null;
    }
    return localQueryPageOutput;
  }
  
  public SiebelPropertySet toPropertySet()
  {
    // Each call builds a new set, so the caller can change the result without affecting this
    // object.
    SiebelPropertySet localSiebelPropertySet = new SiebelPropertySet();
    localSiebelPropertySet.setType("QueryPageOutput");
    // Null fields are left out entirely instead of being written as empty values.
    if (fErrorCode != null) {
      localSiebelPropertySet.setProperty("ErrorCode", fErrorCode);
    }
    if (fErrorContextIntComp != null) {
      localSiebelPropertySet.setProperty("ErrorContextIntComp", fErrorContextIntComp);
    }
    if (fErrorContextSearchSpec != null) {
      localSiebelPropertySet.setProperty("ErrorContextSearchSpec", fErrorContextSearchSpec);
    }
    if (fErrorSymbol != null) {
      localSiebelPropertySet.setProperty("ErrorSymbol", fErrorSymbol);
    }
    if (fLastPage != null) {
      localSiebelPropertySet.setProperty("LastPage", fLastPage);
    }
    if (fNumOutputObjects != null) {
      // BigDecimal.toString can give exponent notation such as 1E+3, which the BigDecimal string
      // constructor in fromPropertySet parses back to the same value.
      localSiebelPropertySet.setProperty("NumOutputObjects", fNumOutputObjects.toString());
    }
    if (fOMErrorCode != null) {
      localSiebelPropertySet.setProperty("OMErrorCode", fOMErrorCode);
    }
    if (fOMErrorSymbol != null) {
      localSiebelPropertySet.setProperty("OMErrorSymbol", fOMErrorSymbol);
    }
    if (fSiebelMessage != null) {
      // The message goes in as a child set, not a property. fromPropertySet reads it back only if
      // that child's type is SiebelMessage.
      localSiebelPropertySet.addChild(fSiebelMessage.toPropertySet());
    }
    return localSiebelPropertySet;
  }
  
  public void fromPropertySet(SiebelPropertySet paramSiebelPropertySet)
    throws SiebelException
  {
    // Each scalar field is overwritten with the lookup result, replacing whatever this object held
    // before.
    fErrorCode = paramSiebelPropertySet.getProperty("ErrorCode");
    fErrorContextIntComp = paramSiebelPropertySet.getProperty("ErrorContextIntComp");
    fErrorContextSearchSpec = paramSiebelPropertySet.getProperty("ErrorContextSearchSpec");
    fErrorSymbol = paramSiebelPropertySet.getProperty("ErrorSymbol");
    fLastPage = paramSiebelPropertySet.getProperty("LastPage");
    // A missing or empty count becomes null. Any other text is parsed by BigDecimal, so text such
    // as "abc" or " 5" throws NumberFormatException and leaves the fields after this one
    // unchanged.
    if ((paramSiebelPropertySet.getProperty("NumOutputObjects") == null) || (paramSiebelPropertySet.getProperty("NumOutputObjects").equals(""))) {
      fNumOutputObjects = null;
    } else {
      fNumOutputObjects = new BigDecimal(paramSiebelPropertySet.getProperty("NumOutputObjects"));
    }
    fOMErrorCode = paramSiebelPropertySet.getProperty("OMErrorCode");
    fOMErrorSymbol = paramSiebelPropertySet.getProperty("OMErrorSymbol");
    // Every child is scanned. If several children have type SiebelMessage, the last one wins; if
    // none does, fSiebelMessage keeps its previous value.
    for (int i = 0; i < paramSiebelPropertySet.getChildCount(); i++) {
      if (paramSiebelPropertySet.getChild(i).getType().equals("SiebelMessage")) {
        // The child set is wrapped in a SiebelHierarchyImpl rather than kept as a raw property
        // set.
        fSiebelMessage = new SiebelHierarchyImpl(paramSiebelPropertySet.getChild(i));
      }
    }
  }
  
  /**
   * namespace="" makes each element unqualified even though the type itself has a namespace.
   */
  @XmlElement(name="ErrorCode", namespace="")
  public String getfErrorCode()
  {
    return fErrorCode;
  }
  
  /**
   * Setters store the value as given, without checks, so null here removes the field from
   * toPropertySet output.
   */
  public void setfErrorCode(String paramString)
  {
    fErrorCode = paramString;
  }
  
  @XmlElement(name="ErrorContextIntComp", namespace="")
  public String getfErrorContextIntComp()
  {
    return fErrorContextIntComp;
  }
  
  public void setfErrorContextIntComp(String paramString)
  {
    fErrorContextIntComp = paramString;
  }
  
  @XmlElement(name="ErrorContextSearchSpec", namespace="")
  public String getfErrorContextSearchSpec()
  {
    return fErrorContextSearchSpec;
  }
  
  public void setfErrorContextSearchSpec(String paramString)
  {
    fErrorContextSearchSpec = paramString;
  }
  
  @XmlElement(name="ErrorSymbol", namespace="")
  public String getfErrorSymbol()
  {
    return fErrorSymbol;
  }
  
  public void setfErrorSymbol(String paramString)
  {
    fErrorSymbol = paramString;
  }
  
  @XmlElement(name="LastPage", namespace="")
  public String getfLastPage()
  {
    return fLastPage;
  }
  
  public void setfLastPage(String paramString)
  {
    fLastPage = paramString;
  }
  
  /**
   * The count is exposed to XML as a BigDecimal, not as the string used in the property set.
   */
  @XmlElement(name="NumOutputObjects", namespace="")
  public BigDecimal getfNumOutputObjects()
  {
    return fNumOutputObjects;
  }
  
  public void setfNumOutputObjects(BigDecimal paramBigDecimal)
  {
    fNumOutputObjects = paramBigDecimal;
  }
  
  @XmlElement(name="OMErrorCode", namespace="")
  public String getfOMErrorCode()
  {
    return fOMErrorCode;
  }
  
  public void setfOMErrorCode(String paramString)
  {
    fOMErrorCode = paramString;
  }
  
  @XmlElement(name="OMErrorSymbol", namespace="")
  public String getfOMErrorSymbol()
  {
    return fOMErrorSymbol;
  }
  
  public void setfOMErrorSymbol(String paramString)
  {
    fOMErrorSymbol = paramString;
  }
  
  /**
   * The element is typed as the SiebelHierarchy interface, whatever implementation the field
   * currently holds.
   */
  @XmlElement(name="SiebelMessage", namespace="")
  public SiebelHierarchy getfSiebelMessage()
  {
    return fSiebelMessage;
  }
  
  public void setfSiebelMessage(SiebelHierarchy paramSiebelHierarchy)
  {
    fSiebelMessage = paramSiebelHierarchy;
  }
}
