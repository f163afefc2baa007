package com.garbeno.integration.jca.spi;

import com.garbeno.integration.util.SiebelTrace;

import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ManagedConnection;

/**
 * This class will listen for events that a connection was either closed or an error
 * occurred on the connection.  This class was designed to work with a connection
 * pool.  This class makes it easier to manage 
 * both the managed connection and connection pool at the same time.
 */

public abstract class SiebelConnectionPoolEventListener implements ConnectionEventListener
{
   protected static final String MODULE_NAME = "ConnectionPoolEventListener";
   
   /**
    * Once set, this flag is never reset, so this listener's connection is destroyed at every later
    * close instead of pooled.
    */
   protected boolean m_connectionError = false;
   protected ManagedConnection m_managedConnection = null;
   protected SiebelConnectionPool m_connectionPool = null;

   /**
    * Bound to one managed connection and one pool. The event arguments are not consulted, so the
    * event source is never checked against m_managedConnection.
    */
   public SiebelConnectionPoolEventListener(SiebelConnectionPool connectionPool, 
                                            ManagedConnection managedConnection)
   {
      m_connectionPool = connectionPool;
      m_managedConnection = managedConnection;
   }

   public void connectionClosed(ConnectionEvent event)
   {
      try 
      {
         SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), 
                                         3, 
                                         MODULE_NAME, 
                                         "Received an event that the client closed the "
                                       + "connection handle : " 
                                       + m_managedConnection);
      } 
      catch (Exception e) 
      {
      }
      
      // A connection that reported an error is destroyed; otherwise it goes back to the pool,
      // where a full pool also destroys it.
      if ( m_connectionError )
      {
         m_connectionPool.closeConnection(m_managedConnection);
      }
      else
      {
         m_connectionPool.addConnection(m_managedConnection);
      }
   }

   public void connectionErrorOccurred(ConnectionEvent event)
   {
      try 
      {
         SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), 
                                         1, 
                                         MODULE_NAME, 
                                         "Received an event that an error occurred on the connection.");
      } 
      catch (Exception e) 
      {
      }
      m_connectionError = true;
   }

   public abstract void localTransactionStarted(ConnectionEvent event);
   public abstract void localTransactionCommitted(ConnectionEvent event);
   public abstract void localTransactionRolledback(ConnectionEvent event);
}
