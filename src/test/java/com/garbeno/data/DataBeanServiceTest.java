/*
 * Calls EAI JCA Service through SiebelService on one server shared by the whole class, checking
 * that Echo returns its inputs, that unknown names and released handles are refused, and that
 * SiebelDataBeanRetryWrapper gets through a server-side session timeout. Each test logs in as
 * alice for itself and builds its inputs afresh from inputs().
 */
package com.garbeno.data;

import com.garbeno.OMStandIn;
import com.garbeno.data.wrapper.SiebelDataBeanRetryWrapper;
import omserver.OMServer;
import org.junit.ClassRule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Business services through the data bean, and the retry wrapper's new login after the server
 * dropped a session, against the object-manager stand-in.
 */
public class DataBeanServiceTest {
	private static final String SERVICE = "EAI JCA Service";
	@ClassRule
	public static final OMStandIn om = new OMStandIn("alice:secret");

	/**
	 * A Ping-typed set with one property and one child whose value is one, so Echo's reply can be
	 * checked for type, property and child.
	 */
	private static SiebelPropertySet inputs() {
		SiebelPropertySet in = new SiebelPropertySet();
		in.setType("Ping");
		in.setProperty("Greeting", "hello");
		SiebelPropertySet child = new SiebelPropertySet();
		child.setType("Item");
		child.setValue("one");
		in.addChild(child);
		return in;
	}

	@Test
	public void invokesAServiceAndReadsItsProperties() throws Exception {
		SiebelDataBean bean = new SiebelDataBean(om.connect(), "alice", "secret", "enu");
		SiebelService service = bean.getService(SERVICE);
		SiebelPropertySet out = new SiebelPropertySet();
		assertTrue(service.invokeMethod("Echo", inputs(), out));
		assertEquals("Ping", out.getType());
		assertEquals("hello", out.getProperty("Greeting"));
		assertEquals(1, out.getChildCount());
		assertEquals("one", out.getChild(0).getValue());

		// The service shows one property, Description: after getFirstProperty returns it,
		// getNextProperty has nothing left and returns null.
		assertEquals("Description", service.getFirstProperty());
		assertNull(service.getNextProperty());
		assertEquals("Answers a ping with its inputs", service.getProperty("Description"));
		assertFalse(service.propertyExists("Colour"));
		service.release();
		bean.logoff();
	}

	@Test
	public void unknownServicesAndMethodsAreRefused() throws Exception {
		SiebelDataBean bean = new SiebelDataBean(om.connect(), "alice", "secret", "enu");
		try {
			bean.getService("No Such Service");
			fail("got an unknown service");
		} catch (SiebelException e) {
			assertEquals(OMServer.NOT_FOUND, e.getErrorCode());
		}
		SiebelService service = bean.getService(SERVICE);
		try {
			service.invokeMethod("Shout", inputs(), new SiebelPropertySet());
			fail("invoked an unknown method");
		} catch (SiebelException e) {
			assertEquals(OMServer.NOT_FOUND, e.getErrorCode());
		}
		// Once released, the handle is refused with NOT_FOUND even for the valid method Echo.
		service.release();
		try {
			service.invokeMethod("Echo", inputs(), new SiebelPropertySet());
			fail("invoked a released service");
		} catch (SiebelException e) {
			assertEquals(OMServer.NOT_FOUND, e.getErrorCode());
		}
		bean.logoff();
	}

	/**
	 * Sessions opened with a 1 s timeout are dropped by the server when idle longer: a plain bean's
	 * call then fails with 4096/106, the retry wrapper logs in again and succeeds.
	 */
	@Test
	public void retryWrapperLogsInAgainAfterTheSessionWasDropped() throws Exception {
		SiebelDataBean plain = new SiebelDataBean();
		// The finally block sets the timeout back to 0 so later tests do not get it.
		plain.setSessTimeOut(1);
		try {
			plain.login(om.connect(), "alice", "secret");
			SiebelService plainService = plain.getService(SERVICE);
			SiebelDataBeanRetryWrapper wrapper = new SiebelDataBeanRetryWrapper(2, 10);
			assertTrue(wrapper.login(om.connect(), "alice", "secret"));
			SiebelService service = wrapper.getService(SERVICE);
			// Sleeps past the 1 s timeout so both idle sessions opened above are dropped.
			Thread.sleep(1500);
			try {
				plainService.invokeMethod("Echo", inputs(), new SiebelPropertySet());
				fail("the dropped session answered");
			} catch (SiebelException e) {
				assertEquals(4096, e.getMajorNumber());
				assertEquals(OMServer.SESSION_TIMEOUT, e.getMinorNumber());
			}
			SiebelPropertySet out = new SiebelPropertySet();
			// The wrapper's call succeeds after the same idle time because it logs in again on the
			// session error and retries.
			assertTrue(service.invokeMethod("Echo", inputs(), out));
			assertEquals("hello", out.getProperty("Greeting"));
			assertTrue(wrapper.logoff());
		} finally {
			plain.setSessTimeOut(0);
		}
	}
}
