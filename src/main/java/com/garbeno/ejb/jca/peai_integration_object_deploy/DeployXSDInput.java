/*
 * Request for the deploy call, carrying an integration object name and an XSD text. It converts to
 * and from a SiebelPropertySet typed "DeployXSDInput" whose two properties are keyed "Integration
 * Object Name" and "XSD String"; the adapter calls toPropertySet just before invoking "DeployXSD".
 * The annotated getters expose the same two values to JAXB under underscore names.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DeployXSDInput", namespace="com.garbeno.ejb.jca.peai_integration_object_deploy")
public class DeployXSDInput
  implements Serializable, Cloneable, SiebelHierarchy
{
  public static final String SIEBEL_VERSION = "null";
  public static final String SIEBEL_REPOSITORY = "null";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;
  public static final String CLASS_PROPERTY = "DeployXSDInput";
  /**
   * toPropertySet and fromPropertySet spell out the same literals instead of reading these
   * constants, so changing a key here alone does not change the keys in the set.
   */
  protected static final String FINTEGRATION_OBJECT_NAME_PROPERTY = "Integration Object Name";
  protected static final String FXSD_STRING_PROPERTY = "XSD String";
  protected String fIntegration_Object_Name = null;
  protected String fXSD_String = null;
  
  public DeployXSDInput() {}
  
  public DeployXSDInput(SiebelPropertySet properties)
    throws SiebelException
  {
    fromPropertySet(properties);
  }
  
  public int hashCode()
  {
    // The name's hash is taken first, then scaled by 51 before the XSD hash is added; a null field
    // adds nothing, so with a null name and XSD "x" the result is 0 * 51 + 120 = 120. Overflow
    // wraps silently.
    int hashValue = 0;
    if (fIntegration_Object_Name != null) {
      hashValue += fIntegration_Object_Name.hashCode();
    }
    if (fXSD_String != null) {
      hashValue = hashValue * 51 + fXSD_String.hashCode();
    }
    return hashValue;
  }
  
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // The classes must match exactly, so a subclass instance never equals a DeployXSDInput, even
    // when its fields are equal.
    if (obj.getClass() != getClass()) {
      return false;
    }
    DeployXSDInput other = (DeployXSDInput)obj;
    if (fIntegration_Object_Name == null)
    {
      if (other.fIntegration_Object_Name != null) {
        return false;
      }
    }
    else if (!fIntegration_Object_Name.equals(other.fIntegration_Object_Name)) {
      return false;
    }
    if (fXSD_String == null)
    {
      if (other.fXSD_String != null) {
        return false;
      }
    }
    else if (!fXSD_String.equals(other.fXSD_String)) {
      return false;
    }
    return true;
  }
  
  public Object clone()
  {
    try
    {
      // A shallow copy is enough, because both fields are immutable Strings; the class implements
      // Cloneable, so the null return below is reached only if super.clone throws.
      return (DeployXSDInput)super.clone();
    }
    catch (CloneNotSupportedException e) {}
    return null;
  }
  
  public SiebelPropertySet toPropertySet()
  {
    SiebelPropertySet properties = new SiebelPropertySet();
    properties.setType("DeployXSDInput");
    // Null fields are left out of the set rather than written as empty values.
    if (fIntegration_Object_Name != null) {
      properties.setProperty("Integration Object Name", fIntegration_Object_Name);
    }
    if (fXSD_String != null) {
      properties.setProperty("XSD String", fXSD_String);
    }
    return properties;
  }
  
  public void fromPropertySet(SiebelPropertySet properties)
    throws SiebelException
  {
    // Both fields are overwritten on every call with whatever getProperty returns, including when
    // a key is absent; a null properties argument throws NullPointerException.
    fIntegration_Object_Name = properties.getProperty("Integration Object Name");
    fXSD_String = properties.getProperty("XSD String");
  }
  
  /**
   * required=true marks the element as mandatory in the JAXB mapping, although the field itself
   * may still be null.
   */
  @XmlElement(name="Integration_Object_Name", namespace="", required=true)
  public String getfIntegration_Object_Name()
  {
    return fIntegration_Object_Name;
  }
  
  public void setfIntegration_Object_Name(String integration_Object_Name)
  {
    fIntegration_Object_Name = integration_Object_Name;
  }
  
  @XmlElement(name="XSD_String", namespace="", required=true)
  public String getfXSD_String()
  {
    return fXSD_String;
  }
  
  public void setfXSD_String(String xsd_String)
  {
    fXSD_String = xsd_String;
  }
}
