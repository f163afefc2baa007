/*
 * Carries six input fields (a cache size, a message id, three further strings and a nested message
 * hierarchy) and converts them to and from a SiebelPropertySet. The property-set constructor
 * delegates to fromPropertySet, which fills every field. toPropertySet writes a fresh set of type
 * SynchronizeInput that holds only the non-null fields and adds the message as a child set. The
 * cache size is held as a BigDecimal and written as its string form. The annotated getters map the
 * same fields to XML, and equals, hashCode and clone each cover all six fields.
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
 * JAXB binds this class under the type name SynchronizeInput, and the getter annotations supply
 * the element names.
 */
@XmlType(name="SynchronizeInput", namespace="com.garbeno.service.jca.eaisiebeladapter")
public class SynchronizeInput
  implements Serializable, Cloneable, SiebelHierarchy
{
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;
  /**
   * This is the literal string "null", not a null reference.
   */
  public static final String SIEBEL_VERSION = "null";
  public static final String SIEBEL_REPOSITORY = "null";
  /**
   * toPropertySet uses the same text as a literal, so a change here does not change the written
   * type.
   */
  public static final String CLASS_PROPERTY = "SynchronizeInput";
  /**
   * These names duplicate the literals in toPropertySet and fromPropertySet, which do not read the
   * constants.
   */
  protected static final String FBUSOBJCACHESIZE_PROPERTY = "BusObjCacheSize";
  protected static final String FMESSAGEID_PROPERTY = "MessageId";
  protected static final String FOBJECTLEVELTRANSACTIONS_PROPERTY = "ObjectLevelTransactions";
  protected static final String FSETMINIMALRETURNS_PROPERTY = "SetMinimalReturns";
  protected static final String FSIEBELMESSAGE_PROPERTY = "SiebelMessage";
  protected static final String FSTATUSOBJECT_PROPERTY = "StatusObject";
  /**
   * A null field is absent: it is left out of toPropertySet and skipped by hashCode. Since equals
   * uses BigDecimal.equals, 10 and 10.0 compare unequal.
   */
  protected BigDecimal fBusObjCacheSize = null;
  protected String fMessageId = null;
  protected String fObjectLevelTransactions = null;
  protected String fSetMinimalReturns = null;
  protected SiebelHierarchy fSiebelMessage = null;
  protected String fStatusObject = null;
  
  public SynchronizeInput() {}
  
  /**
   * Exceptions from fromPropertySet pass through, including NumberFormatException when the cache
   * size is not a number.
   */
  public SynchronizeInput(SiebelPropertySet paramSiebelPropertySet)
    throws SiebelException
  {
    fromPropertySet(paramSiebelPropertySet);
  }
  
  public int hashCode()
  {
    // The hash starts from the first non-null field, and each later non-null field first
    // multiplies the running value by 51. For example, if only fMessageId (hash 4) and
    // fStatusObject (hash 1) are set, the result is 4*51+1 = 205. Null fields add nothing and do
    // not multiply, and overflow wraps.
    int i = 0;
    if (fBusObjCacheSize != null) {
      i += fBusObjCacheSize.hashCode();
    }
    if (fMessageId != null) {
      i = i * 51 + fMessageId.hashCode();
    }
    if (fObjectLevelTransactions != null) {
      i = i * 51 + fObjectLevelTransactions.hashCode();
    }
    if (fSetMinimalReturns != null) {
      i = i * 51 + fSetMinimalReturns.hashCode();
    }
    if (fSiebelMessage != null) {
      i = i * 51 + fSiebelMessage.hashCode();
    }
    if (fStatusObject != null) {
      i = i * 51 + fStatusObject.hashCode();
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
    // An exact class match is required, so subclass instances never compare equal.
    if (paramObject.getClass() != getClass()) {
      return false;
    }
    SynchronizeInput localSynchronizeInput = (SynchronizeInput)paramObject;
    // Fields are compared null-safely and in the same order as in hashCode; the first mismatch
    // returns false.
    if (fBusObjCacheSize == null)
    {
      if (localSynchronizeInput.fBusObjCacheSize != null) {
        return false;
      }
    }
    else if (!fBusObjCacheSize.equals(localSynchronizeInput.fBusObjCacheSize)) {
      return false;
    }
    if (fMessageId == null)
    {
      if (localSynchronizeInput.fMessageId != null) {
        return false;
      }
    }
    else if (!fMessageId.equals(localSynchronizeInput.fMessageId)) {
      return false;
    }
    if (fObjectLevelTransactions == null)
    {
      if (localSynchronizeInput.fObjectLevelTransactions != null) {
        return false;
      }
    }
    else if (!fObjectLevelTransactions.equals(localSynchronizeInput.fObjectLevelTransactions)) {
      return false;
    }
    if (fSetMinimalReturns == null)
    {
      if (localSynchronizeInput.fSetMinimalReturns != null) {
        return false;
      }
    }
    else if (!fSetMinimalReturns.equals(localSynchronizeInput.fSetMinimalReturns)) {
      return false;
    }
    if (fSiebelMessage == null)
    {
      if (localSynchronizeInput.fSiebelMessage != null) {
        return false;
      }
    }
    else if (!fSiebelMessage.equals(localSynchronizeInput.fSiebelMessage)) {
      return false;
    }
    if (fStatusObject == null)
    {
      if (localSynchronizeInput.fStatusObject != null) {
        return false;
      }
    }
    else if (!fStatusObject.equals(localSynchronizeInput.fStatusObject)) {
      return false;
    }
    return true;
  }
  
  public Object clone()
  {
    SynchronizeInput localSynchronizeInput;
    try
    {
      // The shallow copy shares the immutable Strings and BigDecimal, and only the message below
      // is given its own copy.
      localSynchronizeInput = (SynchronizeInput)super.clone();
      if (fSiebelMessage != null) {
        localSynchronizeInput.fSiebelMessage = ((SiebelHierarchy)fSiebelMessage.clone());
      }
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      // If cloning is refused, the caller receives null instead of an exception.
      localSynchronizeInput = null;
    }
    return localSynchronizeInput;
  }
  
  public SiebelPropertySet toPropertySet()
  {
    SiebelPropertySet localSiebelPropertySet = new SiebelPropertySet();
    localSiebelPropertySet.setType("SynchronizeInput");
    // The cache size is written with BigDecimal.toString, which fromPropertySet can parse back to
    // an equal value.
    if (fBusObjCacheSize != null) {
      localSiebelPropertySet.setProperty("BusObjCacheSize", fBusObjCacheSize.toString());
    }
    if (fMessageId != null) {
      localSiebelPropertySet.setProperty("MessageId", fMessageId);
    }
    if (fObjectLevelTransactions != null) {
      localSiebelPropertySet.setProperty("ObjectLevelTransactions", fObjectLevelTransactions);
    }
    if (fSetMinimalReturns != null) {
      localSiebelPropertySet.setProperty("SetMinimalReturns", fSetMinimalReturns);
    }
    if (fSiebelMessage != null) {
      // The message becomes a child set, and fromPropertySet picks it up again only if that
      // child's type is SiebelMessage.
      localSiebelPropertySet.addChild(fSiebelMessage.toPropertySet());
    }
    if (fStatusObject != null) {
      localSiebelPropertySet.setProperty("StatusObject", fStatusObject);
    }
    return localSiebelPropertySet;
  }
  
  public void fromPropertySet(SiebelPropertySet paramSiebelPropertySet)
    throws SiebelException
  {
    // Null or empty text leaves the cache size null. Other text goes to the BigDecimal
    // constructor, which throws NumberFormatException before any later field is read.
    if ((paramSiebelPropertySet.getProperty("BusObjCacheSize") == null) || (paramSiebelPropertySet.getProperty("BusObjCacheSize").equals(""))) {
      fBusObjCacheSize = null;
    } else {
      fBusObjCacheSize = new BigDecimal(paramSiebelPropertySet.getProperty("BusObjCacheSize"));
    }
    fMessageId = paramSiebelPropertySet.getProperty("MessageId");
    fObjectLevelTransactions = paramSiebelPropertySet.getProperty("ObjectLevelTransactions");
    fSetMinimalReturns = paramSiebelPropertySet.getProperty("SetMinimalReturns");
    // When several children have type SiebelMessage, the last one is kept. With none, the field
    // keeps its earlier value, which is null only on a freshly constructed object.
    for (int i = 0; i < paramSiebelPropertySet.getChildCount(); i++) {
      if (paramSiebelPropertySet.getChild(i).getType().equals("SiebelMessage")) {
        fSiebelMessage = new SiebelHierarchyImpl(paramSiebelPropertySet.getChild(i));
      }
    }
    // StatusObject is read last, after the child scan, so an exception thrown in that scan leaves
    // it at its old value.
    fStatusObject = paramSiebelPropertySet.getProperty("StatusObject");
  }
  
  /**
   * With namespace="" the elements are unqualified, although the type itself has a namespace.
   */
  @XmlElement(name="BusObjCacheSize", namespace="")
  public BigDecimal getfBusObjCacheSize()
  {
    return fBusObjCacheSize;
  }
  
  /**
   * Stored as given, without validation; null drops the property from toPropertySet output.
   */
  public void setfBusObjCacheSize(BigDecimal paramBigDecimal)
  {
    fBusObjCacheSize = paramBigDecimal;
  }
  
  @XmlElement(name="MessageId", namespace="")
  public String getfMessageId()
  {
    return fMessageId;
  }
  
  public void setfMessageId(String paramString)
  {
    fMessageId = paramString;
  }
  
  @XmlElement(name="ObjectLevelTransactions", namespace="")
  public String getfObjectLevelTransactions()
  {
    return fObjectLevelTransactions;
  }
  
  public void setfObjectLevelTransactions(String paramString)
  {
    fObjectLevelTransactions = paramString;
  }
  
  @XmlElement(name="SetMinimalReturns", namespace="")
  public String getfSetMinimalReturns()
  {
    return fSetMinimalReturns;
  }
  
  public void setfSetMinimalReturns(String paramString)
  {
    fSetMinimalReturns = paramString;
  }
  
  /**
   * The element is typed as the SiebelHierarchy interface rather than a concrete class.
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
  
  @XmlElement(name="StatusObject", namespace="")
  public String getfStatusObject()
  {
    return fStatusObject;
  }
  
  public void setfStatusObject(String paramString)
  {
    fStatusObject = paramString;
  }
}
