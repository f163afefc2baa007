/*
 * Runs business-service calls for one caller through a JCA connection factory and manages the
 * sessions and connections behind them. Each instance holds one caller's credentials, session type
 * and encrypted session token, while static maps shared by every instance keep connections alive
 * between calls. handleRequest gets a connection, either from a presented token
 * (processSTAndGetConnection) or fresh (getConnection, getConnectionHandle), and builds the next
 * token. It then runs the service in executeBusinessService, which resends while responses ask for
 * more chunks. Finally releaseConnection parks the connection in m_Connections under the token
 * key, parks it in the per-user affinity map, or closes it. initSessionManager must run before any
 * token is generated or read, because it creates m_siebCipher.
 */
package com.garbeno.integration.sessmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.common.crypt.SessionTokenRSACrypt;
import com.garbeno.common.crypt.SiebelCipher;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.StreamingException;
import com.garbeno.integration.jca.client.SiebelConnectionHandle;
import com.garbeno.integration.jca.client.SiebelConnectionSpec;
import com.garbeno.integration.jca.client.SiebelInteraction;
import com.garbeno.integration.jca.client.SiebelInteractionSpec;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.eis.SiebelCon;
import com.garbeno.integration.jca.eis.SiebelConException;
import com.garbeno.integration.sessmgr.streamhandler.StreamHandler;
import com.garbeno.integration.sessmgr.streamhandler.StreamObject;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.integration.util.SiebelUserProperties;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;

public class SiebelJCASessionManager {

	/**
	 * Property names under which handleRequest passes the caller's current token and the freshly
	 * generated one to the service, when m_bUseOnlyLatestToken is set.
	 */
	private static final String OLD_SESSION_TOKEN = "oldSessionToken";

	private static final String NEW_SESSION_TOKEN = "newSessionToken";

	private static String JNDI_XSD_DIR = "XSDs.";

	private static String DOT_XSD = ".xsd";

	/**
	 * Keys of the attributes stored inside an encrypted session token. generateSessionToken writes
	 * them and getAttributesFromSessionToken reads them back, so renaming a key means tokens
	 * already handed out no longer yield that attribute.
	 */
	private static final String ACCESS_TIME = "SAT";

	private static final String CREATE_TIME = "SCT";

	private static final String SESSION_ID = "SSI";

	private static final String PASSWORD = "SPW";

	private static final String USERNAME = "SUN";

	private static final String SESS_TYPE = "SST";

	private static final String TOKEN_ID = "TID";

	/**
	 * Added to the request by executeBusinessService only when m_impersonate is "true", so the
	 * service runs as the session user on a connection opened with other credentials.
	 */
	private static final String IMPERSONATE_PASSWORD = "ImpersonatePasswd";

	private static final String IMPERSONATE_USER = "ImpersonateUser";

	private static final String IMPERSONATE = "Impersonate";

	/**
	 * Written as "1" when a token starts a new session and "0" when it carries over the attributes
	 * of an earlier token.
	 */
	private static final String NEW_TOKEN_FLAG = "NTF";

	private static final String SEED = "SeedString";

	private static final String TOKEN = "VSI";

	/**
	 * When SAI_DEPLOYED is set, every call goes to this service and method, and the real service
	 * and method travel as the ServiceName and MethodName input properties.
	 */
	private static final String SAI_SERVICE_METHOD_NAME = "Dispatch";

	private static final String SAI_SERVICE_NAME = "EAI JCA Service";

	/**
	 * Limit on connections counted in m_anonConnections, enforced only when !B2B, SAI_DEPLOYED and
	 * !SECURED all hold; any constructor whose properties give a value other than -1 overwrites it
	 * for every instance.
	 */
	public static int MAX_ANON_USERS = 10;

	/**
	 * Default of 172,800,000 ms; static, so each constructor given properties with a max age
	 * replaces it for all instances.
	 */
	private static long SESSION_TOKEN_MAX_AGE = 48 * 60 * 60 * 1000; //48 hours  

	/**
	 * Default idle limit of 900,000 ms, measured from the token's last access time; static and
	 * shared like SESSION_TOKEN_MAX_AGE.
	 */
	private static long SESSION_TOKEN_TIMEOUT = 15 * 60 * 1000; //15 minutes

	/**
	 * Effective flag, recomputed by every constructor from the user properties or, without them,
	 * from the static SAI fallback.
	 */
	private static boolean SAI_DEPLOYED;

	public static String RA_USER;

	public static String RA_PWD;

	/**
	 * B2B_MODE, SAI and Secured are fallbacks set through the static setters and read only when no
	 * user properties were given; B2B, SAI_DEPLOYED and SECURED hold the values each constructor
	 * derives.
	 */
	private static boolean B2B_MODE;

	private static boolean SAI;

	private static boolean SECURED;

	private static boolean B2B;

	private static boolean Secured;

	/**
	 * Used when no user properties exist, and always by executeStatefulRequest and by
	 * handleRequest's check of a remote-session failure.
	 */
	private static boolean CLOSE_ON_APP_ERROR = true;

	/**
	 * Anonymous connections currently handed out; getConnection counts them against MAX_ANON_USERS
	 * and close removes a handle before closing it.
	 */
	private static Vector<Connection> m_anonConnections = new Vector<Connection>();
	/**
	 * Stateful connections parked between calls, keyed by getSessionTokenKey of the token that
	 * owns them; processSTAndGetConnection takes them out again.
	 */
	protected static Hashtable<String, Connection> m_Connections = new Hashtable<String, Connection>();

	/**
	 * When true, handleRequest adds the old and new session tokens to the request for Stateful
	 * sessions or whenever a token was presented.
	 */
	private static boolean m_bUseOnlyLatestToken = true;

	/**
	 * Filled once per process by initSessionManager from the first connection's user name and
	 * password, then used to build every instance's cipher.
	 */
	private static String m_seed = "";

	/**
	 * Only read and written through getThresholdTime and setThresholdTime here.
	 */
	protected static long m_thresholdTime = 15 * 60 * 1000; //15 minutes

	/**
	 * User affinity map: one idle connection per user name, kept for None and Stateless requests
	 * so a later request by the same user can reuse it.
	 */
	private static UserConnectionMap m_userMap = new UserConnectionMap();

	/**
	 * Last access time of each cached connection mapped to its user name, sorted ascending so
	 * firstKey is the least recently used entry; it is always changed together with m_userMap
	 * while holding m_userMap's monitor.
	 */
	private static SortedMap m_userAccessTimeMap = new TreeMap(new userAccessTimeCompartor());

	/**
	 * A parked connection equal to this handle is not taken from m_Connections until it changes;
	 * waiters block on m_connObject under m_lock.
	 */
	protected static Connection m_pingConnectionHandle = null;

	protected static Lock m_lock = new ReentrantLock();

	protected static Condition m_connObject = m_lock.newCondition();	

	private String m_userName = null;

	private String m_password = null;

	/**
	 * One of None, Stateless, Stateful or ServerDetermined as stored by setSessionType;
	 * handleRequest dereferences it, so setSessionType must be called first.
	 */
	private String m_sessionType = null;

	/**
	 * Encrypted token presented by the caller; after a call, releaseConnection replaces it with
	 * the new token, keeps it or clears it.
	 */
	private String m_sessionToken = null;

	private String m_impersonate = null;

	/**
	 * Token built for the current call; reset at the start of handleRequest.
	 */
	private String m_newSessionToken = null;

	private String m_xsdUri = null;

	/**
	 * Whether getConnection may take a cached connection from the affinity map; getConnection sets
	 * it to false for Stateful and anonymous requests, and releaseConnection then closes the
	 * connection instead of caching it.
	 */
	private boolean m_bLookupInUserMap = true;

	private ConnectionFactory m_connectionFactory = null;

	private SiebelUserProperties m_properties = null;

	private String m_siebelServiceName = null;

	/**
	 * Service and method actually invoked on the connection: the dispatcher pair when
	 * SAI_DEPLOYED, otherwise the requested service and method.
	 */
	private String m_AdapterServiceName = null;

	private String m_AdapterServiceMthName = null;

	private String m_methodName = null;

	/**
	 * Most recent interaction created on a connection; close() closes it along with the
	 * connection.
	 */
	private SiebelInteraction m_interaction = null;

