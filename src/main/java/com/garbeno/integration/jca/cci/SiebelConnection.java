package com.garbeno.integration.jca.cci;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.integration.jca.client.SiebelInteraction;
import com.garbeno.integration.jca.client.SiebelInteractionSpec;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.eis.SiebelCon;
import com.garbeno.integration.jca.eis.SiebelConException;
import com.garbeno.integration.jca.spi.SiebelManagedConnection;

import java.io.PrintWriter;

import javax.resource.ResourceException;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;
import javax.resource.spi.CommException;

/**
 * Base CCI connection. It owns one session ID from SiebelCon.open and a state machine enforced by
 * stateTransition. Subclasses supply the transaction, result-set and auto-commit parts. No method
 * here is synchronized, so the state field is read and written without locking.
 */
public abstract class SiebelConnection implements javax.resource.cci.Connection {

    // Some globals for connection states
    private final static String SessionTokenError = "SBL-EAI-04608";

    protected final static String MODULE_NAME = "SiebelConnection";

    /**
     * Lifecycle states numbered 0 to 5 in order. stateTransition lists each allowed move
     * explicitly and never compares these numerically.
     */
    public final static int SIEBCON_UNINITED = 0;
    public final static int SIEBCON_INITED = SIEBCON_UNINITED+1;
    public final static int SIEBCON_READY = SIEBCON_INITED+1;
    public final static int SIEBCON_BUSY = SIEBCON_READY+1;
    public final static int SIEBCON_SHUTTING_DOWN = SIEBCON_BUSY+1;
    public final static int SIEBCON_TERMINATED = SIEBCON_SHUTTING_DOWN+1;
    /**
     * ERROR is a sink: stateTransition will not leave it unless the application error flag is set,
     * and it ignores the request without throwing.
     */
    public final static int SIEBCON_ERROR = -1;
    
    // Data members
    protected SiebelManagedConnection m_managedConnection = null;
    /**
     * Null until SiebelCon.open succeeds, and null again after disconnect. execute refuses to run
     * while it is null.
     */
    protected String m_sessionId = null;
    protected String m_username = null;
    protected String m_password = null;
    protected String m_connectStr = null;
    protected String m_language = null;
    protected int m_connectionState = SIEBCON_UNINITED;
    transient private PrintWriter m_logWriter = null;

    /**
     * Set only when an application error ends a call made with closeOnAppErr. While it is true,
     * ERROR can still be left and close() still disconnects.
     */
    private boolean m_appErrorFlag = false;
    /**
     * Milliseconds since the epoch at the start of the last execute call; 0 until the first call.
     */
    private long m_lastAccessTime = 0;
    
    /**
     * Constructor for a SiebelConnection.
     * 
     * Takes the managed connection as an argument and opens the
     * Siebel session.
     * 
     * @param cm the managed connection associated with this
     * 	connection (if any)
     * @exception javax.resource.ResourceException
     */
    public SiebelConnection(SiebelManagedConnection cm)
        throws ResourceException {

            // The credential fields are still null here, so the default initialize passes nulls to
            // SiebelCon.open. initialize is overridable, so a subclass override runs before that
            // subclass's own field initializers.
            m_managedConnection = cm;
            initialize();
            // initialize throws when it ends in ERROR, so this request is reached only after the
            // session was opened.
            stateTransition(SIEBCON_READY);
    }

    /**
     * Constructor for a SiebelConnection.
     * 
     * Takes username, password, Connect String, and language as arguments
     * 
     * @param username Siebel username
     * @param password Siebel password
     * @param connectStr Siebel Connect String
     * @param language Language code used in this connection
     * @exception javax.resource.ResourceException
     */
    public SiebelConnection(String username, String password, String connectStr, String language)
        throws ResourceException {

            m_username = username;
            m_password = password;
            m_connectStr = connectStr;
            m_language = language;
            // The fields must be assigned before this call, because initialize reads them to open
            // the session.
            initialize();
            stateTransition(SIEBCON_READY);
    }

    /**
     * createInteraction() creates a Siebel interaction, using this
     * connection.
     * @throws ResourceException if the interaction could not be created.
     * @return An instance of a SiebelInteraction on this connection.
     */
    public Interaction createInteraction() throws javax.resource.ResourceException {
        return new SiebelInteraction(this);
    }

