/*
 * Checks that makesoapFaultException turns a SOAPFaultException into a property set of type
 * SOAPFaultException whose properties carry the fault's namespace, code, string or reason texts,
 * actor and node, with the detail as a child set. Detail entries are mapped by local name: an
 * entry holding only text becomes a property of the detail set, and an entry holding elements
 * becomes a nested child set. A SOAP 1.1 fault built through SAAJ, a SOAP 1.2 fault and a fault
 * parsed from an indented message cover the forms, and a null exception gives a set with no
 * properties.
 */
package com.garbeno.eai.outbound.util;

import static org.junit.Assert.*;

import com.garbeno.data.SiebelPropertySet;

import java.io.ByteArrayInputStream;

import javax.xml.namespace.QName;
import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.Test;

/**
 * SOAP faults a web service answers with, turned into the fault property set (1.1 and 1.2 forms,
 * flat and nested detail entries).
 */
public class FaultSiebelPropertySetTest {

	@Test
	public void soapFaultsBecomePropertySets() throws Exception {
		// The code is given as a QName in the 1.1 envelope namespace; SAAJ picks its own prefix,
		// so the check below matches only the ':Client' suffix.
		SOAPFault f11 = SOAPFactory.newInstance().createFault("Account not found", new QName(SOAPConstants.URI_NS_SOAP_1_1_ENVELOPE, "Client"));
		f11.setFaultActor("urn:actor");
		Detail detail = f11.addDetail();
		detail.addDetailEntry(new QName("urn:x", "Code")).addTextNode("404");
		// Info holds an element rather than text, so it must come back as a child set of Detail;
		// Row under it becomes a further child whose Id is a property.
		DetailEntry nested = detail.addDetailEntry(new QName("urn:x", "Info"));
		nested.addChildElement("Row").addChildElement("Id").addTextNode("1-42");

		SiebelPropertySet ps = new FaultSiebelPropertySet().makesoapFaultException(new SOAPFaultException(f11));
		assertEquals("SOAPFaultException", ps.getType());
		assertEquals(SOAPConstants.URI_NS_SOAP_1_1_ENVELOPE, ps.getProperty("namespace"));
		assertTrue(ps.getProperty("faultcode"), ps.getProperty("faultcode").endsWith(":Client"));
		assertEquals("Account not found", ps.getProperty("faultstring"));
		assertEquals("urn:actor", ps.getProperty("faultactor"));
		SiebelPropertySet d = ps.getChild(0);
		assertEquals("Detail", d.getType());
		assertEquals("404", d.getProperty("Code"));
		assertEquals("Info", d.getChild(0).getType());
		assertEquals("1-42", d.getChild(0).getChild(0).getProperty("Id"));

		// A 1.2 receiver fault with a second reason text in French and no detail, so the resulting
		// set has no children.
		SOAPFault f12 = SOAPFactory.newInstance(SOAPConstants.SOAP_1_2_PROTOCOL).createFault("Busy", SOAPConstants.SOAP_RECEIVER_FAULT);
		f12.addFaultReasonText("Occupe", java.util.Locale.FRENCH);
		ps = new FaultSiebelPropertySet().makesoapFaultException(new SOAPFaultException(f12));
		assertEquals(SOAPConstants.URI_NS_SOAP_1_2_ENVELOPE, ps.getProperty("namespace"));
		assertEquals("Fault", ps.getProperty("localname"));
		// Each reason text is followed by one space, in the order added: 'Busy' then 'Occupe'.
		assertEquals("Busy Occupe ", ps.getProperty("faultreasontexts"));
		// The faultnode property is present even though the fault names no node.
		assertEquals("", ps.getProperty("faultnode"));
		assertEquals(0, ps.getChildCount());

		// A null exception gives back a set with no properties instead of throwing.
		assertEquals(0, new FaultSiebelPropertySet().makesoapFaultException(null).getPropertyCount());
	}

	/** A fault read from an indented reply keeps the nesting of its detail entries. */
	@Test
	public void anIndentedDetailKeepsItsNesting() throws Exception {
		// The detail is laid out with newlines and indentation, so the parsed DOM has whitespace
		// text nodes between its elements.
		String xml = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><S:Fault><faultcode>S:Server</faultcode>"
				+ "<faultstring>Busy</faultstring><detail>\n  <x:Info xmlns:x=\"urn:x\">\n    <x:Row>\n      <x:Id>1-42</x:Id>\n"
				+ "    </x:Row>\n  </x:Info>\n</detail></S:Fault></S:Body></S:Envelope>";
		SOAPFault fault = MessageFactory.newInstance().createMessage(null, new ByteArrayInputStream(xml.getBytes("UTF-8"))).getSOAPBody().getFault();
		SiebelPropertySet info = new FaultSiebelPropertySet().makesoapFaultException(new SOAPFaultException(fault)).getChild(0).getChild(0);
		assertEquals("Info", info.getType());
		// Info has only whitespace text beside its Row element, so that text must not become a
		// property of its own.
		assertEquals(0, info.getPropertyCount());
		assertEquals("1-42", info.getChild(0).getProperty("Id"));
	}
}
