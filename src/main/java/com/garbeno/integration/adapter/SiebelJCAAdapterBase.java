package com.garbeno.integration.adapter;

import com.garbeno.common.util.FileManager;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.jms.JMSBusinessService;
import com.garbeno.integration.jca.cci.SiebelConnectionFactory;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import com.garbeno.integration.jca.spi.SiebelActivationSpec;
import com.garbeno.integration.jca.spi.endpoint.SiebelEndpointConsumer;
import com.garbeno.integration.sessmgr.SiebelJCASessionManager;
import com.garbeno.integration.sessmgr.SiebelJCASessionManagerWork;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.integration.util.SiebelUserProperties;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.ConnectionFactory;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkManager;
import javax.resource.spi.work.WorkRejectedException;
import javax.transaction.xa.XAResource;

/**
 *  A JCA adapter for Siebel application. This class represents a JCA Resource
 *  Adapter for Siebel Systems
 *
 */

public class SiebelJCAAdapterBase implements ResourceAdapter {

    /* Max and Min thresholds for binary attachment storage in memory */
    public final static long ATTACHMENT_MEMORY_MAX_THRESHOLD = 20971520;
	/**
	 * 20971520 is 20 × 1024 × 1024 and 1048576 is 1024 × 1024.
	 */
	public final static long ATTACHMENT_MEMORY_MIN_THRESHOLD = 1048576;

	private static final int CHUNK_SIZE = 1617; 
	
	// Property flagging that the request carries a binary attachment
    private static final String HAS_ATTACHMENT = "HasAttachment";
    
    /* Session tracker properties */
	private static final String JCA_SESSION_LANGUAGE = "JCALanguage";
	private static final String JCA_SESSION_CURRENCY = "JCACurrency";
	private static final String JCA_SESSION_LOCALE = "JCALocale";
	private static final String JCA_SESSION_TIMEZONE = "JCATimeZone";

	/**
	 * Static, so the cached factories and the expiry clock below are shared by every adapter
	 * instance loaded by this class loader.
	 */
	private static HashMap m_cachedFactories = new HashMap();
	private static long m_lastCachedTime = 0L;
	public static String m_resourceReferenceName = null;
	/**
	 * 15 × 60 × 1000 = 900000 milliseconds. Public and static, so a change affects the next lookUp
	 * on every instance.
	 */
	public static long m_cacheDuration = 15L * 60L * 1000L; // 15 minutes
	
    // location where the local session tokens persisted file will be located.
	private static String m_weblogicHome = System.getProperty("weblogic.home");
    /**
     * Built once when the class loads. If weblogic.home is not set, string concatenation turns the
     * missing value into the text "null" at the start of the path.
     */
    private static String persistentFileName = m_weblogicHome + System.getProperty("file.separator") + "sessiontokens.txt";

    protected SiebelUserProperties  m_properties = null;
    protected ConnectionFactory m_connectionFactory = null;
    private SiebelJCASessionManager m_sessMgr = null;

    // Siebel session properties
    protected String m_siebelServiceName = null;
    private String m_sessUserName = null;
    private String m_sessPassword = null;
    private String m_sessToken = null;
    private String m_sessionType = null;
    private String m_currency = null;
    private String m_locale = null;
    private String m_timezone = null;
    private String m_language = null; 
    private String m_xsdUri = null;
	private boolean m_bHasAttachment = false;
	private boolean m_RESTRequest = false;	
    // BootstrapContext in which the ResourceAdapter is running.
    private transient BootstrapContext       m_bootCtx           = null;
    private Work                             m_receiverWork      = null;
    private Work                             m_sessMgrWork       = null;
	// These are JMS specific properties
	private String m_queueConFactory = null;
	private String m_receiveQueue = null;
	private String m_sendQueue = null;
	private String m_jcaReceiverLogFile = null;
	private String m_jcaSenderLogFile = null;
	
    /**
     *  An empty constructor for making adapter JavaBeans like. Default
     *  constructors can be used if one does not want to provide any information
     *  to the adapter.
     *
     */
    public SiebelJCAAdapterBase() { 
    }

