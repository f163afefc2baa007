package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

//-----------------------------------------------------------------------------------------------
// class  : public CSSInteger : public CSSNumber
// description    : this class the piece of code that
//		    implements the Siebel integer type
//-----------------------------------------------------------------------------------------------

public class CSSInteger extends CSSNumber
{
    /**
     * An integer stored in the double m_value. getValue and the arithmetic methods truncate it
     * toward zero.
     */
    public CSSInteger( CSSLocale sitedata )
    {
            super( sitedata );
    }

    //-------------------------------------------
    //function   : copy constructor
    //description: copies the necessary information
    //	       from the parameter passed
    //-------------------------------------------
    public CSSInteger( CSSInteger value )
    {
        super( value.getLocale() );

        try
	    {
            // A failed copy resets this integer to null instead of throwing.
            copy( value );
	    }
        catch( CSSException e )
	    {
            init();
		}
	}


	//-------------------------------------------
	//function   : constructor
	//-------------------------------------------
    public CSSInteger( long n, CSSLocale sitedata )
	{
		super( sitedata );
		setValue( n );
	}


	//-------------------------------------------
	//function   : getDataType
	//description: returns the data type of the
	//             object i.e Integer
	//-------------------------------------------
	public int getDataType() { return 9; }


	//----------------------------------------------------------
    //function	: assign
	//Description	: Assigns the given expression to the datum
	//----------------------------------------------------------
	public void assign( CSSDatum data ) throws CSSException
	{
		double v = 0.0;

		try
		{
		    finalCSSDatumAssign( data );
		}
		catch( CSSException e )
		{
			// A rejected value leaves the integer null with value 0.
			m_bNull = true;
			m_value = 0.0;
			setError( true );
			throw e;
		}

		if( m_bNull )
		{
			m_value = 0.0;
	    }
		else if( data instanceof CSSBool )
		{
			// True becomes 1 and false becomes 0.
			v = ( ( CSSBool )data ).getValue() ? 1.0 : 0.0;
			setValue( v );
		}
		else if( data instanceof CSSNumber )
		{
			// Any fraction is kept in m_value and dropped only when read.
			v = ( ( CSSNumber )data ).getValue();
			setValue( v );
	    }
		else if( data instanceof CSSString )
		{
			setAsString( ( ( CSSString )data ).getValue() );
	    }

		setError( false );
	    }


	//------------------------------------------------------------
	//function	: getFormat
	//description	: returns the format for Integer
	//-------------------------------------------------------------
	public String getFormat ()
	{
	    if( ! CSSUtilities.isEmpty(m_format) )
	    {
            return( m_format );
	    }
	    else
	    {
	    // Falls back to locale profile 1 when no format has been set.
	    return( getLocale().getProfile( 1 ) );
	    }
	}


	//-----------------------------------------------------------------------
	//function	: init
	//description	: resets the datum and sets the scale to 0
	//----------------------------------------------------------------------
	public void init ( boolean g )
	{
		super.init ();
		// Unlike init(), this overload also sets m_scale to 0.
		m_scale       = 0 ;
	}


	//---------------------------------------------------------------------
	//function	: operate
	//description	: this method aids in performing certain operations on the
	//		: types when the left side of the expression is an Integer
	//		:
	//---------------------------------------------------------------------
	public CSSDatum operate( short op,
				 CSSDatum expr,
				 boolean ignoreCase,
				 boolean zeroDivideOK )
			    throws CSSException
	{
		CSSInteger v;
		v = new CSSInteger( getLocale() );

		switch ( op )
		  {
		  case OPERATOR_PLUS:
		  case OPERATOR_MINUS:
		  case OPERATOR_MULTIPLY:
		  case OPERATOR_DIVIDE:

		    try
		    {
		    // v takes the right operand first. Each operation then replaces v with the result.
		    v.copy( expr );		// makes a copy of the 2nd operand in param v
		    }
			catch( CSSException val )
			{
			    throw new CSSException( 7668192,
				    new String[]
				{ operErrName[op],
				    this.getClass().getName(),
				    expr.getClass().getName() } );
			}

			// if both of the operands are not null then do the operation
		    if( !isNull() && !(v.isNull()) )
		    {			// if result is to go into v
		      switch ( op )
				{
			      case OPERATOR_PLUS:
			// The arithmetic runs on truncated longs, for example 7 / 2 = 3 and -7 / 2 = -3.
			v.copy ( plus ( v.m_value ) );
					break;

			      case OPERATOR_MINUS:
			v.copy ( minus ( v.m_value ) );
					break;

			      case OPERATOR_MULTIPLY:
			v.copy ( mul ( v.m_value ) );
					break;

			      case OPERATOR_DIVIDE:
				if( v.getValue() != 0.0 )
		      {
				    v.copy( div ( v.m_value ) );
				}
				else if( zeroDivideOK == false )
                		{
                    		    throw new CSSException( 7668090 );
				}
					break;

			      default:
					break;
			      }
			}
			else
			{
				// A null operand on either side gives a null integer.
				v.setAsString( null );
			}

		    break;

		  default:
		    return finalCSSDatumOperate( op, expr, ignoreCase, zeroDivideOK );
		  }
		return v;
	    }