	/**
	 * Set when the connection was opened for this call, so generateSessionToken builds attributes
	 * from the connection instead of copying them from the old token.
	 */
	private boolean m_newToken = false;

	/**
	 * Set when a valid Stateful token has no parked connection in this process; requests then go
	 * through executeStatefulRequest by session id, and connection stays null.
	 */
	private boolean m_StatefulFromAnotherServer = false;

	/**
	 * Decrypted attributes of m_sessionToken; getSessionTokenKey, validateSessionToken and the
	 * stateful paths read them.
	 */
	private SiebelPropertySet m_spsSessTokenAttr = null;

	/**
	 * The input handleRequest received, kept so a reconnect retry and doPostExecution can resend
	 * it.
	 */
	private SiebelPropertySet m_requestInput = null;

	private SessionTokenRSACrypt m_crypt = null;

	private boolean m_RESTRequest = false;

	/**
	 * Created by initSessionManager; generateSessionToken and getAttributesFromSessionToken need
	 * it.
	 */
	private SiebelCipher m_siebCipher = null;

	public SiebelJCASessionManager() {

	}

	/**
	 * Stores the factory, properties and service name, then derives the shared mode flags and
	 * token limits; with null properties the static fallbacks and defaults stay in force.
	 */
	public SiebelJCASessionManager( ConnectionFactory connectionFactory, SiebelUserProperties userProperties, String serviceName) {		
		m_connectionFactory = connectionFactory;
		m_properties = userProperties;
		m_siebelServiceName = serviceName;
		m_AdapterServiceName = serviceName;
		// Runs after m_properties is assigned, because the three flag getters read the properties
		// first and use the static fallbacks only when they are null.
		B2B = getB2BMode();
		SAI_DEPLOYED = getSAIFlag();
		SECURED = getSecuredFlag();
		if (SAI_DEPLOYED == true) {
			m_AdapterServiceName = SAI_SERVICE_NAME;
			m_AdapterServiceMthName = SAI_SERVICE_METHOD_NAME;
		}
		if (userProperties != null) { 
			// Both limits are static, so the newest instance's properties decide expiry for every
			// instance.
			SESSION_TOKEN_MAX_AGE = getSessionTokenMaxAge(userProperties);
			SESSION_TOKEN_TIMEOUT = getSessionTokenTimeout(userProperties);
			// -1 from the properties means no limit was configured and the current MAX_ANON_USERS
			// stays.
			if (userProperties.getMaxAnonUsers() != -1) {
				MAX_ANON_USERS = userProperties.getMaxAnonUsers();
			}
		} 		
	}

	/**
	 * Executes one method call and returns its output, updating m_sessionToken for the next call.
	 * When a ResourceException reports a lost server or task and credentials are known, it retries
	 * by calling itself with the stored input; otherwise failures are logged and rethrown after
	 * the connection is released.
	 */
	public SiebelPropertySet handleRequest(String methodName, SiebelPropertySet inputPS) throws ResourceException,
			IllegalArgumentException, SiebelException, InterruptedException {

		boolean delConnection = false;
		boolean closeConnection = false;
		boolean noNewToken = false;
		SiebelPropertySet outputPS = null;
		Connection connection = null;
		ResourceException re = null;
		SiebelException se = null;
		// Per-call state is reset here because the same instance serves consecutive calls of one
		// session.
		m_newSessionToken = null;
		m_requestInput = inputPS;
		m_methodName = methodName;
		String errMsg = null;

		// Outside B2B mode requests impersonate the session user; processSTAndGetConnection
		// switches this to "false" for a reused Stateful connection, and executeBusinessService
		// does so for REST.
		if(!B2B) 
		{  
			m_impersonate = "true";
		}
		else{
			m_impersonate = "";
		}

		// Fails before any connection is taken, so nothing needs releasing.
		if (m_connectionFactory == null) {
			throw new IllegalStateException("Connection Factory");
		} else {
			SiebelTrace.getInstance().trace(null, 3, "SiebelJCASessionManager.handleRequest()",
					"Connection Factory is not null");

		}

		// Runs outside the try, so an exception from getting the connection propagates without
		// releaseConnection, as no connection was obtained.
		if (m_sessionToken != null) {
			connection = processSTAndGetConnection();
		} else {
			connection = getConnection();
		}

		try {

			// Session Token Handling for REST
			if (this.m_RESTRequest) {
				if(m_xsdUri != null && !m_xsdUri.isEmpty()){
					inputPS.setProperty("IsREST", "true");
					inputPS.setProperty("XsdUri", m_xsdUri);
				}
			}

			// XSDContent properties are stripped so schema text is not sent with the request; the
			// REST flags set just above stay.
			inputPS = removeXSDContent(new SiebelPropertySet(inputPS));

			if (!m_sessionType.equalsIgnoreCase("None")) {
				// Built before execution so it can be sent as NEW_SESSION_TOKEN; it is an empty
				// string if encryption or reading the session id failed.
				m_newSessionToken = generateSessionToken(connection);
			}

			if (m_bUseOnlyLatestToken) {

				// A None or Stateless caller who presented no token gets neither property.
				if (m_sessionType.equalsIgnoreCase("Stateful") || m_sessionToken != null) {
					inputPS.setProperty(OLD_SESSION_TOKEN, m_sessionToken == null ? "" : m_sessionToken);
					inputPS.setProperty(NEW_SESSION_TOKEN, m_newSessionToken == null ? "" : m_newSessionToken);
				}
			}

			if (SiebelTrace.getInstance().getLogLevel() == 5) {
				String reqMsg = "Input Request: ServiceName = " + m_siebelServiceName + ", MethodName = " + m_methodName;
				if (inputPS != null) {
					if (inputPS.getChildCount() > 0) {
						reqMsg = reqMsg + ", Inupt Message = " + inputPS.getChild(0).toString();
					} else {
						reqMsg = reqMsg + ", Inupt Message = " + inputPS.toString();
					}
				}

				SiebelTrace.getInstance().trace(null, 5,
						"SiebelJCASessionManager.handleRequest()", reqMsg);
			}

			outputPS = executeBusinessService(m_userName, m_password, methodName, inputPS, connection);

			// doPostExecution returns null unless it had to resend, in which case its output
			// replaces the first one.
			SiebelPropertySet newOutputPS = doPostExecution(outputPS, connection);

			if (newOutputPS != null) {
				outputPS = newOutputPS;
			}

			// A ReLoginErrMsg in the response closes the connection and fails the call; the
			// finally block then skips releaseConnection because errMsg is set.
			errMsg = outputPS.getProperty("ReLoginErrMsg");

			if (errMsg != null) {
				close(m_interaction, connection);
				SiebelTrace.getInstance().trace(null, 1, "SiebelJCASessionManager.handleRequest()", errMsg);
				throw new IllegalArgumentException(errMsg);
			}

			if (outputPS != null && SiebelTrace.getInstance().getLogLevel() == 5) {

				String resMsg = "Response: ServiceName = " + m_siebelServiceName + ", MethodName = " + m_methodName
						+ " completed successfully.";

				resMsg += "  Output Message = " + outputPS.toString();

				SiebelTrace.getInstance().trace(null, 5,
						"SiebelJCASessionManager.handleRequest()", resMsg);
			}

		} catch (ResourceException e) {
			// Decides whether the failed connection must be closed; the message checks in the
			// finally block decide about retrying.
			re = e;
			// Exceptions can be due to Siebel Server shutdown/ restarted or network failure.
			// Invalidate the connection.
			if (connection == null && m_StatefulFromAnotherServer) {
				Exception linkedException = re.getLinkedException();

				if ((linkedException.getClass() == SiebelConException.class)
						&& (!((SiebelConException) linkedException).isAppErrorFlag() || CLOSE_ON_APP_ERROR)) {
					closeConnection = true;
				} else {
					closeConnection = false; //no reason to close conn
				}
			} else {
				// A local handle is closed only if it reports itself invalid; otherwise it is
				// released normally.
				if (((SiebelConnectionHandle) connection).isValid() == false) {
					closeConnection = true;
				}
			}
		} catch (SiebelException e) {
			se = e;
			// Exceptions thrown from SiebelInteraction.execute can be due to Siebel Server shutdown/ restarted or network failure
			// Check for SBL-EAI-04608
			if (se.getMessage().indexOf("SBL-EAI-04608") >= 0) {
				delConnection = true;
			}
		} finally {

			try {
				if (re != null) {
					// Exceptions can be due to Siebel Server shutdown/ restarted or network failure.
					if (re.getMessage().indexOf("SBL-JCA-0031") >= 0 || re.getMessage().indexOf("8716599") >= 0) {

						if (m_userName != null && m_password != null) {
							SiebelTrace.getInstance().trace(null, 3,
									"SiebelJCASessionManager.handleRequest()",
									"Invalid connection possibly due to Siebel Server shutdown/restart or network failure. Attempting Reconnect");

							outputPS = this.handleRequest(m_methodName, m_requestInput);
							noNewToken = true;
						} else {

							// Without credentials a Stateful session cannot be rebuilt, so its
							// token is dropped before failing.
							if (m_sessionType.equalsIgnoreCase("Stateful")) {
								m_sessionToken = null;
								m_spsSessTokenAttr = null;
							}

							SiebelTrace.getInstance().trace(null, 1,
									"SiebelJCASessionManager.handleRequest()", CSSMsgMgr.get(8718807));
							throw new ResourceException(new CSSException(8718807).toString());

						}
					} else {
						// A task that is no longer available is handled like a lost connection,
						// but without credentials the original exception is rethrown.
						if (re.getMessage().indexOf("SBL-SMI-00107") >= 0) {
							// Connection to Siebel task not available.
							if (m_userName != null && m_password != null) {
								SiebelTrace.getInstance().trace(null, 3,
										"SiebelJCASessionManager.handleRequest()",
										"Connection to Siebel task not available. Attempting Reconnect.");
								outputPS = this.handleRequest(m_methodName, m_requestInput);
								noNewToken = true;
							} else {

								if (m_sessionType.equalsIgnoreCase("Stateful")) {
									m_sessionToken = null;
									m_spsSessTokenAttr = null;
								}

								SiebelTrace.getInstance().trace(null, 3,
										"SiebelJCASessionManager.handleRequest()",
										"Connection to Siebel task not available.");
								throw re;
							}
						} else {
							// Other resource errors are rethrown; this marker still makes
							// releaseConnection drop the token.
							if (re.getMessage().indexOf("SBL-EAI-04608") >= 0) {
								delConnection = true;
							}
							SiebelTrace.getInstance().trace(null, 1,
									"SiebelJCASessionManager.handleRequest()", re.getMessage() + re.getErrorCode());
							throw re;
						}
					}
				} else if (se != null) {
					SiebelTrace.getInstance().trace(null, 1,
							"SiebelJCASessionManager.handleRequest()", se.getDetailedMessage());
					throw se;
				}
			} finally {

				// Runs even while an exception is propagating, so the version warning and the
				// release always happen.
				if (outputPS != null) {
					String message = outputPS.getProperty("MinorVersionMisMatch");
					if (message != null) {
						SiebelTrace.getInstance().trace(null,
								2,
								"SiebelJCASessionManager.handleRequest()",
								"Minor version of " + message
										+ " XSDs do not match minor version of their corresponding Base Integration Objects");
					}

				}

				// Skipped only on the ReLoginErrMsg path, where the connection was closed already.
				if (errMsg == null) {
					releaseConnection(connection, delConnection, closeConnection, noNewToken);
				}
			}
		}

		return outputPS;
	}

