package com.garbeno;

import com.garbeno.om.conmgr.SISString;
import omserver.OMServer;
import org.junit.rules.ExternalResource;

/**
 * The object-manager stand-in (stubs/omserver) for a test class (@ClassRule) or each test (@Rule):
 * started on a free port with the given users ("name:password"), stopped after.
 */
public class OMStandIn extends ExternalResource {
	private final String[] users;
	public OMServer server;

	public OMStandIn(String... users) {
		this.users = users;
	}

	@Override
	protected void before() throws Exception {
		server = new OMServer(0, users);
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** The connect string for a port, with the transport options given ("tcpip.none.none" ...). */
	public static String connect(String options, int port) {
		return SISString._SCHEMA_NAME_STR + "." + options + "://127.0.0.1:" + port + "/ent/ObjMgr_enu";
	}

	/** The plain connect string for a port. */
	public static String connect(int port) {
		return connect("tcpip.none.none", port);
	}

	/** This stand-in's plain connect string. */
	public String connect() {
		return connect(server.getPort());
	}
}
