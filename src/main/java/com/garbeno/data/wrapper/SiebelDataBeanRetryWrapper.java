package com.garbeno.data.wrapper;

import com.garbeno.data.SiebelBusObject;
import com.garbeno.data.SiebelDataBean;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.SiebelService;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is very limited support for a retrying data bean wrapper.
 * It keeps the login data, hands out retrying service wrappers and logs in again
 * when a service call reports a session timeout.  Most other data bean methods
 * are not supported.
 */

public class SiebelDataBeanRetryWrapper extends SiebelDataBean {

	/**
	 * Defaults: 3 attempts per call, with a 50 ms pause after each timed-out attempt.
	 */
	public static final int DEFAULT_NUM_RETRIES=3;
	public static final int DEFAULT_RETRY_PAUSE=50;

	SiebelDataBean sdb=null;
	/**
	 * Holds every wrapper handed out by getService. The shown code only adds to it, so it grows
	 * with each call.
	 */
	Vector services=new Vector();
	String username=null;
	/**
	 * The credentials are kept so that newBean can log in again after a timeout without asking the
	 * caller.
	 */
	String password=null;
	String connect=null;
	String language=null;
	int numRetries=DEFAULT_NUM_RETRIES;
	int retryPause=DEFAULT_RETRY_PAUSE;

	/**
	 * Basic Constructor
	 */
	public SiebelDataBeanRetryWrapper() {
		super();
	}

	/**
	 * Allows you to set the maximum number of retries attempted upon a method call.
	 * This sets the default retry pause to 50ms
	 * @param floor			number of times to retry per method call.
	 */
	public SiebelDataBeanRetryWrapper(int floor){
		this();
		// Stored as given, even zero or negative. Wrapped calls then throw an empty exception
		// without contacting the server.
		numRetries=floor;
	}

	/**
	 * Allows you to set the maximum number of retries attempted upon a method call
	 * and the number of milliseconds the process will wait between calls.
	 * @param floor			number of times to retry per method call.
	 * @param sleep			number of milliseconds to wait between retries.
	 */
	public SiebelDataBeanRetryWrapper(int floor, int sleep){
		this();
		// Non-positive values are ignored here, so the defaults of 3 retries and 50 ms stay in
		// force.
		if (floor>0)
			numRetries=floor;
		if (sleep>0) retryPause=sleep;
	}

	/**
	 * Log onto the Siebel application given the connect String, the user name and password
	 *
	 * @param connectString is the connection string (i.e. formatted to TCPIP or local)
	 * @param szUserName    is name of the user
	 * @param szPassword    is the password for the user
	 * @return Returns true when logged in.
	 * @exception SiebelException	to indicate a nonrecoverable error which can be
	 *								one of the following:
	 * <ul type=disc>
	 *	<li>invalid login or password</li>
	 *	<li>already logged in</li>
	 *	<li>could not open configuration file</li>
	 *	<li>could not connect to server</li>
	 * </ul>
	 * 	{@code
	 *				SiebelDataBeanRetryWrapper bw=new SiebelDataBeanRetryWrapper();
	 *				bw.login("embeddedObjMgr","SADMIN", "SADMIN");
	 *				SiebelService sibReqAdm = bw.getService("EAI Siebel Adapter");
	 * }
	 * @see		SiebelDataBeanRetryWrapper
	 * @see 		SiebelException
	 * @see 		SiebelService
	 */

	public boolean login(String connectString, String szUserName, String szPassword) throws SiebelException
	{
		// Uses "enu" as the language when none is given.
		return login(connectString, szUserName, szPassword, "enu");
	}

	/**
	 * Log onto the Siebel application given the connect String, the user name and password
	 *
	 * @param connectString is the connection string (i.e. formatted to TCPIP or local)
	 * @param szUserName    is name of the user
	 * @param szPassword    is the password for the user
	 * @param szLanguage    is the language to login under.
	 * @return Returns true when logged in.
	 * @exception SiebelException	to indicate a nonrecoverable error which can be
	 *								one of the following:
	 * <ul type=disc>
	 *	<li>invalid login or password</li>
	 *	<li>already logged in</li>
	 *	<li>could not open configuration file</li>
	 *	<li>could not connect to server</li>
	 * </ul>
	 * 	{@code
	 *				SiebelDataBeanRetryWrapper bw=new SiebelDataBeanRetryWrapper();
	 *				bw.login("embeddedObjMgr","SADMIN", "SADMIN");
	 *				SiebelService sibReqAdm = bw.getService("EAI Siebel Adapter");
	 * }
	 * @see		SiebelDataBeanRetryWrapper
	 * @see 		SiebelException
	 * @see 		SiebelService
	 */
	public boolean login(String connectString, String szUserName, String szPassword, String szLanguage) throws SiebelException
	{
		// Stores the login data before the first login so that later re-logins can repeat it
		// exactly.
		username=szUserName;
		password=szPassword;
		connect=connectString;
		language=szLanguage;
		// Login errors from the new data bean propagate to the caller. True is returned only when
		// no exception occurs.
		newBean();
		return true;
	}

