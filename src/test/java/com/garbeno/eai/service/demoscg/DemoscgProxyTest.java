package com.garbeno.eai.service.demoscg;

import static org.junit.Assert.*;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelHierarchyImpl;

import org.junit.Test;

/**
 * The code generator service's proxies to and from the property sets it takes and answers.
 */
public class DemoscgProxyTest {

	@Test
	public void inputsRoundTripThroughPropertySets() throws Exception {
		GenerateCodeInput in = new GenerateCodeInput();
		in.setfBusinessComponentType("Account");
		in.setfLanguage("ENU");
		in.setfRepositoryName("Siebel Repository");
		SiebelPropertySet ps = in.toPropertySet();
		assertEquals("GenerateCodeInput", ps.getType());
		assertEquals("Account", ps.getProperty("BusinessComponentType"));
		assertEquals("ENU", ps.getProperty("Language"));
		assertFalse(ps.propertyExists("Name"));
		GenerateCodeInput back = new GenerateCodeInput(ps);
		assertEquals(in, back);
		assertEquals(in.hashCode(), back.hashCode());
		back.setfName("x");
		assertNotEquals(in, back);

		GetBusObjListInput list = new GetBusObjListInput();
		list.setfBusinessComponentType("Contact");
		list.setfRepositoryName("Siebel Repository");
		SiebelPropertySet lps = list.toPropertySet();
		assertEquals("GetBusObjListInput", lps.getType());
		assertEquals("Contact", lps.getProperty("BusinessComponentType"));
		assertEquals(list, new GetBusObjListInput(lps));
	}

	@Test
	public void outputsCarryTheirListAsAChild() throws Exception {
		SiebelPropertySet code = new SiebelPropertySet();
		code.setType("OutputCodeGeneratedList");
		SiebelPropertySet file = new SiebelPropertySet();
		file.setType("File");
		file.setProperty("Name", "Account.java");
		file.setValue("class Account {}");
		code.addChild(file);
		SiebelPropertySet reply = new SiebelPropertySet();
		reply.setType("GenerateCodeOutput");
		reply.setProperty("Ignored", "y");
		reply.addChild(code);

		GenerateCodeOutput out = new GenerateCodeOutput(reply);
		assertEquals("class Account {}", out.getfOutputCodeGeneratedList().toPropertySet().getChild(0).getValue());
		GenerateCodeOutput again = new GenerateCodeOutput(out.toPropertySet());
		assertEquals(out, again);
		GenerateCodeOutput copy = (GenerateCodeOutput)out.clone();
		copy.getfOutputCodeGeneratedList().toPropertySet().getChild(0).setValue("changed");
		assertEquals("class Account {}", out.getfOutputCodeGeneratedList().toPropertySet().getChild(0).getValue());
		assertNotEquals(out, copy);

		SiebelPropertySet objects = new SiebelPropertySet();
		objects.setType("OutputBusinessObjectList");
		objects.setProperty("BusObj", "Account");
		SiebelPropertySet listReply = new SiebelPropertySet();
		listReply.addChild(objects);
		GetBusObjListOutput bo = new GetBusObjListOutput(listReply);
		assertEquals("Account", bo.getfOutputBusinessObjectList().toPropertySet().getProperty("BusObj"));
		SiebelPropertySet bps = bo.toPropertySet();
		assertEquals("GetBusObjListOutput", bps.getType());
		assertEquals(bo, new GetBusObjListOutput(bps));
		assertNull(new GetBusObjListOutput(new SiebelPropertySet()).getfOutputBusinessObjectList());
	}
}
