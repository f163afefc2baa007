/*
 * Drives a SiebelDataBean logged in as sadmin against the OMStandIn server, reading and changing
 * Account and Contact records through SiebelBusComp calls and checking the values that come back.
 * start opens one session per test and stop logs it off, and the @Rule builds the server around
 * each test method, so a record written or deleted in one test does not reach another. The helpers
 * bundle the usual call order: activate fields, then clearToQuery, search spec and executeQuery,
 * then walk with firstRecord and nextRecord, or expect one SiebelException code.
 */
package com.garbeno.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.garbeno.OMStandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * Business objects and components through the data bean, against the object-manager stand-in started
 * for each test (a fresh store from omserver/busdata.txt): queries and navigation, record edits, and
 * the pick list, MVG, association and parent components; refined queries, named searches, component
 * methods and date-time formats. The JVM locale is en-US (number and date-time formats).
 */
public class BusCompTest {
	/**
	 * Default locale found before the class runs; restoreLocale puts it back so later test classes
	 * in the same JVM are not left with US formats.
	 */
	private static Locale saved;
	@Rule
	public final OMStandIn om = new OMStandIn("sadmin:pw");
	/**
	 * Session opened by start for the current test and logged off by stop; a test that needs a
	 * second, independent session calls login itself.
	 */
	private SiebelDataBean bean;

	/**
	 * Runs once before any test, so every formatted value in the class follows US rules, e.g.
	 * 1500000.5 shown as 1,500,000.5.
	 */
	@BeforeClass
	public static void fixLocale() {
		saved = Locale.getDefault();
		Locale.setDefault(Locale.US);
	}

	@AfterClass
	public static void restoreLocale() {
		Locale.setDefault(saved);
	}

	@Before
	public void start() throws Exception {
		bean = login();
	}

	/**
	 * Runs after a failing test too, so the session opened by start is logged off before the rule
	 * stops the server.
	 */
	@After
	public void stop() throws Exception {
		bean.logoff();
	}

	/**
	 * Each call opens a separate session on the rule's server, with language code enu.
	 */
	private SiebelDataBean login() throws SiebelException {
		return new SiebelDataBean(om.connect(), "sadmin", "pw", "enu");
	}

	/** The Account component of a new Account business object, with these fields active. */
	private static SiebelBusComp accounts(SiebelDataBean bean, String... fields) throws SiebelException {
		// Fields have to be activated before the query that should return them; a field left
		// inactive reads back empty, as queriesAndNavigatesAccounts checks for Location.
		SiebelBusComp bc = bean.getBusObject("Account").getBusComp("Account");
		for (String f : fields)
			bc.activateField(f);
		return bc;
	}

	/** Runs the query and reads the field from each record, first to last. */
	private static List<String> query(SiebelBusComp bc, String field) throws SiebelException {
		// The loop stops at the first false from firstRecord or nextRecord, so an empty result
		// gives an empty list, not an error, and the component is left on the last record.
		bc.executeQuery(false);
		List<String> vals = new ArrayList<String>();
		for (boolean ok = bc.firstRecord(); ok; ok = bc.nextRecord())
			vals.add(bc.getFieldValue(field));
		return vals;
	}

	private static void find(SiebelBusComp bc, String field, String value) throws SiebelException {
		// Clears earlier specs so only this one field condition applies, then fails the test
		// unless a record matches; the component is left on the first match.
		bc.clearToQuery();
		bc.setSearchSpec(field, value);
		bc.executeQuery(false);
		assertTrue(bc.firstRecord());
	}

	/**
	 * Passes only when the action throws SiebelException with exactly this code; the server's
	 * message is the assertion text, so a wrong code shows what the server said. Any other
	 * exception propagates and fails the test.
	 */
	private static void fails(int code, Action a) throws Exception {
		try {
			a.run();
			fail("no error " + code);
		} catch (SiebelException e) {
			assertEquals(e.getErrorMessage(), code, e.getErrorCode());
		}
	}

	/**
	 * Lets lambdas that throw checked exceptions be passed to fails, which Runnable would not
	 * allow.
	 */
	private interface Action {
		void run() throws Exception;
	}