    /**
     * createInteraction() creates a Siebel interaction on the
     * specified connection.
     * 
     * @param cm the connection the interaction runs on.
     * @throws ResourceException if the interaction could not be created.
     * @return The newly created interaction -- an instance of a SiebelInteraction.
     */
    public Interaction createInteraction(SiebelConnection cm) throws javax.resource.ResourceException {
        // Binds the interaction to cm, not to this connection.
        return new SiebelInteraction(cm);
    }

    /**  
     * getLocalTransaction() -- Returns a local transaction handle.
     * Implemented by subclasses.
     * 
     * @return the local transaction handle
     * @throws ResourceException if a local transaction cannot be returned.
     */
    public abstract javax.resource.cci.LocalTransaction getLocalTransaction()
        throws ResourceException;

    /**  
     * getResultSetInfo() -- Returns the result set information.
     * Implemented by subclasses.
     * 
     * @return the result set information
     * @throws javax.resource.ResourceException if the result set cannot be generated.
     */
    public abstract javax.resource.cci.ResultSetInfo getResultSetInfo()
        throws javax.resource.ResourceException;

    /** 
     * Closes a Siebel connection
     * 
     * Closes this SiebelConnection by disconnecting the Siebel session
     * and cleaning up the managed connection
	 *
     * @exception ResourceException	when this connection cannot be
     * 	closed.  
     * 
     * @see javax.resource.spi.ManagedConnection#cleanup
     */
    public void close() throws ResourceException {

        com.garbeno.integration.util.SiebelTrace.getInstance().pushStack("connection.close");
        trace(3, "Closing the connection",true);

        // Skipped when the connection is already terminated, or is in ERROR from a non-application
        // error. close() then does nothing beyond tracing.
        if (!isConnectionState(SIEBCON_TERMINATED) &&
            (!isConnectionState(SIEBCON_ERROR) || isAppErrorFlag())) {

            // SHUTTING_DOWN is allowed only from READY or ERROR. Closing a BUSY connection
            // therefore moves it to ERROR and throws IllegalStateException.
            stateTransition(SIEBCON_SHUTTING_DOWN);
            disconnect();

            // disconnect already reaches TERMINATED when a managed connection was attached. This
            // covers the case without one, where the state is still SHUTTING_DOWN. A failed
            // disconnect stays in ERROR only when the application error flag is clear.
            if (!isConnectionState(SIEBCON_TERMINATED) &&
                (!isConnectionState(SIEBCON_ERROR) || isAppErrorFlag())) {
                stateTransition(SIEBCON_TERMINATED);
            }
        }

        com.garbeno.integration.util.SiebelTrace.getInstance().popStack();

    }

    /** 
     * Executes a Siebel Interaction Spec by calling the
     * appropriate Siebel Business Service method using
     * a propertyset storing Inputs and returning a propertyset storing
     * outputs
	 *
     * @exception ResourceException	when the specified operation cannot be
     * 	performed. When the exception is thrown, the connection status may
     *  not be valid.  If the exception that was thrown should have caused
     *  the connection to be marked "not valid" the connection will no
     *  longer be valid.
     * 
     * 		@exception ClassCastException when there is a type mismatch
     */
    public boolean execute(
        InteractionSpec ispec,
        Record inputRecord,
        Record outputRecord)
        throws ResourceException {

        trace(3, "Executing " + ispec);
        // A null record also fails instanceof, so a null input or output record gives
        // ClassCastException, not ResourceException.
        if (!(inputRecord instanceof SiebelPropertySetRecord)) {
            trace(1,"Error: Record is not a SiebelPropertySetRecord");
            throw new ClassCastException(CSSMsgMgr.get(8716401));
        }
        if (!(outputRecord instanceof SiebelPropertySetRecord)) {
            trace(1,"Error: Record is not a SiebelPropertySetRecord");
            throw new ClassCastException(CSSMsgMgr.get(8716401));
        }

        // The answer is copied into the caller's output record.
        SiebelPropertySetRecord output = (SiebelPropertySetRecord) outputRecord;
        output.dup(output, (SiebelPropertySetRecord) execute(ispec, inputRecord));
        return true;
    }

