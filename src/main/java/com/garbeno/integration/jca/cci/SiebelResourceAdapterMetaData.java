package com.garbeno.integration.jca.cci;

import javax.resource.cci.ResourceAdapterMetaData;

/**
 * This provides the MetaData information about the Siebel Resource
 * Adapter. This class bifurcates the ResourceAdapterMetaData
 * into two types, Local Transaction and No Transaction.
 */
public abstract class SiebelResourceAdapterMetaData implements ResourceAdapterMetaData {
    public SiebelResourceAdapterMetaData() { 
    }

    /**
     * Each subclass answers this for its own transaction mode; every other piece of metadata is
     * shared by both modes.
     */
    abstract public boolean supportsLocalTransactionDemarcation();

    /**
     * Both execute forms are reported as supported, so callers may use either the output-record or
     * the returned-record variant.
     */
    public boolean supportsExecuteWithInputAndOutputRecord() { 
        return true;
    }

    public boolean supportsExecuteWithInputRecordOnly() { 
        return true;
    }

    /**
     * A fixed class-name string; it is not checked against any loaded class.
     */
    public String[] getInteractionSpecsSupported() { 
        return new String[] {
            "com.garbeno.integration.jca.client.SiebelInteractionSpec"
        };
    }

    public String getAdapterName() { 
        return "Siebel JCA Adapter";
    }
    public String getAdapterShortDescription() { 
        return "Siebel JCA Resource Adapter";
    }
    public String getAdapterVendorName() { 
        return "Siebel Systems, Inc.";
    }
    public String getAdapterVersion() { 
        return "7.5";
    }
    public String getSpecVersion() { 
        return "1.0";
    }
}
