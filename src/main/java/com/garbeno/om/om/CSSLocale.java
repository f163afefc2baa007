/*
 * Supplies locale-dependent display settings for a model: number, date and time patterns,
 * separators, AM/PM markers, month and day names, currency data, exchange rates and phone formats.
 * Profile values with ids 0 to 18 are derived from the default Java locale and optional
 * configuration by the static getProfileInt and getProfileString. loadProfile turns them into
 * strings and caches them in m_profile, and getProfile serves them, reloading any slot that is
 * still empty. Currency definitions, exchange rates, the functional currency code and phone
 * formats are fetched from the model through sendReceive with request codes and cached until reset
 * clears them.
 */
package com.garbeno.om.om;

import com.garbeno.common.common.CSSDate;
import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSNumber;
import com.garbeno.common.common.CSSPropertySet;
import com.garbeno.common.common.CSSString;
import com.garbeno.common.common.CSSStringRef;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.util.CSSSystem;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

public final class CSSLocale {
  /**
   * Message ids for the month names, passed to getLocalString and indexed by month number minus
   * one; shortMonth is the abbreviated counterpart in the same order.
   */
  private final int longMonth[] = { 7717765, 7717769, 7717770, 7717771, 7717772, 7717773, 7717774, 7717775, 7717776, 7717766, 7717767, 7717768 };
  private final int shortMonth[] = { 7717784, 7717788, 7717789, 7717790, 7717791, 7717792, 7717793, 7717794, 7717795, 7717785, 7717786, 7717787 };
  /**
   * Message ids for the weekday names, indexed 0 to 6 as getDayOfWeek expects; shortDay holds the
   * abbreviated ids in the same order.
   */
  private final int longDay[] = { 7717761, 7717759, 7717763, 7717764, 7717762, 7717758, 7717760 };
  private final int shortDay[] = { 7717780, 7717778, 7717782, 7717783, 7717781, 7717777, 7717779 };
  private com.garbeno.om.om.CSSModel m_model;
  /**
   * Currency code to CSSCurrData, filled on first use by getCurrency; each entry also carries that
   * currency's cached exchange rates.
   */
  protected java.util.Hashtable m_currData;
  protected java.lang.String m_currency;
  protected java.lang.String m_dispDateSeparator;
  protected com.garbeno.common.common.CSSString m_dispNumberDecimal;
  protected com.garbeno.common.common.CSSString m_dispNumberSeparator;
  protected com.garbeno.common.common.CSSString m_dispTimeAM;
  protected com.garbeno.common.common.CSSString m_dispTimePM;
  protected java.lang.String m_dispTimeSeparator;
  protected int m_phoneCountry;
  protected int m_phoneCountryMaxLen;
  protected java.util.Hashtable m_phoneFormat;
  /**
   * One slot per profile id, 0 to 18, filled lazily by loadProfile; an empty slot means not loaded
   * yet.
   */
  protected java.util.Vector m_profile;
  /**
   * Number of fraction digits, set by loadProfile(10) and read by loadProfile(0) when it builds
   * the number pattern.
   */
  protected int m_scale;
  protected java.util.Vector m_shortDay;
  protected java.util.Vector m_shortMonth;
  protected java.util.Vector m_longDay;
  protected java.util.Vector m_longMonth;
  private java.lang.String m_currencyCode;


  /**
   * Sizes m_profile before any loadProfile call, because loadProfile stores with setElementAt,
   * which needs the slot to exist. It then loads the decimal, scale, thousands, date, time, AM/PM
   * and country slots, so the getDisp* getters and getPhoneCountry return populated values right
   * after construction.
   */
  @SuppressWarnings("unchecked")
public CSSLocale(com.garbeno.om.om.CSSModel cssmodel) {
    m_model = cssmodel;
    m_currData = new java.util.Hashtable();
    m_currency = "";
    m_dispDateSeparator = "";
    m_dispNumberDecimal = new com.garbeno.common.common.CSSString(this);
    m_dispNumberSeparator = new com.garbeno.common.common.CSSString(this);
    m_dispTimeAM = new com.garbeno.common.common.CSSString(this);
    m_dispTimePM = new com.garbeno.common.common.CSSString(this);
    m_dispTimeSeparator = "";
    m_phoneCountry = 0;
    m_phoneCountryMaxLen = 0;
    m_phoneFormat = new java.util.Hashtable();
    m_profile = new java.util.Vector();
    m_scale = 0;
    m_shortDay = new java.util.Vector();
    m_shortMonth = new java.util.Vector();
    m_longDay = new java.util.Vector();
    m_longMonth = new java.util.Vector();
    m_currencyCode = "";
    m_profile.setSize(19);
    loadProfile(12);
    loadProfile(10);
    loadProfile(11);
    loadProfile(14);
    loadProfile(15);
    loadProfile(16);
    loadProfile(17);
    loadProfile(18);
  }

