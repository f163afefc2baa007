package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

import java.lang.reflect.Constructor;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

//===================
//CLASS CSSDatum
//===================
//Base Datum Class
public class CSSDatum
{
	/**
	 * A new datum starts null, with no error and an empty format.
	 */
	public CSSDatum( CSSLocale sitedata )
	{
	    m_locale = sitedata;
	    init();
	}

	public void assign(CSSDatum expr) throws CSSException
	{
	    finalCSSDatumAssign(expr);
	}

	public boolean canAssign(CSSDatum expr)
	{
	    // The base type accepts nothing, so assign on a plain CSSDatum always throws.
	    return false;
	}

	public final CSSDatum cloneDatum()
	{
	    CSSDatum b;
	    try {
		// Needs a public constructor that takes only a CSSLocale. Any failure, including a failed
		// copy, yields a plain null CSSDatum instead of an exception.
		Constructor cstr = this.getClass().getConstructor
		                              (new Class[]{Class.forName("com.garbeno.om.om.CSSLocale")});
		b = (CSSDatum)cstr.newInstance( new Object[]{ m_locale } );
		b.copy( this );
	    }
	    catch (Exception e) {
		b = new CSSDatum(m_locale);
	    }

	    return b;
	}

	public int compare(CSSDatum expr, boolean ignoreCase )
	{
	    // The base type ranks every operand as greater.
	    return -1;
	}

	public final int compare(CSSDatum expr)
	{
	    return compare(expr, false);
	}

	public void copy(CSSDatum expr) throws CSSException
	{
	    // if the incoming object is better descriebed
	    // as the invoking object (e.g. this) then
	    // copy the format
	    if( this.getClass().isInstance(expr) ||
		expr.getClass().isInstance(this) )
	    {
		m_format = expr.getFormat();
	    }

	    m_locale = expr.getLocale();
	    assign(expr);
	}

	public String getAsString()
	{
	    return "";
	}

	public final String getAsFormattedString()
	{
	    return getAsFormattedString(null);
	}

	public String getAsFormattedString(String format)
	{
	    return getAsString();
	}

	// getDataType returns the datatype of the datum
	//
	public int getDataType()
	{
	    // Data type code for the base type. Subclasses return their own codes.
	    return 15;
	}

	public String getFormat()
	{
	    return m_format;
	}

	public final String getFormattedString()
	{
	    return getFormattedString( null );
	}

	public final String getFormattedString( String format )
	{
	    return getAsFormattedString( format );
	}

	protected CSSLocale getLocale()
	{
	    return m_locale;
	}

	public boolean hasFormat()
	{
	    String format = getFormat();
	    // An empty format string counts as no format.
	    if( format != null && format.length() > 0 )
	    {
		return true;
	    }

	    return false;
	}


	public void init()
	{
	   m_bError  = false;
	   m_bNull   = true;
	   m_format  = "";
	}


	// operate
	//
	public final CSSDatum operate(short op, CSSDatum expr) throws CSSException
	{
	    return operate(op, expr, false, false);
	}

	// operate is the main engine used by operators
	//
	public CSSDatum operate( short   op,
				 CSSDatum  expr,
				 boolean  ignoreCase,
				 boolean  zeroDivideOK )
			    throws CSSException
	{
	    return finalCSSDatumOperate( op, expr, ignoreCase, zeroDivideOK );
	}


	// This is final implenentation of Assign of all the derived data types
	// Assign is called from copy operation of all the derived data types
	//
	protected final void finalCSSDatumAssign(CSSDatum expr) throws CSSException
	{
		// The null flag is taken from expr before the type check, so it changes even when the
		// assignment is rejected.
		m_bNull = expr.isNull();

		if (!canAssign(expr))
		{
			setError(true);
			throw new CSSException(7668068, new String[] { getClass().getName(),
						       expr.getClass().getName() });
		}
		setError(false);
	}