	/*
	 * Method to return the connection either to local Cache, or to User affinity map based on session Type.
	 */
	private void releaseConnection(Connection connection, boolean delConnection, boolean closeConnection, boolean noNewToken) throws ResourceException {

		// Stateful: delConnection parks the connection under the old token key and clears the
		// token, closeConnection closes it, and otherwise the new token is adopted and the
		// connection parked under that token's key.
		if (m_sessionType.equalsIgnoreCase("Stateful")) {
			if (delConnection) {
				if (!m_StatefulFromAnotherServer) {
					if (getSessionTokenKey() != null) {
						m_Connections.put(getSessionTokenKey(), connection);
					} else {
						close(m_interaction, connection);
					}
				}
				m_sessionToken = null;
				m_spsSessTokenAttr = null;
			} else {
				if (closeConnection) {
					close(m_interaction, connection);
					if (!noNewToken) {
						m_sessionToken = null;
						m_spsSessTokenAttr = null;
					}
				} else {
					// The attributes are replaced before getSessionTokenKey is read, so the
					// connection is parked under the new token's key. Because generateSessionToken
					// copies id, user, password and create time from a reused token, that key
					// matches the old one.
					m_sessionToken = m_newSessionToken;
					m_spsSessTokenAttr = getAttributesFromSessionToken(m_sessionToken);
					if (!m_StatefulFromAnotherServer) {
						m_Connections.put(getSessionTokenKey(), connection);
					}
				}
			}
			// Cleared so a later call cannot mistake it for a token built in that call.
			m_newSessionToken = null;	
		} else if (m_sessionType.equalsIgnoreCase("None")
				|| m_sessionType.equalsIgnoreCase("Stateless")) {     
			if (delConnection) {
				if (m_StatefulFromAnotherServer == false) {
					if (getSessionTokenKey() != null) {
						m_Connections.put(getSessionTokenKey(), connection);
					} else {
						close(m_interaction, connection);
					}
				}
				m_sessionToken = null;
				m_spsSessTokenAttr = null;
			} else {
				// A token still set here means a None caller presented a Stateful token; that
				// session is ended instead of being kept, locally by terminate and close or
				// remotely by session id.
				if (!closeConnection && m_sessionToken != null) {
					if (!m_StatefulFromAnotherServer) {
						terminateConnection(connection);
						close(m_interaction, connection);
					} else {
						String SessionId = m_spsSessTokenAttr.getProperty(SESSION_ID);
						try {
							SiebelTrace.getInstance().trace(null, 3,
									"SiebelJCASessionManager.handleRequest()",
									"Closing Siebel session (" + SessionId + ")");
							SiebelCon.close(SessionId);
						} catch (SiebelConException conException) {
							SiebelTrace.getInstance().trace(null, 1,
									"SiebelJCASessionManager.handleRequest()",
									"Error occured while attempting to close session (" + SessionId + ")");
						}
					}
					m_sessionToken = null;
					m_spsSessTokenAttr = null;
				} else if (closeConnection) {
					close(m_interaction, connection);
					if (!noNewToken) {
						m_sessionToken = null;
					}
					m_spsSessTokenAttr = null;
				} else {
					// Cached in the affinity map only if no other entry has the same last-access
					// time, since the time map holds one user per key. For example, two handles
					// both last used in the same millisecond: the second is closed instead of
					// overwriting the first user's entry.
					if (m_userName != null && !m_RESTRequest) {
						SiebelTrace.getInstance().trace(null, 3,
								"SiebelJCASessionManager.handleRequest()",
								"Adding connection for user" + m_userName + "in user affintiy map");
						Long lastAccessedTime = ((SiebelConnectionHandle) connection).getLastAccessedTime();
						if (m_bLookupInUserMap) {
							boolean cached = false;
							synchronized (m_userMap) {
								if (!m_userAccessTimeMap.containsKey(lastAccessedTime)) {
									m_userMap.put(m_userName, connection);
									m_userAccessTimeMap.put(lastAccessedTime, m_userName);
									cached = true;
								}
							}
							if (!cached) {
								close(m_interaction, connection);
							}
						} else {
							//connection is not kept in the user affinity map
							close(m_interaction, connection);
						}
					} else if(m_RESTRequest){
						close(null, connection);
					}
					else {
						close(m_interaction, connection);
					}
					// Only Stateless adopts the new token; a None session ends the call without
					// one.
					if (m_sessionType.equalsIgnoreCase("Stateless") && !noNewToken) {
						m_sessionToken = m_newSessionToken;
						m_spsSessTokenAttr = getAttributesFromSessionToken(m_sessionToken);
						m_newSessionToken = null;
					}
				}
			}
		} //session type "none" or "stateless"
		else {
			close(m_interaction, connection);
		}
	}//releaseConnection      