  public com.garbeno.om.om.CSSCurrData getCurrency(java.lang.String s) {
    // Loads the whole currency table with request 6 on the first call only; the table is never
    // left empty afterwards, so later calls skip the request.
    if ( m_currData.isEmpty() ) {
      com.garbeno.common.common.CSSNumber cssnumber = new CSSNumber(this);
      com.garbeno.om.sisnapi.ArgList arglist = new ArgList();
      try {
        // The reply is converted into a property set: a top-level "currency" property plus one
        // subset per currency code holding that currency's fields.
        com.garbeno.common.common.CSSPropertySet cssproperty = CSSModel.argListToPropertySet("", sendReceive(6, arglist));
        if ( (m_currency = cssproperty.getProperty("currency")) != null ) {
          for ( Enumeration e =  cssproperty.enumSubsetKeys(); e.hasMoreElements(); ) {
            String s2 = (String) e.nextElement();
            CSSPropertySet cssproperty2 = cssproperty.getSubset(s2);
            CSSCurrData cssdata = new CSSCurrData();
            // A subset that lacks any required field ends the enumeration with break, so only the
            // currencies read before it are stored. A non-numeric scale or bEuro value throws
            // NumberFormatException, which this catch block does not handle.
            if ( (cssdata.m_symbol = cssproperty2.getProperty("symbol")) == null || cssdata.m_symbol == null ) break;
            String s3;
            if ( (s3 = cssproperty2.getProperty("stdScale")) == null ) break;
            cssdata.m_stdScale = Integer.parseInt(s3);
            if ( (s3 = cssproperty2.getProperty("extScale")) == null ) break;
            cssdata.m_extScale = Integer.parseInt(s3);
            if ( (s3 = cssproperty2.getProperty("minAcctUnit")) == null ) break;
            cssnumber.setAsString(s3);
            cssdata.m_minAcctUnit = cssnumber.getValue();
            if ( (s3 = cssproperty2.getProperty("bEuro")) == null ) break;
            cssdata.m_bEuro = Integer.parseInt(s3) != 0;
            m_currData.put(s2, cssdata);
          }
        }
      } catch ( CSSException _ex ) {
      }
      // Stores a placeholder when the request failed or returned no currencies, so the table is
      // non-empty and the request is not repeated until reset.
      if ( m_currData.isEmpty() ) m_currData.put("No Match", new CSSCurrData());
    }
    // Returns null for a code not in the table, including the empty string; loadProfile(13) calls
    // this only to trigger the load.
    return (CSSCurrData) m_currData.get(s);
  }

  public final java.lang.String getDayOfWeek(int i) {
    return getDayOfWeek(i, false);
  }

  /**
   * Day index i runs 0 to 6; flag true selects the short name. Both name vectors are filled from
   * the message ids together on the first call and reused afterwards.
   */
  @SuppressWarnings("unchecked")
public java.lang.String getDayOfWeek(int i, boolean flag) {
    if ( m_shortDay.size() == 0 ) {
      m_shortDay.setSize(7);
      m_longDay.setSize(7);
      for ( int j = 0; j < 7; j++ ) {
        m_shortDay.setElementAt(getLocalString(shortDay[j]), j);
        m_longDay.setElementAt(getLocalString(longDay[j]), j);
      }
    }
    if ( flag ) return (String) m_shortDay.elementAt(i);
    return (String) m_longDay.elementAt(i);
  }

  public java.lang.String getDispDateSeparator() {
    return m_dispDateSeparator;
  }

  public java.lang.String getDispNumberDecimal() {
    return m_dispNumberDecimal.getValue();
  }

  public int getDispNumberScale() {
    return m_scale;
  }

  public java.lang.String getDispNumberSeparator() {
    return m_dispNumberSeparator.getValue();
  }

  public java.lang.String getDispTimeAM() {
    return m_dispTimeAM.getValue();
  }

  public java.lang.String getDispTimePM() {
    return m_dispTimePM.getValue();
  }

  public java.lang.String getDispTimeSeparator() {
    return m_dispTimeSeparator;
  }

