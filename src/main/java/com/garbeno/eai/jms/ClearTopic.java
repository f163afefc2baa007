/*
 * Command-line tool that drains a JMS topic through a durable subscription. It looks up the topic
 * and a topic connection factory by JNDI name, sets the given client id on the connection, and
 * creates a durable subscriber that uses that same id as its subscription name. After starting the
 * connection it receives with no wait until it gets null, counting the messages. Both subscriber
 * creation and each receive run through SiebelJNDISecurityContext.runAs with the optional run-as
 * pair, and failures close the connection, are printed and rethrown.
 */
package com.garbeno.eai.jms;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;

/**
 * Utility to clear a topic
 */
public class ClearTopic
{
    public static void main(String[] args) throws Throwable
    {        
        try {
            String sFactory = args[0];                                   // Connection factory name 
            String sTopic = args[1];                                     // Topic name
            String sClientId = args[2];                                  // Client id
            InitialContext ctx = new InitialContext(); 
            String sUser = null;
            String sPassword = null;
            // Login credentials need at least five arguments and run-as credentials at least
            // seven; with six arguments only the login pair is read.
            if ( args.length >= 5 ) {
                sUser = args[3];
                sPassword = args[4];
            }
            String sRunAsUser = null;
            String sRunAsPassword = null;
            if ( args.length >= 7 ) {
                sRunAsUser = args[5];
                sRunAsPassword = args[6];
            }
            
            // Passwords are masked in the output
            System.out.println("Clearing topic " + sTopic + " with " + sUser + "/" + (sPassword == null ? null : "****") + "," + sRunAsUser + "/" + (sRunAsPassword == null ? null : "****"));
            Topic topic = (Topic)ctx.lookup(sTopic);
            // Get the TopicConnectionFactory
            TopicConnectionFactory factory = (TopicConnectionFactory)ctx.lookup(sFactory); 
            // Create a TopicConnection to Topic 
            TopicConnection conn;
            if ( sUser != null ) {
                conn = factory.createTopicConnection(sUser, sPassword);
            }
            else {
                conn = factory.createTopicConnection();
            }
            try {
            // JMS requires the client id to be set before the connection is used for anything
            // else, so this comes before the session is created; the durable subscription is
            // identified by this id together with the subscriber name, which is the same value
            // here.
            conn.setClientID(sClientId);

            //create session
            TopicSession session = conn.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);

            // Subscribe to messages 
            JMSCreateDurableSubscriber subscribing = new JMSCreateDurableSubscriber(session, topic, sClientId);
            TopicSubscriber subscriber = (TopicSubscriber)SiebelJNDISecurityContext.runAs(sRunAsUser, sRunAsPassword, subscribing);
 
            System.out.print("Clearing topic " + sTopic + "...");

            // Start connection
            conn.start();

            // Receive messages until you drain the topic
            Message message;
            // Starts at -1 because the last pass, which receives null, is counted too: 2 messages
            // give 3 passes and a report of 2.
            int messageCounter = -1;
            do 
            {
                JMSCheckSubscribe checkSubscribe = new JMSCheckSubscribe(subscriber);
                message = (Message)SiebelJNDISecurityContext.runAs(sRunAsUser, sRunAsPassword, checkSubscribe);
                System.out.print(".");
                ++messageCounter;
            } while(message != null);

            //clean up JMS artifacts
            subscriber.close();
            session.close();
            conn.close();

            System.out.println("Cleared " + messageCounter + " message(s).");
            }
            catch(Throwable e)
            {
                // Closing the connection also closes its session and subscriber
                try { conn.close(); } catch(Throwable ignored) { }
                throw e;
            }

        } 
        catch(Throwable t)
        {
            System.err.println(t);
            t.printStackTrace();
            throw t;
        }
    }
    
    /**
     * Opens the given file in append mode and points both System.out and System.err at it; if the
     * file cannot be opened, the message goes to the current System.err and both streams stay as
     * they were.
     */
    private static void resetStandardOutput(String sDebugfile)
    {
        FileOutputStream fo = null;
        PrintStream ps = null;
        try {
            //open debug file
            fo = new FileOutputStream(sDebugfile, true); //always append
            ps = new PrintStream(fo);
            System.setOut(ps);
            System.setErr(ps);

        } catch (FileNotFoundException e) {
            System.err.println("Could not find file " + sDebugfile);
        }
    }
}
