/*
 * Business contract of the deploy session bean, shared by its local and remote views. Each of the
 * three operations comes in a form without session settings and a form taking
 * JCASessionProperties. Each returns a result that carries the session token. Both naming failures
 * and service errors are declared.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.integration.util.JCASessionProperties;

import javax.naming.NamingException;

public abstract interface EAI_Integration_Object_DeploySessionEJB
{
  /**
   * In the bean, this form behaves like the two-argument form called with null session properties.
   */
  public abstract DeployXSDOutputResult DeployXSD(DeployXSDInput paramDeployXSDInput)
    throws SiebelException, NamingException;
  
  public abstract DeployXSDOutputResult DeployXSD(DeployXSDInput paramDeployXSDInput, JCASessionProperties paramJCASessionProperties)
    throws SiebelException, NamingException;
  
  public abstract GetAllDeployedXSDsOutputResult GetAllDeployedXSDs()
    throws SiebelException, NamingException;
  
  public abstract GetAllDeployedXSDsOutputResult GetAllDeployedXSDs(JCASessionProperties paramJCASessionProperties)
    throws SiebelException, NamingException;
  
  public abstract UnDeployXSDOutputResult UnDeployXSD(UnDeployXSDInput paramUnDeployXSDInput)
    throws SiebelException, NamingException;
  
  public abstract UnDeployXSDOutputResult UnDeployXSD(UnDeployXSDInput paramUnDeployXSDInput, JCASessionProperties paramJCASessionProperties)
    throws SiebelException, NamingException;
}
