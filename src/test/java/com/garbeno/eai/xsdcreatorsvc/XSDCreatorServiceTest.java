/*
 * Runs XSDCreatorService's GetXsdObject on the BaseAccount.ps definition, creating the service by
 * class name and calling invokeMethod as its host does. The definition is decoded from the
 * resource and given a FileName in a temporary folder; the written schema is read back by
 * XSDCreatorTest.types into a map from complex-type name to a one-line summary of its elements and
 * attributes. Success leaves the output set empty; a definition error or a failed write sets
 * ErrorCode to 1 with an ErrorMsg, and after the definition errors shown no schema file exists.
 */
package com.garbeno.eai.xsdcreatorsvc;

import static org.junit.Assert.*;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessService;
import com.garbeno.integration.xsdcreator.XSDCreatorTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * GetXsdObject on an integration-object definition given as a property set (the example file
 * BaseAccount.ps), with the service created by class name as its host does.
 */
public class XSDCreatorServiceTest {

	/**
	 * Each test gets a fresh folder, so a schema file found there was written by that test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static SiebelPropertySet definition() throws Exception {
		SiebelPropertySet in = new SiebelPropertySet();
		// decodeFromFile returns false when the file is no encoded property set, and the assert
		// stops the test there.
		assertTrue(in.decodeFromFile(new File(XSDCreatorServiceTest.class.getResource("BaseAccount.ps").toURI())));
		return in;
	}

	private static SiebelPropertySet call(String method, SiebelPropertySet in) throws Exception {
		// Created through its no-argument constructor, as by the host.
		SiebelBusinessService service = (SiebelBusinessService)Class.forName("com.garbeno.eai.xsdcreatorsvc.XSDCreatorService")
				.getDeclaredConstructor().newInstance();
		SiebelPropertySet out = new SiebelPropertySet();
		service.invokeMethod(method, in, out);
		return out;
	}

	@Test
	public void getXsdObjectWritesComponentsFieldsAndKeys() throws Exception {
		File xsd = new File(tmp.getRoot(), "account.xsd");
		SiebelPropertySet in = definition();
		in.setProperty("FileName", xsd.getPath());
		// On success the service writes nothing to the output set.
		assertEquals(0, call("GetXsdObject", in).getPropertyCount());
		assertTrue(new String(Files.readAllBytes(xsd.toPath()), StandardCharsets.UTF_8)
				.contains(" targetNamespace=\"http://www.garbeno.com/xml/Account\" "));
		// The key order is the order the complex types appear in the schema: root message,
		// components, their user keys, then the user-property types.
		Map<String, String> types = XSDCreatorTest.types(xsd);
		assertEquals("[SiebelMessage, Account, Contact, AccountUserKey3, ContactUserKey1, UserProperty, FieldUserProperty]",
				types.keySet().toString());
		// The root holds any number of Account components, and the object's user property as a
		// required element whose value follows the '='.
		assertEquals("element Account xsdLocal:Account 0..unbounded, element Inbound_Mode xsdLocal:UserProperty 1..1 =Insert",
				types.get("SiebelMessage"));
		// inactive field "Old Code" and inactive key "Old Key" are left out; the key keeps its sequence number 3
		assertEquals("element Name xsd:string 1..1, element PICKLIST xsdLocal:FieldUserProperty 1..1 =Y, element Location xsd:string 0..1,"
				+ " element Revenue xsd:decimal 0..1, element Contact xsdLocal:Contact 0..1, element UserKey1 xsdLocal:AccountUserKey3 0..1,"
				+ " element NoDelete xsdLocal:UserProperty 1..1 =Y, attribute operation xsd:string", types.get("Account"));
		// Contact's key type is numbered 1 and Account's 3, yet both elements are named UserKey1.
		assertEquals("element LastName xsd:string 1..1, element BirthDate xsd:date 0..1, element UserKey1 xsdLocal:ContactUserKey1 0..1",
				types.get("Contact"));
		// Key fields are required in the key type even though Location is optional in Account
		// itself.
		assertEquals("element Name xsd:string 1..1, element Location xsd:string 1..1", types.get("AccountUserKey3"));
		assertEquals("element LastName xsd:string 1..1", types.get("ContactUserKey1"));
	}

	@Test
	public void definitionErrorsAreReportedAndOtherMethodsIgnored() throws Exception {
		File xsd = new File(tmp.getRoot(), "account.xsd");
		SiebelPropertySet in = definition();
		in.setProperty("FileName", xsd.getPath());
		// Walks down the decoded definition to its second component, Contact; the depth follows
		// the layout of BaseAccount.ps.
		SiebelPropertySet contact = in.getChild(0).getChild(0).getChild(0).getChild(0).getChild(1);
		// A parent name that matches no component, so Contact cannot be attached to a parent.
		contact.setProperty("Parent Integration Component", "Acount");
		SiebelPropertySet out = call("GetXsdObject", in);
		assertEquals("1", out.getProperty("ErrorCode"));
		assertEquals("The parent of an XSD component was not created.", out.getProperty("ErrorMsg"));
		// With the parent cleared, Contact is a second root; the lowercase method name still runs
		// GetXsdObject.
		contact.setProperty("Parent Integration Component", "");
		assertEquals("The XSD object has more than one root XSD component.", call("getxsdobject", in).getProperty("ErrorMsg"));
		assertFalse(xsd.exists());
		contact.setProperty("Parent Integration Component", "Account");
		// An unknown method name gives no output and writes no file.
		assertEquals(0, call("GetXsd", in).getPropertyCount());
		assertFalse(xsd.exists());
		// a component without a user key
		contact.getChild(1).getChild(0).setProperty("Inactive", "Y");
		out = call("GetXsdObject", in);
		assertEquals("1", out.getProperty("ErrorCode"));
		assertEquals("There is no user key configured for the Integration Component : 'Contact'. Atleast one user key must be configued.",
				out.getProperty("ErrorMsg"));
		assertFalse(xsd.exists());
	}

	/** A user property without a value is left out; a schema file that cannot be written is reported. */
	@Test
	public void userPropertiesWithoutValueAreLeftOutAndWriteErrorsReported() throws Exception {
		File xsd = new File(tmp.getRoot(), "account.xsd");
		SiebelPropertySet in = definition();
		in.setProperty("FileName", xsd.getPath());
		SiebelPropertySet account = in.getChild(0).getChild(0).getChild(0).getChild(0).getChild(0);
		// Without a Value these user properties are left out, so PICKLIST and NoDelete vanish from
		// Account.
		account.getChild(0).getChild(0).getChild(0).getChild(0).removeProperty("Value");	// field Name's PICKLIST
		account.getChild(2).getChild(0).removeProperty("Value");	// NoDelete
		assertEquals(0, call("GetXsdObject", in).getPropertyCount());
		assertEquals("element Name xsd:string 1..1, element Location xsd:string 0..1, element Revenue xsd:decimal 0..1,"
				+ " element Contact xsdLocal:Contact 0..1, element UserKey1 xsdLocal:AccountUserKey3 0..1, attribute operation xsd:string",
				XSDCreatorTest.types(xsd).get("Account"));

		// The parent folder does not exist, so the write fails and is reported as ErrorCode 1.
		in.setProperty("FileName", new File(tmp.getRoot(), "no such folder/account.xsd").getPath());
		assertEquals("1", call("GetXsdObject", in).getProperty("ErrorCode"));
	}
}
