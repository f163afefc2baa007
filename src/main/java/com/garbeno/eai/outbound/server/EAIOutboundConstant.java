package com.garbeno.eai.outbound.server;

/**
 * System values used to build the outbound log file path.
 */
public class EAIOutboundConstant {
	/** Separator put between the parts of the log path (the file separator). */
	public static final String SYSTEM_LINE_SEP = System.getProperty("file.separator");
	public static final String SYSTEM_USER_DIR = System.getProperty("user.dir");
}
