package com.garbeno.integration.servlet;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import com.garbeno.integration.ProcessException;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * SiebelHttpBaseServlet in embedded Jetty: a POST is answered with what processRequest returns, and a
 * ProcessException from a subclass sets the status.
 */
public class SiebelHttpBaseServletTest {

	/** A subclass whose processRequest refuses every request. */
	public static class RefusingServlet extends SiebelHttpBaseServlet {
		public String processRequest(Object connection, String data) throws ProcessException {
			throw new ProcessException("refused " + data, ProcessException.REQUEST_FORBIDDEN);
		}
	}

	/** POSTs the body to the server's /siebel/ws path; returns the status and the answer. */
	private static String post(Server server, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BaseServletExample.port(server)
				+ "/siebel/ws").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/xml");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(UTF_8));
		}
		int status = c.getResponseCode();
		try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
			return status + " " + (in == null ? "" : new String(in.readAllBytes(), UTF_8));
		}
	}

	@Test
	public void postIsAnsweredWithTheRequestBody() throws Exception {
		Server server = BaseServletExample.start(0, SiebelHttpBaseServlet.class);
		try {
			// the lines of the body keep their line breaks; the answer is println'd
			assertEquals("200 <Account>\n  <Name>Acme</Name>\n</Account>" + System.lineSeparator(),
					post(server, "<Account>\n  <Name>Acme</Name>\n</Account>"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void processExceptionSetsTheStatus() throws Exception {
		Server server = BaseServletExample.start(0, RefusingServlet.class);
		try {
			assertEquals("403 ", post(server, "<Account/>"));
		} finally {
			server.stop();
		}
	}
}
