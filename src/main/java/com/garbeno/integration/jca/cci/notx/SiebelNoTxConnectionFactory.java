/*
 * Supplies the no-transaction connection factory. It defaults to a no-transaction managed
 * connection factory, creates a no-transaction connection manager on demand, and reports metadata
 * that denies local transaction demarcation.
 */
package com.garbeno.integration.jca.cci.notx;

import com.garbeno.integration.jca.cci.SiebelConnectionFactory;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxConnectionManager;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory;

import javax.resource.ResourceException;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

public class SiebelNoTxConnectionFactory extends SiebelConnectionFactory { 
    public SiebelNoTxConnectionFactory() { 
	super(new SiebelNoTxManagedConnectionFactory());
    }

    public SiebelNoTxConnectionFactory(ManagedConnectionFactory mcf) { 
	super(mcf);
    }

    public SiebelNoTxConnectionFactory(ManagedConnectionFactory mcf,
				       ConnectionManager cm) { 
	super(mcf, cm);
    }

    public ConnectionManager getConnectionManager() { 
	// The manager is built only while the inherited field is still null and is then kept, so later
	// calls return that same instance.
	if (m_connectionManager == null) { 
	    m_connectionManager = new SiebelNoTxConnectionManager();
	}
	return m_connectionManager;
    }

    public ResourceAdapterMetaData getMetaData()
	throws ResourceException { 

	// A new metadata object is returned on each call.
	return new SiebelNoTxResourceAdapterMetaData();
    }
}
