/*
 * Holds the constants behind SiebelException: the tag strings its toString output is wrapped in,
 * the default numbers and text its fields start from, and the major codes, minor codes and
 * messages for database, integration object and service adapter errors.
 */
package com.garbeno.data;

/**
 * Constants used by the Siebel Exception class.
 */
public class SiebelExceptionConstants {
	/**
	 * SiebelException.toString puts BeginExpTag plus a newline at the start of every result and
	 * EndExpTag at the end.
	 */
	public static final String BeginExpTag = "<Exception>";
	// Database exceptions
	public static final String DBS_CAN_NOT_OPEN_DATABASE_MSG = "Database could not be opened";
	public static final String DBS_DRIVER_NOT_FOUND_MSG = "Database driver could not be located";
	public static final String DBS_INVALID_INIT_ARGS_MSG = "Invalid database initalization arguments";
	public static final int DATABASE_EXCEPTION = 268435457; // 0x10000001
	public static final int DBS_CAN_NOT_OPEN_DATABASE = 3;
	public static final int DBS_DRIVER_NOT_FOUND = 1;

	public static final int DBS_INVALID_INIT_ARGS = 2;
	
	/**
	 * SiebelException fields start from this major number and the minor below; only its
	 * no-argument constructor keeps them, since every other constructor assigns both.
	 */
	public static final int DEFAULT_EXCEPTION_MAJOR = 4096; // 0x1000

	public static final int DEFAULT_EXCEPTION_MINOR = 0;
	public static final String DEFAULT_EXCEPTION_MSG = "Unknown Siebel Exception";
	public static final String EndExpTag = "</Exception>";
	/**
	 * Seeds both message fields of SiebelException; its string constructors and setters skip null
	 * arguments, so null leaves this text in place.
	 */
	public static final String SBL_DEF_MSG = "Unknown";
	
	/**
	 * Integration object exceptions
	 */
	public static final int IO_INVALID_PROPERTYSET = 3;
	public static final String IO_INVALID_PROPERTYSET_MSG = "Can't find child PropertySet with proper type";

	public static final int INTEGRATION_OBJECT_EXCEPTION = 268435458; //0x10000002
	/**
	 * Service adapter exceptions
	 */
	public static final int SA_CONNECT_FAILED = 3;
	public static final String SA_CONNECT_FAILED_MSG = "Can't connect to Siebel";


	public static final int SA_METHOD_FAIL = 4;
	public static final int SA_NO_SERVICE = 4;
	public static final String SA_METHOD_FAIL_MSG = "Method invocation failed. See log file for more details.";
	public static final String SA_NO_SERVICE_MSG = "Can't initialize Siebel Service"; 
	public static final int SERVICE_ADAPTER_EXCEPTION = 268435458; // 0x10000002
	public static final int SIEBEL_CM_EXCEPTION_MAJOR = 16; // 0x10

	public static final int SIEBEL_EXCEPTION = 4096; // this is SiebelException
	public static final int SIEBEL_OM_EXCEPTION_MAJOR = 256; // 0x100
}