	// An alternate Operate method for CSSDatum that takes a CSSDatum as an argument
	//
	protected CSSDatum finalCSSDatumOperate( short   op,
						 CSSDatum  expr,
						 boolean  ignoreCase,
						 boolean  zeroDivideOK )
			    throws CSSException
	{
	    CSSDatum v;
	    CSSBool var;

	    var = new CSSBool(m_locale);
	    v = var;

	    switch(op)
	    {
	    case OPERATOR_EQ:
		// Every relational operator first checks type compatibility. A null on either side gives a
		// null boolean, not false.
		if (!canAssign(expr))
		    {
			throw new CSSException(7668192,
					       new String[] { operErrName[op],
							      getClass().getName(),
							      expr.getClass().getName() });
		    }

		// if either of the objects is null then
		// set var to null and return
		//
		if( isNull() || expr.isNull() )
		{
		    var.setAsString( null );
		    return v;
		}

		int nCmp = compare(expr, ignoreCase);
 			if( nCmp == 0 )
			{
				var.setValue(true);
 			}
 			else
			{
				var.setValue(false);
			}
 		break;

	    case OPERATOR_NE:
		if (!canAssign(expr))
		    {
			throw new CSSException(7668192,
					       new String[] { operErrName[op],
							      getClass().getName(),
							      expr.getClass().getName() });
		    }

		// if either of the objects is null then
		// set var to null and return
		//
		if( isNull() || expr.isNull() )
		{
		    var.setAsString( null );
		    return v;
		}

		nCmp = compare(expr, ignoreCase);
			if( nCmp != 0 )
			{
				var.setValue(true);
			}
			else
			{
				var.setValue(false);
			}
		break;

	    case OPERATOR_LT:
		if (!canAssign(expr))
		    {
			throw new CSSException(7668192,
					       new String[] { operErrName[op],
							      getClass().getName(),
							      expr.getClass().getName() });
		    }

		// if either of the objects is null then
		// set var to null and return
		//
		if( isNull() || expr.isNull() )
		{
		    var.setAsString( null );
		    return v;
		}

		nCmp = compare(expr, ignoreCase);
			if( nCmp >= 0 )
			{
				var.setValue(false);
			}
			else
			{
				var.setValue(true);
			}
		break;

	    case OPERATOR_GT:
		if (!canAssign(expr))
		    {
			throw new CSSException(7668192,
					       new String[] { operErrName[op],
							      getClass().getName(),
							      expr.getClass().getName() });
		    }

		// if either of the objects is null then
		// set var to null and return
		//
		if( isNull() || expr.isNull() )
		{
		    var.setAsString( null );
		    return v;
		}

		nCmp = compare(expr, ignoreCase);
			if( nCmp <= 0 )
			{
				var.setValue(false);
			}
			else
			{
				var.setValue(true);
			}
		break;

	    case OPERATOR_LE:
		if (!canAssign(expr))
		    {
			throw new CSSException(7668192,
					       new String[] { operErrName[op],
							      getClass().getName(),
							      expr.getClass().getName() });
		    }

		// if either of the objects is null then
		// set var to null and return
		//
		if( isNull() || expr.isNull() )
		{
		    var.setAsString( null );
		    return v;
		}

		nCmp = compare(expr, ignoreCase);
			if( nCmp > 0 )
			{
				var.setValue(false);
			}
			else
			{
				var.setValue(true);
			}
		break;

	    case OPERATOR_GE:
		if (!canAssign(expr))
		    {
			throw new CSSException(7668192,
					       new String[] { operErrName[op],
							      getClass().getName(),
							      expr.getClass().getName() });
		    }

		// if either of the objects is null then
		// set var to null and return
		//
		if( isNull() || expr.isNull() )
		{
		    var.setAsString( null );
		    return v;
		}

		nCmp = compare(expr, ignoreCase);
			if( nCmp < 0 )
			{
				var.setValue(false);
			}
			else
			{
				var.setValue(true);
			}
		break;

	    default:
		// op indexes operErrName, so it must lie within that array even when it is unsupported.
		throw new CSSException(7668191,
				       new String[] { operErrName[op],
						      getClass().getName() });
	    }

	    return v;
	}


	public void setAsFormattedString(String s)
	    throws CSSException
	{
	    setAsFormattedString(s, null);
	}

	public void setAsFormattedString(String s, String fmt)
	    throws CSSException
	{
	    setAsString(s);
	}