  /**
   * Returns the rate from currency s to currency s1 on the given date. It returns 1.0 when either
   * code is empty, when both codes match ignoring case, when s is unknown, or when the request
   * fails.
   */
  @SuppressWarnings("unchecked")
public double getExchangeRate(java.lang.String s, java.lang.String s1, com.garbeno.common.common.CSSDate cssdate) {
    double d = 1.0D;
    if ( !CSSUtilities.isEmpty(s) && !CSSUtilities.isEmpty(s1) && !s.equalsIgnoreCase(s1) ) {
      // Works on a copy so the caller's date is untouched; a null date means today.
      com.garbeno.common.common.CSSDate cssdate1 = new CSSDate(cssdate);
      if ( cssdate1.isNull() ) cssdate1.setToToday();
      com.garbeno.om.om.CSSCurrData cssdata;
      if ( (cssdata = getCurrency(s)) == null ) return d;
      java.util.Vector vector = (Vector) cssdata.m_exchData.get(s1);
      if ( vector == null ) {
        vector = new Vector();
        cssdata.m_exchData.put(s1, vector);
      }
      // Each cached range covers m_date1 to m_date2, and the list is kept in descending order of
      // m_date2. The scan stops at the first range that ends before the requested date, and i then
      // marks where a new range belongs.
      int i = 0;
      do {
        if ( i >= vector.size() ) break;
        com.garbeno.om.om.CSSExchRate cssexchrate = (CSSExchRate) vector.elementAt(i);
        if ( cssdate1.getValue() > cssexchrate.m_date2 ) break;
        // A hit needs m_date1 <= date <= m_date2. For example, a cached range from 100 to 120
        // answers a request for 110 without asking the model.
        if ( cssdate1.getValue() >= cssexchrate.m_date1 ) return cssexchrate.m_rate;
        i++;
      } while ( true );
      com.garbeno.common.common.CSSDate cssdate2 = new CSSDate(this);
      com.garbeno.common.common.CSSNumber cssnumber = new CSSNumber(this);
      com.garbeno.om.sisnapi.ArgList arglist = new ArgList();
      arglist.addArg("from", new ArgSpec(s));
      arglist.addArg("to", new ArgSpec(s1));
      String s2 = cssdate1.getAsString();
      arglist.addArg("date", new ArgSpec(s2));
      com.garbeno.om.sisnapi.ArgList arglist1;
      try {
        // Cache miss: asks the model with request 8, passing from, to and date.
        arglist1 = sendReceive(8, arglist);
      } catch ( com.garbeno.common.common.CSSException cssexception ) {
        return 1.0D;
      }
      com.garbeno.om.sisnapi.ArgSpec argspec;
      if ( (argspec = arglist1.getArg("rate")) ==null ) return 1.0D;
      try {
        cssnumber.setAsString(argspec.getString());
      } catch ( com.garbeno.common.common.CSSException cssexception1 ) {
        return d;
      }
      d = cssnumber.getValue();
      // Without a start date in the reply, the rate is returned but not cached.
      if ( (argspec = arglist1.getArg("date1")) == null ) return d;
      try {
        cssdate2.setAsString(argspec.getString());
      } catch ( com.garbeno.common.common.CSSException _ex ) {
        return d;
      }
      // The new range runs from the reply's date1 to the requested date. Inserting it at i keeps
      // the list in descending m_date2 order, because every range skipped in the scan ends on or
      // after the requested date.
      CSSExchRate cssexchrate1 = new CSSExchRate();
      cssexchrate1.m_date1 = cssdate2.getValue();
      cssexchrate1.m_date2 = cssdate1.getValue();
      cssexchrate1.m_rate = d;
      vector.insertElementAt(cssexchrate1, i);
    }
    return d;
  }

  /**
   * Caches the functional currency code in m_currencyCode. An empty or failed answer is not
   * cached, so the next call asks the model again with request 7.
   */
  public java.lang.String getFuncCurrCode() {
    if ( !CSSUtilities.isEmpty(m_currencyCode) ) return m_currencyCode;
    com.garbeno.om.sisnapi.ArgList arglist = new ArgList();
    try {
      com.garbeno.om.sisnapi.ArgSpec argspec = sendReceive(7, arglist).getArg("currencyCode");
      if ( argspec == null ) return "";
      return m_currencyCode = argspec.getString();
    } catch ( com.garbeno.common.common.CSSException _ex ) {
    }
    return "";
  }

  public final java.lang.String getMonth(int i) {
    return getMonth(i, false);
  }

  /**
   * Month number i runs 1 to 12 and is shifted to a 0-based index; flag true selects the
   * abbreviated name.
   */
  @SuppressWarnings("unchecked")
public java.lang.String getMonth(int i, boolean flag) {
    if ( m_shortMonth.size() == 0 ) {
      m_shortMonth.setSize(12);
      m_longMonth.setSize(12);
      for ( int j = 0; j < 12; j++ ) {
        m_shortMonth.setElementAt(getLocalString(shortMonth[j]), j);
        m_longMonth.setElementAt(getLocalString(longMonth[j]), j);
      }
    }
    if ( flag ) return (String) m_shortMonth.elementAt(i - 1);
    return (String) m_longMonth.elementAt(i - 1);
  }

  public int getPhoneCountry() {
    return m_phoneCountry;
  }

