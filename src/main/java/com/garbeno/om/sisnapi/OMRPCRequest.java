package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
* OMRPCRequest calls an object manager method (type 401): the RPC code, the type and id of the
* object it applies to (0 for the session itself) and its arguments.
*/
public class OMRPCRequest extends Request
{
	public OMRPCRequest(int rpcCode, int objType, int objId, ArgList args)
	{
		m_rpcCode = rpcCode;
		m_objType = objType;
		m_objId = objId;
		m_args = args;
		setRequestType( 401 );
	}
	/**
	 * A null argument list is written as an empty list.
	 */
	public void startRequest() throws CSSException {
		super.startRequest();
		writeInt(m_rpcCode);
		writeInt(m_objType);
		writeInt(m_objId);
		writeDataBlock(m_args);
	}

	private int m_rpcCode;
	private int m_objType;
	private int m_objId;
	private ArgList m_args;
}
