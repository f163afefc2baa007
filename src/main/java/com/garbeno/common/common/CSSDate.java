package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

/**
 * A date held as a julian day number plus year, month and day fields. Comparison and day
 * arithmetic use only m_julian.
 */
public class CSSDate extends CSSDateTime
{
	public CSSDate( CSSLocale sitedata )
	{
	    super( sitedata );
	}


	// CSSDate
	//
	public CSSDate( CSSDate date )
	{
	    super( date.getLocale() );

	    try
	    {
		// If the source cannot be copied, the new date is reset to null instead of the exception
		// being passed on.
		copy( date );
	    }
	    catch( CSSException e )
	    {
		init();
	    }
	}


	// CSSDate
	//
	public CSSDate( long julian, CSSLocale sitedata )
	{
	    super( sitedata );
	    setValue( julian );
	}


	// CSSDate
	//
	public CSSDate( String s, CSSLocale sitedata )
	{
	    super( sitedata );
	    setValue( s );
	}


	// CSSDate
	//
	public CSSDate( int year,
			int month,
			int day,
			CSSLocale sitedata )
	{
	    super( sitedata );

	    try
	    {
		setDate( year, month, day );
	    }
	    catch( CSSException e )
	    {
		init();
	    }
	}


	// getDataType
	//
	public int getDataType() { return 10; }


	// assign
	//
	public void assign(CSSDatum expr) throws CSSException
	{
	    try
	    {
		finalCSSDatumAssign( expr );
	    }
	    catch( CSSException e )
	    {
		// A rejected value leaves this date null with the error flag set before the exception is
		// rethrown.
		setValue( (String)null );
		setError( true );
		throw e;
	    }

	    // finalCSSDatumAssign has already set m_bNull from expr.isNull(), so a null source of any
	    // type ends here.
	    if( m_bNull == true )
	    {
		setAsString( null );
	    }
	    else if( expr instanceof CSSDateTime )
	    {
		setValue( (CSSDateTime)expr );
	    }
	    else if( expr instanceof CSSNumber )
	    {
		// A number is taken as a julian day, and the cast drops any fraction: 2451545.9 becomes
		// 2451545.
		setValue( (long)((CSSNumber)expr).getValue() );
	    }
	    else if( expr instanceof CSSString )
	    {
		setAsString( ((CSSString)expr).getValue() );
	    }

	    setError( false );
	}


	// canAssign
	//
	public boolean canAssign( CSSDatum expr )
	{
	    return( (expr instanceof CSSDateTime) ||
		    (expr instanceof CSSNumber) ||
		    (expr instanceof CSSString) );
	}


	// compare
	//
	public int compare( CSSDatum expr,
			    boolean  ignoreCase )
	{
	    CSSDate  other;
	    int      v = -1;

	    // create a CSSDate variable for other
	    other = new CSSDate( m_locale );

	    try
	    {
		other.copy( expr );
	    }
	    catch( CSSException e )
	    {
		// An operand that cannot become a date compares as less than this one.
		return( v );
	    }

	    // otherwise if both of them are not null
	    if( !m_bNull && !other.m_bNull )
	    {
		// if this julian is greater
		if( m_julian > other.m_julian )
		{
		    v = 1;
		}
		// if this julian is equal to other julian
		else if( m_julian == other.m_julian )
		{
		    v = 0;
		}

		// if this julian is less than expr julian
		// then return -1;
	    }
	    else
	    {
		// Nulls sort after all dates: null against a date gives 1, a date against null gives -1,
		// and two nulls give 0.
		v = ((m_bNull ? 1 : 0) - (other.m_bNull ? 1 : 0));
	    }

	    return v;
	}


	// getAsString
	//
	public String getAsString()
	{
		// Always uses month/day/year, whatever m_format holds.
		return( _getAsFormattedString( "%m/%d/%Y" ) );
	}


	// getFormat
	//
	public String getFormat()
	{
	    if (!CSSUtilities.isEmpty(m_format))
	    {
		return( m_format );
	    }
	    else
	    {
		return( getLocale().getProfile( 3 ) );
	    }
	}


