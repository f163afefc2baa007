package com.garbeno.integration.jca.spi.notx;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.cci.SiebelConnection;
import com.garbeno.integration.jca.spi.SiebelManagedConnection;
import com.garbeno.integration.jca.spi.SiebelManagedConnectionFactory;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.LocalTransaction;
import javax.transaction.xa.XAResource;

/**
 * Managed connection with no transaction support. Callers must not ask it for local or XA
 * transactions.
 */
public class SiebelNoTxManagedConnection extends SiebelManagedConnection{
  public SiebelNoTxManagedConnection(SiebelManagedConnectionFactory siebelManagedConnectionFactory,
                                     SiebelConnection siebelConnection, String sessionID, String userName,
                                     String connectString, String language)throws ResourceException{
    super(siebelManagedConnectionFactory, siebelConnection, sessionID, userName, connectString, language);
  }

  /**
  * Returns the local transaction.  Always throws an exception - this is a no-tx connection
  */
  @Override
  public LocalTransaction getLocalTransaction()throws ResourceException{
    // NotSupportedException tells the caller that this connection cannot take part in a local
    // transaction.
    throw new NotSupportedException(CSSMsgMgr.get(8716409));
  }

  /**
  * Returns the XA resource.  Always throws an exception - this is a no-tx connection
  */
  @Override
  public XAResource getXAResource()throws ResourceException{
    // No XAResource is offered, so this connection can never be enlisted in a global transaction.
    throw new NotSupportedException(CSSMsgMgr.get(8716412));
  }

  /**
  * Method garbage collector calls to clean up
  */
  @Override
  public void finalize(){
    // All cleanup is left to SiebelManagedConnection.
    super.finalize();
  }/* End method finalize */
  
}/* End class SiebelNoTxManagedConnection */
