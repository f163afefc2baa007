package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.NAK;

/**
 * Thrown when the server refuses the hello of a new connection. It holds the errors of the NAK,
 * the first one as the main error, or a request-failed error when the NAK has none.
 */
public class HelloNAKException extends CSSException
{
	public HelloNAKException(NAK nak)
	{
		super();
		if(nak.getErrorCount() == 0)
			{ setErrorInfo(8716622, CSSMsgMgr.get(8716622, "Hello")); }
		for(int i = 0; i < nak.getErrorCount(); i++)
		{
			if(i == 0)
				{ setErrorInfo(nak.getError(0)); }
			else
				{ addErrorMsg(nak.getError(i)); }
		}
	}
}