    /**
     *  A parameterized constructor which accepts a SiebelConnectionFactory 
     *  object.
     *
     * @param factory SiebelConnectionFactory instance
     *
     */
    public SiebelJCAAdapterBase(SiebelConnectionFactory factory) {
        m_connectionFactory = factory;
    }

    /**
     *  A parametrized constructor which accepts the connect String.
     *
     * @param connectString Connect string
     *
     */
    public SiebelJCAAdapterBase(String connectString) {
        m_properties = new SiebelUserProperties(connectString);
    }

    /**
     *  A parameterized constructor which accepts the Connect string, UserName
     *  and Password
     *
     * @param connectString Connect string
     * @param sessionuserName UserName to be used for connecting to Siebel
     * @param sessionPassword Password for UserName
     *
     */

    public SiebelJCAAdapterBase(String connectString, String sessionuserName,
            String sessionPassword) {
        m_properties = new SiebelUserProperties(sessionuserName, sessionPassword,
                connectString);
    }

    /**
     *  A parameterized constructor which takes all the connect parameters such
     *  as connectString, username & password
     *
     * @param connectString Connect string
     * @param sessionuserName UserName to be used for connecting to Siebel
     * @param sessionPassword Password of UserName
	 * @param language Language to use for the user to access the Siebel
     *
     */
    public SiebelJCAAdapterBase(String connectString, String sessionuserName,
            String sessionPassword, String language) {
        m_properties = new SiebelUserProperties(sessionuserName, sessionPassword,
                connectString, language);
    }

    /**
     * This method returns the connect string used by the ResourceAdapter
     *
     * @return connectString Value of the connect string
     *
     */

    public String getConnectString() {
        return getProperties().getConnectString();
    }

    /**
     *  This method returns if the information passed to the Siebel Server will 
     *  be encrypted or not.
     *
     * @return      encrypt      Boolean value to indicate encryption
     *
     */

    public boolean getEncrypted() {
        return getProperties().getEncrypted();
    }

    /**
     *  This method returns the Language with which the Resource Adapter will
     *  connect to the Siebel Server
     *
     * @return    language    Language (e.g. ENU)
     *
     */

    public String getLanguage() {
        return getProperties().getLanguage();
    }

    /**
     *  This method returns the value of the current password
     *
     *
     * @return    password     Password for the User Name
     *
     */

    public String getPassword() {
        return getProperties().getPassword();
    }

    public String getSiebelServiceName() {
        return m_siebelServiceName;
    }

    public String getUserName() {
        return getProperties().getUserName();
    }

    /**
     *  This is the universal entry method which handles all the calls from the
     *  MDB
     *
     * @param  methodName       Method that needs to be invoked
     * @param  inputPropertySet Input property set that corresponds to the input arguments
     * @return                  PropertySet
     * @exception  SiebelException
     *
     */

    public SiebelPropertySet invoke(String methodName,
            SiebelPropertySet inputPropertySet) throws SiebelException {
        try {
            // A new session manager is built on every call from the current fields, so setter
            // changes made between calls apply from the next invoke. m_properties is passed as it
            // stands, not through getProperties(). It is therefore null here unless a string
            // constructor, setUserProperties or one of the property setters ran first.
            m_sessMgr = new SiebelJCASessionManager(m_connectionFactory,
                    m_properties, m_siebelServiceName);

            // Set the session attributes
            m_sessMgr.setSessionType(m_sessionType);
            m_sessMgr.setSessionUserName(m_sessUserName);
            m_sessMgr.setSessionPassword(m_sessPassword);
            m_sessMgr.setSessionToken(m_sessToken);
			m_sessMgr.setRESTRequest(isRESTRequest());
            m_sessMgr.setXsdUri(m_xsdUri);

            // Initialize the SessionManager
            m_sessMgr.initSessionManager();

			// Set the binary attachment flag
			if (m_bHasAttachment)
				inputPropertySet.setProperty(HAS_ATTACHMENT, "true");
                        
            // These keys are written into the caller's property set, so the caller gets it back
            // changed. Only non-null values are added. HasAttachment is added only when the flag
            // is true; a false flag adds nothing.
            if (m_language != null)
				inputPropertySet.setProperty(JCA_SESSION_LANGUAGE, m_language);
			if (m_currency != null)
				inputPropertySet.setProperty(JCA_SESSION_CURRENCY, m_currency);
			if (m_locale != null)
				inputPropertySet.setProperty(JCA_SESSION_LOCALE, m_locale);
			if (m_timezone != null)
				inputPropertySet.setProperty(JCA_SESSION_TIMEZONE, m_timezone);
            // The result is cast. A result of another type raises ClassCastException, which the
            // catch below wraps like any other failure.
            SiebelPropertySetRecord rec = (SiebelPropertySetRecord) m_sessMgr
                    .handleRequest(methodName, inputPropertySet);
            return rec;
        } catch (Exception e) {
            // Every failure, including a SiebelException thrown by handleRequest, is replaced by
            // this one exception. The cause survives only as the toString() detail text and the
            // stack trace written at trace level 1 below.
            SiebelException siebExc = new SiebelException(
                    268435458,
                    4,
                    "Method invocation failed. See log file for more details.");
            siebExc.setDetailMessage(e.toString());
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String stack = sw.toString();

            SiebelTrace.getInstance().trace(null,
                    1,
                    "SiebelJCAAdapterBase.invoke()",  stack);
            throw (siebExc);
        } finally {
            // Keep the session token for the next call
            setSessionToken(m_sessMgr.getSessionToken());
		}
	}

