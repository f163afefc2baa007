/*
 * Drives a chunked, acknowledged transfer of SiebelPropertySet messages, with a StreamObject
 * keeping state between calls. sendRequest encodes the input and returns the first chunk. Each ACK
 * received then yields the next chunk, and a NAK closes the stream and throws. Incoming REQ chunks
 * are appended and answered with an ACK, and REQ_END appends the last chunk and decodes the
 * result.
 */
package com.garbeno.integration.sessmgr.streamhandler;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.StreamingException;
import com.garbeno.integration.util.SiebelTrace;

public class StreamHandler {

	public SiebelPropertySet handleRequest (SiebelPropertySet psInput, StreamObject streamObj) throws StreamingException
	{
		SiebelTrace.getInstance().trace(null, 3, "StreamHandler::handleRequest", "Entering StreamHander handleRequest.");
		SiebelPropertySet psOutput = null;
		String sStatus = null, sRequestType = null, sRequestState = null, sSeqNum = null, sMessage = null;
		int iSeqNum = 0;
		sStatus = psInput.getProperty(StreamConstants.STREAM_STATUS);
		sRequestType = psInput.getProperty(StreamConstants.STREAM_REQ_TYPE);
		sRequestState = psInput.getProperty(StreamConstants.STREAM_REQ_STATUS);
		sSeqNum = psInput.getProperty(StreamConstants.STREAM_SEQUENCE_NUM);
		sMessage = psInput.getValue();
		// A message counts as streamed only when both type and sequence number are present;
		// otherwise the input itself is returned.
		if (sRequestType != null && sSeqNum != null)
		{
			// A non-numeric sequence number throws NumberFormatException, which is not caught
			// here.
			iSeqNum = Integer.valueOf(sSeqNum).intValue();
			RequestType type = RequestType.getValue(sRequestType);
			// INVALID_TYPE matches no case, so psOutput stays null and null is returned.
			switch (type)
			{
			case REQ:
				try
				{
					StreamState state = StreamState.getValue(sRequestState);
					// Only STRM_START and STRM_INPROG are handled; any other state leaves psOutput
					// null.
					switch (state)
					{
					case STRM_START:
						SiebelTrace.getInstance().trace(null, 3, "StreamHandler::handleRequest", "Request received is of type REQ with state STRM_START");
						streamObj.init();
						streamObj.setSeqNo(iSeqNum);
						streamObj.setState(StreamState.STRM_START);
						// The flag is false for every REQ chunk and true only for REQ_END.
						streamObj.appendToFile(sMessage, false);
						psOutput = CreateAck(streamObj);
						break;
					case STRM_INPROG:
						SiebelTrace.getInstance().trace(null, 3, "StreamHandler::handleRequest", "Request received is of type REQ  with state STRM_PROG");
						streamObj.setSeqNo(iSeqNum);
						streamObj.setState(StreamState.STRM_INPROG);
						streamObj.appendToFile(sMessage, false);
						psOutput = CreateAck(streamObj);
						break;
					}
				}
				catch(StreamingException Ex)
				{
					SiebelTrace.getInstance().trace(null, 3, "StreamHandler::handleRequest", "Error is processing the stream request. Sending NAK");
					psOutput = CreateNAck (sSeqNum, Ex.getMessage());
				}
				break;
			case ACK:
				try
				{
					SiebelTrace.getInstance().trace(null, 3, "StreamHandler::handleRequest", "Received an ACK for the chunk sent Sending next chunk");
					
					// The incoming sequence number is not checked; the next chunk comes from the
					// stream object's own state.
					psOutput = createRequest(streamObj);
				}
				catch(StreamingException Ex)
				{
					SiebelTrace.getInstance().trace(null, 3, "StreamHandler::handleRequest", "Error is sending chunk Sending NAK");
					psOutput = CreateNAck (sSeqNum, Ex.getMessage());	
				}
				break;
			case NAK:
				//Log the Exception and clear the stream file
				SiebelTrace.getInstance().trace(null, 3, "StreamHandler::handleRequest", "Received a NAK for the chunk sent cleaning up and exiting");
				streamObj.close();
				SiebelTrace.getInstance().trace (null, 1, "StreamObject::appendToFile", CSSMsgMgr.get(8718796));
				throw new StreamingException(new CSSException(8718796));
			case REQ_END:
				SiebelTrace.getInstance().trace(null, 3, "StreamHandler::handleRequest", "Request received is of type REQ_END. Last chunk received. Decoding the request.");
				streamObj.setSeqNo(iSeqNum);
				streamObj.setState(StreamState.STRM_END);
				// Unlike REQ, a StreamingException here propagates instead of becoming a NAK.
				streamObj.appendToFile(sMessage, true);
				psOutput = streamObj.decodeFromFile();
				break;
			}
		}
		else
		{
			SiebelTrace.getInstance().trace(null, 3, "StreamHandler::handleRequest", "Response from Siebel server is not streamed.");
			//no streaming
			psOutput = psInput;
		}
		return psOutput;
	}
	
