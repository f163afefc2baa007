package com.garbeno.integration.jca.cci;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.client.SiebelInteraction;

import javax.resource.ResourceException;

/**
 * Connection metadata built from either a connection or an interaction. With an interaction, the
 * connection is looked up on first use and cached in m_connection.
 */
public class SiebelConnectionMetaData implements javax.resource.cci.ConnectionMetaData {

    /**
     * Package-private. Each constructor sets exactly one of these two fields.
     */
    SiebelConnection m_connection = null;
    SiebelInteraction m_interaction = null;


    /**
     * Constructor for a Siebel Connection MetaData.
     * 
     * @param connection a valid connection handle associated with a Siebel connection.
     */
    public SiebelConnectionMetaData(SiebelConnection connection) {
        m_connection = connection;
    }

    /**
     * Constructor for a Siebel Connection MetaData.
     * 
     * @param interaction a valid interaction whose connection is described.
     */
    public SiebelConnectionMetaData(SiebelInteraction interaction) {
        m_interaction = interaction;
    }

    /**
     * Returns the Siebel username associated with this connection.
     * 
     * @return Siebel username for this connection
     */
    public String getUserName()
        throws ResourceException {

            try {
                // Lazy lookup: after the first successful call, every getter reuses the cached
                // connection. Any failure, including a null interaction or a result that is not a
                // SiebelConnection, is wrapped in ResourceException with the cause linked.
                if (m_connection == null)
                    m_connection = (SiebelConnection) m_interaction.getConnection();
                return m_connection.getUserName();
            }
            catch(Exception e) {
                ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
                re.setLinkedException(e);
                throw re;
            }
    }

    /**
     * Returns the languagecode associated with this connection
     * 
     * @return Siebel language for this connection
     */
    public String getLanguage()
        throws ResourceException {

            try {
                if (m_connection == null)
                    m_connection = (SiebelConnection) m_interaction.getConnection();
                return m_connection.getLanguage();
            }
            catch(Exception e) {
                ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
                re.setLinkedException(e);
                throw re;
            }
    }

    /**
     * Returns the Siebel Connect string associated with this connection.
     * 
     * @return Siebel Connect String for this connection
     */
    public String getConnectString()
        throws ResourceException {

            try {
                if (m_connection == null)
                    m_connection = (SiebelConnection) m_interaction.getConnection();
                return m_connection.getConnectString();
            }
            catch(Exception e) {
                ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
                re.setLinkedException(e);
                throw re;
            }
    }

    /**
     * Returns the Siebel loglevel associated with this connection.
     * 
     * @return Siebel loglevel for this connection
     */
    public int getLogLevel()
        throws ResourceException {

            try {
                if (m_connection == null)
                    m_connection = (SiebelConnection) m_interaction.getConnection();
                // Not a per-connection setting: SiebelConnection.getLogLevel reads it from
                // SiebelTrace.getInstance().
                return m_connection.getLogLevel();
            }
            catch(Exception e) {
                ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
                re.setLinkedException(e);
                throw re;
            }
    }

    /**
     * Returns the Siebel session ID for this connection.
     * 
     * @return The session ID for this connection
     */
    public String getSessionId()
        throws ResourceException {

            try {
                if (m_connection == null)
                    m_connection = (SiebelConnection) m_interaction.getConnection();
                // Null once the connection has been closed, since disconnect clears the session
                // ID.
                return m_connection.getSessionId();
            }
            catch(Exception e) {
                ResourceException re = new ResourceException(CSSMsgMgr.get(8716393));
                re.setLinkedException(e);
                throw re;
            }
    }

    /**
     * Returns the product name for the EIS instance
     * 
     * @return The product name of the EIS
     */
    public String getEISProductName()
        throws ResourceException {
            // Constant; none of the three EIS getters queries the server.
            return "Siebel eBusiness";
    }

    /**
     * Returns the version string for the EIS instance, always 7.5
     * 
     * @return The version string for this connection
     */
    public String getEISProductVersion()
        throws ResourceException {
            // Fixed string, independent of the server actually connected.
            return "7.5";
    }

    /**
     * Returns the vendor name for the EIS instance
     * 
     * @return The vendor name of the EIS
     */
    public String getEISVendorName()
        throws ResourceException {
            return "Siebel Systems, Inc.";
    }

}
