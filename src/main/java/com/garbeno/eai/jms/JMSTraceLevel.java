/*
 * Defines six numeric log levels, from 0 for FATAL to 5 for DEBUG, and maps them to names.
 * LOG_LEVEL is indexed by level, so its order must match the constants. getLogLevelName returns
 * "UNKNOWN" for values outside 0 to 5, such as -1 or 6.
 */
package com.garbeno.eai.jms;

import java.io.Serializable;

public class JMSTraceLevel implements Serializable
{
	private static final long serialVersionUID = 427643L;

	/**
	 * Trace and error logging levels.
	 */
	public static final int LOG_FATAL = 0;
	public static final int LOG_ERROR = 1;
	public static final int LOG_WARN = 2;
	public static final int LOG_INFO = 3;
	public static final int LOG_DETAIL = 4;
	public static final int LOG_DEBUG = 5;

	public static final String[] LOG_LEVEL = 
	{
		"FATAL",
		"ERROR",
		"WARN",
		"INFO",
		"DETAIL",
		"DEBUG"
	};
	
	public static String getLogLevelName(int level)
	{
		if (level >= 0 && level <= 5)
		{
			return LOG_LEVEL[level];
		}
		else
		{
			return "UNKNOWN";
		}		
	}
	
}
