package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

import java.time.LocalDate;

/**
 * A date and time of day: the date as a julian day number (2451545 is 01/01/2000) with its year,
 * month and day, and the time as hour, minute and second. Base of CSSDate and CSSTime.
 *
 * Display formats (the locale profiles) use letter runs: M month (MMM, MMMM its short and long
 * name), D day (DDD, DDDD the weekday name), YY or YYYY year, H and h hour of 24 and of 12, m
 * minute, s second, p the AM/PM marker. Other characters are copied as they are.
 */
public class CSSDateTime extends CSSDatum
{
	protected long m_julian;
	protected int m_year;
	protected int m_month;
	protected int m_day;
	protected int m_hour;
	protected int m_minute;
	protected int m_second;

	public CSSDateTime( CSSLocale sitedata )
	{
	    super( sitedata );
	}

	public int getDataType() { return 12; }

	public void init()
	{
	    super.init();
	    m_julian = m_year = m_month = m_day = m_hour = m_minute = m_second = 0;
	}

	public String getAsString()
	{
	    return _getAsFormattedString( "%m/%d/%Y %H:%M:%S" );
	}

	public String getFormat()
	{
	    return CSSUtilities.isEmpty( m_format ) ? getLocale().getProfile( 2 ) : m_format;
	}

	// The plain form, as getAsString gives it for the date type (10), the time type (11) or this
	// type.
	public void setAsString( String s ) throws CSSException
	{
	    int type = getDataType();
	    parse( s, type == 10 ? "MM/DD/YYYY" : type == 11 ? "HH:mm:ss" : "MM/DD/YYYY HH:mm:ss" );
	}

	public String getAsFormattedString( String format )
	{
	    if( m_bNull )
	    {
		return "";
	    }
	    if( CSSUtilities.isEmpty( format ) )
	    {
		format = getFormat();
	    }

	    StringBuffer out = new StringBuffer();
	    for( int i = 0, n; i < format.length(); i += n )
	    {
		char c = format.charAt( i );
		for( n = 1; i + n < format.length() && format.charAt( i + n ) == c; n++ );
		out.append( field( c, n ) );
	    }
	    return out.toString();
	}

	public void setAsFormattedString( String s, String format ) throws CSSException
	{
	    parse( s, CSSUtilities.isEmpty( format ) ? getFormat() : format );
	}

	// Formats with strftime codes: %m, %d, %Y, %H, %M and %S (zero-padded); other characters are
	// copied. A null datum gives "".
	protected final String _getAsFormattedString( String format )
	{
	    if( m_bNull )
	    {
		return "";
	    }

	    StringBuffer out = new StringBuffer();
	    for( int i = 0; i < format.length(); i++ )
	    {
		char c = format.charAt( i );
		int k = ( c == '%' && i + 1 < format.length() ) ? "mdYHMS".indexOf( format.charAt( i + 1 ) ) : -1;
		if( k < 0 )
		{
		    out.append( c );
		}
		else
		{
		    out.append( field( "MDYHms".charAt( k ), k == 2 ? 4 : 2 ) );
		    i++;
		}
	    }
	    return out.toString();
	}

	// One run of n letters c of a display format. Numbers are zero-padded to n digits; YY is the
	// year within its century.
	private String field( char c, int n )
	{
	    int v;
	    switch( c )
	    {
	    case 'M':
		if( n > 2 )
		{
		    return getLocale().getMonth( m_month, n == 3 );
		}
		v = m_month;
		break;
	    case 'D':
		if( n > 2 )
		{
		    return getLocale().getDayOfWeek( getDayOfWeek(), n == 3 );
		}
		v = m_day;
		break;
	    case 'Y':
		v = ( n == 2 ) ? m_year % 100 : m_year;
		break;
	    case 'H':
		v = m_hour;
		break;
	    case 'h':
		v = ( m_hour + 11 ) % 12 + 1;
		break;
	    case 'm':
		v = m_minute;
		break;
	    case 's':
		v = m_second;
		break;
	    case 'p':
		return ( m_hour < 12 ) ? getLocale().getDispTimeAM() : getLocale().getDispTimePM();
	    default:
		return CSSUtilities.makeString( c, n );
	    }

	    String digits = Integer.toString( v );
	    return CSSUtilities.makeString( '0', n - digits.length() ) + digits;
	}

