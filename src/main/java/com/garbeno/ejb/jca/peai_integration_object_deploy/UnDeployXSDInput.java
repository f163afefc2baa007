/*
 * Holds the single input of an undeploy-XSD request, the integration object name, and moves it
 * between a SiebelPropertySet and JAXB-bound XML. toPropertySet and fromPropertySet use the
 * property key "Integration Object Name" under the set type UnDeployXSDInput. XML uses the
 * required element Integration_Object_Name. equals and hashCode compare only that name, so two
 * inputs naming the same object are interchangeable.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.util.SiebelHierarchy;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
Class: UnDeployXSDInput */
@XmlType(name="UnDeployXSDInput", namespace="com.garbeno.ejb.jca.peai_integration_object_deploy" )
public class UnDeployXSDInput implements Serializable, Cloneable, SiebelHierarchy
{
	public static final String SIEBEL_REPOSITORY = "null";

	public static final String SIEBEL_VERSION = "null";

	public static final String CLASS_PROPERTY = "UnDeployXSDInput";

	public static final boolean USING_LIST = true;

	public static final boolean PS_TYPE_REQUIRED = false;

	/**
	 * The same key is used for writing and reading, which keeps toPropertySet and fromPropertySet
	 * symmetric.
	 */
	protected static final String FINTEGRATION_OBJECT_NAME_PROPERTY = "Integration Object Name";
	protected String fIntegration_Object_Name = null;

	public UnDeployXSDInput()
	{

	}

	public UnDeployXSDInput(SiebelPropertySet ps) throws SiebelException 
  {
	    fromPropertySet(ps);
	}

	/**
	 * A null name hashes to 0, which matches equals treating two null names as equal.
	 */
	public int hashCode() 
	{
		int hc = 0;
		if (null != fIntegration_Object_Name) {
			hc += fIntegration_Object_Name.hashCode();
		}
		return (hc);
	}

  public boolean equals(Object obj) 
  {
		if (this == obj) {
			return true;
		}
		if (obj == null) { 
			return false;
		}
		// Exact class comparison, so a subclass instance never equals an instance of this class,
		// even with the same name.
		if (obj.getClass() != getClass()) {
			return false;
		}

		UnDeployXSDInput o = (UnDeployXSDInput) obj;
		if (fIntegration_Object_Name == null) {
			if (o.fIntegration_Object_Name != null) {
				return false;
			}
		} else if (fIntegration_Object_Name.equals(o.fIntegration_Object_Name) == false) {
			return false;
		}
		return true;
	}

  /**
   * Shallow copy through Object.clone, with the name String shared between copies. Because the
   * class implements Cloneable, super.clone does not throw and the null branch is not taken.
   */
  public Object clone() 
  {
		try {
			return super.clone();
		} catch (CloneNotSupportedException cne) {
			return null;
		}
	}

	public SiebelPropertySet toPropertySet()
	{
    SiebelPropertySet localPS = new SiebelPropertySet();
    localPS.setType(CLASS_PROPERTY);
    // A null name leaves the property out of the set entirely rather than writing an empty value.
    if (null != fIntegration_Object_Name)
      localPS.setProperty( FINTEGRATION_OBJECT_NAME_PROPERTY, fIntegration_Object_Name.toString());
    return localPS;
	}

	public void fromPropertySet(SiebelPropertySet ps) throws SiebelException 
  {
    // Overwrites the current name with whatever the set holds for this key, discarding any earlier
    // value.
    fIntegration_Object_Name = ps.getProperty( FINTEGRATION_OBJECT_NAME_PROPERTY);
	}

  @XmlElement(name = "Integration_Object_Name",namespace = "", required = true)
	public String getfIntegration_Object_Name() {
		return fIntegration_Object_Name;
	}

	public void setfIntegration_Object_Name(String fIntegration_Object_Name) {
		this.fIntegration_Object_Name = fIntegration_Object_Name;
	}
 
}
