package com.garbeno.integration.jca.spi;

import com.garbeno.integration.util.SiebelTrace;

import java.util.HashSet;
import java.util.Iterator;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnection;

/**
 * This class manages the Siebel connections that have been previously closed.  These connections can
 * be reused.
 */
public class SiebelConnectionPool
{
	private static final String MODULE_NAME = "ConnectionPool";
	/**
	 * Default cap on idle connections kept for reuse.
	 */
	public static final int DEFAULT_POOL_SIZE = 25;
	
	/**
	 * Membership uses ManagedConnection equals and hashCode.
	 */
	protected HashSet m_pooledConnections = new HashSet();
	protected int m_maxConnectionsPooled = DEFAULT_POOL_SIZE;
	
	/**
	 * Creates a connection pool.  
	 */
	public SiebelConnectionPool()
	{
		super();
		
		// Close the pooled connections when the VM shuts down
      	java.lang.Runtime.getRuntime().addShutdownHook(new Thread() 
      	{
    		public void run() 
    		{
    			closeAllConnections();
    		}
   	 	});		
	}

	// ------------------------------------------------------------------------
	
	/**
	 * Closes all connections that are in the pool.
	 */
	protected synchronized void closeAllConnections()
	{
		// Clone, since we will modify the HashSet while iterating over it
		HashSet connections = (HashSet) m_pooledConnections.clone();
		
		for (Iterator i=connections.iterator(); i.hasNext(); ) 
		{
			// closeConnection re-enters the synchronized removeConnection on the same thread; Java
			// monitors are reentrant, so this does not block.
			closeConnection((ManagedConnection)i.next());
		}
	}
	
	// ------------------------------------------------------------------------
	
	/**
	 * Adds a connection to the pool.  If the pool is full or error occurs while adding
	 * the connection then the connection will be closed.
	 */
	public synchronized void addConnection(ManagedConnection mcl)
	{
		String numPooledMsg = "Did not add the connection to the pool. ";		
		
		// A maximum of 0 or less closes every returned connection. Lowering the maximum never
		// evicts connections already pooled.
		if (m_pooledConnections.size() < m_maxConnectionsPooled)
		{
			// If the connection is already in the set, add returns false, and the connection is
			// removed from the pool and destroyed.
			if (m_pooledConnections.add(mcl)) numPooledMsg = "Added the connection back to the pool.  Now "; 
			else closeConnection(mcl);
		} 
		else
		{
			closeConnection(mcl);
		}
		// A failure to get the log writer is ignored, so logging never changes the pooling
		// outcome.
		try 
		{
			SiebelTrace.getInstance().trace(mcl.getLogWriter(), 
				                            3, 
				                            MODULE_NAME, 
				                            numPooledMsg + m_pooledConnections.size() + " connections are in the pool.");
		} 
		catch (ResourceException re) 
		{
		}
	}
	
	// ------------------------------------------------------------------------
	
	/**
	 * @return May HashSet be empty but will not be <code>null</code>
	 */
	public synchronized HashSet getConnections()
	{
		// Clone it, in case it is modified while iterating over it
		return (HashSet) m_pooledConnections.clone();
	}
	
	// ------------------------------------------------------------------------
	
	/**
	 * @return the maximum number of connections that can be in the pool.  When new connections
	 * are added if the pool is currently full then the connection will be closed.
	 */
	public int getMaxConnectionsPooled() 
	{
		return m_maxConnectionsPooled;
	}
	
	// ------------------------------------------------------------------------
	
	/**
	 * Removes the given ManagedConnection from the pool.
	 * @return   <code>true</code> if it was previously in the pool; otherwise, 
	 * <code>false</code>
	 */
	public synchronized boolean removeConnection(ManagedConnection mcl)
	{       
		boolean removed = m_pooledConnections.remove(mcl);
		String numPooledMsg = m_pooledConnections.size()
		+ " connections are in the pool.";
		if (removed) numPooledMsg = "Removed a connection from the pool.  Now " 
		+ numPooledMsg;
		else numPooledMsg = "Tried and failed to remove connection from the pool.  " 
		+ numPooledMsg; 

		try 
		{
			SiebelTrace.getInstance().trace(mcl.getLogWriter(), 
				                            3, 
				                            MODULE_NAME, 
				                            numPooledMsg);
		} 
		catch (ResourceException re) 
		{
		}
		return removed;
	}

	// ------------------------------------------------------------------------
	
	public void setMaxConnectionsPooled(int maxConnectionsPooled) 
	{
		m_maxConnectionsPooled = maxConnectionsPooled;
	}
	
	// ------------------------------------------------------------------------
	
	/**
	 * Closes the connection and removes it from the pool.
	 */
	public void closeConnection(ManagedConnection mcl)
	{
		// Removal comes before destroy, so a destroyed connection is never left pooled. Removal
		// and trace errors are ignored, and destroy is still attempted.
		try 
		{
			removeConnection(mcl);
		} 
		catch (Exception e) 
		{
		}

		try 
		{
            try 
            {
			   SiebelTrace.getInstance().trace(mcl.getLogWriter(), 
				                               3, 
				                               MODULE_NAME, 
				                               "Closing the connection ...");
            } 
            catch (Exception e) 
            {
            }
			mcl.destroy();
		} 
		catch (javax.resource.ResourceException rex) 
		{
            try 
            {
				SiebelTrace.getInstance().trace(mcl.getLogWriter(), 
							                    1, 
							                    MODULE_NAME, 
							                    "Error while attempting to clean up a managed connection.");
            } 
            catch (Exception e) 
            {
            }
		}
	}
}
