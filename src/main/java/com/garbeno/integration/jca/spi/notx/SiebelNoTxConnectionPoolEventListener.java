package com.garbeno.integration.jca.spi.notx;

import com.garbeno.integration.jca.spi.SiebelConnectionPool;
import com.garbeno.integration.jca.spi.SiebelConnectionPoolEventListener;
import com.garbeno.integration.util.SiebelTrace;

import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ManagedConnection;

/**
 * Pool listener for no-tx connections. Local transaction events are only traced and never change
 * the pool.
 */
public class SiebelNoTxConnectionPoolEventListener extends SiebelConnectionPoolEventListener{
  /**
  * Complete constructor
  * @param pool The connection pool
  * @param managedConnection The managed connection this listener is listening to
  */
  public SiebelNoTxConnectionPoolEventListener(SiebelConnectionPool pool, ManagedConnection managedConnection){
    super(pool, managedConnection);
  }

  /**
  * This is a local transaction event - it is only traced
  * @param event The event
  */
  @Override
  public void localTransactionCommitted(ConnectionEvent event){
    // Trace failures are swallowed so that a logging error never reaches the code that fires the
    // connection event.
    try
    {    
      SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), 3,
      "ConnectionPoolEventListener", "Siebel Connection Pool:  Local transaction committed.");
    } 
    catch(Exception e) 
    {}
  }

  /**
  * This is a local transaction event - it is only traced
  * @param event The event
  */
  @Override
  public void localTransactionStarted(ConnectionEvent event){
    // Trace failures are swallowed for the same reason as in localTransactionCommitted.
    try
    {    
      SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), 3,
      "ConnectionPoolEventListener", "Siebel Connection Pool:  Local transaction started.");
    } 
    catch(Exception e) 
    {}
  }

  /**
  * This is a local transaction event - it is only traced
  * @param event The event
  */
  @Override
  public void localTransactionRolledback(ConnectionEvent event){
    // Trace failures are swallowed for the same reason as in localTransactionCommitted.
    try
    {    
      SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), 3,
      "ConnectionPoolEventListener", "Siebel Connection Pool:  Local transaction rolledback.");
    } 
    catch(Exception e) 
    {}
  }
  
}/* End class SiebelNoTxConnectionPoolEventListener */
