/*
 * Base for a named service held by a model, with a reference count that decides when the service
 * is unregistered and torn down. init stores the name and model, registers with the model and
 * takes the first reference; release drops one reference and, once the count is no longer
 * positive, unregisters and calls deleteObject. Every public operation is final and forwards to a
 * protected do-method. Subclasses therefore change behaviour only by overriding those hooks, whose
 * defaults here do nothing or return null or false.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.common.objdef.CSSServiceDef;

public class CSSIService 
{
/*==========================*\
 |  Fields
\*==========================*/
protected String              m_name;
protected CSSServiceDef       m_serviceDef = null;
protected CSSIBusComp         m_iBusComp = null;
protected CSSIModel           m_iModel = null;

/**
 * Starts at zero, and init adds the first reference.
 */
private   int                 m_refCnt;

/*==========================*\
 |  C'tor
\*==========================*/
protected CSSIService()
{
  m_refCnt = 0;
}

/*==========================*\
 |  Public methods
\*==========================*/
public final void addRef()
{ 
  ++m_refCnt; 
}

public final void release()
{
  // Example: after init the count is 1, addRef makes it 2, the first release leaves 1 and returns,
  // and the second release reaches 0 and tears down. A release with no prior reference drops the
  // count to -1 and also tears down.
  if (--m_refCnt > 0) return;
  if (m_iModel != null)
     m_iModel.unRegisterService(this);
  deleteObject();
}

/**
 * Takes the concrete CSSModel although the field is typed CSSIModel. Registration comes before the
 * reference is added, and a null model skips registration.
 */
public final void init(String sName, CSSModel iModel)
{
  m_name = sName;
  m_iModel = iModel;
  if (iModel != null)
     iModel.registerService(this);
  addRef();
}

public final String getName()
{
  return m_name;
}
public void setBusComp(CSSIBusComp i) throws CSSException
{
  m_iBusComp = i;
}

/*========== Methods ==========*/
public final boolean canInvokeMethod(String methodName) 
                                                     throws CSSException
{
  return doCanInvokeMethod(methodName);
}

public final void invokeMethod(String methodName, 
                    CSSPropertySetEx inputs, 
                    CSSPropertySetEx outputs)        throws CSSException
{
  doInvokeMethod(methodName, inputs, outputs);
}

public final void invokeMethod(String methodName)    throws CSSException
{
  // Both property sets are fresh and never returned, so any outputs produced by the method are
  // lost to the caller.
  invokeMethod(methodName, new CSSPropertySetEx(), new CSSPropertySetEx());
}

/*========== Properties ==========*/
public final String getFirstProperty()               throws CSSException
{
  return doGetFirstProperty();
}

public final String getNextProperty()                throws CSSException
{
  return doGetNextProperty();
}

public final String getProperty(String name)         throws CSSException
{
  return doGetProperty(name);
}

public final boolean propertyExists(String name)     throws CSSException
{
  return doPropertyExists(name);
}

public final void removeProperty(String name)        throws CSSException
{
  doRemoveProperty(name);
}

public final void setProperty(String name,String val)throws CSSException
{
  doSetProperty(name, val);
}

/*==========================*\
 |  Private to subclasses
\*==========================*/
protected void       doInvokeMethod(String m, 
                    CSSPropertySetEx i, CSSPropertySetEx o)  
                                                     throws CSSException
{
  // Calls CSSUtilities.ASSERT with false and then throws error -1, so any subclass that supports
  // methods must override this.
  CSSUtilities.ASSERT(false);
  throw new CSSException(-1);
}

protected void       deleteObject()
{}

protected boolean    doCanInvokeMethod(String n) throws CSSException
{
  return false;
}

protected String     doGetFirstProperty()            throws CSSException
{
  return null;
}

protected String     doGetNextProperty()             throws CSSException
{
  return null;
}

protected String     doGetProperty(String name)      throws CSSException
{
  return null;
}

protected boolean    doPropertyExists(String name)   throws CSSException
{
  return false;
}

protected void       doRemoveProperty(String name)   throws CSSException
{
}

protected void       doSetProperty(String n,String v)throws CSSException
{
}

}
