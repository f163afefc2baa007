/*
 * Runs a staged diagnostic of a JMS setup and builds a plain-text report of what each stage finds.
 * The static entry points check and check64 create a fresh instance, store the input property set,
 * then dispatch to one stage: a classpath scan, JNDI InitialContext creation, a lookup of the
 * connection factory plus one queue or topic, or a live message round trip. checkAll runs these
 * stages in that order and stops early when a stage returns false. Every stage appends lines to
 * the shared output string through println. The finished report is logged and stored as the output
 * property set's value.
 */
package com.garbeno.eai.jms;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.Reference;

public class JMSDebugger
{
	/**
	 * Filled by checkJNDIObjects; the server test casts it to QueueConnectionFactory or
	 * TopicConnectionFactory depending on which destination was found.
	 */
	private ConnectionFactory connectionFactory;
	/**
	 * Only one of queue and topic is looked up per run, because SendQueue takes precedence over
	 * Topic, so at most one of the two is non-null.
	 */
	private javax.jms.Queue queue;
	private Topic topic;
	private SiebelPropertySet input;
	/**
	 * Created by checkJNDIContext; checkJNDIObjects creates it on demand if it is still null.
	 */
	private InitialContext jndi;
	/**
	 * The accumulated report; each println adds one line with its separator, and the whole string
	 * is logged and returned once the check finishes.
	 */
	private String output = "";
	
	private static final String newline = System.getProperty("line.separator");
	
	//This hashtable stores the value for the InitialContextFactory and URL
	private Hashtable environment = null;
	
	/**
	 * Command-line driver that goes through JMSBusinessService.doInvokeMethod with "CheckAll"
	 * rather than calling check directly. The arguments are the factory name, then "queue" or
	 * another word, then the destination name. An optional user and password may follow. At least
	 * three arguments are needed, because args[0] to args[2] are read without a length check.
	 */
	public static void main (String args[])
	throws SiebelBusinessServiceException
	{
		JMSBusinessService jms = new JMSBusinessService("f:\\debug_scratch\\jms\\jmsdebugger.log",1);
		SiebelPropertySet input = new SiebelPropertySet();
		SiebelPropertySet output = new SiebelPropertySet();
		input.setProperty("ConnectionFactory", args[0]);
		// Any value other than "queue" (case-insensitive), such as "topic" or "t", selects topic
		// mode and stores args[2] as Topic.
		if (args[1].equalsIgnoreCase("queue"))
			input.setProperty("SendQueue", args[2]);
		else
			input.setProperty("Topic", args[2]);

		// The credentials are read as a pair, only when both are given.
		if (args.length > 4)
		{
			input.setProperty("ConnectionUsername", args[3]);
			input.setProperty("ConnectionPassword", args[4]);
		}
				
		jms.doInvokeMethod("CheckAll", input, output);
		System.out.println("Output property set: ");
		System.out.println(output.toString());
	}

	/**
	 * Method names are matched case-insensitively. A SiebelJMSException propagates unchanged, and
	 * the report is then neither logged nor written to output; this includes INVALID_METHOD for an
	 * unknown name. Any other Throwable is caught, described in the report, and the method carries
	 * on to log and store the report.
	 */
	public static void check(String method, SiebelPropertySet input, SiebelPropertySet output)
	throws SiebelJMSException
	{
		JMSDebugger jms = new JMSDebugger();
		try
		{
			jms.input(input);
			if (method.equalsIgnoreCase("checkClasspath"))
				jms.checkClasspath();
			else if (method.equalsIgnoreCase("checkJNDIContext"))
				jms.checkJNDIContext();
			else if (method.equalsIgnoreCase("checkJNDIObjects"))
				jms.checkJNDIObjects();
			else if (method.equalsIgnoreCase("checkJMSServer"))
				jms.checkJMSServer();
			else if (method.equalsIgnoreCase("checkAll"))
				jms.checkAll();
			else
				throw new SiebelJMSException(
					"INVALID_METHOD",
					method);
		}
		catch (SiebelJMSException ex)
		{
			// just leave the output as is
			throw ex;
		}
		catch (Throwable ex)
		{
			//third option, there is an actual exception
			jms.println("An unexpected error occurred: " + ex.toString());
			// The stack trace is rendered into a string so it becomes part of the report text
			// instead of going to standard error.
			StringWriter writer = new StringWriter();
			ex.printStackTrace(new PrintWriter(writer, true));
			jms.println(new String(writer.getBuffer()));
		}
		// This line is reached both after normal completion and after a non-SiebelJMSException
		// Throwable was caught above.
		jms.println("SUCCESSFUL TEST");
		// The leading separator makes the report start on its own line in the log.
		SiebelJMSLogger.log(4, null, newline + jms.output);
		output.setValue(jms.output);
    }
    
