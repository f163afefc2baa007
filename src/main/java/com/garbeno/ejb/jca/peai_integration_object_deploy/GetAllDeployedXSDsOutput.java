/*
 * Result of the list call: one SiebelHierarchy built from the property set the service returns.
 * The adapter creates it through the property-set constructor. toPropertySet puts the hierarchy's
 * own set as the only child of a set typed "GetAllDeployedXSDsOutput". fromPropertySet does not
 * look for an "AllDeployedXSDs" child; it wraps the whole incoming set.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="GetAllDeployedXSDsOutput", namespace="com.garbeno.ejb.jca.peai_integration_object_deploy")
public class GetAllDeployedXSDsOutput
  implements Serializable, Cloneable, SiebelHierarchy
{
  public static final String SIEBEL_VERSION = "null";
  public static final String SIEBEL_REPOSITORY = "null";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;
  public static final String CLASS_PROPERTY = "GetAllDeployedXSDsOutput";
  protected static final String FALLDEPLOYEDXSDS_PROPERTY = "AllDeployedXSDs";
  protected SiebelHierarchy fAllDeployedXSDs = null;
  
  public GetAllDeployedXSDsOutput() {}
  
  public GetAllDeployedXSDsOutput(SiebelPropertySet properties)
    throws SiebelException
  {
    fromPropertySet(properties);
  }
  
  public int hashCode()
  {
    // The hash is the hierarchy's hash, or 0 when the hierarchy is null, which keeps it consistent
    // with equals.
    int hashValue = 0;
    if (fAllDeployedXSDs != null) {
      hashValue += fAllDeployedXSDs.hashCode();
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
    // The classes must match exactly, so subclass instances are never equal to this one.
    if (obj.getClass() != getClass()) {
      return false;
    }
    GetAllDeployedXSDsOutput other = (GetAllDeployedXSDsOutput)obj;
    if (fAllDeployedXSDs == null)
    {
      if (other.fAllDeployedXSDs != null) {
        return false;
      }
    }
    else if (!fAllDeployedXSDs.equals(other.fAllDeployedXSDs)) {
      return false;
    }
    return true;
  }
  
  public Object clone()
  {
    try
    {
      // Unlike DeployXSDInput, the hierarchy is cloned as well, so the copy holds its own
      // SiebelHierarchy object rather than the original's reference.
      GetAllDeployedXSDsOutput obj = (GetAllDeployedXSDsOutput)super.clone();
      if (fAllDeployedXSDs != null) {
        obj.fAllDeployedXSDs = ((SiebelHierarchy)fAllDeployedXSDs.clone());
      }
      return obj;
    }
    catch (CloneNotSupportedException e) {}
    return null;
  }
  
  public SiebelPropertySet toPropertySet()
  {
    SiebelPropertySet properties = new SiebelPropertySet();
    properties.setType("GetAllDeployedXSDsOutput");
    // With no hierarchy, the returned set has a type but no children.
    if (fAllDeployedXSDs != null)
    {
      SiebelPropertySet psAllDeployedXSDs = fAllDeployedXSDs.toPropertySet();
      properties.addChild(psAllDeployedXSDs);
    }
    return properties;
  }
  
  public void fromPropertySet(SiebelPropertySet properties)
    throws SiebelException
  {
    // Any previous hierarchy is replaced, and the entire incoming set, not a named child, becomes
    // the new one.
    fAllDeployedXSDs = new SiebelHierarchyImpl(properties);
  }
  
  /**
   * The element is marked required in the JAXB mapping, even though the field can be null.
   */
  @XmlElement(name="AllDeployedXSDs", namespace="", required=true)
  public SiebelHierarchy getfAllDeployedXSDs()
  {
    return fAllDeployedXSDs;
  }
  
  public void setfAllDeployedXSDs(SiebelHierarchy allDeployedXSDs)
  {
    fAllDeployedXSDs = allDeployedXSDs;
  }
}
