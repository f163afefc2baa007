/*
 * Exercises the local value types (date, time, number, integer, string, phone, bool) through
 * parsing, formatting, arithmetic, comparison and error codes, all against one shared CSSLocale.
 * setUp fixes the JVM default locale before building that locale, and restore puts the saved one
 * back, so the expected strings do not depend on the machine. The helpers at the end wrap operate
 * calls and capture error codes so each check fits on one line.
 */
package com.garbeno.common.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garbeno.om.om.CSSLocale;
import com.garbeno.om.om.CSSModel;
import java.util.Locale;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Value types on their local paths, under a locale built as login builds it (messages "enu" first,
 * then new CSSLocale(model)). CSSLocale takes its profiles from the JVM locale, fixed here to en-US:
 * short date M/D/YY, time h:mm:ss p, 3 display decimals, "," and "." separators.
 */
public class ValueTypesTest {
	/**
	 * The machine's default locale, saved so restore can put it back for later test classes.
	 */
	private static Locale saved;
	/**
	 * Built once in setUp and shared by every test.
	 */
	private static CSSLocale loc;

	@BeforeClass
	public static void setUp() throws CSSException {
		saved = Locale.getDefault();
		// Must come before new CSSLocale; built earlier, its profiles would follow the machine's
		// locale and the formatted expectations would fail.
		Locale.setDefault(Locale.US);
		CSSMsgMgr.loadMessages("enu");
		loc = new CSSLocale(new CSSModel());
	}

	@AfterClass
	public static void restore() {
		Locale.setDefault(saved);
	}

	@Test
	public void parsesAndFormatsEachType() throws CSSException {
		CSSDate date = new CSSDate(loc);
		// The two-digit year 24 becomes 2024; getAsString gives the stored MM/DD/YYYY form,
		// getAsFormattedString the locale's short form.
		date.setAsFormattedString("2/29/24");
		assertEquals("02/29/2024", date.getAsString());
		assertEquals("2/29/24", date.getAsFormattedString());
		// DDDD and MMMM print full weekday and month names, which also shows the leap day was
		// accepted.
		assertEquals("Thursday, February 29, 2024", date.getAsFormattedString("DDDD, MMMM D, YYYY"));
		date.setAsFormattedString("Mar 1, 2024", "MMM D, YYYY");
		assertEquals("Fri 03/01/2024", date.getAsFormattedString("DDD MM/DD/YYYY"));

		CSSTime time = new CSSTime(loc);
		// Lowercase pm is accepted; the value is seconds since midnight: 13*3600 + 5*60 + 9 =
		// 47109.
		time.setAsFormattedString("1:05:09 pm");
		assertEquals("13:05:09", time.getAsString());
		assertEquals(47109, time.getValue());
		assertEquals("1:05:09 PM", time.getAsFormattedString());

		CSSNumber num = new CSSNumber(loc);
		// The currency sign and grouping commas are dropped on parse; all three decimals show
		// because the display scale is 3.
		num.setAsFormattedString("$1,234,567.891");
		assertEquals("1234567.891", num.getAsString());
		assertEquals("1,234,567.891", num.getAsFormattedString());

		CSSInteger integer = new CSSInteger(loc);
		integer.setAsFormattedString("-12,345");
		assertEquals(-12345, integer.getValue(), 0);
		assertEquals("-12,345", integer.getAsFormattedString());

		CSSString str = new CSSString(loc);
		// The case setting is made before the value and applies to it.
		str.setUpperCase();
		str.setAsString("hello world");
		assertEquals("HELLO WORLD", str.getAsString());

		// A number with a leading 0 is local: it is kept as typed and never asks for server formats.
		CSSPhone phone = new CSSPhone(loc);
		phone.setAsString("0171 555 1234 x 56");
		// The formatted form of a local number starts with "?"; parsing that form back drops the
		// "?" and restores the typed text.
		assertEquals("?0171 555 1234 x 56", phone.getAsFormattedString());
		CSSPhone back = new CSSPhone(loc);
		back.setAsFormattedString(phone.getAsFormattedString());
		assertEquals("0171 555 1234 x 56", back.getAsString());
	}

