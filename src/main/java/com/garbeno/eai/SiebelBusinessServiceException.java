/*
 * Carries a string error code and message for a business-service failure, optionally wrapping a
 * cause; both constructors turn a null code or message into an empty string, so the getters never
 * return null.
 */
package com.garbeno.eai;

public class SiebelBusinessServiceException extends Exception {

    private String myErrorCode;
    private String myErrorMessage;

    public SiebelBusinessServiceException(String errorCode, String errorMessage) {
        myErrorCode = errorCode;
        myErrorMessage = errorMessage;
        if (myErrorCode==null) myErrorCode = "";
        if (myErrorMessage==null) myErrorMessage = "";
    }

    public SiebelBusinessServiceException(Throwable e, String errorCode, String errorMessage) {
        super(e);
        myErrorCode = errorCode;
        myErrorMessage = errorMessage;
        if (myErrorCode==null) myErrorCode = "";
        if (myErrorMessage==null) myErrorMessage = "";
    }

    public String getErrorMessage() {
        return myErrorMessage;
    }

    public String getErrorCode() {
        return myErrorCode;
    }
}
