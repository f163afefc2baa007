/*
 * Service whose work is carried out by a remote counterpart, reached through the model's
 * sendReceive and identified by the service id given at construction. Method calls, bus component
 * changes and teardown are each packed into an ArgList request with its own op code. Each reply is
 * checked for a notify list, which is handed to the current bus object. Properties are not sent
 * remotely; they are read and written in the user property map of the service definition, which is
 * fetched from the model on first use.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;

import java.util.Enumeration;

/*===================================================================*\
 |  CSSService class
\*===================================================================*/
public class CSSService extends CSSIService
{
/*==========================*\
 |  Fields
\*==========================*/
private Enumeration m_listProps = null;
/**
 * Sent as the service id with every request, and set only by the three-argument constructor.
 */
private int         m_sisServiceId;

/*===========================================================*\
 |  Non-public constructors
\*===========================================================*/
protected CSSService()
{}

protected CSSService(String name, 
                     CSSModel model,
                     int serviceId)
{
  init(name, model);
  m_sisServiceId = serviceId;
}

protected void doInvokeMethod(String methodName, 
              CSSPropertySetEx inputs, CSSPropertySetEx outputs)
                                                     throws CSSException
{
  ArgList args = new ArgList();
  ArgSpec spec;
  
  // A null outputs is replaced by a throwaway set, so the reply is still decoded but its values
  // are lost.
  if (outputs == null) outputs = new CSSPropertySetEx();
  
  spec = new ArgSpec(methodName);
  args.addArg("methodName", spec);
  
  if (inputs == null) inputs = new CSSPropertySetEx();
  // The encoded string is wrapped in an ArgSpec, and a NullPointerException while building it
  // becomes error 7667939 naming the method.
  String serviceInputArgs = inputs.encodeAsString(); // may return null..
  try 
  {    
  spec = new ArgSpec(serviceInputArgs);
  args.addArg("inputArgs", spec);
  }
  catch (NullPointerException e)
  {
      throw new CSSException(7667939,methodName+"due to an invalid input arglist (going to the OM)");
  }
  
  try
  {
    // Replaces args with the reply, whose outputArgs entry is read below.
    args = sendReceive(603, args);
  }
  catch (NullPointerException e)
  {
      throw new CSSException(7667939,methodName+"due to an NullPointerException caught in send-receive");
  }
  String outputString;
  try 
  {
	outputString = args.getArg("outputArgs").getString();
  }
  catch (NullPointerException e)
  {
      throw new CSSException(7667939,methodName+"due to an invalid output arglist (from the OM)");
  }
  // A false result from decodeFromString becomes error -1, while a true result leaves the decoded
  // values in outputs.
  if (!outputs.decodeFromString(outputString))
     throw new CSSException(-1,
                            "Invokation of Service failed");
}

public void setBusComp(CSSIBusComp i) throws CSSException
{
  ArgList args = null;
  if (i != null ) 
  {
     args = new ArgList();
     // Casts to CSSBusComp to send its id; when the argument is null, the request goes out with no
     // arguments.
     ArgSpec spec = new ArgSpec(((CSSBusComp)i).m_sisBusCompId, 6);
     args.addArg("busCompId", spec);
  }
  // The request is sent before the field is updated, so if sendReceive throws, m_iBusComp keeps
  // the previous component.
  sendReceive(601, args);
  super.setBusComp(i);
}

/*===========================================================*\
 |  Private methods
\*===========================================================*/
protected void deleteObject()
{
  releaseSISService();
}

private final void releaseSISService()
{
  try
  {
    // A CSSException from this request is swallowed so that it does not propagate out of release.
    sendReceive(600, null);
  }
  catch (CSSException e){} // ignore
}

private final ArgList sendReceive(int opCode, ArgList args)       
                                                     throws CSSException
{
  CSSBusObj boRef = null;
  // The bus object comes from the current bus component, if there is one; it travels with the
  // request and receives any notify list in the reply.
  if (m_iBusComp != null)
     boRef = (CSSBusObj)m_iBusComp.getBusObj();
  args = ((CSSModel)m_iModel).sendReceive
                     (opCode, args, 12, 
                      m_sisServiceId, boRef);
  if (boRef != null)
  {
    // A null result skips notify processing.
    ArgSpec notifyListArg =  args.getArg2("notifyList");
    if (notifyListArg != null)
       boRef.processNotifyList(notifyListArg.getNotifyList());
  }
  return args;
}

private void validateServiceDef() throws CSSException
{
  // Loads the definition only once; with no model it stays null. The property enumeration is also
  // primed here, though doGetFirstProperty restarts it anyway.
  if (m_serviceDef == null)
  {
    if (m_iModel != null)
    {
      m_serviceDef = m_iModel.getServiceDef(m_name);
      m_listProps = m_serviceDef.m_userPropMap.keys();
    }
  }
}

protected String doGetFirstProperty() throws CSSException
{
  validateServiceDef();
  // Restarts the enumeration on each call, so a first/next loop walks the map from the beginning;
  // calling next before first continues from the enumeration primed at load.
  m_listProps = m_serviceDef.m_userPropMap.keys();
  if (m_listProps.hasMoreElements())
  	return (String)m_listProps.nextElement();
  else
  	return null;
}

protected String doGetNextProperty() throws CSSException
{
  validateServiceDef();
  if (m_listProps.hasMoreElements())
  	return (String)m_listProps.nextElement();
  else
  	return null;
}

protected String doGetProperty(String name) throws CSSException
{
  validateServiceDef();
  return (String)m_serviceDef.m_userPropMap.get(name);
}

protected boolean doPropertyExists(String name)      throws CSSException
{
  validateServiceDef();
  return m_serviceDef.m_userPropMap.containsKey(name);
}

protected void doRemoveProperty(String name) throws CSSException
{
  validateServiceDef();
  // Removals and updates act on the definition's map in memory; nothing is sent through
  // sendReceive.
  m_serviceDef.m_userPropMap.remove(name);
}

protected void doSetProperty(String name, String value) throws CSSException
{
  validateServiceDef();
  m_serviceDef.m_userPropMap.put(name, value);
}
}
