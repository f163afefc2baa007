/*
 * Checks XSDCreator by assembling XSDObjects in memory with the component, key and object helpers,
 * running buildHierarchy and then CreateXSDString or createXSD, and reading the schema back
 * through types. types reduces each complexType to a one-line summary. Every generation call gets
 * the object that buildHierarchy returned, and each case uses a fresh XSDCreator. The message
 * catalog is loaded once for the class, so the failures asserted by their text carry the loaded
 * wording.
 */
package com.garbeno.integration.xsdcreator;

import static org.junit.Assert.*;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.integration.common.XSDCompField;
import com.garbeno.integration.common.XSDCompKey;
import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The rules XSDCreator applies to keys, cardinalities and the component hierarchy.
 */
public class XSDCreatorTest {

	/**
	 * Runs once before all tests; the startsWith checks on SiebelBusinessServiceException messages
	 * rely on the "enu" texts being loaded.
	 */
	@BeforeClass
	public static void messages() throws Exception {
		CSSMsgMgr.loadMessages("enu");
	}

	/** Each complexType of the schema text, by name: its elements and attributes in order. */
	public static Map<String, String> types(String xsd) throws Exception {
		Map<String, String> types = new LinkedHashMap<String, String>();
		// The default factory is not namespace-aware, so tags are matched with their literal
		// "xsd:" prefix; getElementsByTagName("*") yields every descendant in document order, so
		// elements inside nested groups are included too.
		NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xsd.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("xsd:complexType");
		for (int i = 0; i < list.getLength(); i++) {
			StringBuilder s = new StringBuilder();
			NodeList items = ((Element)list.item(i)).getElementsByTagName("*");
			for (int j = 0; j < items.getLength(); j++) {
				Element e = (Element)items.item(j);
				// Only element and attribute declarations are summarised; sequences, annotations
				// and other tags are skipped.
				if (!e.getTagName().equals("xsd:element") && !e.getTagName().equals("xsd:attribute"))
					continue;
				// substring(4) drops the "xsd:" prefix, so an element named Id of type xsd:string
				// with minOccurs 0 and maxOccurs 1 becomes "element Id xsd:string 0..1", and
				// entries are joined by ", ".
				s.append(s.length() == 0 ? "" : ", ").append(e.getTagName().substring(4)).append(' ').append(e.getAttribute("name"))
						.append(' ').append(e.getAttribute("type"));
				// Bounds are printed only when minOccurs is present; a missing maxOccurs then
				// reads as the empty string, giving for example "1..".
				if (e.hasAttribute("minOccurs"))
					s.append(' ').append(e.getAttribute("minOccurs")).append("..").append(e.getAttribute("maxOccurs"));
				if (e.hasAttribute("default"))
					s.append(" =").append(e.getAttribute("default"));
			}
			// Keyed by the type's name in document order; a later type with the same name replaces
			// the earlier summary, and unnamed types share the key "".
			types.put(((Element)list.item(i)).getAttribute("name"), s.toString());
		}
		return types;
	}

	public static Map<String, String> types(File xsd) throws Exception {
		// Reads the whole file as UTF-8 and summarises it like schema text.
		return types(new String(Files.readAllBytes(xsd.toPath()), StandardCharsets.UTF_8));
	}

	/**
	 * Builds a component whose XML tag is its name without spaces ("Line Item" gives "LineItem"),
	 * with one Element-style text field per name, tagged the same way; a null or empty parent
	 * marks a root, as the two-root check below shows.
	 */
	private static XSDComponent component(String name, String parent, String cardinality, String... fields) {
		XSDComponent c = new XSDComponent();
		c.setXcName(name);
		c.setXmlTag(name.replace(" ", ""));
		c.setParentXCName(parent);
		c.setCardinality(cardinality);
		for (String f : fields) {
			XSDCompField field = new XSDCompField();
			field.setFieldName(f);
			field.setXmlTag(f.replace(" ", ""));
			field.setXmlStyle("Element");
			field.setDataType("DTYPE_TEXT");
			c.addXCField(field);
		}
		return c;
	}

	/**
	 * Every key is a UserKey; a null sequence leaves the numbering to XSDCreator, and a
	 * non-numeric one is rejected. Key fields carry only a name and are matched to component
	 * fields by it, so a name the component lacks drops the key.
	 */
	private static XSDCompKey key(String name, String sequence, String... fields) {
		XSDCompKey k = new XSDCompKey();
		k.setKeyName(name);
		k.setKeyType("UserKey");
		k.setKeySequence(sequence);
		for (String f : fields) {
			XSDCompField field = new XSDCompField();
			field.setFieldName(f);
			k.addKeyField(field);
		}
		return k;
	}

	/**
	 * Components are added in argument order; buildHierarchy does not need parents to come first.
	 */
	private static XSDObject object(XSDComponent... components) {
		XSDObject o = new XSDObject();
		o.setBaseXOName("Sales Order");
		for (XSDComponent c : components)
			o.addXSDComponent(c);
		return o;
	}

