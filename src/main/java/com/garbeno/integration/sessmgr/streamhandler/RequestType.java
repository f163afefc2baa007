/*
 * Parses message-type codes: "0" to "3" give REQ, ACK, NAK and REQ_END, each equal to its
 * constant's ordinal, and null or other text gives INVALID_TYPE.
 */
package com.garbeno.integration.sessmgr.streamhandler;

enum RequestType {
	REQ,ACK,NAK,REQ_END,INVALID_TYPE; 
	public static RequestType getValue(String type)
	{
		if (type == null)
			return INVALID_TYPE;
		else if (type.equals("0"))
			return REQ;
		else if (type.equals("1"))
			return ACK;
		else if (type.equals("2"))
			return NAK;
		else if (type.equals("3"))
			return REQ_END;
		else
			return INVALID_TYPE;
	}

}
