/*
 * Carries a JMS-integration failure as a subtype string chosen from the constants below, plus an
 * optional wrapped cause and a free-text error message. Callers pick a subtype that names the step
 * that failed. getErrorCode then folds that subtype into a coarser code by substring matching.
 * toString and getStackTraceString prefer the wrapped cause when one is present, so the underlying
 * trace is kept.
 */
package com.garbeno.eai.jms;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SiebelJMSException extends Exception {
	/**
	 * Subtype values; getErrorCode matches on substrings of these, so renaming one (for instance
	 * dropping WRONG or LOOKING_UP from it) changes which error code it maps to.
	 */
	public static final String WRONG_CLASSPATH = "WRONG_CLASSPATH";
	public static final String STARTING_CONNECTION = "STARTING_CONNECTION";
	public static final String CLOSING_CONNECTION = "CLOSING_CONNECTION";
	public static final String CREATING_SESSION = "CREATING_SESSION";
	public static final String CLOSING_SESSION = "CLOSING_SESSION";
	public static final String CREATING_SENDER = "CREATING_SENDER";
	public static final String CLOSING_SENDER = "CLOSING_SENDER";
	public static final String SENDING_MESSAGE = "SENDING_MESSAGE";
	public static final String CREATING_RECEIVER = "CREATING_RECEIVER";
	public static final String CLOSING_RECEIVER = "CLOSING_RECEIVER";
	public static final String RECEIVING_MESSAGE = "RECEIVING_MESSAGE";
	public static final String CREATING_PUBLISHER = "CREATING_PUBLISHER";
	public static final String CLOSING_PUBLISHER = "CLOSING_PUBLISHER";
	public static final String PUBLISHING_MESSAGE = "PUBLISHING_MESSAGE";
	public static final String CREATING_DURABLE_SUBSCRIBER = "CREATING_DURABLE_SUBSCRIBER";
	public static final String CLOSING_SUBSCRIBER = "CLOSING_SUBSCRIBER";
	public static final String CREATING_JNDI_CONTEXT = "CREATING_JNDI_CONTEXT";
	public static final String LOOKING_UP_CONNECTION_FACTORY = "LOOKING_UP_CONNECTION_FACTORY";
	public static final String LOOKING_UP_QUEUE = "LOOKING_UP_QUEUE";
	public static final String LOOKING_UP_TOPIC = "LOOKING_UP_TOPIC";
	public static final String CLOSING_JNDI_CONNECTION = "CLOSING_JNDI_CONNECTION";
	public static final String SETTING_MESSAGE_PROPERTIES = "SETTING_MESSAGE_PROPERTIES";
	public static final String READING_TEXT_MESSAGE = "READING_TEXT_MESSAGE";
	public static final String READING_HEADERS = "READING_HEADERS";
	public static final String CREATING_CONNECTION = "CREATING_CONNECTION";
	/**
	 * Its value is RUNNING_SECURE_ACTION rather than the constant's name, so code comparing
	 * subtype strings must use that value.
	 */
	public static final String RUN_SECURE_ACTION = "RUNNING_SECURE_ACTION";
	public static final String LOGIN_USER = "LOGIN_USER";
	public static final String LOGOUT_USER = "LOGOUT_USER";
	public static final String SETTING_CONNECTION_CLIENT_ID = "SETTING_CONNECTION_CLIENT_ID";
	public static final String CREATING_TEXT_MESSAGE = "CREATING_TEXT_MESSAGE";
	public static final String READING_BYTES_MESSAGE = "READING_BYTES_MESSAGE";
	public static final String READING_OBJECT_MESSAGE = "READING_OBJECT_MESSAGE";
	public static final String READING_MESSAGE_ID = "READING_MESSAGE_ID";
	public static final String CREATING_BYTES_MESSAGE = "CREATING_BYTES_MESSAGE";
	public static final String CREATING_OBJECT_MESSAGE = "CREATING_OBJECT_MESSAGE";
	public static final String INVALID_METHOD = "INVALID_METHOD";
	public static final String INVALID_ARGUMENT = "INVALID_ARGUMENT";
	public static final String MISSING_PARAMETER = "MISSING_PARAMETER";
	public static final String WRONG_SESSION_TYPE = "WRONG_SESSION_TYPE";
	public static final String WRONG_CONNECTION_TYPE = "WRONG_CONNECTION_TYPE";
	public static final String SETTING_MESSAGE_HEADER = "SETTING_MESSAGE_HEADER";
	public static final String UNSUPPORTED_MESSAGE_TYPE = "UNSUPPORTED_MESSAGE_TYPE";
	public static final String OBTAINING_CONNECTION = "OBTAINING_CONNECTION";
	public static final String OBTAINING_TOPIC_SESSION = "OBTAINING_TOPIC_SESSION";
	public static final String OBTAINING_QUEUE_SESSION = "OBTAINING_QUEUE_SESSION";
	
	public static final String READ_FILE_ERROR = "READ_FILE_ERROR";
	
	public static final String ROLLING_BACK_SESSION = "ROLLING_BACK_SESSION";
	public static final String COMMITTING_SESSION = "COMMITTING_SESSION";
	/**
	 * Stays empty unless a constructor or setErrorMessage supplies text; it is separate from
	 * Throwable's own message, which no constructor here sets, so getMessage() returns null.
	 */
	String errorMessage = "";
	String errorSubtype;
	/**
	 * Null when built without a cause; toString and getStackTraceString check for that before
	 * using it.
	 */
	Exception wrappedException;
	
	public SiebelJMSException(String errorSubtype) {
		this.errorSubtype = errorSubtype;
	}

	/**
	 * Builds the message from the cause's toString and getMessage, e.g. an IOException with text x
	 * gives "Exception: java.io.IOException: x; Message: x"; e must not be null here.
	 */
	public SiebelJMSException(String errorSubtype, Exception e) {
		this.errorSubtype = errorSubtype;
		this.wrappedException = e;
		errorMessage = "Exception: " + e.toString() + "; Message: " + e.getMessage();
	}
	
	/**
	 * Lets the caller supply the message text directly, as SiebelJMSProperties does for bad
	 * argument values; no cause is kept.
	 */
	public SiebelJMSException(String s, String msg) {
		errorSubtype = s;
		errorMessage = msg;
	}
	
	/**
	 * Checks run in order and the first match wins, so a subtype containing WRONG is
	 * INTERNAL_ERROR even if it also contains JNDI. Examples: WRONG_SESSION_TYPE gives
	 * INTERNAL_ERROR, MISSING_PARAMETER is returned unchanged, LOOKING_UP_QUEUE and
	 * CLOSING_JNDI_CONNECTION give JNDI_ERROR, and SENDING_MESSAGE or READ_FILE_ERROR fall through
	 * to JMS_EXCEPTION. The subtype must be non-null since indexOf is called on it.
	 */
	public String getErrorCode() {
		if (getErrorSubtype().indexOf("WRONG") > -1) {
			return "INTERNAL_ERROR";
		} else if (getErrorSubtype().indexOf("MISSING") > -1) {
			return getErrorSubtype();
		} else if (getErrorSubtype().indexOf("INVALID_METHOD") > -1) {
			return getErrorSubtype();
		} else if (getErrorSubtype().indexOf("INVALID_ARGUMENT") > -1) {
			return getErrorSubtype();
		} else if (getErrorSubtype().indexOf("UNSUPPORTED") > -1) {
			return getErrorSubtype();
		} else if (getErrorSubtype().indexOf("JNDI") > -1 || getErrorSubtype().indexOf("LOOKING_UP") > -1) {
			return "JNDI_ERROR";
		} else {
			return "JMS_EXCEPTION";
		}
	}
	
	/**
	 * Leaves out errorMessage; only the subtype and, if present, the wrapped cause's toString
	 * appear.
	 */
	public String toString() {
		String theString = "SiebelJMSException errorSubtype=" + getErrorSubtype();
		if (getWrappedException() != null)
			theString += " (wrapped exception = " + getWrappedException().toString() + ")";
		return theString;
	}
	
	public Exception getWrappedException() {
		return wrappedException;
	}
	
	/**
	 * Renders the wrapped cause's trace when there is one, otherwise this exception's own, through
	 * a PrintWriter over a StringWriter.
	 */
	public String getStackTraceString() {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		if (getWrappedException() != null)
			getWrappedException().printStackTrace(pw);
		else
			printStackTrace(pw);
		
		return sw.toString();
	}
	
	public String getErrorSubtype() {
		return errorSubtype;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * Replaces any message the constructor built from a cause.
	 */
	public void setErrorMessage(String value) {
		errorMessage = value;
	}
}
