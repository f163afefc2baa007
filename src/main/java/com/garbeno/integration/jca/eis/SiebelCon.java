/*
 * Opens, uses and ends sessions with a remote object manager through static methods that share no
 * state beyond the session id string. open checks its arguments, reads a build number from the
 * language's version string, checks whether the connect string names an ssl transport, opens a
 * session and sends a logon. It returns the session id that every other public call takes. attach,
 * detach and invoke wrap their arguments in an OMRPCRequest through sendReceive, which turns any
 * errors in the acknowledgement into one SiebelConException. close sends a logoff and then a
 * session close for the same id.
 */
package com.garbeno.integration.jca.eis;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.common.CSSVersion;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.om.conmgr.ConMgrException;
import com.garbeno.om.conmgr.ConnectionManager;
import com.garbeno.om.conmgr.SSLConfig;
import com.garbeno.om.conmgr.Transaction;
import com.garbeno.om.om.CSSLocale;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.LogoffRequest;
import com.garbeno.om.sisnapi.LogonRequest;
import com.garbeno.om.sisnapi.OMRPCACK;
import com.garbeno.om.sisnapi.OMRPCRequest;
import com.garbeno.om.sisnapi.SessCloseReq;

import java.util.Enumeration;
import java.util.StringTokenizer;

/**
  * This class is used to make connection to Siebel OM
 */
public class SiebelCon
{

	@SuppressWarnings("unchecked")
	private static void sessClose (String sessionId)
		throws SiebelConException
	{
		// A null id means there is nothing to close, so the call returns quietly.
		if (sessionId == null) {
			return;
		}
		
		try {
			SessCloseReq		sessionCloseRequest		= new SessCloseReq();
			Transaction			transaction				= new Transaction();
			
			transaction.setRequestFast (sessionCloseRequest);
			ConnectionManager.send (sessionId, transaction);
		} catch (Exception exception) {
			// Failures are only traced at warning level and never rethrown, so the exception open
			// is already handling is the one its caller sees.
			trace(1 /* WARNING */, "WARNING: sessClose failed-login also failed: " + exception);		
		}
	}

	/**
	 * close a open session
	 * @param sessionId	session id of the session
	 */
	@SuppressWarnings("unchecked")
	public static void close (String sessionId)
		throws SiebelConException
	{
		// Closing a null id does nothing, while attach and invoke reject a null id with
		// IllegalArgumentException.
		if (sessionId == null) {
			return;
		}
    
		trace(5, "Closing a real connection to Siebel, SessionId=" + sessionId);
		try {
			LogoffRequest		logoffRequest	= new LogoffRequest (true);
			Transaction			transaction		= new Transaction ();
			
			// The logoff is sent first and the session close second; if the logoff throws,
			// sessClose is not reached, and if sessClose fails the failure is only traced.
			transaction.setRequest (logoffRequest);
			ConnectionManager.send (sessionId, transaction);
			sessClose (sessionId);
		} catch (ConMgrException exception) {
			throw new SiebelConException (exception);
		} catch (CSSException cssException) {
			throw new SiebelConException (cssException);
		}
	}
	/**
	 * attach to a session previously created by the open call
	 * @param sessionId	session id of the session
	 */
	@SuppressWarnings("unchecked")
	public static void attach (String sessionId)
		throws SiebelConException
	{
		if (sessionId == null) {
			throw new IllegalArgumentException ("sessionId");
		}
    
		try {
			// Initialize and appropriately populate an ArgList object
			// with the following arguments and their associated
			// argument specification objects: Attach, SISNSIOMVersion,
			// localeProfile, bJavaClient(True),
			// bReturnCommonDefs (False), bReturnProductConfig (False),
			// bReturnPreferences (False), bReturnViewAccessMap (False).
			//
			ArgList				argList				= new ArgList ();
			// The current locale profile is turned into a nested ArgList (type, propArray,
			// subsetArray) so it can travel as one argument.
			ArgList				localeArgList		= propertySetToArgList(CSSLocale.createLocaleProfile ());
			
			argList.addArg ("bAttach",						new ArgSpec (true));
			argList.addArg ("SISNSIOMVersion",				new ArgSpec (0xCB /* 203 */));
			argList.addArg ("localeProfile",				new ArgSpec (localeArgList));
			argList.addArg ("bJavaClient",					new ArgSpec (true));
			argList.addArg ("bReturnCommonDefs",			new ArgSpec (false));
			argList.addArg ("bReturnProductConfig",			new ArgSpec (false));
			argList.addArg ("bReturnPreferences",			new ArgSpec (false));
			argList.addArg ("bReturnViewAccessMap",			new ArgSpec (false));
			
			// Sent with request id 501 and remote flags 0; the returned argument list is not used,
			// so success means only that the acknowledgement carried no errors.
			sendReceive (sessionId, 0x1F5 /* 501 */, argList, 0);
		}
		catch (CSSException exception) {
			throw new SiebelConException (exception);
		}
	}
	