    public void setConnectionFactory(SiebelConnectionFactory factory) {
        this.m_connectionFactory = factory;
    }

    /**
     *  This method sets the connect string to be used to connect to the Siebel
     *  server
     *
     * @param     connectString Connect String
     *
     */

    public void setConnectString(String connectString) {
        getProperties().setConnectString(connectString);
    }

    /**
     * Creates default properties on first use, so the individual setters work without a
     * constructor argument.
     */
    private SiebelUserProperties getProperties() {
        if (m_properties == null) {
            // The method called here is a parameterless constructor which then
            // initializes to default values
            m_properties = new SiebelUserProperties();
        }
        return m_properties;
    }

    /**
     *  A boolean indicating if credentials have to be encrypted.
     *
     * @param     encrypt If "true" then encryption is turned on, else if
     *      "false" then it is turned off
     *
     */

    public void setEncrypt(boolean encrypt) {
        getProperties().setEncrypt(encrypt);
    }

    /**
     *  This method sets the language used by the Siebel Server (e.g. ENU). This
     *  determines the dictionary the server will use.
     *
     * @param     language   Language to use for the user to access the Siebel
     *      Server
     *
     */

    public void setLanguage(String language) {
        getProperties().setLanguage(language);
    }

    /**
     *  This method sets the user password to be used by the Resource Adapter to
     *  connect to the server
     *
     *
     * @param     password  Password
     *
     */

    public void setPassword(String password) {
        getProperties().setPassword(password);
    }

    /**
     * Passed to every session manager that invoke creates.
     */
    public void setSiebelServiceName(String siebelServiceName) {
        this.m_siebelServiceName = siebelServiceName;
    }

    /**
     *  This method sets all the User properties (user-name, password, language)
     *  and the connect string as well into the Resource Adapter in one step.
     *
     * @param     userProperties  User properties string
     *
     */

    public void setUserProperties(String userProperties) {
        // Replaces the whole property object, discarding values from earlier setUserName,
        // setPassword, setLanguage, setEncrypt, setConnectString or setCloseOnAppErr calls. Call
        // it before those setters, not after.
        m_properties = new SiebelUserProperties(userProperties);
    }

    /**
     *  This method sets the user name to be used by the Resource Adapter in
     *  order to connect to the Siebel server
     *
     *
     * @param     userName        User Name
     *
     */

    public void setUserName(String userName) {
        getProperties().setUserName(userName);
    }

	/**
	 * These setters write static fields of the work classes. Every adapter instance therefore
	 * shares one factory, queue and log configuration, and the last value set wins.
	 * isOutboundResourceAdapter needs this factory and both queue names to be non-null.
	 */
	public void setQueueConnectionFactory(String queueConFactory) {
		m_queueConFactory = queueConFactory;

		// Set the connection factory for use by SiebelJCAAdapterReceiverWork and SiebelJCAAdapterSenderWork
		SiebelJCAAdapterReceiverWork.setConFactory(m_queueConFactory);
		SiebelJCAAdapterSenderWork.setConFactory(m_queueConFactory);

	}

