package com.garbeno.integration.jca.client;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.cci.SiebelConnection;
import com.garbeno.integration.jca.cci.SiebelConnectionMetaData;
import com.garbeno.integration.jca.spi.SiebelManagedConnection;
import com.garbeno.integration.util.SiebelTrace;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.Interaction;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.ResultSetInfo;

/**
 * This class implements the <code>Connection</code> interface and is the
 * handle that the clients use to obtain a connection to the underlying
 * EIS.
 */
public class SiebelConnectionHandle implements Connection { 
    private static final String MODULE_NAME = "SiebelConnectionHandle";
    /**
     * Cleared by invalidate(). Once false, every call that goes through getRealConnection() throws
     * IllegalStateException.
     */
    private boolean m_valid = true;
    private SiebelManagedConnection m_managedConnection = null;

    /**
     * Constructs a new instance of a <code>SiebelConnectionHandle</code> object.
     * @param managedConnection The associated managed connection
     * @exception ResourceException on error
     */
    public SiebelConnectionHandle(SiebelManagedConnection managedConnection)
    throws ResourceException { 
	this.m_managedConnection = managedConnection;
	this.m_valid = true;
	// The field is set before tracing because trace() reads the log writer from the managed
	// connection.
	trace(5, "Creating SiebelConnectionHandle for " + managedConnection);
    }

    /**
     * Constructs a new instance of a <code>SiebelConnectionHandle</code> object.
     * @param valid Used to set the validity of a connection
     *        within a <code>ManagedConnection</code> 
     */
    public SiebelConnectionHandle(boolean valid) { 
	// Leaves the managed connection null. Call setManagedConnection() before close(),
	// associateConnection() or anything that traces.
	this.m_valid = valid;
    }

