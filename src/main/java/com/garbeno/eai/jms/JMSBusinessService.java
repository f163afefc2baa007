/*
 * Runs JMS operations chosen by a method name (Send, Receive, SendReceive, Publish, Subscribe,
 * Commit, Rollback, CloseConnection and check methods) on behalf of a business-service caller that
 * passes property sets in and out. doInvokeMethod takes the JNDI settings out of the inputs, drops
 * the cached JNDI context when those settings change, and calls doInvokeMethodWithExceptions in a
 * retry loop that closes the connection and waits two seconds after each connection-type failure.
 * doInvokeMethodWithExceptions opens or reuses a connection and a transacted session, runs the
 * send, receive, publish or subscribe helpers under a security context, copies any received
 * message into the outputs, and then either commits and closes or leaves the session open for a
 * later Commit or Rollback call. The connection, session, JNDI context and reply-to queue are
 * instance fields shared by every invocation on one instance, and the class also listens for
 * provider connection errors, which close the connection.
 */
package com.garbeno.eai.jms;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessService;
import com.garbeno.eai.SiebelBusinessServiceException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.InvalidClientIDException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;

public class JMSBusinessService extends SiebelBusinessService implements ExceptionListener {
	/**
	 * Input keys that doInvokeMethod reads and removes before the remaining inputs are parsed; the
	 * four JNDI ones are mapped onto the standard javax.naming Context environment keys.
	 */
	private static final String CONNECTION_EXCEPTION_RETRIES = "ConnectionExceptionRetries";
	private static final String CONTEXT_FACTORY = "CONTEXTFACTORY";
	private static final String PROVIDER_URL = "PROVIDER_URL";
	private static final String SECURITY_PRINCIPAL = "SECURITY_PRINCIPAL";
	private static final String SECURITY_CREDENTIALS = "SECURITY_CREDENTIALS";
	/**
	 * Name of a JVM system property, not an input key, read by the no-argument constructor to set
	 * the log level.
	 */
	private static final String JMSLogLevel = "JMSLogLevel";
	/**
	 * Current session, a QueueSession or TopicSession depending on which create method made it; it
	 * survives between invocations when left open for a later Commit or Rollback.
	 */
	private Session session;
	/**
	 * Cached connection, reused while the factory name and credentials match (see
	 * createConnection); closeConnection and onException set it back to null.
	 */
	private Connection connection;
	/**
	 * Reply-to queue of the last received message; while set, send targets it instead of the
	 * SendQueue input. close clears it.
	 */
	private Queue replyToQueue;
	private SiebelJNDIContext jndiContext;
	/**
	 * Seed and check flag handed to the JNDI context together with the environment; rebuilt on
	 * every doInvokeMethod call.
	 */
	private Hashtable jndiDecryptionEnv = null;
	/**
	 * Upper bound accepted for the jms.max.msg.per.con system property.
	 */
	private static final int MAX_LIMIT_MESSAGES_PER_CONNECTION = 100;
	/**
	 * While true, close keeps the connection open unless abortConnection reports that the
	 * per-connection message limit has been reached.
	 */
	private boolean connectionCached = true;
	/**
	 * closeJNDI closes and drops the JNDI context only while this is false.
	 */
	private boolean jndiContextCached = false;
	/**
	 * JNDI environment built from the inputs on each call, or null when none of the four keys was
	 * given.
	 */
	private Hashtable environment = null;
	/**
	 * Merged JNDI and decryption settings of the previous call; a difference from the current call
	 * forces a new context and a new connection.
	 */
	private Hashtable previousJndiSettings = null;
	/**
	 * Factory name and credentials the cached connection was created with; createConnection
	 * replaces the connection when any of them differs.
	 */
	private String cachedFactoryName;
	private String cachedConnectionUsername;
	private String cachedConnectionPassword;
	/**
	 * Static, so shared by every instance; defaults to 1 and is changed only by setMaxCon to a
	 * value from 1 to 100.
	 */
	private static int maxMessagesPerCon = 1;
	/**
	 * Messages received on the current connection by a distributed receiver; abortConnection
	 * resets it to 0 when it recycles the connection.
	 */
	private int msgsPerConnection = 0;
	/**
	 * Receive timeouts of 30000 ms or more only trigger a warning in verifyReceiveTimeout.
	 */
	private static final long MAX_RECEIVE_TIMEOUT = 30000;
	private int msgLogLevel = 5;
	/**
	 * The check methods use JMSDebugger.check64 when the Mode system property equals Container,
	 * and JMSDebugger.check otherwise.
	 */
	private static final String mode = "Mode";
	private static final String modeValue = "Container";
	/**
	 * Set when a call ends without committing; the create-session methods then reuse the open
	 * session rather than closing it. Commit and rollback clear it.
	 */
	private boolean sessionIntentionallyLeftOpen;
	/**
	 * Both flags are taken from the inputs of each call and decide the receive-timeout check and
	 * the connection recycling in close.
	 */
	private boolean isReceiver = false;
	private boolean isDistributed = false;
	private String loggerFileName = null;
	/**
	 * Retry limit for connection errors, kept until an input changes it, and always clamped to
	 * 2..15 when one does.
	 */
	private int maxRetries = 15;

	/**
	 * Milliseconds spent in doInvokeMethod summed over all calls on this instance, failures
	 * included.
	 */
	private long time;

	public JMSBusinessService() {
		// Kept so that doInvokeMethod can reapply the same log file on every call.
		loggerFileName = System.getProperty("jms.log");
		if (System.getProperty(JMSBusinessService.JMSLogLevel) != null
				&& !(System.getProperty(JMSBusinessService.JMSLogLevel)
						.trim().isEmpty())) {
			String loglevelStr = System.getProperty(
					JMSBusinessService.JMSLogLevel).trim();
			// A level that is not an integer throws NumberFormatException out of this constructor.
			int logLevel = Integer.parseInt(loglevelStr);
			new JMSBusinessService(loggerFileName, logLevel);
		} else {
			new JMSBusinessService(System.getProperty("jms.log"));
		}
	}

	/**
	 * Applies the log file to the static logger and reads the per-connection message limit.
	 */
	public JMSBusinessService(String logFileProp) {
		loggerFileName = logFileProp;
		SiebelJMSLogger.setLogFile(logFileProp);
		setMaxCon();
	}

	/**
	 * Like the one-argument constructor, but also sets the static logger level.
	 */
	public JMSBusinessService(String logFileProp, int logLevelProp) {
		loggerFileName = logFileProp;
		SiebelJMSLogger.setLogFile(logFileProp);
		SiebelJMSLogger.setLogLevel(logLevelProp);
		setMaxCon();
	}