	public void setAsString(String s)
		throws CSSException
	{
		// The base type rejects every string.
		throw new CSSException(7668068, new String[] { getClass().getName(),
						       "String" });
	}

	public final boolean isError()
	{
	    return m_bError;
	}
	public final boolean isLike( CSSDatum pattern )
	{
	    return isLike( pattern, false );
	}

	public final boolean isLike( CSSDatum pattern, boolean ignorecase )
	{
	    // Matching works on the string forms. ignorecase upper-cases both sides with the default
	    // locale.
	    String value = getAsString();
	    String patstr = pattern.getAsString();

	    if( ignorecase )
	    {
		value = value.toUpperCase();
		patstr = patstr.toUpperCase();
	    }
	    return _isLike( value, patstr );
	}

	// Matches value against pattern, where '?' stands for any single character,
	// '*' for any sequence of characters and '\' makes the next character literal
	private final boolean _isLike( String value, String pattern )
	{
		// Examples: "a*c" matches "abc" and "abxyc"; "a?c" matches "abc" but not "ac"; "\*"
		// matches only a literal "*".
		StringCharacterIterator pattern_strci = new StringCharacterIterator(pattern);
		StringCharacterIterator value_strci = new StringCharacterIterator(value);
		char pttrnchar;
		char vchar;
		boolean bLike = false;

        // Initialize StringCharacterIterator for string and pattern
        if (CSSUtilities.isEmpty(value))
        {
            vchar = CharacterIterator.DONE;
        }
        else
        {
        	vchar = value_strci.first();
        }

 		if (CSSUtilities.isEmpty(pattern))
        {
        	pttrnchar = CharacterIterator.DONE;
        }
        else
        {
        	pttrnchar = pattern_strci.first();
        }

        // initialize boolean control variable
        boolean bSpecial = false;
         
        // Loop while neither the string nor the pattern is at the end
        while(vchar != CharacterIterator.DONE && pttrnchar != CharacterIterator.DONE)
        {
              // Test if current character is the escape character
              if (bSpecial == false && pttrnchar == '\\')
              {
                    // if so, take the next pattern character literally
                    bSpecial = true;
                    pttrnchar = pattern_strci.next();
              }
              // Test if current character is the wildcard '?' character
              else if (bSpecial == false && pttrnchar == '?' )
              {
                    // if we have reached the end of the string return result
                    if (vchar == CharacterIterator.DONE)
                          return bLike;

                    // any character matches, so advance both iterators
                    pttrnchar = pattern_strci.next();
                    vchar = value_strci.next();
              }
              // Test if current character is the wildcard '*' character
              else if (bSpecial == false && pttrnchar == '*')
              {
                    // skip for/next sequence of special characters
                    pttrnchar = pattern_strci.next();
                    // Stars and question marks that follow a star are merged into it. Each '?'
                    // still uses up one value character.
                    while ((pttrnchar == '*') || (pttrnchar == '?'))
                    {
                    	if( pttrnchar == '?' )
                    	{
                    	    // when the string is finished, return result
                    	    if (vchar == CharacterIterator.DONE)
                    	    	return bLike;
                    	    // advance if not finished...
                    	    vchar = value_strci.next();
                    	}
                    	
                    	pttrnchar = pattern_strci.next();
                    }
                              
                    // if pattern is now at end, go out.
                    if (pttrnchar == CharacterIterator.DONE)
                    {
                    	// A pattern that ends in a star matches whatever is left of the value.
                    	bLike = true;
                    	break;
                    }

                    // Now loop runs the remainder of the string in order to
                    // check whether two strings are alike char-by-char, but
                    // allow for extra chars in source, as the '*' could be
                    // anywhere, no matter its position in the pattern.
                    while (vchar != CharacterIterator.DONE)
                    {
                          // if next pattern char matches source char, recurse, otherwise
                          // walk forward in the string by advancing the iterator.
                          // back slash in the wildcard '*' case ignored on purpose.
                          if (vchar == pttrnchar)
                          {
                                // getIndex points at the current matching character, so the
                                // recursion retries from that character in both strings. On
                                // failure the value moves on by one.
                                int np = pattern_strci.getIndex();
                                int nv = value_strci.getIndex();

                                bLike = _isLike(value.substring(nv), pattern.substring(np));
                                if (bLike == false)
                                      vchar = value_strci.next();
                                else
                                      break;
                          }
                          else
                          {
                              // move the cursor forward in the source string
                             vchar = value_strci.next();
                          }
                    }
                    // if we now have a match, or it's simply not there, that's OK
                    return bLike;
              }
              // standard character to character comparison
              else
              {
                   // character isn't special, so wipe out bSpec.
                   bSpecial = false;

                   // if both chars match, move on
                   if (pttrnchar == vchar)
                   {
                          // advance the two iterators and look at next chars
                          pttrnchar = pattern_strci.next();
                          vchar = value_strci.next();
                   }
                   else
                   {
                   		 // return false
                   		 return bLike;
                   }
             }
		}
            // We've finished processing, usually that means that we've come
            // to the end of the pattern, but not necessarily the end of the
            // source.  We do, however, need to make sure that the pointer has
            // come to the end of the source.	Some leftover asterisks can be
            // ignored, as they mean "nothing".


		if (vchar == CharacterIterator.DONE)
    	{
      		//If at end, walk forward in the remaining pattern
      		//until there's no more asterisks left.
      		for(; pttrnchar == '*'; pttrnchar = pattern_strci.next()) ;
    		// The match succeeds only when the value is used up and the pattern has nothing left
    		// but stars.
    		if (pttrnchar == CharacterIterator.DONE)
      			bLike = true;
    	}


    	return bLike;
	}