	/**
	 * This logs you off the server and cleans up the session.
	 * @return return true after you log off.
	 * @exception SiebelException 	to indicate a nonrecoverable error.
	 * 							If this occurs the object must be cleaned up
	 * 							and destroyed.
	 * @see SiebelException
	 */
	public boolean logoff() throws SiebelException
	{
		// With no session yet, this reports success without contacting the server.
		if (sdb!=null) return sdb.logoff(); else return true;
	}


	/**
	 * Obtains a Siebel Service through the Wrapper.
	 *
	 * @return 	returns a native Siebel Java <i>com.garbeno.data.SiebelService</i>
	 *			object which can be used to invoke methods and gather properties.
	 *
	 * @param servicename	is the name of the Object.
	 *
	 * @exception 	SiebelException 		to indicate a nonrecoverable error which can be
	 *								one of the following:
	 *
	 *	<li>System generated error message.</li>
	 *
	 * @see SiebelBusObject
	 * @see SiebelPropertySet
	 * @see SiebelException
	 * {@code
	 *		 SiebelDataBeanRetryWrapper bw=new SiebelDataBeanRetryWrapper();
	 *    	 bw.login("embeddedObjMgr","SADMIN", "SADMIN");
     *     	SiebelService sibReqAdm = bw.getService("EAI Siebel Adapter");
     *     	if (sibReqAdm == null)
     *     	{
     *          System.out.println("Unable to get the Req Administration Service Object");
     *     	}
     *   }
	 */

	public SiebelService getService(String servicename) throws SiebelException
	{
		// Every call builds a new wrapper with its own service, even for a name already requested.
		ServiceWrapper tmpService=new ServiceWrapper(servicename, this);
		services.addElement(tmpService);
		return tmpService;
	}

	// support methods

	void newBean() throws SiebelException {
		if (sdb!=null) {
			try { sdb.logoff(); } catch (SiebelException ignored) { }
		}
		// Cleared first, so if the login below throws, getBean returns null until a later login
		// succeeds.
		sdb=null;

		// Every wrapper is marked dirty before the new login, so each one refetches its service on
		// its next call.
		for (Enumeration e=services.elements(); e.hasMoreElements(); ) {
			((ServiceWrapper)(e.nextElement())).dirty();
		}
		sdb=new SiebelDataBean();
		sdb.login(connect, username, password, language);
	}

	int getNumRetries() { return numRetries; }
	int getRetryPause() { return retryPause; }
	SiebelDataBean getBean() { return sdb; }

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */
	public boolean attach(String tname) throws SiebelException
	{
		// The unsupported methods throw an unchecked exception, so they keep the overridden
		// signatures while refusing every call.
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */
	public String currencyCode()
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}


	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */
	public String detach() throws SiebelException
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */
	public synchronized SiebelBusObject getBusObject(String name) throws SiebelException
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
 	 */
	public String getProfileAttr(String tname) throws SiebelException
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}


	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */
	public synchronized String invokeMethod(String methodName, String[] aArgs)  throws SiebelException
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */

	public String loginId()
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */

	public String loginName()
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */

	public String positionId()
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */

	public String positionName()
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */
	public boolean trace(String filename) throws SiebelException
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */
	public boolean traceOff() throws SiebelException
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */
	public boolean traceOn(String filename, String level, String selection) throws SiebelException
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
     */

	public SiebelPropertySet newPropertySet()
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */

	public boolean setPositionId(String positionId) throws SiebelException
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */

	public boolean setPositionName(String positionName) throws SiebelException
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

	/**
	 * Not supported by the Retry Wrapper; always throws a RuntimeException.
	 */

	public boolean setProfileAttr(String tattr, String tval) throws SiebelException
	{
		throw new RuntimeException("this method is not supported in the Retry Wrapper");
	}

}