	/**
	 * detach a session previously created by the open call
	 * @param sessionId	session id of the session
	 * @return		session id of the session
	 */
	public static String detach (String sessionId)
		throws SiebelConException
	{
		// Request id 18 with an empty argument list and remote flags 0; the id passed in is
		// returned unchanged.
		sendReceive (sessionId, 0x12 /* 18 */, new ArgList ());
		return sessionId;
	}
	/**
	 * invoke a method in a business service
	 * @param sessionId	session id
	 * @param serviceName	business service name
	 * @param methodName	method name
	 * @param emptyPropertySet input property set passed to the method
	 * @return outputPropertySet	property set decoded from the method's output arguments
	 */
	@SuppressWarnings("unchecked")
	public static CSSPropertySetEx invoke (String sessionId,
										   String serviceName,
										   String methodName,
										   CSSPropertySetEx emptyPropertySet)
		throws SiebelConException, CSSException
	{
		if (sessionId == null) {		throw new IllegalArgumentException ("sessionId");		}
		if (serviceName == null) {		throw new IllegalArgumentException ("serviceName");		}
		if (methodName == null) {		throw new IllegalArgumentException ("methodName");		}
		
		CSSPropertySetEx	outputMethodArguments	= new CSSPropertySetEx ();
		ArgList				invokeServiceArguments	= new ArgList ();
		boolean				serviceInvocationSuccessful;
		
		invokeServiceArguments.addArg ("serviceName",	new ArgSpec (serviceName));
		invokeServiceArguments.addArg ("methodName",	new ArgSpec (methodName));
		// The input set travels in its encoded string form under inputArgs, and the result comes
		// back the same way under outputArgs.
		invokeServiceArguments.addArg ("inputArgs",		new ArgSpec (emptyPropertySet.encodeAsString ()));
		
		ArgList serviceResponse = sendReceive (sessionId	, 
											   0x1FB 		,
											   invokeServiceArguments);
		
		String encodedServiceOutputArguments = serviceResponse.getArg ("outputArgs").getString ();
		// If the output string cannot be decoded, the raw encoded text becomes the exception
		// message, so the caller sees it as it was received.
		serviceInvocationSuccessful = outputMethodArguments.decodeFromString (encodedServiceOutputArguments);
		
		if (!serviceInvocationSuccessful) {
			throw new SiebelConException (encodedServiceOutputArguments);	
		}
		
		return outputMethodArguments;
	}
    
    /**
     * open a new session
     * @param username	user name for authentication
     * @param password	password for authentication
     * @param connect	string identifying your SISNAPI server
     * @param lang	Language to run client in
     * @return		session id opened to the server
     */
    public static String open (String username,
			    			   String password,
			    			   String connect,
			    			   String lang)
    	throws SiebelConException
    {
    	// Only user, connect string and language are traced; the password is not.
    	trace(5 /* INFO */, 
    		  "Opening a real connection to Siebel: "
    		  + "User=" + username + " Connect=" + connect + " Language=" + lang);
    	
		if (username == null) {			throw new IllegalArgumentException ("username");			}
		if (password == null) {			throw new IllegalArgumentException ("password");			}
		if (connect == null) {			throw new IllegalArgumentException ("connect");				}
		if (lang == null) {				throw new IllegalArgumentException ("lang");				}
		
		// Runs before any network call, so a missing or malformed version string fails open before
		// a session exists; the build number returned is passed to LogonRequest in the localeCode
		// position.
		int localeCode = checkVersionCompatibility (lang);
		String sessionId = null;
		boolean sessionOpen = false;
		
		try {
			// Only a trimmed copy is examined here, while ConnectionManager.open receives the
			// connect string as given; when the transport is ssl, SSL password decryption runs for
			// this user before the session is opened.
			boolean decodeOK = decodeURLForSSL(connect.trim());
			if (decodeOK) {
				SSLConfig.decryptPasswords(username);
			}
			
			sessionId = ConnectionManager.open(connect).toString();	
			// Set only after open returns, so the ConMgrException handler closes a session only
			// when one was actually created.
			sessionOpen = true;
			trace(5, "Session Id = " + sessionId);

			LogonRequest 		  logonRequest	 = new LogonRequest (null,
					 											  username, 		
																  password,
																  4,
																  false, 
																  1,	
			 													  localeCode, 
			 													  "", 
			 													  "JAVA");
			Transaction           transaction     = new Transaction ();
			transaction.setRequest (logonRequest);
			ConnectionManager.send (sessionId, transaction);
		}
		catch (ConMgrException ex) {
			trace(5, "SiebelCon: ConMgrException : " + ex);
			if (sessionOpen)			sessClose(sessionId);
			throw new SiebelConException (ex);
		}
		catch (CSSException ex) {
			trace(5, "SiebelCon: CSSException : " + ex);
			// Only the error message is carried into the new exception, and this path attempts no
			// session close.
			throw new SiebelConException (ex.getErrorMessage ());
		}

		return sessionId;
    }
    
