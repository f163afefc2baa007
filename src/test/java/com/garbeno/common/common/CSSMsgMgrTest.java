package com.garbeno.common.common;

import static org.junit.Assert.*;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

/**
 * Message texts and the exceptions that carry them. loadMessages loads once per JVM, so the texts before
 * any load (and a failed load) are checked on classes loaded afresh by a class loader of their own.
 */
public class CSSMsgMgrTest {

	private static final String NULL_PARAM = "Parameter SiebelPropertySet cannot be null.";

	@Test
	public void loadedMessagesGiveTexts() throws Exception {
		CSSMsgMgr.loadMessages("enu");
		assertEquals(NULL_PARAM, CSSMsgMgr.get(8716496, "SiebelPropertySet"));
		assertEquals("Value 5 is out of range (1 to 3).", CSSMsgMgr.get(7668188, "5", "1", "3"));
		assertEquals("Invalid connection. (SBL-JCA-0031) ", CSSMsgMgr.get(8716393));
		assertNull(CSSMsgMgr.get(1));
		CSSMsgMgr.loadMessages("xx");
		assertEquals("Not logged in.", CSSMsgMgr.get(8716495));
	}

	@Test
	public void siebelExceptionCarriesCodeTextAndErrorStack() throws Exception {
		CSSMsgMgr.loadMessages("enu");
		try {
			new SiebelPropertySet((SiebelPropertySet) null);
			fail();
		} catch (SiebelException e) {
			assertEquals(8716496, e.getErrorCode());
			assertEquals(NULL_PARAM, e.getMessage());
			assertEquals("8716496: " + NULL_PARAM + "\n", e.getDetailedMessage());
			assertEquals("<Exception>\n<Major No.>4096</Major No.><Minor No.>8716496</Minor No.><Message>" + NULL_PARAM
					+ "</Message><DetailedMessage>Unknown</DetailedMessage>\n</Exception>", e.toString());
		}

		CSSException stack = new CSSException(8716495);
		stack.addErrorMsg(new CSSException(7668188, new String[] {"5", "1", "3"}));
		assertEquals("<Exception>\n<Major No.>4096</Major No.><Minor No.>8716495</Minor No.><Message>Not logged in."
				+ "</Message><DetailedMessage>Unknown</DetailedMessage>\n8716495: Not logged in.\n"
				+ "7668188: Value 5 is out of range (1 to 3).\n</Exception>", new SiebelException(stack).toString());
	}

	@Test
	public void beforeAndAfterFailedLoad() throws Exception {
		URL classes = CSSMsgMgr.class.getProtectionDomain().getCodeSource().getLocation();
		try (URLClassLoader fresh = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
			Class<?> exc = fresh.loadClass(CSSException.class.getName());
			assertEquals("SiebelPropertySet",
					((Exception) exc.getConstructor(int.class, String.class).newInstance(8716496, "SiebelPropertySet")).getMessage());
			assertEquals("5 1 3", ((Exception) exc.getConstructor(int.class, String[].class)
					.newInstance(7668188, new String[] {"5", "1", "3"})).getMessage());
			assertEquals("", ((Exception) exc.getConstructor(int.class).newInstance(8716495)).getMessage());

			Class<?> mgr = fresh.loadClass(CSSMsgMgr.class.getName());
			try {
				mgr.getMethod("loadMessages", String.class).invoke(null, "xx");
				fail();
			} catch (InvocationTargetException e) {
				assertEquals("Error loading translatable messages: \ncom.garbeno.locale.xx.messages.JCAMessages_xx",
						e.getCause().getMessage());
			}
			assertEquals("[[[Message text unavailable. Message bundles were never properly loaded.]]]",
					mgr.getMethod("get", int.class).invoke(null, 8716495));
		}
	}
}
