package com.garbeno.integration.jca.spi.notx;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.integration.adapter.SiebelJCAAdapterBase;
import com.garbeno.integration.jca.cci.SiebelConnection;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnection;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory;
import com.garbeno.integration.jca.eis.SiebelCon;
import com.garbeno.integration.jca.spi.SiebelConnectionRequestInfo;
import com.garbeno.integration.jca.spi.SiebelManagedConnectionFactory;
import com.garbeno.integration.sessmgr.SiebelJCASessionManager;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.om.conmgr.SSLConfig;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

public class SiebelNoTxManagedConnectionFactory extends SiebelManagedConnectionFactory {
	/**
	 * The business service and method that getInvalidConnections invokes on each session to probe
	 * it.
	 */
	private static String BUSINESS_SERVICE = "EAI JCA Service";
	private static String METHOD_ECHO = "Echo";
	
  protected static String MODULE_NAME = "SiebelNoTxManagedConnectionFactory";

  /**
  * Empty constructor
  */
  public SiebelNoTxManagedConnectionFactory(){
    super();
  }

  /**
  * Constructor
  * @param connectString The connect string to use
  * @param userName The userName to authenticate with
  * @param password The password to authenticate with
  */
  public SiebelNoTxManagedConnectionFactory(String connectString, String userName, String password){
    super(userName, password, connectString);
  }

  /**
  * Constructor
  * @param connectString The connect string to use
  * @param userName The userName to authenticate with
  * @param password The password to authenticate with
  * @param language The language to be used
  */
  public SiebelNoTxManagedConnectionFactory(String connectString, String userName, String password, String language){
    super(userName, password, connectString, language);
  }

  /**
  * Creates a new connection factory
  * @throws ResourceException Thrown on error
  */
  @Override
  public Object createConnectionFactory()throws ResourceException{
    // Every pushStack in this class is paired with a popStack before return or throw, to keep the
    // trace stack balanced.
    SiebelTrace.getInstance().pushStack("MCF.createCF");

    //Create a local connection factory using this as the managed connection factory
    SiebelNoTxConnectionFactory cf = new SiebelNoTxConnectionFactory(this, null);

    //Return the factory
    SiebelTrace.getInstance().popStack();
    return cf;
  }/* End method createConnectionFactory */                 

  /**
  * Creates a new connection factory given a connection manager
  * @throws ResourceException Thrown on error
  */
  @Override
  public Object createConnectionFactory(ConnectionManager cm)throws ResourceException{
    // With a connection manager, connection requests go through cm; the other overload passes
    // null.
    SiebelTrace.getInstance().pushStack("MCF.createCF");

    //Create a local connection factory using this as the managed connection factory
    SiebelNoTxConnectionFactory cf = new SiebelNoTxConnectionFactory(this, cm);

    //Return the factory
    SiebelTrace.getInstance().popStack();
    return cf;
  }/* End method createConnectionFactory */                 

