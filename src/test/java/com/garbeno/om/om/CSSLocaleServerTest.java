/*
 * Logs one CSSModel in through the OMStandIn class rule's connection before the tests and logs it
 * off after them; the tests read server-supplied phone formats, currencies and exchange rates
 * through model.getLocale(). The class rule starts the server before the @BeforeClass login runs.
 * The JVM default locale is set to US for the class and restored in stop.
 */
package com.garbeno.om.om;

import com.garbeno.OMStandIn;
import com.garbeno.common.common.CSSDate;
import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSPhone;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The value types' server data through a logged-in session's CSSLocale: phone formats (RPC 9),
 * currencies (6), the functional currency (7) and exchange rates (8), from the object-manager
 * stand-in. The JVM locale is en-US, as in ValueTypesTest.
 */
public class CSSLocaleServerTest {
	/**
	 * The default locale found at start, put back by stop.
	 */
	private static Locale saved;
	@ClassRule
	public static final OMStandIn om = new OMStandIn("alice:secret");
	private static CSSModel model;

	@BeforeClass
	public static void start() throws Exception {
		saved = Locale.getDefault();
		Locale.setDefault(Locale.US);
		CSSMsgMgr.loadMessages("enu");
		model = new CSSModel();
		model.login(om.connect(), "alice", "secret", "enu");
	}

	@AfterClass
	public static void stop() throws CSSException {
		model.logoff();
		Locale.setDefault(saved);
	}

	@Test
	public void phoneNumbersTakeTheServersFormats() throws CSSException {
		CSSPhone phone = new CSSPhone(model.getLocale());
		phone.setAsString("+441234567890");
		// The server's format for +44 groups the remaining digits as 2, 4 and 4.
		assertEquals("+44 12 3456 7890", phone.getAsFormattedString());
		CSSPhone home = new CSSPhone(model.getLocale());
		// Formatted input is reduced to its ten digits and formatted back identically.
		home.setAsFormattedString("(555) 123-4567");
		assertEquals("5551234567", home.getAsString());
		assertEquals("(555) 123-4567", home.getAsFormattedString());

		// a model attached to a detached session gets its locale from the startup state
		CSSModel first = new CSSModel();
		first.login(om.connect(), "alice", "secret", "enu");
		CSSModel attached = new CSSModel();
		// The detached session is attached to a new model, which then formats numbers the same way
		// as the logged-in one.
		attached.attach(first.detach());
		CSSPhone again = new CSSPhone(attached.getLocale());
		again.setAsString("+441234567890");
		assertEquals("+44 12 3456 7890", again.getAsFormattedString());
		attached.logoff();
	}

	@Test
	public void currenciesAndRatesComeFromTheServer() {
		CSSLocale loc = model.getLocale();
		CSSCurrData eur = loc.getCurrency("EUR");
		assertEquals("\u20ac", eur.m_symbol);
		assertEquals(2, eur.m_stdScale);
		assertEquals(0.01, eur.m_minAcctUnit, 1e-9);
		assertTrue(eur.m_bEuro);
		// An unknown currency code gives null rather than an exception.
		assertNull(loc.getCurrency("XYZ"));
		assertEquals("USD", loc.getProfile(13));
		assertEquals("USD", loc.getFuncCurrCode());
		// Rates are compared to within 1e-9, the second against the quotient 150 / 0.9.
		assertEquals(0.8, loc.getExchangeRate("USD", "GBP", new CSSDate(loc)), 1e-9);
		assertEquals(150 / 0.9, loc.getExchangeRate("EUR", "JPY", new CSSDate(loc)), 1e-9);
	}

	@Test
	public void releaseLogsOffALoggedInModel() throws CSSException {
		CSSModel other = new CSSModel();
		other.login(om.connect(), "alice", "secret", "enu");
		// Passes as long as release logs the model off without throwing.
		other.release();
	}
}
