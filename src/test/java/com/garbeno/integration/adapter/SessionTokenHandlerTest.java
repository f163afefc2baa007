package com.garbeno.integration.adapter;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.junit.Test;

/**
 * SessionTokenHandler as the JAX-WS runtime calls it on a SAAJ message: outbound responses and faults get the
 * SessionToken header from the context's SessToken property; the "SiebelEAI" role reshapes them.
 */
public class SessionTokenHandlerTest {

	/** The part of the JAX-WS runtime's message context the handler reads. */
	static class Context extends HashMap<String, Object> implements SOAPMessageContext {
		SOAPMessage message;
		Set<String> roles;

		Context(String xml, boolean outbound, String token, String... roles) throws Exception {
			message = MessageFactory.newInstance().createMessage(new MimeHeaders(), new ByteArrayInputStream(xml.getBytes(UTF_8)));
			this.roles = Set.of(roles);
			put(MESSAGE_OUTBOUND_PROPERTY, outbound);
			put(WSDL_SERVICE, new QName("urn:ws", "AccountService"));
			put(WSDL_PORT, new QName("urn:ws", "AccountPort"));
			put(WSDL_OPERATION, new QName("urn:ws", "QueryById"));
			if (token != null) put("SessToken", token);
		}
		public SOAPMessage getMessage() { return message; }
		public void setMessage(SOAPMessage message) { this.message = message; }
		public Object[] getHeaders(QName header, JAXBContext context, boolean allRoles) { return new Object[0]; }
		public Set<String> getRoles() { return roles; }
		public void setScope(String name, Scope scope) {}
		public Scope getScope(String name) { return Scope.HANDLER; }

		String xml() throws Exception {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			message.writeTo(out);
			return out.toString("UTF-8");
		}
	}

	static final String ENV = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Header/><S:Body>";
	static final String RESPONSE = ENV + "<ns2:QueryByIdResponse xmlns:ns2=\"urn:ws\"><ns2:Account><ns2:Name>Acme</ns2:Name>"
			+ "<ns2:Id>1-42</ns2:Id></ns2:Account></ns2:QueryByIdResponse></S:Body></S:Envelope>";
	static final String FAULT = ENV + "<S:Fault><faultcode>S:Server</faultcode><faultstring>Error</faultstring><detail>"
			+ "<ns2:Fault xmlns:ns2=\"urn:ws\">Failed.&lt;ErrMsg&gt;No such account (SBL-EAI-04451).&lt;/ErrMsg&gt;"
			+ "&lt;ErrMsg&gt;Query failed&lt;/ErrMsg&gt;</ns2:Fault></detail></S:Fault></S:Body></S:Envelope>";
	static final String TOKEN = "<siebel-header:SessionToken xmlns:siebel-header=\"http://garbeno.com/webservices\">tok-1"
			+ "</siebel-header:SessionToken>";
	static final String HEADER = "<SOAP-ENV:Header xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">" + TOKEN
			+ "</SOAP-ENV:Header>";

	@Test
	public void outboundResponseGetsSessionTokenHeader() throws Exception {
		SessionTokenHandler handler = new SessionTokenHandler();
		Context c = new Context(RESPONSE, true, "tok-1");
		assertTrue(handler.handleMessage(c));
		assertEquals(RESPONSE.replace("<S:Header/>", HEADER), c.xml());

		// no token, or an inbound request: the message stays as it was
		for (Context same : new Context[] { new Context(RESPONSE, true, ""), new Context(RESPONSE, false, "tok-1") }) {
			assertTrue(handler.handleMessage(same));
			assertEquals(RESPONSE, same.xml());
		}

		// a fault: its text becomes the detail's first <ErrMsg>, and the token is added
		c = new Context(FAULT, true, "tok-1");
		assertTrue(handler.handleFault(c));
		assertEquals(FAULT.replace("<S:Header/>", HEADER).replace(">Error<", ">No such account (SBL-EAI-04451).<"), c.xml());
	}

	@Test
	public void siebelEAIRoleReshapesResponseAndFault() throws Exception {
		SessionTokenHandler handler = new SessionTokenHandler();
		// the response: SOAP-ENV prefix, the wrapper as ns:, its children unprefixed in the same namespace
		String env = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsd=\"http://www.w3.org/2001/"
				+ "XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">";
		String body = "<SOAP-ENV:Body><ns:QueryByIdResponse xmlns:ns=\"urn:ws\"><Account xmlns=\"urn:ws\"><Name >Acme</Name>"
				+ "<Id >1-42</Id></Account></ns:QueryByIdResponse></SOAP-ENV:Body></SOAP-ENV:Envelope>";
		Context c = new Context(RESPONSE, true, "tok-1", "SiebelEAI");
		assertTrue(handler.handleMessage(c));
		assertEquals(env + "<SOAP-ENV:Header>" + TOKEN + "</SOAP-ENV:Header>" + body, c.xml());
		assertEquals("urn:ws", c.getMessage().getSOAPBody().getElementsByTagName("Name").item(0).getNamespaceURI());
		// without a token the header goes
		c = new Context(RESPONSE, true, null, "SiebelEAI");
		assertTrue(handler.handleMessage(c));
		assertEquals(env + body, c.xml());
		// an inbound request is left alone
		c = new Context(RESPONSE, false, "tok-1", "SiebelEAI");
		assertTrue(handler.handleMessage(c));
		assertEquals(RESPONSE, c.xml());

		// the fault: rebuilt in the siebdetail layout from the detail's <ErrMsg> texts
		c = new Context(FAULT, true, "tok-1", "SiebelEAI");
		assertTrue(handler.handleFault(c));
		String xml = c.xml();
		assertTrue(xml, xml.startsWith("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"));
		assertTrue(xml, xml.endsWith("<SOAP-ENV:Fault><faultcode>SOAP-ENV:Server</faultcode><faultstring>No such account "
				+ "(SBL-EAI-04451).</faultstring><detail><siebelf:siebdetail xmlns:siebelf=\"http://www.garbeno.com/ws/fault\">"
				+ "<siebelf:logfilename><siebelf:errorstack><siebelf:error><siebelf:errorcode>SBL-EAI-04451  </siebelf:errorcode>"
				+ "<siebelf:errorsymbol>Query failed</siebelf:errorsymbol><siebelf:errormsg>No such account (SBL-EAI-04451)."
				+ "</siebelf:errormsg></siebelf:error></siebelf:errorstack></siebelf:logfilename></siebelf:siebdetail></detail>"
				+ "</SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>"));
	}

	/** A reply of more than 30 MB is rewritten through temp files: its two-byte characters come through whole. */
	@Test
	public void aLargeReplyKeepsItsCharacters() throws Exception {
		String name = "\u00e9".repeat(16 * 1024 * 1024);
		SOAPMessage big = new Context(ENV + "<ns2:Name xmlns:ns2=\"urn:ws\">" + name + "</ns2:Name></S:Body></S:Envelope>", true, null).message;
		SOAPMessage rewritten = new SessionTokenHandler().findAndReplaceEmptyNS(big);
		assertNotNull(rewritten);
		assertEquals(name, rewritten.getSOAPBody().getTextContent());
	}
}
