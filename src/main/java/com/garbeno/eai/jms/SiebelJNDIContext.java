/*
 * Builds one JNDI InitialContext and looks up JMS connection factories, queues and topics through
 * it. The first getContext call builds the context from the caller's environment, or from a
 * jndi.properties file read here when a JMS environment asks for credential decryption with a
 * seed, or else from the default JNDI environment. Every later call returns that same instance and
 * ignores its arguments. Typed lookups go through getObject, which times each lookup, checks the
 * result's type and maps each failure to an error code for that type. An optional cache holds up
 * to 100 looked-up objects, and close shuts the context and empties the cache.
 */
package com.garbeno.eai.jms;

import com.garbeno.common.crypt.SiebelCipher;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.jms.Topic;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SiebelJNDIContext
{
  /**
   * Builds the context from the default JNDI environment; a NamingException becomes a
   * CREATING_JNDI_CONTEXT error.
   */
  public SiebelJNDIContext() throws SiebelJMSException
  {
    try
    {
      getContext(null, null);
    }
    catch (NamingException e)
    {
      throw new SiebelJMSException("CREATING_JNDI_CONTEXT", e);
    }
  }

  /**
   * Uses inputEnv as the context environment with no decryption step, since no JMS environment is
   * passed.
   */
  public SiebelJNDIContext(Hashtable inputEnv) throws SiebelJMSException
  {
    try
    {
      getContext(inputEnv, null);
    }
    catch (NamingException e)
    {
      throw new SiebelJMSException("CREATING_JNDI_CONTEXT", e);
    }
  }

  /**
   * subsEnv supplies the context environment, and jmsEnv supplies the JNDIEncryptionCheck and
   * JNDIEncryptionSeed settings that decide whether the credentials are decrypted first.
   */
  public SiebelJNDIContext(Hashtable subsEnv, Hashtable jmsEnv) throws SiebelJMSException
  {
    try
    {
      getContext(subsEnv, jmsEnv);
    }
    catch (NamingException e)
    {
      throw new SiebelJMSException("CREATING_JNDI_CONTEXT", e);
    }
  }

  /**
   * Only the first call builds anything. Decryption needs JNDIEncryptionCheck equal to "true" in
   * any case and a non-empty seed.
   */
  public InitialContext getContext(Hashtable subsEnv, Hashtable jmsEnv) throws NamingException, SiebelJMSException
  {
    // If context is not created, then create the one after verifying and decrypting the credentials if required based on JNDIEncryptionCheck parameter
    //	Get the environment from the JMS or JMS Subsystem and hand it over to InitialContext
    //	If environment was not passed, then assume from JVM classpath, jndi.properties file

    if (context == null)
    {
      String seed = null;
      try
      {
        boolean checkEncryption = false;

        if(jmsEnv != null)
        {
          SiebelJMSLogger.log(4, null, "Reading properties for jndi.properties credential decryption.");
          String JNDIEncryptionCheck = (String) jmsEnv.get("JNDIEncryptionCheck");
          if((JNDIEncryptionCheck != null) && JNDIEncryptionCheck.equalsIgnoreCase("true"))
          {
            checkEncryption = true;
          }
          seed = (String)jmsEnv.get("JNDIEncryptionSeed");
          // An empty seed counts as no seed, which turns decryption off even when the check is
          // true.
          if(seed == null || seed.equals(""))
          {
            seed = null;
          }
        }

        if (subsEnv == null)
        {
          SiebelJMSLogger.log(2, null, "Environment for creating JNDI context is null.");
          Hashtable updatedSubsEnv = null;
          // Without both settings the file is not read here, and the default constructor below
          // loads jndi.properties by itself, as JNDI does.
          if(checkEncryption == true && seed != null)
          {
            updatedSubsEnv = getNewEnvFromJndiPropertiesFile(seed);
          }
          
          // A null result, meaning no file was found in a classpath directory, or a file with no
          // entries falls back to the default environment.
          if (updatedSubsEnv != null && updatedSubsEnv.size() > 0)
          {
            SiebelJMSLogger.log(4, null, "Manually creating JNDI context with new environment with parameters from jndi.properties file.");            
            context = new InitialContext(updatedSubsEnv);
          }
          else
          {
    	    SiebelJMSLogger.log(4, null, "Creating JNDI context with default environment.");            
            context = new InitialContext();
          }
        }
        else 
        {
          if(checkEncryption == true  && seed != null)
          {
            try
            {
              // Replaces the credential in the caller's own hashtable with its decrypted text, so
              // the caller sees the change. A missing credential or a bad seed ends in the catch
              // below.
              subsEnv.put("java.naming.security.credentials",new SiebelCipher(seed).decrypt((String)subsEnv.get("java.naming.security.credentials")));
            }
            catch(Exception e)
            {
              SiebelJMSLogger.log(1, null, "Invalid seed specified in the JMSSubsystem. Not able to decrypt the credentials specified in the jndi.properties file. Specify a valid seed for decrypting the credentials. If credentials are not encrypted at all, then set the JNDIEncryptCheck to false in the respective JMSSubsystem. If JNDIEncryptCheck parameter is not found in the existing JMSSubsystem then recreate the respective JMSSubsystem or contact Siebel administrator.");
              throw new SiebelJMSException("CREATING_JNDI_CONTEXT", "An error occurred while decrypting credentials in jndi.properties file found in the JVM classpath.");
            }
          }
          SiebelJMSLogger.log(4, null, "Creating JNDI context with the supplied environment.");
          SiebelJMSLogger.log(4, null, "URL : "+(String) subsEnv.get("java.naming.provider.url"));
          context = new InitialContext(subsEnv);
        }
      }
      catch (Error e)
      {
        // Errors thrown while building the context, such as class loading failures, become a
        // CREATING_JNDI_CONTEXT exception that carries only the error text.
        throw new SiebelJMSException("CREATING_JNDI_CONTEXT", e.toString());
      }
    }

    return context;
  }

  public ConnectionFactory getFactory(String name, boolean useCaching) throws SiebelJMSException
  {
    return (ConnectionFactory) getObject(name, ConnectionFactory.class, useCaching);
  }

  public Queue getQueue(String name, boolean useCaching) throws SiebelJMSException
  {
    return (Queue) getObject(name, Queue.class, useCaching);
  }

  /**
   * Wraps the untyped lookup with timing and a type check. Example: looking up "jms/Q" with type
   * Queue and getting a Topic throws LOOKING_UP_QUEUE with "JNDI returned a ... for jms/Q".
   */
  private Object getObject(String alias, Class type, boolean useCaching)
    throws SiebelJMSException
  {
    long before = System.currentTimeMillis();
    Object theObject;

    try
    {
      theObject = getObject(alias, useCaching);
    }
    catch (NamingException e)
    {
      throw new SiebelJMSException(exceptionName(type), e);
    }
    
    long after = System.currentTimeMillis();
    // Adds the elapsed milliseconds of every successful lookup, cache hits included, to the
    // running total kept for this instance.
    cumulativeTime += (after - before);
    
    SiebelJMSLogger.log(4, null, "Cumulative JNDI time: "+cumulativeTime);

    // A null result throws with only the type's error code and no message.
    if (theObject == null)
    {
      throw new SiebelJMSException(exceptionName(type));
    }
    else if (!type.isInstance(theObject))
    {
      throw new SiebelJMSException(
        exceptionName(type),
        "JNDI returned a " + theObject.getClass().getName() + " for " + alias);
    }

    return theObject;
  }

  /**
   * Returns null for any class not registered in the static block; the callers here pass only
   * Queue, Topic and ConnectionFactory.
   */
  private static String exceptionName(Class type)
  {
    return (String) exceptionNames.get(type);
  }
  
  /**
   * Checks the cache first when useCaching is true. Otherwise, or on a miss, it looks the alias up
   * through the shared context, which is built with the default environment if no constructor
   * built it.
   */
  public Object getObject(String alias, boolean useCaching) throws NamingException, SiebelJMSException
  {
    Object jndiObject = null;
    
    SiebelJMSLogger.log(4, null, "jndi object caching : " + useCaching);
    
    SiebelJMSLogger.log(4, null, "jndi alias : " + alias);

    // Return cahced jndi objects
    if (useCaching == true)
    {
      synchronized (cachedObjects)
      {
        // The read takes the same lock as the writes and the eviction below.
        jndiObject = cachedObjects.get(alias);
      }
      if (jndiObject != null)
      {
        SiebelJMSLogger.log(4, null, "Using cached JNDI object stored under " + alias);
        return jndiObject;
      }
    }
    
    SiebelJMSLogger.log(4, null, "JNDI Object "+ alias + " not present in cache");

    jndiObject =  getContext(null, null).lookup(alias);
    
    SiebelJMSLogger.log(4, null, "Looked up " + alias + " with JNDI service");

    // Add object to cache
    if (useCaching == true && jndiObject != null)
    {
      synchronized (cachedObjects)
      {
        cachedObjects.put(alias, jndiObject);
      }
      SiebelJMSLogger.log(4, null, "Added JNDI Object " + alias + " to cache");
    }
    
    // Remove element from cache if max cache size exceeds
    if (cachedObjects.size() > MAX_CACHE_SIZE)
    {
      synchronized (cachedObjects)
      {
        // Check cache size again
        if (cachedObjects.size() > MAX_CACHE_SIZE)
        {
          Enumeration e = cachedObjects.keys();
          if (e.hasMoreElements())	
          {
            Object key = e.nextElement(); 
            cachedObjects.remove(key);	//remove one element
            SiebelJMSLogger.log(4, null, "Removed " + key.toString() + " from cache");
          }
        }
      }
    }
    
    return jndiObject;

  }

  public Topic getTopic(String name, boolean useCaching) throws SiebelJMSException
  {
    return (Topic) getObject(name, Topic.class, useCaching);
  }

  /**
   * Does nothing if no context was built; otherwise closes it and then empties the cache.
   */
  public void close() throws SiebelJMSException
  {
    if (context != null)
    {
      try
      {
        context.close();
        SiebelJMSLogger.log(4, null, "Closed JNDI Context");
        synchronized (cachedObjects)
        {
          if (cachedObjects != null && cachedObjects.size() > 0)
            cachedObjects.clear();
        }
        SiebelJMSLogger.log(4, null, "Clearing cached jndi objects.");
      }
      catch (NamingException e)
      {
        throw new SiebelJMSException("CLOSING_JNDI_CONNECTION", e);
      }
    }
  }

  /**
   * Scans the java.class.path entries in order, split on the platform path separator, and takes
   * jndi.properties from the first existing directory that holds one. Jar and zip entries drop out
   * at the isDirectory check. Returns null when no file is found, or else the parsed entries.
   */
  private Hashtable getNewEnvFromJndiPropertiesFile(String seed) throws SiebelJMSException
  {
    String classPathString=System.getProperty("java.class.path");
    SiebelJMSLogger.log(4, null, "Looking for jndi.properties file in classpath - "+classPathString);
    StringTokenizer st = new StringTokenizer(classPathString, System.getProperty("path.separator"));
    String JNdiLocation =null;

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
          JNdiLocation  = JNDiLocations[0].getAbsolutePath();
          break;
        }
      }
    }
    catch (Exception e)
    {
      SiebelJMSLogger.log(1, null, "Error:findJndiProeprty Method");
      JNdiLocation=null;
    }

    if(JNdiLocation!=null && !JNdiLocation.equals(""))
    {
      Hashtable theEnvironment = new Hashtable();
      
      try
      {
        SiebelJMSLogger.log(4, null, "Reading jndi file - "+JNdiLocation);
        FileInputStream fstream = new FileInputStream(JNdiLocation);
        DataInputStream in = new DataInputStream(fstream);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String propLine;
        try
        {
        while ((propLine = br.readLine()) != null)
        {
          // Lines whose trimmed text is empty or starts with # or ! are comments or blanks and are
          // skipped.
          if (propLine.trim().isEmpty() || propLine.trim().startsWith("#") || propLine.trim().startsWith("!"))
            continue;

          // Each line is split at its first '='. A non-blank, non-comment line without '=' makes
          // substring throw, which aborts with the decryption error below.
          int position = propLine.indexOf("=");
          String key = propLine.substring(0, position);
          String value = propLine.substring(position + 1);
          
          if(key.trim().toLowerCase().indexOf("java.naming.security.credentials") >= 0)
          {
            value = new SiebelCipher(seed).decrypt(value.trim()); 
          }
          theEnvironment.put(key, value);
        }
        }
        finally
        {
          // Closing the outer stream also closes the file stream under it.
          in.close();
        }
      }
      catch(Exception e)
      {
        SiebelJMSLogger.log(1, null, "Invalid seed specified in the JMSSubsystem. Not able to decrypt the credentials specified in the jndi.properties file. Specify a valid seed for decrypting the credentials. If credentials are not encrypted at all, then set the JNDIEncryptCheck to false in the respective JMSSubsystem. If JNDIEncryptCheck parameter is not found in the existing JMSSubsystem then recreate the respective JMSSubsystem or contact Siebel administrator.");
        throw new SiebelJMSException("CREATING_JNDI_CONTEXT", "An error occurred while decrypting credentials in jndi.properties file found in the JVM classpath.");
      }
      return theEnvironment;
    }
    else
    {
      SiebelJMSLogger.log(2, null, "Warning: jndi.properties could not be found in classpath : "+classPathString);
      //Just return since we want read null jndi property file
      return null;
    }    
  }
  
  /**
   * Built once by getContext and shared by every lookup of this instance.
   */
  private InitialContext context;
  /**
   * Eviction starts once the cache holds more than this many entries.
   */
  public static final int MAX_CACHE_SIZE = 100;
  /**
   * Maps each alias to its looked-up object; every access except the unlocked size check is
   * synchronized on this table.
   */
  private Hashtable cachedObjects = new Hashtable();
  private long cumulativeTime;

  /**
   * Maps a JMS interface class to the error code used when a lookup of that type fails.
   */
  private static Hashtable exceptionNames = new Hashtable();

  static
  {
    exceptionNames.put(javax.jms.Queue.class, "LOOKING_UP_QUEUE");
    exceptionNames.put(javax.jms.Topic.class, "LOOKING_UP_TOPIC");
    exceptionNames.put(javax.jms.ConnectionFactory.class, "LOOKING_UP_CONNECTION_FACTORY");
  }
}
