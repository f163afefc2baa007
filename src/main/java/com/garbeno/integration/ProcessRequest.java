/*
 * Handles a request object for the named method and returns a string, or fails with
 * ProcessException.
 */
package com.garbeno.integration;

public interface ProcessRequest {

	String processRequest(Object piObj, String method) throws ProcessException;
}