  /**
   * Splits a phone number into country prefix and number. It sets countryRef to the prefix and
   * formatRef to that country's format, and returns the number with the prefix removed. The format
   * table is loaded once with request 9; its keys are the prefixes looked up here.
   */
  @SuppressWarnings("unchecked")
public java.lang.String getPhoneFormat(java.lang.String phone, com.garbeno.common.common.CSSStringRef countryRef, com.garbeno.common.common.CSSStringRef formatRef) {
    if ( m_phoneFormat.isEmpty() ) {
      com.garbeno.om.sisnapi.ArgList arglist = new ArgList();
      try {
        com.garbeno.common.common.CSSPropertySet cssproperty = CSSModel.argListToPropertySet("", sendReceive(9, arglist));
        for ( Enumeration e = cssproperty.enumPropertyKeys(); e.hasMoreElements(); ) {
          String s2 = (String) e.nextElement();
          String s3 = cssproperty.getProperty(s2);
          m_phoneFormat.put(s2, s3);
          // Tracks the longest prefix key, which bounds the prefix search below.
          if ( m_phoneCountryMaxLen < s2.length() ) m_phoneCountryMaxLen = s2.length();
        }
      } catch ( CSSException _ex ) {
      }
      // The placeholder keeps the table non-empty after a failed or empty load, so the request is
      // not repeated until reset.
      if ( m_phoneFormat.isEmpty() ) m_phoneFormat.put("No Match", "");
    }
    label0:
    {
      if ( CSSUtilities.isEmpty(phone) ) break label0;
      // A number without a leading '+' is treated as local. It gets the default country prefix
      // from profile slot 18 and is returned unchanged when that prefix has a format.
      if ( phone.charAt(0) != '+' ) {
        countryRef.setValue(getProfile(18));
        String s1;
        if ( (s1 = (String) m_phoneFormat.get(countryRef.toString())) != null ) {
          formatRef.setValue(s1);
          return phone;
        }
        break label0;
      }
      // try ever longer "+<code>" prefixes until one has a known format
      for ( int i = 2; i <= m_phoneCountryMaxLen && i <= phone.length(); i++ ) {
        // Candidate prefixes start at length 2, a '+' plus one digit. For example, "+4412345" with
        // a key "+44" misses on "+4", matches on "+44" and returns "12345".
        countryRef.setValue(phone.substring(0, i));
        String s = (String) m_phoneFormat.get(countryRef.toString());
        if ( s == null ) continue;
        formatRef.setValue(s);
        return phone.substring(countryRef.toString().length());
      }
    }
    // No match, or an empty number: both references are cleared and the input comes back as given.
    countryRef.setValue("");
    formatRef.setValue("");
    return phone;
  }

  /**
   * The id must be 0 to 18, the size of m_profile. A slot that loadProfile leaves empty, as for id
   * 10 which only sets m_scale, is recomputed on every call.
   */
  @SuppressWarnings("unchecked")
public java.lang.String getProfile(int i) {
    return CSSUtilities.isEmpty((String) m_profile.elementAt(i)) ? loadProfile(i) : (String) m_profile.elementAt(i);
  }

  public void reset() {
    empty();
  }

  /**
   * Clears the server-fed caches, and with m_currData the exchange rates stored in its entries.
   * Profile strings and day and month names stay cached.
   */
  @SuppressWarnings("unchecked")
private void empty() {
    m_currData.clear();
    m_phoneFormat.clear();
    m_phoneCountryMaxLen = 0;
    m_currencyCode = "";
  }

