/*
 * Numbers the log levels from 0 (fatal) to 5 (debug). Each level value is also an index into
 * LOG_LEVEL, which gives its name.
 */
package com.garbeno.integration.util;

public class SiebelTraceLevel
implements java.io.Serializable
{
	public static final int LOG_FATAL 	= 0;
	public static final int LOG_ERROR 	= 1;
	public static final int LOG_WARN  	= 2;
	public static final int LOG_INFO  	= 3;
	public static final int LOG_DETAIL 	= 4;	
	public static final int LOG_DEBUG 	= 5;
    
    public static final String LOG_LEVEL[] = {"FATAL", "ERROR", "WARN", "INFO", "DETAIL", "DEBUG"};

    public static String getLogLevelName(int idx){
    	String levelName = "UNKNOWN";
        
    	// Any value outside 0..5, such as -1 or 6, gets the name "UNKNOWN".
    	if((idx >= 0) && (idx <= SiebelTraceLevel.LOG_DEBUG))
    		levelName = LOG_LEVEL[idx];
    	else
    		levelName = "UNKNOWN";

    	return levelName;
    }

}
