package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* SessCloseReq encapsulates SISNAPI request in SessionMgr for sessclose transaction.
* It follows the framework of Request within SISNAPI. SessCloseReq contains no additional data.
*/
public class SessCloseReq extends Request
{
	/**
	 * Type 1102 is set here so the check in startRequest passes. No body follows the Request
	 * fields.
	 */
	public SessCloseReq()
	{
		super();
		setRequestType( 1102 );
	}

	public void startRequest() throws CSSException
	{
		super.startRequest();
	}
}