	public void setReceiveQueue(String receiveQueue) {
		m_receiveQueue = receiveQueue;

		// Set the Receive queue for use by SiebelJCAAdapterReceiverWork
		SiebelJCAAdapterReceiverWork.setReceiveQueue(m_receiveQueue);

	}

	public void setSendQueue(String sendQueue) {
		m_sendQueue = sendQueue;

		// Set the Send queue for use by SiebelJCAAdapterSenderWork
		SiebelJCAAdapterSenderWork.setSendQueue(m_sendQueue);

	}

	public void setJCAReceiverLog(String jcaReceiverLog) {
		m_jcaReceiverLogFile = jcaReceiverLog;
		SiebelJCAAdapterReceiverWork.setLogFile(m_jcaReceiverLogFile);
	}

	public void setJCASenderLog(String jcaSenderLog) {	
		m_jcaSenderLogFile = jcaSenderLog;
		SiebelJCAAdapterSenderWork.setLogFile(m_jcaSenderLogFile);
	}

    /**
     * Sent with each request as JCALanguage by invoke. It is separate from the connection language
     * handled by setLanguage and getLanguage.
     */
    public void setSessionLanguage(String language) {
        this.m_language = language;
    }

    public String getSessionLangauge() {
        return m_language;
    }

    public void setSessionCurrency(String currency) {
        this.m_currency= currency;
    }

    public String getSessionCurrency() {
        return m_currency;
    }
	
	public void setSessionLocale(String locale) {
        this.m_locale = locale;
    }

    public String getSessionLocale() {
        return m_locale;
    }

    public void setTimeZone(String timeZone) {
        this.m_timezone = timeZone;
    }

    public String getTimeZone() {
        return m_timezone;
    }

    public void setSessionUserName(String sessionUserName) {
        this.m_sessUserName= sessionUserName;
    }

    public void setSessionPassword(String sessionPassword) {
        this.m_sessPassword= sessionPassword;
    }

    public void setSessionToken(String sessionToken) {
        this.m_sessToken = sessionToken;
    }

    public void setSessionType(String sessionType) {
        this.m_sessionType = sessionType;
    }
	
	public String getResourceReferenceName() {
		return m_resourceReferenceName;
	}

    public String getSessionToken() {
        return m_sessToken;
    }

	/**
	 * Once true, every later invoke on this instance adds HasAttachment until the flag is set back
	 * to false.
	 */
	public void hasAttachment(boolean hasAttachment) {
		m_bHasAttachment = hasAttachment;
	}

    /**
     * This method is called by the container and helps in initializing the ResourceAdapter
     *
     * @param bootContext A BootstrapContext containing the Bootstrap context
     *
     */

    public void start(BootstrapContext bootContext)
            throws ResourceAdapterInternalException {
        try {
            SiebelTrace.getInstance().trace(null,
                    3,
                    "SiebelJCAAdapterBase.start",
                    "Starting Siebel Resource Adapter...");

			m_bootCtx = bootContext;
			WorkManager wrkMgr = bootContext.getWorkManager();
                        
            SiebelTrace.getInstance().trace(null,
                    3,
                    "SiebelJCAAdapterBase.start",
                    "Scheduling sweep thread...");

            // Schedule the Session manager work
			m_sessMgrWork = new SiebelJCASessionManagerWork();
			((SiebelJCASessionManagerWork)m_sessMgrWork).setDoWork(true);
			// The session manager work is scheduled on every start. The receiver work below is
			// scheduled only when the queue configuration resolves in JNDI at this moment.
			wrkMgr.scheduleWork(m_sessMgrWork);

            // The check repeats its three JNDI lookups on each call. m_receiverWork is
            // created here when the check passes, or later by endpointActivation. stop and
            // endpointDeactivation repeat the check and skip a null field before casting it.
            if(isOutboundResourceAdapter()) {
				SiebelTrace.getInstance().trace(null,
						3,
					"SiebelJCAAdapterBase.start",
						"Scheduling Receiver thread...");

				// Schedule the Receiver work if this is an outbound adapter
				// Starting a worker thread to handle the consuming of messages
				m_receiverWork = new SiebelJCAAdapterReceiverWork(wrkMgr);
				wrkMgr.scheduleWork(m_receiverWork);
            }
		} catch (WorkRejectedException wre) {
			// WorkRejectedException is caught first to keep its own trace message. Both paths
			// rethrow as ResourceAdapterInternalException, carrying only the message text.
			SiebelTrace.getInstance().trace(null,
					0,
					"SiebelJCAAdapterBase.start",
					"Unable to schedule the Work : "+ wre.getMessage());
			throw new ResourceAdapterInternalException(wre.getMessage());
		} catch (Exception e) {
			SiebelTrace.getInstance().trace(null,
					0,
					"SiebelJCAAdapterBase.start",
					"Unable to start the Resource Adapter : "+ e.getMessage());
			throw new ResourceAdapterInternalException(e.getMessage());
		}
	}

