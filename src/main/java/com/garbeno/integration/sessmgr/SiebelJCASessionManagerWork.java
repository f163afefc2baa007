/*
 * Periodically validates pooled stateful Siebel connections as a container Work item. Every five
 * minutes while the flag is set, it walks the inherited connection map and sends an Echo call on
 * the EAI JCA Service through each handle idle longer than the inherited threshold. The handle
 * under test sits in the shared ping field, which is set and cleared under the shared lock, and
 * waiters on the shared condition are signalled after each test.
 */
package com.garbeno.integration.sessmgr;

import com.garbeno.integration.jca.client.SiebelConnectionHandle;
import com.garbeno.integration.jca.client.SiebelInteraction;
import com.garbeno.integration.jca.client.SiebelInteractionSpec;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.integration.util.SiebelUserProperties;

import java.util.Enumeration;

import javax.resource.ResourceException;
import javax.resource.cci.ConnectionFactory;
import javax.resource.spi.work.Work;

import weblogic.connector.extensions.LongRunning;

@LongRunning
public class SiebelJCASessionManagerWork extends SiebelJCASessionManager
		implements Work {

	/**
	 * Volatile so that release() on another thread is seen by run(); it starts false, so
	 * setDoWork(true) must come before run().
	 */
	private volatile boolean m_doWork = false;

	public SiebelJCASessionManagerWork() {
		super();
	}

	public SiebelJCASessionManagerWork(ConnectionFactory cf, SiebelUserProperties p_userProps,
			String p_connPoolName) {
		super(cf, p_userProps, p_connPoolName);
	}

	@Override
	public void run() {

		SiebelInteractionSpec ispec = null;
		SiebelPropertySetRecord input = new SiebelPropertySetRecord();
		SiebelPropertySetRecord output = null;
		SiebelInteraction interaction = null;
		String jcaName = "EAI JCA Service";
		String jcaMethodName = "Echo";

		while (m_doWork) {
			try {
				// An interrupt is only logged and the sweep runs anyway; release() does not cut
				// this sleep short.
				Thread.sleep(300000); // Sleeping for 5 mins
			} catch (InterruptedException e) {
				SiebelTrace
						.getInstance()
						.trace(
								null,
								1, // important,
								"SiebelJCASessionManager.run()",
								"Interrupt exception occured on sweep thread during sleep");
			}
			SiebelTrace
					.getInstance()
					.trace(
							null,
							3, // all, internal,detailed
							"SiebelJCASessionManager.run()",
							"Checking validity of stateful connection after interval");
			// Keys are pulled one at a time under the lock, so other threads can use the map
			// between steps.
			Enumeration<String> e = this.m_Connections.keys();

			boolean bHasMoreElements = true;
			while (this.m_doWork == true) {
				// Get box lock
				String v_lastAccessedTime = null;
				this.m_lock.lock();
				try {
					bHasMoreElements = e.hasMoreElements();
					if (bHasMoreElements)
					{
						v_lastAccessedTime = e.nextElement();
						this.m_pingConnectionHandle = (SiebelConnectionHandle) this.m_Connections.get(v_lastAccessedTime);
					}
				} 
				finally 
				{
					this.m_lock.unlock();
				}
				if (bHasMoreElements)
				{
					//If we get a valid element try to validate it, else quit
					if (null != this.m_pingConnectionHandle) 
					{
						try {
									
							// Example: with a 60000 ms threshold, a handle last used 90000 ms ago
							// is pinged and one used 30000 ms ago is skipped.
							if ((System.currentTimeMillis() - ((SiebelConnectionHandle) this.m_pingConnectionHandle).getLastAccessedTime()) > this.m_thresholdTime) 
							{
								//Create a dummy interaction to test the connection
								interaction = (SiebelInteraction) this.m_pingConnectionHandle.createInteraction();
								ispec = new SiebelInteractionSpec(jcaName, jcaMethodName, false);
								// The reply is never read; only whether execute throws matters.
								output = (SiebelPropertySetRecord) interaction.execute(ispec, input);
								close(interaction, null);
								
								// If it is a failure remove this handle from the
				    			// connections list
				    		}				
						} 
						catch (ResourceException e1)
						{
							// A failed ping evicts the handle only if it also reports itself
							// invalid.
							if (!((SiebelConnectionHandle) this.m_pingConnectionHandle).isValid()) 
							{
								this.m_Connections.remove(v_lastAccessedTime);
							}
							// If this failed during Ping... return the connection to the pool
							close(interaction, null);
					
						}
						finally
						{
							this.m_lock.lock();
							try
							{
								// This runs whether the ping succeeded, failed or was skipped, so
								// waiters are always woken.
								this.m_pingConnectionHandle = null;
								// Notify any threads waiting for prepared
								// connection.
								this.m_connObject.signalAll();
							} 
							finally 
							{
								this.m_lock.unlock();
							}
								
							
						}
					}
				}
				else
				{
					break;
				}
			}
		}
	}

	@Override
	public void release() {
		SiebelTrace
				.getInstance()
				.trace(
						null,
						3, // all, internal,detailed
						"SiebelJCASessionManager.release ()",
						"Stopping sweep thread...");
		m_doWork = false;
	}

	// Setter and Getter methods
	public void setDoWork(boolean work) {
		this.m_doWork = work;
	}

	public boolean isDoWork() {
		return m_doWork;
	}

}
