/*
 * Runs a privileged action under a JNDI login for a given user, or runs it directly when no user
 * is given. runAs builds an InitialContext with the user's principal and optional password. It
 * adds the ssl security protocol when the provider URL in the first classpath jndi.properties
 * equals WEBLOGIC_SSL_URL. It then runs the action and closes the context whether the action
 * returns or throws. Login failures, naming errors and other action failures each map to a
 * SiebelJMSException code. At class load, the static block tries one empty-credential context and
 * only logs warnings if that fails.
 */
package com.garbeno.eai.jms;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;

public class SiebelJNDISecurityContext
{
  public static Object runAs(String username,String password, PrivilegedExceptionAction action) throws SiebelJMSException
  {
    SiebelJMSLogger.log(4, null, "SiebelJNDISecurityContext.runAs starts...");
	
    InitialContext jndiContext = null;
    try
    {
      // A null or empty username skips the login entirely; the action's own exceptions still pass
      // through the catch blocks below.
      if (username == null || username.equals(""))
      {
        SiebelJMSLogger.log(2, null, "Invoke SiebelJNDISecurityContext.runAs with null or empty username");
		
        if (action != null)
        {
          SiebelJMSLogger.log(2, null, "Run action");
          return action.run();
        }
        else
        {
          SiebelJMSLogger.log(2, null, "Action is null");
          return null;
        }
      }

      // Authenticate non-empty username with given action
      SiebelJMSLogger.log(4, null, "Authenticating " + username + "/***");

      Hashtable env = new Hashtable();
      
      env.put(Context.SECURITY_PRINCIPAL, username);
      if( password != null)
      {
          env.put(Context.SECURITY_CREDENTIALS, password);
      }
      // Once the file check finds the SSL URL, ssl_enable stays true for the whole class; while it
      // is false, every call reads the file again.
      if(!ssl_enable)
      {
        ssl_enable = checkWebLogicSSLEnable(findJndiPropertyFileName());
      }
      if(ssl_enable)
      {
       env.put(Context.SECURITY_PROTOCOL, "ssl");
       SiebelJMSLogger.log(4, null, "SSL enabled connection");
      }
      
      // A failed login shows up here, as an AuthenticationException raised while the context is
      // built with these credentials.
      jndiContext = new InitialContext(env);
      SiebelJMSLogger.log(4, null, username + " is authenticated");
      Object retVal = null;
      try
      {
        if(action != null)
        {
          retVal = action.run();
        }
      }
      catch (java.lang.Exception e)
      {
        try
        {
          jndiContext.close();
        }
        catch (javax.naming.NamingException ne)
        {
          SiebelJMSLogger.log(1, null, "Error"+ne);
        }
        // The rethrow sends a NamingException from the action to the LOGIN_USER catch and any
        // other exception to the generic catch below.
        throw e;
      }
      // Closed here when the action returns normally, and above when it throws.
      jndiContext.close();
      SiebelJMSLogger.log(4, null, "SiebelJNDISecurityContext.runAs returns normally...");
      return retVal;
    }
    catch (javax.naming.AuthenticationException e)
    {
      SiebelJMSLogger.log(1, null, "ERROR: JNDI Authentication failed, please check your configurations");
      SiebelJMSLogger.log(1, null, "ERROR: For Tibco EMS/IBM MQ, make sure SendUsername/ReceiveUsername/TopicUseranme is NOT set");
      SiebelJMSLogger.log(1, null, "ERROR: For BEA Weblogic, make sure Username/Password for Send/Receive/Topic are set appropriately");
      SiebelJMSLogger.log(1, null, "ERROR: Abort executing action");
      throw new SiebelJMSException("LOGIN_USER", e);
    }
    catch (javax.naming.NamingException e)
    {
      throw new SiebelJMSException("LOGIN_USER", e);
    }
    catch (java.lang.Exception e)
    {
      // A SiebelJMSException from the action passes through unchanged instead of being wrapped
      // again.
      if (e instanceof SiebelJMSException)
        throw (SiebelJMSException) e;
      else
        throw new SiebelJMSException("RUNNING_SECURE_ACTION", e);
    }
  }
  
  /**
   * Returns the absolute path of jndi.properties in the first classpath directory that holds it,
   * or null if none is found or the scan throws.
   */
  private static String findJndiPropertyFileName()
  {
    String classPathString=System.getProperty("java.class.path");
    StringTokenizer st = new StringTokenizer(classPathString, System.getProperty("path.separator"));
    String JNDiLocation =null;
	
    try
	{    
	  while (st.hasMoreTokens() )
	  {
	    String currentPath = st.nextToken();
	    if (currentPath.endsWith(".jar") && currentPath.endsWith(".zip"))
          continue;
	
		File currentPathFile = new File(currentPath);
		if ( !currentPathFile.exists() ) continue;
		if ( !currentPathFile.isDirectory() ) continue;
		File[] JNDiLocations;
		JNDiLocations = currentPathFile.listFiles(new FilenameFilter()
		{
		  public boolean accept(File dir, String s)
		  {
             if(s.equals("jndi.properties"))
			 {
			   return true;
			 }
        
             return false;
          }
        });
        
        if (JNDiLocations.length > 0)
        {
          JNDiLocation  = JNDiLocations[0].getAbsolutePath();
		  break;
	    }
	  }
	}
	catch (Exception e)
    {
	  SiebelJMSLogger.log(1, null, "Error:findJndiProeprty Method");
      JNDiLocation=null;
    }
	return JNDiLocation;
  }
  
  private static boolean checkWebLogicSSLEnable(String JNDiLocation)
  {
    FileInputStream fstream = null;
	try
	{
      fstream = new FileInputStream(JNDiLocation);
	  java.util.Properties p = new java.util.Properties();
      p.load(fstream);
	  String jndiURL = p.getProperty("java.naming.provider.url");
	  return jndiURL.trim().equalsIgnoreCase(WEBLOGIC_SSL_URL);
	}
    catch (Exception e)
	{
      SiebelJMSLogger.log(1, null, "Error:JNdi File");
	}
	finally
	{
	  try
      {
		fstream.close();
      }
      catch (Exception e)
      {
        SiebelJMSLogger.log(1, null, "Error"+e);
      } 
    }
    return false;

  }
  /**
   * Public and not final, so the URL compared against can be changed before runAs is called.
   */
  public static String WEBLOGIC_SSL_URL="t3s://localhost:7002";
  static
  {
    Hashtable env = new Hashtable();
	env.put(Context.SECURITY_PRINCIPAL, "");
	env.put(Context.SECURITY_CREDENTIALS, "");
	env.put(Context.SECURITY_PROTOCOL, "");
	InitialContext jndiContext = null;
	// ssl_enable is declared below without an initializer, so the value set here is the one it
	// starts with.
	ssl_enable=false;
	try
	{
	  SiebelJMSLogger.log(4, null, "Initializing JNDI authentication...");
	  jndiContext = new InitialContext(env);
      jndiContext.close();
	  SiebelJMSLogger.log(4, null, "JNDI authentication initialized");
    }
    catch (Exception e)
    {
      SiebelJMSLogger.log(1, null, "WARNING: Fail to initialize JNDI authentication");
      SiebelJMSLogger.log(1, null, "WARNING: Please check if jndi.properties file path is in classpath");
      SiebelJMSLogger.log(1, null, "WARNING: Please check java.naming.security.principal parameter in jndi.properties file");
      SiebelJMSLogger.log(1, null, "WARNING: Please check java.naming.security.credentials parameter in jndi.properties file");
    }
  }
  public static boolean ssl_enable;
}
