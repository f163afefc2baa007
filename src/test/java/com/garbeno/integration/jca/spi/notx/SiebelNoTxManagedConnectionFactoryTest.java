package com.garbeno.integration.jca.spi.notx;

import com.garbeno.OMStandIn;
import com.garbeno.integration.jca.client.SiebelConnectionHandle;
import com.garbeno.integration.jca.client.SiebelInteractionSpec;
import com.garbeno.integration.jca.client.SiebelPropertySetRecord;
import omserver.OMServer;
import org.junit.Rule;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The CCI outbound call in managed mode (job 2): the managed connection factory configured with
 * the server and user makes the connection factory over a container's connection manager; the
 * container pools, matches and validates the managed connections.
 */
public class SiebelNoTxManagedConnectionFactoryTest {

	/** The container's part: idle managed connections, matched by the factory, back on close. */
	static class ExampleContainer implements ConnectionManager, ConnectionEventListener {
		/**
		 * Managed connections not currently handed out: filled by connectionClosed events, emptied
		 * by allocation or by an error event; every access is under the container's lock.
		 */
		final Set<ManagedConnection> idle = new HashSet<ManagedConnection>();

		public synchronized Object allocateConnection(ManagedConnectionFactory mcf, ConnectionRequestInfo cri)
				throws ResourceException {
			// A copy of idle is passed so that anything the factory does to the set it is given
			// leaves idle unchanged; the Subject argument is null, so only the request info takes
			// part.
			ManagedConnection mc = mcf.matchManagedConnections(new HashSet<ManagedConnection>(idle), null, cri);
			if (mc == null) {
				// Only a newly created connection gets the container as listener, so each managed
				// connection registers it once however often it is reused.
				mc = mcf.createManagedConnection(null, cri);
				mc.addConnectionEventListener(this);
			}
			// Removing the chosen connection keeps it from being handed out twice; for a new
			// connection the set does not hold it and nothing changes.
			idle.remove(mc);
			return mc.getConnection(null, cri);
		}

		public synchronized void connectionClosed(ConnectionEvent event) {
			// The event source is the managed connection behind the closed handle; being a Set, a
			// second close of the same one adds no duplicate.
			idle.add((ManagedConnection) event.getSource());
		}

		public synchronized void connectionErrorOccurred(ConnectionEvent event) {
			// A connection that reported an error is dropped from the pool and never matched
			// again.
			idle.remove(event.getSource());
		}

		public void localTransactionStarted(ConnectionEvent event) { }
		public void localTransactionCommitted(ConnectionEvent event) { }
		public void localTransactionRolledback(ConnectionEvent event) { }
	}

	@Rule
	public final OMStandIn om = new OMStandIn("alice:secret");

	/**
	 * Sends the greeting to the Echo method of "EAI JCA Service" and returns the output's Greeting
	 * property, so equality with the input shows a full round trip.
	 */
	private static String echo(Connection con, String greeting) throws ResourceException {
		SiebelPropertySetRecord in = new SiebelPropertySetRecord();
		in.setProperty("Greeting", greeting);
		SiebelPropertySetRecord out = (SiebelPropertySetRecord) con.createInteraction()
			.execute(new SiebelInteractionSpec("EAI JCA Service", "Echo"), in);
		return out.getProperty("Greeting");
	}

	@Test
	public void containerManagedConnectionsAreMatchedAndReused() throws Exception {
		SiebelNoTxManagedConnectionFactory mcf = new SiebelNoTxManagedConnectionFactory(om.connect(), "alice", "secret", "enu");
		ExampleContainer container = new ExampleContainer();
		ConnectionFactory factory = (ConnectionFactory) mcf.createConnectionFactory(container);
		Connection con = factory.getConnection();
		assertEquals("managed", echo(con, "managed"));
		String session = ((SiebelConnectionHandle) con).getSessionId();
		con.close();
		// After close the one managed connection is back in the pool.
		assertEquals(1, container.idle.size());

		// The idle connection matches, so the same server session is reused; the next request
		// finds the pool empty and gets a new session.
		Connection again = factory.getConnection();
		assertEquals(session, ((SiebelConnectionHandle) again).getSessionId());
		Connection second = factory.getConnection();
		assertNotEquals(session, ((SiebelConnectionHandle) second).getSessionId());
		again.close();
		second.close();
		// Both closes return their connections, giving two idle ones.
		assertEquals(2, container.idle.size());
	}

	/**
	 * Validation pings each connection with Echo: those of a server that went away are invalid,
	 * the others not.
	 */
	@Test
	public void invalidConnectionsAreThoseWhoseServerIsGone() throws Exception {
		OMServer gone = new OMServer(0, "alice:secret"), up = om.server;
		try {
			ExampleContainer container = new ExampleContainer();
			SiebelNoTxManagedConnectionFactory mcf = null;
			// Each server gets its own factory and one connection that is closed straight away;
			// the last factory is kept and validates the whole set, including the other factory's
			// connection.
			for (OMServer server : new OMServer[] {gone, up}) {
				mcf = new SiebelNoTxManagedConnectionFactory(
					OMStandIn.connect(server.getPort()), "alice", "secret", "enu");
				((ConnectionFactory) mcf.createConnectionFactory(container)).getConnection().close();
			}
			assertEquals(2, container.idle.size());
			// Both servers are still running, so no connection is invalid.
			assertTrue(mcf.getInvalidConnections(container.idle).isEmpty());

			gone.stop();
			// Stopping the server closes its end; the pause gives the client time to notice before
			// validation pings.
			Thread.sleep(300);	// the client sees its connection closed
			Set invalid = mcf.getInvalidConnections(container.idle);
			assertEquals(1, invalid.size());
			// The invalid connection is identified by the connect string of the stopped server.
			assertEquals(OMStandIn.connect(gone.getPort()),
				((SiebelNoTxManagedConnection) invalid.iterator().next()).getConnectString());
		} finally {
			// Stopped again here so the server is shut down even when an assertion above fails.
			gone.stop();
		}
	}
}