  /**
   * Computes the profile string for id i, stores it in m_profile[i] and returns it; some ids also
   * update a display field as a side effect. The label block lets case 0 exit its digit loop
   * straight to the store.
   */
  @SuppressWarnings("unchecked")
private java.lang.String loadProfile(int i) {
    CSSString cssstring = new com.garbeno.common.common.CSSString(this);
    String s;
    int j;
    label0:
    {
      s = "";
      j = 0;
      boolean flag = true;
      switch ( i ) {
        case 0: // '\0'
          // Number pattern with m_scale optional fraction digits; the integer part ends in '0'
          // when the locale shows a leading zero. For example, a scale of 2 with a leading zero
          // gives "###,###,###,###,##0.##".
          s = "###,###,###,###,##" + (getProfileInt("Intl", "iLzero", 1) != 0 ? "0." : "#.");
          j = 0;
          do {
            if ( j >= m_scale ) break label0;
            s += "#";
            j++;
          } while ( true );

        case 1: // '\001'
          s = "###,###,###,###,##0";
          break;

        case 2: // '\002'
          // Date pattern followed by the time pattern with seconds, both taken through getProfile
          // so they are cached too.
          s = getProfile(3) + " " + getProfile(4);
          break;

        case 3: // '\003'
          // Upper-cases d, m and y in the short date pattern, so "dd/MM/yy" becomes "DD/MM/YY".
          StringBuffer stringbuffer = new StringBuffer(getProfileString("Intl", "sShortDate", "MM/DD/YY"));
          do {
            if ( j >= stringbuffer.length() ) break;
            switch ( stringbuffer.charAt(j) ) {
              case 100: // 'd'
                stringbuffer.setCharAt(j, 'D');
                break;

              case 109: // 'm'
                stringbuffer.setCharAt(j, 'M');
                break;

              case 121: // 'y'
                stringbuffer.setCharAt(j, 'Y');
                break;
            }
            j++;
          } while ( true );
          s = stringbuffer.toString();
          break;

        case 4: // '\004'
        case 5: // '\005'
          // Cases 4 and 5 differ only in seconds: 4 appends ":ss". For example, 12-hour time
          // without a leading zero gives "h:mm:ss p" for 4 and "h:mm p" for 5, while 24-hour time
          // with a leading zero gives "HH:mm:ss" for 4.
          flag = getProfileInt("Intl", "iTime", 0) != 0;
          String s1 = flag ? "H" : "h";
          // A leading zero doubles the hour letter, turning "h" into "hh".
          s1 += getProfileInt("Intl", "iTLZero", 0) != 0 ? s1 : "";
          s1 += ":mm";
          s1 += i != 4 ? "" : ":ss";
          s1 += flag ? "" : " p";
          s = s1;
          break;

        case 6: // '\006'
          // Places the currency symbol from iCurrency: 0 or 1 gives "$", 2 gives "$ ", 3 gives "
          // $", and any other value gives no symbol.
          int k = getProfileInt("Intl", "iCurrency", 0);
          s = "$";
          switch ( k ) {
            case 1: // '\001'
              s = "$";
              break;

            case 2: // '\002'
              s = "$" + " ";
              break;

            case 3: // '\003'
              s = " " + "$";
              break;

            case 0: // '\0'
              s = "$";
              break;

            default:
              s = "";
              break;
          }
          String s2 = "";
          // Wraps the pattern for negatives from iNegCurr. For example, iCurrency 0 with iNegCurr
          // 0 gives "($###,###,###,###,##0.)". Values 11 to 15 match no case and leave the pattern
          // without a sign.
          k = getProfileInt("Intl", "iNegCurr", 0);
          switch ( k ) {
            case 0: // '\0'
            case 4: // '\004'
              s = "(" + s;
              s2 = ")";
              break;

            case 8: // '\b'
            case 9: // '\t'
            case 1: // '\001'
            case 5: // '\005'
              s = "-" + s;
              break;

            case 2: // '\002'
              s += "-";
              break;

            case 3: // '\003'
            case 6: // '\006'
            case 7: // '\007'
            case 10: // '\n'
              s2 = "-";
              break;
          }
          s += "###,###,###,###,##0.";
          s += s2;
          break;

        case 7: // '\007'
          CSSStringRef cssstringref = new CSSStringRef();
          CSSStringRef cssstringref1 = new CSSStringRef();
          // The phone format that getPhoneFormat finds for the default country prefix, or an empty
          // string when there is none.
          getPhoneFormat(getProfile(18), cssstringref, cssstringref1);
          s = cssstringref1.toString();
          break;

        case 8: // '\b'
          s = getLocalString(7717967);
          break;

        case 9: // '\t'
          s = getLocalString(7717968);
          break;

        case 10: // '\n'
          // Only m_scale is set here; s stays empty, so slot 10 holds an empty string.
          m_scale = getProfileInt("Intl", "iDigits", 5);
          break;

        case 11: // '\013'
          s = getProfileString("Intl", "sThousand", ",");
          m_dispNumberSeparator.setValue(s);
          break;

        case 12: // '\f'
          s = getProfileString("Intl", "sDecimal", ".");
          m_dispNumberDecimal.setValue(s);
          break;

        case 13: // '\r'
          getCurrency("");
          s = m_currency;
          break;

        case 14: // '\016'
          s = getProfileString("Intl", "sDate", "/");
          m_dispDateSeparator = s;
          break;

        case 15: // '\017'
          s = getProfileString("Intl", "sTime", ":");
          m_dispTimeSeparator = s;
          break;

        case 16: // '\020'
          s = getProfileString("Intl", "s1159", "AM");
          m_dispTimeAM.setValue(s);
          break;

        case 17: // '\021'
          s = getProfileString("Intl", "s2359", "PM");
          m_dispTimePM.setValue(s);
          break;

        case 18: // '\022'
          // A country value of 2 is treated as 1. The slot holds '+' followed by the country
          // number, which getPhoneFormat then uses as a prefix key.
          if ( (m_phoneCountry = getProfileInt("Intl", "iCountry", 1)) == 2 ) m_phoneCountry = 1;
          cssstring.setValue(m_phoneCountry);
          s = "+" + cssstring.getValue();
          break;
      }
    }
    // Each case ends here; the vector's setElementAt requires i below its size of 19.
    m_profile.setElementAt(s, i);
    return (String) m_profile.elementAt(i);
  }