	// operate
	//
	public CSSDatum operate( short op,
				 CSSDatum expr,
				 boolean  ignoreCase,
				 boolean  zeroDivideOK )
			    throws CSSException
	{
	    CSSDatum    v;
	    CSSDate     var;
	    CSSInteger  inc;

	    var = new CSSDate( m_locale );
	    v = var;

	    // create a CSSInteger variable for inc
	    inc = new CSSInteger( getLocale() );

	    switch( op )
	    {
	    // Plus shares the day-offset code below with minus.
	    case OPERATOR_PLUS :
		break;

	    case OPERATOR_MINUS :
		// if expr is not a CSSNumber, try to treat it as a date
		// and return the number of days between the two dates
		if( !(expr instanceof CSSNumber) )
		{
		    try
		    {
			var.copy( expr );

			if( !isNull() && !var.isNull() )
			{
			    // Date minus date gives a day count, for example 2451550 - 2451545 = 5. If either
			    // side is null, inc is returned as it was created.
			    inc.setValue( getValue() - var.getValue() );
			}

			return inc;
		    }
		    catch( CSSException e )
		    {
			// expr is not a date, so treat it as a number of days
		    }
		}
		break;

	    default:
		return super.operate( op, expr, ignoreCase, zeroDivideOK );
	    }

	    // Execution gets here only when
	    // 1. op is OPERATOR_PLUS, or
	    // 2. op is OPERATOR_MINUS and expr is a CSSNumber or not a date

	    try
	    {
		// copy the value of expr into inc
		inc.copy( expr );
	    }
	    catch( CSSException e )
	    {
		// Reached when expr is neither a date nor convertible to an integer day count.
		throw new CSSException( 7668192,
					new String[] {
						operErrName[op],
						this.getClass().getName(),
						expr.getClass().getName()
					} );
	    }

	    // only carry out the operaion when both of the operands are
	    // not null
	    if( !isNull() && !inc.isNull() )
	    {
		// copy the value of own into the var
		try
		{
		    var.copy( this );
		}
		catch( CSSException e )
		{
		    throw e;
		}

		// if op is OPERATOR_PLUS
		if( op == OPERATOR_PLUS )
		{
		    // add inc days to var.
		    var.addDays( (int)inc.getValue() );
		}
		// if op is OPERATOR_MINUS
		else
		{
		    // substract inc days from var
		    var.addDays( -((int)inc.getValue()) );
		}
	    }

	    // If either operand is null, the result is the new date from the start of this method,
	    // which is still null.
	    return v;
	}


	public final long getValue()
	{
	    return m_julian;
	}


	public final void setValue( CSSDate value )
	{
	    m_bNull  = value.m_bNull;
	    m_year   = value.m_year;
	    m_month  = value.m_month;
	    m_day    = value.m_day;
	    m_julian = value.m_julian;
	}


	public final void setValue( long value )
	{

	    m_bNull = false;
	    m_julian = value;
	    julianToDate();
	}


	public void setValue( String s )
	{
	    try
	    {
		setAsString( s );
	    }
	    catch( CSSException e )
	    {
	    }
	}


	public boolean areDatesInSameWeek( CSSDate   pDate,
					   boolean  bSundayFirstDay )
	{
	    boolean bSame = false;

	    // Works on copies so that addDays leaves this date and pDate unchanged.
	    CSSDate    inDate1   = new CSSDate(this);
	    CSSDate    inDate2   = new CSSDate(pDate);

	    int        iDayNum1  = inDate1.getDayOfWeek();
	    int        iDayNum2  = inDate2.getDayOfWeek();

	    // Without bSundayFirstDay, numbers shift down by one and -1 wraps to 6. Day 0 becomes the
	    // last day of the week and day 1 becomes its start.
	    if( bSundayFirstDay == false )
	    {
		if( --iDayNum1 == -1)
		{
		    iDayNum1 = 6;
		}
		if( --iDayNum2 == -1 )
		{
		    iDayNum2 = 6;
		}
	    }

	    // Moves each date back to the start of its week. The two dates share a week exactly when
	    // those starts are equal.
	    inDate1.addDays( -iDayNum1 );
	    inDate2.addDays( -iDayNum2 );

	    if( inDate1.compare( inDate2, true ) == 0 )
	    {
		bSame = true;
	    }

	    return( bSame );
	}

}
