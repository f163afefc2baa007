package com.garbeno.integration.jca.cci;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.client.SiebelConnectionSpec;
import com.garbeno.integration.jca.spi.SiebelConnectionRequestInfo;

import java.io.PrintWriter;
import java.io.Serializable;

import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * Base CCI connection factory. It hands allocation to a ConnectionManager together with the
 * ManagedConnectionFactory. Subclasses supply the default connection manager and the adapter
 * metadata.
 */
public abstract class SiebelConnectionFactory implements ConnectionFactory, Serializable, Referenceable {
    
    private final static String MODULE_NAME = "SiebelConnectionFactory";

    protected javax.naming.Reference m_reference = null;
    protected javax.resource.spi.ConnectionManager m_connectionManager = null;
    protected javax.resource.spi.ManagedConnectionFactory m_managedConnectionFactory  = null;
    protected int m_timeout = 0;
    /**
     * Transient, so it is null after deserialization. It is also null until setLogWriter is
     * called, including during construction.
     */
    transient private PrintWriter m_logWriter = null;
    
    /**
     * Constructor for SiebelConnFactory
     * @param ManagedConnection Factory
     */
    public SiebelConnectionFactory(ManagedConnectionFactory managedConnectionFactory) {
        // Rejected with IllegalArgumentException, not ResourceException.
        if (managedConnectionFactory == null) {
            trace(1, "Error: ManagedConnectionFactory can not be null.");
            throw new java.lang.IllegalArgumentException(CSSMsgMgr.get(8716398));
        }
        m_managedConnectionFactory = managedConnectionFactory;
        // Calls an abstract method from the constructor, so a subclass override runs before that
        // subclass's fields are initialized.
        m_connectionManager = getConnectionManager();
        trace(5,"new (MCF=" + managedConnectionFactory.toString() +")");
    }

    /**
     * Constructor for a Siebel Connection Factory. Accepts a ConnectionManager.
     * @param ManagedConnectionFactory
     * @param ConnectionManager
     */
    public SiebelConnectionFactory(javax.resource.spi.ManagedConnectionFactory managedConnectionFactory,javax.resource.spi.ConnectionManager connectionManager) {
        if (managedConnectionFactory == null) {
            trace(1, "ManagedConnectionFactory cannot be null.");
            throw new java.lang.IllegalArgumentException(CSSMsgMgr.get(8716398));
        }
        m_managedConnectionFactory = managedConnectionFactory;

        // A null connectionManager falls back to the subclass default from getConnectionManager().
        if (connectionManager != null) {
            m_connectionManager = connectionManager;
            trace(5, "new (MCF=" + managedConnectionFactory.toString() +", CM="+connectionManager.toString()+")");
        }
        else {
            m_connectionManager = getConnectionManager();
            trace(5, "new (MCF=" + managedConnectionFactory.toString()+", null)");
        }
    }

    /**
     * Obtains a connection from a factory.
     * All the reading of parameters is done by the ManagedConnectionFactory.
     * 
     * @return a valid connection object
     */
    public javax.resource.cci.Connection getConnection()
        throws javax.resource.ResourceException {

            trace(5, "getConnection() (no ConnectionSpec argument)");

            javax.resource.cci.Connection connection = null;

            // With no request info, the managed connection factory's own configuration decides how
            // to connect.
            connection = (javax.resource.cci.Connection) m_connectionManager.allocateConnection(m_managedConnectionFactory,null);

            trace(5, "Got connection "+connection);
            return connection;
    }


