package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.SiebelErrorMsg;

public class RequestException extends CSSException {
	/**
	 * CSSException L10N Major Number
	 */
	private static int s_majorNumber = 256;
	/**
	 * Private constructor to prevent call. Use the other constructor
	 * with explicit error code and message.
	 */
	private RequestException () { }
	/**
	 * Creates and initializes the exception object with the specified error
	 * code and message.
	 *
	 * @param		iMinorCode The minor code of the error.
	 * @param		strMsg The error message.
	 */
	public RequestException (int iMinorCode, String strMsg) {
		super(iMinorCode, strMsg);
	}

	/**
	 * Creates and initializes the exception object with the specified error
	 * object.
	 *
	 * @param		iMinorCode The minor code of the error.
	 * @param		strMsg The error message.
	 * @param		srError setting Error info;
	 */

	public RequestException (int iMinorCode, String strMsg,boolean srError) {
		super(iMinorCode, strMsg,srError);
	}
	/**
	 * Creates and initializes the exception object with the specified error
	 * code and messages.
	 *
	 * @param		iMinorCode The minor code of the error.
	 * @param		aErrMsgs An array of error message.
	 */
	public RequestException (int iMinorCode, String[] aErrMsgs) {
		super(iMinorCode, aErrMsgs);
	}
	/**
	 * Creates and initializes the exception object with the specified request
	 * and response object.
	 *
	 * @param		req The request object.
	 * @param		resp The response object.
	 */
	public RequestException (Request req, Packet resp) {
		this(req.getRequestTypeName(), resp);

	}
	/**
	 * Creates and initializes the exception object with the specified request
	 * name and response object.
	 *
	 * @param		strReqName The request name.
	 * @param		resp The response object.
	 */
	public RequestException (String strReqName, Packet resp) {
		// A null response, a type-3 NAK, a type-5 SISNotify and any other message type each set
		// the error info differently. The casts throw ClassCastException if the packet class does
		// not match its type.
		super();
		if (resp == null) {
			super.setErrorInfo(8716619,
			CSSMsgMgr.get(8716619));
			return;
		}
		int cMsgType = resp.getMessageType();
		if (cMsgType == 3) {
			int cErrCount;
			NAK nakResp = (NAK) resp;
			// get all the error objects
			if ((cErrCount = nakResp.getErrorCount()) > 0) {
			SiebelErrorMsg err = nakResp.getError(0);
			// get hold of the references of error stack
			SiebelErrorMsg errStackRef = getErrorMsgAt(0);
			// copy from the rcvd error obj to our err stack obj
			errStackRef.setErrorCode(err.getErrorCode());
			errStackRef.setErrorMsg(err.getErrorMsg());
			// The first NAK error becomes the main error unless its code is 5004. In that case it
			// is replaced by message 8716622 naming the request. Errors from index 1 on are
			// appended in order.
			if (err.getErrorCode() != 5004)  {
				super.setErrorInfo(err.getErrorCode(),err.getErrorMsg());
			} else  {
				super.setErrorInfo(8716622,
					CSSMsgMgr.get(8716622, strReqName));
			}
			for (int i = 1; i < cErrCount; i++) {
				super.addErrorMsg(nakResp.getError(i));
				}
			} else {
			 super.setErrorInfo(8716622,
					CSSMsgMgr.get(8716622, strReqName));
		    }
		} else if (resp.getMessageType() == 5) {

			int cErrCount;
			SISNotify nakNotify = (SISNotify) resp;
			// get all the error objects
			cErrCount = nakNotify.getErrorCount();
			// copy the notification into our err stack obj
			SiebelErrorMsg errStackRef = getErrorMsgAt(0);
			// Slot 0 always takes the notify code and detail string. Only when errors exist is the
			// first one set as the main error and the rest appended.
			errStackRef.setErrorCode(nakNotify.getNotifyCode());
			errStackRef.setErrorMsg(nakNotify.getDetailString());
			if (cErrCount > 0) {
				super.setErrorInfo(nakNotify.getError(0));
				for (int i = 1; i < cErrCount; i++) {
					super.addErrorMsg(nakNotify.getError(i));
				}
			}
		} else {
			super.setErrorInfo(8716618,
						CSSMsgMgr.get(8716618));
		}



	}
	/**
	 * Every instance reports major number 256.
	 */
	public int getMajorCode() {
		return s_majorNumber;
	}
}