	/**
	 * Reads jms.max.msg.per.con into the static limit; any failure is logged and leaves the
	 * current limit in place. For example "20" sets 20, while "150" throws the range exception
	 * caught at the end, and "abc" is caught as a NumberFormatException.
	 */
	private void setMaxCon() {
		try {
			String maxCon = System.getProperty("jms.max.msg.per.con");
			if (maxCon != null) {
				int value = Integer.parseInt(maxCon);
				if (value > 0 && value <= MAX_LIMIT_MESSAGES_PER_CONNECTION) {
					maxMessagesPerCon = value;
					SiebelJMSLogger.log(4, null,
							"Messages per connection : " + maxMessagesPerCon);
				}

				else {
					// Thrown only to reach the catch below, which logs it; nothing escapes
					// setMaxCon.
					throw new SiebelJMSException(
							"INVALID_ARGUMENT",
							"value of 'jms.max.msg.per.con' should range from 1 to "
									+ MAX_LIMIT_MESSAGES_PER_CONNECTION);
				}
			} else {
				SiebelJMSLogger
						.log(2, null,
								"JVM option 'jms.max.msg.per.con' is not specified."
										+ " Using default value : "
										+ maxMessagesPerCon);
			}
		} catch (NumberFormatException e) {
			SiebelJMSLogger
					.log(1, null,
							"JVM option for 'jms.max.msg.per.con' is an invalid integer."
									+ " Using default value : "
									+ maxMessagesPerCon);
		} catch (SiebelJMSException e) {
			SiebelJMSLogger
					.log(1, null,
							"Using default value for Maximum messages per connections : "
									+ e.getErrorMessage());
		}
	}

	/**
	 * Entry point for every business-service method: strips the JNDI settings from the inputs,
	 * then runs the operation with retries. Any failure reaches the caller as a
	 * SiebelBusinessServiceException, and a StackTrace property is added to the outputs whenever
	 * the failure lands in one of the two outer handlers that set it.
	 */
	public void doInvokeMethod(String methodName, SiebelPropertySet inputs,
			SiebelPropertySet outputs) throws SiebelBusinessServiceException {

		long startTime = System.currentTimeMillis();
		// The log file is set through a static call, so it is reapplied here in case another
		// instance changed it since the last call.
		SiebelJMSLogger.setLogFile(loggerFileName);

		SiebelJMSLogger.log(5, null, "Invoking method "
				+ methodName);

		// JNDI loads the initial context factory through the thread's context class loader, so one
		// is supplied when the calling thread has none.
		if (Thread.currentThread().getContextClassLoader() == null)
			Thread.currentThread().setContextClassLoader(
					JMSBusinessService.class.getClassLoader());

		try {
			try {
				environment = new Hashtable();

				// Each JNDI key is removed from the inputs after it is read, so later parsing of
				// the inputs no longer sees it.
				String factory = inputs.getProperty(CONTEXT_FACTORY);
				if (factory != null) {
					inputs.removeProperty(CONTEXT_FACTORY);
					environment.put(Context.INITIAL_CONTEXT_FACTORY, factory);
				}

				String url = inputs.getProperty(PROVIDER_URL);
				if (url != null) {
					inputs.removeProperty(PROVIDER_URL);
					environment.put(Context.PROVIDER_URL, url);
				}

				String principal = inputs.getProperty(SECURITY_PRINCIPAL);
				if (principal != null) {
					inputs.removeProperty(SECURITY_PRINCIPAL);
					environment.put(Context.SECURITY_PRINCIPAL, principal);
				}

				String credentials = inputs.getProperty(SECURITY_CREDENTIALS);
				if (credentials != null) {
					inputs.removeProperty(SECURITY_CREDENTIALS);
					environment.put(Context.SECURITY_CREDENTIALS, credentials);
				}

				// No environment entries were given
				if (environment.size() == 0) {
					// null, not an empty table, is what getJNDIContext later passes on when no
					// keys were given.
					environment = null;
				}

				jndiDecryptionEnv = new Hashtable();
				SiebelJMSProperties args = new SiebelJMSProperties(inputs);
				// Without a seed input the fixed string noseed is used; the check flag stays
				// "true" unless the input is "false" in any letter case.
				String seed = ((args.jndiEncryptionSeed() == null) ? "noseed" : args
						.jndiEncryptionSeed());
				jndiDecryptionEnv.put("JNDIEncryptionSeed", seed);
				String check = "true";
				if (args.jndiEncryptionCheck() != null
						&& args.jndiEncryptionCheck().equalsIgnoreCase("false")) {
					check = "false";
				}
				jndiDecryptionEnv.put("JNDIEncryptionCheck", check);

				// A changed JNDI environment needs a new context, and a connection from its factory.
				// Compared with a copy, since the context decrypts credentials in place.
				Hashtable jndiSettings = new Hashtable(jndiDecryptionEnv);
				if (environment != null)
					jndiSettings.putAll(environment);
				// On the first call the previous settings are null, so this branch always runs
				// once. Clearing cachedFactoryName makes createConnection see a factory mismatch
				// and build a new connection from the new context.
				if (!jndiSettings.equals(previousJndiSettings)) {
					if (jndiContext != null) {
						try {
							// A failure to close the old context is ignored; the field is cleared
							// anyway.
							jndiContext.close();
						} catch (SiebelJMSException e) {
						}
						jndiContext = null;
					}
					cachedFactoryName = null;
				}
				previousJndiSettings = jndiSettings;

				// The value persists on the instance for later calls that omit it. For example
				// "20" becomes 15, "1" becomes 2, and "abc" becomes 2.
				String retries = inputs.getProperty(CONNECTION_EXCEPTION_RETRIES);
				if (retries != null) {
					try {
						inputs.removeProperty(CONNECTION_EXCEPTION_RETRIES);
						this.maxRetries = Integer.parseInt(retries);

						if (this.maxRetries > 15) {
							SiebelJMSLogger.log(5, null,
									"Retry limit set to maximum of 15 tries.");
							this.maxRetries = 15;
						}

						if (this.maxRetries < 2) {
							SiebelJMSLogger.log(5, null,
									"Retry limit set to minimum of 2 tries.");
							this.maxRetries = 2;
						}

					} catch (NumberFormatException e) {
						SiebelJMSLogger.log(5, null,
								"Defaulting the retry limit to minimum of 2 retries.");
						this.maxRetries = 2;
					}

				}

				// attempt is 2 before the first call, so with maxRetries 15 calls happen at
				// attempts 2 through 16 inside this loop. The failure at 16 is rethrown and the
				// outer handler makes one last call, giving maxRetries + 1 calls in all; with 2
				// that is three calls.
				int attempt = 1;
				while (true) {
					attempt++;

					try {
						doInvokeMethodWithExceptions(methodName, inputs, outputs);
						break;
					}

					catch (SiebelJMSException e) {
						// Only connection-type subtypes are retried, and only while attempt has
						// not passed maxRetries; every other failure goes to the else branch.
						if (isConnectionError(e.getErrorSubtype())
								&& attempt <= maxRetries) {
							SiebelJMSLogger.log(1, null,
									"Exception during " + methodName + ":"
											+ SiebelJMSLogger.newline
											+ e.getStackTraceString());

							long sleepTime = 2 * 1000;

							SiebelJMSLogger
									.log(3, null,
											"Waiting for 2 seconds before retrying.");
							// An interruption during the wait is not caught here and ends up in
							// the Throwable handler as JMS_EXCEPTION.
							Thread.sleep(sleepTime);

							SiebelJMSLogger
									.log(3, null,
											"Retry "
													+ (attempt - 1)
													+ ": Attempting "
													+ methodName
													+ " again with new Connection");

							// Close connection before attempting the operation
							// again, so the retry uses a new connection.
							try {
								// A close failure is ignored, since the connection field is
								// cleared regardless and the next attempt builds a fresh
								// connection.
								closeConnection();
							} catch (SiebelJMSException e2) {
								// Ignore the Exception
							}

							if (attempt > maxRetries) {
								break;
							}
						}

						else {
							// Non-retryable failure, or the retry limit reached: connection and
							// JNDI context are released before the exception goes to the outer
							// handler below.
							try {
								closeConnection();
							} catch (SiebelJMSException e2) {
								// Ignore the Exception
							}
							closeJNDI();
							throw e;
						}
					}

				}
			} catch (SiebelJMSException e) {
				try {
					// Receives both the exhausted-retry case and non-connection failures; the
					// first gets one final attempt, the second is rethrown to the wrapping handler
					// just below.
					if (isConnectionError(e.getErrorSubtype())) {
						SiebelJMSLogger.log(1, null,
								"Exception during " + methodName + ":"
										+ SiebelJMSLogger.newline
										+ e.getStackTraceString());

						long sleepTime = 2 * 1000;

						SiebelJMSLogger
								.log(3, null,
										"Waiting for 2 seconds before retrying.");
						Thread.sleep(sleepTime);

						SiebelJMSLogger.log(3, null,
								"Last retry: Attempting " + methodName
										+ " again with new Connection");

						// Close connection before attempting the operation
						// again, so the retry uses a new connection.
						try {
							closeConnection();
						} catch (SiebelJMSException e2) {
							// Ignore the Exception
						}

						doInvokeMethodWithExceptions(methodName, inputs, outputs);
					} else {
						try {
							closeConnection();
						} catch (SiebelJMSException e2) {
							// Ignore the Exception
						}
						closeJNDI();
						throw e;
					}
				} catch (SiebelJMSException e2) {
					// Final failure path: the stack trace goes into the outputs and the log, and
					// the error code and message are carried into the business-service exception.
					String err = e2.getStackTraceString();
					outputs.setProperty("StackTrace", err);
					SiebelJMSLogger.log(1, "Error invoking "
							+ methodName, e2);
					SiebelJMSLogger.log(1, null,
							"Threw SiebelBusinessServiceException with "
									+ SiebelJMSLogger.newline + "ErrorCode = "
									+ e2.getErrorCode() + SiebelJMSLogger.newline
									+ "ErrorMessage = " + e2.getErrorMessage()
									+ SiebelJMSLogger.newline + "StackTrace = "
									+ err);
					throw new SiebelBusinessServiceException(e2.getErrorCode(),
							e2.getErrorMessage());
				}
			}

		} catch (SiebelBusinessServiceException e) {
			// Already in the caller's form, so it passes through untouched.
			throw e;
		} catch (Throwable e) {
			// Any other throwable, including runtime errors and interruptions, becomes
			// JMS_EXCEPTION with its stack trace placed in the outputs.
			StringWriter errorBuffer = new StringWriter();
			e.printStackTrace(new PrintWriter(errorBuffer, true));
			outputs.setProperty("StackTrace", new String(errorBuffer.getBuffer()));
			throw new SiebelBusinessServiceException(
					"JMS_EXCEPTION",
					"An unexpected error occurred (see StackTrace): "
							+ e.getMessage());
		} finally {
			long endTime = System.currentTimeMillis();
			// Runs on success and failure, so the total includes time spent in failed calls and
			// retry waits.
			time += (endTime - startTime);
			SiebelJMSLogger.log(4, null,
					"Cumulative time = " + time);
		}
	}

