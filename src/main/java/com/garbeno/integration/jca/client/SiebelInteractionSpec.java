/*
 * Names the business service and function that an interaction calls, and the class name of the
 * record to produce as output. It also carries a close-on-application-error flag, which is read
 * through getCloseOnAppErr. It is Serializable, so all four fields travel with the spec.
 */
package com.garbeno.integration.jca.client;

import java.io.Serializable;

public class SiebelInteractionSpec implements SiebelInteractionSpecInterface, Serializable { 
    /**
     * Defaults to false; only the three-argument constructor can set it, because it has no setter.
     */
    private boolean m_closeonapperr = false;
    private String m_functionName = null;
    private String m_serviceName = null;
    /**
     * Output records default to this class name until setOutputRecordClass replaces it.
     */
    private String m_recordClass = "com.garbeno.integration.jca.client.SiebelPropertySetRecord";
    
    public SiebelInteractionSpec() { 
    }

    /**
     * Leaves the close-on-error flag at false.
     */
    public SiebelInteractionSpec(String serviceName, String functionName) { 
	this.m_serviceName = serviceName;
	this.m_functionName = functionName;
    }

    public SiebelInteractionSpec(String serviceName, String functionName, boolean closeOnAppErr) { 
	this.m_serviceName = serviceName;
	this.m_functionName = functionName;
	this.m_closeonapperr = closeOnAppErr;
    }

    public String getFunctionName() {
	return m_functionName;
    }

    public String getOutputRecordClass() {
	return m_recordClass; 
    }

    public String getServiceName() {
	return m_serviceName;
    }
    
    public boolean getCloseOnAppErr() { 
	return m_closeonapperr;
    }
    public void setFunctionName(String functionName) {
	m_functionName = functionName;
    }
    public void setOutputRecordClass(String outputRecordClass) {
	m_recordClass = outputRecordClass; 
    }
    public void setServiceName(String serviceName) {
	m_serviceName = serviceName;
    }
}
