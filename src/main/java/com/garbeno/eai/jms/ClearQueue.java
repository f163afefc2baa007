/*
 * Command-line tool that drains a JMS queue: it looks up a queue and a queue connection factory by
 * JNDI name, opens a connection with or without login credentials, and receives repeatedly until a
 * receive returns null, counting the messages. Each receive runs through
 * SiebelJNDISecurityContext.runAs with the optional run-as pair. The connection is started only
 * after the session exists and is closed in a finally block, and any failure is printed and
 * rethrown.
 */
package com.garbeno.eai.jms;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.InitialContext;

/**
 * Utility to clear a queue
 */
public class ClearQueue
{
    public static void main(String[] args) throws Throwable
    {
        try {
            String sFactory = args[0];            // Connection factory name
            String sQueue = args[1];              // Queue name
            String sUser = null;
            String sPassword = null;
            // Credentials are optional and come in pairs: with five arguments only args[2] and
            // args[3] are read, and fewer than two arguments raise an index exception that the
            // outer catch prints and rethrows.
            if ( args.length >= 4 ) {
                sUser = args[2];                      // User
                sPassword = args[3];                  // Password
            }
            String sRunAsUser = null;
            String sRunAsPassword = null;
            if ( args.length >= 6 ) {
                sRunAsUser = args[4];
                sRunAsPassword = args[5];

            }

            System.out.println("Clearing queue " + sQueue + " with " + sUser + "," + sRunAsUser);

            // Create InitialContext and lookup the ConnectionFactory and Queue objects
            InitialContext ic = new InitialContext();
            Queue queue = (Queue)ic.lookup(sQueue);
            QueueConnectionFactory factory = (QueueConnectionFactory)ic.lookup(sFactory);
            QueueConnection conn;
            if ( sUser != null ) {
                conn = factory.createQueueConnection(sUser, sPassword);
            }
            else {
                conn = factory.createQueueConnection();
            }
            System.out.println("Created connection");
            try {

            QueueSession session = conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            System.out.println("Created session");

            System.out.print("Clearing queue " + sQueue + "...");

            // Start connection
            conn.start();

            // Receive messages until you drain the queue
            int messageCounter = -1;
            Message message;
            // The counter starts at -1 because the last pass, which gets null, also increments it:
            // with 3 messages the loop runs 4 times and reports 3.
            do 
            {
                JMSReceiveNoWait clearing = new JMSReceiveNoWait(session, queue);
                message = (Message)SiebelJNDISecurityContext.runAs(sRunAsUser, sRunAsPassword, clearing);
                System.out.print(".");
                ++messageCounter;
            } while(message != null);

            System.out.println("Cleared " + messageCounter + " message(s).");

            //clean up JMS artifacts
            session.close();
            } finally {
                // Closing the connection also closes its session, so this runs even when a receive
                // throws and the session close above is skipped.
                conn.close();
            }

        } 
        catch(Throwable t) 
        {
            System.err.println(t);
            t.printStackTrace();
            throw t;
        }
    }
}
