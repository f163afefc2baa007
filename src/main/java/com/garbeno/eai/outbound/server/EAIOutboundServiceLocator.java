package com.garbeno.eai.outbound.server;

import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.eai.outbound.dispatcher.DispatcherSessionRemote;
import com.garbeno.integration.util.SiebelTrace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

// This class initializes the InitialContext and caches the context for further use by the
// classes which are responsible for dispatching request.
public class EAIOutboundServiceLocator {

	/**
	 * The "EAIOutboundSrvrType" entry must be set before getinitialContext is called. The rest of
	 * the table is passed unchanged as the context environment.
	 */
	private Hashtable<String, String> htInitContext = new Hashtable<String, String>();
	/**
	 * This is static and shared by all instances. Each call to getinitialContext overwrites it
	 * with a newly built context.
	 */
	private static Context initialContext;
	private static Map<String, DispatcherSessionRemote> cacheContext;
	
	// Initializes a new instance of the EAIOutboundServiceLocator.
	public EAIOutboundServiceLocator() {
		// Every new instance replaces the shared static map, so entries put in through earlier
		// instances can no longer be reached through getcacheContext.
		cacheContext = Collections.synchronizedMap(new HashMap<String, DispatcherSessionRemote>());
	}
	
	// Returns the map of cache context
	public Map<String, DispatcherSessionRemote> getcacheContext() {
		return cacheContext;
	}
	
	// Initializes and returns the InitialContext 
	// WebLogic uses its own context, other application servers the standard InitialContext.
	public Context getinitialContext() throws SiebelBusinessServiceException {
		// NameNotFoundException extends NamingException, so its catch must stay above the
		// NamingException catch or the code will not compile.
		Context ctx;
		try {
			// Selects AppServer Initial Context
			if (htInitContext.get("EAIOutboundSrvrType").equalsIgnoreCase("weblogic"))
				ctx = new EAIWebLogicContext().GetContext(htInitContext);
			else 
				ctx = new InitialContext(htInitContext);
		} catch (NameNotFoundException e) {
			SiebelTrace.getInstance().trace(null, 1, "OutboundDispatcherGenerator", " This exception is thrown when a component of the name cannot be resolved because it is not bound : " + (e.getCause() != null ? e.getCause() : e).getMessage());
			throw new SiebelBusinessServiceException((e.getCause() != null ? e.getCause() : e), "EAIOutboundJavaBusinessService", " This exception is thrown when a component of the name cannot be resolved because it is not bound. Refer Siebel logs and EAIOutbound logs for detailed explanation and cause of this error.");
		} catch (NamingException e) {
			SiebelTrace.getInstance().trace(null, 1, "OutboundDispatcherGenerator", " Name could not be resolved : " + (e.getCause() != null ? e.getCause() : e).getMessage());
			throw new SiebelBusinessServiceException((e.getCause() != null ? e.getCause() : e), "EAIOutboundJavaBusinessService", " Name could not be resolved. Refer Siebel logs and EAIOutbound logs for detailed explanation and cause of this error.");
		} catch (Exception e) {
			SiebelTrace.getInstance().trace(null, 1, "OutboundDispatcherGenerator", " Exception occured while initializing Context " + (e.getCause() != null ? e.getCause() : e).getMessage());
			throw new SiebelBusinessServiceException((e.getCause() != null ? e.getCause() : e), "EAIOutboundJavaBusinessService", " Exception occured while initializing Context. Refer Siebel logs and EAIOutbound logs for detailed explanation and cause of this error.");
		}
		
		initialContext = ctx;
		return ctx;
	}
	
	// Returns the Hashtable which holds the environment properties for the InitialContext
	public Hashtable<String, String> gethtInitContext() {
		return htInitContext;
	}
	
	// Sets the Hashtable which holds the environment properties for the InitialContext
	public void sethtInitContext(Hashtable<String, String> htInitContext) {
		// This stores the caller's table itself, not a copy. Later changes the caller makes to it
		// affect the next context that is built.
		this.htInitContext = htInitContext;
	}
	
}
