package com.garbeno.integration.servlet;

import java.net.InetSocketAddress;

import javax.servlet.Servlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The servlet container's part: serves SiebelHttpBaseServlet on every path of http://127.0.0.1:&lt;port&gt;/
 * with embedded Jetty until the process is stopped. Usage: BaseServletExample port
 */
public class BaseServletExample {

	/** Starts Jetty on 127.0.0.1 (port 0 picks a free one) with the servlet mapped to every path. */
	static Server start(int port, Class<? extends Servlet> servlet) throws Exception {
		Server server = new Server(new InetSocketAddress("127.0.0.1", port));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(servlet, "/*");
		server.setHandler(context);
		server.start();
		return server;
	}

	static int port(Server server) {
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	public static void main(String[] args) throws Exception {
		Server server = start(Integer.parseInt(args[0]), SiebelHttpBaseServlet.class);
		System.out.println("SiebelHttpBaseServlet at http://127.0.0.1:" + port(server) + "/");
		server.join();
	}
}
