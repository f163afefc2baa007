/*
 * Checked exception for request processing that carries an HTTP-style status code: 500 for failed,
 * 200 for success and 403 for forbidden. Only the two-argument constructor sets the status, so the
 * other constructors report 200.
 */
package com.garbeno.integration;

public class ProcessException extends Exception {
	public static final int REQUEST_FAILED 		= 500;
	public static final int REQUEST_SUCCESS 	= 200;
	public static final int REQUEST_FORBIDDEN	= 403;
	
	private int fStatus = REQUEST_SUCCESS;

	public ProcessException() {
	}

	public ProcessException(String message) {
		super(message);
	}

	public ProcessException(String message, int status) {
		super(message);
		fStatus = status;
	}

	public boolean equals(Object aObject) {
		return super.equals(aObject);
	}

	public int getStatus() {
		return fStatus;
	}

	public String toString() {
		return "ProcessException status: " + fStatus + " message " + getMessage();
	}
}
