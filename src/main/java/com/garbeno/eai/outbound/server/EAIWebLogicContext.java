package com.garbeno.eai.outbound.server;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Builds the application server's JNDI context from the given environment (context factory,
 * provider URL, principal, credentials; the EAISSL* entries are passed on with them).
 */
public class EAIWebLogicContext extends EAIContext {

	public EAIWebLogicContext() {
	}

	public Context GetContext(Hashtable<String,String> r_Env)
		throws FileNotFoundException, IOException, NamingException {
		return new InitialContext(r_Env);
	}
}
