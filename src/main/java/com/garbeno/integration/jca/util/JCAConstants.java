/*
 * Holds fixed strings that describe the resource adapter, the product it connects to and the
 * record wrapper used for property sets, so other classes in the package share one copy of each.
 */
package com.garbeno.integration.jca.util;

/**
 *
 * @description: This is the class containing JCA related constants used across
 * the package
  */

public class JCAConstants {

	public static final String JCA_SIEBEL_ADAPTER_VENDOR = "Siebel Systems, Inc.";
	public static final String JCA_SIEBEL_ADAPTER_VERSION = "7.5";
	public static final String JCA_SIEBEL_ADAPTER_SPEC_VERSION = "1.0";
	public static final String JCA_SIEBEL_ADAPTER_NAME = "Siebel JCA Adapter";
	public static final String JCA_SIEBEL_ADAPTER_DESC ="Siebel JCA Resource Adapter";
	public static final String JCA_SIEBEL_PRODUCT_VENDOR = "Siebel Systems, Inc.";
	public static final String JCA_SIEBEL_PRODUCT_NAME = "Siebel eBusiness";
	public static final String JCA_SIEBEL_PRODUCT_VERSION = "7.5";

	// record wrapper
	public static final String JCA_PROPERTYSET_RECORD_NAME = "Siebel property set record";
	/**
	 * Pairs with the record name above as the description of that record wrapper.
	 */
	public static final String JCA_PROPERTYSET_RECORD_DESC ="A record wrapper for Siebel's property sets";
}