    /**
     * Re-associates this handle with a new <code>ManagedConnection</code>.
     * @param mc The new <code>ManagedConnection</code>
     * @exception ResourceException on error
     */
    public void associateConnection(SiebelManagedConnection mc)
    throws ResourceException { 
	// A null target is rejected before anything changes, so the handle stays with its current
	// managed connection.
	if (mc == null) { 
	    throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716393));
	}
	// An invalidated handle cannot be moved to another managed connection.
	checkManagedConnectionValid();

	// swap the connections
	m_managedConnection.removeSiebelConnectionHandle(this);
	// The handle was removed from the old managed connection above. It is registered with the new
	// one only after the field points to it.
	m_managedConnection = mc;
	m_managedConnection.addSiebelConnectionHandle(this);
    }

    /**
     * Closes a connection
     * @exception ResourceException on error
     */
    public void close() throws ResourceException { 
	// The managed connection owns handle cleanup. m_valid is not checked, so an invalidated handle
	// can still be closed.
	m_managedConnection.closeHandle(this);
    }

    /**
     * Invalidates a connection
     */
    public void invalidate() { 
	// Only flips the flag. Nothing is detached from or released on the managed connection.
	m_valid = false;
    }
    
    /**
     * Checks to see whether the connection is valid or not.
     * @return <code>true</code> if the connection is valid
     */
    public boolean isValid() { 
	return m_valid;
    }

    /**
     * Create the interaction object for the Siebel environment.
     * @return The new object
     * @exception ResourceException on error
     */
    public Interaction createInteraction()
    throws ResourceException { 
	Interaction rc;
	trace(5, "Creating a new Interaction.");
	try {
	    // An invalidated handle makes getRealConnection() throw IllegalStateException. That is a
	    // ResourceException subtype, so it passes through unwrapped below.
	    rc = getRealConnection().createInteraction();
	}
	catch (javax.resource.ResourceException e) {
	    trace(1, "ResourceException in createInteraction(): " + e.getMessage());
	    throw e;
	}
	catch (java.lang.Exception e) {
	    // Any other exception is wrapped with the cause linked, so callers only ever see
	    // ResourceException.
	    ResourceException e1 = new ResourceException(CSSMsgMgr.get(8716393));
	    trace(1, "Exception in createInteraction(): " + e.getMessage());
	    e1.setLinkedException(e);
	    throw e1;
	}
        return rc;
    }

    /**
     * Gets the auto commit setting for the current connection
     * @return <code>true</code> if it is on
     * @exception ResourceException if the connection cannot be returned
     */
    public boolean getAutoCommit()
    throws javax.resource.spi.IllegalStateException { 

	// check the status
	return getRealConnection().getAutoCommit();
    }

    /**
     * Gets the connect string used
     * @return The connect string
     * @exception ResourceException if the connection cannot be returned
     */
    public String getConnectString() 
    throws javax.resource.spi.IllegalStateException { 
	return getRealConnection().getConnectString();
    }

    /**
     * Gets the language setting for the current connection
     * @return The language setting
     * @exception ResourceException if the connection cannot be returned
     */
    public String getLanguage() 
    throws javax.resource.spi.IllegalStateException { 
	return getRealConnection().getLanguage();
    }

    /**
     * Gets the <code>LocalTransaction</code> for the <code>ManagedConnection</code>
     * @return The <code>LocalTransaction</code> object
     * @exception ResourceException if the connection cannot be returned
     */
    public LocalTransaction getLocalTransaction()
    throws ResourceException { 
	return getRealConnection().getLocalTransaction();
    }

    /**
     * Gets the <code>SiebelConnectionMetaData</code> for the underlying
     * managed connection
     * @return The <code>SiebelConnectionMetaData</code>
     * @exception ResourceException if the connection cannot be returned
     */
    public ConnectionMetaData getMetaData()
    throws javax.resource.spi.IllegalStateException { 
	// A new metadata object on each call. It is built on the physical connection, so it fails once
	// the handle is invalid.
	return new SiebelConnectionMetaData(getRealConnection());
    }

    /**
     * Gets the physical connection
     * @return The underlying connection object
     * @exception ResourceException if the connection cannot be returned
     */
    protected SiebelConnection getRealConnection() 
    throws javax.resource.spi.IllegalStateException { 
	// Every delegating getter goes through here, so validity is checked on each call rather than
	// once at creation.
	checkManagedConnectionValid();
	return m_managedConnection.getSiebelConnection();
    }

    /**
     * Gets the ResultSetInfo
     * @return The <code>ResultSetInfo</code>
     * @exception ResourceException if the connection cannot be returned
     */
    public ResultSetInfo getResultSetInfo()
    throws ResourceException { 
	return getRealConnection().getResultSetInfo();
    }

    /**
     * Gets the Siebel session ID
     * @return The session ID
     * @exception ResourceException if the connection cannot be returned
     */
    public String getSessionId() 
    throws javax.resource.spi.IllegalStateException { 
	return getRealConnection().getSessionId();
    }

    /**
     * Gets the user name
     * @return The user name
     * @exception ResourceException if the connection cannot be returned
     */
    public String getUserName() 
    throws javax.resource.spi.IllegalStateException { 
	return getRealConnection().getUserName();
    }

    /**
     * Gets the password that was used to log in to Siebel
     * @return The password
     * @exception ResourceException if the connection cannot be returned
     */
    public String getPassword() 
    throws javax.resource.spi.IllegalStateException { 
	return getRealConnection().getPassword();
    }

    /**
     * Checks the validity of a managed connection, typically for internal use
     *
     * The ResourceException returned from here indicates an error in the connection, 
     * and the underlying connection will be invalidated if thrown.
     *
     * @exception ResourceException if the connection is not in a valid state
     */
    protected void checkManagedConnectionValid()
    throws javax.resource.spi.IllegalStateException { 
	// the connection only checks the validity of the handle. The underlying
	// error is generated by the managed connection
	if (!m_valid) { 
	    throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716393));
	}
    }

    /**
     * Sets the autocommit mode
     * @param autocommit autocommit mode
     * @exception ResourceException if the connection is not in a valid state
     */
    public void setAutoCommit(boolean autocommit)
    throws ResourceException { 
	// Same error contract as createInteraction(): ResourceException passes through, anything else
	// is wrapped with its cause linked. There is no tracing here.
	try {
	    getRealConnection().setAutoCommit(autocommit);
	}
	catch (javax.resource.ResourceException e) {
	    throw e;
	}
	catch (java.lang.Exception e) {
	    ResourceException ee = new ResourceException(CSSMsgMgr.get(8716393));
	    ee.setLinkedException(e);
	    throw ee;
	}
    }

    /**
     * Returns the Connection information - primarily for debugging
     * @return the information
     */
    public String toString() { 
	// hashCode() is not overridden here, so two handles on the same managed connection still print
	// differently.
	return "SiebelConnectionHandle(" + hashCode() + ")";
    }

    /**
     * Traces an event related to the connection handle
     * @param level Trace level
     * @param s the string
     */
    private void trace(int level, String s) { 
	try { 
	    // Trace failures are swallowed. A ResourceException from getLogWriter() must not break the
	    // operation being traced.
	    SiebelTrace.getInstance().trace(m_managedConnection.getLogWriter(), level, 
					    "SiebelConnectionHandle(" + hashCode() + "(",
					    s);
	}
	catch (ResourceException e) { 
	}
    }

    /**
     * @param mc - internal use
     */
    public void setManagedConnection(SiebelManagedConnection mc) { 
	// Replaces the link without the remove and add bookkeeping that associateConnection()
	// performs.
	m_managedConnection = mc;
    }

    public SiebelManagedConnection getManagedConnection() { 
	return m_managedConnection;
    }

   /**
     * @return The time last it was used.
     */
    public long getLastAccessedTime() throws ResourceException {
	trace(5, "Getting last access time of the connection - " + toString());
	// The initial 0 is never returned: either the real value is assigned or an exception is
	// thrown.
	long rc = 0;

	try {
	    rc = getRealConnection().getLastAccessTime();
	}
	catch (javax.resource.ResourceException e) {
	    trace(1, "ResourceException in getLastAccessedTime(): " + e.getMessage());
	    throw e;
	}
	catch (java.lang.Exception e) {
	    ResourceException e1 = new ResourceException(CSSMsgMgr.get(8716393));
	    trace(1, "Exception in getLastAccessedTime(): " + e.getMessage());
	    e1.setLinkedException(e);
	    throw e1;
	}
	return rc;
    }
}