	@Test
	public void dateAndTimeArithmeticAcrossBoundaries() throws CSSException {
		// Adding days rolls over month and year ends: 2024 has Feb 29, 2023 does not, and Jan 31
		// plus 29 days lands on Feb 29.
		assertEquals("02/29/2024", plusDays("02/28/2024", 1));
		assertEquals("03/01/2023", plusDays("02/28/2023", 1));
		assertEquals("01/01/2024", plusDays("12/31/2023", 1));
		assertEquals("02/29/2024", plusDays("01/31/2024", 29));
		// 2000 is a leap year (divisible by 400) and 1900 is not (divisible by 100 only), so the
		// day before March 1 differs.
		assertEquals("02/29/2000", minus("03/01/2000", new CSSInteger(1, loc)));
		assertEquals("02/28/1900", minus("03/01/1900", new CSSInteger(1, loc)));
		// date - date is a day count; a string that is no date counts as days
		assertEquals("29", minus("03/01/2024", new CSSDate("02/01/2024", loc)));
		// The span covers leap year 2024, hence 366 rather than 365.
		assertEquals("366", minus("01/01/2025", new CSSString("01/01/2024", loc)));
		// March 1 minus 5 days in 2024: Feb 29, 28, 27, 26, 25.
		assertEquals("02/25/2024", minus("03/01/2024", new CSSString("5", loc)));

		CSSDate d = new CSSDate(loc);
		d.setAsFormattedString("1/1/49");
		// The two-digit year window splits between 49 and 50: 49 reads as 2049, 50 as 1950.
		assertEquals("01/01/2049", d.getAsString());
		d.setAsFormattedString("1/1/50");
		assertEquals("01/01/1950", d.getAsString());

		// 03/03/2024 is a Sunday
		assertTrue(sameWeek("03/03/2024", "03/09/2024", true));
		// With Sunday first, Saturday 03/02 and Sunday 03/03 fall in different weeks; with Monday
		// first, 03/03 ends a week and 03/04 to 03/10 is the next one.
		assertFalse(sameWeek("03/02/2024", "03/03/2024", true));
		assertFalse(sameWeek("03/03/2024", "03/04/2024", false));
		assertTrue(sameWeek("03/04/2024", "03/10/2024", false));

		CSSTime t = new CSSTime("23:59:50", loc);
		// Time plus seconds wraps at midnight: 23:59:50 + 20 = 00:00:10.
		assertEquals("00:00:10", t.operate(CSSDatum.OPERATOR_PLUS, new CSSInteger(20, loc)).getAsString());
		// Time minus time is a signed second count, not a time: 30600 - 85510 = -54910.
		assertEquals("-54910", new CSSTime("08:30:00", loc).operate(CSSDatum.OPERATOR_MINUS, new CSSTime("23:45:10", loc)).getAsString());
		t.setAsString("23:00:00");
		// addTime returns the day carry; with false it stops at 23:59:59 and reports +1, with true
		// it wraps, so 00:30 minus an hour gives 23:30 and -1.
		assertEquals(1, t.addTime(2, 0, 0, false));
		assertEquals("23:59:59", t.getAsString());
		t.setAsString("00:30:00");
		assertEquals(-1, t.addTime(-1, 0, 0, true));
		assertEquals("23:30:00", t.getAsString());

		t.setAsFormattedString("12:30:00 AM");
		// 12 AM is hour 0 and 12 PM is hour 12 in the stored 24-hour form.
		assertEquals("00:30:00", t.getAsString());
		t.setAsFormattedString("12:00:00 PM");
		assertEquals("12:00:00", t.getAsString());
		String[] hours = t.getClockHours();
		assertEquals(12, hours.length);
		// The twelve clock labels start at 12, then run 1 through 11.
		assertEquals("12 1 11", hours[0] + " " + hours[1] + " " + hours[11]);
		assertArrayEquals(new String[] { "AM", "PM" }, t.getAmPmStrings());
	}

