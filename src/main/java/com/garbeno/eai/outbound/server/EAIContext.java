/*
 * Abstract base for classes that build a JNDI Context from a string environment table. Subclasses
 * implement GetContext and may fail with file, I/O or naming errors while doing so.
 */
package com.garbeno.eai.outbound.server;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

public abstract class EAIContext{

    ////////////////////////////////////////////////////////////////////////////
    /**
     Default constructor for the <code>EAIContext</code> class .*/
    public EAIContext() {
    }
   
   ////////////////////////////////////////////////////////////////////////////
   public abstract Context GetContext(Hashtable<String,String> r_Env)
	   throws FileNotFoundException, IOException, NamingException;
}
