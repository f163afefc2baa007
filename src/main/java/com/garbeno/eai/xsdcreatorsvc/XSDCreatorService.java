/*
 * Business service that loads the "enu" message set when constructed and, when invoked, passes the
 * input and output property sets to GenerateXsdObject only for the getXsdObject method.
 */
package com.garbeno.eai.xsdcreatorsvc;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessService;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.integration.xsdcreator.GenerateXsdObject;

public class XSDCreatorService
  extends SiebelBusinessService
{
  public XSDCreatorService()
    throws CSSException
  {
    try
    {
      CSSMsgMgr.loadMessages("enu");
    }
    catch (CSSException e)
    {
      throw e;
    }
  }
  
  public void doInvokeMethod(String method, SiebelPropertySet svcpsinput, SiebelPropertySet svcpsoutput)
    throws SiebelBusinessServiceException
  {
    // The name is trimmed and compared ignoring case, so " GETXSDOBJECT" matches too; any other
    // name returns with the output set untouched.
    if (method.trim().equalsIgnoreCase("getXsdObject")) {
      new GenerateXsdObject().getXsdObject(svcpsinput, svcpsoutput);
    }
  }
}
