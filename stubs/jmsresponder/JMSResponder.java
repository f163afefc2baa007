/*
 * Stand-in for the far end of the outbound service's JMS transport, which can't be had here: it
 * takes the requests (ObjectMessages carrying a property set) off the send queue and answers each
 * on its JMSReplyTo with the same JMSCorrelationID, as an ObjectMessage. The answer is computed from
 * the request, as the RMI stand-in's is: what it received, typed <WebMethodName>Response, with the
 * endpoint's host and path and the method asked for in place of EndPointName and WebMethodName.
 * Command line: brokerURL queue (answers until stopped).
 */
package jmsresponder;

import com.garbeno.data.SiebelPropertySet;

import java.net.URL;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;

public class JMSResponder {
	/** Starts answering on the queue; closing the returned connection stops it. */
	public static Connection start(String brokerUrl, String queue) throws JMSException {
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(brokerUrl);
		factory.setTrustAllPackages(true);	// the requests carry property sets
		Connection connection = factory.createConnection();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		MessageProducer replies = session.createProducer(null);
		session.createConsumer(session.createQueue(queue)).setMessageListener(m -> {
			try {
				SiebelPropertySet answer = (SiebelPropertySet)((ObjectMessage)m).getObject();
				URL endPoint = new URL(answer.getProperty("EndPointName"));	// no URL: no answer
				String method = answer.getProperty("WebMethodName");
				answer.removeProperty("EndPointName");
				answer.removeProperty("WebMethodName");
				answer.setType(method + "Response");
				answer.setProperty("EndPointHost", endPoint.getHost());
				answer.setProperty("EndPointPath", endPoint.getPath());
				answer.setProperty("WebMethod", method);
				ObjectMessage reply = session.createObjectMessage(answer);
				reply.setJMSCorrelationID(m.getJMSCorrelationID());
				replies.send(m.getJMSReplyTo(), reply);
			} catch (Exception e) {
				System.err.println("Request not answered: " + e);
			}
		});
		connection.start();
		return connection;
	}

	public static void main(String[] args) throws Exception {
		start(args[0], args[1]);
		System.out.println("Answering requests on " + args[1] + " at " + args[0]);
		Thread.currentThread().join();
	}
}
