package com.garbeno.integration.jca.util;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.jca.spi.SiebelConnectionRequestInfo;
import com.garbeno.integration.util.SiebelTrace;

import java.util.HashSet;
import java.util.Iterator;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

/**
 * 
 * @description: This class has utility methods which are used across the
 * JCA package.
 */


public class CommonUtilities {

   /**
	* Convenience method. Checks username against credential.
	*
	* @param passwdCred   password credential to check against
	* @param userName     username to check against
	* @exception javax.resource.spi.SecurityException
	*
	*/
      
	public static void checkCredential(PasswordCredential passwdCred,
					String userName)
	throws javax.resource.spi.SecurityException { 

		if (passwdCred == null) { //cred not provided
		if (userName != null) { 
				throw new javax.resource.spi.SecurityException(
														CSSMsgMgr.get(8716399));
			}
		}
	else {// PasswordCredential not null
		if (!(passwdCred.getUserName().equals(userName))) {
				SiebelTrace.getInstance().trace(null, 2,
															"CommonUtilities", 
				"Throwing SecurityException: Username different " +
				"from that in PasswordCredential");
				throw new javax.resource.spi.SecurityException(
														CSSMsgMgr.get(8716399));
			}
	}
}
   
	/**
	* Gets the connect string for a request.
	*
	* @param cri       The connection request info.
	* @exception Exception
	*/

	public static String getConnectString(ConnectionRequestInfo cri) throws Exception {
		try {
			String result =
				((SiebelConnectionRequestInfo) cri).getConnectString();
		return result;
		} catch (Exception ex) {
		throw new Exception(
							"Could not extract connection string from " + 
							"ConnectionRequestInfo");
		}
	}

	/**
	* Get the language string from the connection request info object.
	*
	* @param cri       The connection request info.
	* @exception Exception
	*/
					
	public static String getLanguage(ConnectionRequestInfo cri) throws Exception {
		try {
				String result =
				((SiebelConnectionRequestInfo) cri).getLanguage();
				return result;
		} catch (Exception ex) {
			throw new Exception("Could not extract the language from " +
								"ConnectionRequestInfo");
		}
	}
	   
	/**
	   *
	   * Gets a PasswordCredential object representing the username and password
	   * components of an authentication request. The Subject object is used
	   * preferentially in this method: the ConnectionRequestInfo is examined
	   * only if the Subject object is null.
	   *
	   * @param factory ManagedConnectionFactory set on a newly built credential
	   * @param subj Subject object
	   * @param requestInfo ConnectionRequestInfo object 
	   *
	   * @exception ResourceException Error when acquiring credentials from 
	   *                                 ConnectionRequestInfo object.
	   *
	   * @return PasswordCredential     Username and password credentials
	   *
	   */

	public static PasswordCredential getPasswordCredential(ManagedConnectionFactory factory, Subject subj, ConnectionRequestInfo requestInfo)
	throws ResourceException {
		// We are authenticating the user with a username/password
		// combination

		// Means we are authenticating using getConnection(Subject, cxReqInfo)
		if (subj != null) {
			// Give preference to Subject
			// Iterate over the subject private credentials; the last
			// PasswordCredential found is returned
			Iterator iterator = subj.getPrivateCredentials(PasswordCredential.class).iterator();

			PasswordCredential pCred = null;
			while (iterator.hasNext()) {
				pCred = (PasswordCredential) iterator.next();
			}
			return pCred;
			// since Subject is non-null, we do not need to check
			// ConnectionRequestInfo
		}

		// Means we are authenticating using getConnection()
		// i.e. subj == null
		else { 
			if (requestInfo != null) { // ConReqInfo non-null
				if (((SiebelConnectionRequestInfo)requestInfo).getUserName() != null &&
					((SiebelConnectionRequestInfo)requestInfo).getPassword() != null) {
					PasswordCredential pCred = 
					new PasswordCredential(((SiebelConnectionRequestInfo)requestInfo).getUserName(),
										   ((SiebelConnectionRequestInfo)requestInfo).getPassword().toCharArray());

					pCred.setManagedConnectionFactory(factory);
					return pCred;
				} else {
				return null; 
				}
			} else { // ConReqInfo was null
				return null;
			}
		}
	}

   /**
	* Gets the session id for a request.
	*
	* @param cri       The connection request info.
	* @exception Exception
	*/

	public static String  getSessionId(ConnectionRequestInfo cri) throws 
														Exception {
		try {
				String result =
				((SiebelConnectionRequestInfo) cri).getSessionId();
				return result;
		} catch (Exception ex) {
			throw new Exception(
									"Could not extract the session id from " +
									"ConnectionRequestInfo");
		}
	}

	/**
	* Returns a Subject object built on the username and password info found in the params.
	*
	* @param cri       The connection request info.
	*/
	
	public static Subject getSubject(SiebelConnectionRequestInfo cri) {
		HashSet privateCredentials = new HashSet();
		privateCredentials.add(new PasswordCredential(cri.getUserName(), cri.getPassword().toCharArray()));

		//Make sure you pass in the following two empty HashSets
		return new Subject(true, new HashSet(), new HashSet(), privateCredentials);
	}


	/**
	* Set the connect string for a request.
	*
	* @param cri       The connection request info.
	* @param connectString  The conenctString value to be set.
	* @exception Exception
	*/
	
	public static void setConnectString(ConnectionRequestInfo cri, String connectString) throws Exception{
		try {
			((SiebelConnectionRequestInfo) cri).setConnectString(connectString);
		} catch (Exception ex) {
			throw new Exception("Could not set the connect string in the ConnectionRequestInfo");
		}
	}


	/**
	* Set the session id for a request.
	*
	* @param cri       The connection request info.
	* @param sessionId  The session Id value to be set.
	* @exception Exception
	*
	*/

	public static void setSessionId(ConnectionRequestInfo cri, String sessionId) throws Exception {
		try {
			((SiebelConnectionRequestInfo) cri).setSessionId(sessionId);
		} catch (Exception ex) {
			throw new Exception("Could not set the session id in the ConnectionRequestInfo");
		}
	}
}
