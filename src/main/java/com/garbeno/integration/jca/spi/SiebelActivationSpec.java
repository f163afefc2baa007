/*
 * Stores the resource adapter given to setResourceAdapter and returns it from getResourceAdapter;
 * validate accepts every configuration, since it checks nothing.
 */
package com.garbeno.integration.jca.spi;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapter;

/**
 * Siebel activation spec.
 */
public class SiebelActivationSpec implements ActivationSpec, Serializable
{
	/**
	 * Null until setResourceAdapter is called.
	 */
	private ResourceAdapter m_resourceAdapter = null;

	public SiebelActivationSpec() 
	{
	}

	public void validate() throws InvalidPropertyException 
	{
	}

	public void setResourceAdapter(ResourceAdapter adapter) throws ResourceException 
	{
		m_resourceAdapter = adapter;
	}

	public ResourceAdapter getResourceAdapter() 
	{
		return m_resourceAdapter;
	}
}
