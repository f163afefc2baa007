/*
 * Carries the result of a get-all-deployed-XSDs call. It holds a session token string and a
 * GetAllDeployedXSDsOutput object. Both are null until set, and each is exposed only through a
 * plain getter and setter.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import java.io.Serializable;

/**
Class: GetAllDeployedXSDsOutputResult */
public class GetAllDeployedXSDsOutputResult implements Serializable, Cloneable
{
		private String fSessionToken = null;

		private GetAllDeployedXSDsOutput fGetAllDeployedXSDsOutput=null;

		public String getfSessionToken() {
		return fSessionToken;
	}

	public void setfSessionToken(String fSessionToken) {
		this.fSessionToken = fSessionToken;
	}

	public GetAllDeployedXSDsOutput getfGetAllDeployedXSDsOutput() {
		return fGetAllDeployedXSDsOutput;
	}

	public void setfGetAllDeployedXSDsOutput(
			GetAllDeployedXSDsOutput fGetAllDeployedXSDsOutput) {
		this.fGetAllDeployedXSDsOutput = fGetAllDeployedXSDsOutput;
	}

	
}