	@Test
	public void queriesAndNavigatesAccounts() throws Exception {
		SiebelBusComp bc = accounts(bean, "Name", "Annual Revenue");
		// The test only checks that view mode 3 is accepted and read back unchanged.
		assertTrue(bc.setViewMode(3));
		assertEquals(3, bc.getViewMode());
		bc.clearToQuery();
		// The OR matches Delta Foods by location and both Acme accounts by name; sorted by Name
		// descending that gives Delta Foods, Acme Labs, Acme Corp.
		bc.setSearchExpr("[Location] = 'Boston' OR [Name] LIKE 'Acme*'");
		bc.setSortSpec("Name (DESCENDING)");
		assertEquals(Arrays.asList("Delta Foods", "Acme Labs", "Acme Corp"), query(bc, "Name"));
		assertEquals("[Location] = 'Boston' OR [Name] LIKE 'Acme*'", bc.getSearchExpr());
		// query left the component on its last record, Acme Corp, so previousRecord moves to Acme
		// Labs.
		assertTrue(bc.previousRecord());
		assertEquals("Acme Labs", bc.getFieldValue("Name"));
		assertTrue(bc.firstRecord());
		// Moving before the first record returns false rather than throwing.
		assertFalse(bc.previousRecord());
		assertTrue(bc.lastRecord());
		assertEquals("Acme Corp", bc.getFieldValue("Name"));
		// getFieldValue gives the stored number as is; getFormattedFieldValue adds the US grouping
		// separators.
		assertEquals("1500000.5", bc.getFieldValue("Annual Revenue"));
		assertEquals("1,500,000.5", bc.getFormattedFieldValue("Annual Revenue"));
		assertEquals("", bc.getFieldValue("Location"));	// not active: not sent
	}

	@Test
	public void editsRecordsForEverySession() throws Exception {
		SiebelBusComp bc = accounts(bean, "Name", "Location");
		SiebelPropertySet more = new SiebelPropertySet();
		more.setProperty("Employees", "");
		more.setProperty("Annual Revenue", "");
		// Only the property names of this set matter here: they pick the extra fields to activate,
		// and each value is left empty.
		bc.activateMultipleFields(more);
		bc.newRecord(false);
		bc.setFieldValue("Name", "Kestrel Inc");
		bc.setFieldValue("Location", "Denver");
		bc.writeRecord();
		// The Id is read after the first writeRecord, and the test expects it to start with 1-.
		String id = bc.getFieldValue("Id");
		assertTrue(id, id.startsWith("1-"));
		SiebelPropertySet set = new SiebelPropertySet(), names = new SiebelPropertySet(), got = new SiebelPropertySet();
		set.setProperty("Employees", "77");
		bc.setMultipleFieldValues(set);
		// US-style input with grouping, 2,500.75, is stored as the plain number 2500.75.
		bc.setFormattedFieldValue("Annual Revenue", "2,500.75");
		assertEquals("2500.75", bc.getFieldValue("Annual Revenue"));
		bc.writeRecord();
		names.setProperty("Name", "");
		names.setProperty("Employees", "");
		// Reads the fields named by the properties of names into got under the same names.
		bc.getMultipleFieldValues(names, got);
		assertEquals("Kestrel Inc", got.getProperty("Name"));
		assertEquals("77", got.getProperty("Employees"));
		bc.setFieldValue("Location", "Austin");
		// undoRecord drops the change that was not written, so Location goes back to the last
		// written value, Denver.
		bc.undoRecord();
		assertEquals("Denver", bc.getFieldValue("Location"));

		// A second session must see every written value, which shows the writes reached the server
		// and did not stay in the first session.
		SiebelDataBean other = login();
		SiebelBusComp seen = accounts(other, "Location", "Employees", "Annual Revenue");
		find(seen, "Name", "Kestrel Inc");
		assertEquals(Arrays.asList(id, "Denver", "77", "2500.75"), Arrays.asList(seen.getFieldValue("Id"),
			seen.getFieldValue("Location"), seen.getFieldValue("Employees"), seen.getFieldValue("Annual Revenue")));
		// After deleteRecord in the first session, running the other session's query again finds
		// nothing.
		bc.deleteRecord();
		seen.executeQuery(false);
		assertFalse(seen.firstRecord());
		other.logoff();
	}

