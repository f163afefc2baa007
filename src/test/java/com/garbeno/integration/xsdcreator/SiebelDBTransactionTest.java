/*
 * Runs SiebelDBTransaction against a PostgreSQL repository whose contents come from
 * repository.sql, so every expected string depends on that data. Each test gets a fresh
 * transaction object configured through XsdFromRepositoryExample.settings, and releases it
 * afterwards. The tests cover XSD generation through the example's main, building an object from a
 * template merged with repository data, component, field, view and applet lookups, the null
 * results for an unknown object or a failed login, and user properties stored without a value.
 */
package com.garbeno.integration.xsdcreator;

import static org.junit.Assert.*;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.integration.common.XSDAppletField;
import com.garbeno.integration.common.XSDCompKey;
import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;
import com.garbeno.integration.common.tmpl.XSDCompFieldTmpl;
import com.garbeno.integration.common.tmpl.XSDCompKeyTmpl;
import com.garbeno.integration.common.tmpl.XSDCompTmpl;
import com.garbeno.integration.common.tmpl.XSDObjTmpl;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The XSD creator's repository path on PostgreSQL, loaded with repository.sql. The database is
 * given by the system properties repo.url, repo.user and repo.password.
 */
public class SiebelDBTransactionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private SiebelDBTransaction db;

	@Before
	public void connect() throws Exception {
		// The "enu" message catalog is loaded before any repository call.
		CSSMsgMgr.loadMessages("enu");
		// Each property falls back to "repo" when it is not set.
		db = open(System.getProperty("repo.password", "repo"));
	}

	@After
	public void release() {
		// Releases whatever db refers to at the end, including one reopened by a test.
		db.ReleaseDbConnection();
	}

	/**
	 * Takes the password as a parameter so a test can open with a wrong one; the URL and user come
	 * from the system properties.
	 */
	private static SiebelDBTransaction open(String password) {
		SiebelDBTransaction db = new SiebelDBTransaction();
		db.setDbConsts(XsdFromRepositoryExample.settings(System.getProperty("repo.url", "jdbc:postgresql://127.0.0.1:5432/repo"),
				System.getProperty("repo.user", "repo"), password));
		return db;
	}

	@Test
	public void xsdOfAnIntegrationObjectInTheRepository() throws Exception {
		File xsd = new File(tmp.getRoot(), "account.xsd");
		// Runs the example with the same connection settings, writing the XSD of "Base Account" to
		// a temporary file.
		XsdFromRepositoryExample.main(new String[] {System.getProperty("repo.url", "jdbc:postgresql://127.0.0.1:5432/repo"),
				System.getProperty("repo.user", "repo"), System.getProperty("repo.password", "repo"), "Base Account", xsd.getPath()});
		// Maps each complex type name to a summary of its elements and attributes, in document
		// order.
		Map<String, String> types = XSDCreatorTest.types(xsd);
		// the inactive component "Old Note" and field "Old Code" are left out
		assertEquals("[SiebelMessage, Account, Contact, AccountUserKey1, ContactUserKey1, UserProperty, FieldUserProperty]",
				types.keySet().toString());
		// The root holds any number of Account elements plus the fixed user-property element
		// BaseIntegrationObject=Y.
		assertEquals("element Account xsdLocal:Account 0..unbounded, element BaseIntegrationObject xsdLocal:UserProperty 1..1 =Y",
				types.get("SiebelMessage"));
		assertEquals("element Location xsd:string 0..1, element Name xsd:string 1..1, element PICKLIST xsdLocal:FieldUserProperty 1..1 =Y,"
				+ " element Contact xsdLocal:Contact 0..1, element UserKey1 xsdLocal:AccountUserKey1 0..1,"
				+ " element NoDelete xsdLocal:UserProperty 1..1 =Y, attribute operation xsd:string", types.get("Account"));
		assertEquals("element BirthDate xsd:date 0..1, element LastName xsd:string 1..1, element UserKey1 xsdLocal:ContactUserKey1 0..1",
				types.get("Contact"));
		// A user key type lists the key's fields, here only Name.
		assertEquals("element Name xsd:string 1..1", types.get("AccountUserKey1"));
	}

	@Test
	public void templateSelectsComponentsFieldsKeysAndAddsUserProperties() {
		// The template picks two components: Account with fields Name and Operation plus an extra
		// user property, and Contact with one user key template on Birth Date.
		XSDObjTmpl tmpl = new XSDObjTmpl();
		tmpl.setBaseIOName("Base Account");
		XSDCompTmpl account = new XSDCompTmpl(), contact = new XSDCompTmpl();
		account.setName("Account");
		Properties extra = new Properties();
		extra.setProperty("Extra", "1");
		account.setXcUserProp(extra);
		XSDCompFieldTmpl name = new XSDCompFieldTmpl(), operation = new XSDCompFieldTmpl(), birth = new XSDCompFieldTmpl();
		name.setName("Name");
		Properties label = new Properties();
		label.setProperty("Label", "Title");
		name.setFieldUserProp(label);
		operation.setName("Operation");
		account.setXsdCompField(new Vector<XSDCompFieldTmpl>(Arrays.asList(name, operation)));
		contact.setName("Contact");
		birth.setName("Birth Date");
		XSDCompKeyTmpl key = new XSDCompKeyTmpl();
		key.setName("Birth Key");
		key.setKeyType("UserKey");
		key.setKeyFields(new Vector<XSDCompFieldTmpl>(Arrays.asList(birth)));
		contact.setXsdCompKey(new Vector<XSDCompKeyTmpl>(Arrays.asList(key)));
		tmpl.setXsdComps(new Vector<XSDCompTmpl>(Arrays.asList(account, contact)));

		XSDObject o = db.buildXSDObjectFromXSDObjectTmpl(tmpl);
		assertEquals("Base Account", o.getBaseXOName());
		// The object-level user property comes from the repository, since the template sets none.
		assertEquals("{BaseIntegrationObject=Y}", o.getXoUserProps().toString());
		XSDComponent a = o.getXsdComponents().get(0), c = o.getXsdComponents().get(1);
		assertEquals("Account", a.getXcName());
		assertEquals("[Name, Operation]", a.getFieldNames().toString());
		// Required flags come from the repository: Name is required, Operation is not.
		assertTrue(a.getXcFields().get(0).isRequired());
		assertFalse(a.getXcFields().get(1).isRequired());
		// The TreeMap sorts keys so the string does not depend on hash order; the template's Label
		// is merged with the repository's PICKLIST.
		assertEquals("{Label=Title, PICKLIST=Y}", new java.util.TreeMap<Object, Object>(a.getXcFields().get(0).getFieldUserProps()).toString());
		assertEquals("{Extra=1, NoDelete=Y}", new java.util.TreeMap<Object, Object>(a.getXcUserProps()).toString());
		// without key templates the repository's keys are taken
		XSDCompKey k = a.getXcKeys().get(0);
		// Account has no key templates, so its repository key "User Key:1", sequence 1, on Name is
		// used.
		assertEquals("User Key:1 1 Name", k.getKeyName() + " " + k.getKeySequence() + " " + k.getKeyFields().get(0).getFieldName());
		assertEquals("Contact", c.getXcName());
		assertEquals("Account", c.getParentXCName());
		// Last Name appears beside Birth Date although the template lists only Birth Date.
		assertEquals("[Birth Date, Last Name]", c.getFieldNames().toString());
		// Contact's key template takes the place of the repository's keys, leaving one.
		assertEquals(1, c.getXcKeys().size());
		assertEquals("Birth Key Birth Date", c.getXcKeys().get(0).getKeyName() + " " + c.getXcKeys().get(0).getKeyFields().get(0).getFieldName());
	}

	@Test
	public void componentAndAppletFieldQueries() {
		assertEquals("[Account, Contact]", db.GetICForIO("Base Account").toString());
		// Each field is listed as [component]field.
		assertEquals("[[Account]Location, [Account]Name, [Account]Operation, [Contact]Birth Date, [Contact]Last Name]",
				db.GetICFieldsFromIC(new Vector<String>(Arrays.asList("Account", "Contact")), "Base Account").toString());
		assertEquals("Base Account", db.getBaseIOForView("Account List View"));
		assertEquals("Account", db.getBCForApplet("Account List Applet"));
		Vector<String> columns = new Vector<String>(Arrays.asList("Name", "Location"));
		// With 0 both columns map to Account fields whose XML tags equal the field names.
		assertEquals("[Account.Location=Location, Account.Name=Name]", fields(db.getICFieldsForAppletFields("Account List View", "Account List Applet", columns, 0)));
		// the form applet shows only "Name"
		assertEquals("[Account.Name=Name]", fields(db.getICFieldsForAppletFields("Account List View", "Account List Applet", columns, 1)));
		// An applet not in the given view gives null.
		assertNull(db.getICFieldsForAppletFields("Contact View", "Account List Applet", columns, 0));
	}

	/**
	 * Sorted so the result does not depend on the order in which the fields are returned.
	 */
	private static String fields(Vector<XSDAppletField> fields) {
		Vector<String> s = new Vector<String>();
		for (XSDAppletField f : fields)
			s.add(f.getICName() + "." + f.getFieldName() + "=" + f.getXmlTag());
		java.util.Collections.sort(s);
		return s.toString();
	}

	@Test
	public void unknownObjectOrFailedLoginGiveNoComponents() {
		// An unknown object still yields an object, but with null components.
		assertNull(db.BuildXSDObjectFromIO("No Such Object").getXsdComponents());
		// The current connection is released before a new one with a wrong password is opened; the
		// failed login yields no object at all.
		db.ReleaseDbConnection();
		db = open("wrong password");
		assertNull(db.BuildXSDObjectFromIO("Base Account"));
	}

	/** User properties stored without a value are left out; the rest of the object is read. */
	@Test
	public void userPropertiesWithoutValueAreLeftOut() throws Exception {
		// A direct JDBC connection with the same settings, used to change the repository inside a
		// transaction.
		java.sql.Connection conn = java.sql.DriverManager.getConnection(System.getProperty("repo.url", "jdbc:postgresql://127.0.0.1:5432/repo"),
				System.getProperty("repo.user", "repo"), System.getProperty("repo.password", "repo"));
		try {
			conn.setAutoCommit(false);	// rolled back below, so no other run sees the change
			// Clears every component and field user property value in both tables.
			conn.createStatement().executeUpdate("UPDATE repo.S_INTCOMP_UPROP SET VALUE = NULL");
			conn.createStatement().executeUpdate("UPDATE repo.S_INTFLD_UPROP SET VALUE = NULL");
			// Handing over the same connection lets the transaction read the uncommitted updates.
			db.SetDBConnection(conn);
			XSDComponent account = db.BuildXSDObjectFromIO("Base Account").getXsdComponents().get(0);
			// Both Account's user properties and those of its second field, Name, come back empty
			// because every stored value is null.
			assertEquals("Account {} {}", account.getXcName() + " " + account.getXcUserProps() + " " + account.getXcFields().get(1).getFieldUserProps());
		} finally {
			// Rolling back undoes both updates.
			conn.rollback();
			conn.close();
		}
	}
}
