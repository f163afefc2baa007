/*
 * Drives SiebelConvertDataType.ConvertDataType through a StructForCast that carries the direction,
 * the class to convert to or from, the enum class to look names up in, and the value.
 * String-to-object runs cover numbers, booleans, enums, QNames, byte arrays, durations, DOM
 * elements and three date layouts; object-to-string runs cover the reverse, including an element's
 * markup and the hierarchy marker it sets. Failures are checked by exception type and by the text
 * of their messages, which are loaded once before the tests run.
 */
package com.garbeno.eai.outbound.util;

import static org.junit.Assert.*;

import com.garbeno.common.common.CSSMsgMgr;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * String values of property sets converted to the types a generated wrapper passes to a web
 * service, and the results converted back.
 */
public class SiebelConvertDataTypeTest {

	/**
	 * The failure tests compare exact message texts, so the message catalogue is loaded once for
	 * the whole class.
	 */
	@BeforeClass
	public static void loadMessages() throws Exception {
		CSSMsgMgr.loadMessages("enu");
	}

	/**
	 * A string-to-object request: isCastToObj is left at its default, which these calls rely on,
	 * and TimeUnit is the enum that an Enum.class target resolves names in.
	 */
	private static Object toObj(Class<?> cls, String value) throws Exception {
		StructForCast sfc = new StructForCast();
		sfc.clsFromStrToObj = cls;
		sfc.clsEnumType = TimeUnit.class;
		sfc.strInputValue = value;
		return new SiebelConvertDataType().ConvertDataType(sfc).objOutputValue;
	}

	/**
	 * The reverse request; the whole StructForCast is returned because element conversions also
	 * fill strXMLHierarchy.
	 */
	private static StructForCast toStr(Class<?> cls, Object value) throws Exception {
		StructForCast sfc = new StructForCast();
		sfc.isCastToObj = false;
		sfc.clsToStrFromObj = cls;
		sfc.clsEnumType = TimeUnit.class;
		sfc.objInputValue = value;
		return new SiebelConvertDataType().ConvertDataType(sfc);
	}

	@Test
	public void valuesRoundTripThroughTheirTypes() throws Exception {
		assertEquals(Integer.valueOf(-42), toObj(Integer.class, "-42"));
		assertEquals(new BigDecimal("12.50"), toObj(BigDecimal.class, "12.50"));
		assertEquals(new BigInteger("-12345678901234567890"), toObj(BigInteger.class, "-12345678901234567890"));
		assertEquals(Boolean.TRUE, toObj(Boolean.class, "true"));
		// With Enum.class as target the string is matched by constant name in clsEnumType, here
		// TimeUnit.SECONDS.
		assertEquals(TimeUnit.SECONDS, toObj(Enum.class, "SECONDS"));
		// The string uses the {namespace}localPart form that QName.toString produces.
		assertEquals(new QName("urn:a", "b"), toObj(QName.class, "{urn:a}b"));
		// The same string and byte array are checked in the other direction below, so the
		// conversion must give back exactly these bytes.
		assertArrayEquals(new byte[] {0, 1, 2, -1}, (byte[])toObj(byte[].class, "AAEC/w=="));
		// P1DT2H is one day and two hours, so 1 * 24 + 2 gives 26 whichever way the Duration
		// splits its fields.
		assertEquals(26, ((Duration)toObj(Duration.class, "P1DT2H")).getHours() + 24 * ((Duration)toObj(Duration.class, "P1DT2H")).getDays());

		assertEquals("-42", toStr(Integer.class, -42).strOutputValue);
		// BigDecimal keeps its scale, so the trailing zero survives both directions.
		assertEquals("12.50", toStr(BigDecimal.class, new BigDecimal("12.50")).strOutputValue);
		assertEquals("12345678901234567890", toStr(BigInteger.class, new BigInteger("12345678901234567890")).strOutputValue);
		assertEquals("SECONDS", toStr(Enum.class, TimeUnit.SECONDS).strOutputValue);
		assertEquals("AAEC/w==", toStr(byte[].class, new byte[] {0, 1, 2, -1}).strOutputValue);
		// Object.class as source falls back to the value's own text, so 7 becomes "7".
		assertEquals("7", toStr(Object.class, 7).strOutputValue);

		Element e = (Element)toObj(Element.class, "<a xmlns=\"urn:x\"><b>1</b></a>");
		assertEquals("b", e.getFirstChild().getNodeName());
		StructForCast back = toStr(Element.class, e);
		// The element comes back as its markup, with the default namespace declaration kept on the
		// root.
		assertEquals("<a xmlns=\"urn:x\"><b>1</b></a>", back.strOutputValue);
		// Element results also set strXMLHierarchy to this fixed marker.
		assertEquals("sfe_XMLHierarchy_", back.strXMLHierarchy);
	}