    // same as check, but with the InitialContextFactory and URL supplied by the caller
    public static void check64(String method, SiebelPropertySet input, SiebelPropertySet output, Hashtable Environment)
	throws SiebelJMSException
	{
		JMSDebugger jms = new JMSDebugger();
		try
		{
			// Must come before any stage runs. checkJNDIContext copies the factory and URL from
			// this table only when both keys are present. checkClasspath treats a non-null table
			// as a jndi.properties found.
			jms.setEnvironment(Environment);
			jms.input(input);
			
			if (method.equalsIgnoreCase("checkClasspath"))
				jms.checkClasspath();
			else if (method.equalsIgnoreCase("checkJNDIContext"))
				jms.checkJNDIContext();
			else if (method.equalsIgnoreCase("checkJNDIObjects"))
				jms.checkJNDIObjects();
			else if (method.equalsIgnoreCase("checkJMSServer"))
				jms.checkJMSServer();
			else if (method.equalsIgnoreCase("checkAll"))
				jms.checkAll();
			else
				throw new SiebelJMSException(
					"INVALID_METHOD",
					method);
		}
		catch (SiebelJMSException ex)
		{
			// just leave the output as is
			throw ex;
		}
		catch (Throwable ex)
		{
			//third option, there is an actual exception
			jms.println("An unexpected error occurred: " + ex.toString());
			StringWriter writer = new StringWriter();
			ex.printStackTrace(new PrintWriter(writer, true));
			jms.println(new String(writer.getBuffer()));
		}
		jms.println("SUCCESSFUL TEST");
		SiebelJMSLogger.log(4, null, newline + jms.output);
		output.setValue(jms.output);
    }
    