	public SiebelPropertySet sendRequest (SiebelPropertySet psInput, StreamObject streamRequest) throws StreamingException
	{
		SiebelTrace.getInstance().trace(null, 3, "StreamHandler::createRequest", "Entering StreamHander sendRequest  to stream the request and send first chunk.");
		SiebelPropertySet psOutput = null;
		streamRequest.init();
		streamRequest.encodeToFile(psInput);
		psOutput = createRequest(streamRequest);
		
		return psOutput;
		
	}
	

	private SiebelPropertySet createRequest(StreamObject streamRequest) throws StreamingException
	{
		SiebelPropertySet psOutput = new SiebelPropertySet();
		SiebelTrace.getInstance().trace(null, 3, "StreamHandler::createRequest", "Entering StreamHander createRequest  to send chunk.");
		psOutput.setValue(streamRequest.getChunk());
		psOutput.setProperty(StreamConstants.STREAM_STATUS, "true");
		// Status and type go out as enum ordinals, which match the codes RequestType.getValue
		// parses, so reordering enum constants changes the wire values.
		psOutput.setProperty(StreamConstants.STREAM_REQ_STATUS, String.valueOf(streamRequest.getState().ordinal()));
		psOutput.setProperty(StreamConstants.STREAM_SEQUENCE_NUM, streamRequest.getSeqNo().toString());
		// Example: a stream in state STRM_END sends type "3"; any other state sends "0".
		psOutput.setProperty(StreamConstants.STREAM_REQ_TYPE, streamRequest.getState() == StreamState.STRM_END?String.valueOf(RequestType.REQ_END.ordinal()):String.valueOf(RequestType.REQ.ordinal()));
		
		return psOutput;
	}
	
	private SiebelPropertySet CreateAck (StreamObject streamRequest)
	{
		SiebelPropertySet psOutput = new SiebelPropertySet();
		// The ACK echoes the sequence number just stored from the incoming REQ.
		String sSeqNo = String.valueOf(streamRequest.getSeqNo());
		psOutput.setProperty(StreamConstants.STREAM_REQ_TYPE, String.valueOf(RequestType.ACK.ordinal()));
		psOutput.setProperty(StreamConstants.STREAM_SEQUENCE_NUM, sSeqNo);
		return psOutput;
	}
	/**
	 * Builds a failure reply of type "2" with the sender's unparsed sequence string and the
	 * exception message.
	 */
	private SiebelPropertySet CreateNAck (String sSeqNo, String sError)
	{
		SiebelPropertySet psOutput = new SiebelPropertySet();
		String sReqType = String.valueOf(RequestType.NAK.ordinal());
		psOutput.setProperty(StreamConstants.STREAM_REQ_ERROR, sError);
		psOutput.setProperty(StreamConstants.STREAM_REQ_TYPE, sReqType);
		psOutput.setProperty(StreamConstants.STREAM_SEQUENCE_NUM, sSeqNo);
		return psOutput;
	}

}
