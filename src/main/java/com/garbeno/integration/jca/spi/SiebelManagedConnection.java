package com.garbeno.integration.jca.spi;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.cci.SiebelConnection;
import com.garbeno.integration.jca.client.SiebelConnectionHandle;
import com.garbeno.integration.util.SiebelTrace;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.transaction.xa.XAResource;

/**
 * Siebel ManagedConnection base class. Manages a single physical connection
 * to a Siebel server. This class and its subclasses support all communication
 * with the Siebel server, and are responsible for maintaining the connection's
 * State.
 */
public abstract class SiebelManagedConnection
implements ManagedConnection
{
   protected static final String MODULE_NAME = "SiebelManagedConnection";

   /**
    * Indicates whether this SiebelManagedConnection is in the process of
    * calling cleanup().
    */
   private boolean inCleanup;

   /**
    * Physical Siebel connection wrapped by this SiebelManagedConnection instance
    */
   protected SiebelConnection m_connection = null;

   /**
    * Collection of ConnectionEventListeners
    */
   private Vector m_listeners = null;

   /**
    * Collection of SiebelConnectionHandle instances that all point to this
    * physical SiebelConnection.
    */
   protected Set m_connectionHandles = null;

   /**
    * The SiebelManagedConnectionFactory that created this SiebelManagedConnection
    */
   protected SiebelManagedConnectionFactory m_managedConnectionFactory = null;

   /**
    * Has destroy already been called on this instance?  If it has, a short-circuit
    * case will return
    */
   protected boolean m_destroyed = false;

   /**
    * Log writer; not serialized.
    */
   private transient PrintWriter m_logWriter = null;

   // fields included in our match criteria.
   protected String m_userName = null;
   protected String m_language = null;
   protected String m_connectStr = null;
   protected String m_sessionId = null;

   /**
    * Log level.  Determines what level of detail will be traced
    * @see SiebelManagedConnectionFactory
    */
   protected int m_logLevel = 0;

   /**
    * Creates a new SiebelManagedConnection.
    * @param con Connection associated with this ManagedConnection
    */
   public SiebelManagedConnection(
      SiebelManagedConnectionFactory mcf,
      SiebelConnection con,
      String sessionId,
      String userName,
      String connectStr,
      String language) throws ResourceException
   {
      // mcf and con must be non-null: both are dereferenced before the constructor returns. The
      // identity strings are stored first because trace() and toString() use hashCode(), which
      // reads them.
      m_managedConnectionFactory = mcf;

      // put the identifier data in
      m_sessionId = sessionId;
      m_connectStr = connectStr;
      m_userName = userName;
      m_language = language;

      // keep a reference to this connection, try to set the log writer.
      this.m_connection = con;

      m_listeners = new Vector();
      m_connectionHandles = new HashSet();
      // This runs after m_connection is assigned because setLogWriter() throws
      // IllegalStateException when the physical connection is null. A null writer from the factory
      // is stored and passed on as it is.
      setLogWriter(mcf.getLogWriter());

      // keep a ref to us in the connection
      con.setManagedConnection(this);
      // con.setManagedConnection(this) has already linked the physical connection back to this
      // instance, so the two refer to each other from here on.
      trace(3, "Constructor complete for " + hashCode() +
            " representing SiebelConnection " + m_connection.hashCode());
   }

   /**
    * Adds a SiebelConnectionHandle to the collection of handles managed by
    * this instance.
    * @param connectionHandle SiebelConnectionHandle to add
    */
   public void addSiebelConnectionHandle(SiebelConnectionHandle connectionHandle)
   {
      // A HashSet keeps one entry per equal handle, so adding the same handle twice leaves a
      // single entry and a single later close.
      this.m_connectionHandles.add(connectionHandle);
      trace(5, "Added SiebelConnectionHandle " + connectionHandle.hashCode() +
            "; " + this.m_connectionHandles.size() + " handles now are held");

     // Several handles sharing one physical connection is allowed. It is only traced at level 2
     // and never rejected.
     if (this.m_connectionHandles.size() > 1)
       trace(2,
             "MULTIPLE HANDLES NOW IN EXISTENCE FOR MANAGED CONNECTION " + this.toString());
   }

   /**
    * Add an EventListener
    * @param listener ConnectionEventListener to add
    */
   public void addConnectionEventListener(ConnectionEventListener listener)
   {
      trace(5, "Adding ConnectionEventListener (" + listener + ") to " + this);

      // The Vector accepts duplicates. A listener added twice is notified twice per event, and one
      // removal drops only its first occurrence.
      m_listeners.addElement(listener);
   }

   /**
    * Associate this physical connection with a connection handle (from a different
    * ManagedConnection instance).
    * @param connectionHandle Handle to associate with this ManagedConnection
    */
   public void associateConnection(Object connectionHandle) throws ResourceException
   {
      // check state
      validateConnectionState();

      // 1. validate input
      // 2. delegate for *real* work
      trace(5, "Associate a connection ... ");
      // Only a SiebelConnectionHandle can be re-pointed at this connection. Any other type,
      // including null, fails instanceof and ends in IllegalStateException. The destroyed check
      // above runs before the type check.
      if (connectionHandle instanceof SiebelConnectionHandle)
         ((SiebelConnectionHandle) connectionHandle).associateConnection(this);
      else
      {
         trace(1,
               "Invalid connection handle type passed, should be of type " +
               "SiebelConnectionHandle");

         throw new javax.resource.spi.IllegalStateException(
               CSSMsgMgr.get(8716393));
      }
   }

   /**
    * Closes all connection handles held by this ManagedConnection.
    * @throws ResourceException Failed to close one or more associated handles
    */
   public void cleanup() throws ResourceException
   {
      SiebelTrace.getInstance().pushStack("SMC.cleanup");
      // closeHandle() notifies listeners, and a listener may call cleanup() again during that
      // notification. The flag makes such a nested call return at once instead of walking the same
      // handles twice.
      if (this.inCleanup)
      {
         trace(5, "Rejecting re-entrant call to cleanup()");

         SiebelTrace.getInstance().popStack();
         return;
      }
      else
         this.inCleanup = true;

      // close every handle; closeHandle() removes each one from the collection.
      trace(3, "Cleaning up " + m_connectionHandles.size() +
            " handles on " + this.toString());
      // Iterate over a snapshot because closeHandle() removes each handle from
      // m_connectionHandles. Walking the live set while it shrinks would throw
      // ConcurrentModificationException.
      Object[] handles = m_connectionHandles.toArray();
      try
      {
         for (int i = 0; i < handles.length; i++)
         {
            // A failure on one handle stops the loop and leaves the remaining handles open and in
            // the set. The flag is reset so cleanup() can be called again. Listener
            // RuntimeExceptions never arrive here, because sendEvent catches them.
            closeHandle(((SiebelConnectionHandle) handles[i]));
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
         this.inCleanup = false;
         SiebelTrace.getInstance().popStack();
         throw new ResourceException(e.toString());
      }
      // This also drops handles that were already invalid: closeHandle() returns early for those
      // without removing them.
      m_connectionHandles.clear();
      this.inCleanup = false;
      SiebelTrace.getInstance().popStack();

   }

   /**
    * Close a connection handle.  This should be called by a
    * SiebelConnectionHandle to close itself; the handle is not referenced
    * by the manager after this method is called.
    * @param connectionHandle Handle to close
    */
   public void closeHandle(SiebelConnectionHandle connectionHandle)
   {
      // A handle that is already invalid is neither removed nor announced again. Whatever
      // cleanup() skipped this way is dropped by its final clear().
      if (!connectionHandle.isValid())
      {
         // silently ignore attempts to close an already closed handle;
         // cleanup() may already have closed all handles of this
         // ManagedConnection before the application closes its handle.
         trace(3,
               "Ignored attempt made to close invalid SiebelConnectionHandle " +
               "(no ManagedConnection)");

         return;
      }

      trace(5, "Closing SiebelConnectionHandle " + connectionHandle.hashCode());

      // Invalidate the handle first, then cleanup and remove from list of handles
      connectionHandle.invalidate();

      // remove this handle from our list, then alert the rest of the world we're closed
      this.removeSiebelConnectionHandle(connectionHandle);
      // The event carries the handle so listeners can tell which application handle closed. It is
      // sent after removal, so listeners already see the set without it.
      sendEvent(ConnectionEvent.CONNECTION_CLOSED, null, connectionHandle);
   }

   /**
    * SHOULD ONLY EVER BE CALLED BY THE CONTAINER!
    */
   public void destroy() throws ResourceException
   {
      // Only the first call does any work; later calls only trace.
      SiebelTrace.getInstance().pushStack("SMC.destroy");
      trace(3, "Destroying " + this.toString());

      if (!this.m_destroyed)
      {
         try
         {
            // If cleanup() fails, the finally block still marks this instance destroyed and closes
            // the physical connection, so a failed destroy cannot be retried.
            cleanup();
         }
         catch (Exception e)
         {
            trace(1, "Encountered exception in destroy():  " + e.getMessage());

            SiebelTrace.getInstance().popStack();
            throw new ResourceException(e.getMessage());
         }
         finally
         {
            // From here on validateConnectionState() fails. getManagedConnectionFactory()
            // therefore throws, which is how the factory's matching skips this instance.
            this.m_destroyed = true;
            if (m_connection != null)
            {
               m_connection.close();
               m_connection = null;
            }
         }
      }

      trace(5, "Finished destroy");
      SiebelTrace.getInstance().popStack();
   }

   /**
    * finalizer - calls destroy in principal
    */
   public void finalize()
   {
      // Exceptions are discarded; once destroy() has run, this call only traces.
      try { destroy(); } catch (Exception e){}
   }

   /**
    * Called by the container when a new handle is requested.
    * @param sub Security credentials for user opening connection
    * @param cxRequestInfo Connection request information for this handle
    * @return Object representing the application-level connection used by a
    *         SiebelConnectionHandle to get access to a physical Siebel connection
    * @throws ResourceException Failed to open the connection
    */
   public Object getConnection(Subject sub, ConnectionRequestInfo cxRequestInfo)
   throws ResourceException
   {
      trace(3, "getConnection(CRI=" + cxRequestInfo + "; Subject=" + sub + ")");

      if (this.m_connectionHandles.size() > 0)
         trace(3,
               "Request made for SHARED CONNECTION HANDLE on " + this.toString() +
               "(" + m_connectionHandles.size() + " already present)");

      // look through the subject to see if it is the same user as the current one.
      // a different user is only traced.
      String userName = null;
      // The user comes from this factory's credential in the Subject. The request info is read
      // only when there is no Subject. With a Subject but no matching credential, userName stays
      // null and the comparison below reports a difference.
      if (sub != null) {
        PasswordCredential credential =
          m_managedConnectionFactory.getMatchingCredentials(sub);
        if (credential != null)
          userName = credential.getUserName();
      }
      else if (cxRequestInfo instanceof SiebelConnectionRequestInfo) {
        SiebelConnectionRequestInfo sci = (SiebelConnectionRequestInfo)cxRequestInfo;
        userName = sci.getUserName();
      }
      // A different user is only traced. The new handle still shares this physical connection,
      // which was opened for m_userName.
      if (!this.m_userName.equals(userName))
         trace(3,
               "User requesting connection is different from user connection originally created for.");

      // first check if we're in a valid state, if we aren't, complain.
      validateConnectionState();

      // by default, we share the same physical connection, thru
      // SiebelConnectionHandle.
      SiebelConnectionHandle handle = new SiebelConnectionHandle(this);
      // The handle stays registered until closeHandle() or cleanup() removes it.
      this.addSiebelConnectionHandle(handle);

      // if we get here everything is good. return the handle.
      return handle;
   }

   //
   // Data accessors
   //

   /**
    * Get connect string
    * @return Physical connect string associated with the connection
    */
   public String getConnectString()
   {
      return this.m_connectStr;
   }

   /**
    * Get language
    * @return Locale for the connection
    */
   public String getLanguage()
   {
      return this.m_language;
   }

   /**
    * Get the log level in use by SiebelTrace.
    * @return Log level
    */
   public int getLogLevel()
   {
      // This reads the shared SiebelTrace level, not m_logLevel, so every connection reports the
      // same value.
      return SiebelTrace.getInstance().getLogLevel();
   }

   /**
    * Returns the log writer in use by the ManagedConnection.
    *
    * @return PrintWriter for logging
    * @throws ResourceException
    */
   public PrintWriter getLogWriter() throws ResourceException
   {
      return this.m_logWriter;
   }

   /**
    * Return this ManagedConnection's ManagedConnectionFactory
    * @return ManagedConnectionFactory that created this ManagedConnection
    */
   public ManagedConnectionFactory getManagedConnectionFactory() throws javax.resource.spi.IllegalStateException
   {
      validateConnectionState();

      return this.m_managedConnectionFactory;
   }

   /**
    * Gets ManagedConnectionMetaData for this ManagedConnection
    * @return MCMD
    * @throws ResourceException Couldn't get the data. Ensure connection is open.
    */
   public ManagedConnectionMetaData getMetaData() throws ResourceException
   {
      validateConnectionState();

      // A new metadata object is built on each call. It reads this instance live and checks
      // isDestroyed() on every attribute getter.
      return new SiebelManagedConnectionMetaData(this);
   }

   /**
    * Get session id
    * @return Physical SiebelConnection's sessionId
    */
   public String getSessionId()
   {
      return this.m_sessionId;
   }

   /**
    * Get SiebelConnection used by this SiebelManagedConnection
    * @return SiebelConnection
    */
   public SiebelConnection getSiebelConnection() throws javax.resource.spi.IllegalStateException
   {
      validateConnectionState();

      return this.m_connection;
   }

   /**
    * Get username
    * @return User for whom the connection was created
    */
   public String getUserName()
   {
      return this.m_userName;
   }

   /**
    * Override hashCode.  Returns a number based on the attributes of the connection
    * @return Hash value
    */
   public int hashCode()
   {
      // The four strings are concatenated, with null becoming the text "null". For example,
      // sessionId "S1", connect string "C", user "U" and language "enu" hash the string "S1CUenu".
      // equals() compares only m_sessionId.
      return (this.m_sessionId + this.m_connectStr + this.m_userName + this.m_language).hashCode();
   }

   /**
    * Equals method.  Equal if the class type matches and the sessionid's match
    * @param obj Object to compare
    * @return True if they match
    */
   public boolean equals(Object obj)
   {
     if (obj == null) return false;
     // Exact class comparison means instances of two different subclasses are never equal. Two
     // instances whose session ids are both null are equal.
     if (obj.getClass() != getClass()) return false;

     SiebelManagedConnection mco = (SiebelManagedConnection)obj;
     if (m_sessionId == null)
     {
       if (mco.m_sessionId != null) return false;
     }
     else if (!m_sessionId.equals(mco.m_sessionId)) return false;

     return true;
   }

   public boolean isDestroyed()
   {
      return m_destroyed;
   }

   /**
    * Remove EventListener
    * @param listener ConnectionEventListener to remove
    */
   public void removeConnectionEventListener(ConnectionEventListener listener)
   {
      trace(5, "Removing ConnectionEventListener (" + listener + ")");
      // Only the first occurrence is removed. A listener that was never added is ignored.
      m_listeners.removeElement(listener);
   }

   /**
    * Remove a SiebelConnectionHandle from the collection of handles managed
    * by this instance.
    * @param connectionHandle SiebelConnectionHandle to remove
    */
   public void removeSiebelConnectionHandle(SiebelConnectionHandle connectionHandle)
   {
     // get back the fact that it was removed.  if it wasn't then
     // trace a warning.
     if (this.m_connectionHandles.remove(connectionHandle))
       trace(5, "Removed SiebelConnectionHandle " +
           connectionHandle.hashCode() + "; " + this.m_connectionHandles.size() +
           " handles remain");
     else
       trace(2, "Already removed SiebelConnectionHandle "
               + connectionHandle.hashCode() + "; still " +
               this.m_connectionHandles.size() + " handles");
   }

   /**
    * The label uses hashCode(), which comes from the identity strings, so instances with the same
    * four values log under the same number.
    */
   private void trace(int logLevel, String traceMsg)
   {
     SiebelTrace.getInstance().trace(m_logWriter, logLevel,
         "SiebelManagedConnection(" + this.hashCode() + ")", traceMsg);
   }

   /**
    * Send ConnectionEvent with an optional exception
    * @param eventType Event type
    * @param ex Exception to attach, or null
    */
   public void sendEvent(int eventType, Exception ex)
   {
      ConnectionEvent e = null;

      if(ex == null)
        e = new ConnectionEvent(this, eventType);
      else
        e = new ConnectionEvent(this, eventType, ex);

      sendEvent(e);
   }

   /** Send an event based on the parameters
    *  @param type Event type
    *  @param ex Exception to attach, or null
    *  @param handle Connection handle to attach, or null
    */
   public void sendEvent(int type, Exception ex, Object handle)
   {
      ConnectionEvent e = null;

      if(ex != null)
         e = new ConnectionEvent(this, type, ex);
      else
         e = new ConnectionEvent(this, type);

      if(handle != null)
         e.setConnectionHandle(handle);

      sendEvent(e);
   }

   /**
    * Send ConnectionEvent to the EventListener
    * @param event Event to send
    */
   public void sendEvent(ConnectionEvent event)
   {
      // The listener list is cloned, so a listener may add or remove listeners, itself included,
      // during notification without affecting this pass.
      Vector l = (Vector) m_listeners.clone();

      int size = (l != null) ? l.size() : 0;

      for(int i = 0; i < size; i++)
      {
         ConnectionEventListener listener = (ConnectionEventListener) l.elementAt(i);
         // Each listener's notification is bracketed by a push and pop on the trace stack,
         // labelled with the event's hash code.
         SiebelTrace.getInstance().pushStack(event.hashCode() + "");

         trace(5, "START notification:  ConnectionEvent id=" + event.getId() + 
               "; hashCode=" + event.hashCode() + "; listener=" + listener);
              
         try
         {
            switch(event.getId())
            {
               case ConnectionEvent.CONNECTION_CLOSED:
    	          listener.connectionClosed(event);
    	          break;

               case ConnectionEvent.LOCAL_TRANSACTION_STARTED:
    	          listener.localTransactionStarted(event);
    	          break;

               case ConnectionEvent.LOCAL_TRANSACTION_COMMITTED:
    	          listener.localTransactionCommitted(event);
    	          break;

               case ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK:
    	          listener.localTransactionRolledback(event);
    	          break;

               case ConnectionEvent.CONNECTION_ERROR_OCCURRED:
    	          listener.connectionErrorOccurred(event);
    	          break;

            // An unknown event id throws inside the try block, so the catch below only traces it,
            // once per listener, and nothing reaches the caller. With no listeners, an unknown id
            // is not detected at all.
            default:
                String message = CSSMsgMgr.get(8716394);
                trace(1, "Error: " + message);           
                throw new IllegalArgumentException(message);

            } // end switch
         }
         catch(RuntimeException e)
         {
            // A failing listener does not stop the loop; the remaining listeners are still
            // notified.
            trace(1,
                  "A RuntimeException (" + e.toString() + ") occurred while notifying listener " +
                  listener);           
         }

         trace(5, "FINISH notification:  ConnectionEvent id=" + 
               event.getId() + "; hashCode=" + event.hashCode() + 
               "; listener=" + listener);

         SiebelTrace.getInstance().popStack();
      } // end for   
   }

   /**
    * Set the LogWriter
    * @param logWriter Writer
    * @throws ResourceException The physical connection is missing
    */
   public void setLogWriter(PrintWriter logWriter) throws ResourceException
   {
     if (logWriter != null)
        trace(5,
              "logWriter set to " + logWriter + " on " + this.toString());
      // The writer is stored before the null check, so it is kept even when the call then throws.
      this.m_logWriter = logWriter;
 
      if (this.m_connection == null)
         throw new javax.resource.spi.IllegalStateException(
               CSSMsgMgr.get(8716398));

     this.m_connection.setLogWriter(logWriter);
   }

   public String toString() {
     return "SiebelManagedConnection(" + hashCode() + ")";
   }

   /*
    * validate state
    *
    * this is the only state we have that indicates the connection should
    * not be used
    */
   private void validateConnectionState() throws javax.resource.spi.IllegalStateException
   {
      // Being destroyed is the only condition that blocks use. Open handles or a cleanup in
      // progress do not.
      if (this.m_destroyed)
      {
         trace(1,
               "Error: " + "Siebel Managed Connection already closed.");
         throw new javax.resource.spi.IllegalStateException(
               CSSMsgMgr.get(8716398));
      }
   }

   // abstract implementations
   abstract public LocalTransaction getLocalTransaction() throws ResourceException;
   abstract public XAResource getXAResource() throws ResourceException;

   //LocalTransaction Notifications
   public void localTransactionCommitted() {}
   public void localTransactionRolledback() {}
   public void localTransactionStarted() {}
}