	//executes the method again with the original request if the response reports the XSD as not available.
	private SiebelPropertySet doPostExecution(SiebelPropertySet outputPS, Connection connection) throws IllegalArgumentException, ResourceException, StreamingException {
		boolean sendRequest = false;
		if ((outputPS.getProperty("XSDNotAvailable") != null)) {
			sendRequest = true;
		}      
		if (sendRequest) {
			String message = outputPS.getProperty("MinorVersionMisMatch");
			if (message != null) {
				SiebelTrace.getInstance().trace(null,
						2,
						"SiebelJCASessionManager.handleRequest()",
						"Minor version of " + message
								+ " XSDs do not match minor version of their corresponding Base Integration Objects");
			}
			outputPS = executeBusinessService(m_userName, m_password, m_methodName, m_requestInput, connection);
		} else {
			outputPS = null;
		}
		return outputPS;
	}
	private String getXSDFileAsString(String fileName)
	{
		String output = "";
		
		try {
			
			URL url = new URL(fileName);
			BufferedReader in = new BufferedReader(new InputStreamReader( url.openStream() ) );
			String s = "";

			while ((s = in.readLine()) != null) {
				output += s + "\n";
			}
			in.close();
		}catch(Exception e){}
		return output;
	}

	/***************************************************************************
	 * 
	 * Processes the session token and returns the appropriate connection.
	 * For "Stateless" a new connection is fetched with the credentials from the token;
	 * for "Stateful" the token is validated and the reserved connection is taken from m_Connections.
	 * Sets the attributes in m_spsSessTokenAttr which are used by downstream processing.
	 * 
	 **************************************************************************/
	private Connection processSTAndGetConnection() throws ResourceException, InterruptedException {
		boolean validationNeeded = true;
		Connection connection = null;
		String sessionType = m_sessionType; 

		m_spsSessTokenAttr = getAttributesFromSessionToken(m_sessionToken);

		// A token that fails to decrypt decodes to an empty set, so a missing session type is
		// where a bad token is rejected.
		if (m_spsSessTokenAttr.getProperty(SESS_TYPE) == null) {
			SiebelTrace.getInstance().trace(null, 1,
					"SiebelJCASessionManager.handleRequest()", CSSMsgMgr.get(8716793));
			throw new IllegalArgumentException(CSSMsgMgr.get(8716793));
		}

		// A None caller takes the session type recorded in the token; for example a token
		// generated under "Stateful" is treated as Stateful here.
		if (m_sessionType.equalsIgnoreCase("None")) {
			sessionType = m_spsSessTokenAttr.getProperty(SESS_TYPE);
		}
		
		if (sessionType.equalsIgnoreCase("Stateless")) {
			m_newToken = true;
			String UserName = m_spsSessTokenAttr.getProperty(USERNAME);
			String password = m_spsSessTokenAttr.getProperty(PASSWORD);
			// Credentials set on this instance take precedence over those stored in the token.
			if (m_userName == null) {
				m_userName = UserName;
			}
			if (m_password == null) {
				m_password = password;
			}
			// A Stateless token only carries credentials; clearing it makes getConnection open a
			// new connection and start a new token.
			m_sessionToken = null;
			m_spsSessTokenAttr = null;
			connection = getConnection();
		} else if (sessionType.equalsIgnoreCase("Stateful")) {
			// With false, expiry does not throw: validateSessionToken clears the cached connection
			// or remote session and returns false, which leads to a transparent re-login below.
			validationNeeded = validateSessionToken(false);
			if (validationNeeded) {
				m_newToken = false;
				// The parked connection is already logged in as the session user, so impersonation
				// is turned off.
				m_impersonate = "false";
				connection = m_Connections.get(getSessionTokenKey());
				if (connection != null) {
					m_lock.lock();
					try {
						// Waits while the connection is the ping handle; the second lookup under
						// the lock may return null if another thread removed the entry meanwhile.
						while (m_pingConnectionHandle != null && connection == m_pingConnectionHandle) {
							m_connObject.await();
						}
						connection = m_Connections.remove(getSessionTokenKey());
					} catch (InterruptedException ie) {
						SiebelTrace.getInstance().trace(null, 1, "SiebelJCASessionManager.handleRequest()", 
						"Request Thread interruped. ");						
						throw ie;
					} finally {
						m_lock.unlock();
					}
				}
				// No connection in this process for a valid token: the request is sent to the
				// remote session by id instead.
				if (connection == null) {
					m_StatefulFromAnotherServer = true;
					SiebelTrace.getInstance().trace(null, 3,
							"SiebelJCASessionManager.handleRequest()",
							"Stateful Request from another server");                        
				}
			} else {
				m_newToken = true;
				SiebelTrace.getInstance().trace(null, 3,
						"SiebelJCASessionManager.handleRequest()", "Attempting transparent relogin");
				connection = getConnection();
			}
		}
		return connection;
	}//processSTAndGetConnection

	/***************************************************************************
	 * 
	 * Gets a connection from this.m_connectionFactory, either for the session user or as anonymous user.
	 * 
	 **************************************************************************/
	private Connection getConnection() throws ResourceException {
		Connection connection = null;

		// A Stateful connection will be parked under its token, so the affinity map is not
		// consulted.
		if (m_sessionType.equalsIgnoreCase("Stateful")) {
			m_newToken = true;
			m_bLookupInUserMap = false; //dont look into user affinity map
		} else if (m_sessionType.equalsIgnoreCase("Stateless")) {
			m_newToken = true;
		}

		// Known credentials go through getConnectionHandle, which may reuse the user's cached
		// connection.
		if (m_userName != null && m_password != null) {			
			connection = getConnectionHandle(m_bLookupInUserMap);

			if (connection == null) {
				throw new ResourceException(CSSMsgMgr.get(8716799));
			}

			SiebelTrace.getInstance().trace(null, 3,
					"SiebelJCASessionManager.handleRequest()", "created connection for default user");
		} else if (m_sessionType.equalsIgnoreCase("None")) {

			// Checking the count and adding the handle under one monitor keeps concurrent
			// anonymous requests from exceeding the limit. With MAX_ANON_USERS 10 and 10 handles
			// listed, the next request throws.
			synchronized (m_anonConnections) {
				if ((!B2B && SAI_DEPLOYED && !SECURED)
						&& m_anonConnections.size() >= MAX_ANON_USERS) {
					SiebelTrace.getInstance().trace(null, 1,
							"SiebelJCASessionManager.handleRequest()", "Resource Adapter has reached Maximum Anonymous User Limit");
					throw new ResourceException(CSSMsgMgr.get(8716794));
				} else {

					// Outside B2B the anonymous request runs as the configured user.
					if (!B2B) {

						if( m_properties != null ) {
							m_userName = m_properties.getUserName();
							m_password = m_properties.getPassword();
						}
					} 

					m_bLookupInUserMap = false;

					connection = getConnectionHandle(false);

					if (connection == null) {
						throw new ResourceException(CSSMsgMgr.get(8716799));
					}
					if ( (!B2B && SAI_DEPLOYED && !SECURED) ) {
						m_anonConnections.add(connection);
					}

					// Without properties the credentials come from the handle, so impersonation
					// and the session token can carry them; empty values fail the call.
					if( !B2B && m_properties == null )	{
						m_userName = ((SiebelConnectionHandle) connection).getUserName();
						m_password = ((SiebelConnectionHandle) connection).getPassword();

						if (m_userName == null || m_password == null || m_userName.equals("") || m_password.equals("")) {
							SiebelTrace.getInstance().trace(null, 1,
									"SiebelJCASessionManager.handleRequest()",
									"Invalid connection handle. Username and/or Password is empty");
							throw new ResourceException(CSSMsgMgr.get(8716799));
						}

						SiebelTrace.getInstance().trace(null, 5,
								"SiebelJCASessionManager.handleRequest()",
								"Credentials retrieved for user " + m_userName );
					}

					SiebelTrace.getInstance().trace(null, 3,
							"SiebelJCASessionManager.handleRequest()", "Created Anonymous connection");
				}
			}
		} else {
			// A session type other than None requires a user name and password.
			SiebelTrace.getInstance().trace(null, 3,
					"SiebelJCASessionManager.handleRequest()", "Invalid UserName / Password pair");
			throw new ResourceException(CSSMsgMgr.get(8716408));
		}
		return connection;
	}

