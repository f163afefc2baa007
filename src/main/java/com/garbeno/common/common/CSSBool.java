package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

/**
 * Boolean datum. Its string form is "Y" or "N"; an empty string is null.
 */
public class CSSBool extends CSSDatum
{
	private boolean m_value;

	public CSSBool( CSSLocale sitedata )
	{
	    super( sitedata );
	}

	public int getDataType() { return 8; }

	// A number is true when it is not zero; text goes through setAsString.
	public void assign( CSSDatum expr ) throws CSSException
	{
	    finalCSSDatumAssign( expr );

	    if( m_bNull )
	    {
		m_value = false;
	    }
	    else if( expr instanceof CSSBool )
	    {
		setValue( ((CSSBool)expr).getValue() );
	    }
	    else if( expr instanceof CSSNumber )
	    {
		setValue( ((CSSNumber)expr).getValue() != 0.0 );
	    }
	    else
	    {
		setAsString( expr.getAsString() );
	    }
	}

	public boolean canAssign( CSSDatum expr )
	{
	    return( (expr instanceof CSSBool) ||
		    (expr instanceof CSSNumber) ||
		    (expr instanceof CSSString) );
	}

	// False sorts before true, and a null after both; an operand that is no boolean ranks greater.
	public int compare( CSSDatum expr, boolean ignoreCase )
	{
	    CSSBool other = new CSSBool( m_locale );

	    try
	    {
		other.copy( expr );
	    }
	    catch( CSSException e )
	    {
		return -1;
	    }

	    if( m_bNull || other.m_bNull )
	    {
		return (m_bNull ? 1 : 0) - (other.m_bNull ? 1 : 0);
	    }
	    return (m_value ? 1 : 0) - (other.m_value ? 1 : 0);
	}

	public String getAsString()
	{
	    return m_bNull ? "" : (m_value ? "Y" : "N");
	}

	// "Y" and "N" in either case; any other text leaves the datum null and in error.
	public void setAsString( String s ) throws CSSException
	{
	    m_bNull = CSSUtilities.isEmpty( s );
	    m_value = !m_bNull && s.equalsIgnoreCase( "Y" );

	    if( !m_bNull && !m_value && !s.equalsIgnoreCase( "N" ) )
	    {
		m_bNull = true;
		setError( true );
		throw new CSSException( 7668133 );
	    }
	}

	public final boolean getValue()
	{
	    return m_value;
	}

	public final void setValue( boolean value )
	{
	    m_bNull = false;
	    m_value = value;
	}
}
