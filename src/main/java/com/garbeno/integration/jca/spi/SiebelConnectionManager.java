package com.garbeno.integration.jca.spi;

import com.garbeno.integration.util.SiebelUserProperties;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * This class is the base class for managing connections within Siebel.
 */
public abstract class SiebelConnectionManager implements ConnectionManager, Serializable
{
	protected static final String MODULE_NAME = "Connection Manager";
	
	/**
	 * Each manager creates its own pool, and each pool registers its own shutdown hook, so every
	 * instance adds one hook to the runtime.
	 */
	protected transient SiebelConnectionPool m_connectionPool = new SiebelConnectionPool();
	protected SiebelUserProperties m_properties = null;

	/**
	 * Creates a connection manager with default siebel.properties file.
	 */
	public SiebelConnectionManager()
	{
		// Every constructor sets m_properties, so setEncrypt can rely on it unless a subclass
		// replaces it.
		m_properties = new SiebelUserProperties("siebel.properties");
	}

	/**
	 * Creates a connection manager with a user properties file.
	 */
	public SiebelConnectionManager(String propFileName)
	{
		m_properties = new SiebelUserProperties(propFileName);
	}

	/**
	 *  Creates a connection manager with a connection to use.
	 */
	public SiebelConnectionManager(String dataSourceName, String userName, String password) 
	{
		m_properties = new SiebelUserProperties(userName, password, dataSourceName);
	}

	/**
	 * Creates a connection manager with a connection to use, along with its connection 
	 * protocol to communication with the Siebel application.
	 */
	public SiebelConnectionManager(
		String dataSourceName, String userName, String password, String language) 
	{
		super();
		m_properties = new SiebelUserProperties(userName, password, dataSourceName, language);
	}
	// ------------------------------------------------------------------------

	public abstract Object allocateConnection(
		ManagedConnectionFactory mcf,ConnectionRequestInfo cci) throws ResourceException;
	
	// ------------------------------------------------------------------------
	public int getMaxConnectionsPooled() 
	{
		// Reports 0, and setMaxConnectionsPooled does nothing, only if a subclass has set the pool
		// to null.
		return ( m_connectionPool!=null ? m_connectionPool.getMaxConnectionsPooled() : 0 );
	}
	
	// ------------------------------------------------------------------------
	
	public void setEncrypt(boolean newEncryptVal) 
	{
		m_properties.setEncrypt(newEncryptVal);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		m_connectionPool = new SiebelConnectionPool();
	}

	// ------------------------------------------------------------------------
	
	public void setMaxConnectionsPooled(int maxConnectionsPooled) 
	{
		if ( m_connectionPool!=null )
			m_connectionPool.setMaxConnectionsPooled(maxConnectionsPooled);
	}
}
