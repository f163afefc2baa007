package com.garbeno.integration.util;

/**
 * Module names used in trace output.
 */ 
public class SiebelExConstants {

	/**
	 * Each value has a leading and trailing space so it stands apart when joined into trace lines.
	 */
	public static final String LOG_MODULE_GREOJBS		= " Geronimo JBS ";
	public static final String LOG_MODULE_GEN_XSD		= " XSDObject to XSD ";
}
