/*
 * Each test builds a fresh service wrapper from the OMStandIn rule's connect string and the user's
 * credentials, gives it its own non-managed connection factory, and calls it with typed input
 * objects. Outputs come back as hierarchies that are converted to property sets, whose children
 * are checked by index. A failed request arrives as a SiebelException whose detailed message holds
 * the server's reason.
 */
package com.garbeno.service.jca.siebelcodegenerator;

import com.garbeno.OMStandIn;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.jca.cci.notx.SiebelNoTxConnectionFactory;
import org.junit.ClassRule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Job 8: the code generator service wrapper through the resource adapter (its own non-managed
 * connection factory), against the object-manager stand-in and its business objects.
 */
public class Siebel_Code_GeneratorBusServAdapterTest {
	@ClassRule
	public static final OMStandIn om = new OMStandIn("alice:secret");

	private static Siebel_Code_GeneratorBusServAdapter generator() {
		String connect = om.connect();
		Siebel_Code_GeneratorBusServAdapter generator = new Siebel_Code_GeneratorBusServAdapter(connect, "alice", "secret");
		// The factory is set before any method is called, so requests go through the resource
		// adapter.
		generator.setConnectionFactory(new SiebelNoTxConnectionFactory());
		return generator;
	}

	private static GenerateCodeInput request(String busObj, String language) {
		GenerateCodeInput in = new GenerateCodeInput();
		in.setfName(busObj);
		in.setfLanguage(language);
		// Every request names the same repository constant; only the object name and the language
		// vary.
		in.setfRepositoryName(GenerateCodeInput.SIEBEL_REPOSITORY);
		return in;
	}

	@Test
	public void listsBusinessObjectsAndGeneratesTheirClasses() throws Exception {
		Siebel_Code_GeneratorBusServAdapter generator = generator();
		GetBusObjListInput list = new GetBusObjListInput();
		list.setfBusinessComponentType("Business Object");
		list.setfRepositoryName(GetBusObjListInput.SIEBEL_REPOSITORY);
		SiebelPropertySet objects = generator.mGetBusObjList(list).getfOutputBusinessObjectList().toPropertySet();
		// The list holds two objects, in order Account then Contact.
		assertEquals(2, objects.getChildCount());
		assertEquals("Account", objects.getChild(0).getProperty("Name"));
		assertEquals("Contact", objects.getChild(1).getProperty("Name"));

		SiebelPropertySet code = generator.mGenerateCode(request("Account", "Java(JDB)")).getfOutputCodeGeneratedList().toPropertySet();
		// There is one child per generated file: Account and its Contact come out as two Java
		// files in the account package, and each child's value holds the source text.
		assertEquals(2, code.getChildCount());
		assertEquals("com/garbeno/service/jdb/account/Account.java", code.getChild(0).getProperty("FileName"));
		assertEquals("com/garbeno/service/jdb/account/Contact.java", code.getChild(1).getProperty("FileName"));
		String account = code.getChild(0).getValue();
		assertTrue(account, account.startsWith("package com.garbeno.service.jdb.account;"));
		assertTrue(account, account.contains("public String getfAnnual_Revenue()"));
	}

	@Test
	public void aFailedRequestReachesTheCallerWithTheServersReason() {
		try {
			// The unsupported language fails on the server, and the wrapper passes that failure
			// on.
			generator().mGenerateCode(request("Account", "C++"));
			fail("generated code in C++");
		} catch (SiebelException e) {
			assertTrue(e.getDetailedMessage(), e.getDetailedMessage().contains("Language C++ is not supported"));
		}
	}
}
