/*
 * Checks that message texts load by language code and fill their placeholders, and that
 * SiebelException and CSSException carry a code, its text and a stack of added messages that
 * toString renders. Each test loads the "enu" texts before any lookup or exception is made.
 */
package com.garbeno.common.common;

import static org.junit.Assert.*;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;

import org.junit.Test;

/**
 * Message texts and the exceptions that carry them.
 */
public class CSSMsgMgrTest {

	/**
	 * Message 8716496 once "SiebelPropertySet" fills its placeholder; both tests compare against
	 * it.
	 */
	private static final String NULL_PARAM = "Parameter SiebelPropertySet cannot be null.";

	@Test
	public void loadedMessagesGiveTexts() throws Exception {
		CSSMsgMgr.loadMessages("enu");
		assertEquals(NULL_PARAM, CSSMsgMgr.get(8716496, "SiebelPropertySet"));
		// An unknown code gives null rather than throwing.
		assertNull(CSSMsgMgr.get(1));
		// Even after loading the code "xx", message 8716495 still gives the English text.
		CSSMsgMgr.loadMessages("xx");
		assertEquals("Not logged in.", CSSMsgMgr.get(8716495));
	}

	@Test
	public void siebelExceptionCarriesCodeTextAndErrorStack() throws Exception {
		CSSMsgMgr.loadMessages("enu");
		try {
			// A null source for the copy constructor must throw SiebelException with code 8716496.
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
		// The parameters 5, 1 and 3 fill message 7668188; toString lists the outer message and
		// then each added one as "code: text".
		stack.addErrorMsg(new CSSException(7668188, new String[] {"5", "1", "3"}));
		assertEquals("<Exception>\n<Major No.>4096</Major No.><Minor No.>8716495</Minor No.><Message>Not logged in."
				+ "</Message><DetailedMessage>Unknown</DetailedMessage>\n8716495: Not logged in.\n"
				+ "7668188: Value 5 is out of range (1 to 3).\n</Exception>", new SiebelException(stack).toString());
	}
}