  @SuppressWarnings("unchecked")
public static final com.garbeno.common.common.CSSPropertySet createLocaleProfile() {
    CSSPropertySet cssproperty = new CSSPropertySet("");
    cssproperty.addProperty("Intl iDigits", CSSUtilities.itoa(getProfileInt("Intl", "iDigits", 5)));
    cssproperty.addProperty("Intl iLzero", CSSUtilities.itoa(getProfileInt("Intl", "iLzero", 1)));
    cssproperty.addProperty("Intl sShortDate", getProfileString("Intl", "sShortDate", "MM/DD/YY"));
    cssproperty.addProperty("Intl iTime", CSSUtilities.itoa(getProfileInt("Intl", "iTime", 0)));
    cssproperty.addProperty("Intl iTLZero", CSSUtilities.itoa(getProfileInt("Intl", "iTLZero", 0)));
    cssproperty.addProperty("Intl iCurrency", CSSUtilities.itoa(getProfileInt("Intl", "iCurrency", 0)));
    cssproperty.addProperty("Intl iNegCurr", CSSUtilities.itoa(getProfileInt("Intl", "iNegCurr", 0)));
    cssproperty.addProperty("Intl sThousand", getProfileString("Intl", "sThousand", ","));
    cssproperty.addProperty("Intl sDecimal", getProfileString("Intl", "sDecimal", "."));
    cssproperty.addProperty("Intl sDate", getProfileString("Intl", "sDate", "/"));
    cssproperty.addProperty("Intl sTime", getProfileString("Intl", "sTime", ":"));
    cssproperty.addProperty("Intl s1159", getProfileString("Intl", "s1159", "AM"));
    cssproperty.addProperty("Intl s2359", getProfileString("Intl", "s2359", "PM"));
    cssproperty.addProperty("Intl iCountry", com.garbeno.common.common.CSSUtilities.itoa(getProfileInt("Intl", "iCountry", 1)));
    cssproperty.addProperty("Intl sCountry", getProfileString("Intl", "sCountry", ""));
    cssproperty.addProperty("Intl sCurrency", getProfileString("Intl", "sCurrency", ""));
    return cssproperty;
  }

  // Derives Windows-style "Intl" profile values from the default Java locale
  private static final int getProfileInt(java.lang.String s, java.lang.String s1, int i) {
    // Answers only the "Intl" section; any other section, or a key with no branch that matches,
    // returns the caller's default i. The casts to DecimalFormat and SimpleDateFormat assume the
    // default locale's formatters are of those classes, and otherwise throw ClassCastException.
    if ( !s.equalsIgnoreCase("Intl") ) return i;
    if ( s1.equalsIgnoreCase("iDigits") ) {
      @SuppressWarnings("unchecked")
      java.util.Hashtable hashtable = CSSSystem.getCfgSection("Siebel");
      String s2;
      // A "DecimalNumberScale" entry in the configuration section overrides the locale, and it
      // must parse as an int.
      if ( hashtable != null && (s2 =  (String) hashtable.get("DecimalNumberScale")) != null ) return Integer.parseInt(s2);
      NumberFormat numberformat = NumberFormat.getNumberInstance();
      return numberformat.getMaximumFractionDigits();
    } else if ( s1.equalsIgnoreCase("iLzero") ) {
      NumberFormat numberformat1 = NumberFormat.getNumberInstance();
      DecimalFormat decimalformat = (DecimalFormat) numberformat1;
      String s10 = decimalformat.toPattern();
      StringCharacterIterator stringcharacteriterator = new StringCharacterIterator(s10);
      // Returns 1 when a '0' appears before the decimal point in the number pattern. For example,
      // "#,##0.###" gives 1, while a pattern with only '#' before the '.' gives 0.
      for ( char c = stringcharacteriterator.first(); c != '\uFFFF'; c = stringcharacteriterator.next() ){
        if ( c == '.' ) break;
        if ( c == '0' ) {
          return 1;
        }
      }
      return 0;
    } else if ( s1.equalsIgnoreCase("iTime") ) {
      // 3 is DateFormat.SHORT. A pattern using 'H' or 'k' means a 24-hour clock.
      DateFormat dateformat = DateFormat.getTimeInstance(3);
      SimpleDateFormat simpledateformat = (SimpleDateFormat) dateformat;
      String s8 = simpledateformat.toPattern();
      return s8.indexOf('H') != -1 || s8.indexOf('k') != -1 ? 1 : 0;
    } else if ( s1.equalsIgnoreCase("iTLZero") ) {
      DateFormat dateformat1 = DateFormat.getTimeInstance(3);
      SimpleDateFormat simpledateformat1 = (SimpleDateFormat) dateformat1;
      String s6 = simpledateformat1.toPattern();
      // Returns 1 when any hour letter repeats, which means a two-digit hour. For example, "HH:mm"
      // gives 1 and "h:mm a" gives 0.
      return  countChar(s6, 'h') <= 1
          && countChar(s6, 'H') <= 1
          && countChar(s6, 'k') <= 1
          && countChar(s6, 'K') <= 1 ? 0 : 1;
    } else if ( s1.equalsIgnoreCase("iCurrency") ) {
      // Classifies where the currency symbol sits from the positive affixes. A prefix gives 0, or
      // 2 when it ends in a space; a suffix gives 3, or 1 when it starts with a space. When both
      // or neither are present, the caller's default is returned.
      NumberFormat numberformat2 = NumberFormat.getCurrencyInstance();
      DecimalFormat decimalformat1 = (DecimalFormat) numberformat2;
      String s4 = decimalformat1.getPositivePrefix();
      String s5 = decimalformat1.getPositiveSuffix();
      boolean flag = s4 != null && s4.length() != 0;
      boolean flag1 = s5 != null && s5.length() != 0;
      boolean flag2 = flag && s4.charAt(s4.length() - 1) == ' ';
      boolean flag3 = flag1 && s5.charAt(0) == ' ';
      if ( flag && !flag1 ) return !flag2 ? 0 : 2;
      if ( !flag && flag1 ) return !flag3 ? 3 : 1;
    } else if ( s1.equalsIgnoreCase("iNegCurr") ) {
      NumberFormat numberformat3 = NumberFormat.getCurrencyInstance();
      DecimalFormat decimalformat2 = (DecimalFormat) numberformat3;
      // Classifies the negative currency form into codes 0 to 15 from its prefix and suffix:
      // parentheses, a leading or trailing '-', and whether either affix contains a space. The
      // first rule that matches wins.
      String s2 = decimalformat2.getNegativePrefix();
      String s3 = decimalformat2.getNegativeSuffix();
      boolean flag4 = s2 != null && s2.length() != 0;
      boolean flag5 = s3 != null && s3.length() != 0;
      // The affixes enclose the value in parentheses; flag7 adds that the prefix is "(" alone,
      // with no symbol inside it.
      boolean flag6 = flag4 && flag5 && s2.charAt(0) == '(' && s3.charAt(s3.length() - 1) == ')';
      boolean flag7 = flag6 && s2.length() == 1;
      boolean flag8 = flag4 && s2.indexOf(' ') != -1;
      boolean flag9 = flag5 && s3.indexOf(' ') != -1;
      boolean flag10 = flag8 || flag9;
      boolean flag11 = flag4 && s2.charAt(0) == '-';
      boolean flag12 = flag4 && s2.charAt(s2.length() - 1) == '-';
      boolean flag13 = flag5 && s3.charAt(0) == '-';
      boolean flag14 = flag5 && s3.charAt(s3.length() - 1) == '-';
      // For example, a prefix of "($" and a suffix of ")" give 0, and a prefix of "-$" with no
      // suffix gives 1.
      if ( flag6 && !flag7 && !flag10 ) return 0;
      if ( flag11 && !flag5 && !flag10 ) return 1;
      if ( flag12 && !flag5 && !flag10 ) return 2;
      if ( flag4 && flag13 && !flag10 ) return 3;
      if ( flag6 && flag7 && !flag10 ) return 4;
      if ( flag11 && flag5 && !flag10 ) return 5;
      if ( !flag4 && flag13 && !flag10 ) return 6;
      if ( !flag4 && flag14 && !flag10 ) return 7;
      if ( flag11 && flag9 ) return 8;
      if ( flag11 && flag8 && !flag5 ) return 9;
      if ( !flag4 && flag9 && flag14 ) return 10;
      if ( flag8 && flag13 ) return 11;
      if ( flag8 && flag12 && !flag5 ) return 12;
      if ( !flag4 && flag9 && flag13 ) return 13;
      if ( flag6 && flag8 ) return 14;
      if ( flag6 && flag9 ) return 15;
    } else if ( s1.equalsIgnoreCase("iCountry") ) ;
    return i;
  }

