/*
 * Checks SyncSoapHeadersHandler in both directions by calling handleMessage with a proxied
 * SOAPMessageContext. Outbound, the handler reads the children of the SoapHeaderElement set given
 * to its constructor: a CustomHeaderContext set becomes header elements in the service QName's
 * namespace, and a SecurityHeaderContext set with both username and password becomes a
 * UsernameToken in the security namespace. Inbound, the header elements are read into the set
 * returned by getResponseHeader and the header is taken off the message. The first test writes the
 * request to bytes and parses them back, so the reply path reads exactly what was sent.
 */
package com.garbeno.eai.outbound.util;

import static org.junit.Assert.*;

import com.garbeno.data.SiebelPropertySet;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The handler a generated wrapper puts in its chain: request headers from a property set into a
 * SAAJ message, response headers from a SAAJ message back into a property set.
 */
public class SyncSoapHeadersHandlerTest {

	/**
	 * Namespace of the service QName; the custom header elements are created in it and looked up
	 * by it.
	 */
	private static final String NS = "urn:svc";
	/**
	 * Namespace the Username and Password elements of the security header are looked up in.
	 */
	private static final String WSSE = "http://schemas.xmlsoap.org/ws/2002/07/secext";

	/** The two members of the JAX-WS message context the handler reads. */
	private static SOAPMessageContext context(SOAPMessage msg, boolean outbound) {
		// The proxy answers getMessage with the given message and get(MESSAGE_OUTBOUND_PROPERTY)
		// with the direction; every other call returns null, so the handler must need nothing more
		// from the context.
		return (SOAPMessageContext)Proxy.newProxyInstance(SOAPMessageContext.class.getClassLoader(),
				new Class<?>[] {SOAPMessageContext.class}, (p, m, a) -> m.getName().equals("getMessage") ? msg
						: m.getName().equals("get") && MessageContext.MESSAGE_OUTBOUND_PROPERTY.equals(a[0]) ? outbound : null);
	}

	/**
	 * Builds a typed set from name/value pairs; an odd count would fail on the last index.
	 */
	private static SiebelPropertySet set(String type, String... nameValues) {
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType(type);
		for (int i = 0; i < nameValues.length; i += 2)
			ps.setProperty(nameValues[i], nameValues[i + 1]);
		return ps;
	}

	@Test
	public void requestHeadersGoOutAndResponseHeadersComeBack() throws Exception {
		SiebelPropertySet custom = set("CustomHeaderContext", "SessionToken", "tok-1");
		custom.addChild(set("Locale", "Lang", "ENU"));
		SiebelPropertySet headers = set("SoapHeaderElement");
		headers.addChild(custom);
		headers.addChild(set("SecurityHeaderContext", "username", "sadmin", "password", "pw"));
		// The headers are fixed at construction and used for every outbound message the handler
		// sees.
		SyncSoapHeadersHandler handler = new SyncSoapHeadersHandler(headers, new QName(NS, "AccountService"));

		SOAPMessage request = MessageFactory.newInstance().createMessage();
		// handleMessage returns true so that the handler chain goes on.
		assertTrue(handler.handleMessage(context(request, true)));
		// Writing the message serializes it as sent; the bytes are parsed again below as a reply.
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		request.writeTo(wire);

		Element token = (Element)request.getSOAPHeader().getElementsByTagNameNS(NS, "SessionToken").item(0);
		assertEquals("tok-1", token.getTextContent());
		assertEquals("ENU", request.getSOAPHeader().getElementsByTagNameNS(NS, "Locale").item(0).getTextContent());
		Element user = (Element)request.getSOAPHeader().getElementsByTagNameNS(WSSE, "Username").item(0);
		assertEquals("sadmin", user.getTextContent());
		// Username must sit inside a UsernameToken element, not directly in the header.
		assertEquals("UsernameToken", user.getParentNode().getLocalName());
		assertEquals("pw", request.getSOAPHeader().getElementsByTagNameNS(WSSE, "Password").item(0).getTextContent());
		// On the wire the security elements use the wsse prefix, with Username as the first child
		// of UsernameToken.
		assertTrue(wire.toString("UTF-8"), wire.toString("UTF-8").contains("<wsse:UsernameToken><wsse:Username>sadmin</wsse:Username>"));

		// The same headers as a reply: read into a property set and taken off the message.
		SOAPMessage reply = MessageFactory.newInstance().createMessage(null, new java.io.ByteArrayInputStream(wire.toByteArray()));
		// With the outbound flag false the handler reads the headers into the response set instead
		// of adding any.
		assertTrue(handler.handleMessage(context(reply, false)));
		SiebelPropertySet got = handler.getResponseHeader();
		assertEquals("SoapHeaderElement", got.getType());
		// Each header element holding only text comes back as a property of the top set, and each
		// holding elements comes back as a child set named by its local name.
		assertEquals("tok-1", got.getProperty("SessionToken"));
		assertEquals("Locale", got.getChild(0).getType());
		assertEquals("ENU", got.getChild(0).getProperty("Lang"));
		// The security header comes back under its element name, Security, not the request type
		// SecurityHeaderContext.
		assertEquals("Security", got.getChild(1).getType());
		assertEquals("UsernameToken", got.getChild(1).getChild(0).getType());
		assertEquals("sadmin", got.getChild(1).getChild(0).getProperty("Username"));
		// The header is taken off the reply after it is read, so getSOAPHeader gives null.
		assertNull(reply.getSOAPHeader());
	}

