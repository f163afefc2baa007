/*
 * Client proxy for the "EAI Integration Object Deploy" service. Each constructor passes its
 * connection settings to SiebelJCAAdapterBase and then sets that service name. Each m-method turns
 * its argument into a property set and calls invoke with a fixed method name. Only the
 * GetAllDeployedXSDs call wraps the returned set; deploy and undeploy discard the reply.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.adapter.SiebelJCAAdapterBase;
import com.garbeno.integration.util.SiebelHierarchy;
import com.garbeno.integration.util.SiebelHierarchyImpl;

import javax.xml.bind.annotation.XmlType;

@XmlType(name="EAI_Integration_Object_DeployBusServAdapter", namespace="com.garbeno.ejb.jca.peai_integration_object_deploy")
public class EAI_Integration_Object_DeployBusServAdapter
  extends SiebelJCAAdapterBase
{
  public static final String SIEBEL_VERSION = "null";
  public static final String SIEBEL_REPOSITORY = "null";
  public static final boolean USING_LIST = true;
  public static final boolean PS_TYPE_REQUIRED = false;
  public static final String CLASS_PROPERTY = "EAI Integration Object Deploy";
  
  public EAI_Integration_Object_DeployBusServAdapter()
  {
    // Every constructor sets the same name, so each instance targets the same service, whichever
    // way its connection is configured.
    setSiebelServiceName("EAI Integration Object Deploy");
  }
  
  public EAI_Integration_Object_DeployBusServAdapter(String filename)
  {
    super(filename);
    setSiebelServiceName("EAI Integration Object Deploy");
  }
  
  public EAI_Integration_Object_DeployBusServAdapter(String url, String userName, String password)
  {
    super(url, userName, password);
    setSiebelServiceName("EAI Integration Object Deploy");
  }
  
  public EAI_Integration_Object_DeployBusServAdapter(String url, String userName, String password, String sessionType)
  {
    super(url, userName, password, sessionType);
    setSiebelServiceName("EAI Integration Object Deploy");
  }
  
  public void mDeployXSD(DeployXSDInput pSiebelMessage)
    throws SiebelException
  {
    invoke("DeployXSD", pSiebelMessage.toPropertySet());
  }
  
  public GetAllDeployedXSDsOutput mGetAllDeployedXSDs()
    throws SiebelException
  {
    // GetAllDeployedXSDs takes no arguments, so an empty hierarchy supplies the input set.
    SiebelHierarchy psI = new SiebelHierarchyImpl();
    SiebelPropertySet psO = invoke("GetAllDeployedXSDs", psI.toPropertySet());
    // The whole returned set becomes the output's AllDeployedXSDs hierarchy.
    return new GetAllDeployedXSDsOutput(psO);
  }
  
  public void mUnDeployXSD(UnDeployXSDInput pSiebelMessage)
    throws SiebelException
  {
    invoke("UnDeployXSD", pSiebelMessage.toPropertySet());
  }
}
