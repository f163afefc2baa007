/*
 * Result of the deploy call; it holds only the session token that the bean reads from the adapter
 * after the call.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import java.io.Serializable;

public class DeployXSDOutputResult
  implements Serializable, Cloneable
{
  private String fSessionToken = null;
  
  public String getfSessionToken()
  {
    return fSessionToken;
  }
  
  public void setfSessionToken(String fSessionToken)
  {
    this.fSessionToken = fSessionToken;
  }
}
