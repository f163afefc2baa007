package com.garbeno.eai;

import static org.junit.Assert.*;

import com.garbeno.data.SiebelPropertySet;

import org.junit.Test;

/**
 * A property set tree wrapped as a hierarchy: deep copies and structural equality.
 */
public class SiebelHierarchyImplTest {

	static SiebelPropertySet set(String type, String... nameValues) {
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType(type);
		for (int i = 0; i < nameValues.length; i += 2)
			ps.setProperty(nameValues[i], nameValues[i + 1]);
		return ps;
	}

	static SiebelPropertySet tree() {
		SiebelPropertySet root = set("ListOfAccount", "Count", "1");
		root.setValue("rv");
		SiebelPropertySet account = set("Account", "Name", "Acme", "Id", "1-42");
		account.addChild(set("Contact", "Name", "Ann"));
		root.addChild(account);
		return root;
	}

	@Test
	public void cloneIsAnEqualDeepCopy() {
		SiebelHierarchyImpl h = new SiebelHierarchyImpl();
		h.fromPropertySet(tree());
		SiebelHierarchyImpl copy = (SiebelHierarchyImpl)h.clone();
		assertEquals(h, copy);
		assertEquals("rv", copy.toPropertySet().getValue());
		assertEquals("Ann", copy.toPropertySet().getChild(0).getChild(0).getProperty("Name"));

		copy.toPropertySet().getChild(0).getChild(0).setProperty("Name", "Bob");
		assertNotEquals(h, copy);
		assertEquals("Ann", h.toPropertySet().getChild(0).getChild(0).getProperty("Name"));
	}

	@Test
	public void equalityComparesTypeValuePropertiesAndChildrenInOrder() {
		SiebelHierarchyImpl h = new SiebelHierarchyImpl(tree());
		SiebelPropertySet other = tree();
		other.setProperty("Extra", "x");
		assertNotEquals(h, new SiebelHierarchyImpl(other));
		assertNotEquals(new SiebelHierarchyImpl(other), h);
		other = tree();
		other.setType("ListOfContact");
		assertNotEquals(h, new SiebelHierarchyImpl(other));
		other = tree();
		other.setValue("rw");
		assertNotEquals(h, new SiebelHierarchyImpl(other));
		other = tree();
		other.addChild(set("Account"));
		assertNotEquals(h, new SiebelHierarchyImpl(other));
		SiebelPropertySet a = set("P"), b = set("P");
		a.addChild(set("X"));
		a.addChild(set("Y"));
		b.addChild(set("Y"));
		b.addChild(set("X"));
		assertNotEquals(new SiebelHierarchyImpl(a), new SiebelHierarchyImpl(b));
		assertEquals(new SiebelHierarchyImpl(tree()), h);
	}
}
