package com.garbeno.integration.jca.spi.notx;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.spi.SiebelConnectionManager;
import com.garbeno.integration.jca.spi.SiebelConnectionRequestInfo;
import com.garbeno.integration.util.SiebelTrace;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

/**
 * Connection manager without transaction support. It reuses pooled managed connections that match
 * the caller's credentials, and creates new ones otherwise.
 */
public class SiebelNoTxConnectionManager extends SiebelConnectionManager implements ConnectionManager, Serializable{
  /**
  * Empty constructor
  */
  public SiebelNoTxConnectionManager(){
    super();
  }

  /**
  * Uses default properties, but creates the connection to this specific connect string
  * @param connectString The connect string to use
  */
  public SiebelNoTxConnectionManager(String connectString){
    super(connectString);
  }

  /**
  * Complete constructor
  * @param connectString The connect string to use
  * @param userName The userName to use
  * @param password The password to use
  */
  public SiebelNoTxConnectionManager(String connectString,String userName, String password){
    super(connectString, userName, password);
  }

  /**
   * Complete constructor
  * @param connectString The connect string to use
  * @param userName The userName to use
  * @param password The password to use
  * @param language The language to use
  */
  public SiebelNoTxConnectionManager(String connectString,String userName, String password, String language){
    super(connectString, userName, password, language);
  }
  
  /**
  * Allocates the connection information using the supplied managed connection factory.  Here,
  * we write our pooling and connection reuse code.
  * @param managedConnectionFactory The factory which knows how to create new managed connections
  * @param reqInfo The connection request information - May be null
  * @return A new managed connection
  * @throws ResourceException Thrown in the event of any error
  */
  @Override
  public Object allocateConnection(ManagedConnectionFactory managedConnectionFactory,
                                   ConnectionRequestInfo reqInfo) throws ResourceException{
    //Write a small trace message (if tracing is enabled)
    trace(managedConnectionFactory.getLogWriter(),
          5,
          "Allocating a connection for the MCF="+managedConnectionFactory+" with CRI="+reqInfo);

    //Convert the connection request info into the right type
    SiebelConnectionRequestInfo conReq = createSCRI(reqInfo, managedConnectionFactory.getLogWriter());
    

    // The credential is built from the resolved request info. createSCRI has already rejected a
    // null user name or password, so toCharArray cannot see null.
    HashSet credentials = new HashSet();
    credentials.add(new PasswordCredential(conReq.getUserName(),
                                           conReq.getPassword().toCharArray()));
    // The subject is read-only and holds one private credential. It is used only to match pooled
    // connections.
    Subject subject = new Subject(true, new HashSet(), new HashSet(), credentials);
                                       
    //This entire block of code must be synchronized to avoid having multiple threads
    //select the same managed connection for reuse
    ManagedConnection mc = null;
    // The lock is the factory itself, so every manager sharing this factory serialises matching
    // against its pool.
    synchronized(managedConnectionFactory){
      //Start by polling the connection pool for new connections
      Set connections = m_connectionPool.getConnections();
      
    
      //And find the one to reuse
      mc = managedConnectionFactory.matchManagedConnections(connections, subject, conReq);
      //If we have found a connection to reuse, then mark it as "in use" by 
      //removing it from the pool
      if(mc != null){
        // A false result means the connection is no longer in the pool. It is dropped and a new
        // one is created, so two callers never get the same connection.
        if(!m_connectionPool.removeConnection(mc)){
          //The connection could not be removed from the pool - clear it so
          //that we create a new one
          mc = null;
        }
      }
    }

    //If there are no connections to reuse, then we create a new connection
    if(mc == null){
      // Creation runs outside the lock, so several threads may open new connections at the same
      // time.
      trace(managedConnectionFactory.getLogWriter(), 5,
            "No existing connections; creating a new one");
      //Create the managed connection
      mc = managedConnectionFactory.createManagedConnection(null, conReq);

      //Register the connection pool event listener
      mc.addConnectionEventListener(new SiebelNoTxConnectionPoolEventListener(m_connectionPool, mc));
    }else{
      trace(managedConnectionFactory.getLogWriter(), 5,
            "Found an existing connection to reuse");
    }
    
    //Finally, create a connection from this managed connection
    return mc.getConnection(null, conReq);
  }/* End method allocateConnection */