    /** 
     * Executes a Siebel operation by calling the
     * appropriate Siebel Business Service method using
     * a propertyset storing Inputs and returning a propertyset storing
     * outputs
	 *
     * Takes a SiebelInteractionSpec, which describes the Siebel business
     * service and the appropriate method to call. The business service
     * and method name are passed to the EIS, and the method returns after
     * the execution of the business method. 
     * 
     * Expects a SiebelPropertySetRecord with input parameters.
     * 
     * Returns a SiebelProperySetRecord that stores the outputs of the method.
     * 
     * @exception ResourceException	when the specified operation cannot be
     * 	performed. When the exception is thrown, the connection status may
     *  not be valid.  If the exception that was thrown should have caused
     *  the connection to be marked "not valid" the connection will no
     *  longer be valid.
     * 
     * @exception ClassCastException when there is a type mismatch
     */
    public Record execute(
        InteractionSpec ispec,
        Record record)
        throws ResourceException {

        trace(3, "Executing " + ispec);

        String busSvc, busSvcMethod;
        boolean closeOnAppErr;

        // Extract the Business Service parameters
        // If the InteractionSpec was not sane, then we call
        // it a day, and we return.

        try {
            // A null ispec passes the cast and then fails on the getter call. It therefore
            // surfaces as ResourceException, not ClassCastException.
            SiebelInteractionSpec siebelIspec = (SiebelInteractionSpec) ispec;
            busSvc = siebelIspec.getServiceName();
            busSvcMethod = siebelIspec.getFunctionName();
            closeOnAppErr = siebelIspec.getCloseOnAppErr();
        }
        catch(java.lang.ClassCastException e) {
            trace(1,"Error: could not cast ispec into a SiebelInteractionSpec");
            throw new ClassCastException(CSSMsgMgr.get(8716397));
        }
        catch(Exception e) {
            trace(1,"Error: invalid ispec (type SiebelInteractionSpec)");
            throw new javax.resource.ResourceException(CSSMsgMgr.get(8716397));
        }

        // Extract the Propertyset
        // If the inputRecord was invalid, then we have a problem.
        SiebelPropertySetRecord inputRecord, outputRecord;
        try {
            // A null record passes this cast. It then fails inside the four-argument execute,
            // after BUSY was entered, and comes back as a ResourceException.
            inputRecord = (SiebelPropertySetRecord) record;
            // Placeholder only; replaced by the result of the call below.
            outputRecord = new SiebelPropertySetRecord();
        }
        catch(java.lang.ClassCastException e) {
            trace(1,"Error: could not cast input record into a SiebelPropertySetRecord");
            throw new ClassCastException(CSSMsgMgr.get(8716401));
        }
        catch(Exception e) {
            trace(1,"Error: could not cast input record into a SiebelPropertySetRecord");
            throw new javax.resource.ResourceException(CSSMsgMgr.get(8716401));
        }

        // Now call the execute method
        try {
            outputRecord = execute(busSvc, busSvcMethod, inputRecord, closeOnAppErr);
        }
        // Already logged in the called method; pass it on.
        catch(ResourceException e) {
            trace(1,"Resource Exception was thrown from the execute method.");
            throw e;
        }
        // We now construct a ResourceException for it
        catch(Exception e) {
            ResourceException re = new javax.resource.ResourceException(CSSMsgMgr.get(8716404));
            trace(1,"Error in converting Siebel's output from the propertyset when invoking the Siebel business service method ("+ busSvc + "::" + busSvcMethod +") -- " + e.getMessage());
            re.setLinkedException(e);
            throw re;
        }

        return outputRecord;
    }

    /** Interface for the execute call.  
     * This calls the service by the same name so the semantics are the same.
     * 
     * Takes a business service and business service name as arguments, along
     * with the SiebelPropertySetRecord which contains the input. 
     * 
     * Returns a SiebelProperySetRecord that stores the outputs of the method.
     * 
     * @param busSvc the business service
     * @param busSvcMethod the business service method
     * @param inputRecord what to pass in as an input record
     * @exception ResourceException	when the specified operation cannot be
     * 	performed. When the exception is thrown, the connection status may
     *  not be valid.  If the exception that was thrown should have caused
     *  the connection to be marked "not valid" the connection will no
     *  longer be valid.
     * @return SiebelPropertySetRecord stores the outputs of the method.
     */
    public SiebelPropertySetRecord execute(
        String busSvc,
        String busSvcMethod,
        SiebelPropertySetRecord inputRecord)
        throws ResourceException {
        // Delegates with closeOnAppErr false, so an application error here always returns the
        // connection to READY.
        return execute(busSvc, busSvcMethod, inputRecord, false);
    }