	@Test
	public void datesTryEachFormatInTurn() throws Exception {
		// The value is tried against each layout in turn: month/day/year with a 24-hour time,
		// month/day/year alone, then a time alone.
		XMLGregorianCalendar dt = (XMLGregorianCalendar)toObj(XMLGregorianCalendar.class, "01/31/2024 12:30:45");
		assertEquals(Arrays.asList(2024, 1, 31, 12, 30, 45), Arrays.asList(dt.getYear(), dt.getMonth(), dt.getDay(), dt.getHour(), dt.getMinute(), dt.getSecond()));
		// An hour past 12 must be read on the 24-hour clock, giving 17.
		dt = (XMLGregorianCalendar)toObj(XMLGregorianCalendar.class, "01/31/2024 17:05:00");
		assertEquals(17, dt.getHour());
		// 2024 is a leap year, so 02/29 is accepted; a date without a time gets hour 0.
		XMLGregorianCalendar d = (XMLGregorianCalendar)toObj(XMLGregorianCalendar.class, "02/29/2024");
		assertEquals(Arrays.asList(2024, 2, 29, 0), Arrays.asList(d.getYear(), d.getMonth(), d.getDay(), d.getHour()));
		// A time alone lands on the epoch date, so its year reads 1970.
		XMLGregorianCalendar t = (XMLGregorianCalendar)toObj(XMLGregorianCalendar.class, "23:59:58");
		assertEquals(Arrays.asList(1970, 23, 59), Arrays.asList(t.getYear(), t.getHour(), t.getMinute()));
	}

	@Test
	public void unconvertibleValuesFailWithTheirMessage() throws Exception {
		try {
			// Date has no conversion at all, so the message starts with the class and ends with
			// the no-conversion text.
			toObj(Date.class, "x");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("class java.util.Date : No conversion is defined for this type.", e.getMessage());
		}
		try {
			// Enum names are matched by case, so lowercase "seconds" fails.
			toObj(Enum.class, "seconds");
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Could not convert the property value."));
		}
		try {
			// The ISO layout matches none of the tried layouts, so this fails as a ParseException,
			// not an IllegalArgumentException.
			toObj(XMLGregorianCalendar.class, "2024-01-31");
			fail();
		} catch (ParseException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("ParseException : Could not convert the value into an XML calendar."));
		}
		try {
			// Unclosed markup fails in the XML parser as a SAXException.
			toObj(Element.class, "<a>");
			fail();
		} catch (SAXException e) {
			assertTrue(e.getMessage().startsWith("SAXException"));
		}
		// An element with no content (as a web service's anyType value) has no text to give.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element any = doc.createElementNS("urn:x", "v");
		try {
			toStr(Object.class, any);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().endsWith("No conversion is defined for this type."));
		}
		// With one text child, the Object conversion gives that child's text.
		any.appendChild(doc.createTextNode("abc"));
		assertEquals("abc", toStr(Object.class, any).strOutputValue);
	}
}
