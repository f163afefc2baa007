package com.garbeno.eai.outbound.util;

// The data types supported by the conversion
public enum SiebelSupportData {
	/**
	 * Each constant is one case in the CastToString and CastToObj switches. A constant without a
	 * case there falls to default and throws.
	 */
	BOOLEAN, BIGDECIMAL, BIGINTEGER, INTEGER,
	GREGORIANCALENDAR, XMLGREGORIANCALENDAR, DURATION,
	DOUBLE, SHORT, LONG, FLOAT,
	BYTE, CHARACTER, BYTEARRAY, 
	OBJECT, ELEMENT, STRING, ENUM, QNAME
}
