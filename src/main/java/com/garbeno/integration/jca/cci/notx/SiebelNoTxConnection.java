package com.garbeno.integration.jca.cci.notx;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.cci.SiebelConnection;
import com.garbeno.integration.jca.spi.SiebelManagedConnection;
import com.garbeno.integration.util.SiebelTrace;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.ResultSetInfo;

/**
 * This implements somewhat the connection management between a Java application (J2EE component)
 * and a managed connection factory.
 */
public class SiebelNoTxConnection extends SiebelConnection { 
    /**
     * Construct a <code>SiebelConnection</code> object with the given
     * managed connection passed in.
     *
     * @param managedConnection the security context for a
     * managed connection
     * @exception ResourceException if unable to create
     * a connection
     */
    public SiebelNoTxConnection(SiebelManagedConnection managedConnection)
	throws ResourceException { 
	super(managedConnection);
    }

    /**
     * Construct a <code>SiebelConnection</code> object using the
     * parameters below.
     *
     * @param userName      user name
     * @param password      password
     * @param connectString Sybel Object Manager connect string
     * @param language      language code (ENU, ESP, etc)
     */
    public SiebelNoTxConnection(String userName, String password,
			    String connectString, String language)
	throws ResourceException { 
	super(userName, password, connectString, language);
    }

    /**
     * Gets a new instance of a local transaction
     *
     * @return a <code>LocalTransaction</code> object
     * @exception NotSupportedException does not support a local
     * transaction
     */
    public LocalTransaction getLocalTransaction()
	throws ResourceException { 
	// This connection type has no local transactions, so every call fails instead of handing back
	// a transaction object.
	throw new NotSupportedException(CSSMsgMgr.get(8716409));
    }

    /**
     * Gets the ResultSetInfo
     *
     * @return a ResultSetInfo object
     * @exception NotSupportedException - no transactions
     */
    public ResultSetInfo getResultSetInfo()
	throws ResourceException { 
	// Result set information is never available on this connection type.
	throw new NotSupportedException(CSSMsgMgr.get(8716411));
    }

    /**
     * Sets the autocommit mode for a connection.  Anything other than "true" is not
     * supported '
     *
     * @param autoCommit - autocommit mode
     * @exception NotSupportedException - autocommit must be true
     */
    public void setAutoCommit(boolean autoCommit)
	throws ResourceException { 
	// Only true is accepted. It needs no action, because this connection type has no other mode to
	// leave.
	if (autoCommit != true) {
	    // Traced at level 1, the level the adapter's handles use for errors, before the exception
	    // is thrown.
	    SiebelTrace.getInstance().trace(getLogWriter(), 1,
			   "SiebelConnection", "Disabling Siebel connection's auto commit is not supported!!!");
	    throw new NotSupportedException(CSSMsgMgr.get(8716410));
	}
    }
}
