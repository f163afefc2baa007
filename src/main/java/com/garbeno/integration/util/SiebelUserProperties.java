package com.garbeno.integration.util;

import com.garbeno.extra.MangleString;

import java.io.Serializable;

/**
 * SiebelUserProperties flat-file-based class to provide organization-wide
 * Siebel Properties for various variable static properties of the adapter.
 * For example, if all the users for a specific nameserver (or in general all
 * properties) will utilize a consistent language, trace log and then that
 * can be emplaced here as opposed to on the application level.
 */
public class SiebelUserProperties 
	extends SiebelJavaProperties
	implements Cloneable, Serializable
{
	/**
	 * Constants used to reference the keys for the Runtime defaults
	 * Many of these have setting and getting methods associated with them
	 */

	 private static final String B2BPWD_PROPERTY = "siebel.b2b.password";
	         private static final String B2BUSER_PROPERTY = "siebel.b2b.user";
	         private static final String B2B_PROPERTY = "siebel.jcamode.b2b";
	protected static final String CLOSE_ONAPPERR = "siebel.connection.closeonapperr";
	protected static final String CONNECT_PROPERTY = "siebel.connection.string";
	public static final 	 String DEFAULT_LANGUAGE = "enu";
	protected static final String ENCRYPTED_PROPERTY = "siebel.user.encrypted";
    protected static final String LANGUAGE_PROPERTY = "siebel.user.language";
	protected static final String LOGFILE_PROPERTY = "siebel.logfile";
	protected static final String LOGLEVEL_PROPERTY = "siebel.loglevel";
	private   static final String MAX_ANON_USERS= "siebel.max.anonusers";
    protected static final String PASSWORD_PROPERTY = "siebel.user.password";
    protected static final String SAI_PROPERTY = "siebel.SAI";
	protected static final String SECURED_PROPERTY = "siebel.deploy.secured";
    private   static final String SESS_TOKEN_MAX_AGE = "siebel.sessiontoken.maxage";
    private   static final String SESS_TOKEN_TIMEOUT = "siebel.sessiontoken.timeout";
	protected static final String USERNAME_PROPERTY = "siebel.user.name";
	protected boolean m_encrypted = false;
	
	
/**
 * Construct a SiebelUserProperties using a non-specified file name.
 * @param void no inputs
 * @return SiebelProperties the instance of the property class
 */

public SiebelUserProperties() 
{
	// The no-argument constructor skips initialize(), so m_encrypted stays false and the trace
	// level and log file are left as they are.
	super();
}


/**
 * Using a file name, open the file named and read (or create) the siebel
 * properties from that file.  
 * @param fileName filename of the properties file
 * @return SiebelProperties the instance of the property class 
 */

public SiebelUserProperties(String fileName) 
{
	super(fileName);
	initialize();
}

/**
 * Using the internal or external file, for the user properties, using the
 * user name and encrypted password
 * @param userName name of user
 * @param password password
 * @param connectString connect string
 * @return SiebelProperties the instance of the property class 
 */
public SiebelUserProperties(String userName, String password, String connectString) 
{
	super("siebel.properties");
    initialize();
	setUserName(userName);
	setPassword(password);
	setConnectString(connectString);
}

/**
 * Using the internal or external file, for the user properties, using the
 * user name and encrypted password
 * @param userName name of user
 * @param password password
 * @param connectString connect string
 * @param language language string for usage
 * @return SiebelUserProperties the instance of the property class 
 */
public SiebelUserProperties(
	String userName, 
	String password, 
	String connectString, 
	String language) 
{
	super("siebel.properties");
    initialize();
	setUserName(userName);
	setPassword(password);
	setLanguage(language);
	setConnectString(connectString);
}

/**
 * Initializer used to set up the variables
 * @param void no input
 * @return void no output
 */
private void initialize ()
{
	// initialize() must run after the superclass has loaded the file and before any user name or
	// password is stored, because the setters pass m_encrypted along with the value. The
	// constructors below keep that order.
	m_encrypted = getEncrypted();
	// The level is pushed to the trace only when the key exists; a non-numeric value still goes
	// through getLogLevel and keeps the current level.
	if (getLogLevelString() != null)
		SiebelTrace.getInstance().setLogLevel(getLogLevel());
	if (getLogfile() != null)
		SiebelTrace.getInstance().setLogfile(getLogfile());
}

/**
 * Retrieve the current runtime connect string to use
 * @param void no input
 * @return String connect string
 */	
public String getConnectString()
{
	return getProperty(CONNECT_PROPERTY,false);
}

/**
 * Retrieve the current runtime encrypt setting
 * @param void no input
 * @return boolean true or false for the boolean for the property
 */
public boolean getEncrypted()
{
	// Reads the flag's own key in plain form, as setEncrypt stores it. new Boolean(String) gives
	// true only for "true" in any letter case, so a missing key or any other text reads as false.
	String encrypt= getProperty(ENCRYPTED_PROPERTY,false);
	Boolean encrypted = new Boolean(encrypt);
	return encrypted.booleanValue();
}

/**
 * Retrieve the current runtime language to use, in lower case
 * @param void no input
 * @return String language
 */	
public String getLanguage ()
{
	// The stored value keeps its case; only the returned copy is lower-cased.
	String language= getProperty(LANGUAGE_PROPERTY,false);
    if (language != null)
        language = language.toLowerCase();
	return (language);
}

/**
 * Retrieve the current runtime trace log level to use
 * @param void no input
 * @return int value of the trace log level
 */
public int getLogLevel ()
{
	int logLevel;
	try
	{
		// Integer.parseInt(null) throws NumberFormatException, so both a missing and an unparsable
		// level fall back to the level the trace already has.
		logLevel = Integer.parseInt(getLogLevelString());
	} catch (NumberFormatException nfex)
	{
		logLevel = SiebelTrace.getInstance().getLogLevel();
	}
	return logLevel;
}

/**
 * Retrieve the current runtime trace log to use as a String
 * @param void no input
 * @return String value of the trace log level
 */
public String getLogLevelString ()
{
	return getProperty(LOGLEVEL_PROPERTY,false);
}

/**
 * Retrieve the current runtime trace log file to use 
 * @param void no input
 * @return String name of the trace log file
 */
public String getLogfile ()
{
	return getProperty(LOGFILE_PROPERTY,false);
}

/**
 * Retrieve the runtime password as a string 
 * @param void no input
 * @return String password as a string
 */	
public String getPassword ()
{
	// setPassword always writes the plain key, never the B2B key, so in B2B mode a password just
	// set is not what this returns.
	if (isB2BMode())
		return getB2BPassword();
	else
		return getProperty(PASSWORD_PROPERTY,m_encrypted);
}

/**
 * Retrieve the runtime user name as a string 
 * @param void no input
 * @return String user name as a string
 */	
public String getUserName ()
{
	// As with getPassword: setUserName writes the plain key, so in B2B mode this returns the B2B
	// user, not the value last set through setUserName.
	if (isB2BMode())
		return getB2BUser();
	else
		return getProperty(USERNAME_PROPERTY,m_encrypted);		
}


    /**
 * Retrieve the secured flag for the connection
 * @param void no input
 * @return boolean true or false for the boolean for the property
 */	
    public  boolean isSecured() {
    	// Only "true", in any letter case, yields true; a missing key or any other text gives
    	// false.
    	String propSecured = getProperty(SECURED_PROPERTY,false);
    	if (propSecured != null) {
    		Boolean secured = new Boolean(propSecured);
    	 	return secured.booleanValue();
     	}
    	return false;		
	}

    /**
 * Retrieve the SAI flag
 * @param void no input
 * @return boolean true or false for the boolean for the property
 */	
    public boolean isSAI() {
        // Same rule as isSecured: only "true", in any letter case, yields true.
        String propSAI = getProperty(SAI_PROPERTY, false);
        if (propSAI != null) {
            Boolean SAI = new Boolean(propSAI);
            return SAI.booleanValue();
        }
        return false;		
    }
    

    /**
 * Set the SAI flag
 * @param String that contains either true or false to set the SAI
 * @return void no output
 */	
    public void setSAI(String SAI) {
        setProperty(SAI_PROPERTY, SAI, false);
    }
    

    /**
 * Set the secured flag for the connection
 * @param String that contains either true or false to set the secure flag
 * @return void no output
 */	
    public void  setSecured(String secured) {
    	setProperty(SECURED_PROPERTY,secured, false);
	}
    

    /**
	 * Retrieve the value of CloseOnAppErr to eiher close the remote object on app err
	 * @param void
	 * @return String
	 */
     public  String getCloseOnAppErr() {
		return getProperty(CLOSE_ONAPPERR,false);

	}

    /**
	 * Set the CloseOnAppErr to  close the remote object on app err
	 * @param CloseOnAppErr 
	 * @return void
	 */
     public  void SetCloseOnAppErr(String CloseOnAppErr) {
		setProperty(CLOSE_ONAPPERR,CloseOnAppErr, false);

     }
    

	/**
     * Retrieve whether this is running in B2B connector mode 
 * @param void
 * @return boolean value to indicate whether this is running inside a B2B connector
 */	
    public  boolean isB2BMode() {
    	// B2B mode is on only when the key holds "true" in any letter case; it decides which user
    	// name and password keys the getters read.
    	String propb2bmode = getProperty(B2B_PROPERTY,false);
    	if (propb2bmode != null) {
    	 	Boolean isb2bmode = new Boolean(propb2bmode);
    	 	return isb2bmode.booleanValue();
    	}
    	return false;
    	
	}
    /**
     * Retrive the User name used in a B2B connector mode
 * @param void
 * @return String user name
 */	
    public  String getB2BUser() {
    	return getProperty(B2BUSER_PROPERTY,m_encrypted);		
	}

    /**
     * Retrive the password used in B2B connector mode
 * @param void
 * @return String password used in B2B connector mode
 */	
    public  String getB2BPassword() {
    	return getProperty(B2BPWD_PROPERTY,m_encrypted);		
	}
  
    
    /**
     * Retrieve the sessiontoken max age value from the propeties file
     * @param void
     * @return sessiontoken max age value
     */
     public String getSessionTokenMaxAge(){
    	return getProperty(SESS_TOKEN_MAX_AGE,false);
     }

    /**
     * Retrieve the sessiontoken timeout value from the propeties file
     * @param void
     * @return sessiontoken timeout value
     */
    public String getSessionTokenTimeout() {
    	return getProperty(SESS_TOKEN_TIMEOUT,false);
    }
    
    /**
     * Retrieve the maximum number of anonymous users
     * @return int maximum number, or -1 if not set or not a number
     */
    public int getMaxAnonUsers () {
    	String maxAnonUsers=getProperty(MAX_ANON_USERS,false);
    	// -1 means the key is missing or does not parse; a parse failure only prints its message.
    	int maxUsers=-1;
    	if (maxAnonUsers != null) {
    		try{
    		 maxUsers= Integer.parseInt(maxAnonUsers);
    		} catch (Exception e) {
    			System.out.println(e.getMessage());
    		}
    		
    	}
    	return maxUsers;
    }
/**
 * Set the connect string to be used at runtime
 * @param connectString connect string
 * @return void no output
 */
public void setConnectString (String connectString)	
{
	setProperty(CONNECT_PROPERTY,connectString,false);
}	

/**
 * Set the encryption to be used at runtime
 * @param encrypt boolean for the encryption
 * @return void no output
 */
public void setEncrypt (boolean encrypt) {
	setProperty(ENCRYPTED_PROPERTY,encrypt ? "true" : "false",false);
	// User names and passwords already stored are not rewritten. Later reads pass the new flag
	// while those values were written with the old one.
	m_encrypted = encrypt;
}

/**
 * Set the language to be used at runtime
 * @param language language string
 * @return void no output
 */
public void setLanguage (String language)	
{
	setProperty(LANGUAGE_PROPERTY,language,false);
}

/**
 * Set the tracing level, using an int value
 * @param level trace level
 * @return void no output
 */
public void setLogLevel (int level)	
{
	// The int is stored as its decimal text, e.g. 3 becomes "3", which getLogLevel parses back.
	setProperty(LOGLEVEL_PROPERTY,""+level,false);
}

/**
 * Set the tracing level, using a string value
 * @param level trace level
 * @return void no output
 */
public void setLogLevel (String level)	
{
	setProperty(LOGLEVEL_PROPERTY,level,false);
}

/**
 * Set the password to be used at runtime
 * @param password password
 * @return void no output
 */
public void setPassword (String password)
{
	setProperty(PASSWORD_PROPERTY,password,m_encrypted);
}

/**
 * Set the password to be used at runtime in B2BConnector mode
 * @param password password
 * @return void no output
 */
public void setB2BPassword (String password)
{
	setProperty(B2BPWD_PROPERTY,password,m_encrypted);
}
/**
 * Set the user name to be used at runtime
 * @param userName user name
 * @return void no output
 */
public void setUserName (String userName)
{
	setProperty(USERNAME_PROPERTY,userName,m_encrypted);
}

/**
 * Set the user name to be used in B2B connector mode
 * @param userName user name
 * @return void no output
 */
public void setB2BUserName (String userName)
{
	setProperty(B2BUSER_PROPERTY,userName,m_encrypted);
}

/**
 * Set the sessiontoken max age
 * @param sessionTokenMaxAge max age of the sessiontoken
 * @return void no output
 */
public void setSessionTokenMaxAge(String sessionTokenMaxAge) {
	setProperty(SESS_TOKEN_MAX_AGE,sessionTokenMaxAge,false);
}
/**
 * Set the sessiontoken timeout value
 * @param sessionTokenTimeout timeout value of the sessiontoken
 * @return void no output
 */
public void setSessionTokenTimeout(String sessionTokenTimeout) {
	setProperty(SESS_TOKEN_TIMEOUT,sessionTokenTimeout,false);
}

public void setMaxAnonUsers(String val)
{
	setProperty(MAX_ANON_USERS,val,false);
}

/**
 * Set the username, password, language and connectstring for the object
 * @param userName user name
 * @param password password
 * @param connectString connect string
 * @param language language string for usage
 * @return void no output
 */
public void setUserProperties (
	String userName, 
	String password,	
	String connectString,
	String language) 
{
	// Reads the flag from the stored property, not from m_encrypted. A null argument leaves that
	// property unchanged, so only non-null values overwrite.
	boolean encrypted = getEncrypted();
	if (userName!=null)
		setProperty(USERNAME_PROPERTY,userName,encrypted);
	if (password!=null)
		setProperty(PASSWORD_PROPERTY,password,encrypted);
	
	if (language!=null)
		setProperty(LANGUAGE_PROPERTY,language,false);
	if (connectString!=null)
		setProperty(CONNECT_PROPERTY,connectString,false);

}

/**
 * Equals compares if two user propertie objects are descriptively equivalent
 * @param siebelUser object to compare with this object
 * @return boolean value as to whether they are descriptively equivalent
 */
public boolean equals(SiebelUserProperties siebelUser) {
	// This overloads equals(Object) rather than overriding it, so it is picked only when the
	// argument's static type is SiebelUserProperties. A null argument throws NullPointerException
	// at the first read from it.
	String thisName,thatName;
	
	//compare the usernames, this way of doing it allows for nulls to be the same
	thisName = getUserName();
	thatName = siebelUser.getUserName();
	// Two nulls count as equal; a null on one side only does not. The same pattern is repeated for
	// each field below.
	if ((thisName == null) && (thatName != null))
		return false; 
	if ((thisName != null)&&(!thisName.equals(thatName)))
		return false;

	//compare the passwords, this way of doing it allows for nulls to be the same
	thisName = getPassword();
	thatName = siebelUser.getPassword();
	if ((thisName == null) &&(thatName != null))
		return false; 
	if ((thisName != null)&&(!thisName.equals(thatName)))
		return false;

	//compare the connectString
	thisName = getConnectString();
	thatName = siebelUser.getConnectString();
	if ((thisName == null) &&(thatName != null))
			return false; 
	if ((thisName != null)&&(!thisName.equals(thatName)))
		return false;

	//compare the language
	thisName = getLanguage();
	thatName = siebelUser.getLanguage();
	if ((thisName == null) &&(thatName != null))
			return false; 
	if ((thisName != null)&&(!thisName.equals(thatName)))
		return false;

	//If we made it through all those compares then they must be identical
	return true;
}

/**
 * hashCode computes the hashcode from the object properties
 * Necessary because we are overloading equals
 * @return int hashcode (int)
 */
public int hashCode () {
	// Concatenation turns null into "null". For example user "u1", password "p1", connect "c1" and
	// no language hash the string "u1p1c1null". Objects that are equal under equals build the same
	// string, so their hashes match.
	String thisHash="";
	thisHash += getUserName();
	thisHash += getPassword();
	thisHash += getConnectString();
	thisHash += getLanguage(); 
	return thisHash.hashCode();
}

/**
 * clone clones the object
 * @return Object generic object that is a 'clone' of this object
 */
public Object clone () {
	// The cast fixes the runtime type of the clone returned by the superclass.
	return (SiebelUserProperties)super.clone();
}


	public static void main (String args[])
	{
		try
		{
			MangleString mangle = new MangleString();
			
			SiebelUserProperties objArray[] = new SiebelUserProperties[4];
			objArray[0] = new SiebelUserProperties();
			objArray[1] = new SiebelUserProperties("adapter.base.test.properties");	
			objArray[2] = new SiebelUserProperties("u1","p1","c1");
			objArray[3] = new SiebelUserProperties(mangle.crypt("user2"),"p2","c2","l2");
			
			//Make sure we can clone the properties
			SiebelUserProperties propertiesArray[] = new SiebelUserProperties[4];
			propertiesArray[0] = (SiebelUserProperties)objArray[0].clone();
			propertiesArray[1] = (SiebelUserProperties)objArray[1].clone();
			propertiesArray[2] = (SiebelUserProperties)objArray[2].clone();
			propertiesArray[3] = (SiebelUserProperties)objArray[3].clone();
			
			for (int i=0; i<objArray.length; i++)
			{
				System.out.print("User for "+(i+1)+" is "+objArray[i].getUserName()+" ... "+propertiesArray[i].getUserName());
				// After this call getUserName reads the same stored value with the flag set to
				// true, so this line can print something different from the line above.
				objArray[i].setEncrypt(true);
				System.out.println("   Encrypted : "+objArray[i].getUserName());
			}
		
		
		}
		catch(Exception ex)
		{
			System.out.println("Exception : " + ex);
		}
	}
}