	@Test
	public void recordRulesAndErrors() throws Exception {
		SiebelBusObject bo = bean.getBusObject("Account");
		SiebelBusComp bc = bo.getBusComp("Account");
		bc.activateField("Name");
		// Five accounts exist before this test makes any change.
		assertEquals(5, query(bc, "Name").size());
		// An unknown field name is refused with its own code.
		fails(7667847, () -> bc.setFieldValue("Nope", "x"));
		bc.setSearchExpr("[Name] = 'Nobody'");
		bc.executeQuery(false);
		assertFalse(bc.firstRecord());
		// With no current record after the empty query, setting a field fails with a different
		// code.
		fails(7667927, () -> bc.setFieldValue("Name", "x"));
		// Both handles are released here; the session itself is logged off by stop.
		bc.release();
		bo.release();
	}

	@Test
	public void picksAssociatesAndFindsParents() throws Exception {
		SiebelBusObject bo = bean.getBusObject("Account");
		SiebelBusComp acc = bo.getBusComp("Account");
		acc.activateField("Name");
		acc.activateField("Type");
		acc.activateField("Street Address");
		find(acc, "Name", "Cobalt Systems");
		// The pick list for Type is its own component, whose Value field lists the allowed values
		// in the order shown.
		SiebelBusComp pick = acc.getPicklistBusComp("Type");
		assertEquals(Arrays.asList("Customer", "Partner", "Prospect", "Competitor"), query(pick, "Value"));
		find(pick, "Value", "Partner");
		// pick copies the chosen Value into the Type field of acc's current record, Cobalt
		// Systems; writeRecord then stores it.
		pick.pick();
		assertEquals("Partner", acc.getFieldValue("Type"));
		acc.writeRecord();

		SiebelBusComp mvg = acc.getMVGBusComp("Street Address");
		// Cobalt Systems starts with no address, so the MVG component has no first record.
		assertFalse(mvg.firstRecord());
		SiebelBusComp assoc = mvg.getAssocBusComp();
		find(assoc, "City", "Seattle");
		// Associating the Seattle record adds its address to the MVG component and also sets
		// Street Address on acc's current record.
		assoc.associate(false);
		assertEquals("5 Harbour Road", mvg.getFieldValue("Street Address"));
		assertEquals("5 Harbour Road", acc.getFieldValue("Street Address"));
		assertEquals("Cobalt Systems", mvg.parentBusComp().getFieldValue("Name"));
		// Querying again reads the account from the server, which shows the pick and the
		// association were both kept.
		find(acc, "Name", "Cobalt Systems");
		assertEquals("Partner", acc.getFieldValue("Type"));
		assertEquals("5 Harbour Road", acc.getFieldValue("Street Address"));

		find(acc, "Name", "Acme Corp");
		// Contact taken from the same business object as Account follows acc's current record, so
		// only Acme Corp's contacts come back.
		SiebelBusComp contacts = bo.getBusComp("Contact");
		contacts.activateField("Last Name");
		contacts.activateField("Account Id");
		contacts.setSortSpec("Birth Date (DESCENDING)");	// 1980 before 1975
		assertEquals(Arrays.asList("Archer", "Baker"), query(contacts, "Last Name"));
		assertEquals("Acme Corp", contacts.parentBusComp().getFieldValue("Name"));
		contacts.newRecord(false);
		contacts.setFieldValue("Last Name", "Chen");
		contacts.writeRecord();
		// A contact made under the current account gets that account's Id, 1-A1, in Account Id.
		assertEquals("1-A1", contacts.getFieldValue("Account Id"));
	}