	/**
	 * Reads the build number from the version string for the given language.
	 * Returns 0 if the build number is not numeric.
	 */
	private static int checkVersionCompatibility(String language) throws SiebelConException
	{
		try {
			CSSVersion version   = new CSSVersion (language);
			String     versionString = version.getVersionString ();
			
			//	Find the substring enclosed within the square-brackets. The 
			//	substring's value is the build-number.
			//
			int    i                = 0;
			String buildNumberStr   = null;
			int    buildNumberStart = 0;
			int    buildNumberEnd   = 0;
			
			// Leaves i one past the first '['; for "8.1 [1234] ENU" the '[' is at index 4, so
			// buildNumberStart becomes 5.
			for (i = 0; 
				 versionString.charAt (i++) != '['; 
				 ) {} /* FIND openBracket INDEX */
			
			buildNumberStart = i;
			
			// Restarts at 0 and leaves i one past the first ']'; in the example ']' is at index 9,
			// so buildNumberEnd is 10 and substring(5, 9) yields "1234".
			for (i = 0; 
				 versionString.charAt (i++) != ']';
				 ) {} /* FIND closeBracket INDEX */
			
			buildNumberEnd = i;
			
			buildNumberStr = versionString.substring (buildNumberStart, buildNumberEnd-1);

			try {
				// A bracketed value that is not an integer, such as "12a" or an empty "[]", gives
				// 0 instead of an error.
				int buildNumber = Integer.parseInt(buildNumberStr);
				return buildNumber;
			} catch (NumberFormatException nfe) {
				return 0;
			}
		} catch (IndexOutOfBoundsException e) {
			// A version string lacking '[' or ']' runs charAt past its end and lands here, as does
			// "]x[5", where the start 3 exceeds the end 0 given to substring.
			trace(5, "SiebelCon: Exception : " + e);
			throw new SiebelConException("Possible version incompatibility");
		} catch (Exception e) {
			trace(5, "SiebelCon: Exception : " + e);
			// Any other failure, including one from building the CSSVersion, is reported as
			// missing version information.
			throw new SiebelConException("Version info not found.  Check that message bundles are properly deployed.");
		}
	}
	// ------------------------------------------------------------------------

