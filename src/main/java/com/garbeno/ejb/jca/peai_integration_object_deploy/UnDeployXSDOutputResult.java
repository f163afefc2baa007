/*
 * Result of an undeploy-XSD call that carries only a session token, which stays null until its
 * setter runs.
 */
package com.garbeno.ejb.jca.peai_integration_object_deploy;

import java.io.Serializable;

/**
Class: UnDeployXSDOutputResult */
public class UnDeployXSDOutputResult implements Serializable, Cloneable
{
	private String fSessionToken = null;

		public String getfSessionToken() {
		return fSessionToken;
	}

	public void setfSessionToken(String fSessionToken) {
		this.fSessionToken = fSessionToken;
	}

	
}