    /**
     * This method is called by the container when the Resource Adapter is
     * undeployed. This method is used to stop any Work scheduled on the Resource Adapter
     *
     */

    public void stop() {
        // The steps run in order inside one try. If closing connections or stopping the receiver
        // throws, the later steps are skipped, including deletion of the temporary attachment
        // directory. The error is traced and never rethrown.
        try {
            SiebelTrace.getInstance().trace(null,
                    3,
                    "SiebelJCAAdapterBase.stop",
                    "Stopping Siebel Resource Adapter...");

			// A fresh manager is built rather than reusing m_sessMgr, which only invoke assigns
			// and which may still be null when stop runs.
			m_sessMgr = new SiebelJCASessionManager();

            SiebelTrace.getInstance().trace(null,
                    3,
                    "SiebelJCAAdapterBase.stop",
                    "Closing all open connections (if any)...");

            m_sessMgr.closeAllConnections();

            if (m_receiverWork != null && isOutboundResourceAdapter()) {
				((SiebelJCAAdapterReceiverWork)m_receiverWork).stopPolling();
				m_receiverWork = null;
            }

            FileManager.recursiveDelete(FileManager.getSiebelTmpAttDir());
        } catch (Exception e) {
            SiebelTrace.getInstance().trace(null,            
				1, 
					"SiebelJCAAdapterBase.stop",
					"Error occurred while stopping Resource Adapter : "+e.getMessage());
        }
    }

    /**
     * This method is called by the Container in order to activate the Message
     * Driven Bean. This is usually called when there is a need to access queued
     * messages. As part of this method, the Resource Adapter obtains the
     * ActivationSpec and the EndPointFactory from the container. This method is
     * not required if in-bound calls are not made.
     *
     * @param  messageEndpointFactory Message Endpoint Factory to be used for creating MessageEndpoint
     * @param  activationSpec An ActivationSpec containing configuration properties
     * @exception  ResourceException
     *
     */

