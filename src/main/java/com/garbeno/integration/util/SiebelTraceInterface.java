package com.garbeno.integration.util;

import java.io.PrintWriter;

/**
 * Minimal tracing contract. Levels are SiebelTraceLevel values, where lower means more severe.
 */
public interface SiebelTraceInterface {
	public int getLogLevel();
	public void setLogLevel(int logLevel);
	
	// See if we're loggin at this level
	public void trace(PrintWriter writer, int level, String module, String msg);
}
