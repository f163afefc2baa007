package jmsbroker;

import org.apache.activemq.broker.BrokerFilter;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.ConnectionContext;
import org.apache.activemq.command.ConnectionInfo;

/**
 * Stands in for the JMS server the JMS business service and its tools talk to: an ActiveMQ broker
 * on tcp://127.0.0.1:<port> (default 61616), in memory, until the process is stopped.
 * Arguments: [port [user password]]; with a user, a connection must log in as that user.
 */
public class BrokerRunner {
	public static void main(final String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 61616;
		BrokerService broker = new BrokerService();
		broker.setBrokerName("runner");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		if (args.length > 2) {
			broker.setPlugins(new BrokerPlugin[] { next -> new BrokerFilter(next) {
				public void addConnection(ConnectionContext context, ConnectionInfo info) throws Exception {
					if (!args[1].equals(info.getUserName()) || !args[2].equals(info.getPassword()))
						throw new SecurityException("User name or password is invalid.");
					super.addConnection(context, info);
				}
			} });
		}
		broker.addConnector("tcp://127.0.0.1:" + port);
		broker.start();
		System.out.println("Broker listening on tcp://127.0.0.1:" + port);
		broker.waitUntilStopped();
	}
}
