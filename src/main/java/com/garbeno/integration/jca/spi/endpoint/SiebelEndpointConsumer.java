package com.garbeno.integration.jca.spi.endpoint;

import com.garbeno.integration.jca.spi.SiebelActivationSpec;
import com.garbeno.integration.util.SiebelTrace;

import java.rmi.RemoteException;

import javax.resource.cci.MessageListener;
import javax.resource.cci.Record;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;

public class SiebelEndpointConsumer{
	private Record m_siebelMessage = null;
	MessageEndpointFactory m_endpointFactory;
	SiebelActivationSpec m_activationSpec;
    
	/**
	 * The factory creates a new endpoint for each delivery; the activation spec is only stored
	 * here.
	 */
	public SiebelEndpointConsumer(MessageEndpointFactory endpointFactory, SiebelActivationSpec activationSpec) throws Exception{
		this.m_endpointFactory = endpointFactory;		
		this.m_activationSpec = activationSpec;		
	}	

	/**
	 * Stores the Record received from the inbound listener
	 * @param record
	 */
	public void setSiebelMessage(Record record){
		m_siebelMessage = record;
	}

	/**
	 * Returns the stored Record
	 * @return The stored Record
	 */
	public Record getSiebelMessage(){
		return m_siebelMessage;
	}
	
	/**
	 * Delivers the record to the MDB endpoint and returns its reply.
	 * Errors raised by the endpoint are traced and rethrown as a RemoteException.
	 */
	
	public Record deliverMessage(Record data) throws RemoteException {
		MessageEndpoint endpoint = null;
		Record returnVal = null;
		try {
			SiebelTrace.getInstance().trace(null, 3, "SiebelEndpointConsumer.deliverMessage",
					"Creating endpoint");
			// A null XAResource asks the factory for an endpoint that is not enlisted in a
			// transaction.
			endpoint = m_endpointFactory.createEndpoint(null);
			if (endpoint != null) {
				SiebelTrace.getInstance().trace(null, 3, "SiebelEndpointConsumer.deliverMessage",
						"Calling onMessage method of MDB");
				// Any endpoint that does not implement MessageListener fails this cast, is traced
				// below, and is rethrown as a RemoteException.
				returnVal =((MessageListener) endpoint).onMessage(data);
			}
		} catch (Exception e) {
			SiebelTrace.getInstance().trace(null, 0, "SiebelEndpointConsumer.deliverMessage",
					e.getMessage());
			throw new RemoteException(e.getMessage(), e);
		} finally {
			// The endpoint is released on both the success and the failure path, so the factory
			// can reuse or discard it.
			if (endpoint != null) {
				SiebelTrace.getInstance().trace(null, 3, "SiebelEndpointConsumer.deliverMessage",
						"Releaseing endpoint");
				endpoint.release();
			}
		}
		SiebelTrace.getInstance().trace(null, 3, "SiebelEndpointConsumer.deliverMessage",
				"MDB returned successfully...");
		return returnVal;
	}
}