	/**
	 * Runs in three phases, each with its own handler that closes what it opened and throws a
	 * SiebelJMSException. First it creates a durable subscriber named "DurSubTest01". Next it
	 * publishes one text message on a second connection. Last it reads the message back through
	 * the subscriber, then unsubscribes and closes. The subscriber must exist before publishing,
	 * because a durable subscription only keeps messages published after it was created.
	 */
	private void publishSubscribe()
	throws SiebelJMSException
	{
		String topicName = input.getProperty("Topic");
		String user = input.getProperty("ConnectionUsername");
		String password = input.getProperty("ConnectionPassword");
		TopicSession topicSess = null;
		TopicConnection topicConn = null;
		TopicSubscriber topicSub = null;
		try
		{
			println("Creating a durable subscriber \"DurSubTest01\" on "
				+ topicName
				+ "...");
			topicConn = ((TopicConnectionFactory) connectionFactory)
				.createTopicConnection(user, password);
			// The durable subscription is identified by this client ID together with the
			// subscription name. JMS requires the client ID to be set before the connection is
			// used for anything else, so this call must stay directly after connection creation.
			topicConn.setClientID("DurSubTest01");
			topicSess = topicConn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			topicSub = (TopicSubscriber) SiebelJNDISecurityContext.runAs(
				user,
				password,
				new JMSCreateDurableSubscriber(
					topicSess,
					topic,
					"DurSubTest01"));
			// Starts delivery on the subscriber's connection; the subscriber is already registered
			// at this point.
			topicConn.start();
		}
		catch (Exception ex)
		{
			println("ERROR:  Exception creating durable subscriber:  " + ex.toString());
			try
			{
				// Close failures are swallowed so that the exception reported is the original
				// creation error.
				if (topicConn != null) topicConn.close();
				if (topicSess != null) topicSess.close();
			}
			catch (JMSException ex2)
			{
			}
			throw new SiebelJMSException(
				"CREATING_DURABLE_SUBSCRIBER",
				"ERROR:  JMSException creating durable subscriber:  "
				+ ex.toString() );
		}
		
		TopicConnection pubTopicConn = null;
		TopicSession pubTopicSess = null;
		try
		{
			// The pattern gives the day, month, day of month and 12-hour time, so each test
			// message text differs from run to run.
			SimpleDateFormat format = new SimpleDateFormat("E MMM d h:mm a");
			println("Publishing a message to " + topicName + "...");
			// The publisher uses its own connection.
			pubTopicConn = ((TopicConnectionFactory) connectionFactory)
				.createTopicConnection(user, password);
			pubTopicSess = pubTopicConn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			TextMessage msg = pubTopicSess.createTextMessage();
			msg.setText("A TextMessage published by Diagnose " + format.format(new Date()));
			SiebelJNDISecurityContext.runAs(
				user,
				password,
				new JMSPublish(
					pubTopicSess,
					topic,
					(Message) msg));
			pubTopicConn.start();
			pubTopicSess.close();
			pubTopicConn.close();
		}
		catch (Exception ex)
		{
			println("ERROR:  Exception publishing message:  " + ex.toString());
			try
			{
				if (pubTopicConn != null) pubTopicConn.close();
			}
			catch (JMSException ex2)
			{
			}
			// A publish failure also removes the durable subscription from the first phase. A
			// durable subscription outlives the connection that created it, so it would otherwise
			// stay on the server.
			try
			{
				topicSub.close();
				topicSess.unsubscribe("DurSubTest01");
			}
			catch (Exception ex2)
			{
			}
			try
			{
				topicConn.close();
			}
			catch (JMSException ex2)
			{
			}
			throw new SiebelJMSException(
				"PUBLISHING_MESSAGE",
				"ERROR:  JMSException publishing message:  " + ex.toString());
		}
			
		try
		{
			println("Subscriber checking for message on " + topicName + "...");
			Message subscribeMsg = (Message) SiebelJNDISecurityContext.runAs(
				user,
				password,
				new JMSCheckSubscribe(topicSub));
			// A null result is treated as "nothing delivered" and reported under the
			// PUBLISHING_MESSAGE code.
			if (subscribeMsg == null)
			{
				println("ERROR:  No message received");
				throw new SiebelJMSException(
					"PUBLISHING_MESSAGE",
					"ERROR:  No message received");
			}

			println("Received message");

			println("Removing durable subscriber...");
			// The subscriber is closed before unsubscribe, because JMS refuses to remove a durable
			// subscription that still has an active consumer.
			topicSub.close();
			topicSess.unsubscribe("DurSubTest01");
			topicSess.close();
			topicConn.close();
		}
		catch (Exception ex)
		{
			try
			{
				topicConn.close();
			}
			catch (JMSException ex2)
			{
			}
			println("ERROR:  Exception checking subscription: " + ex.toString());
			throw new SiebelJMSException(
				"PUBLISHING_MESSAGE",
				"ERROR:  JMSException checking subscription: " + ex.toString());
        }
    }