  /**
  * Creates a managed connection to the underlying Siebel server
  * @param subject The subject (user information) to use for security purposes
  * @param reqInfo The connection request information which breaks out the actual connection parameters
  * @return A newly created managed connection.
  * @throws ResourceException Thrown on error
  */
  @Override
  public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo reqInfo)throws ResourceException{
    //Connection objects
    SiebelConnection con = null;
    SiebelNoTxManagedConnection mcon = null;

    //Login credentials
    String userName = null;
    String password = null;
    String connectString = null;
    String language = null;

    //Start the trace block
    SiebelTrace.getInstance().pushStack("MCF.createMC");

    //If there was a subject, then we parse the resulting information
    PasswordCredential pc= getMatchingCredentials(subject);
    
    //Perform the trace
    trace(5,"createManagedConnection(CRI="+reqInfo+"; Subject="+subject);
    //Trace the types of connection requests received
    if(pc != null){
      trace(5, "createManagedConnection() using values from Subject");
    }else if(reqInfo != null){
      trace(5, "createManagedConnection() using CRI (SiebelConnectionRequestInfo)");
      if(subject != null){
        //We received a subject, but the information could not be parsed
        trace(2, "createManagedConnection() passed a Subject with no PasswordCredentials "+
                                "matching this MCF.");
      }
    }else{
      //We are using the defaults (the ra.xml descriptor values)
      trace(5, "createManagedConnection() using defaults (ra.xml descriptor values)");
    }

    //Set the userName, password, and connection string based on the defaults
    userName = getUserName();
    password = getPassword();
    connectString = getConnectString();
    language = getLanguage();

    //If there was a connection request info, its values replace the defaults
    if(reqInfo != null){
      try{
        SiebelConnectionRequestInfo info = (SiebelConnectionRequestInfo)reqInfo;

        //Take the values from the connection request info
        userName = info.getUserName();
        password = info.getPassword();
        connectString = info.getConnectString();
        language = info.getLanguage();
      }catch(ClassCastException classCast){
        //The connection request information is not the right type
        trace(2, "createManagedConnection(): ConnectionRequestInfo is not of type "+
                                "SiebelConnectionRequestInfo");
      }/* End try */

      //Just double-check to ensure that everything is filled in - if any are null,
      //then we complain for security purposes
      if((userName == null) || (password == null) || (connectString == null)){
        trace(1, "createManagedConnection(): Passed SiebelConnectionRequestInfo with "+
                                 "null value: "+reqInfo.toString());
        //We just throw a security exception
        SiebelTrace.getInstance().popStack();
        throw new javax.resource.spi.SecurityException(CSSMsgMgr.get(8716395));
      }/* End if user, pwd, or connect are null */
    }/* End if reqInfo != null */
    
    //If a Subject was passed in, the userName and password acquired from the Subject
    //are the only values from which we create a connection
    if(pc != null){
      userName = pc.getUserName();
      // The subject's password is held as a char array and turned into a String for the connection
      // constructor.
      password = new String(pc.getPassword());
    }

    //Create the connection with all this information
    try{
      //This is the core connection portion
      con = new SiebelNoTxConnection(userName, password, connectString, language);

      //Set up tracing
      con.setLogWriter(getLogWriter());
    }catch(ResourceException re){
      //We pass a ResourceException object up the chain
      SiebelTrace.getInstance().popStack();
      // A ResourceException is rethrown as is. Any other failure is wrapped below and linked as
      // the cause.
      throw re;
    }catch(Exception e){
      //For all other errors, we create a resource exception which contains the exception
      SiebelTrace.getInstance().popStack();

      //Create an exception from the the error message
      String excMsg = CSSMsgMgr.get(8716405);
      ResourceException re = new ResourceException(excMsg);
      trace(1, "Error while attempting to create a managed connection "+excMsg);
      re.setLinkedException(e);

      //And throw the newly created exception
      throw re;
    }

    //Create a managed connection from which the caller can get the actual connection
    mcon = new SiebelNoTxManagedConnection(this, con, con.getSessionId(), userName, connectString, language);

    //Return the manage connection
    SiebelTrace.getInstance().popStack();
    return mcon;
  }/* End method createManagedConnection */

  /**
  * Returns the name of the module for trace messages
  * @return The name of the module
  */
  @Override
  public String getMODULE_NAME(){
    return MODULE_NAME;
  }/* End method getMODULE_NAME() */
  
  	public void setConnectionURL(String url){
  		setConnectString(url);
  	}
  	public void setSiebelLanguage(String language){
  		setLanguage(language);
  	}
  	public void setResRefName(String ref){
  		// This setter and the ones below write static state, so the last value set applies to
  		// every factory in the JVM.
  		SiebelJCAAdapterBase.m_resourceReferenceName=ref;
  	}
  	public void setCacheDuration(String duration){
  		// Minutes are converted to milliseconds, e.g. "30" gives 1,800,000. Input that is not a
  		// number throws NumberFormatException.
  		SiebelJCAAdapterBase.m_cacheDuration=Long.parseLong(duration)*60*1000;  		  		
  	}
  	public void setLogFile(String logFile){
  		SiebelTrace.getInstance().setLogfile(logFile);  		
  	}
  	public void  setMaxAnonUsers(String anonUsers){
  		SiebelJCASessionManager.MAX_ANON_USERS=Integer.parseInt(anonUsers);
  	}
  	public void setSessionTokenMaxAge(String ma) {
  		// Minutes are converted to milliseconds, e.g. "10" gives 600,000.
  		SiebelJCASessionManager.setSessionTokenMaxAge(new Long(ma)*60*1000);
  	}
  	public void setSessionTimeout(String to){
  		int timeout=new Integer(to).intValue();
  		// A value below 1 falls back to 45 minutes. The value is passed on in seconds, e.g. 45
  		// gives 2700.
  		if(timeout<1)timeout = 45;
  		com.garbeno.om.conmgr.ConnectionManager.setSessionTimeout(timeout*60);
  	}
  	public void setConnectionsPerEAIOM(String conn){
  		int connectionCount = new Integer(conn).intValue();
  		// The count is clamped to 1..100, and a value below 1 becomes 5, e.g. "0" gives 5 and
  		// "250" gives 100.
  		if(connectionCount<1)connectionCount = 5;
  		if(connectionCount>100)connectionCount = 100;
  		com.garbeno.om.conmgr.ConnectionManager.setPoolSize(connectionCount);  		
  	}
  	public void setB2BMode(String mode) {
  		// Only "true", in any case, gives true; any other string, including null, gives false.
  		m_b2bMode = new Boolean(mode);
  		SiebelJCASessionManager.setB2BMode(m_b2bMode);
  	}
  	public void setB2BUser(String user) {
  		m_b2bUser = user;
  	}
  	public void setB2BPassword(String pwd) {
  		m_b2bPassword = pwd;
  	}
  	public void setSessionTokenTimeout(String to) {
  		SiebelJCASessionManager.setSessionTokenTimeout(new Long(to)*60*1000);
  	}
  	public void setKeystoreName(String sslKeystoreName) {
  		SSLConfig.setKeyStoreName(sslKeystoreName);
  	}
  	public void setTruststoreName(String sslTruststoreName) {
  		SSLConfig.setTrustStorename(sslTruststoreName);
  	}
  	public void setKeystoreAlias(String sslKeystoreAlias) {
  		SSLConfig.setKeyStoreAlias(sslKeystoreAlias);
  	}
  	public void setKeystorePassword(String sslKeyStorePassword) {
  		SSLConfig.setKeyStorePassword(sslKeyStorePassword);
  	}
  	public void setTruststorePassword(String sslTrustPassword) {
  		SSLConfig.setTrustStorePassword(sslTrustPassword);
  	}
  	public void setVirtualHosts(String virtualHostMapping) {
  		com.garbeno.om.conmgr.ConnectionManager.InitVirtualServer(virtualHostMapping);
  	}
  	public void setCloseOnAppError(String closeFlag) {
  		SiebelJCASessionManager.setCloseOnAppError(Boolean.valueOf(closeFlag));
  	}
  	public void setUseOnlyLatestToken(String useOnlyLatestToken){
  		SiebelJCASessionManager.setBUseOnlyLatestToken(Boolean.valueOf(useOnlyLatestToken));
  	}
  	public void setPingThresholdTime(String minutes) {
      // Minutes are converted to milliseconds, e.g. "5" gives 300,000.
      SiebelJCASessionManager.setThresholdTime(new Long(minutes)*60*1000);    
    }
   
  	/**
  	 * Probes each managed connection by invoking the Echo method on its session. Only failures
  	 * whose message contains "SBL-SMI-00107" mark a connection. All other exceptions are ignored.
  	 */
  	public Set getInvalidConnections(Set  conSet) throws ResourceException {
	  // A single property set is reused, and ConnectionID is overwritten for each connection.
	  CSSPropertySetEx  ps=new CSSPropertySetEx();
	  SiebelNoTxManagedConnection smc = null;
	  Set invalidConns = new HashSet();
	  Iterator iter =  conSet.iterator();
  	  while (iter.hasNext()) {
	 	  try {
	  		// Every element must be a SiebelNoTxManagedConnection. Any other type raises
	  		// ClassCastException, which this catch ignores.
	  		smc = (SiebelNoTxManagedConnection)iter.next();
	  		ps.setProperty("ConnectionID",smc.getSessionId());
	      	SiebelCon.invoke(smc.getSessionId(), BUSINESS_SERVICE,
	       		METHOD_ECHO, ps);
	      } catch (Exception ex) {
	       if (ex.getMessage() != null && ex.getMessage().indexOf("SBL-SMI-00107")>=0) {	    	  
		      invalidConns.add(smc);
		      }
		  }
      }
  	return invalidConns;
  }	
}/* End class SiebelNoTxManagedConnectionFactory */