	@Test
	public void keysAreNumberedCheckedOrGenerated() throws Exception {
		// Id Key has no sequence, Name Key has 2, and Lost Key has none and names a field Order
		// lacks. The highest given sequence is 2, so Id Key becomes OrderUserKey3; Lost Key is
		// dropped, so no OrderUserKey4 exists. Key elements follow the fields and child elements
		// in the order the keys were added, not by number.
		XSDComponent order = component("Order", null, "One", "Id", "Order Name");
		order.addXCKey(key("Id Key", null, "Id"));
		order.addXCKey(key("Name Key", "2", "Order Name"));
		order.addXCKey(key("Lost Key", null, "Missing"));
		// "One or More" becomes 1..unbounded on the parent's LineItem element, while every field
		// element is 0..1 and every key field is 1..1.
		XSDComponent item = component("Line Item", "Order", "One or More", "Product Name", "Quantity");
		XSDCreator creator = new XSDCreator();
		Map<String, String> types = types(creator.CreateXSDString(creator.buildHierarchy(object(order, item)), "Y"));
		// keys without a sequence get the numbers after the highest one; a key on a missing field is left out
		assertEquals("element Id xsd:string 0..1, element OrderName xsd:string 0..1, element LineItem xsdLocal:LineItem 1..unbounded,"
				+ " element IdKey xsdLocal:OrderUserKey3 0..1, element NameKey xsdLocal:OrderUserKey2 0..1", types.get("Order"));
		assertEquals("element Id xsd:string 1..1", types.get("OrderUserKey3"));
		assertEquals("element OrderName xsd:string 1..1", types.get("OrderUserKey2"));
		assertNull(types.get("OrderUserKey4"));
		// flag "Y": a component without a key gets one on its first field whose tag holds "name"
		assertEquals("element ProductName xsd:string 0..1, element Quantity xsd:string 0..1,"
				+ " element V77Wizard-GeneratedUserKey1 xsdLocal:LineItemUserKey0 0..1", types.get("LineItem"));
		// The generated key takes sequence 0.
		assertEquals("element ProductName xsd:string 1..1", types.get("LineItemUserKey0"));
		// The root element under SiebelMessage is 0..1 even though Order's cardinality is "One".
		assertEquals("element Order xsdLocal:Order 0..1", types.get("SiebelMessage"));

		// flag "N": a component without a usable key fails
		creator = new XSDCreator();
		try {
			// With flag "N" no key is generated, so a root without keys raises the
			// business-service exception; startsWith is used because the message continues past
			// the component name.
			creator.CreateXSDString(creator.buildHierarchy(object(component("Order", "", "Zero or More", "Id"))), "N");
			fail();
		} catch (SiebelBusinessServiceException e) {
			assertTrue(e.getErrorMessage(), e.getErrorMessage().startsWith("There is no user key configured for the Integration Component : 'Order'"));
		}
		order = component("Order", "", "Zero or More", "Id");
		// "first" is not a number, so the key is rejected with an IllegalArgumentException before
		// any schema text is returned.
		order.addXCKey(key("Id Key", "first", "Id"));
		try {
			creator = new XSDCreator();
			creator.CreateXSDString(creator.buildHierarchy(object(order)), "N");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Invalid sequence number in key Id Key.", e.getMessage());
		}
		// The temporary file is deleted at once so that only its path remains. The assertion below
		// proves that createXSD leaves no file when the schema fails, and that it treats a keyless
		// component as flag "N" does.
		File xsd = File.createTempFile("order", ".xsd");
		xsd.delete();
		try {
			creator = new XSDCreator();
			creator.createXSD(xsd.getPath(), creator.buildHierarchy(object(component("Order", "", "Zero or More", "Id"))));
			fail();
		} catch (SiebelBusinessServiceException e) {
			assertTrue(e.getErrorMessage(), e.getErrorMessage().startsWith("There is no user key configured for the Integration Component : 'Order'"));
			assertFalse(xsd.exists());
		}
	}

	@Test
	public void hierarchyNeedsOneRootExistingParentsAndKeyFields() {
		XSDComponent order = component("Order", null, "One", "Id");
		order.addXCKey(key("Empty Key", "1"));
		// Each call runs buildHierarchy on a fresh creator. A key without fields, a parent name
		// that matches no component ("Ordr"), two roots (null and "" parents) and no components at
		// all are each rejected.
		assertFailure("Key Empty Key of XSD component Order has no key fields.", object(order));
		assertFailure("The parent of an XSD component was not created.", object(component("Order", null, "One", "Id"), component("Item", "Ordr", "One")));
		assertFailure("The XSD object has more than one root XSD component.", object(component("Order", null, "One"), component("Item", "", "One")));
		assertFailure("The XSD object contains no XSD components.", object());
		// The child is listed before its parent and still attaches: the result has one top-level
		// component, with Item as its first child.
		XSDObject o = new XSDCreator().buildHierarchy(object(component("Item", "Order", "One"), component("Order", null, "One")));
		assertEquals(1, o.getXsdComponents().size());
		assertEquals("Item", o.getXsdComponents().get(0).getChildrenXsdComponents().get(0).getXcName());
	}

	/**
	 * fail raises an AssertionError, which the catch does not take, so a missing exception fails
	 * the test with the expected message.
	 */
	private static void assertFailure(String message, XSDObject o) {
		try {
			new XSDCreator().buildHierarchy(o);
			fail(message);
		} catch (IllegalArgumentException e) {
			assertEquals(message, e.getMessage());
		}
	}

	/** An object without a base name, or whose root component has no XML tag, still gives a well-formed schema. */
	@Test
	public void noBaseNameOrRootTagStillGivesAWellFormedSchema() throws Exception {
		XSDComponent order = component("Order", null, "One", "Id");
		order.addXCKey(key("Id Key", "1", "Id"));
		XSDObject o = object(order);
		// With an empty base name the Order type is still generated in full.
		o.setBaseXOName("");
		XSDCreator creator = new XSDCreator();
		assertEquals("element Id xsd:string 0..1, element IdKey xsdLocal:OrderUserKey1 0..1",
				types(creator.CreateXSDString(creator.buildHierarchy(o), "N")).get("Order"));
		// Without a root tag no complexType but SiebelMessage is written, and the text still
		// parses.
		order.setXmlTag(null);
		creator = new XSDCreator();
		assertEquals("[SiebelMessage]", types(creator.CreateXSDString(creator.buildHierarchy(object(order)), "N")).keySet().toString());
	}
}