	/**
	 * Closes the connection when the instance is garbage-collected; an exception thrown from
	 * finalize is ignored by the JVM.
	 */
	public void finalize() throws SiebelJMSException {

		SiebelJMSLogger.log(5, null, "finalize is called");
		closeConnection();
	}

	/**
	 * Decides which failure subtypes doInvokeMethod retries: only those raised while looking up
	 * JNDI objects or creating or starting connections, sessions, senders, receivers and
	 * publishers. Sending, receiving and committing failures are not retried. A null subtype
	 * throws NullPointerException at the first comparison.
	 */
	public boolean isConnectionError(String errSubtype) {
		SiebelJMSLogger.log(4, null,
				"Checking if exception is a connection exception");
		if (!(errSubtype.equals("CREATING_SESSION")
				|| errSubtype.equals("LOOKING_UP_CONNECTION_FACTORY")
				|| errSubtype.equals("LOOKING_UP_QUEUE")
				|| errSubtype.equals("LOOKING_UP_TOPIC")
				|| errSubtype.equals("CREATING_CONNECTION")
				|| errSubtype.equals("CREATING_PUBLISHER")
				|| errSubtype.equals("CREATING_RECEIVER")
				|| errSubtype.equals("CREATING_SENDER")
				|| errSubtype.equals("CREATING_SESSION")
				|| errSubtype.equals("OBTAINING_CONNECTION")
				|| errSubtype.equals("OBTAINING_QUEUE_SESSION")
				|| errSubtype.equals("OBTAINING_TOPIC_SESSION") || errSubtype
					.equals("STARTING_CONNECTION"))) {

			SiebelJMSLogger.log(4, null, errSubtype
					+ " : is not a Connection related exception");
			return false;
		} else
			SiebelJMSLogger.log(4, null, errSubtype
					+ " : is a Connection related exception");
		return true;
	}

	/**
	 * Closes the connection and logs, rather than throws, any failure.
	 */
	public void destroy() {
		SiebelJMSLogger.log(5, null, "destroy is called");
		try {
			closeConnection();
		} catch (SiebelJMSException e) {
			String err = e.getStackTraceString();
			SiebelJMSLogger.log(1, null,
					"Closing connection threw exception with "
							+ SiebelJMSLogger.newline + "ErrorCode = "
							+ e.getErrorCode() + SiebelJMSLogger.newline
							+ "ErrorMessage = " + e.getErrorMessage()
							+ SiebelJMSLogger.newline + "StackTrace = " + err);
		}
	}

