package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.sisnapi.SISNotify;

/**
 * Thrown when the server notifies that it runs the most tasks it allows. It holds the errors of
 * the notification, the first one as the main error.
 */
public class MaxTasksException extends CSSException
{
	public MaxTasksException(SISNotify notify)
	{
		super();
		for(int i = 0; i < notify.getErrorCount(); i++)
		{
			if(i == 0)
				{ setErrorInfo(notify.getError(0)); }
			else
				{ addErrorMsg(notify.getError(i)); }
		}
	}
}
