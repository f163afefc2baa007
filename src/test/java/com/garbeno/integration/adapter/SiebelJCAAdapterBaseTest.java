package com.garbeno.integration.adapter;

import com.garbeno.OMStandIn;
import com.garbeno.common.util.FileManager;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory;
import com.garbeno.integration.sessmgr.SiebelJCASessionManager;
import com.garbeno.integration.sessmgr.SiebelJCASessionManagerWork;
import omserver.OMServer;
import org.junit.Rule;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.resource.spi.BootstrapContext;
import javax.resource.spi.XATerminator;
import javax.resource.spi.work.ExecutionContext;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkContext;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkListener;
import javax.resource.spi.work.WorkManager;
import javax.transaction.TransactionSynchronizationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The resource adapter's lifecycle and session manager (job 3): started and stopped by a
 * container, invoked through a subclass for a business service of the object-manager stand-in,
 * with each session type, session tokens and a new login when the server lost the session.
 */
public class SiebelJCAAdapterBaseTest {

	/** The container's part: a work manager whose works run on threads of their own. */
	static class ExampleContainer implements BootstrapContext, WorkManager {
		final ExecutorService threads = Executors.newCachedThreadPool();
		final List<Work> works = new CopyOnWriteArrayList<Work>();

		public WorkManager getWorkManager() { return this; }
		public XATerminator getXATerminator() { return null; }
		public Timer createTimer() { return new Timer(true); }
		public boolean isContextSupported(Class<? extends WorkContext> context) { return false; }
		public TransactionSynchronizationRegistry getTransactionSynchronizationRegistry() { return null; }

		public void scheduleWork(Work work) throws WorkException { works.add(work); threads.execute(work); }
		public void scheduleWork(Work work, long timeout, ExecutionContext ec, WorkListener l) throws WorkException { scheduleWork(work); }
		public long startWork(Work work) throws WorkException { scheduleWork(work); return 0; }
		public long startWork(Work work, long timeout, ExecutionContext ec, WorkListener l) throws WorkException { return startWork(work); }
		public void doWork(Work work) { work.run(); }
		public void doWork(Work work, long timeout, ExecutionContext ec, WorkListener l) { doWork(work); }

		/** Undeploy: the adapter is stopped, then its works are asked to end. */
		boolean undeploy(SiebelJCAAdapterBase adapter) throws InterruptedException {
			adapter.stop();
			for (Work work : works)
				work.release();
			threads.shutdownNow();
			return threads.awaitTermination(10, TimeUnit.SECONDS);
		}
	}

	/** A service wrapper in the manner of the generated ones: the adapter's user, one service. */
	static class EchoAdapter extends SiebelJCAAdapterBase {
		EchoAdapter(int port) {
			super(OMStandIn.connect(port), "alice", "secret", "enu");
			setSiebelServiceName("EAI JCA Service");
			setConnectionFactory(new SiebelNoTxConnectionFactory());
		}

		SiebelPropertySet echo(String greeting) throws SiebelException {
			SiebelPropertySet in = new SiebelPropertySet();
			in.setProperty("Greeting", greeting);
			return invoke("Echo", in);
		}
	}

	@Rule
	public final OMStandIn om = new OMStandIn("alice:secret", "bob:pw2");

	@Test
	public void startedByTheContainerInvokedAndStopped() throws Exception {
		File domain = Files.createTempDirectory("radomain").toFile();
		FileManager.createSiebelDirectories(domain.getPath());
		ExampleContainer container = new ExampleContainer();
		EchoAdapter adapter = new EchoAdapter(om.server.getPort());
		try {
			adapter.start(container);
			assertEquals(1, container.works.size());
			assertTrue(container.works.get(0) instanceof SiebelJCASessionManagerWork);

			SiebelPropertySet out = adapter.echo("hello");
			assertEquals("hello", out.getProperty("Greeting"));
			assertEquals("Echo", out.getProperty("MethodName"));
			assertEquals("EAI JCA Service", out.getProperty("ServiceName"));
			assertNull(adapter.getSessionToken());

			assertTrue(container.undeploy(adapter));
			assertFalse(FileManager.getSiebelTmpAttDir().exists());
		} finally {
			FileManager.setSiebelTmpAttDir(null);
			new File(domain, "stpersist/stpersist.lck").delete();
			new File(domain, "stpersist").delete();
			domain.delete();
		}
	}