	/*
	 * 
	 * if 'lookupInUserMap' is true, search user map for user / connection pair and return if found. If not found or
	 * 'lookupInUserMap' is false, get connection from Connection Pool. If connection pool is exhausted, fetch/release
	 * the least recently used connection from user affinity map.
	 * 
	 */
	private Connection getConnectionHandle(boolean lookupInUserMap) throws ResourceException {

		Connection connection = null;

		if (lookupInUserMap) {
			SiebelTrace.getInstance().trace(null, 3,
					"SiebelJCASessionManager.getConnectionHandle()", "Lookup connection for " + m_userName
							+ " in user affinity map.");
			synchronized (m_userMap) {
				// Removing the entry, rather than reading it, keeps two requests of one user from
				// sharing a connection; the time map entry is removed with it.
				connection = m_userMap.remove(m_userName);
				if (connection != null) {
					m_userAccessTimeMap.remove(((SiebelConnectionHandle) connection).getLastAccessedTime());
				}
			}//synchronized
		}

		if (connection == null) {
			if (lookupInUserMap) {
				SiebelTrace.getInstance().trace(null, 3,
						"SiebelJCASessionManager.getConnectionHandle()", "Connection for " + m_userName
								+ " not found in user affinity map.");
			}
			try {
				// Non-empty properties open the connection with their own user, password, connect
				// string and language; otherwise the factory's defaults are used.
				if( m_properties != null && !m_properties.isEmpty() ) {
					SiebelTrace.getInstance().trace(null, 3,
							"SiebelJCASessionManager.getConnectionHandle()", "getConnection(SiebelConnectionSpec) : " + m_properties.getUserName() );
					connection = m_connectionFactory
					.getConnection(new SiebelConnectionSpec(null, m_properties.getUserName(), m_properties.getPassword(), m_properties.getConnectString(), m_properties
							.getLanguage()));
				} else {
					SiebelTrace.getInstance().trace(null, 3,
							"SiebelJCASessionManager.getConnectionHandle()", " Get connection from connection pool. " );
					connection = m_connectionFactory.getConnection();
				}
			} catch (ResourceException re) {
				SiebelTrace
				.getInstance()
				.trace(null,
						3,
						"SiebelJCASessionManager.getConnectionHandle()",
						"Connection pool exhausted. Releasing least recently used connection from user affinity map.");				

				// Checked once without the lock and again inside it, because another thread may
				// empty the maps in between.
				while (!m_userAccessTimeMap.isEmpty() && !m_userMap.isEmpty()) {
					synchronized (m_userMap) {
						if (!m_userAccessTimeMap.isEmpty() && !m_userMap.isEmpty()) {

							// The comparator sorts times ascending, so firstKey gives the least
							// recently used entry; the connection comes from
							// m_userMap.MatchAndRemove with that user and time.
							Long removeKey = (Long) m_userAccessTimeMap.firstKey();
							String removeUserName = (String) m_userAccessTimeMap.remove(removeKey);
							connection = m_userMap.MatchAndRemove(removeUserName, removeKey);							

						} //if(.. !isEmpty())
						else {
							break;
						}
					}//synchronized

					// When affinity lookup is off, the evicted connection is closed to free a pool
					// slot and a new pool connection is requested; otherwise the evicted handle
					// itself is returned.
					if(!m_bLookupInUserMap){
						if(connection != null){
							close(m_interaction, connection);
							try{
								connection = m_connectionFactory.getConnection();				
							} catch (ResourceException re2) {                           
								SiebelTrace.getInstance().trace(null, 3, "SiebelJCASessionManager.getConnectionHandle()", "An attempt was made to create a new connection after a connection was released from user affinity map, but that resulted in an exception");
								connection = null;
							}
						}
					}
					if (connection != null) {
						break;
					}

				}//while

				// If nothing could be evicted or reopened, the original pool exception is
				// rethrown.
				if (connection == null) {
					throw re;
				}
			}//catch
		}
		return connection;
	}

	/***************************************************************************
	 * 
	 * Executes Seed request using the new Connection
	 * 
	 **************************************************************************/
	private SiebelPropertySet executeSeedRequest(SiebelPropertySet inpPst,
			Connection connection)
	throws ResourceException {
		boolean closeOnAppErr = false;
		m_interaction = (SiebelInteraction) connection.createInteraction();

		if(m_properties != null) {    

			String CloseOnAppError = m_properties.getCloseOnAppErr();            

			if (CloseOnAppError != null) {
				if (CloseOnAppError.compareToIgnoreCase("true") == 0) {
					closeOnAppErr = true;
				} else {
					closeOnAppErr = false;
				}              
			} 
		} else {
			closeOnAppErr = CLOSE_ON_APP_ERROR;
		}

		SiebelInteractionSpec interactionSpec = new SiebelInteractionSpec( SAI_SERVICE_NAME, "GetSeed", closeOnAppErr );
		SiebelPropertySetRecord inputRecord = new SiebelPropertySetRecord();
		SiebelPropertySetRecord outputRecord = null;
		inputRecord.dup(inputRecord, inpPst);
		outputRecord = (SiebelPropertySetRecord) m_interaction.execute(interactionSpec, inputRecord);
		return outputRecord;
	}//executeSeedRequest

	/***************************************************************************
	 * 
	 * Executes the Business Service Method using Existing / New Connection.
	 * The request is resent as long as the response asks for a further chunk.
	 * 
	 **************************************************************************/
	private SiebelPropertySet executeBusinessService(String userName, String password, String methodName,
			SiebelPropertySet inpPst, Connection connection) throws ResourceException, StreamingException {
		SiebelPropertySetRecord oPst = new SiebelPropertySetRecord();
		SiebelPropertySetRecord iPst = new SiebelPropertySetRecord();

		if (m_siebelServiceName != null && methodName != null) {
			inpPst.setProperty("ServiceName", m_siebelServiceName);
			inpPst.setProperty("MethodName", methodName);

			if (!SAI_DEPLOYED) {
				m_AdapterServiceMthName = methodName;
			}
		} else {
			throw new IllegalArgumentException(CSSMsgMgr.get(8716796));
		}

		if (isRESTRequest()){
			m_impersonate = "false";
		}

		if (m_impersonate.equals("true")) {
			SiebelTrace.getInstance().trace(null, 3,
					"SiebelJCASessionManager.executeBusinessService()", "Impersonating user : " + userName);
			inpPst.setProperty(IMPERSONATE, m_impersonate);
			inpPst.setProperty(IMPERSONATE_USER, userName);
			inpPst.setProperty(IMPERSONATE_PASSWORD, password);
		}

		// A properties value of "true" in any case gives true, and any other value gives false.
		// With properties present but no value, it stays false; only without properties does
		// CLOSE_ON_APP_ERROR apply.
		boolean closeOnAppErr = false;
		if(m_properties != null) {    

			String CloseOnAppError = m_properties.getCloseOnAppErr();            

			if (CloseOnAppError != null) {
				if (CloseOnAppError.compareToIgnoreCase("true") == 0) {
					closeOnAppErr = true;
				} else {
					closeOnAppErr = false;
				}              
			} 
		} else {
			closeOnAppErr = CLOSE_ON_APP_ERROR;
		}

		boolean sendChunk = true;
		SiebelPropertySet inputPS = inpPst;

		try {
			StreamHandler sHandler = new StreamHandler();

			// The first child with HasAttachment and StreamedAttachment both "true" switches the
			// request to streaming through StreamHandler.
			if (inputPS.getChildCount() > 0) {
				for (int i = 0; i < inputPS.getChildCount(); i++) {
					String hasAttachment = inputPS.getChild(i).getProperty("HasAttachment");
					String streamedAttachment = inputPS.getChild(i).getProperty("StreamedAttachment");
					if (hasAttachment != null && streamedAttachment != null) {
						if (hasAttachment.equals("true") && streamedAttachment.equals("true")) {
							sendChunk = false;
							break;
						}
					}
				}
			}

			StreamObject so = null;
			SiebelInteraction chunkInteraction = null;
			if (!sendChunk) {
				SiebelTrace.getInstance().trace(null, 3,
						"SiebelJCASessionManager.executeBusinessService()", "Streaming Request");
				so = new StreamObject();
				iPst.dup(iPst, sHandler.sendRequest(inputPS, so));
			} else {
				iPst.dup(iPst, inputPS);
			}

			// Each response goes through sHandler.handleRequest. A non-empty RequestType means the
			// result is the next request to send, so the loop continues. A missing or empty one
			// marks the final output.
			while (true) {
				SiebelTrace.getInstance().trace(null, 3,
						"SiebelJCASessionManager.executeBusinessService()", "Sending Chunk");
				SiebelPropertySetRecord resultRecord;
				if (!m_StatefulFromAnotherServer) {
					// One interaction is created per call and reused for every chunk; storing it
					// in m_interaction lets close() close it later.
					if (chunkInteraction == null) {
						chunkInteraction = (SiebelInteraction) connection.createInteraction();
						m_interaction = chunkInteraction;
					}
					SiebelInteractionSpec interactionSpec =
						new SiebelInteractionSpec(m_AdapterServiceName, m_AdapterServiceMthName, closeOnAppErr);
					resultRecord = (SiebelPropertySetRecord) m_interaction.execute(interactionSpec, iPst);
				} else {
					resultRecord = executeStatefulRequest(iPst, closeOnAppErr);
				}

				// Non-streamed requests get their StreamObject lazily, since the response may
				// still be streamed.
				if (so == null) {
					so = new StreamObject();
				}
				inputPS = sHandler.handleRequest(resultRecord, so);

				String requestType = inputPS.getProperty("RequestType");
				if (requestType == null || requestType.isEmpty()) {
					oPst.dup(oPst, inputPS);
					return oPst;
				}
				iPst.dup(iPst, inputPS);
			}

		} catch (StreamingException se) {
			SiebelTrace.getInstance().trace(null, 1,
					"SiebelJCASessionManager::executeBusinessService", "Streaming Exception occured.");
			throw se;
		}
	}