  /**
  * Converts a connection request info (CRI) to the Siebel implementation of the CRI.
  * This function will complain (throw IllegalArgumentException) in the event of a 
  * problem.
  * @param reqInfo The info to convert
  * @param w The writer to use for trace messages
  * @return A Siebel connection request info filled out appropriately
  */
  private SiebelConnectionRequestInfo createSCRI(ConnectionRequestInfo reqInfo,
                                                 PrintWriter w) throws IllegalArgumentException{
    //Prepare the complete connection details
    String connectString;
    // Precedence: a given request info is used as is. Without one, the values come from
    // m_properties. If neither exists, the call fails.
    String userName;
    String password;
    String language;

    //Local variable for speed
    SiebelConnectionRequestInfo conReq;

    //If a connection request info was passed, that's the source of all the information
    if(reqInfo != null){
      // Any other ConnectionRequestInfo type is rejected, not converted.
      if(reqInfo instanceof SiebelConnectionRequestInfo){
        //Perform the direct cast
        conReq = (SiebelConnectionRequestInfo)reqInfo;
        connectString = conReq.getConnectString();
        userName = conReq.getUserName();
        password = conReq.getPassword();
        
        //If any of the required values were missing, we complain
        if((connectString==null) || (userName==null) || (password==null)){
          trace(w, 1, "Insufficient connection parameters supplied: "+
                                      "connectString="+conReq.getConnectString()+"; "+
                                      "username="+conReq.getUserName()+"; "+
                                      "password="+(password == null ? "null" : "********"));
          throw new IllegalArgumentException(CSSMsgMgr.get(8716395));
        }
      }else{
        trace(w, 1, "Invalid ConnectionRequestInfo passed to allocateConnection");
        throw new IllegalArgumentException(CSSMsgMgr.get(8716402));
      }/* End if reqInfo is a proper type */
    }else{
      //Start by trying to read the properties file
      if(m_properties != null){
        // The default applies only on the properties path, when the properties give no language.
        String language_default = "enu";
        //Try to retrieve the values from the properties file
        userName = m_properties.getUserName();
        password = m_properties.getPassword();
        connectString = m_properties.getConnectString();
        language = m_properties.getLanguage();
        
        //If any of the required values were missing, we complain
        if((userName==null) || (password==null) || (connectString==null)){
          trace(w, 1, "Insufficient connection parameters supplied in properties file: "+
                                      "connectString="+connectString+"; "+
                                      "username="+userName+"; "+
                                      "password="+(password == null ? "null" : "********"));
          throw new IllegalArgumentException(CSSMsgMgr.get(8716400));
        }
        //If no language is set, then we use the default
        if(language == null){
          language = language_default;
        }

        //Create the request info based on all gathered defaults
        conReq = new SiebelConnectionRequestInfo(null, userName, password, connectString, language);
      }else{
        //Nothing was passed in - we do not have a properties file
        trace(w, 1, "No connection parameters supplied (properties file not found)");
        throw new IllegalArgumentException(CSSMsgMgr.get(8716400));
      }
    }

    return conReq;
  }/* End method createSCRI */

  /**
  * Writes a trace message with the user-friendly name of the connection manager
  * @param w The writer to use
  * @param level The level to use for this trace entry
  * @param message The actual message to print
  */
  private void trace(PrintWriter w, int level, String message){
    SiebelTrace.getInstance().trace(w, level, "Connection Manager", message);
  }/* End method trace */
  
}/* End class SiebelNoTxConnectionManager */
