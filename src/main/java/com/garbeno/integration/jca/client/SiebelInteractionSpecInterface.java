package com.garbeno.integration.jca.client;

import javax.resource.cci.InteractionSpec;

public interface SiebelInteractionSpecInterface extends InteractionSpec { 
    /**
     * <p>Gets the function name used for this Interaction.</p>
     * 
     * @return the function name to be associated with this interaction
     */
    public String getFunctionName();

    /**
     * Fully qualified class name of the output record, as a string.
     */
    public String getOutputRecordClass();

    /**
     * <p>Gets the service name used for this Interaction.</p>
     * 
     * @return the service name to be associated with this interaction
     */
    public String getServiceName();
}
