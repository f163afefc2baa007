/*
 * Stateless session bean that offers XSD deploy, listing and undeploy through both local and
 * remote views. Each two-argument method builds a fresh
 * EAI_Integration_Object_DeployBusServAdapter and connects it through a JNDI resource reference,
 * or else through siebel.properties with a non-transactional factory. It then copies the caller's
 * session settings, turns off attachments, calls the matching adapter method and returns the
 * adapter's session token in a new result. The one-argument forms delegate with null session
 * properties. No state is kept between calls.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.data.SiebelException;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory;
import com.garbeno.integration.util.JCASessionProperties;
import com.garbeno.integration.util.SiebelTrace;

import java.io.Serializable;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.naming.NamingException;

@Local({EAI_Integration_Object_DeploySessionEJBLocal.class})
@Remote({EAI_Integration_Object_DeploySessionEJBRemote.class})
@Stateless
public class EAI_Integration_Object_DeploySessionEJBBean
  implements EAI_Integration_Object_DeploySessionEJBRemote, EAI_Integration_Object_DeploySessionEJBLocal, Serializable
{
  public DeployXSDOutputResult DeployXSD(DeployXSDInput DeployXSDInput)
    throws SiebelException, NamingException
  {
    // Null session properties skip the whole copying block, so the adapter keeps the session
    // values it was constructed with.
    return DeployXSD(DeployXSDInput, null);
  }
  
  public DeployXSDOutputResult DeployXSD(DeployXSDInput DeployXSDInput, JCASessionProperties sessionProperties)
    throws SiebelException, NamingException
  {
    // This first adapter is used only to obtain the resource reference name; if there is none, it
    // is replaced below.
    EAI_Integration_Object_DeployBusServAdapter svcAdapter = new EAI_Integration_Object_DeployBusServAdapter();
    // A non-null name selects the managed path: a name such as "eis/deploy" is looked up as
    // "java:comp/env/eis/deploy".
    String jndiName = svcAdapter.getResourceReferenceName();
    if (jndiName != null)
    {
      try
      {
        svcAdapter.lookUp("java:comp/env/" + jndiName);
        SiebelTrace.getInstance().trace(
          null, 
          4, 
          "EAI_Integration_Object_DeploySessionEJBBean:DeployXSD ", 
          "EAI_Integration_Object_DeployBusServAdapter is using" + 
          jndiName + " JNDI Name for Managed Connection.");
      }
      catch (NamingException ne)
      {
        // A failed lookup is traced with its explanation and rethrown unchanged, so it never falls
        // back to siebel.properties.
        SiebelTrace.getInstance().trace(null, 1, 
          "EAI_Integration_Object_DeploySessionEJBBean:DeployXSD ", 
          "Exception : " + ne.getExplanation());
        throw ne;
      }
    }
    else
    {
      // Without a resource reference, the adapter is rebuilt from siebel.properties and given a
      // new SiebelNoTxConnectionFactory wrapping a new SiebelNoTxManagedConnectionFactory, created
      // again on each call.
      svcAdapter = new EAI_Integration_Object_DeployBusServAdapter(
        "siebel.properties");
      svcAdapter.setConnectionFactory(new SiebelNoTxConnectionFactory(
        new SiebelNoTxManagedConnectionFactory()));
      SiebelTrace.getInstance().trace(
        null, 
        4, 
        "EAI_Integration_Object_DeploySessionEJBBean:DeployXSD ", 
        "EAI_Integration_Object_DeployBusServAdapter is using siebel.properties  for Non-Managed Connection.");
    }
    // Each value is copied only when it is non-null and non-empty. Otherwise the user name,
    // password and token are cleared to null, while the session type falls back to "None". For
    // example, token "" and type null lead to setSessionToken(null) and setSessionType("None").
    if (sessionProperties != null)
    {
      String userName = sessionProperties.getSessionUserName();
      String password = sessionProperties.getSessionPassword();
      String sessionToken = sessionProperties.getSessionToken();
      String sessionType = sessionProperties.getSessionType();
      if ((userName != null) && (!userName.isEmpty()) && (userName != "")) {
        svcAdapter.setSessionUserName(userName);
      } else {
        svcAdapter.setSessionUserName(null);
      }
      if ((password != null) && (!password.isEmpty()) && (password != "")) {
        svcAdapter.setSessionPassword(password);
      } else {
        svcAdapter.setSessionPassword(null);
      }
      if ((sessionToken != null) && (!sessionToken.isEmpty()) && (sessionToken != "")) {
        svcAdapter.setSessionToken(sessionToken);
      } else {
        svcAdapter.setSessionToken(null);
      }
      if ((sessionType != null) && (!sessionType.isEmpty()) && (sessionType != "")) {
        svcAdapter.setSessionType(sessionType);
      } else {
        svcAdapter.setSessionType("None");
      }
    }
    // Attachments are switched off before every service call.
    svcAdapter.hasAttachment(false);
    try
    {
      // The token is read after the call, so the result reports the adapter's token at that point,
      // not necessarily the one the caller passed in.
      svcAdapter.mDeployXSD(DeployXSDInput);
      DeployXSDOutputResult outputResult = new DeployXSDOutputResult();
      outputResult.setfSessionToken(svcAdapter.getSessionToken());
      return outputResult;
    }
    catch (SiebelException se)
    {
      // Service errors are traced with their detailed message and rethrown unchanged; no result
      // object is built.
      SiebelTrace.getInstance().trace(null, 1, 
        "EAI_Integration_Object_DeploySessionEJBBean:DeployXSD ", 
        "Exception : " + se.getDetailedMessage());
      throw se;
    }
  }
  
  public GetAllDeployedXSDsOutputResult GetAllDeployedXSDs()
    throws SiebelException, NamingException
  {
    // Delegates with null session properties, so the adapter's constructed session settings stay
    // in place.
    return GetAllDeployedXSDs(null);
  }
  
  public GetAllDeployedXSDsOutputResult GetAllDeployedXSDs(JCASessionProperties sessionProperties)
    throws SiebelException, NamingException
  {
    EAI_Integration_Object_DeployBusServAdapter svcAdapter = 
      new EAI_Integration_Object_DeployBusServAdapter();
    // The connection is chosen exactly as in DeployXSD: a managed lookup when a reference name
    // exists, otherwise siebel.properties; only the trace labels differ.
    String jndiName = svcAdapter.getResourceReferenceName();
    if (jndiName != null)
    {
      try
      {
        svcAdapter.lookUp("java:comp/env/" + jndiName);
        SiebelTrace.getInstance().trace(
          null, 
          4, 
          "EAI_Integration_Object_DeploySessionEJBBean:GetAllDeployedXSDs ", 
          "EAI_Integration_Object_DeployBusServAdapter is using" + 
          jndiName + " JNDI Name for Managed Connection.");
      }
      catch (NamingException ne)
      {
        // The lookup failure is rethrown to the caller, not handled here.
        SiebelTrace.getInstance().trace(null, 1, 
          "EAI_Integration_Object_DeploySessionEJBBean:GetAllDeployedXSDs ", 
          "Exception : " + ne.getExplanation());
        throw ne;
      }
    }
    else
    {
      svcAdapter = new EAI_Integration_Object_DeployBusServAdapter(
        "siebel.properties");
      svcAdapter.setConnectionFactory(new SiebelNoTxConnectionFactory(
        new SiebelNoTxManagedConnectionFactory()));
      SiebelTrace.getInstance().trace(
        null, 
        4, 
        "EAI_Integration_Object_DeploySessionEJBBean:GetAllDeployedXSDs ", 
        "EAI_Integration_Object_DeployBusServAdapter is using siebel.properties  for Non-Managed Connection.");
    }
    // The same copy-or-clear rules as in DeployXSD apply, including the "None" fallback for the
    // session type.
    if (sessionProperties != null)
    {
      String userName = sessionProperties.getSessionUserName();
      String password = sessionProperties.getSessionPassword();
      String sessionToken = sessionProperties.getSessionToken();
      String sessionType = sessionProperties.getSessionType();
      if ((userName != null) && (!userName.isEmpty()) && (userName != "")) {
        svcAdapter.setSessionUserName(userName);
      } else {
        svcAdapter.setSessionUserName(null);
      }
      if ((password != null) && (!password.isEmpty()) && (password != "")) {
        svcAdapter.setSessionPassword(password);
      } else {
        svcAdapter.setSessionPassword(null);
      }
      if ((sessionToken != null) && (!sessionToken.isEmpty()) && (sessionToken != "")) {
        svcAdapter.setSessionToken(sessionToken);
      } else {
        svcAdapter.setSessionToken(null);
      }
      if ((sessionType != null) && (!sessionType.isEmpty()) && (sessionType != "")) {
        svcAdapter.setSessionType(sessionType);
      } else {
        svcAdapter.setSessionType("None");
      }
    }
    svcAdapter.hasAttachment(false);
    try
    {
      // The adapter wraps the returned property set in GetAllDeployedXSDsOutput, and the result
      // carries it together with the token.
      GetAllDeployedXSDsOutput GetAllDeployedXSDsOutput = svcAdapter.mGetAllDeployedXSDs();
      GetAllDeployedXSDsOutputResult outputResult = new GetAllDeployedXSDsOutputResult();
      outputResult.setfGetAllDeployedXSDsOutput(GetAllDeployedXSDsOutput);
      outputResult.setfSessionToken(svcAdapter.getSessionToken());
      return outputResult;
    }
    catch (SiebelException se)
    {
      SiebelTrace.getInstance().trace(null, 1, 
        "EAI_Integration_Object_DeploySessionEJBBean:GetAllDeployedXSDs ", 
        "Exception : " + se.getDetailedMessage());
      throw se;
    }
  }
  
  public UnDeployXSDOutputResult UnDeployXSD(UnDeployXSDInput UnDeployXSDInput)
    throws SiebelException, NamingException
  {
    // Delegates with null session properties, as the other one-argument forms do.
    return UnDeployXSD(UnDeployXSDInput, null);
  }
  
  public UnDeployXSDOutputResult UnDeployXSD(UnDeployXSDInput UnDeployXSDInput, JCASessionProperties sessionProperties)
    throws SiebelException, NamingException
  {
    EAI_Integration_Object_DeployBusServAdapter svcAdapter = 
      new EAI_Integration_Object_DeployBusServAdapter();
    // The same managed or siebel.properties connection selection as in the other two operations.
    String jndiName = svcAdapter.getResourceReferenceName();
    if (jndiName != null)
    {
      try
      {
        svcAdapter.lookUp("java:comp/env/" + jndiName);
        SiebelTrace.getInstance().trace(
          null, 
          4, 
          "EAI_Integration_Object_DeploySessionEJBBean:UnDeployXSD ", 
          "EAI_Integration_Object_DeployBusServAdapter is using" + 
          jndiName + " JNDI Name for Managed Connection.");
      }
      catch (NamingException ne)
      {
        SiebelTrace.getInstance().trace(null, 1, 
          "EAI_Integration_Object_DeploySessionEJBBean:UnDeployXSD ", 
          "Exception : " + ne.getExplanation());
        throw ne;
      }
    }
    else
    {
      svcAdapter = new EAI_Integration_Object_DeployBusServAdapter(
        "siebel.properties");
      svcAdapter.setConnectionFactory(new SiebelNoTxConnectionFactory(
        new SiebelNoTxManagedConnectionFactory()));
      SiebelTrace.getInstance().trace(
        null, 
        4, 
        "EAI_Integration_Object_DeploySessionEJBBean:UnDeployXSD ", 
        "EAI_Integration_Object_DeployBusServAdapter is using siebel.properties  for Non-Managed Connection.");
    }
    // The same copy-or-clear rules for the session values, with "None" as the default session
    // type.
    if (sessionProperties != null)
    {
      String userName = sessionProperties.getSessionUserName();
      String password = sessionProperties.getSessionPassword();
      String sessionToken = sessionProperties.getSessionToken();
      String sessionType = sessionProperties.getSessionType();
      if ((userName != null) && (!userName.isEmpty()) && (userName != "")) {
        svcAdapter.setSessionUserName(userName);
      } else {
        svcAdapter.setSessionUserName(null);
      }
      if ((password != null) && (!password.isEmpty()) && (password != "")) {
        svcAdapter.setSessionPassword(password);
      } else {
        svcAdapter.setSessionPassword(null);
      }
      if ((sessionToken != null) && (!sessionToken.isEmpty()) && (sessionToken != "")) {
        svcAdapter.setSessionToken(sessionToken);
      } else {
        svcAdapter.setSessionToken(null);
      }
      if ((sessionType != null) && (!sessionType.isEmpty()) && (sessionType != "")) {
        svcAdapter.setSessionType(sessionType);
      } else {
        svcAdapter.setSessionType("None");
      }
    }
    svcAdapter.hasAttachment(false);
    try
    {
      // The adapter discards the service's reply, so the result carries only the session token.
      svcAdapter.mUnDeployXSD(UnDeployXSDInput);
      UnDeployXSDOutputResult outputResult = new UnDeployXSDOutputResult();
      outputResult.setfSessionToken(svcAdapter.getSessionToken());
      return outputResult;
    }
    catch (SiebelException se)
    {
      SiebelTrace.getInstance().trace(null, 1, 
        "EAI_Integration_Object_DeploySessionEJBBean:UnDeployXSD ", 
        "Exception : " + se.getDetailedMessage());
      throw se;
    }
  }
}
