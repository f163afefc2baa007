package com.garbeno.integration.jca.client;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.cci.SiebelConnection;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;
import javax.resource.cci.ResourceWarning;

/**
 * Forwards execute calls to the SiebelConnection it was created with. That reference is its only
 * state.
 */
public class SiebelInteraction implements Interaction { 
    // SiebelInteraction for now delegates back to m_connection
    protected SiebelConnection m_connection = null;

    /**
     * Returns a new SiebelInteraction object
     *
     * @param connection - the connection this interaction is to use
     */

    public SiebelInteraction(SiebelConnection connection)
	throws ResourceException { 

	// Null is rejected here, so a null m_connection later always means close() was called.
	if (connection == null) {
	    throw new ResourceException(CSSMsgMgr.get(8716393));
	}
	m_connection = connection;
    }

    /**
     * <p>Releases this Interaction instance.</p>
     * <p>The Interaction is <i>active</i> (the "normal" state) when 
     * it is first created. Other client-side components MUST NOT be 
     * able to obtain references to an active Interaction. Such components MUST 
     * obtain the references to Interaction via the resource 
     * adapter. When  a client-side component no longer needs a 
     * reference to an Interaction, it should notify the Interaction when it 
     * closes its use  by calling its <code>close</code> method. At this 
     * point, the Interaction resumes its <i>inactive</i> state. When 
     * an Interaction is idle, resource adapters MAY reclaim its 
     * log resources in order to reuse them.</p>
     * <p>On the server side, when an Interaction is closed, any open 
     * resources are closed immediately.</p>
     * <p>This method MUST unconditionally never throw a 
     * <code>ResourceException</code> when an Interaction is closed. 
     * Resource adapter providers MAY log the occurrence of such 
     * exception.</p>
     * <p>ResourceAdapters MUST reclaim resources allocated to the 
     * Interaction instance and ResourceAdapters MUST make the Interaction eligible 
     * for garbage collection.</p>
     *
     * @exception ResourceException There should be no ResourceException thrown,
     *       but a JCA 1.0 compliant RA can throw it
     * 
     */
    public void close() throws ResourceException { 
	// Dropping the reference is the whole close. Later execute calls throw, getConnection()
	// returns null, the connection itself is left open, and calling close() twice is harmless.
	m_connection = null;
    }

    /**
     * <p>Executes a request to the specified service based on the 
     * given service-name, function-name and property-set and 
     * returns a new, generated property-set record.</p>
     * <p>Returns null if no records are to be returned by EIS.</p>
     *
     * @param ispec             an InteractionSpec interface
     *      [Siebel] ispec should be of the type SiebelInteractionSpec
     * @param inputRecord    a Property Set Record
     * @return an Record object if there are records to be retrieved, null otherwise
     * @exception ResourceException Failed to execute the interaction.
     */
    public Record execute(InteractionSpec ispec, 
				Record inputRecord)
	throws ResourceException { 

	// A closed interaction throws instead of reaching the connection.
	if (m_connection == null) {
	    throw new ResourceException(CSSMsgMgr.get(8716393));
	}

	// ResourceException passes through unchanged. Anything else is wrapped with its own message
	// and linked as the cause, so callers only see ResourceException.
	try { 
	    return m_connection.execute(ispec, inputRecord);
	}
	catch (javax.resource.ResourceException e) {
	    throw e;
	}
	catch (java.lang.Exception e) {
	    ResourceException e1 = new ResourceException(e.getMessage());
	    e1.setLinkedException(e);
	    throw e1;
	}
    }

    /**
     * <p>Executes a request to the specified service based on the given 
     * service-name, function-name, input property-set, and output 
     * property-set.</p>
     * <p>Returns a  boolean value indicating whether EIS executed the 
     * function successfully.</p>
     *
     * @param ispec             an InteractionSpec interface
     * @param inputRecord    a Property Set Record
     * @param outputRecord  a Property Set Record
     * @return A boolean value indicate whether the execution is sucessful or not, true indicate
     * Successful, false indicate unsuccessful.
     * @exception ResourceException Failed to execute the interaction.
     */
    public boolean execute(InteractionSpec ispec, 
				Record inputRecord, 
				Record outputRecord)
	throws ResourceException { 

	if (m_connection == null) {
	    throw new ResourceException(CSSMsgMgr.get(8716393));
	}

	try { 
	    // Same error handling as the single-record execute. The boolean comes straight from the
	    // connection.
	    return m_connection.execute(ispec, inputRecord, outputRecord);
	}
	catch (javax.resource.ResourceException e) {
	    throw e;
	}
	catch (java.lang.Exception e) {
	    ResourceException e1 = new ResourceException(e.getMessage());
	    e1.setLinkedException(e);
	    throw e1;
	}
    }

    /**
     * <p>Gets the connection associated with this Interaction.</p>
     *
     * @return the Siebel connection object associated with
     *  this interaction
     */
    public Connection getConnection() { 
	// Returns the connection given to the constructor, or null after close().
	return m_connection;
    }

    /**
     * Clear the warnings reported so far.
     *
     * @exception ResourceException This will NOT be thrown ever
     */
    public void clearWarnings() throws ResourceException { 
	// do nothing for now
    }

    /**
     * getWarnings
     *
     * @return a <code>ResourceWarning</code> object
     * @exception ResourceException This will NOT be thrown ever
     */
    public ResourceWarning getWarnings() throws ResourceException { 
	// No warnings are ever collected, so this is always null and clearWarnings() has nothing to
	// clear.
	return null;
    }
}