  /**
   * String counterpart of getProfileInt: a non-"Intl" section or an unmatched key such as
   * sCurrency returns the default s2.
   */
  private static final java.lang.String getProfileString(java.lang.String s, java.lang.String s1, java.lang.String s2) {
	String s3 = "";
    if ( !s.equalsIgnoreCase("Intl") ) return s2;
    if ( s1.equalsIgnoreCase("sShortDate") ) {
    @SuppressWarnings("unchecked")
	java.util.Hashtable hashtable = CSSSystem.getCfgSection("Siebel");
    // A "DateYearFormat" entry in the configuration section sets the year width. Each 'Y' or 'y'
    // in it adds one 'y' in place of the locale's year run. For example, "M/d/yy" with "YYYY"
    // becomes "M/d/yyyy".
    if ( hashtable != null && (s3 =  (String) hashtable.get("DateYearFormat")) != null ) {
    	DateFormat dateformat = DateFormat.getDateInstance(3);
    	SimpleDateFormat simpledateformat = (SimpleDateFormat) dateformat;
    	String s6 = simpledateformat.toPattern();
    	int i = s6.indexOf('y');
    	if ( i != -1 ) {
    		String s7 = s6.substring(0, i);
    		int j = s6.lastIndexOf('y');
    		String s9 = j == -1 ? "" : s6.substring(j + 1, s6.length());
    		for ( int k = 0; k < s3.length(); k++ ){
          switch ( s3.charAt(k) ) {
          case 89: // 'Y'
          case 121: // 'y'
            s7 = s7 + "y";
            break;
          }
    		}
        s2 = s7 + s9;
    		return s2;
    	}
    }
    // Otherwise every separator run in the short date pattern becomes "/", so "dd.MM.yy" becomes
    // "dd/MM/yy".
    s3 = "dDyYmM";
    DateFormat dateformat_1 = DateFormat.getDateInstance(3);
    SimpleDateFormat simpledateformat_1 = (SimpleDateFormat) dateformat_1;
    String s8 = simpledateformat_1.toPattern();
    s2 = replaceSeparator(s8, s3, "/");
    } else if ( s1.equalsIgnoreCase("sThousand") ) {
    NumberFormat numberformat = NumberFormat.getNumberInstance();
      DecimalFormat decimalformat = (DecimalFormat) numberformat;
      DecimalFormatSymbols decimalformatsymbols = decimalformat.getDecimalFormatSymbols();
      s2 = String.valueOf(decimalformatsymbols.getGroupingSeparator());
    } else if ( s1.equalsIgnoreCase("sDecimal") ) {
     NumberFormat numberformat1 = NumberFormat.getNumberInstance();
      DecimalFormat decimalformat1 = (DecimalFormat) numberformat1;
      DecimalFormatSymbols decimalformatsymbols1 = decimalformat1.getDecimalFormatSymbols();
      s2 = String.valueOf(decimalformatsymbols1.getDecimalSeparator());
    } else if ( s1.equalsIgnoreCase("sDate") ) {
     DateFormat dateformat1 = DateFormat.getDateInstance(3);
      SimpleDateFormat simpledateformat1 = (SimpleDateFormat) dateformat1;
      String s4 = simpledateformat1.toPattern();
      s2 = getSeparator(s4, "dMy'", "/");
    } else if ( s1.equalsIgnoreCase("sTime") ) {
      DateFormat dateformat2 = DateFormat.getTimeInstance(3);
      SimpleDateFormat simpledateformat2 = (SimpleDateFormat) dateformat2;
      String s5 = simpledateformat2.toPattern();
      s2 = getSeparator(s5, "hHkKma'", ":");
    } else if ( s1.equalsIgnoreCase("s1159") ) {
      // AM and PM come from the date formatter's symbols; the default stays when fewer than two
      // strings are returned.
      DateFormat dateformat3 = DateFormat.getDateInstance(3);
      SimpleDateFormat simpledateformat3 = (SimpleDateFormat) dateformat3;
      DateFormatSymbols dateformatsymbols = simpledateformat3.getDateFormatSymbols();
      String as[] = dateformatsymbols.getAmPmStrings();
      if ( as != null && as.length > 1 ) s2 = as[0];
    } else if ( s1.equalsIgnoreCase("s2359") ) {
    DateFormat dateformat4 = DateFormat.getDateInstance(3);
      SimpleDateFormat simpledateformat4 = (SimpleDateFormat) dateformat4;
      DateFormatSymbols dateformatsymbols1 = simpledateformat4.getDateFormatSymbols();
      String as1[] = dateformatsymbols1.getAmPmStrings();
      if ( as1 != null && as1.length > 1 ) s2 = as1[1];
    } else if ( s1.equalsIgnoreCase("sCountry") ) s2 = Locale.getDefault().getDisplayCountry();
    return s2;
  }

