/*
 * Holds the property names carried on SiebelPropertySet messages of the chunked stream exchange,
 * plus an underscore separator and attachment flag names.
 */
package com.garbeno.integration.sessmgr.streamhandler;

public class StreamConstants {

	/**
	 * createRequest sets this to "true" on every chunk it builds.
	 */
	public final static String STREAM_STATUS = "Streamed";
	public final static String STREAM_REQ_TYPE = "RequestType"; 
	public final static String STREAM_REQ_STATUS = "RequestStatus";
	public final static String STREAM_REQ_ERROR = "RequestError";
	public final static String STREAM_SEQUENCE_NUM = "SequenceNumber";
	public final static String STREAM_UNDERSCORE_STR = "_";
	
    public static final String HAS_ATTACHMENT = "HasAttachment";
	public static final String IS_STREAMED_ATTACHMENT = "StreamedAttachment";

}
