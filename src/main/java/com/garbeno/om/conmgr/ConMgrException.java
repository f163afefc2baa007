package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;

/**
 * An error of the connection manager: a connection that cannot be opened, has failed or was
 * shut down, or a bad virtual server list.
 */
public class ConMgrException extends CSSException
{
	/**
	 * CSSException L10N Major Number
	 */
	private static int s_majorNumber = 16;

	public ConMgrException(int code)
	{
		super(code);
	}
	public ConMgrException(int code, String arg)
	{
		super(code, arg);
	}
	/**
	 * The message of ex, if any, fills the message argument.
	 */
	public ConMgrException(int code, Exception ex)
	{
		super(code, (ex == null) ? null : ex.getMessage());
	}
	public int getMajorCode()
	{
		return s_majorNumber;
	}
}