    /**
     * Invokes a business service method, honoring the closeOnAppErr flag.
     * 
     * @param busSvc the business service
     * @param busSvcMethod the business service method
     * @param inputRecord what to pass in as an input record
     * @param closeOnAppErr whether connection should be closed on app error
     * @exception ResourceException	when the specified operation cannot be
     * 	performed. When the exception is thrown, the connection status may
     *  not be valid.  If the exception that was thrown should have caused
     *  the connection to be marked "not valid" the connection will no
     *  longer be valid.
     * @return SiebelPropertySetRecord stores the outputs of the method.
     */
    public SiebelPropertySetRecord execute(
        String busSvc,
        String busSvcMethod,
        SiebelPropertySetRecord inputRecord,
        boolean closeOnAppErr)
        throws ResourceException {

        trace(3, "execute(" + busSvc + "::" + busSvcMethod + ") on " + this); 

        CSSPropertySetEx cssPropSet;
        CSSPropertySetEx outCssPropSet;

        // something went horribly wrong if we don't have a session id
        // and are trying to make a business service.
        if (m_sessionId == null) {
            // Entering ERROR also sends CONNECTION_ERROR_OCCURRED to the managed connection, if
            // one is attached, before the exception is thrown.
            stateTransition(SIEBCON_ERROR);
            trace(1,"execute(" + busSvc + "::" + busSvcMethod + ") called with a invalid session."); 
            throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716403));
        }
    
        // current state should be ready
        stateTransition(SIEBCON_BUSY);

        SiebelPropertySetRecord outputRecord;

        // BUSY, entered above, is allowed only from READY. From INITED, SHUTTING_DOWN or
        // TERMINATED the connection moves to ERROR and the call throws. The request is a silent
        // no-op if the state is already BUSY, or is ERROR without the application error flag.
        try {
            
            // Taken before the invoke, so it records the start of the call and is updated even
            // when the call fails.
            m_lastAccessTime  = System.currentTimeMillis();
            // Need to convert to a CSSPropertySetEx from a SiebelPropertySetRecord.
            cssPropSet = inputRecord.toCSSPropertySetEx();
            outCssPropSet = SiebelCon.invoke(m_sessionId, busSvc, busSvcMethod, cssPropSet);
            // Ensure that outputRecord is non-null
            if (outCssPropSet != null)
            {
               outputRecord = new SiebelPropertySetRecord(outCssPropSet);
            } 
            else 
            {
               // A null result from invoke becomes an empty record, so callers never receive null.
               outputRecord = new SiebelPropertySetRecord();
            }
            trace(3, busSvc+"."+busSvcMethod+" SUCCEEDED on "+toString());
        } catch (SiebelConException sce) {
            ResourceException re = new javax.resource.ResourceException(sce.getMessage());
            trace(1, busSvc+"."+busSvcMethod+" FAILED on "+toString() + " with message " + sce.getMessage());
            // Only application errors can keep the connection usable. Any other
            // SiebelConnException moves it to ERROR.
            if (sce.isAppErrorFlag()) {
                // Honor the closeOnAppErr flag; a session token error
                // never closes the connection.
                if (!closeOnAppErr || (sce.getMessage().indexOf(SessionTokenError) >= 0))
                {
                    // BUSY to READY, so the caller can reuse the connection after the error.
                    stateTransition(SIEBCON_READY);
                }
                else
                {   
                    // Application error -- we must clean up. We
                    // differentiate b/w application errors and Siebel
                    // errors. Siebel errors are bad/serious.
                    setAppErrorFlag(true);
                    // The flag is set first so that this ERROR stays leavable and close() will
                    // still disconnect the session.
                    stateTransition(SIEBCON_ERROR);
                }
            }
            else {
                stateTransition(SIEBCON_ERROR);
            }
            re.setLinkedException(sce);
            throw re;
        }
        catch(Exception sce) {
            // Failures outside SiebelCon, such as a record conversion error, return the
            // connection to READY on this path.
            stateTransition(SIEBCON_READY);
            ResourceException re = new javax.resource.ResourceException(CSSMsgMgr.get(8716404));
            trace(1, busSvc+"."+busSvcMethod+" FAILED on "+toString() + " with message " + sce.getMessage());
            re.setLinkedException(sce);
            throw re;
        }

        // Reached only when the invoke and conversion succeeded.
        stateTransition(SIEBCON_READY);

        return outputRecord;
    }

    /**  
     * getConnectionState() -- get the current state of the connection
     * 
     * @return Connection state.
     */

    public int getConnectionState() {
        return m_connectionState;
    }

    /**
     * getConnectString() -- returns the Siebel Connect Str associated with
     *  this connection.
     * 
     * @return Siebel Connect String for this connection
     */
    public String getConnectString() 
    {
        return m_connectStr;
    }
    
    /**
     * getLanguage() -- returns the language that is associated with this Siebel
     * connection. 
     * 
     * @return The language code for this connection
     */
    public String getLanguage()
    {
        return m_language;
    }

    /** 
     * getLogLevel() returns the loglevel associated with 
	 * logging through a connection.
	 * 
	 * @return integer snapshot of the log level.
	 */
	public int getLogLevel()
    {
		return com.garbeno.integration.util.SiebelTrace.getInstance().getLogLevel();
	}

    /** 
     * Retrieve connections metadata.
	 *
     * @exception ResourceException	
     */
    public ConnectionMetaData getMetaData()
        throws ResourceException
    {
        SiebelConnectionMetaData retval = new SiebelConnectionMetaData(this);
        return retval;
    }


    /** getSessionID() -- returns the Siebel session ID for this connection.
     * 
     * @return The Siebel session ID for this connection
     */
    public String getSessionId()
    {
        return m_sessionId;
    }

    /**
     * getUserName() -- returns the Siebel username associated with this connection.
     * 
     * @return Siebel username for this connection
     */
    public String getUserName()
    {
        return m_username;
    }
    
    /**
     * getPassword() -- returns the Siebel password for this connection
     * 
     * @return Siebel password for this connection
     */
    public String getPassword()
    {
        return m_password;
    }

    /**
     * isConnectionState() -- returns true if the connection in the passed state state 
     * 
     * @return true is argument is equal to connection state, false otherwise
     */
    public boolean isConnectionState(int state) {
        return m_connectionState == state ? true : false;
    }

    /**
     * Associate a ManagedConnection.
     * 
     * @param mc ManagedConnection to associate
     */
    public void setManagedConnection(javax.resource.spi.ManagedConnection mc)
	    throws javax.resource.ResourceException {
        // Throws ClassCastException for any other ManagedConnection type.
        m_managedConnection = (SiebelManagedConnection)mc;
    }

    /**
     * Disconnects a connection
     * 
     * @exception ResourceException 
     */
    protected void disconnect()
        throws ResourceException {

        com.garbeno.integration.util.SiebelTrace.getInstance().pushStack("disconnect");

        try {
            // With no session there is nothing to close on the server, but the cleanup in finally
            // still runs.
            if (m_sessionId != null) {
                trace(3, "Closing the actual Siebel connection for "+this);
                SiebelCon.close(m_sessionId);
            }
        } catch (Exception e) {
            trace(1, "Error when attempting to disconnect session ("+m_sessionId+").");
            // The cleanup in finally runs after this. TERMINATED is then accepted from ERROR only
            // if the application error flag is set; otherwise the request is silently ignored.
            stateTransition(SIEBCON_ERROR);
        } finally {
            
            // TERMINATED is entered before cleanup(). Without a managed connection the state stays
            // at SHUTTING_DOWN for close() to finish.
            if (m_managedConnection != null){
                stateTransition(SIEBCON_TERMINATED);
                m_managedConnection.cleanup();
            }

            // Cleared even when the close failed, so a second disconnect finds no session and only
            // clears again. m_language is kept.
            m_managedConnection = null;
            m_sessionId = null;
            m_password = null;
            m_username = null;
            m_connectStr = null;
        }

        com.garbeno.integration.util.SiebelTrace.getInstance().popStack();
    }
    
    /** 
     * setLogLevel() sets the log level for connection and any logging
     * done through the connection. 
     * @param loglevel the new log level
     *   
     * An invalid loglevel is logged and ignored.
     */
    public void setLogLevel(int loglevel)
    {

        try {
            // The level lives in SiebelTrace.getInstance(), not in this connection.
            com.garbeno.integration.util.SiebelTrace.getInstance().setLogLevel(loglevel);
        } catch (java.lang.IllegalArgumentException iae) {
            trace(1,"Invalid log level specified : " + loglevel);
        }
    }

    /** 
     * setLogLevel() sets the log level for connection and any logging
     * done through the connection. 
     * @param loglevel the new log level
     *   
     * Throws IllegalArgumentException when the loglevel is invalid,
     * after resetting the log level to 1.
     */
    public void setLogLevel(String loglevel) {

        try {
            com.garbeno.integration.util.SiebelTrace.getInstance().setLogLevel(loglevel);
        } catch (Exception iae) {
            com.garbeno.integration.util.SiebelTrace.getInstance().setLogLevel(1);
            throw new java.lang.IllegalArgumentException("logLevel");
        }
    }

    /**
     * setLogWriter sets the currently buffered log writer.
     * 
     * @param writer PrintWriter instance
     */
    public void setLogWriter(PrintWriter writer)
    {
        m_logWriter = writer;
    }

    /** 
     * getLogWriter() returns the log writer that has been set. 
     * 
     * @return the PrintWriter
     */
    public PrintWriter getLogWriter()
    {
        return m_logWriter;
    }

    /**
     * toString method for Siebel Connection
     */
    public String toString() {
        // Includes the username but never the password.
        return new String ("Connection ("+m_sessionId+", "+m_username);
    }


    /**
     * Connect with Siebel, initialize, etc...
     * This method opens a connection to Siebel Server.
     * 
     * @throws ResourceException
     */
    protected void initialize()
        throws ResourceException {

            try {
                trace(3, "Opening a new connection to Siebel ...",true);
                // INITED is allowed only from UNINITED. A second call therefore opens a new
                // session, fails the INITED transition, and that failure is rethrown by the
                // catch below, leaving ERROR.
                m_sessionId = SiebelCon.open(m_username, m_password, m_connectStr, m_language);
                stateTransition(SIEBCON_INITED);
                trace(3, "Opened a new connection to Siebel (Siebel session : "+m_sessionId+")");
            }
            catch(SiebelConException sce) {
                // Brand the state as an error, and signal a commexception to the RA.
                try {
                    // The CommException below is thrown whether or not this transition itself
                    // fails, always with the same message.
                    stateTransition(SIEBCON_ERROR);
                }
                catch(ResourceException stateexc) {
                    String msg = CSSMsgMgr.get(8716413);
                    msg += System.getProperty("line.separator");
                    msg += "Caused by: "+sce.getMessage();
                    trace(0,"Error in initialize(): "+msg);
                    throw new javax.resource.spi.CommException(msg);
                }
                catch(Throwable t) {
                    String msg = CSSMsgMgr.get(8716413);
                    msg += System.getProperty("line.separator");
                    msg += "Caused by: "+sce.getMessage();
                    trace(0,"Error in initialize(): "+msg);
                    throw new javax.resource.spi.CommException(msg);
                }

                // Now that we have branded the connection as an error, we can
                // throw a connexception.
                String msg = CSSMsgMgr.get(8716413);
                msg += System.getProperty("line.separator");
                msg += "Caused by: "+sce.getMessage();
                trace(0,"Error in initialize(): "+msg);
                throw new CommException(msg);
            } catch (Exception e) {
                String msg = CSSMsgMgr.get(8716413) + " - " + e;
                trace(0,"Error in initialize(): "+msg);
                // Brand the state as error, but we don't have a ResourceException
                try {
                    stateTransition(SIEBCON_ERROR);
                }
                catch(ResourceException casteexc) {
                    // Ignored: the connection is left in its current state.
                }
                ResourceException re = new javax.resource.spi.CommException(msg);
                re.setLinkedException(e);
                throw re;
            }

    }

    /**
     * Checks the set of valid state transitions for a connection.
     * @param newState
     * 
     * @throws javax.resource.ResourceException
     */
    protected void stateTransition(int newState) throws ResourceException {

        // No state transition to same state.
        if (getConnectionState() == newState) {
            // Same-state requests are ignored, which also makes repeated ERROR transitions
            // harmless.
            trace(1,"Already in state "+getConnectionState());
            return;
        }
        // ERROR is a sink unless the application error flag is set.
        if (!isAppErrorFlag() && getConnectionState() == SIEBCON_ERROR) {
            // Returns without throwing, so a caller cannot tell a refused transition from a
            // successful one.
            trace(1,"Cannot leave the ERROR state, "+SIEBCON_ERROR);
            return;
        }

        trace(5, "StateTransition: "+getConnectionState()+" --> "+newState);
        switch (newState) {

        case SIEBCON_UNINITED:
            trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
            // Every refused transition first moves to ERROR, which notifies the managed
            // connection, and then throws.
            stateTransition(SIEBCON_ERROR);
            throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));

        case SIEBCON_INITED:
            // Make sure that the connection was in an uninited state.
            // No other state can transition to this state.
            if (m_connectionState == SIEBCON_UNINITED)
                ;
            else {
                trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
                stateTransition(SIEBCON_ERROR);
                throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
            }
            break;

        case SIEBCON_READY:
            // A connection can become ready only from an INITED or a
            // BUSY state.
            if (m_connectionState == SIEBCON_INITED
                || m_connectionState == SIEBCON_BUSY)
                ;
            else {
                trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
                stateTransition(SIEBCON_ERROR);
                throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
            }
            break;

        case SIEBCON_BUSY:
            // Make sure that the connection was in an READY state.
            // A connection can transition to busy only from a ready state.
            if (m_connectionState == SIEBCON_READY)
                ;
            else {
                trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
                stateTransition(SIEBCON_ERROR);
                throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
            }
            break;

        case SIEBCON_SHUTTING_DOWN:
            // A connection can go into a shutting down state only from a READY or
            // an ERROR state.
            if (m_connectionState == SIEBCON_READY
                || m_connectionState == SIEBCON_ERROR)
                ;
            else {
                trace(1, "Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
                stateTransition(SIEBCON_ERROR);
                throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
            }
            break;

        case SIEBCON_TERMINATED:
            // A connection can go into a terminated state only from a shutting
            // down, an error or a terminated state.
            if (m_connectionState == SIEBCON_SHUTTING_DOWN
                || m_connectionState == SIEBCON_ERROR
                || m_connectionState == SIEBCON_TERMINATED)
                ;
            else {
                trace(1,"Cannot make the state transition ("+getConnectionState()+" --> "+newState+").");
                stateTransition(SIEBCON_ERROR);
                throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
            }
            break;

        // Reachable from any state. This is why the refusal branches above can recurse here: the
        // recursive call never throws.
        case SIEBCON_ERROR:
            // Always OK to transition to an error state
            break;

        default:
            // Unknown target state: go to the error state
            trace(1, "Trying to transition to an invalid state ("+getConnectionState()+" --> "+newState+") "+this);
            stateTransition(SIEBCON_ERROR);
            throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716396));
        }

        // The state is updated before the event is sent.
        m_connectionState = newState;
        
        if (newState == SIEBCON_ERROR && m_managedConnection != null)
        {
            // Sent on each entry into ERROR. It fires once per entry, because same-state requests
            // return early.
            m_managedConnection.sendEvent(javax.resource.spi.ConnectionEvent.CONNECTION_ERROR_OCCURRED, null, this);
        }
        
        return;
    }
    
    private void trace(int level, String message) {
        trace(level, message, false);
    }
    
    private void trace(int level, String message, boolean force) {
        // The hash code in the module tag tells connections apart in a shared trace.
        com.garbeno.integration.util.SiebelTrace.getInstance().trace(m_logWriter, level, (MODULE_NAME + "("+this.hashCode()+")"), message, force);
    }
    
    public boolean isAppErrorFlag() {
        
        return m_appErrorFlag;
    }
    public void setAppErrorFlag(boolean flag) {
        
        m_appErrorFlag = flag;
    }
    public long getLastAccessTime() {
        
        return m_lastAccessTime;
    }

    /**
     * returns autocommit state of the connection, which is always true
     */
    public boolean getAutoCommit() {
        // A constant. A subclass's setAutoCommit does not change it unless this method is also
        // overridden.
        return true;
    }

    /**
     * sets the autocommit state; implemented by subclasses
     */
    public abstract void setAutoCommit(boolean autoCommit)
     throws javax.resource.ResourceException;
}