	@Test
	public void refinesNamesRunsMethodsAndFormatsDateTimes() throws Exception {
		SiebelBusComp bc = accounts(bean, "Name", "Last Visit");
		bc.clearToQuery();
		// The expression and the field spec apply together: of the accounts outside Seattle, only
		// names containing an o remain, Acme Corp and Delta Foods.
		bc.setSearchExpr("[Location] <> 'Seattle'");
		bc.setSearchSpec("Name", "*o*");
		assertEquals(Arrays.asList("Acme Corp", "Delta Foods"), query(bc, "Name"));
		bc.refineQuery();	// both specs stay
		// After refineQuery the new expression narrows the previous result, so Delta Foods, of
		// Type Competitor, drops out.
		bc.setSearchExpr("[Type] <> 'Competitor'");
		assertEquals(Arrays.asList("Acme Corp"), query(bc, "Name"));
		// A named search is stored and read back by its name.
		bc.setNamedSearch("Big", "[Employees] > 100");
		assertEquals("[Employees] > 100", bc.getNamedSearch("Big"));
		// CountRecords reports the single record of the refined query as the string 1.
		assertEquals("1", bc.invokeMethod("CountRecords", null));
		assertEquals("250", bc.invokeMethod("GetFieldValue", new String[] {"Employees"}));	// not active
		// Both cache-clearing methods answer with an empty string.
		assertEquals("", bc.invokeMethod("ClearLOVCache", null));
		assertEquals("", bc.invokeMethod("ClearCurrencyCache", null));
		// An unknown method name is refused with the server's NOT_FOUND code.
		fails(omserver.OMServer.NOT_FOUND, () -> bc.invokeMethod("Nope", null));
		// stored is the fixed form getFieldValue returns; shown is the US short-date, medium-time
		// form getFormattedFieldValue uses, so the expected strings come from the JVM's own
		// formatter, not from literals.
		DateFormat stored = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"), shown = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
		assertEquals(shown.format(stored.parse("03/14/2024 17:45:00")), bc.getFormattedFieldValue("Last Visit"));
		// A formatted value is parsed the same way and kept in the stored form.
		bc.setFormattedFieldValue("Last Visit", shown.format(stored.parse("01/02/2025 09:05:00")));
		assertEquals("01/02/2025 09:05:00", bc.getFieldValue("Last Visit"));
	}

	@Test
	public void childComponentRules() throws Exception {
		SiebelBusComp contacts = bean.getBusObject("Account").getBusComp("Contact");
		contacts.activateField("Last Name");
		assertEquals(Arrays.asList(), query(contacts, "Last Name"));	// no account record yet
		SiebelBusComp acc = contacts.parentBusComp();	// made on demand
		// Each find moves the parent's current record, and the child's next query follows it: Acme
		// Labs has no contacts, Bluebird Ltd has Cruz.
		find(acc, "Name", "Acme Labs");
		assertEquals(Arrays.asList(), query(contacts, "Last Name"));
		find(acc, "Name", "Bluebird Ltd");
		assertEquals(Arrays.asList("Cruz"), query(contacts, "Last Name"));
		// The MVG component follows the parent's current record in the same way: one address for
		// Bluebird Ltd, two for Acme Corp.
		assertEquals(Arrays.asList("200 Market Street"), query(acc.getMVGBusComp("Street Address"), "Street Address"));
		find(acc, "Name", "Acme Corp");
		assertEquals(Arrays.asList("1 Main Street", "9 Elm Street"), query(acc.getMVGBusComp("Street Address"), "Street Address"));
		SiebelBusComp all = bean.getBusObject("Contact").getBusComp("Contact");
		all.activateField("Last Name");
		assertEquals(4, query(all, "Last Name").size());	// no parent in this object
		// Name has no pick list or MVG, and acc has no association component, so each getter is
		// refused with its own code.
		fails(7668194, () -> acc.getPicklistBusComp("Name"));
		fails(7667959, () -> acc.getMVGBusComp("Name"));
		fails(7668002, () -> acc.getAssocBusComp());
		SiebelBusComp pick = acc.getPicklistBusComp("Type");
		pick.setSearchSpec("Value", "Nothing");
		pick.executeQuery(false);
		// With no matching pick-list record there is nothing to pick, and the code is the same as
		// for setting a field with no current record.
		fails(7667927, () -> pick.pick());
	}
}