    /**
     * Obtains a connection from a factory. Accepts a Connection Spec as an argument.
     * 
     * @return a valid connnection object
     */
    public Connection getConnection(ConnectionSpec spec)
        throws ResourceException
     {
         // instanceof alone also rejects null. Either failure is IllegalArgumentException, not
         // ResourceException.
         if (spec == null || ! (spec instanceof SiebelConnectionSpec)) {
    
             trace(1, "ConnectionSpec must be of type SiebelConnectionSpec and non-null: " + spec);
             throw new java.lang.IllegalArgumentException(CSSMsgMgr.get(8716395));
         }

         // Cast so that we can peel off the Connect String,
         // Username and Password
         SiebelConnectionSpec siebelSpec = (SiebelConnectionSpec)spec;

         trace(5, "getConnection(ConnectionSpec="+siebelSpec+")");

         Connection connection = null;
         // The spec's session ID travels in the request info together with the credentials.
         SiebelConnectionRequestInfo requestInfo = new SiebelConnectionRequestInfo(siebelSpec.getSessionId(), siebelSpec.getUserName(), siebelSpec.getPassword(), siebelSpec.getConnectString(), siebelSpec.getLanguage());

         // The cast throws ClassCastException if the manager returns something that is not a CCI
         // Connection.
         connection = (Connection) m_connectionManager.allocateConnection(m_managedConnectionFactory,requestInfo);
         trace(5, "Got connection "+connection);

         return connection;
    }

    /**
     * Returns the reference to the tightly coupled connection manager.
     * The implementation of this function has to be done in derived class.
     * 
     * @return the connection manager
     */
    abstract public ConnectionManager getConnectionManager();

    /**
     * Return a meta data handle 
     * The implementation of this function has to be done in derived class.
     * 
     * @return the meta data
     */
    abstract public ResourceAdapterMetaData getMetaData()
        throws javax.resource.ResourceException;

    /**
     * No RecordFactory is supported; always returns null.
     * @throws javax.resource.ResourceException
     */
    public javax.resource.cci.RecordFactory getRecordFactory()
        throws javax.resource.ResourceException {

            return null;
    }

    /** 
     * Return's the referenced class -- the packaged JNDI class
     * 
     * @return a reference to the class
     */
    public javax.naming.Reference getReference() {
        trace(5, "Getting a reference to the connection factory");
        // Null until setReference is called.
        return m_reference;
    }
    /**
     * Returns the current log level.
     * 
     * @return int
     */
    public int getLogLevel() 
    {
        return com.garbeno.integration.util.SiebelTrace.getInstance().getLogLevel();
    }

    /**
     * Sets the log level.
     */
    public void setLogLevel(int loglevel)
    {
        // Any IllegalArgumentException from SiebelTrace propagates here, unlike
        // SiebelConnection.setLogLevel(int), which catches it.
        com.garbeno.integration.util.SiebelTrace.getInstance().setLogLevel(loglevel);
    }

    /**
     * Sets the log level.
     */
    public void setLogLevel(String loglevel)
    {
        // Unlike SiebelConnection.setLogLevel(String), the level is not reset to 1 on failure.
        com.garbeno.integration.util.SiebelTrace.getInstance().setLogLevel(loglevel);
    }

    /**
     * Sets the reference to the connection factory
     * 
     * @param ref a reference to the factory
     */
    public void setReference(Reference ref) {
        trace(5, "Setting a reference to the connection factory");
        m_reference = ref;
    }

    /** 
     * Gets the PrintWriter associated with this EIS resource adapter.
     * @return PrintWriter
     * @exception throws javax.resource.ResourceException
     */
    public PrintWriter getLogWriter()
        throws javax.resource.ResourceException {

            return m_logWriter;
    }

    /** 
     * Sets the PrintWriter associated with this EIS resource adapter.
     * @param out the PrintWriter to use
     * @exception throws javax.resource.ResourceException
     */
    public void setLogWriter(PrintWriter out)
        throws javax.resource.ResourceException {

            m_logWriter = out;
    }
    
    /** 
     * Gets the timeout associated with this connection factory.
     * @exception throws javax.resource.ResourceException
     */
    public int getTimeout() 
        throws javax.resource.ResourceException {

            return m_timeout;
    }
    
    /** 
     * Sets the timeout associated with this connection factory.
     * @param timeout the timeout to use
     * @exception throws javax.resource.ResourceException
     */
    public void setTimeout(int timeout)
        throws javax.resource.ResourceException {

            // Stored as given, with no range check.
            m_timeout = timeout;
    }

    private void trace(int level, String message) {
        // Passes no force flag, unlike the connection's trace.
        com.garbeno.integration.util.SiebelTrace.getInstance().trace(m_logWriter, level, (MODULE_NAME + "("+this.hashCode()+")"), message);
    }

}
