package com.garbeno.integration.jca.cci.notx;

import com.garbeno.integration.jca.cci.SiebelResourceAdapterMetaData;

/**
 * This provides the MetaData information about the Siebel Resource
 * Adapter. This class bifurcates the ResourceAdapterMetaData
 * into two types, Local Transaction and No Transaction.
 */
public class SiebelNoTxResourceAdapterMetaData extends SiebelResourceAdapterMetaData {
    public SiebelNoTxResourceAdapterMetaData() { 
    }

    /**
     * No-transaction mode reports no local transaction demarcation, which matches the connection's
     * refusing getLocalTransaction.
     */
    public boolean supportsLocalTransactionDemarcation() { 
        return false;
    }
}
