/*
 * Gives the container read-only metadata about one managed connection. The five attribute getters
 * first ask the wrapped connection whether it has been destroyed and throw IllegalStateException
 * with a catalog message if so; otherwise they delegate to that connection. The product, version,
 * vendor and max-connections getters return fixed values and never check connection state, so they
 * still work after destroy.
 */
package com.garbeno.integration.jca.spi;

import com.garbeno.common.common.CSSMsgMgr;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnectionMetaData;

public class SiebelManagedConnectionMetaData implements ManagedConnectionMetaData {

  /**
   * Held by reference rather than copied, so each getter reflects the connection's current state,
   * including a destroy that happens after this object was created.
   */
  private SiebelManagedConnection m_managedConnection;

  // for documentation reference:
  public static final int SIEBEL_ADAPTER_MAX_CONNECTIONS = 300;

  public SiebelManagedConnectionMetaData(SiebelManagedConnection mc) {
      this.m_managedConnection = mc;
    }

  //--------------------------------------------------------------------------
  //
  // Connection attribute getters
  //
  //--------------------------------------------------------------------------

  public String getConnectString()
        throws ResourceException {
          // Uses the public isDestroyed check because the connection's own state validation is
          // private; once destroyed, every attribute getter here throws.
          if(m_managedConnection.isDestroyed())
            throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));
       return m_managedConnection.getConnectString();
    }

  public String getLanguage() throws ResourceException {
          if(m_managedConnection.isDestroyed())
            throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));
       return m_managedConnection.getLanguage();
    }

  public int getLogLevel()
        throws ResourceException {
          if(m_managedConnection.isDestroyed())
              throw new javax.resource.spi.IllegalStateException( CSSMsgMgr.get(8716398));
       // The connection returns the global level of the shared trace instance, so this value is
       // the same for every connection.
       return m_managedConnection.getLogLevel();
    }

  public String getSessionId()
        throws ResourceException {
          if(m_managedConnection.isDestroyed())
              throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));
       return m_managedConnection.getSessionId();
    }

  public String getUserName()
        throws ResourceException {
          if(m_managedConnection.isDestroyed())
              throw new javax.resource.spi.IllegalStateException(CSSMsgMgr.get(8716398));
       return m_managedConnection.getUserName();
    }

  //----------------------------------------------------------------------------
  //
  // ManagedConnectionMetaData Methods
  //
  //----------------------------------------------------------------------------

   public String getEISProductName() throws ResourceException {
     return "Siebel eBusiness";
   }

   public String getEISProductVersion() throws ResourceException {
     return "7.5";
   }

   public String getEISVendorName() throws ResourceException {
     return "Siebel Systems, Inc.";
   }

   public int getMaxConnections() throws ResourceException {
     // Returns the fixed constant above; it is not read from any pool or factory setting.
     return SIEBEL_ADAPTER_MAX_CONNECTIONS;
   }
}