    public void endpointActivation(
            MessageEndpointFactory messageEndpointFactory,
            ActivationSpec activationSpec)
            throws ResourceException {
		try {	
			// If this is an outbound resource adapter
			if(isOutboundResourceAdapter()) {
				synchronized (this) {
					if (m_receiverWork == null) {
						WorkManager wrkMgr = m_bootCtx.getWorkManager();
						m_receiverWork = new SiebelJCAAdapterReceiverWork(wrkMgr);
						wrkMgr.scheduleWork(m_receiverWork);
					}
				}
				// The consumer is registered before the message below is sent, so the receiver
				// work's next pass over its consumers includes it. If the send fails, the consumer
				// is removed again and the method throws.
				SiebelEndpointConsumer consumer = new SiebelEndpointConsumer(messageEndpointFactory, (SiebelActivationSpec)activationSpec);
				((SiebelJCAAdapterReceiverWork)m_receiverWork).addEndpointConsumer(messageEndpointFactory, consumer);	

				/* send an empty message to the receive queue to trigger the re-initialization of the endpoints */
				SiebelPropertySet param = new SiebelPropertySet();
				SiebelPropertySet retval = new SiebelPropertySet();
				JMSBusinessService bizSvc = new JMSBusinessService();
				
				param.setProperty("ConnectionFactory", m_queueConFactory);
				// The message goes to m_receiveQueue, the queue the receiver work reads, not to
				// m_sendQueue. The receiver hands it to whichever consumer's turn it is, like any
				// other message.
				param.setProperty("SendQueue", m_receiveQueue);
				param.setProperty("JMSType", "ObjectMessage");
				param.setProperty("JMSConnector", "true");

                try {
                    bizSvc.doInvokeMethod("Send", param, retval);
					SiebelTrace.getInstance().trace(null, 3,"SiebelJCAAdapterReceiverWork.consumeMessages ",
						"Sent empty message to Queue " + m_receiveQueue + " to complete re-initialization of endpoint");
                }
                catch (Exception MethEx1) {
					SiebelTrace.getInstance().trace(null, 1,"SiebelJCAAdapterReceiverWork.consumeMessages ",
						"Error occurred while trying to send empty message to Queue " + m_receiveQueue + " to complete re-initialization of endpoint");
					((SiebelJCAAdapterReceiverWork)m_receiverWork).removeEndpointConsumer(messageEndpointFactory);
                    // The outer catch below catches this, traces a second time and rethrows a new
                    // ResourceException with the same message.
                    throw new ResourceException(MethEx1.getMessage());
                }                
			}
		} catch(Exception e) {
			SiebelTrace.getInstance().trace(null,            
				1, "SiebelJCAAdapterBase.endpointActivation",
					"Error occurred while activating Endpoint : "+e.getMessage());
			throw new ResourceException(e.getMessage());
		}
	}

    /**
     * This method is called by the Container to stop the in-bound interactions
     * of a MDB. This usually happens at the time of undeployment of the MDB
     *
     * @param  messageEndpointFactory Message Endpoint Factory to be used for creating MessageEndpoint
     * @param  activationSpec An ActivationSpec containing configuration properties
     *
     */

    public void endpointDeactivation(
            MessageEndpointFactory messageEndpointFactory,
            ActivationSpec activationSpec) {
		if (m_receiverWork != null && isOutboundResourceAdapter()) {
            ((SiebelJCAAdapterReceiverWork)m_receiverWork)
				.removeEndpointConsumer(messageEndpointFactory);
		}
    }

	// The adapter is outbound only if the connection factory and both queues are configured and can be looked up
	private boolean isOutboundResourceAdapter() {
		// If any of the three names is null the result is false, without touching JNDI.
		if((m_queueConFactory != null) &&
				(m_receiveQueue != null) &&
					(m_sendQueue != null)) {

						InitialContext ic = null;

						try {
						try {
							ic = new InitialContext();
							// Each lookup only has to succeed; the returned objects are discarded.
							// The first failure returns false, so later names are not tried.
							ic.lookup(m_queueConFactory);
							SiebelTrace.getInstance().trace(null,
								3,
									"SiebelJCAAdapterBase.isOutboundResourceAdapter",
										"Looked up connection factory : "+m_queueConFactory);
						} catch(Exception e) {
							SiebelTrace.getInstance().trace(null,
								1,
										"SiebelJCAAdapterBase.isOutboundResourceAdapter", "Error occurred while looking up connection factory "
											+ m_queueConFactory + ": "
												+ e.getMessage());
							return false;
						}

						try {
							ic.lookup(m_receiveQueue);
							SiebelTrace.getInstance().trace(null,
								3,
									"SiebelJCAAdapterBase.isOutboundResourceAdapter",
										"Looked up receive queue : "+m_receiveQueue);
						} catch(Exception e) {
							SiebelTrace.getInstance().trace(null,
								1,
										"SiebelJCAAdapterBase.isOutboundResourceAdapter", "Error occurred while looking up receive queue "
											+ m_receiveQueue + ": "
												+ e.getMessage());
							return false;
						}

						try {
							ic.lookup(m_sendQueue);
							SiebelTrace.getInstance().trace(null,
								3,
									"SiebelJCAAdapterBase.isOutboundResourceAdapter",
										"Looked up send queue : "+m_sendQueue);
							return true;
						} catch(Exception e) {
							SiebelTrace.getInstance().trace(null,
								1,
										"SiebelJCAAdapterBase.isOutboundResourceAdapter", "Error occurred while looking up send queue "
											+ m_sendQueue + " : "
												+ e.getMessage());
							return false;
						}
						} finally {
							if (ic != null) {
								try {
									ic.close();
								} catch (NamingException ne) {
								}
							}
						}
					}

		return false;
	}