	private static void trace (int level,		
							   String message)	{				
		// Every message goes to the shared trace instance under the module name SiebelCon, with no
		// log writer.
		SiebelTrace.getInstance().trace(null, level, "SiebelCon", message);		
	}
	// ------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	private static ArgList sendReceive (String sessionId, int requestId, 
										ArgList argList) 
		throws SiebelConException 
	{
		// Delegates with remote flags 0.
		return sendReceive(sessionId, requestId, argList, 0);
	}
	
	// ----- Send a request, a protocol request object, to the server and --
	// ----- return the argument list of its acknowledgement ---------------
	@SuppressWarnings("unchecked")
    private static ArgList sendReceive (String sessionId, int requestId,
			 				   			ArgList argList, 
		    			   				int remoteFlags) 
		throws SiebelConException 
	{
		trace(5 /* INFO */, Thread.currentThread().getName() + " " +
							"SiebelCon.sendReceive(" 
							+ sessionId + ", "
							+ requestId + ", "
							+ argList   + ", "
							+ remoteFlags);
		
		Transaction    transaction	= new Transaction();
		OMRPCACK       omrpcack;
		
		try {
			
			transaction.setRequest(new OMRPCRequest(requestId, remoteFlags, 0, argList));
			omrpcack = (OMRPCACK) ConnectionManager.send(sessionId, transaction);	
			
			// Each later error is appended onto the first exception, so one SiebelConException
			// carries them all; with three errors, error 0 receives errors 1 and 2.
			int numOfErrors = omrpcack.getErrorCount();
			if (numOfErrors > 0) {
			
				omrpcack.getArgList().getArg2("notifyList");		
				CSSException cssExceptionInstance = omrpcack.getError(0);
				
				for (int index = 1; index < numOfErrors; index++) {
					cssExceptionInstance.addErrorMsg(omrpcack.getError(index));
				}
				throw new SiebelConException(cssExceptionInstance,true);
			}
		} catch (ConMgrException ex) {
			throw new SiebelConException(ex);
		} catch (CSSException ex) {
			throw new SiebelConException(ex);
		}
		
		// Reached only when the acknowledgement reported no errors.
		return omrpcack.getArgList();
    }

	@SuppressWarnings("unchecked")
    private static ArgList propertySetToArgList(CSSPropertySet csspset) throws CSSException {
	  		
		ArgList          acl;
	    ArgList          _acl;
	    ArgList          acl1;
	    CSSPropertySet   pset;
	    Enumeration      e;
		String           key;
		
		acl = new ArgList();
		// Each level becomes an ArgList with three entries: the set's type, propArray mapping each
		// property key to its value, and subsetArray mapping each child's type to that child's own
		// converted ArgList.
		acl.addArg("type", new ArgSpec(csspset.getType()));
		
		_acl = new ArgList();
		e  = csspset.enumPropertyKeys();
		while(e.hasMoreElements()) {
			key = (String)e.nextElement();
			_acl.addArg(key, new ArgSpec(csspset.getProperty(key)));
		}
		acl.addArg("propArray", new ArgSpec(_acl));
	
		_acl = new ArgList();
		for(Enumeration enumeration = csspset.enumSubsets(); enumeration.hasMoreElements(); ) {
			pset = (CSSPropertySet)enumeration.nextElement();
			// Recursion follows the subset tree, so its depth equals the nesting depth of the
			// property set.
			acl1 = propertySetToArgList(pset);
			_acl.addArg(pset.getType (), new ArgSpec(acl1));
		}
		acl.addArg("subsetArray", new ArgSpec(_acl));
	
		return acl;
	}

	// -------------------------------------------------------------------- 
	// ----- Supports URL in the format "siebel.transport.subprotocol://URL" ---
	// ----- Returns true only when the transport is "ssl" ---------------------
	private static boolean decodeURLForSSL(String URL) throws CSSException {
		
		int    indexOfSubprotocol         = 0;
		String subprotocol				= null;
		String protocolTransports[] 	= new String[5];
		URL = URL.trim();
		// The lower-case copy is used for matching, while URL keeps its original case for the
		// error messages.
		String lowerCaseURL = URL.toLowerCase();
		int optionalExclamationIndex = lowerCaseURL.indexOf("!");
		if (optionalExclamationIndex != -1) {
			if (lowerCaseURL.charAt(optionalExclamationIndex - 1) == '/') {
				optionalExclamationIndex = optionalExclamationIndex - 1;
			}
			lowerCaseURL = lowerCaseURL.substring(0, optionalExclamationIndex);
			URL = URL.substring(0, optionalExclamationIndex);
		}

		// Only strings that start with siebel and contain :// are parsed; any other connect string
		// counts as not ssl.
		if (lowerCaseURL.startsWith ("siebel") && (lowerCaseURL.indexOf ("://") != -1) ) {
			indexOfSubprotocol = lowerCaseURL.indexOf ("://");
			if (indexOfSubprotocol == -1) {
				throw new CSSException (8716494, URL);
			}
			subprotocol = lowerCaseURL.substring (0, indexOfSubprotocol);
			
			int i = 0;
			for(i = 0; i < 5; i = i + 1) {
				protocolTransports[i] = null;
			}
			StringTokenizer tokenizer = new StringTokenizer(subprotocol, ".");
			// The scheme before :// is split on dots into at most five tokens, and the second
			// token is the transport, as siebel.ssl gives ssl.
			for(i = 0; i < 5 && tokenizer.hasMoreTokens(); i = i + 1) {
				protocolTransports[i] = tokenizer.nextToken();
			}
	
			// An empty transport, tcpip or http means not ssl; the comparisons ignore case.
			if (CSSUtilities.isEmpty (protocolTransports[1]) ||
				(CSSUtilities.compareNoCase (protocolTransports[1], "tcpip") == 0)) {
				return false;
			} else if (CSSUtilities.compareNoCase (protocolTransports[1], "http") == 0) {
				return false;
			} else if (CSSUtilities.compareNoCase (protocolTransports[1], "ssl") == 0) {
				return true;
			} else {
				// Any other transport name rejects the connect string with a CSSException, which
				// open wraps in a SiebelConException.
				throw new CSSException(8716494, URL);
			}
		} else {
			return false;
		}
	}

}
