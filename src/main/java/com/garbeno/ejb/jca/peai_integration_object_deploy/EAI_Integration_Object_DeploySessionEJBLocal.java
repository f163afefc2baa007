/*
 * Local view of the deploy session contract; it adds no methods.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import javax.ejb.Local;

@Local
public abstract interface EAI_Integration_Object_DeploySessionEJBLocal
  extends EAI_Integration_Object_DeploySessionEJB
{}
