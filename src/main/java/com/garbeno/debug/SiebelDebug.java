package com.garbeno.debug;

import java.io.PrintStream;

/**
 * The SiebelDebug class provides trace and debug entry points for Siebel(tm) modules.
 * <p>
 * This class creates static flags that are designed to be turned ON or OFF at compile time.
 * By default all of the flags are false and the trace and debug methods do nothing.
 * <p>
 * Default messages are sent to stderr.
 */


public final class SiebelDebug {

	// These default to false, can be changed if this code is rebuilt
	// debug variables
	/**Print Entry commands in an instance(or class) method.
	 */
	public static final boolean ENTRYCODE = false;
	/**Print Exit commands in an instance(or class) method.
	 */
	public static final boolean EXITCODE = false;
	/** Print Trace statements anywhere in method.
	 */
	public static final boolean TRACECODE = false;
	/** Print Debug Statement anywhere in method
	 */
	public static final boolean DEBUGCODE = false;
	/** Print Exception messages
	 */
	public static final boolean EXCEPTIONCODE = false;
	/** Print Error messages
	 */
	public static final boolean ERRORCODE = false;
	/** Print basic default msgs
	 */
	public static final boolean DEFAULTCODE = false;

	//debug options
	/** Unused at this time */
	public static final int ENTRY 		= 0x001;
	/** Unused at this time */
	public static final int EXIT 		= 0x002;
	/** Unused at this time */
	public static final int TRACE 		= 0x004;
	/** Unused at this time */
	public static final int DEBUG 		= 0x008;
	/** Unused at this time */
	public static final int ERROR 		= 0x010;
	/** Unused at this time */
	public static final int EXCEPTION 	= 0x020;

	// debug strings
	private static final String entryStr = "ENTRY ";
	private static final String exitStr = "EXIT ";
	private static final String traceStr = "TRACE ";
	private static final String debugStr = "DEBUG ";
	private static final String errorStr = "ERROR ";
	private static final String exceptionStr = "EXCEPTION ";

	/**A string used if debug statement does no afford it's own name value of the function which
	 * it is part of
	 */
	private static final String funcUnknown = "Function Unknown";

	/**A string used for default printing messages, will always be printed, even if debug is turned off
	 */
	private static final String defaultStr = "DEFAULT ";


	/**
	 * The setter is private, so only this class can redirect output away from stderr.
	 */
	private static PrintStream outStream = System.err;

    private final static void setPrintStream(PrintStream p) {
    	outStream = p;
    }

	/**
	 * Not guarded by any flag: whatever reaches here is always written.
	 */
	private final static void _print(String str) {
		outStream.println(str);
	}

	/**
 	 * Prints a statement using the configured output stream (stderr by default).
	 *@param file - name of file that is calling this method
	 *@param funcName - name of method which is calling this method
	 *@param msgStr - msg to be printed out
	 */
	 public final static void printDefault(String file, String funcName, String msgStr) {
		// Prints regardless of DEFAULTCODE. Null arguments print as "null";
		// printDefault("A.java","run") writes "DEFAULT File: A.java Func. Name:run --> null".
		_print(defaultStr+"File: "+file+" Func. Name:"+funcName+" --> "+msgStr);
	}

	/**
 	 * Prints a statement using the configured output stream (stderr by default), with a null message.
	 *@param file - name of file that is calling this method
	 *@param funcName - name of method which is calling this method
	 */
	 public final static void printDefault(String file, String funcName) {
		printDefault(file, funcName, null);
	}

	/**
 	 * General print entry point, compiled out by default.
	 *@param printLevel - one of the values ENTRY, EXIT, TRACE, DEBUG, ERROR or EXCEPTION
	 *@param file - name of file that is calling this method
	 *@param funcName - name of method which is calling this method
	 *@param msgStr - msg to be printed out
	 */
	public final static void print(int printLevel, String file, String funcName, String msgStr){
	}

	/**
	 * Each shorter overload fills in defaults and ends in the empty four-argument print, so none
	 * produces output.
	 */
	public final static void print(int printLevel, String file, String funcName){
		print(printLevel, file, funcName, null);
	}

	public final static void print(int printLevel, String file){
		print(printLevel, file, funcUnknown);
	}

	public final static void print(int printLevel, Object obj){
		// obj must not be null: getClass() throws NullPointerException even though nothing is
		// printed.
		print(printLevel, obj.getClass().getName(), funcUnknown);
	}

    /** Entry trace; compiled out by default */
	public final static void printEntry(String file, String funcName, String msgStr){
	}

    /** Entry trace; compiled out by default */
	public final static void printEntry(String file, String funcName){
	}

	/** Exit trace; compiled out by default */
	public final static void printExit(String file, String funcName, String msgStr){
	}

	/** Exit trace; compiled out by default */
	public final static void printExit(String file, String funcName){
	}

	/** Trace statement; compiled out by default */
	public final static void printTrace(String file, String funcName, String msgStr){
	}

	/** Trace statement; compiled out by default */
	public final static void printTrace(String file, String funcName){
	}

	/** Debug statement; compiled out by default */
	public final static void printDebug(String file, String funcName, String msgStr){
	}

	/** Debug statement; compiled out by default */
	public final static void printDebug(String file, String funcName){
	}

	/** Exception message; compiled out by default */
	public final static void printException(String file, String funcName, Exception ie){
	}

	/** Exception message; compiled out by default */
	public final static void print(String file, String funcName, Exception ie){
	}

	/** Error message; compiled out by default */
	public final static void printError(String file, String funcName, String msgStr){
	}

	/** Error message; compiled out by default */
	public final static void printError(String file, String funcName){
	}

}