	// Reads s by a display format. Each numeric letter run takes the next group of digits, MMM and
	// MMMM a month name, DDD and DDDD skip a weekday name, p an optional AM/PM marker; other
	// characters only separate the groups. A two-digit year falls in MIN_YEAR..MAX_YEAR.
	// An empty string makes the datum null.
	private void parse( String s, String format ) throws CSSException
	{
	    if( CSSUtilities.isEmpty( s ) )
	    {
		m_bNull = true;
		m_julian = m_year = m_month = m_day = m_hour = m_minute = m_second = 0;
		return;
	    }

	    int[] v = new int[6];	// year, month, day, hour, minute, second
	    int ampm = 0;		// 1 AM, 2 PM
	    boolean date = false;
	    boolean time = false;
	    int pos = 0;

	    for( int i = 0, n; i < format.length(); i += n )
	    {
		char c = format.charAt( i );
		for( n = 1; i + n < format.length() && format.charAt( i + n ) == c; n++ );
		int k = "YMDHhmsp".indexOf( c );
		if( k < 0 )
		{
		    continue;
		}
		while( pos < s.length() && !Character.isLetterOrDigit( s.charAt( pos ) ) )
		{
		    pos++;
		}
		int start = pos;

		if( c == 'p' )
		{
		    String am = getLocale().getDispTimeAM();
		    String pm = getLocale().getDispTimePM();
		    if( !CSSUtilities.isEmpty( pm ) && s.regionMatches( true, pos, pm, 0, pm.length() ) )
		    {
			ampm = 2;
			pos += pm.length();
		    }
		    else if( !CSSUtilities.isEmpty( am ) && s.regionMatches( true, pos, am, 0, am.length() ) )
		    {
			ampm = 1;
			pos += am.length();
		    }
		    continue;
		}
		if( n > 2 && ( c == 'M' || c == 'D' ) )
		{
		    for( int m = 1; c == 'M' && m <= 12 && pos == start; m++ )
		    {
			String name = getLocale().getMonth( m, n == 3 );
			if( s.regionMatches( true, pos, name, 0, name.length() ) )
			{
			    v[1] = m;
			    pos += name.length();
			}
		    }
		    while( c == 'D' && pos < s.length() && Character.isLetter( s.charAt( pos ) ) )
		    {
			pos++;
		    }
		    if( pos == start )
		    {
			throw badValue( s );
		    }
		    date = true;
		    continue;
		}

		while( pos < s.length() && Character.isDigit( s.charAt( pos ) ) )
		{
		    pos++;
		}
		if( pos == start )
		{
		    throw badValue( s );
		}
		int value = Integer.parseInt( s.substring( start, pos ) );
		if( k == 0 && pos - start <= 2 )
		{
		    value += ( value + 1900 < MIN_YEAR ) ? 2000 : 1900;
		}
		v[k < 4 ? k : k - 1] = value;
		date |= k < 3;
		time |= k >= 3;
	    }

	    if( !date && !time )
	    {
		throw badValue( s );
	    }
	    if( ampm != 0 )
	    {
		v[3] = v[3] % 12 + ( ampm == 2 ? 12 : 0 );
	    }
	    if( date )
	    {
		setDate( v[0], v[1], v[2] );
	    }
	    if( time )
	    {
		setTime( v[3], v[4], v[5] );
	    }
	}

	private CSSException badValue( String s )
	{
	    m_bNull = true;
	    setError( true );
	    return new CSSException( 7668071, s );
	}

	// A date that does not exist, such as 02/30/2001 or month 13, makes the datum null and throws.
	public final void setDate( int year, int month, int day ) throws CSSException
	{
	    // Gregorian calendar to julian day number, counting the year from March.
	    int a = ( 14 - month ) / 12;
	    long y = year + 4800 - a;
	    long m = month + 12 * a - 3;
	    m_julian = day + ( 153 * m + 2 ) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
	    julianToDate();

	    if( m_year != year || m_month != month || m_day != day )
	    {
		throw badValue( month + "/" + day + "/" + year );
	    }
	    m_bNull = false;
	}

	public final void setTime( int hour, int minute, int second ) throws CSSException
	{
	    if( hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59 )
	    {
		throw badValue( hour + ":" + minute + ":" + second );
	    }
	    m_hour = hour;
	    m_minute = minute;
	    m_second = second;
	    m_bNull = false;
	}

	// Sets year, month and day from m_julian.
	protected final void julianToDate()
	{
	    long a = m_julian + 32044;
	    long b = ( 4 * a + 3 ) / 146097;
	    long c = a - 146097 * b / 4;
	    long d = ( 4 * c + 3 ) / 1461;
	    long e = c - 1461 * d / 4;
	    long m = ( 5 * e + 2 ) / 153;

	    m_day = (int)( e - ( 153 * m + 2 ) / 5 + 1 );
	    m_month = (int)( m + 3 - 12 * ( m / 10 ) );
	    m_year = (int)( 100 * b + d - 4800 + m / 10 );
	}

	public final void addDays( int days )
	{
	    m_julian += days;
	    julianToDate();
	}

	// 0 is Sunday and 6 is Saturday, the order of CSSLocale.getDayOfWeek.
	public final int getDayOfWeek()
	{
	    return (int)( ( m_julian + 1 ) % 7 );
	}

	// Today's date from the system clock; the time is left as it is.
	public final void setToToday()
	{
	    // 2440588 is the julian day of 01/01/1970, epoch day 0.
	    m_julian = LocalDate.now().toEpochDay() + 2440588;
	    julianToDate();
	    m_bNull = false;
	}

	public final void setValue( CSSDateTime value )
	{
	    m_bNull   = value.m_bNull;
	    m_julian  = value.m_julian;
	    m_year    = value.m_year;
	    m_month   = value.m_month;
	    m_day     = value.m_day;
	    m_hour    = value.m_hour;
	    m_minute  = value.m_minute;
	    m_second  = value.m_second;
	}
}