	/**
	 * None keeps no token and runs as the session user only with that user's password; Stateless
	 * hands out a token carrying the user, which alone logs the next call in; Stateful reserves the
	 * session for its token, so the next call runs in it without logging the user in again.
	 */
	@Test
	public void sessionTypesAndTokens() throws Exception {
		EchoAdapter none = new EchoAdapter(om.server.getPort());
		none.setSessionType("None");
		none.setSessionUserName("bob");
		none.setSessionPassword("pw2");
		SiebelPropertySet out = none.echo("none");
		assertEquals("bob", out.getProperty("ImpersonateUser"));
		assertNull(none.getSessionToken());
		none.setSessionPassword("wrong");	// the session user's own password is what the call runs with
		try {
			none.echo("refused");
			fail("a wrong session password was accepted");
		} catch (SiebelException expected) {
		}

		EchoAdapter stateless = new EchoAdapter(om.server.getPort());
		stateless.setSessionType("Stateless");
		stateless.setSessionUserName("bob");
		stateless.setSessionPassword("pw2");
		stateless.echo("first");
		String token = stateless.getSessionToken();
		assertNotNull(token);
		EchoAdapter withToken = new EchoAdapter(om.server.getPort());
		withToken.setSessionType("Stateless");
		withToken.setSessionToken(token);
		out = withToken.echo("second");
		assertEquals("bob", out.getProperty("ImpersonateUser"));
		assertEquals("pw2", out.getProperty("ImpersonatePasswd"));
		assertNotNull(withToken.getSessionToken());
		assertNotEquals(token, withToken.getSessionToken());

		EchoAdapter stateful = new EchoAdapter(om.server.getPort());
		stateful.setSessionType("Stateful");
		stateful.setSessionUserName("bob");
		stateful.setSessionPassword("pw2");
		out = stateful.echo("first");
		assertEquals("true", out.getProperty("Impersonate"));
		assertEquals("", out.getProperty("oldSessionToken"));
		token = stateful.getSessionToken();
		assertEquals(token, out.getProperty("newSessionToken"));
		out = stateful.echo("second");
		assertEquals("second", out.getProperty("Greeting"));
		assertNull(out.getProperty("Impersonate"));
		assertEquals(token, out.getProperty("oldSessionToken"));
		assertEquals(stateful.getSessionToken(), out.getProperty("newSessionToken"));
	}

	/** The server restarted: the session the pooled connection held is gone, and a new one is logged in. */
	@Test
	public void aLostSessionLogsInAgain() throws Exception {
		EchoAdapter adapter = new EchoAdapter(om.server.getPort());
		assertEquals("before", adapter.echo("before").getProperty("Greeting"));
		int port = om.server.getPort();
		om.server.stop();
		Thread.sleep(300);	// the client sees its connection closed and lets go of the port
		om.server = new OMServer(port, "alice:secret", "bob:pw2");
		assertEquals("after", adapter.echo("after").getProperty("Greeting"));
		assertEquals("again", adapter.echo("again").getProperty("Greeting"));
	}

	/** An input child with a streamed attachment goes to the server in acknowledged chunks, or as one last chunk when it
	 * fits in one, with no two-byte character cut at a chunk's end; the answer comes back whole. */
	@Test(timeout = 20000)
	public void aStreamedAttachmentReachesTheServer() throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; text.length() < 5000; i++)
			text.append("line ").append(i).append('\n');
		for (String value : new String[] {text.toString(), "tiny", "\u00e9".repeat(2500)}) {
			SiebelPropertySet attachment = new SiebelPropertySet();
			attachment.setProperty("HasAttachment", "true");
			attachment.setProperty("StreamedAttachment", "true");
			attachment.setValue(value);
			SiebelPropertySet in = new SiebelPropertySet();
			in.setProperty("Greeting", "streamed");
			in.addChild(attachment);
			SiebelPropertySet out = new EchoAdapter(om.server.getPort()).invoke("Echo", in);
			assertEquals("streamed", out.getProperty("Greeting"));
			assertEquals(value, out.getChild(0).getValue());
		}
	}

	/** A Stateful token past its timeout logs the session user in again; a token that cannot be read is refused as such. */
	@Test
	public void anExpiredTokenLogsInAgainAndAnUnreadableOneIsRefused() throws Exception {
		EchoAdapter stateful = new EchoAdapter(om.server.getPort());
		stateful.setSessionType("Stateful");
		stateful.setSessionUserName("bob");
		stateful.setSessionPassword("pw2");
		stateful.echo("first");
		String token = stateful.getSessionToken();
		SiebelJCASessionManager.setSessionTokenTimeout(1);
		try {
			Thread.sleep(20);
			assertEquals("second", stateful.echo("second").getProperty("Greeting"));
			assertNotEquals(token, stateful.getSessionToken());
		} finally {
			SiebelJCASessionManager.setSessionTokenTimeout(15 * 60 * 1000);
		}

		EchoAdapter unreadable = new EchoAdapter(om.server.getPort());
		unreadable.setSessionToken("not a token");
		try {
			unreadable.echo("refused");
			fail("an unreadable token was accepted");
		} catch (SiebelException expected) {
			assertTrue(expected.getDetailedMessage(), expected.getDetailedMessage().contains("Invalid session token."));
		}
	}
}