	@Test
	public void invalidInputIsRejected() {
		CSSDate d = new CSSDate(loc);
		// Each string fails to parse: Feb 29 in 2023 and in 1900, month 13, and a non-numeric
		// month.
		for (String s : new String[] { "2/29/23", "2/29/1900", "13/1/24", "x/1/24" }) {
			assertEquals(s, 7668071, error(() -> d.setAsFormattedString(s)));
			// A failed parse leaves the date null and flagged as an error.
			assertTrue(d.isNull() && d.isError());
		}
		// The numeric constructor does not throw on Feb 29 2023; it leaves the date null.
		assertTrue(new CSSDate(2023, 2, 29, loc).isNull());
		assertEquals(7668071, error(() -> new CSSTime(loc).setAsString("25:00:00")));

		CSSNumber n = new CSSNumber(loc);
		assertEquals(7668133, error(() -> n.setAsFormattedString("abc")));
		assertEquals(7668133, error(() -> n.setAsFormattedString("12a3")));
		assertTrue(n.isNull() && n.isError());
		// 3000000000 exceeds the int maximum 2147483647, so it gets the range code 7668188, not
		// the parse code 7668133.
		assertEquals(7668188, error(() -> new CSSInteger(loc).setAsString("3000000000")));
		CSSInteger i = new CSSInteger(5, loc);
		assertEquals(7668133, error(() -> i.setAsString("12a")));
		// The integer held 5 before; the failed set clears it to null and sets the error flag
		// instead of keeping 5.
		assertTrue(i.isNull() && i.isError());
		assertEquals(7668133, error(() -> new CSSNumber(loc).setAsString("1.2.3")));

		// A date cannot be compared with a bool.
		assertEquals(7668192, error(() -> new CSSDate("01/01/2024", loc).operate(CSSDatum.OPERATOR_EQ, bool(true))));
		// The two-argument operate raises 7668090 on division by zero.
		assertEquals(7668090, error(() -> new CSSNumber(1, loc).operate(CSSDatum.OPERATOR_DIVIDE, new CSSNumber(0, loc))));
	}

	@Test
	public void numberScaleRoundingAndSeparators() throws CSSException {
		CSSNumber n = new CSSNumber(1.239, loc);
		n.setScale(2);
		// setScale(2) rounds 1.239 up to 1.24 in the stored string.
		assertEquals("1.24", n.getAsString());
		// Without a pattern, thousands are grouped and values round to 3 display decimals:
		// 1234.5678 gives 1,234.568.
		assertEquals("1,234.568", new CSSNumber(1234.5678, loc).getAsFormattedString());
		// Without a pattern, no zeros are padded: 0.5 stays 0.5, not 0.500.
		assertEquals("0.5", new CSSNumber(0.5, loc).getAsFormattedString());
		// "0.00" fixes two places, padding 1234.5 to .50 and rounding .567 to .57; a pattern
		// without "#," has no grouping.
		assertEquals("1,234.50", new CSSNumber(1234.5, loc).getAsFormattedString("#,##0.00"));
		assertEquals("1,234.57", new CSSNumber(1234.567, loc).getAsFormattedString("#,##0.00"));
		assertEquals("0.00", new CSSNumber(0, loc).getAsFormattedString("#,##0.00"));
		assertEquals("1234.50", new CSSNumber(1234.5, loc).getAsFormattedString("0.00"));
		// a point without fraction places takes the locale display scale (3)
		assertEquals("2.500", new CSSNumber(2.5, loc).getAsFormattedString("#,##0."));
		// Parentheses in the pattern wrap only negative values; 5 prints without them.
		assertEquals("(1,234.50)", new CSSNumber(-1234.5, loc).getAsFormattedString("(#,##0.00)"));
		assertEquals("5.00", new CSSNumber(5, loc).getAsFormattedString("(#,##0.00)"));
		// A leading "+" shows the sign on positives too; -3.06 rounds to -3.1 and 3.04 to +3.0.
		assertEquals("-3.1", new CSSNumber(-3.06, loc).getAsFormattedString("+0.0"));
		assertEquals("+3.0", new CSSNumber(3.04, loc).getAsFormattedString("+0.0"));
		assertEquals("1,234,567", new CSSInteger(1234567, loc).getAsFormattedString());

		// Parsing reads the parenthesised form as negative and ignores a trailing currency word.
		n.setAsFormattedString("(1,234.50)");
		assertEquals(-1234.5, n.getValue(), 0);
		n.setAsFormattedString("12 USD");
		assertEquals(12, n.getValue(), 0);

		// A number plus a numeric string adds: 2.5 + 1.5 gives "4", with no trailing ".0".
		assertEquals("4", new CSSNumber(2.5, loc).operate(CSSDatum.OPERATOR_PLUS, new CSSString("1.5", loc)).getAsString());
		assertEquals("3", new CSSInteger(7, loc).operate(CSSDatum.OPERATOR_DIVIDE, new CSSInteger(2, loc)).getAsString());
		// Integer division truncates toward zero: 7/2 is 3 and -7/2 is -3, not -4.
		assertEquals("-3", new CSSInteger(-7, loc).operate(CSSDatum.OPERATOR_DIVIDE, new CSSInteger(2, loc)).getAsString());
		// With an integer on the left, 7 + 2.9 comes out as 9; the fraction is dropped, not
		// rounded up to 10.
		assertEquals("9", new CSSInteger(7, loc).operate(CSSDatum.OPERATOR_PLUS, new CSSNumber(2.9, loc)).getAsString());
		// With the fourth flag set, dividing by zero gives 0 instead of raising 7668090.
		assertEquals("0", new CSSNumber(1, loc).operate(CSSDatum.OPERATOR_DIVIDE, new CSSNumber(0, loc), false, true).getAsString());
	}