	public boolean isNull()
	{
	    return m_bNull;
	}

	public final void setError(boolean bError)
	{
	    m_bError = bError;
	}

	public void setFormat(String s)
	{
	    m_format = s;
	}

	//CSSDatum
	protected boolean m_bNull;

	// Definition of operator
	public static final short OPERATOR_LIKE       = 1;
	/**
	 * Each operator value indexes operErrName, whose slot 0 is unused. A new operator needs a
	 * matching entry there.
	 */
	public static final short OPERATOR_NOTLIKE   = 2;
	public static final short OPERATOR_SOUNDSLIKE= 3;
	public static final short OPERATOR_EQ        = 4;
	public static final short OPERATOR_NE        = 5;
	public static final short OPERATOR_LE        = 6;
	public static final short OPERATOR_LT        = 7;
	public static final short OPERATOR_GE        = 8;
	public static final short OPERATOR_GT        = 9;
	public static final short OPERATOR_AND       = 10;
	public static final short OPERATOR_OR        = 11;
	public static final short OPERATOR_PLUS      = 12;
	public static final short OPERATOR_MINUS     = 13;
	public static final short OPERATOR_MULTIPLY  = 14;
	public static final short OPERATOR_DIVIDE    = 15;


	// operErrName is used to return the error string for OPERATORS
	// which is used for ExceptionDetails
	//
	protected static final String[] operErrName	= new String[]
	{
	    "unused",
	    "LIKE",
	    "NOT LIKE",
	    "SOUNDSLIKE",
	    "=",
	    "<>",
	    "<=",
	    "<",
	    ">=",
	    ">",
	    "AND",
	    "OR",
	    "+",
	    "-",
	    "*",
	    "/"
	 };

	protected CSSLocale m_locale = null;	//CSSDatum
	private boolean m_bError;						//CSSDatum
	protected String m_format;	//CSSDatum

	// CASE will be the NOCASE = 0;
	//
	protected static final short NOCASE = 0;
	protected static final short UPPERCASE = 1;
	protected static final short LOWERCASE = 2;
	protected static final short FIRSTUPPERCASE = 3;

	// NUMBER_MAX_BUFLEN will have the width of the numbers
	protected static final short DOUBLE_MAX_DIGITS = 15;
	protected static final short NUMBER_MAX_BUFLEN = 128;
	/**
	 * 24 * 60 * 60 = 86400.
	 */
	protected static final int SECONDS_PER_DAY = 86400;

	// date limits
	public static final short MIN_YEAR = 1950;
	/**
	 * MIN_YEAR and MAX_YEAR span 100 years, 1950 through 2049.
	 */
	public static final short MAX_YEAR = 2049;

	public static final short DATE_BUFFER_SIZE = 100;

}
