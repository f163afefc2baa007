package com.garbeno.integration.jca.spi;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.sessmgr.SiebelJCASessionManager;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.integration.util.SiebelUserProperties;

import java.io.PrintWriter;
import java.io.Serializable;
import java.rmi.server.UID;
import java.util.Iterator;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ValidatingManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

/**
 * This class implements the JCA SPI for connection pooling.
 *
 * The ManagedConnectionFactory is used as an intermediary between the
 * ManagedConnection object that wraps an underlying Siebel connection and
 * the ConnectionFactory the container exposes to the components that use
 * the connections.
 *
 * SiebelManagedConnectionFactory instances are multi-functional.  They
 * expose themselves through the createConnectionFactory methods, they create
 * ManagedConnection instances, and they find matching ManagedConnection
 * instances from a set.
 *
 */

abstract public class SiebelManagedConnectionFactory
   implements ManagedConnectionFactory, Serializable,
                    ValidatingManagedConnectionFactory
{
  /**
   * The writer is transient: after deserialization it is null until the container sets it again.
   */
  private transient PrintWriter m_logWriter = null;

  /**
   * Collection of properties
   * @see SiebelUserProperties
   */
  protected SiebelUserProperties m_properties = null;

  /**
   * Generated, unique id - used for equality and hashing.
   */
  protected String m_id = null;
  /**
   * When m_b2bMode is true, getUserName() and getPassword() return these values instead of the
   * properties. Nothing in this class sets it to true.
   */
  protected boolean m_b2bMode = false;
  protected String m_b2bUser = "";
  protected String m_b2bPassword = "";
  protected boolean m_SAI = false;
  protected boolean m_Secured = false;

  /**
   * Constructor
   */
  public SiebelManagedConnectionFactory()
  {
    // The language comes from the properties and falls back to "enu". Any failure to load messages
    // is swallowed, so construction never fails on it.
    m_properties = new SiebelUserProperties();

    try
    {
      // get language and load default messages
      String lang = m_properties.getLanguage();
      if(lang == null)
        lang = "enu";

      CSSMsgMgr.loadMessages(lang);
    }
    catch(Exception e){}
  }

  /**
   * Constructor
   * @param username Username for connection
   * @param password Password for connection
   * @param connStr Connect string
   */
  public SiebelManagedConnectionFactory(String username, String password,
             String connStr)
  {
    m_properties = new SiebelUserProperties();

    // setUserName() and setPassword() also write static fields of SiebelJCASessionManager. Every
    // construction therefore changes RA_USER and RA_PWD for all factories sharing that class.
    setUserName(username);
    setPassword(password);
    setConnectString(connStr);

    try
    {
      // This constructor always loads "enu" messages, whatever language the properties hold.
      CSSMsgMgr.loadMessages("enu");
    }
    catch(Exception e){}
  }

  /**
   * Constructor
   * @param username Username for connection
   * @param password Password for connection
   * @param connStr Connect string
   * @param language Language for connection (e.g., ENU)
   */
  public SiebelManagedConnectionFactory(String username, String password,
             String connStr, String language)
  {
    m_properties = new SiebelUserProperties();

    setUserName(username);
    setPassword(password);
    setConnectString(connStr);
    setLanguage(language);

    // set default for locale
    String lang = language;
    // The "enu" fallback applies only to loading messages; the language property itself stays
    // null.
    if(lang == null)
       lang = "enu";

    // Load messages for the given language
    try
    {
      CSSMsgMgr.loadMessages(lang);
    }
    catch(Exception e){}
  }

  /**
   * Equals Comparison
   * @param o Object to compare
   * @return True if the Id's match.
   */
  public boolean equals(Object o)
  {
    if (this == o)
      return true;

    if (o instanceof SiebelManagedConnectionFactory)
    {
       SiebelManagedConnectionFactory m = (SiebelManagedConnectionFactory) o;
       // Identity is the generated id alone. Two factories with identical settings but different
       // ids are unequal, so connections created by one never match in the other.
       return (this.hashCode() == m.hashCode() && this.m_id.equals(m.m_id));
    }
      return false;
  }

  /**
   * Get Connection String
   * @return Connect string
   */
  public String getConnectString()
  {
    return m_properties.getConnectString();
  }

  /**
   * Get the encrypted flag.
   * @return indication of whether returned attribute values should be
   *         encrypted
   */
  public boolean getEncrypted()
  {
    return m_properties.getEncrypted();
  }

  /**
   * Get language code (e.g., ENU)
   * @return Language code
   */
  public String getLanguage()
  {
    return m_properties.getLanguage();
  }

  /**
   * Get the log level for system tracing
   * @return Log level
   */
  public int getLogLevel()
  {
    return m_properties.getLogLevel();
  }

  /**
   * Returns SAI flag
   * @return SAI flag
   */
  public boolean getSAI()
  {
    return this.m_SAI;
  }

  /**
   * Get Secured flag
   * @return Secured flag
   */
  public boolean getSecured()
  {
    return this.m_Secured;
  }

  /**
   * Get Connection Password
   * @return Connection password
   */
  public String getPassword()
  {
    // In b2b mode the stored properties are bypassed entirely.
    if (this.m_b2bMode)
      return this.m_b2bPassword;
    else return m_properties.getPassword();
  }

  /**
   * Get Username
   * @return Username
   */
  public String getUserName()
  {
    if (this.m_b2bMode)
      return this.m_b2bUser;
    else return m_properties.getUserName();
  }

  /**
   * Get LogWriter
   * @return Previously set logwriter
   * @throws ResourceException
   */
  public PrintWriter getLogWriter() throws ResourceException
  {
    return this.m_logWriter;
  }

  /**
   * Override HashCode
   *    Generate UID if it hasn't been generated yet
   * @return Hash Code
   */
  public int hashCode()
  {
    // The id is created lazily on first use. m_id is not transient, so a deserialized copy keeps
    // it and still equals the original.
    if (this.m_id == null)
      this.m_id = new UID().toString();

    return m_id.hashCode();
  }

  /**
   * matchManagedConnections - returns a matching connection or null.
   * If there's no suitable match, the server will invoke
   * createManagedConnection.
   *
   * A connection is first matched on the session id from the request info
   * (if any), otherwise on user name, connect string and language.  The
   * user name is taken from the PasswordCredential of the Subject if there
   * is one for this factory, else from the request info, else from this
   * factory.
   *
   * @param mcSet the Set of ManagedConnection instances that are
   *        available for use by the ConnectionFactory
   * @param sub the Subject that has been granted permissions
   * @param cxRI resource adapter request for the call
   * @return ManagedConnection that had matched or null
   */
  public ManagedConnection matchManagedConnections(Set mcSet,
                                   Subject sub,
                                   ConnectionRequestInfo cxRI)
   throws ResourceException
   {
     SiebelTrace.getInstance().pushStack("MCF.match");
     trace(3, "matchManagedConnections(" + mcSet.size() + " connections; CRI=" + cxRI +
           "; Subject=" + sub);

     ManagedConnection mConn = null;

     SiebelConnectionRequestInfo reqconn = null;
     if (cxRI instanceof SiebelConnectionRequestInfo)
       reqconn = (SiebelConnectionRequestInfo) cxRI;

     // matching criteria is sessionId, else it is
     // username + connect string + language.
     String userName = getUserName();

     // Precedence for the user name is the Subject's credential for this factory, then the request
     // info, then this factory. Request info with a null user sets userName to null.
     if (reqconn != null)
       userName = reqconn.getUserName();

     if (sub != null)  {
       PasswordCredential credential = this.getMatchingCredentials(sub);
       if (credential != null)
         userName = credential.getUserName();
     }

     // first match on any supplied sessionid.
     String s = null;
     if (reqconn != null)
       s = reqconn.getSessionId();

     // A session id match is tried first. If none matches, the attribute match below can still
     // return a connection holding a different session.
     if (s != null)
       mConn = matchOnSessionId(mcSet, s, userName);

     if (mConn == null) {
       // last try, match on connect criteria
       String connectStr = getConnectString();
       String language = getLanguage();

       // Request info replaces the factory values even when its own values are null.
       if (reqconn != null) {
         // let this overwrite the attributes from above
         connectStr = reqconn.getConnectString();
         language = reqconn.getLanguage();
       }
       mConn = matchOnConnCriteria(mcSet, userName, connectStr, language);
     }

     SiebelTrace.getInstance().popStack();
     return mConn;
   }

   /**
    * Attempts to match on connection criteria. connection criteria are made
    * up of traits from the ManagedConnection, namely:  connectString, language
    * and userName.
    * @param connections Connections to consider
    * @param userName Username attribute
    * @param connectStr Connect string attribute
    * @param language language attribute
    * @return Matching ManagedConnection or null if no match
    */
   private ManagedConnection matchOnConnCriteria(Set connections, String userName,
           String connectStr, String language)
     throws ResourceException
   {
     ManagedConnection matchedCon = null;
     Iterator itr = connections.iterator();

     while (itr.hasNext()) {
       Object oo = itr.next();

       // only connections of this adapter can match
       if (!(oo instanceof SiebelManagedConnection))
         continue;

       SiebelManagedConnection smc = (SiebelManagedConnection) oo;

       SiebelManagedConnectionFactory localManagedConFactory = null;
       try {
         localManagedConFactory =
            (SiebelManagedConnectionFactory)smc.getManagedConnectionFactory();
       }
       catch (javax.resource.spi.IllegalStateException stateError) {
         // A destroyed connection throws here and is skipped.
         continue;
       }

       // String.equals is case-sensitive, so the language "ENU" does not match "enu".
       if (smc.getConnectString().equals(connectStr) &&
           smc.getLanguage().equals(language) &&
           smc.getUserName().equals(userName)) {
         // Only connections whose factory equals this one, meaning the same generated id, can
         // match.
         if (localManagedConFactory.equals(this)) {
           trace(3, "Matched connection by " +
               "attributes, with username=" + smc.getUserName());
           matchedCon = smc;
           // The first match wins; which one that is depends on the Set's iteration order.
           break;
         }
       }
     }
     if (matchedCon == null) {
       trace(3, "No connection had matching connection parameters.");
     }

     return matchedCon;
   }

   /**
    * Attempt to match on the sessionid.  In order to match, the ManagedConnection
    * provided must
    * <ul>
    * <li>be valid (getManagedConnectionFactory must work) </li>
    * <li>must have been a SiebelManagedConnection</li>
    * <li>have the Session Id</li>
    * <li>have the username</li>
    * <li>have been created by this factory</li>
    * </ul>
    * If all these tests are passed, then the connection is returned.
    * @param connections Collection of SiebelManagedConnection's to consider
    * @param sessionId Session ID to match
    * @param userName Username to match
    * @return MC that matched or null
    */
   private ManagedConnection matchOnSessionId(Set connections, String sessionId,
              String userName)
   {
     ManagedConnection matchedCon = null;
     Iterator itr = connections.iterator();

     while (itr.hasNext()) {
       Object oo = itr.next();

       // only connections of this adapter can match
       if (!(oo instanceof SiebelManagedConnection))
         continue;

       SiebelManagedConnection smc = (SiebelManagedConnection) oo;

       SiebelManagedConnectionFactory localManagedConFactory = null;
       try {
         localManagedConFactory =
            (SiebelManagedConnectionFactory)smc.getManagedConnectionFactory();
       }
       catch (javax.resource.spi.IllegalStateException stateError) {
         continue;
       }

       // The session id and user must match. Connect string and language are not compared.
       if (smc.getSessionId().equals(sessionId) &&
           smc.getUserName().equals(userName)) {
         if (localManagedConFactory.equals(this)) {
           trace(3, "Matched connection by sessionId.");
           matchedCon = smc;
           break;
         }
       }
     }
     if (matchedCon == null) {
       trace(5, "No connection had a matching sessionId");
     }

     return matchedCon;
   }

   /**
    * Set connection string
    * @param connStr Connect string
    */
   public void setConnectString(String connStr)
   {
     m_properties.setConnectString(connStr);
   }

   /**
    * Set Username.  Also sets the session manager's RA user.
    * @param userName Username
    */
   public void setUserName(String userName)
   {
     m_properties.setUserName(userName);
     // RA_USER is static, so the last factory to set it wins for the whole session manager.
     SiebelJCASessionManager.RA_USER = userName;
   }

   /**
    * Set SAI
    * @param sai
    */
   public void setSAI(String sai)
   {
     m_properties.setSAI(sai);
     // new Boolean(String) is true only for "true", ignoring case; null or any other text gives
     // false. The flag is stored both here and in the session manager.
     SiebelJCASessionManager.setSAI(this.m_SAI = new Boolean(sai).booleanValue());
   }

   /**
    * Set Secured
    * @param secured
    */
   public void setSecured(String secured)
   {
     m_properties.setSecured(secured);
     SiebelJCASessionManager.setSecured(this.m_Secured = new Boolean(secured).booleanValue());
   }

   /**
    * Set the Logging Level
    * @param lvl Int value
    * @see com.garbeno.integration.util.SiebelTrace
    */
   public void setLogLevel(int lvl)
   {
     try
     {
       SiebelTrace.getInstance().setLogLevel(lvl);
       // This traces after the change, so it is written under the new level. A failure is only
       // traced.
       trace(5, "setLogLevel(" + lvl + ")");
     }
     catch(Exception e)
     {
       trace(1, "Invalid log level specified : " + lvl);
     }
   }

   /**
    * Set the Logging Level
    * @param lvl String value
    * @see com.garbeno.integration.util.SiebelTrace
    */
   public void setLogLevel(String lvl)
   {
     try
     {
       trace(5, "setLogLevel(" + lvl + ")");
       // Unlike the int form, this traces before the change. On failure it forces level 1 and
       // throws IllegalArgumentException.
       SiebelTrace.getInstance().setLogLevel(lvl);
     }
     catch(Exception e)
     {
       System.out.println("Invalid log level specified : " + lvl);
       SiebelTrace.getInstance().setLogLevel(1);
       throw new IllegalArgumentException("logLevel");
     }
   }

   /**
    * Set the language
    * @param lang Language code (e.g. ENU)
    */
   public void setLanguage(String lang)
   {
     m_properties.setLanguage(lang);
   }

   /**
    * Set the password.  Also sets the session manager's RA password
    * @param pwd Connection password
    */
   public void setPassword(String pwd)
   {
     m_properties.setPassword(pwd);
     SiebelJCASessionManager.RA_PWD = pwd;
   }

   /**
    * Set LogWriter
    * @param out Previously created PrintWriter
    * @throws ResourceException
    */
   public void setLogWriter(PrintWriter out) throws ResourceException
   {
     this.m_logWriter = out;
   }

   /**
    * Send a message out over the SiebelTrace instance.
    * @param code Debug code to trace
    * @param action Textual representation of action
    */
   protected void trace(int code, String action)
   {
      try
      {
         // A ResourceException from getLogWriter() drops the message silently.
         SiebelTrace.getInstance().trace(getLogWriter(), code, getMODULE_NAME(), action);
      }
      catch(ResourceException e)
      {
         // ignored
      }
   }

   /**
    * getMatchingCredentials    match the PasswordCredentials on the subject
    * with this ManagedConnectionFactory. Matching consists of finding the 1st
    * PasswordCredential instance that belongs to this factory.
    * @param sub current Subject instance
    * @return Matching PasswordCredential instance or null if no matches.
    */
   protected PasswordCredential getMatchingCredentials(Subject sub) {
     if (sub == null)
       return null;

     Set privateCreds = sub.getPrivateCredentials(PasswordCredential.class);
     Iterator itr = privateCreds.iterator();

     while (itr.hasNext()) {
       // The first credential whose factory equals this one wins. A credential with a null factory
       // never matches, because equals() returns false for null.
       PasswordCredential passwordCredential = (PasswordCredential)itr.next();
       ManagedConnectionFactory f = passwordCredential.getManagedConnectionFactory();
       if (this.equals(f))
         return passwordCredential;
     }
     trace(3,
           "Subject has no PasswordCredential for this ManagedConnectionFactory");
     return null;
   }

   //
   // Abstract Methods - to be implemented by inheriting adapter instances.
   //

   /**
    * Returns the module name
    * @return Module name
    */
   abstract public String getMODULE_NAME();

   /**
    * creates a Connection Factory instance
    * @return Connection Factory
    * @throws ResourceException
    */
   abstract public Object createConnectionFactory() throws ResourceException;


   /**
    * Create a new connection factory instance using the container's
    * ConnectionManager.
    *
    * @param manager ConnectionManager instance from the container
    * @return A connection factory that corresponds to the ManagedConnectionFactory
    * @throws ResourceException
    */
   abstract public Object createConnectionFactory(ConnectionManager manager)
      throws ResourceException;

   /**
    * Creates a ManagedConnection instance. The container will invoke
    * this method to instantiate managed connections if it so requires.
    *
    */
   abstract public ManagedConnection createManagedConnection(
        Subject sub,
        ConnectionRequestInfo reqInfo) throws ResourceException;
}