  /**
   * Returns the text between the first pattern-letter run and the next pattern letter, where s1
   * lists the letters. For example, "M/d/yy" with "dMy'" gives "/", and "HH:mm" with "hHkKma'"
   * gives ":". The default s2 is returned when no separator is found.
   */
  private static String getSeparator(String s, String s1, String s2) {
    char c = '\0';
    for ( int i = 0; i < s.length(); i++ ) {
    c = s.charAt(i);
      if ( s1.indexOf(c) < 0 ) continue;
      for ( int j = i + 1; j < s.length(); j++ ) {
      if ( c == s.charAt(j) ) continue;
        for ( int k = j; k < s.length(); k++ ) if ( s1.indexOf(s.charAt(k)) >= 0 ){
          return new String(s.substring(j, k));
        }
      }
    }
    return s2;
  }

  /**
   * Copies pattern letters listed in s1 as they are and replaces each run of other characters with
   * s2. The inner loop also copies the letter that ends the run, so the outer i++ moves past it.
   */
  private static String replaceSeparator(String s, String s1, String s2) {
    StringBuffer stringbuffer = new StringBuffer("");
    for ( int i = 0; i < s.length(); i++ ) {
      char c = s.charAt(i);
      if ( s1.indexOf(c) == -1 ) {
        stringbuffer.append(s2);
        do {
          i++;
          if ( i >= s.length() ) break;
          char c1 = s.charAt(i);
          if ( s1.indexOf(c1) >= 0 ) {
            stringbuffer.append(c1);
            break;
          }
        } while ( true );
      } else{
    	  stringbuffer.append(c);
      }
    }
    return stringbuffer.toString();
  }

  private static final int countChar(java.lang.String s, char c) {
    int i = 0;
    // Moving j one past each hit keeps indexOf from finding the same position again.
    for ( int j = s.indexOf(c); j != -1; j = s.indexOf(c, j) ) {
      i++;
      j++;
    }
    return i;
  }

  private final java.lang.String getLocalString(int i) {
    return CSSMsgMgr.get(i);
  }

  /**
   * Forwards to the model's sendReceive with fixed extra arguments; callers catch the CSSException
   * and fall back to defaults.
   */
  private com.garbeno.om.sisnapi.ArgList sendReceive(int i, com.garbeno.om.sisnapi.ArgList arglist) throws com.garbeno.common.common.CSSException {
    return m_model.sendReceive(i, arglist, 0, 0, null);
  }
}