    /**
     * This method from the ResourceAdapter is not supported in the
     * SiebelJCAAdapter context.
     *
     * @param    phSpecs Array of ActivationSpec information
     * @return   never returns normally
     * @exception  ResourceException always a NotSupportedException
     *
     */

    public XAResource[] getXAResources(ActivationSpec[] phSpecs)
            throws ResourceException {
        throw new NotSupportedException();
    }

    private ConnectionFactory getConnectionFactory(String jndiName) throws NamingException
    {
        // The assignment inside the condition also overwrites m_connectionFactory, the factory
        // invoke hands to each session manager. Every lookUp therefore changes what later invokes
        // on this instance use. JNDI is only consulted on a cache miss, and its result is then
        // cached under jndiName.
        if ((m_connectionFactory = (ConnectionFactory) m_cachedFactories.get(jndiName)) == null) {
	        SiebelTrace.getInstance().trace(null, 3, "SiebelJCAAdapterBase.getConnectionFactory()",
		        "Looking up JNDI Object");
	
            InitialContext ctx = new InitialContext();
            try {
                m_connectionFactory = (ConnectionFactory) ctx.lookup(jndiName);
            } finally {
                ctx.close();
            }
            m_cachedFactories.put(jndiName, m_connectionFactory);   
        }
		
		return m_connectionFactory;	
	}
	
	/**
	 * This method looks up the Siebel JCA ConnectionFactory bound to the specified
     * JNDI name and returns it to the caller for reuse. A factory object is reused
     * for the specified duration m_cacheDuration.
     * 
	 * @param jndiName JNDI name of the connection factory the client wants to use
	 * @return Configured connection factory associated with the supplied JNDI name
	 * @exception NamingException Raised if the connection factory cannot be looked up
     */
    
    public synchronized ConnectionFactory lookUp(String jndiName) throws NamingException
	{
	  synchronized (SiebelJCAAdapterBase.class) {
	    boolean bCacheExpired = false;
	    
        // With m_cacheDuration at 0 or below, the cache never expires.
        if (m_cacheDuration > 0) {
            long currTime = System.currentTimeMillis();
            
            // m_lastCachedTime starts at 0, so the first lookUp always takes this branch, since
            // currentTimeMillis is far above 900000. Expiry drops every cached name, not just
            // jndiName. With the 15-minute default, a call 16 minutes after the last refresh
            // clears all entries and starts a new period.
            if (currTime - m_lastCachedTime > m_cacheDuration) {
                // cached duration expired so create a new ConnectionFactory
                m_cachedFactories.clear();
                m_connectionFactory = null;
                m_lastCachedTime = currTime;
                bCacheExpired = true;
            }
        }
        
        m_connectionFactory = getConnectionFactory(jndiName);
        
        // With a positive duration, m_lastCachedTime has already been set by the first expired
        // pass, so the timer start below only matters when m_cacheDuration is 0 or below. In that
        // case it records the first lookUp but never triggers expiry.
        if (!bCacheExpired) {
	        SiebelTrace.getInstance().trace(null, 3, "SiebelJCAAdapterBase.getConnectionFactory()",
		        "Using cached JNDI Object");
			
			// Start the cache timer
			if (m_lastCachedTime == 0L)
				m_lastCachedTime = System.currentTimeMillis();
        }
        return m_connectionFactory;
	  }
    }

	/**
	 *  This method sets whether in failure scenario whether to close the connection or not
	 * 
	 * @param value String
     *
     */
	public void setCloseOnAppErr(String value) {
		getProperties().SetCloseOnAppErr(value);
	}

	public void setRESTRequest(boolean isREST) {
		m_RESTRequest = isREST;
	}

	public boolean isRESTRequest() {
		return m_RESTRequest;
	}

	public void initialize() {}

	public void setXsdUri(String uri) {
		m_xsdUri = uri;
	}
	
	public String getXsdUri() {
		return m_xsdUri;
	}

	public  static int getChunkSize()
	{
		return CHUNK_SIZE;
	}
}