	/**
	 * Copies the body of a bytes message in 1024-byte chunks until readBytes returns -1. The read
	 * starts at the current position, so callers reset the message first; an empty body yields an
	 * empty array.
	 */
	public static byte[] getBytes(BytesMessage bytesMessage) throws JMSException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		while (true) {
			int n = bytesMessage.readBytes(buffer);
			if (n == -1)
				break;
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Does one operation chosen by a case-insensitive method name. On failure it rolls back,
	 * closes the session and possibly the connection, and closes the JNDI context before
	 * rethrowing. On success it commits and closes when the CommitTransaction input asks for it,
	 * and otherwise leaves the session open for a later Commit or Rollback call.
	 */
	public void doInvokeMethodWithExceptions(String methodName,
			SiebelPropertySet inputs, SiebelPropertySet outputs)
			throws SiebelJMSException {
		SiebelJMSProperties args = new SiebelJMSProperties(inputs);
		args.log();

		// Set on every call because close and abortConnection read them after the operation.
		isReceiver = args.isReceiver();
		isDistributed = args.hasDistributedDestinations();

		SiebelJMSLogger.log(4, null, "is a Receiver : "
				+ isReceiver);
		SiebelJMSLogger.log(4, null,
				"distributed destinations : " + isDistributed);

		try {
			if (methodName.equalsIgnoreCase("Send")) {

				// Sessions are transacted, so the acknowledge mode is ignored by JMS; the send
				// becomes visible only at commit.
				createConnection(args, "Queue");
				createQueueSession(true,
						QueueSession.AUTO_ACKNOWLEDGE);

				// The action runs under the send username and password, and its result is the ID
				// of the sent message.
				outputs.setProperty("JMSMessageID",
						(String) SiebelJNDISecurityContext.runAs(
								args.sendUsername(), args.sendPassword(),
								new JMSSecureSend(this, args)));
				outputs.setValue("<Message sent>");

			}

			else if (methodName.equalsIgnoreCase("Receive")) {
				args.receiveTimeout();

				// Distributed receivers must have a non-zero timeout, because receive(0) would
				// block until a message arrives.
				if (isDistributed && isReceiver) {
					verifyReceiveTimeout(args.receiveTimeout());
				}

				createConnection(args, "Queue");
				createQueueSession(true,
						QueueSession.AUTO_ACKNOWLEDGE);

				Message receivedMessage = (Message) SiebelJNDISecurityContext.runAs(
						args.receiveUsername(),
						args.receivePassword(),
						new JMSSecureReceive(this, args, null));

				setOutput(outputs, receivedMessage);

				if (receivedMessage != null) {
					SiebelJMSLogger.log(4, null,
							"Received message");
					try {
						// The reply-to destination is kept so that a following Send on this
						// instance answers to it; close clears it again.
						Destination destination = receivedMessage
								.getJMSReplyTo();
						if (destination instanceof Queue) {
							replyToQueue = (Queue) destination;
						}
					} catch (JMSException e) {
						// Can ignore
					}
				}

				else {
					SiebelJMSLogger.log(4, null,
							"No message is received");
				}

				// setOutput always sets TimedOut, so this is "true" or "false" and never null.
				String wasTimeout = outputs.getProperty("TimedOut");

				if (isDistributed && isReceiver) {
					setMessagesPerConnection(wasTimeout);
				}

			}

			else if (methodName.equalsIgnoreCase("SendReceive")) {

				if (isDistributed && isReceiver) {
					verifyReceiveTimeout(args.receiveTimeout());
				}

				createConnection(args, "Queue");
				createQueueSession(true,
						QueueSession.AUTO_ACKNOWLEDGE);

				String replyToQueueName = args.receiveQueue();
				// The receive queue is checked before anything is sent, so a missing reply queue
				// fails without a message being sent.
				if (replyToQueueName == null || replyToQueueName.equals("")) {
					throw new SiebelJMSException("MISSING_PARAMETER",
							"ReceiveQueue");
				}

				// The receive queue becomes the reply-to header that createMessage sets on the
				// outgoing message.
				args.replyTo(replyToQueueName);

				// For the JMS Connector, generate a correlation ID when none is given.
				String replyCorrelation = args.correlationID();
				if (replyCorrelation == null && args.isJMSConnector()) {
					Random rand = new Random();
					// The generated ID is a decimal from 0 to Integer.MAX_VALUE - 1, stored in the
					// property set under JMSCorrelationID.
					replyCorrelation = Integer.toString(rand
							.nextInt(java.lang.Integer.MAX_VALUE));
					args.getPropertySet().setProperty("JMSCorrelationID",
							replyCorrelation);
				}

				String messageId = (String) SiebelJNDISecurityContext.runAs(
						args.sendUsername(), args.sendPassword(),
						new JMSSecureSend(this, args));

				// In a transacted session the sent message is delivered only after commit, so
				// without this no reply could arrive within the receive timeout.
				commitSession();

				// Without a correlation ID, the reply is matched by the sent message ID.
				replyCorrelation = (replyCorrelation == null) ? messageId
						: replyCorrelation;

				// The receive uses a selector on JMSCorrelationID, so it returns only the reply
				// matching this request.
				Message receivedMessage = (Message) SiebelJNDISecurityContext.runAs(
						args.receiveUsername(),
						args.receivePassword(),
						new JMSSecureReceive(this, args, replyCorrelation));

				setOutput(outputs, receivedMessage);

				String wasTimeout = outputs.getProperty("TimedOut");

				if (isDistributed && isReceiver) {
					setMessagesPerConnection(wasTimeout);
				}

			} else if (methodName.equalsIgnoreCase("Publish")) {

				createConnection(args, "Topic");
				createTopicSession(true,
						TopicSession.AUTO_ACKNOWLEDGE);

				outputs.setProperty(
						"JMSMessageID",
						(String) SiebelJNDISecurityContext.runAs(
								args.topicUsername(), args.topicPassword(),
								new JMSSecurePublish(this, args)));

				outputs.setValue("<Message published>");

			} else if (methodName.equalsIgnoreCase("Subscribe")) {
				String subscriberIdentifier = args.subscriberIdentifier();
				if (subscriberIdentifier == null
						|| subscriberIdentifier.equals("")) {
					// A durable subscription needs a client ID, which is set from this identifier.
					throw new SiebelJMSException("MISSING_PARAMETER",
							"SubscriberIdentifier");
				}

				// Force a new connection for every Subscriber.
				synchronized (this) {
					// JMS allows a client ID to be set only on a fresh connection before it is
					// used, so any cached connection is closed first.
					closeConnection();
				}

				createConnection(args, "Topic");

				// Must run right after createConnection and before a session is created on the new
				// connection.
				setConnectionClientID(subscriberIdentifier);

				createTopicSession(true,
						TopicSession.AUTO_ACKNOWLEDGE);

				setOutput(outputs, (Message) SiebelJNDISecurityContext.runAs(
						args.topicUsername(), args.topicPassword(),
						new JMSSecureDurableSubscribe(this, args)));

			} else if (methodName.equalsIgnoreCase("Commit")) {

				// Acts on the session that an earlier call left open, then closes it and possibly
				// the connection.
				commitSession();
				outputs.setValue("<Session committed>");
				close();

			} else if (methodName.equalsIgnoreCase("Rollback")) {

				rollbackSession();
				outputs.setValue("<Session rolled back>");
				close();

			} else if (methodName.equalsIgnoreCase("CloseConnection")) {

				// Does nothing to the connection if none is cached, but still reports success.
				if (getConnection() != null) {
					closeConnection();
				}
				outputs.setValue("<Connection closed>");

			} else if (methodName.startsWith("check")
					|| methodName.startsWith("Check")) {

				if (JMSBusinessService.modeValue.equals(System.getProperty(JMSBusinessService.mode)))
					JMSDebugger.check64(methodName, inputs, outputs,
							environment);
				else
					JMSDebugger.check(methodName, inputs, outputs);

			} else {
				throw new SiebelJMSException("INVALID_METHOD", methodName);
			}
		}

		// in case of SiebelJMSException
		catch (SiebelJMSException e) {
			// Cleanup runs in this order; a failure in any step skips the remaining steps, and is
			// discarded so that the original exception is the one rethrown.
			try {
				rollbackSession();
				close();
				closeJNDI();
				SiebelJMSLogger.log(1, null, methodName
						+ " failed.");
			} catch (SiebelJMSException closeException) {
			}
			throw e;
		}

		// in case of any other
		catch (Throwable e) {
			// Any other throwable gets the same cleanup and is rethrown as JMS_EXCEPTION with its
			// message.
			try {
				rollbackSession();
				close();
				closeJNDI();
				SiebelJMSLogger.log(1, null, methodName
						+ " failed.");
			} catch (Exception closeException) {
			}
			StringWriter errorBuffer = new StringWriter();
			e.printStackTrace(new PrintWriter(errorBuffer, true));
			throw new SiebelJMSException(
					"JMS_EXCEPTION",
					"An unexpected error occurred (see StackTrace): "
							+ e.getMessage());
		}

		// Reached only on success. For example, Send with CommitTransaction false leaves the
		// transaction open until a Commit or Rollback call on this instance.
		if (this.getSession() != null) {
			if (args.commitTransaction()) {
				commitSession();
				close();
			} else {
				sessionIntentionallyLeftOpen = true;
				SiebelJMSLogger.log(4, null,
						"JMS session intentionally left open.");
			}
		}

		SiebelJMSLogger.log(5, null, methodName
				+ " successfully executed.");

	}

	/**
	 * Rejects 0, which would make receive block without limit, and warns at 30000 ms or more; for
	 * example 45000 only logs a warning.
	 */
	private void verifyReceiveTimeout(long timeout) throws SiebelJMSException {
		if (timeout == 0) {
			throw new SiebelJMSException(
					"INVALID_ARGUMENT",
					"ReceiveTimeout can not be Zero for a Receiver with Distributed Destinations");
		}

		if (timeout >= MAX_RECEIVE_TIMEOUT) {
			SiebelJMSLogger.log(2, null,
					"ReceiveTimeout of " + timeout
							+ " is large for a Receiver. This may "
							+ "impact over-all performance");
		}
	}

	/**
	 * Counts one receive. A timeout pushes the count straight to the limit, so the next close
	 * recycles the connection; for example, with limit 5 and a count of 2, a timeout sets 5 and
	 * abortConnection then returns true.
	 */
	private void setMessagesPerConnection(String wasTimeout) {
		msgsPerConnection++;
		if (wasTimeout.equalsIgnoreCase("true")) {
			msgsPerConnection = maxMessagesPerCon;
		}
	}

	private void setConnectionClientID(String subscriberIdentifier)
			throws SiebelJMSException {
		if (subscriberIdentifier == null || subscriberIdentifier.equals("")) {
			throw new SiebelJMSException("MISSING_PARAMETER",
					"SubscriberIdentifier");
		}

		try {
			// InvalidClientIDException is a subtype of JMSException, so it must be caught before
			// the general handler below.
			this.getConnection().setClientID(subscriberIdentifier);

		} catch (InvalidClientIDException e) {
			// sleep for 2 seconds and try again.

			try {
				// An ID still held by another connection may be released within the wait; the
				// second failure is not one of the subtypes doInvokeMethod retries.
				Thread.sleep(2 * 1000);
			} catch (InterruptedException e1) {
			}

			try {
				this.getConnection().setClientID(subscriberIdentifier);
			} catch (JMSException e1) {
				throw new SiebelJMSException("SETTING_CONNECTION_CLIENT_ID", e1);
			}
		} catch (JMSException e) {
			// Other failures close the connection so that the next call starts with a fresh one.
			try {
				closeConnection();
			} catch (SiebelJMSException e2) {
			}
			throw new SiebelJMSException("SETTING_CONNECTION_CLIENT_ID", e);
		}
	}

	/**
	 * Replaces any existing session with a new topic session unless the session was left open on
	 * purpose, in which case that one is reused. A connection that is not a TopicConnection gives
	 * WRONG_CONNECTION_TYPE.
	 */
	private void createTopicSession(boolean transacted, int acknowledgeMode)
			throws SiebelJMSException {
		if (getSession() != null && !sessionIntentionallyLeftOpen) {
			closeSession();
		}
		if (getSession() == null) {
			try {
				TopicConnection connection;
				try {
					connection = (TopicConnection) this.getConnection();
				} catch (ClassCastException e) {
					throw new SiebelJMSException("WRONG_CONNECTION_TYPE");
				}
				session = connection.createTopicSession(transacted,
						acknowledgeMode);
				if (session == null)
					throw new SiebelJMSException("OBTAINING_TOPIC_SESSION");
			} catch (JMSException e) {
				throw new SiebelJMSException("CREATING_SESSION", e);
			}
		}
	}

	/**
	 * Creates a durable subscriber named by the subscriber identifier, starts the connection and
	 * waits up to the receive timeout for one message. It returns null on timeout. Closing the
	 * subscriber keeps the durable subscription with the provider.
	 */
	Message subscribe(SiebelJMSProperties args) throws SiebelJMSException {
		if (args.topic() == null || args.topic().equals("")) {
			throw new SiebelJMSException("MISSING_PARAMETER", "Topic");
		}
		// Caching defaults to on; DisableJNDIObjectCaching "true" turns it off, and
		// EnableJNDIObjectCaching "true" turns it on again, so with both set to true caching stays
		// on.
		boolean cache = true;
		if (args.disableJNDIObjectCaching() != null
				&& args.disableJNDIObjectCaching().equalsIgnoreCase("true")) {
			cache = false;
		}
		if (args.enableJNDIObjectCaching() != null
				&& args.enableJNDIObjectCaching().equalsIgnoreCase("true")) {
			cache = true;
		}
		Topic topic = getJNDIContext().getTopic(args.topic(), cache);
		TopicSubscriber subscriber;
		try {
			subscriber = getTopicSession().createDurableSubscriber(topic,
					args.subscriberIdentifier());
		} catch (JMSException e) {
			throw new SiebelJMSException("CREATING_DURABLE_SUBSCRIBER", e);
		}
		// Consumers receive nothing until the connection is started.
		startConnection();
		Message message;
		try {
			message = subscriber.receive(args.receiveTimeout());
			String si = args.subscriberIdentifier();
			if (message == null)
				SiebelJMSLogger.log(4, args.topic(), si
						+ " timed out after " + args.receiveTimeout() + " ms");
			else
				SiebelJMSLogger.log(4, args.topic(), si
						+ " Message subscribed: " + SiebelJMSLogger.newline
						+ message);
		} catch (JMSException e) {
			throw new SiebelJMSException("RECEIVING_MESSAGE", e);
		}
		try {
			subscriber.close();
		} catch (JMSException e) {
			throw new SiebelJMSException("CLOSING_SUBSCRIBER", e);
		}
		return message;
	}

	/**
	 * Publishes one message built from the inputs and returns its ID, which the provider assigns
	 * during publish, so it is read only afterwards.
	 */
	String publish(SiebelJMSProperties args) throws SiebelJMSException {
		if (args.topic() == null || args.topic().equals("")) {
			throw new SiebelJMSException("MISSING_PARAMETER", "Topic");
		}
		boolean cache = true;
		if (args.disableJNDIObjectCaching() != null
				&& args.disableJNDIObjectCaching().equalsIgnoreCase("true")) {
			cache = false;
		}
		if (args.enableJNDIObjectCaching() != null
				&& args.enableJNDIObjectCaching().equalsIgnoreCase("true")) {
			cache = true;
		}
		Topic topic = getJNDIContext().getTopic(args.topic(), cache);
		TopicPublisher publisher;
		try {
			publisher = getTopicSession().createPublisher(topic);
		} catch (JMSException e) {
			throw new SiebelJMSException("CREATING_PUBLISHER", e);
		}
		Message message = createMessage(args);
		try {
			publisher.publish(message, args.deliveryMode(), args.priority(),
					args.expiration());
			SiebelJMSLogger.log(4, args.topic(), "Published a "
					+ message.getClass());
		} catch (JMSException e) {
			throw new SiebelJMSException("PUBLISHING_MESSAGE", e);
		}
		try {
			publisher.close();
		} catch (JMSException e) {
			throw new SiebelJMSException("CLOSING_PUBLISHER", e);
		}
		try {
			return message.getJMSMessageID();
		} catch (JMSException e) {
			throw new SiebelJMSException("READING_MESSAGE_ID", e);
		}
	}

	/**
	 * No-op when there is no session; otherwise it clears the left-open flag so the next create
	 * call closes the session.
	 */
	private void rollbackSession() throws SiebelJMSException {
		if (getSession() != null) {
			try {
				getSession().rollback();
				sessionIntentionallyLeftOpen = false;
				SiebelJMSLogger.log(4, null,
						"JMS session rolled back.");
							
			} catch (JMSException e) {
				throw new SiebelJMSException("ROLLING_BACK_SESSION", e);
			}
		}
	}

	/**
	 * Writes a received message into the outputs. null means a timeout and sets only TimedOut to
	 * "true". Otherwise the body goes to the value, or to the whole property set for an object
	 * message, and is followed by the headers and custom properties.
	 */
	private void setOutput(SiebelPropertySet outputs, Message message)
			throws SiebelJMSException {
		if (message == null) {
			outputs.setProperty("TimedOut", "true");
			return;
		}
		outputs.setProperty("TimedOut", "false");
		SiebelJMSLogger.log(4, null, "Received an instance of the "
				+ message.getClass());
			
		// Checked first; unsupported body types throw before any header is copied.
		if (message instanceof javax.jms.ObjectMessage) {
			processObjectMessage(outputs, message);
		} else if (message instanceof TextMessage) {
			try {
				outputs.setValue(((TextMessage) message).getText());
			} catch (JMSException e) {
				throw new SiebelJMSException("READING_TEXT_MESSAGE", e);
			}
		} else if (message instanceof BytesMessage) {
			try {
				((BytesMessage) message).reset();
				outputs.setByteValue(getBytes((BytesMessage) message));
			} catch (JMSException e) {
				throw new SiebelJMSException("READING_BYTES_MESSAGE", e);
			}
		} else {
			throw new SiebelJMSException("UNSUPPORTED_MESSAGE_TYPE", message
					.getClass().toString());
		}
		try {
			outputs.setProperty("JMSMessageID", message.getJMSMessageID());
			outputs.setProperty("JMSTimestamp", new Long(message
					.getJMSTimestamp()).toString());
			outputs.setProperty("JMSRedelivered", new Boolean(message
					.getJMSRedelivered()).toString());
			// A null type or correlation ID is written as an empty string, so both properties are
			// always present after a message is received.
			if (message.getJMSType() != null) {
				outputs.setProperty("JMSType", message.getJMSType());
			} else {
				outputs.setProperty("JMSType", "");
			}
			if (message.getJMSCorrelationID() != null) {
				outputs.setProperty("JMSCorrelationID",
						message.getJMSCorrelationID());
			} else {
				outputs.setProperty("JMSCorrelationID", "");
			}
		} catch (JMSException e) {
			throw new SiebelJMSException("READING_HEADERS", e);
		}
		try {
			Enumeration e = message.getPropertyNames();
			while (e.hasMoreElements()) {
				String propertyName = (String) e.nextElement();
				// Provider-defined names (JMSX and JMS_ prefixes) are skipped, and the rest are
				// written under a fixed prefix as strings. A failure while reading them is
				// ignored, keeping any already copied.
				if (!propertyName.startsWith("JMS")) {
					Object propertyValue = message
							.getObjectProperty(propertyName);
					if (propertyValue != null) {
						outputs.setProperty("SIEBEL_JMS:" + propertyName,
								propertyValue.toString());
					} else {
						outputs.setProperty("SIEBEL_JMS:" + propertyName, "");
						SiebelJMSLogger.log(4, null, "Custom property "
								+ propertyName + " has NULL value");
					}
				}
			}
		} catch (JMSException e) {
		}
	}

	/**
	 * The object body must be a property set; its type, value, properties and children are added
	 * to the outputs. A body of another class fails the cast with ClassCastException, not
	 * READING_OBJECT_MESSAGE.
	 */
	private void processObjectMessage(SiebelPropertySet outputs, Message message)
			throws SiebelJMSException {
		SiebelJMSLogger.log(4, null, "Setting ObjectMessage");
		try {
			ObjectMessage objectMessage = (ObjectMessage) message;
			if (objectMessage != null) {
				SiebelPropertySet sps = (SiebelPropertySet) objectMessage
						.getObject();
				if (sps != null) {

					SiebelJMSLogger.log(4, null,
							"Retrieved ObjectMessage");
							
					outputs.setType(sps.getType());
					outputs.setValue(sps.getValue());
					Enumeration enum1 = sps.getPropertyNames();
					while (enum1.hasMoreElements()) {
						String name = (String) enum1.nextElement();
						outputs.setProperty(name, sps.getProperty(name));
					}
					if (sps.getChildCount() > 0) {
						for (int idx = 0; idx < sps.getChildCount(); idx++) {
							outputs.addChild(sps.getChild(idx));
						}
					}
				}

				else {
					SiebelJMSLogger.log(2, null,
							"SiebelPropertySet could not be retrieved");
				}
			} else {
				SiebelJMSLogger.log(2, null,
						"ObjectMessage could not be retrieved");
			}

		} catch (JMSException e) {
			SiebelJMSLogger.log(1, null,
					"Exception : " + e.getMessage());
			throw new SiebelJMSException("READING_OBJECT_MESSAGE", e);
		}

	}

	/**
	 * Session state is always dropped; the connection is closed only when caching is off or the
	 * per-connection limit is reached.
	 */
	private void close() throws SiebelJMSException {
		closeSession();
		setSession(null);
		replyToQueue = null;
		if (connectionCached == false || abortConnection()) {
			closeConnection();
		}
	}

	private void closeJNDI() throws SiebelJMSException {
		if (jndiContextCached == false) {
			if (getJNDIContext() != null) {
				getJNDIContext().close();
				jndiContext = null;
			}
		}
	}

	/**
	 * True only for a distributed receiver whose count has reached the limit, and it then resets
	 * the count. With the default limit of 1, each receive reaches it, so each close opens the way
	 * to a new connection.
	 */
	private boolean abortConnection() {
		int maxMsgs = maxMessagesPerCon;

		if (maxMsgs > 0) {
			if (isDistributed == true) {
				if (isReceiver == true) {
					if (msgsPerConnection >= maxMsgs) {
						msgsPerConnection = 0;
						return true;
					}
				}
			}

		}
		return false;
	}

	private void closeSession() throws SiebelJMSException {
		if (getSession() == null)
			return;
		try {
			getSession().close();
			setSession(null);
			SiebelJMSLogger.log(4, null, "JMS session closed.");
					
		} catch (JMSException e) {
			throw new SiebelJMSException("CLOSING_SESSION", e);
		}
	}

	/**
	 * Clears the field in every outcome, so the next createConnection always builds a new
	 * connection. javax.jms.IllegalStateException is a JMSException subtype and is caught first,
	 * so that case is only logged.
	 */
	private void closeConnection() throws SiebelJMSException {
		if (this.getConnection() != null) {
			try {
				// Stop the connection before closing it.
				this.getConnection().stop();
				this.getConnection().close();
				connection = null;
				SiebelJMSLogger.log(4, null, "Connection is closed");
			} 
			catch  (javax.jms.IllegalStateException e) {
			// The connection may already be closed; log and discard it without failing.
              SiebelJMSLogger.log(1, null, "fail to close connection due to exception:" + e.getMessage() + "\nignore the exception and throw away the connection.");
			  connection = null;
            }
			catch (JMSException e) {
				connection = null;
				throw new SiebelJMSException("CLOSING_CONNECTION", e);
			}
		}

	}

	/**
	 * Also clears the left-open flag, so the next create call closes this session rather than
	 * reusing it.
	 */
	private void commitSession() throws SiebelJMSException {
		try {
			getSession().commit();
			sessionIntentionallyLeftOpen = false;
			SiebelJMSLogger.log(4, null, "JMS session committed.");
					
		} catch (JMSException e) {
			throw new SiebelJMSException("COMMITTING_SESSION", e);
		}
	}

	/**
	 * Queue counterpart of createTopicSession, with the same reuse rule for a session that was
	 * left open on purpose.
	 */
	private void createQueueSession(boolean transacted, int acknowledgeMode)
			throws SiebelJMSException {
		if (getSession() != null && !sessionIntentionallyLeftOpen) {
			closeSession();
		}
		if (getSession() == null) {
			try {
				QueueConnection connection;
				try {
					connection = (QueueConnection) this.getConnection();
				} catch (ClassCastException e) {
					throw new SiebelJMSException("WRONG_CONNECTION_TYPE");
				}
				session = connection.createQueueSession(transacted,
						acknowledgeMode);
				if (session == null)
					throw new SiebelJMSException("OBTAINING_QUEUE_SESSION");
			} catch (JMSException e) {
				throw new SiebelJMSException("CREATING_SESSION", e);
			}
		}
	}

	/**
	 * Receives one message from the receive queue, filtered on the correlation ID when one is
	 * given. It returns null when the timeout passes, and closes the receiver either way unless
	 * receiving fails.
	 */
	Message receive(SiebelJMSProperties args, String replyCorrelation)
			throws SiebelJMSException {
		if (args.receiveQueue() == null || args.receiveQueue().equals("")) {
			throw new SiebelJMSException("MISSING_PARAMETER", "ReceiveQueue");
		}
		boolean cache = true;
		if (args.disableJNDIObjectCaching() != null
				&& args.disableJNDIObjectCaching().equalsIgnoreCase("true")) {
			cache = false;
		}
		if (args.enableJNDIObjectCaching() != null
				&& args.enableJNDIObjectCaching().equalsIgnoreCase("true")) {
			cache = true;
		}
		Queue queue = getJNDIContext().getQueue(args.receiveQueue(), cache);
		QueueReceiver receiver;
		try {
			// For example, a'b becomes the selector JMSCorrelationID = 'a''b'.
			if (replyCorrelation != null) {
				// Quotes are doubled to keep the value inside the selector literal.
				receiver = getQueueSession().createReceiver(queue,
						"JMSCorrelationID = '" + replyCorrelation.replace("'", "''") + "'");
			} else {
				receiver = getQueueSession().createReceiver(queue);
			}
		} catch (JMSException e) {
			throw new SiebelJMSException("CREATING_RECEIVER", e);
		}

		startConnection();
		Message message;
		try {
			message = receiver.receive(args.receiveTimeout());
			if (message == null) {
				SiebelJMSLogger.log(4, args.receiveQueue(),
						"Timed out after " + args.receiveTimeout() + " ms");
			} else {
				SiebelJMSLogger.log(4, args.receiveQueue(),
						"Message received");
			}
		} catch (JMSException e) {
			throw new SiebelJMSException("RECEIVING_MESSAGE", e);
		}
		try {
			receiver.close();
		} catch (JMSException e) {
			throw new SiebelJMSException("CLOSING_RECEIVER", e);
		}
		return message;
	}

	/**
	 * Starting a connection that is already started is ignored by JMS, so this is called before
	 * every receive.
	 */
	private void startConnection() throws SiebelJMSException {
		try {
			this.getConnection().start();

		} catch (JMSException e) {
			throw new SiebelJMSException("STARTING_CONNECTION", e);
		}
	}

	/**
	 * Called by the JMS provider to report a problem with the connection; the connection is closed here.
	 **/
	public void onException(JMSException ex) {
		// Clears the connection even when closing fails, so the next call creates a new one.
		SiebelJMSLogger.log(1, "onException called: ", ex);
		try {
			this.closeConnection();
		} catch (SiebelJMSException e) {
			connection = null;
		} catch (NullPointerException e) {
			SiebelJMSLogger
					.log(1,
							"NullPointerException during closeConnection() in response to onException: ",
							ex);
		}
	}

	/**
	 * Sends one message built from the inputs and returns its ID. The reply-to queue of the last
	 * received message takes priority, and SendQueue is required only when there is none.
	 */
	String send(SiebelJMSProperties args) throws SiebelJMSException {
		Queue queue = this.replyToQueue;

		if (queue == null) {
			String sendQueue = args.sendQueue();
			if (sendQueue == null || sendQueue.equals("")) {
				throw new SiebelJMSException("MISSING_PARAMETER", "SendQueue");
			}
			boolean cache = true;
			if (args.disableJNDIObjectCaching() != null
					&& args.disableJNDIObjectCaching().equalsIgnoreCase("true")) {
				cache = false;
			}
			if (args.enableJNDIObjectCaching() != null
					&& args.enableJNDIObjectCaching().equalsIgnoreCase("true")) {
				cache = true;
			}
			queue = getJNDIContext().getQueue(sendQueue, cache);
		}

		QueueSender sender;

		try {
			sender = getQueueSession().createSender(queue);
		} catch (JMSException e) {
			throw new SiebelJMSException("CREATING_SENDER", e);
		}
		Message message = createMessage(args);
		try {
			sender.send(message, args.deliveryMode(), args.priority(),
					args.expiration());
			SiebelJMSLogger.log(4, args.sendQueue(), "Sent a "
					+ message.getClass());
		} catch (JMSException e) {
			throw new SiebelJMSException("SENDING_MESSAGE", e);
		}
		try {
			sender.close();
		} catch (JMSException e) {
			throw new SiebelJMSException("CLOSING_SENDER", e);
		}
		try {
			return message.getJMSMessageID();
		} catch (JMSException e) {
			throw new SiebelJMSException("READING_MESSAGE_ID", e);
		}

	}

	/**
	 * Builds the outgoing message. The type is ObjectMessage when JMSType is "ObjectMessage" in
	 * any case, and the whole property set becomes its body. Otherwise a string value gives a text
	 * message, and anything else a bytes message filled from the referenced file or the byte
	 * value. A null byte array leaves the bytes body empty.
	 */
	private Message createMessage(SiebelJMSProperties args)
			throws SiebelJMSException {
		Message message;

		if (args.jmsType().equalsIgnoreCase("ObjectMessage")) {
			try {
				message = getSession().createObjectMessage(
						args.getPropertySet());
				SiebelJMSLogger.log(4, null, "Created ObjectMessage");
			} catch (JMSException e) {
				throw new SiebelJMSException("CREATING_OBJECT_MESSAGE", e);
			}
		} else if (args.isStringValue()) {
			try {
				message = getSession().createTextMessage(args.getValue());
				SiebelJMSLogger
						.log(4, null, "Creating TextMessage ");
			} catch (JMSException e) {
				throw new SiebelJMSException("CREATING_TEXT_MESSAGE", e);
			}
		} else {
			try {
				message = getSession().createBytesMessage();
				byte[] toBeSent;
				if (args.isFileRef() == true) {
					SiebelJMSLogger.log(4, null, "ReadingFile..");
					toBeSent = readFile(args);
				} else {
					toBeSent = args.getByteValue();
				}
				if (toBeSent != null)
					((BytesMessage) message).writeBytes(toBeSent);
				SiebelJMSLogger
						.log(4, null, "Creating BytesMessage");
			} catch (JMSException e) {
				throw new SiebelJMSException("CREATING_BYTES_MESSAGE", e);
			}
		}
		try {
			// JMSType is always set to the input type; correlation ID and reply-to are set only
			// when given.
			message.setJMSType(args.jmsType());
			if (args.correlationID() != null)
				message.setJMSCorrelationID(args.correlationID());
			if (args.replyTo() != null) {
				boolean cache = true;
				if (args.disableJNDIObjectCaching() != null
						&& args.disableJNDIObjectCaching().equalsIgnoreCase(
								"true")) {
					cache = false;
				}
				if (args.enableJNDIObjectCaching() != null
						&& args.enableJNDIObjectCaching()
								.equalsIgnoreCase("true")) {
					cache = true;
				}
				message.setJMSReplyTo(getJNDIContext().getQueue(
						args.replyTo(), cache));
			}
		}
		catch (JMSException e) {
			throw new SiebelJMSException("SETTING_MESSAGE_HEADER", e);
		}
		// Each extra message property is set as a string property; the first failure stops the
		// loop.
		HashMap propertyMap = args.getMessageProperties();
		if (propertyMap.size() > 0) {
			Set keySet = propertyMap.keySet();
			for (
					Iterator iter = keySet.iterator(); iter.hasNext();) {
				String p = (String) iter.next();
				String q = (String) propertyMap.get(p);
				try {
					message.setStringProperty(p, q);
				} catch (JMSException e) {
					throw new SiebelJMSException("SETTING_MESSAGE_PROPERTIES",
							e);
				}
			}
		}
		return message;
	}

	/**
	 * Reuses the cached connection only if it exists and the factory name, username and password
	 * all match, with null treated as its own value. For example, cached user "a" and a new null
	 * user give a new connection. The cached values are updated only after creation succeeds.
	 */
	private void createConnection(SiebelJMSProperties args, String domain)
			throws SiebelJMSException {
		String factoryName = args.connectionFactory();
		String user = args.connectionUsername();
		String password = args.connectionPassword();

		// The connection factory name is required
		if (factoryName == null) {
			throw new SiebelJMSException("MISSING_PARAMETER", "ConnectionFactory");
		}

		if (this.getConnection() == null
				|| (!factoryName.equals(cachedFactoryName))
				|| (user == null && cachedConnectionUsername != null)
				|| (user != null && !user.equals(cachedConnectionUsername))
				|| (password == null && cachedConnectionPassword != null)
				|| (password != null && !password
						.equals(cachedConnectionPassword))) {

			if (this.getConnection() != null) {
				closeConnection();
				SiebelJMSLogger.log(4, null,
						"Replacing connection from ConnectionFactory "
								+ cachedFactoryName + " with one from "
								+ factoryName
								+ " or with differnt credential");
			} else {
				SiebelJMSLogger.log(4, null,
						"No cached connection found");
			}

			boolean cache = true;
			if (args.disableJNDIObjectCaching() != null
					&& args.disableJNDIObjectCaching().equalsIgnoreCase("true")) {
				cache = false;
			}
			if (args.enableJNDIObjectCaching() != null
					&& args.enableJNDIObjectCaching().equalsIgnoreCase("true")) {
				cache = true;
			}
			ConnectionFactory factory = getJNDIContext().getFactory(
					factoryName, cache);

			try {
				if ("Queue".equals(domain)) {
					// An empty or missing username creates an unauthenticated connection.
					if (args.connectionUsername() != null
							&& !args.connectionUsername().equals("")) {
						connection = ((QueueConnectionFactory) factory)
								.createQueueConnection(args
										.connectionUsername(), args
										.connectionPassword());
					} else {
						connection = ((QueueConnectionFactory) factory)
								.createQueueConnection();
					}
				} else if ("Topic".equals(domain)) {
					if (args.connectionUsername() != null
							&& !args.connectionUsername().equals("")) {
						connection = ((TopicConnectionFactory) factory)
								.createTopicConnection(args
										.connectionUsername(), args
										.connectionPassword());
					} else {
						connection = ((TopicConnectionFactory) factory)
								.createTopicConnection();
					}
				}
				// onException drops the connection when the provider reports it lost.
				if (connection != null) connection.setExceptionListener(this);

			} catch (JMSException e) {
				throw new SiebelJMSException("CREATING_CONNECTION", e);
			}
			if (this.getConnection() == null) {
				throw new SiebelJMSException("OBTAINING_CONNECTION");
			}

			cachedFactoryName = factoryName;
			cachedConnectionUsername = user;
			cachedConnectionPassword = password;
			if (args.connectionUsername() != null
					&& !args.connectionUsername().equals("")) {
				SiebelJMSLogger.log(4, null, "New secure connection created");
			} else {
				SiebelJMSLogger.log(4, null, "New connection created");
			}
		}
	}

	/**
	 * Reads the whole referenced file into an array sized from the file length; a missing or
	 * unreadable file gives READ_FILE_ERROR.
	 */
	private byte[] readFile(SiebelJMSProperties attachment)
			throws SiebelJMSException {
		String fileName = attachment.getFileRef();

		try {

			File file = new File(fileName);
			FileInputStream fis = null;
			fis = new FileInputStream(file);

			// Create an input stream
			DataInputStream dis = new DataInputStream(fis);

			// Create a byte array
			byte[] payload = new byte[(int) file.length()];
			dis.readFully(payload);
			fis.close();
			dis.close();
			return payload;
		} catch (FileNotFoundException e) {
			throw new SiebelJMSException("READ_FILE_ERROR", e);
		} catch (IOException e1) {
			throw new SiebelJMSException("READ_FILE_ERROR", e1);
		}

	}

	/**
	 * Created lazily from the current environment and decryption settings; doInvokeMethod and
	 * closeJNDI null it so that the next use rebuilds it.
	 */
	private SiebelJNDIContext getJNDIContext() throws SiebelJMSException {
		if (jndiContext == null)
			jndiContext = new SiebelJNDIContext(environment, jndiDecryptionEnv);

		return jndiContext;
	}

	public Session getSession() {
		return session;
	}

	/**
	 * Returns null when there is no session; a topic session gives WRONG_SESSION_TYPE.
	 */
	public QueueSession getQueueSession() throws SiebelJMSException {
		try {
			return (QueueSession) session;
		} catch (ClassCastException e) {
			throw new SiebelJMSException("WRONG_SESSION_TYPE");
		}
	}

	public TopicSession getTopicSession() throws SiebelJMSException {
		try {
			return (TopicSession) session;
		} catch (ClassCastException e) {
			throw new SiebelJMSException("WRONG_SESSION_TYPE");
		}
	}

	public void setSession(Session session) {
		this.session = session;
	}

	public Connection getConnection() {
		return connection;
	}
}