	/**
	 * Sends event 5 with the handle to its managed connection; null is ignored. releaseConnection
	 * and clearSessionTokenCache call it when ending a Stateful session.
	 */
	private void terminateConnection(Connection connectionHandle) {

		if (connectionHandle != null) {
			SiebelConnectionHandle siebelConnectionHandle = (SiebelConnectionHandle) connectionHandle;
			siebelConnectionHandle.getManagedConnection().sendEvent(5, null, siebelConnectionHandle);
		}
	}

	/*
	 * close interaction and connectionHandle returned by getConnectionHandle()
	 */
	protected void close(SiebelInteraction interaction, Connection connection) {

		try {
			if (interaction != null) {
				interaction.close();
				SiebelTrace.getInstance().trace(null, 3, "SiebelJCASessionManager.close()",
						"Closed interaction");
			}
			if (connection != null) {
				if( m_anonConnections.contains( connection ))
				{
					synchronized (m_anonConnections) {
						if( m_anonConnections.contains( connection ) )
							m_anonConnections.remove( connection );
					}
				}
				connection.close();
				SiebelTrace.getInstance().trace(null, 3, "SiebelJCASessionManager.close()",
						"Closed connectionHandle");
			}
		} catch (ResourceException re) {
			SiebelTrace.getInstance().trace(null, 1, "SiebelJCASessionManager.close()",
					"Exception while closing Interaction and ConnectionHandle: " + re.toString());
		}
	}