	@Test
	public void onlyHeaderSetsWithTheirPartsAreSent() throws Exception {
		// Security needs both username and password; a set of another type adds nothing.
		SiebelPropertySet headers = set("SoapHeaderElement");
		// Username without password: the security header needs both, so nothing is added.
		headers.addChild(set("SecurityHeaderContext", "username", "sadmin"));
		SOAPMessage request = MessageFactory.newInstance().createMessage();
		new SyncSoapHeadersHandler(headers, new QName(NS, "S")).handleMessage(context(request, true));
		// The header element exists but has no children.
		assertEquals(0, request.getSOAPHeader().getChildNodes().getLength());

		request = MessageFactory.newInstance().createMessage();
		// Here the whole header set has type Other, with one property and no children, and the
		// header stays empty as well.
		new SyncSoapHeadersHandler(set("Other", "a", "1"), new QName(NS, "S")).handleMessage(context(request, true));
		assertEquals(0, request.getSOAPHeader().getChildNodes().getLength());
	}

	/** An indented reply header keeps its nesting; an untyped nested request set is still sent. */
	@Test
	public void indentedAndUntypedHeadersKeepTheirShape() throws Exception {
		// The header elements are indented, so whitespace text nodes lie between them in the
		// parsed message.
		String xml = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Header>\n"
				+ "  <h:CustomHeaderContext xmlns:h=\"urn:svc\">\n    <h:Locale>\n      <h:Lang>ENU</h:Lang>\n    </h:Locale>\n"
				+ "  </h:CustomHeaderContext>\n</S:Header><S:Body/></S:Envelope>";
		SOAPMessage reply = MessageFactory.newInstance().createMessage(null, new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")));
		SyncSoapHeadersHandler handler = new SyncSoapHeadersHandler(set("SoapHeaderElement"), new QName(NS, "S"));
		assertTrue(handler.handleMessage(context(reply, false)));
		SiebelPropertySet custom = handler.getResponseHeader().getChild(0);
		assertEquals("CustomHeaderContext", custom.getType());
		// The wrapper has only whitespace text beside Locale, so it gets no properties; Locale
		// becomes a child with Lang as its property.
		assertEquals(0, custom.getPropertyCount());
		assertEquals("ENU", custom.getChild(0).getProperty("Lang"));

		SiebelPropertySet headers = set("SoapHeaderElement");
		headers.addChild(set("CustomHeaderContext"));
		headers.getChild(0).addChild(set("Locale"));
		// A set with no type, nested two levels below CustomHeaderContext.
		SiebelPropertySet untyped = new SiebelPropertySet();
		untyped.setProperty("Lang", "ENU");
		headers.getChild(0).getChild(0).addChild(untyped);
		SOAPMessage request = MessageFactory.newInstance().createMessage();
		assertTrue(new SyncSoapHeadersHandler(headers, new QName(NS, "S")).handleMessage(context(request, true)));
		// The untyped set is sent under the generated name CustomHeader_0, carrying Lang's text.
		assertEquals("ENU", request.getSOAPHeader().getElementsByTagNameNS(NS, "CustomHeader_0").item(0).getTextContent());
	}
}
