/*
 * Defines the shared constants for EAI connection interactions: lowercase property keys, uppercase
 * operation and method names, a workflow service and method name pair, integer outcome codes and
 * "1"/"0" string flags. EAIConnectionInteractionProperties uses these keys to seed its default
 * values.
 */
package com.garbeno.integration.util;

public class EAIConnectionConstants {

	public final static String OBJID = "objid";
	public final static String SEARCH = "search";
	public final static String SORT = "sort";
	public final static String VIEWMODE = "viewmode";
	public final static String UPDATEMODE = "updatemode";
	public final static String SEARCHX = "searchexpr";
	public final static String XSD = "xsd";
	public final static String XSDFILE = "xsdfilename";
	public final static String XSDFILE_DATA = "xsdfiledata";
	public final static String PROPAGATE_XSD = "PROPAGATE_XSD";
	public final static String CHILDVIEWMODE = "childviewmode";
	public final static String SORTX = "sortexpr";
	public final static String METHOD = "method";
	public final static String STRIPMH = "stripmh";
	public final static String ECHOSP = "echosp";
	/**
	 * The service name and the method name are kept side by side so that both parts of one
	 * workflow call come from the same place.
	 */
	public final static String WFMGMRSVC = "Workflow Process Manager";
	public final static String WFMGMRMTD = "RunProcess";
	public final static String RESULT = "result";
	public final static String NAME = "name";
	public final static String TARGET = "target";
	public final static String PROCESS = "process";
	public final static String PAGESZ = "pagesize";
	public final static String STARTROW = "startrow";
	public final static String STORE = "STORE";
	public final static String FETCH = "FETCH";
	public final static String QUERY = "QUERY";
	public final static String REMOVE = "REMOVE";
	public final static String OBJECT = "object";
	public final static String NEWQUERY = "newquery";
	public final static String RESOURCE = "resource";
	public final static String SERVICE = "service";
	
	/**
	 * The outcome codes rise from -1 through 0 to 1, so UNKNOWN is kept apart from both FAILED and
	 * SUCCEEDED.
	 */
	public final static int UNKNOWN = -1;
	public final static int FAILED = 0;
	public final static int SUCCEEDED = 1;
	
	/**
	 * Flags are strings rather than booleans; for example, the stripmh and echosp defaults are
	 * "1", which is ISTRUE.
	 */
	public final static String ISTRUE = "1";
	public final static String ISFALSE = "0";

	// Methods...
	public final static String INVOKE = "INVOKE";
}