	/**
	 * Empties the three shared collections: anonymous handles, the affinity map and parked
	 * Stateful connections. It closes the underlying connection of each valid handle; any
	 * exception is printed and ends the sweep.
	 */
	public void closeAllConnections(){

		try
		{
			if(!m_anonConnections.isEmpty())
			{
				synchronized(m_anonConnections) {
					if (!m_anonConnections.isEmpty())
					{
						// iterate backwards as entries are removed from the vector
						for (int i = m_anonConnections.size() - 1; i >= 0; i--)
						{
							Connection conn = m_anonConnections.get(i);
							m_anonConnections.remove(conn);
							SiebelConnectionHandle connectionHandle = (SiebelConnectionHandle) conn;
							if(connectionHandle.isValid())
							{

								close(null,connectionHandle.getManagedConnection().getSiebelConnection());
							}
						}
					}
				}
			}

			SiebelTrace.getInstance().trace(null, 3, "SiebelJCASessionManager.closeAllConnections()", "Closing all connection present in user affinity map.");      
			synchronized(m_userMap){
				if (!m_userMap.isEmpty() && !m_userAccessTimeMap.isEmpty() ) {
					Iterator<Long> mapIterator = m_userAccessTimeMap.keySet().iterator();

					while (mapIterator.hasNext())
					{
						Long timeKey = mapIterator.next();
						String userName = (String) m_userAccessTimeMap.get(timeKey);

						SiebelConnectionHandle connectionHandle = (SiebelConnectionHandle) m_userMap.remove(userName);
						if(connectionHandle.isValid())     
						{
							close(null, connectionHandle.getManagedConnection().getSiebelConnection());
						}
					}//while               
				}
			}//synchronized
			SiebelTrace.getInstance().trace(null, 3, "SiebelJCASessionManager.closeAllConnections()", "Closing ignored connections");
			// m_Connections is swept under m_lock, the lock the Stateful removal paths hold.
			m_lock.lock();

			try
			{
				Enumeration<String> enumerator = m_Connections.keys();
				while (enumerator.hasMoreElements())                    
				{                        
					String SessionTokenKey = enumerator.nextElement();
					SiebelConnectionHandle connectionHandle = (SiebelConnectionHandle) m_Connections.remove(SessionTokenKey);
					if(connectionHandle.isValid())
					{
						close(null, connectionHandle.getManagedConnection().getSiebelConnection());
					}   
				}
			}
			finally
			{
				m_lock.unlock();
			}
		} 
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/***************************************************************************
	 * 
	 * Generates the new encrypted SessionToken. Token attributes are taken from the connection for a new token,
	 * otherwise from this.m_spsSessTokenAttr. Returns an empty string on failure.
	 * 
	 **************************************************************************/
	private String generateSessionToken(Connection connection) {
		String sessionId = "";
		String createTime = "";
		String tempID = "";
		String tempUserName = "";
		String tempPassword = "";
		String tempToken = "";
		String tempFlag = "";
		SiebelPropertySet sessionTokenAttrs = new SiebelPropertySet();
		try {
			SiebelTrace.getInstance().trace(null, 3,
					"SiebelJCASessionManager.generateSessionToken()", "Generating session token");

			// A new token takes its session id from the connection and the current time as create
			// time. A reused one copies id, create time and credentials from the old token, so
			// getSessionTokenKey stays the same for the whole Stateful session.
			if (m_newToken) {
				tempID = ((SiebelConnectionHandle) connection).getSessionId();
				sessionId = tempID;
				createTime = "" + System.currentTimeMillis();
				tempFlag = "1";
				tempUserName = m_userName;
				tempPassword = m_password;
			} else {
				sessionId = m_spsSessTokenAttr.getProperty(SESSION_ID);
				createTime = m_spsSessTokenAttr.getProperty(CREATE_TIME);
				tempFlag = "0";
				tempUserName = m_spsSessTokenAttr.getProperty(USERNAME);
				tempPassword = m_spsSessTokenAttr.getProperty(PASSWORD);
			}

			sessionTokenAttrs.setProperty(TOKEN_ID, sessionId);
			sessionTokenAttrs.setProperty(SESSION_ID, sessionId);
			sessionTokenAttrs.setProperty(USERNAME, "" + tempUserName);
			sessionTokenAttrs.setProperty(PASSWORD, "" + tempPassword);
			sessionTokenAttrs.setProperty(CREATE_TIME, createTime);
			// The access time is refreshed on every token, which is what the idle timeout in
			// validateSessionToken measures.
			sessionTokenAttrs.setProperty(ACCESS_TIME, "" + System.currentTimeMillis());
			sessionTokenAttrs.setProperty(NEW_TOKEN_FLAG, tempFlag);
			sessionTokenAttrs.setProperty(TOKEN, tempToken);
			// Recording the session type lets a later None caller recover it in
			// processSTAndGetConnection.
			sessionTokenAttrs.setProperty(SESS_TYPE, m_sessionType);

			String PTString = sessionTokenAttrs.encodeSessionTokenAsString();

			SiebelTrace.getInstance().trace(null, 3,
					"SiebelJCASessionManager.generateSessionToken()", "Encoded as string");            

			// If initSessionManager has not run, m_siebCipher is null; the resulting
			// NullPointerException is caught by the generic handler and "" is returned.
			PTString = m_siebCipher.encrypt( PTString );
			SiebelTrace.getInstance().trace(null, 3,
					"SiebelJCASessionManager.generateSessionToken()", "Generated session token successfully");            

			return PTString;
		} catch (CSSException cce) {
			SiebelTrace.getInstance().trace(null, 1,
					"SiebelJCASessionManager.generateSessionToken()",
					"Exception while encrypting the session token: " + cce.toString());
		} catch (Exception e) {
			SiebelTrace.getInstance().trace(null, 1,
					"SiebelJCASessionManager.generateSessionToken()",
					"Exception while getting the session id to encrypt: " + e.toString());
		}
		return "";
	}

	/***************************************************************************
	 * 
	 * Get decrypted session token attributes from the token using m_siebCipher.
	 * 
	 **************************************************************************/
	private SiebelPropertySet getAttributesFromSessionToken(String sessionToken) {
		SiebelPropertySet sessionTokenAttrs = new SiebelPropertySet();
		String attrs;
		SiebelTrace.getInstance().trace(null, 3,
				"SiebelJCASessionManager.getAttributesFromSessionToken()", "Getting attributes from session token");
		try {
			attrs = m_siebCipher.decrypt(sessionToken);

			sessionTokenAttrs.decodeSessionTokenFromString(attrs);
			SiebelTrace.getInstance().trace(null, 3,
					"SiebelJCASessionManager.getAttributesFromSessionToken()", "Retrieved attributes successfully");
		} catch (CSSException cce) {
			SiebelTrace.getInstance().trace(null, 1,
					"SiebelJCASessionManager.getAttributesFromSessionToken()",
					"Exception while decrypting the session token: " + cce.toString());
		}
		return sessionTokenAttrs;
	}

	/***************************************************************************
	 * 
	 * Returns the concatenation of SessionId + Login Name + Password + Creation Time
	 * 
	 **************************************************************************/

	private String getSessionTokenKey() {
		if (m_spsSessTokenAttr != null) {
			return (m_spsSessTokenAttr.getProperty(SESSION_ID) + m_spsSessTokenAttr.getProperty(USERNAME)
					+ m_spsSessTokenAttr.getProperty(PASSWORD) + m_spsSessTokenAttr.getProperty(CREATE_TIME));
		} else {
			return null;
		}
	}

	/***************************************************************************
	 * 
	 * SessionToken Validation based on SESSION_TOKEN_MAX_AGE and SESSION_TOKEN_TIMEOUT
	 * 
	 **************************************************************************/
	private boolean validateSessionToken(boolean throwExOnExpiry) throws IllegalArgumentException, InterruptedException {
		boolean flag = true;

		long crtTime = (Long.valueOf(m_spsSessTokenAttr.getProperty(CREATE_TIME))).longValue();
		long accTime = (Long.valueOf(m_spsSessTokenAttr.getProperty(ACCESS_TIME))).longValue();
		long currTime = System.currentTimeMillis();

		SiebelTrace.getInstance().trace(null, 4, "SiebelJCASessionManager.validateSessionToken()",
				" SESSION_TOKEN_MAX_AGE : " + SESSION_TOKEN_MAX_AGE + " SESSION_TOKEN_TIMEOUT : "
				+ SESSION_TOKEN_TIMEOUT + " currTime-crtTime : " + (currTime - crtTime)
				+ " currTime-accTime : " + (currTime - accTime));

		short i = 0;
		if ((SESSION_TOKEN_MAX_AGE < 0) && (SESSION_TOKEN_TIMEOUT < 0)) {
			i++;
		}

		if ((SESSION_TOKEN_MAX_AGE < 0) && ((currTime - accTime) < SESSION_TOKEN_TIMEOUT)) {
			i++;
		}

		if ((SESSION_TOKEN_TIMEOUT < 0) && ((currTime - crtTime) < SESSION_TOKEN_MAX_AGE)) {
			i++;
		}

		// With the defaults, a token created 47 hours ago and last used 10 minutes ago has age
		// 169,200,000 < 172,800,000 and idle 600,000 < 900,000, so it is valid. Last used 20
		// minutes ago, idle is 1,200,000 and no check holds.
		if (((currTime - crtTime) < SESSION_TOKEN_MAX_AGE) && ((currTime - accTime) < SESSION_TOKEN_TIMEOUT)) {
			i++;
		}

		if (i > 0) {
			flag = true;
		} else {
			flag = false;
		}

		// An expired token always releases its cached connection or remote session; only with
		// throwExOnExpiry is the token also dropped and an exception thrown.
		if (flag == false) {
			if (!throwExOnExpiry) {
				clearSessionTokenCache(getSessionTokenKey());
				SiebelTrace.getInstance().trace(null, 3,
						"SiebelJCASessionManager.validateSessionToken()", "Session Token has expired.");
			} else {

				clearSessionTokenCache(getSessionTokenKey());

				m_sessionToken = null;
				m_spsSessTokenAttr = null;

				SiebelTrace.getInstance().trace(null, 1,
						"SiebelJCASessionManager.validateSessionToken()", "Session Token has expired");
				throw new IllegalArgumentException(CSSMsgMgr.get(8716800));
			}
		}

		return flag;
	}

	/***************************************************************************
	 * 
	 * remove the Unique Connection Key & object from m_connections
	 * 
	 **************************************************************************/
	private void clearSessionTokenCache(String key) throws InterruptedException {

		Connection connectionHandle = m_Connections.get(key);
		if (connectionHandle != null) {
			m_lock.lock();
			try {
				while (m_pingConnectionHandle != null && connectionHandle == m_pingConnectionHandle) {
					m_connObject.await();
				}
				connectionHandle = m_Connections.remove(getSessionTokenKey());

			} catch (InterruptedException ie) {
				SiebelTrace.getInstance().trace(null, 1, "SiebelJCASessionManager.clearSessionTokenCache()", 
				"Request Thread interruped. ");						
				throw ie;
			} finally {
				m_lock.unlock();
			}

			terminateConnection(connectionHandle);
		} else {
			String SessionId = m_spsSessTokenAttr.getProperty(SESSION_ID);
			try {
				SiebelTrace.getInstance().trace(null, 3,
						"SiebelJCASessionManager.clearSessionTokenCache()", "Closing Siebel session (" + SessionId
						+ ")");
				SiebelCon.close(SessionId);
			} catch (SiebelConException conException) {
				SiebelTrace.getInstance().trace(null, 1,
						"SiebelJCASessionManager.clearSessionTokenCache()",
						"Error occured while attempting to close session (" + SessionId + ")");
			}
		}
	}

	/***************************************************************************
	 * 
	 * initializes SessionManager with SeedString for Session Level Encryption.
	 * 
	 **************************************************************************/
	public void initSessionManager() throws ResourceException, CSSException {
		Connection connection = null;

		try {
			synchronized (m_seed) {
				if (m_seed.equals("")) {
					connection = getConnectionHandle(false);
					if (connection == null) {
						throw new ResourceException(CSSMsgMgr.get(8716799));
					} else {

						m_seed = ((SiebelConnectionHandle) connection).getUserName()+
						((SiebelConnectionHandle) connection).getPassword();

						close( null, connection );
					}
				}				
			}
			
			m_siebCipher = new SiebelCipher(m_seed);

		}catch(ResourceException re){
			close(m_interaction, connection);
			if (re.getMessage().indexOf("SBL-JCA-0031") >= 0 || re.getMessage().indexOf("8716599") >= 0) {
				SiebelTrace.getInstance().trace(null, 3,
						"SiebelJCASessionManager.handleRequest()",
						"Invalid connection possibly due to Siebel Server shutdown/restart or network failure. Attempting Reconnect");
				initSessionManager();				
			}			
			else if( re.getMessage().indexOf("SBL-SMI-00107") >= 0) {
				SiebelTrace.getInstance().trace(null, 3,
						"SiebelJCASessionManager.handleRequest()",
				"Connection to Siebel task not available. Attempting Reconnect.");
				initSessionManager();
			}
			else {
				SiebelTrace.getInstance().trace(null, 1,
						"SiebelJCASessionManager.handleRequest()", re.getMessage() + re.getErrorCode());
				throw re;
			}
		}
	}//initSessionManager

	/**
	 * Sends the request to the remote session named by the token's SSI instead of a local
	 * connection; a null result becomes an empty record.
	 */
	private SiebelPropertySetRecord executeStatefulRequest( SiebelPropertySetRecord inPst, boolean closeOnAppErr ) throws ResourceException
	{
		String SessionId = m_spsSessTokenAttr.getProperty(SESSION_ID);
		SiebelPropertySetRecord outRecord = null;
		ResourceException re;
		try {
			CSSPropertySetEx outPs = SiebelCon.invoke(SessionId, m_AdapterServiceName, m_AdapterServiceMthName, inPst.toCSSPropertySetEx() );
			if (outPs != null) {
				outRecord = new SiebelPropertySetRecord(outPs);
			} else {

				outRecord = new SiebelPropertySetRecord();
			}
		} catch (SiebelConException conException) {
			re = new ResourceException(conException.getMessage());
			SiebelTrace.getInstance().trace(null, 1,
					"SiebelJCASessionManager.executeStatefulRequest()",
					m_AdapterServiceName + "." + m_AdapterServiceMthName + "  FAILED on with message " + conException.getMessage());
			if (conException.isAppErrorFlag() && CLOSE_ON_APP_ERROR && conException.getMessage().indexOf("SBL-EAI-04608") < 0) {
				try {
					SiebelTrace.getInstance().trace(null, 3,
							"SiebelJCASessionManager.executeStatefulRequest()",
							"Closing Siebel connection due to application error as CloseOnAppError is set to true");
					SiebelCon.close(SessionId);
				} catch (SiebelConException cE) {
					SiebelTrace.getInstance().trace(null, 1,
							"SiebelJCASessionManager.executeStatefulRequest()",
							"Error occured while attempting to close session (" + SessionId + ")");
				}
			}
			re.setLinkedException(conException);
			throw re;
		} catch (Exception e1) {
			re = new ResourceException(CSSMsgMgr.get(8716404));
			SiebelTrace.getInstance().trace(null, 1,
					"SiebelJCASessionManager.executeStatefulRequest()",
					m_AdapterServiceName + "." + m_AdapterServiceMthName + "  FAILED on with message " + e1.getMessage());
			re.setLinkedException(e1);
			throw re;
		}

		return outRecord;
	}
	/*
	 *  comparator to sort the access map using 
	 * time of access as key  
	 */
	private static class userAccessTimeCompartor implements Comparator<Long>
	{
		public int compare(Long time1, Long time2)
		{        	
			return time1.compareTo(time2);
		}
	}

	/**
	 * Removes XSDContent from the set and from each direct child, then removes every top-level
	 * property whose name starts with "XSDContent:". The loop ends when the property iterator
	 * returns an empty name.
	 */
	private SiebelPropertySet removeXSDContent(SiebelPropertySet InPs) {
		
		for (int i = 0; i < InPs.getChildCount(); i++) {
			InPs.getChild(i).removeProperty( "XSDContent" );
		}
		
		InPs.removeProperty( "XSDContent" );
		
		for(String prop = InPs.getFirstProperty(); !prop.isEmpty(); prop = InPs.getNextProperty()) {
			if(prop.startsWith( "XSDContent:" ) ) {
				InPs.removeProperty( prop );
			} 
		}
		
		return InPs;
	}

	private String getCreationTime(String mtoD) {

		return mtoD.substring(mtoD.lastIndexOf('.') + 1, mtoD.length());

	}

	/**
	 * Converts a configured value in minutes to milliseconds, for example "60" to 3,600,000; a
	 * missing value keeps the current static. A negative value such as "-1" gives -60,000, which
	 * makes validateSessionToken ignore the max age.
	 */
	private long getSessionTokenMaxAge(SiebelUserProperties userProps) {

		String sTokenMax = userProps.getSessionTokenMaxAge();
		long sTokenMaxAge;

		if (sTokenMax == null) {
			sTokenMaxAge = SESSION_TOKEN_MAX_AGE;
		} else {
			sTokenMaxAge = Long.parseLong(sTokenMax) * 60 * 1000;

		}

		return sTokenMaxAge;

	}

	/**
	 * Same conversion as getSessionTokenMaxAge: "15" gives 900,000 ms, and a negative value makes
	 * validateSessionToken ignore idle time.
	 */
	private long getSessionTokenTimeout(SiebelUserProperties userProps) {

		String sTokenTO = userProps.getSessionTokenTimeout();
		long sTokenTimeOut;

		if (sTokenTO == null) {
			sTokenTimeOut = SESSION_TOKEN_TIMEOUT;
		} else {
			sTokenTimeOut = Long.parseLong(sTokenTO) * 60 * 1000;

		}

		return sTokenTimeOut;

	}

	/**
	 * The properties object wins; the static fallback applies only to an instance built without
	 * properties.
	 */
	public boolean getB2BMode() {
		if( m_properties != null )
			return m_properties.isB2BMode();

		return B2B_MODE;
	}

	public boolean getSAIFlag() {
		if( m_properties != null )
			return m_properties.isSAI();

		return SAI;
	}

	public boolean getSecuredFlag() {
		if( m_properties != null )
			return m_properties.isSecured();

		return Secured;
	}

	public String getSessionUserName() {
		return m_userName;
	}

	public String getSessionPassword() {
		return m_password;
	}

	public String getSessionType() {
		return m_sessionType;
	}

	public String getSessionToken() {
		return m_sessionToken;
	}

	/**
	 * Static: takes effect for every instance, until a constructor with properties overwrites it.
	 */
	public static void setSessionTokenMaxAge( long sessionTokenMaxAge ) {
		SESSION_TOKEN_MAX_AGE = sessionTokenMaxAge;
	}

	public static void setSessionTokenTimeout( long sessionTokenTimeout ){
		SESSION_TOKEN_TIMEOUT = sessionTokenTimeout;
	}

	public static void setCloseOnAppError( boolean bCloseOnAppError ){
		CLOSE_ON_APP_ERROR = bCloseOnAppError;
	}


	/**
	 * Only read by constructors of instances without properties; instances already built keep the
	 * B2B value they derived.
	 */
	public static void setB2BMode( boolean bModeB2B ) {
		B2B_MODE = bModeB2B;
	}

	public static void setSAI( boolean bSAI ) {
		SAI = bSAI;
	}

	public static void setSecured( boolean bSecured ) {
		Secured = bSecured;
	}

	public void setSessionUserName(String userName) {
		m_userName = userName;
	}

	public void setSessionPassword(String password) {
		m_password = password;
	}

	/**
	 * Null, empty or any case of "None" becomes "None". The other recognized types keep the
	 * caller's spelling, which is fine because every later check ignores case; for example
	 * "stateful" is stored as given. Unknown values fall back to "None" with a trace.
	 */
	public void setSessionType(String sessionType) {

		if( sessionType == null || sessionType.equalsIgnoreCase( "None" ) || sessionType.equals("") )
			m_sessionType = "None";
		else if (sessionType.equalsIgnoreCase( "None" )
				|| sessionType.equalsIgnoreCase( "Stateless" )
				|| sessionType.equalsIgnoreCase( "Stateful" )
				|| sessionType.equalsIgnoreCase( "ServerDetermined" )) {
			m_sessionType = sessionType;
		} else {
			m_sessionType = "None";
			SiebelTrace.getInstance().trace(null, 3, "SiebelJCASessionManager.setSessionType",
					"Invalid Session Type \"" + sessionType + "\". Defaulting it to \"None\".");
		}
	}    

	/**
	 * A blank token such as "   " becomes null, so handleRequest takes the credentials path
	 * instead of decrypting it.
	 */
	public void setSessionToken(String sessionToken) {
		if ((sessionToken != null) && (sessionToken.trim().equals(""))) {         
			m_sessionToken = null;
		} else {
			m_sessionToken = sessionToken; 
		}
	}

	public void setRESTRequest(boolean restRequest) {
		m_RESTRequest = restRequest;
	}

	public boolean isRESTRequest() {
		return m_RESTRequest;
	}

	/**
	 * Static: switches the token properties on or off for every instance.
	 */
	public static void setBUseOnlyLatestToken(boolean useOnlyLatestToken) {
		m_bUseOnlyLatestToken = useOnlyLatestToken;
	}

	public static boolean isBUseOnlyLatestToken() {
		return m_bUseOnlyLatestToken;
	}

	public static void setThresholdTime(long thresholdTime) {

		SiebelJCASessionManager.m_thresholdTime = thresholdTime;
	}

	public static long getThresholdTime() {
		return m_thresholdTime;
	}

	/**
	 * Only used for REST requests, where a non-empty value is sent as XsdUri together with IsREST.
	 */
	public void setXsdUri(String m_xsdUri) {
		this.m_xsdUri = m_xsdUri;
	}

	public String getXsdUri() {
		return m_xsdUri;
	}
}