	//-------------------------------------------------------------------------
	//function	: setAsString
	//description	: sets the value after doing the necessary checks
	//-------------------------------------------------------------------------
	public void setAsString( String s )
		throws CSSException
	    {
		double value=0.0;

		// Null and empty strings both give a null integer with value 0.
		m_bNull = CSSUtilities.isEmpty( s );

		// if value is null then make it 0
		if( m_bNull == true )
		{
		    m_value = 0.0;
		}
		else
		{
			try {
				value = Double.valueOf( s ).doubleValue();
			}
			catch (NumberFormatException e) {
				// Text that does not parse leaves the integer null and in error.
				m_value = 0.0;
				m_bNull = true;
				setError( true );
				throw new CSSException( 7668133 );
			}

			// check if the value is beyond bounds
			if( value > 2147483648.0 || value < -2147483647.0 )
			{
				// The accepted range is -2147483647 to 2147483648, and the message gives the same
				// bounds from Integer.MIN_VALUE.
				throw new CSSException( 7668188,
				       new String[] { s,
					Long.toString( Integer.MIN_VALUE + 1 ),
					Long.toString( -((long)(Integer.MIN_VALUE)) )
					} );
			}
			else
			{
				// A fraction such as "2.5" is stored as given, and getValue reads it as 2.
				setValue ( value );
			}
		}
	}


	//-------------------------------------------
	//function   : getValue
	//description: returns the value of the object
	//	       after type casting double to long
	//-------------------------------------------
    public double getValue()
	{
	    // Truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
	    return( (long) m_value );
	}


    //-------------------------------------
    //function   : setScale
    //description: sets the scale for integer
    //-------------------------------------
    public void setScale( int nScale )
	{
	}


	//------------------------------------------
	//function   : setValue
	//description: sets the value and marks it
	//	       as not null
	//------------------------------------------
    public void setValue( double n )
	{
	    m_bNull = false;
	    m_value = n;
	}

    //--------------------------------------------------------------
	//function   : equals
	//description: check whether two integers are equal or not
	//--------------------------------------------------------------
    public boolean equals(long v)
	{
	    // Compares the stored double, so 2.5 is not equal to 2 even though getValue returns 2.
	    return (m_value == v);
	}

	//------------------------------------------------------
	//function   : notequals
	//description: checks whether two integers are not equal
	//------------------------------------------------------
	public boolean notEquals(long v)
	{
	    return (m_value != v);
	}


    //-------------------------------------------------
    //function   : plus
    //description: carries out the plus operation
    //-------------------------------------------------
	public CSSNumber plus(double n)
	{
	    // Long arithmetic wraps on overflow in the usual Java way.
	    return new CSSInteger(((long)m_value) + (long) n , getLocale() );
    }


    //-------------------------------------------------
    //function   : minus
    //description: carries out the minus operation
    //-------------------------------------------------
	public CSSNumber minus(double n)
	{
	    return new CSSInteger(((long) m_value) - (long) n , getLocale() );
	}


    //-------------------------------------------------
    //function   : multiple
    //description: carries out the multiple operation
    //-------------------------------------------------
	public CSSNumber mul(double n)
	{
	    return new CSSInteger(((long) m_value) * (long) n, getLocale() );
	}


	//----------------------------------------------
    //function : div
    //description:  carries out the division operation
    //----------------------------------------------
	public CSSNumber div(double d)
	{
	    // The divisor is truncated first. Any divisor between -1 and 1 becomes 0, and long
	    // division by zero throws ArithmeticException.
	    return new CSSInteger(((long) m_value) / (long) d, getLocale() );
	}


	//----------------------------------------------
	//function : add
	//description: carries out the add operation
	//----------------------------------------
    public void add(double n)
	{
	    m_bNull = false;
	    // Only the argument is truncated: 2.5 plus 1.9 gives 3.5. These methods also clear the
	    // null flag.
	    m_value += (long)n;
	}


	//----------------------------------------------
	//function : subtract
	//description: carries out the subtract operation
	//----------------------------------------
    public void subtract(double n)
	{
	    m_bNull = false;
	    m_value -= (long)n;
	}


	//----------------------------------------------
	//function : multiply
	//description: carries out the multiply operation
	//----------------------------------------
    public void multiply(double n)
	{
	    m_bNull = false;
	    m_value *= (long)n;
	}


	//----------------------------------------------
	//function : divide
	//description: carries out the divide operation
	//----------------------------------------
    public void divide(double n)
	{
	    m_bNull = false;
	    m_value /= (long)n;
	}
}