	@Test
	public void comparisonsAndOperatorsBetweenTypes() throws CSSException {
		// A number against a string compares numerically (2 < 10); two strings compare as text,
		// where "2" sorts after "10".
		assertEquals("Y", op(new CSSNumber(2, loc), CSSDatum.OPERATOR_LT, str("10"), false));
		assertEquals("N", op(str("2"), CSSDatum.OPERATOR_LT, str("10"), false));
		assertEquals("Y", op(new CSSDate("02/29/2024", loc), CSSDatum.OPERATOR_EQ, str("02/29/2024"), false));
		assertEquals("Y", op(new CSSTime("13:00:00", loc), CSSDatum.OPERATOR_GT, new CSSTime("09:00:00", loc), false));
		assertEquals("Y", op(bool(true), CSSDatum.OPERATOR_EQ, new CSSNumber(1, loc), false));
		assertEquals("Y", op(str("abc"), CSSDatum.OPERATOR_EQ, str("ABC"), true));
		assertEquals("N", op(str("abc"), CSSDatum.OPERATOR_EQ, str("ABC"), false));
		// Comparing with a null number gives an empty string, neither Y nor N.
		assertEquals("", op(new CSSNumber(5, loc), CSSDatum.OPERATOR_EQ, new CSSNumber(loc), false));

		// In LIKE, * matches any run and ? exactly one character, so "ac" fails "a?c"; a backslash
		// makes * literal.
		assertEquals("Y", op(str("abxyc"), CSSDatum.OPERATOR_LIKE, str("a*c"), false));
		assertEquals("N", op(str("ac"), CSSDatum.OPERATOR_LIKE, str("a?c"), false));
		assertEquals("Y", op(str("*"), CSSDatum.OPERATOR_LIKE, str("\\*"), false));
		assertEquals("N", op(str("x"), CSSDatum.OPERATOR_LIKE, str("\\*"), false));
		assertEquals("Y", op(str("Robert"), CSSDatum.OPERATOR_NOTLIKE, str("r*"), false));
		// With case ignored, "r*" matches Robert, so NOTLIKE turns N.
		assertEquals("N", op(str("Robert"), CSSDatum.OPERATOR_NOTLIKE, str("r*"), true));
		assertEquals("Y", op(str("Robert"), CSSDatum.OPERATOR_SOUNDSLIKE, str("Rupert"), false));
		assertEquals("N", op(str("Robert"), CSSDatum.OPERATOR_SOUNDSLIKE, str("Rubin"), false));
		// A string on the left makes + concatenate, using the number's plain string form.
		assertEquals("ab2.5", op(str("ab"), CSSDatum.OPERATOR_PLUS, new CSSNumber(2.5, loc), false));

		CSSString s = new CSSString(loc);
		s.setFirstUpperCase();
		s.setValue("mcDONALD x");
		// Only the first letter of each word is raised; the rest stays as given.
		assertEquals("McDONALD X", s.getValue());
		s.setLowerCase();
		// After setLowerCase, appended text is lowered too.
		s.append("ABC");
		assertEquals("mcdonald xabc", s.getValue());
		CSSString copy = new CSSString(s);
		copy.setValue("XY");
		// The copy keeps the lower-case setting, so "XY" is stored as "xy".
		assertEquals("xy", copy.getValue());

		CSSPhone phone = new CSSPhone(loc);
		phone.setAsString("0171 555 1234 x 56");
		// The phone equals a string with an upper-case extension marker even with ignoreCase
		// false, and LIKE matches the typed text.
		assertEquals("Y", op(phone, CSSDatum.OPERATOR_EQ, str("0171 555 1234 X 56"), false));
		assertEquals("Y", op(phone, CSSDatum.OPERATOR_LIKE, str("0171*"), false));
	}