	/**
	 * Sends one message to the queue, then takes one without waiting. Uses the connection
	 * credentials. A null or empty user uses the factory's default connection.
	 */
	private void sendReceive()
	throws SiebelJMSException
	{
		// Same timestamp pattern as the publish test, so each sent message text is
		// distinguishable.
		SimpleDateFormat format = new SimpleDateFormat("E MMM d h:mm a");
		String queueName = input.getProperty("SendQueue");
		String user = input.getProperty("ConnectionUsername");
		String password = input.getProperty("ConnectionPassword");
		QueueConnection queueConn = null;
		try
		{
			println("Create connection");
			if (user != null && !user.equals(""))
				queueConn =
					((QueueConnectionFactory) connectionFactory)
						.createQueueConnection(user, password);
			else
				queueConn = ((QueueConnectionFactory) connectionFactory).createQueueConnection();
			QueueSession session =
				queueConn.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);

			println("Sending a message to " + queueName + "...");
			TextMessage msg = session.createTextMessage();
			msg.setText("A TextMessage sent by Diagnose " + format.format(new Date()));
			// The send goes through runAs even when the user is null, because only the connection
			// creation above switches on the credentials.
			SiebelJNDISecurityContext.runAs(user, password, new JMSSend(session, queue, msg));

			println("Receiving a message from " + queueName + "...");
			// The connection is started after the send and before the receive. A stopped
			// connection delivers nothing, so receiveNoWait would return null.
			queueConn.start();
			// receiveNoWait returns at once, so a message not yet available yields null. The
			// message taken is not compared with the one just sent, so any message already waiting
			// on the queue also counts as success.
			Message recvMsg = (Message) SiebelJNDISecurityContext.runAs(
				user,
				password,
				new JMSReceiveNoWait(session, queue));

			if (recvMsg == null)
			{
				println("ERROR:  No message received.");
				throw new SiebelJMSException(
					"SENDING_MESSAGE",
					"ERROR:  No message received.");
			}

			println("Received message:" + recvMsg);
			session.close();
			queueConn.close();
		}
		catch (Exception ex)
		{
			println("ERROR:  Exception during send/receive: " + ex.toString());
			try
			{
				// Closing the connection also closes the session created on it, so only the
				// connection is closed here.
				if (queueConn != null) queueConn.close();
			}
			catch (JMSException ex2)
			{
			}
			throw new SiebelJMSException(
				"SENDING_MESSAGE",
				"ERROR:  JMSException during send/receive: " + ex.toString());
		}

	}

	/**
	 * A classpath problem ends the run by exception. checkJNDIContext returns true whenever it
	 * returns normally, so step 2 only ends the run through an exception. Step 3 returns false
	 * only when neither SendQueue nor Topic is given.
	 */
	private void checkAll()
	throws SiebelJMSException
	{
		println("1. Checking classpath ...");
		checkClasspath();
		println(newline + "2. Checking JNDI context...");
		if (!checkJNDIContext())
			return;
		println(newline + "3. Checking JNDI administered objects...");
		if (!checkJNDIObjects())
			return;
		println(newline + "4. Checking JMS server ...");
		checkJMSServer();
	}

	/**
	 * When called alone, the factory is still null, so the lookups and the JNDI context are
	 * created first. If neither destination was found, nothing is tested and nothing more is
	 * printed.
	 */
	private void checkJMSServer()
	throws SiebelJMSException
	{
		if (connectionFactory == null)
			if (!checkJNDIObjects())
				return;
		if (queue != null) {
            		println("Found queue; testing point-to-point (send and receive)...");
			sendReceive();
		} else if (topic != null) {
            		println("Found topic; testing publish and subscribe...");
			publishSubscribe();
		}
    }

	/**
	 * Returns false only when neither SendQueue nor Topic is set. A missing factory name, a failed
	 * factory lookup or a failed destination lookup throws instead. When both SendQueue and Topic
	 * are set, Topic is ignored.
	 */
	private boolean checkJNDIObjects()
	throws SiebelJMSException
	{
		// The JNDI stage runs on demand here, and its lines are appended to the report ahead of
		// the lookup lines.
		if (jndi == null)
			checkJNDIContext();
		String factoryName = input.getProperty("ConnectionFactory");
		if (factoryName == null)
		{
			println("ERROR:  Property ConnectionFactory not specified.");
			throw new SiebelJMSException(
				"MISSING_PARAMETER",
				"ERROR:  Property ConnectionFactory not specified.");
		}
		connectionFactory = (ConnectionFactory) lookup(factoryName, ConnectionFactory.class);
		if (connectionFactory == null)
			throw new SiebelJMSException(
				"LOOKING_UP_CONNECTION_FACTORY",
				"JNDI Look up for "+factoryName+" Failed");
		String queueName = input.getProperty("SendQueue");
		String topicName = null;
		if (queueName != null)
			queue = (javax.jms.Queue) lookup(queueName, javax.jms.Queue.class);
		else
		{
			topicName = input.getProperty("Topic");
			if (topicName == null)
			{
				println("WARNING:  Neither property SendQueue nor Topic specified.");
				return false;
			}
			topic = (Topic) lookup(topicName, Topic.class);
		}
            
		// Example: SendQueue="Q1" with a lookup that prints an error and returns null leaves both
		// fields null, so LOOKING_UP_QUEUE is thrown naming Q1.
		if ((queue == null) && (topic == null))
		{
			println("WARNING:  Could not find queue or topic.");
			if (queueName != null)
				throw new SiebelJMSException(
					"LOOKING_UP_QUEUE",
					"JNDI Look up for "+queueName+" Failed");
			else if (topicName != null)
				throw new SiebelJMSException(
					"LOOKING_UP_TOPIC",
					"JNDI Look up for "+topicName+" Failed");
			else
				return false;
		}
		return true;
	}

	// perform JNDI lookup but be very informative if it fails
	// try to say what the problem might be
	private Object lookup(String objname, Class expectedClass)
	{
		Object object;
		try {
			object = jndi.lookup(objname);
		} catch (NamingException ex) {
			println("ERROR:  JNDI cannot find an object named " + objname);
			return null;    // give up if does not exist
		}
		if (expectedClass.isInstance(object)) {
			println("Successfully retrieved " + objname + ", a " + expectedClass.getName());
			return object;  // get the type we wanted?
		}
	
		// got a different type back than expected, so determine what we did get
		String className;
		try {
			// A javax.naming.Reference carries the class name of the object it describes, and the
			// next step tries to load that class.
			className = ((Reference)object).getClassName();
		} catch (ClassCastException ex) {
			println("ERROR:  JNDI found an object named " + objname + newline 
				+ "        but it is neither a " + expectedClass
				+ " nor a javax.naming.Reference");
			return null;
		}
	
		// did not get what we wanted; see if its in CLASSPATH
		try {
			// Loading the class tells a classpath problem apart from a binding of the wrong type.
			Class.forName(className);
		} catch (ClassNotFoundException ex) {
			println("ERROR:  Object retrieved from JNDI under the name of " + objname + newline 
				+ "        refers to an instance of the class " + className + newline
				+ "        but that class is not found in classpath.");
			return null;
		}
		println("ERROR:  Retrieved an object of type " + className + " instead of type " + expectedClass.getName());
		return null;
	}

	// diagnose this step of the config process
	private boolean checkJNDIContext()
	throws SiebelJMSException
	{
		// first try to access JNDI

		try {
			String user = input.getProperty("ConnectionUsername");
			String password = input.getProperty("ConnectionPassword");
			Hashtable securityenvironment = new Hashtable();
			// Hashtable rejects null values, so a missing ConnectionUsername or ConnectionPassword
			// is left out.
			if (user != null) securityenvironment.put("java.naming.security.principal", user);
			if (password != null) securityenvironment.put("java.naming.security.credentials", password);	
			
											
			if ((environment != null) && (environment.get("java.naming.factory.initial") != null) &&
				(environment.get("java.naming.provider.url") != null)){
					securityenvironment.put("java.naming.factory.initial",environment.get("java.naming.factory.initial"));
					securityenvironment.put("java.naming.provider.url",environment.get("java.naming.provider.url"));
				}
				
			println("enabling SSL ");
			// Set on every run, whatever other entries are present.
			securityenvironment.put("java.naming.security.protocol", "ssl");
				
			jndi = new InitialContext(securityenvironment);
			println("Created JNDI InitialContext with ");
        } catch (NamingException ex) {
            println("ERROR:  Cannot create JNDI InitialContext: " + ex.toString());
            throw new SiebelJMSException("CREATING_JNDI_CONTEXT",
				"Cannot create JNDI InitialContext: " + ex.toString());
        }
     
	try{
            // getEnvironment returns the properties actually in effect, which can include values
            // from jndi.properties that were not put into securityenvironment.
            Hashtable env = jndi.getEnvironment();
            Enumeration it = env.keys();
            while(it.hasMoreElements()) {
                String key = (String) it.nextElement();
                // never write the password into the output
                if ("java.naming.security.credentials".equals(key))
                    println("  " + key + " = ********");
                else
                    println("  " + key + " = " + env.get(key).toString());
            }
        } catch (NamingException ex) {
            println("ERROR retrieving environment from JNDI InitialContext: " + ex.getMessage());
        }


		// just print out what the jndi list is
		try {
			println("The InitialContext has the following entries:");
			// list("") enumerates only the names bound directly in the root context, not the
			// contents of nested contexts.
			for (NamingEnumeration en = jndi.list(""); en.hasMoreElements();)
			{
				NameClassPair pair = (NameClassPair) en.next();
				println("  " + pair.getName() + " (" + pair.getClassName() + ")");
			}
		} catch (NamingException ex) {
			println("ERROR retrieving listing from JNDI InitialContext: " + ex.getMessage());
		}
        return true;
    }
    
    // diagnose if this step is correct
    private void checkClasspath()
	throws SiebelJMSException
	{
		// first just print out the classpath being used
		println( "" );
		String classpathstr = System.getProperty("java.class.path");
		println( "java.class.path = " + classpathstr );
		println( "" );

		// now parse that string and see if those filenames are valid
		StringTokenizer tok = new StringTokenizer(classpathstr, System.getProperty("path.separator"));
		boolean foundJndiProperties = false;
		while (tok.hasMoreTokens())
		{
			String cpiteminquestion = tok.nextToken();

			// is this classpath element a jar file?
			if (cpiteminquestion.endsWith(".jar") || cpiteminquestion.endsWith(".zip"))
			{
				JarFile checkjarfile = null;
				// Check if jar file is present
				try
				{
					// An IOException here covers a missing file as well as an unreadable or
					// invalid archive, and all of these are reported as "Cannot find".
					checkjarfile = new JarFile(cpiteminquestion);
					println("Found jar file " + checkjarfile.getName() + " with " + checkjarfile.size() + " entries.");
				}
				catch (IOException ex)
				{
					println("ERROR:  Cannot find jar file " + cpiteminquestion + newline + "  ");
					throw new SiebelJMSException("WRONG_CLASSPATH",
						"ERROR:  Cannot find jar file " + cpiteminquestion + newline +
						"Please check CLASSPATH");
				}
				// get a reference to the jndi.properties entry, if available in the jar
				JarEntry entry = checkjarfile.getJarEntry("jndi.properties");
				if (entry != null)
				{
					foundJndiProperties = true;
					println("NOTE:  A jndi.properties file is present in " + checkjarfile.getName());
				}
				try
				{
					checkjarfile.close();
				}
				catch (IOException ex)
				{
				}
			}
			// is the classpath item a directory?
			else
			{
				File directory = new File(cpiteminquestion);
				if (! directory.exists())
				{
					println("Cannot find file/dir " + directory.getAbsolutePath());
					throw new SiebelJMSException("WRONG_CLASSPATH",
						"Cannot find file/dir " + directory.getAbsolutePath() + newline 
						+ "Please check CLASSPATH");
				}
				if (directory.isDirectory()) {
					// classpath item is a directory - look to see if jndi.properties file is in it
					println("Found directory " + directory.getAbsolutePath()) ;
					// The filter matches the exact name in this directory only; subdirectories are
					// not searched.
					File[] listOfFiles = directory.listFiles(new FilenameFilter() {
						public boolean accept(File dir, String name) {
							if (name.equals("jndi.properties"))
								return true;
							return false;
						}
					});
					if (listOfFiles.length > 0) {
						println("NOTE:  A jndi.properties file is present in " + directory.getAbsolutePath());
						foundJndiProperties = true;
					}
				} else {
					println("Found file " + directory.getAbsolutePath());
				}
			}
		}	
		// A caller-supplied environment from check64 counts as a found jndi.properties, which
		// suppresses the warning below.
		if (environment != null)
		{
			println("NOTE:  A jndi.properties file is present in CLASSPATH.");
			foundJndiProperties = true;
		}
		if (!foundJndiProperties) {
			println("WARNING:  No jndi.properties file was found in the CLASSPATH");
		}
	} // end checkClassPath

	private void println (String str)
	{
		// Appending by string concatenation means every line, including the last, ends with the
		// platform separator.
		output += str + newline;
	}


	/**
	 * Must run before any stage, because every stage reads its properties from the input field.
	 */
	private void input(SiebelPropertySet ps)
	{
		input = ps;
		println("Input property set: " + describeInput(ps));
	}

	// describe the property set without writing any password into the output
	private static String describeInput(SiebelPropertySet ps)
	{
		String connectionPassword = ps.getProperty("ConnectionPassword");
		String sendPassword = ps.getProperty("SendPassword");
		try
		{
			if (connectionPassword != null)
				ps.setProperty("ConnectionPassword", "********");
			if (sendPassword != null)
				ps.setProperty("SendPassword", "********");
			return ps.toString();
		}
		finally
		{
			if (connectionPassword != null)
				ps.setProperty("ConnectionPassword", connectionPassword);
			if (sendPassword != null)
				ps.setProperty("SendPassword", sendPassword);
		}
	}

	private void setEnvironment(Hashtable ht)
	{
		// The caller's table itself is kept; checkJNDIContext reads it when building the context
		// environment.
		environment = ht;	
	}

}