	@Test
	public void fractionDivisorAndTimeAssignments() throws CSSException {
		// the divisor, copied into an integer, keeps 0.5 and divides as 0
		assertEquals(7668090, error(() -> new CSSInteger(7, loc).operate(CSSDatum.OPERATOR_DIVIDE, new CSSNumber(0.5, loc))));

		CSSTime t = new CSSTime("10:00:00", loc);
		// A string that is not a time fails copy with 7668071 and leaves the time null and
		// flagged.
		assertEquals(7668071, error(() -> t.copy(str("noon"))));
		assertTrue(t.isNull() && t.isError());
		t.copy(new CSSNumber(-10, loc));
		// A number is taken as seconds and wraps: -10 becomes 86400 - 10 = 86390 s, which is
		// 23:59:50.
		assertEquals("23:59:50", t.getAsString());
		t.setAsString("00:00:00");
		// Going back exactly 24 hours with wrapping lands on the same clock time and reports one
		// day back.
		assertEquals(-1, t.addTime(-24, 0, 0, true));
		assertEquals("00:00:00", t.getAsString());
	}

	@Test
	public void phoneStoredLayoutAndPunctuationOnly() throws CSSException {
		CSSPhone phone = new CSSPhone(loc);
		phone.setAsString("555-12-34");
		CSSPhone back = new CSSPhone(loc);
		back.setAsString(phone.getAsString());
		// The stored form of a formatted phone holds the digits and a layout mask on two lines;
		// read back, both are kept, and formatting applies the mask to the digits.
		assertEquals("5551234\n000-00-00", back.getAsString());
		assertEquals("555-12-34", back.getAsFormattedString());
		// Punctuation with no digits makes the phone null.
		phone.setAsString("--");
		assertTrue(phone.isNull());
	}

	private interface Action {
		void run() throws CSSException;
	}

	/**
	 * Returns the code of the CSSException the action throws, and fails the test if none is
	 * thrown; the final return is never reached because fail throws.
	 */
	private static int error(Action a) {
		try {
			a.run();
		} catch (CSSException e) {
			return e.getErrorCode();
		}
		fail("no CSSException");
		return 0;
	}

	/**
	 * Runs the operator with the given case flag and the fourth flag off, returning the result
	 * text, such as Y, N or empty for comparisons.
	 */
	private static String op(CSSDatum a, short op, CSSDatum b, boolean ignoreCase) throws CSSException {
		return a.operate(op, b, ignoreCase, false).getAsString();
	}

	private static CSSString str(String s) {
		return new CSSString(s, loc);
	}

	private static CSSBool bool(boolean b) {
		CSSBool v = new CSSBool(loc);
		v.setValue(b);
		return v;
	}

	private static String plusDays(String date, int days) throws CSSException {
		return new CSSDate(date, loc).operate(CSSDatum.OPERATOR_PLUS, new CSSInteger(days, loc)).getAsString();
	}

	private static String minus(String date, CSSDatum expr) throws CSSException {
		return new CSSDate(date, loc).operate(CSSDatum.OPERATOR_MINUS, expr).getAsString();
	}

	/**
	 * The flag sets the first day of the week: true for Sunday, false for Monday.
	 */
	private static boolean sameWeek(String a, String b, boolean sundayFirst) {
		return new CSSDate(a, loc).areDatesInSameWeek(new CSSDate(b, loc), sundayFirst);
	}
}
