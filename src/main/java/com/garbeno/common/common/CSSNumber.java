/*
 * Holds a double with a null flag plus formatting settings, and converts it to and from text using
 * the locale's decimal point and group separator. Values come in through setValue, assign (from a
 * bool, number or string), setAsString, or setAsFormattedString, which strips locale punctuation
 * into a plain numeral and then delegates to setAsString. Output goes through a CSSString set to a
 * chosen scale, either directly in getAsString or through the placeholder pattern in
 * getAsFormattedString. The in-place mutators clear the null flag, plus/minus/mul/div return new
 * numbers, and operate dispatches operator codes 12 to 15 and hands every other code to the
 * superclass.
 */
package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

public class CSSNumber extends CSSDatum 
{
   protected double m_value;
   protected int m_scale;        //  formatting scale for string format
   protected int m_dispScale;    //  how many fractional digits to display by default
   /**
    * Written wherever a '$' appears in a format pattern; empty after init.
    */
   protected String m_dispCurrSymbol;

   /**
    * Resets to a null-free zero with 15 digits of string scale, and takes the default display
    * scale from the locale.
    */
   public void init()
   {
      super.init();
      m_value = 0;
      m_scale = 15;
      m_dispScale = getLocale(). getDispNumberScale();
      m_dispCurrSymbol = "";
   }

   public CSSNumber(CSSLocale locale)
   {
      super(locale);
   }

   /**
    * If copying the source throws, init puts this number back to its defaults rather than leaving
    * it partly copied.
    */
   public CSSNumber(CSSNumber value)
   {
      super(value.getLocale());
      try {
         copy(value);
      }
      catch (CSSException e) {
         init();
      }
   }

   public CSSNumber(double value, CSSLocale locale)
   {
      super(locale);
		setValue(value);
   }

   /**
    * When the superclass rejects the value, this number is made null with value 0 before the
    * exception is passed on. Afterwards a bool becomes 1.0 or 0.0, and a string is parsed by
    * setAsString, which can throw before setError(false) is reached.
    */
   public void assign(CSSDatum value) throws CSSException
   {
      try {
         super.assign(value);
      }
		catch (CSSException e) {
			m_bNull = true;
			m_value = 0.0;
			throw e;
		}
      if (m_bNull)
         m_value = 0;
		else if (value instanceof CSSBool)
			setValue((((CSSBool)value). getValue()) ? 1.0 : 0.0);
      else if (value instanceof CSSNumber)
   		setValue(((CSSNumber) value). getValue());
		else if (value instanceof CSSString)
			setAsString(((CSSString)value). getValue());
      setError(false);
   }		

   public boolean canAssign(CSSDatum value)
   { 
		return (value instanceof CSSBool
      || value instanceof CSSNumber
		|| value instanceof CSSString);
   }

   /**
    * The argument is copied into a fresh CSSNumber and the two doubles are compared. If the copy
    * fails, -1 is returned. A null sorts after a non-null: this null and the other not gives 1,
    * both null gives 0, and only the other null gives -1.
    */
   public int compare(CSSDatum value, boolean bCaseSensitive)
   {
      int result = -1;
      CSSNumber With = new CSSNumber(m_locale);	// One that can assign scalar type values to
      try {
         With.copy(value);
      }
      catch (CSSException e) {
         return result;
      }
      if (isNull() || With. isNull())
         result = (isNull() ? 1 : 0) - (With. isNull() ? 1:0);
      else if (m_value > With. m_value) 
         result = 1;
      else if (m_value < With. m_value) 
         result = -1;
      else result = 0;
      return result;
   }

   /**
    * Scale, display scale and currency symbol are taken only from another CSSNumber; any other
    * datum goes straight to the superclass copy.
    */
   public void copy(CSSDatum value) throws CSSException
   {
      if (value instanceof CSSNumber) {
         CSSNumber source = (CSSNumber) value;
         m_scale = source. m_scale;
         m_dispScale = source. m_dispScale;
         m_dispCurrSymbol = source. m_dispCurrSymbol;
      }
      super.copy(value);
   }

   /**
    * returns a String representation of the CSSNumber according to 
    * Locale settings and format passed as an argument
	*/
   public String getAsFormattedString(String format)
   {
      String result = "";  
      if (m_bNull == true)
         return result;
      CSSLocale loc = getLocale();
      CSSString temp = new CSSString(getLocale());

      format = (CSSUtilities.isEmpty(format)) ? getFormat() : format;
      // curLength counts integer placeholders ('0' or '#' before the dot), and absDigits counts
      // fractional ones.
      int offset = 0, leftDigits = 0, rightDigits = 0, absDigits = 0, curLength = 0;
      // count of '0' placeholders before and after the decimal point
      int leftZeros = 0, rightZeros = 0;
      boolean isneg = false;
      boolean bDotPresent = false;

      while (offset < format.length()){
         switch(format.charAt(offset)) {
            case '0' : { 
               if (bDotPresent == false)  
                  leftZeros ++;
               else
                  rightZeros++;
               if (bDotPresent == false)
                  curLength++;
               else
                  absDigits++;
               break;
            }
            case '#' : {
               if (bDotPresent == false)
                  curLength++;
               else
                  absDigits++;
               break;
            }
            // Any of + - ( ) means the pattern shows the sign itself, so the plain leading "-"
            // added below is suppressed.
            case '+' : {
               isneg = true;
               break;
            }
            case '-' : {
               isneg = true;
               break;
            }
            case '(' : {
               isneg = true;
               break;
            }
            case ')' : {
               isneg = true;
               break;
            }
            case '.' : {
               bDotPresent = true;
               break;
            }
         }
         offset ++;
      }
      // A dot with no fractional placeholders falls back to the display scale. Otherwise the scale
      // is the number of fractional placeholders, and the minimum scale is the number of required
      // '0's among them.
      if (bDotPresent == true && absDigits == 0){
         temp. m_scale = m_dispScale;
         temp. m_minScale = m_dispScale;
      }
      else {
         temp. m_scale = absDigits;
         temp. m_minScale = rightZeros;
      }
      // The digits are rendered from the absolute value; the sign comes only from the pattern or
      // from the leading "-".
      temp. setValue(Math.abs(m_value));
      if (temp. charAt(0) == '0' && temp. charAt(1) == '.') 
         temp. truncate(-1);

      if (temp. getLength() == 0 && leftZeros == 0)
         return result;
      offset = 0;
      // leftDigits becomes the count of integer digits in temp and rightDigits the count of
      // fractional digits.
      if ((leftDigits = temp. find('.')) == -1) {
         leftDigits = temp. getLength();
         rightDigits = 0;
      }
      else rightDigits = temp. getLength() - leftDigits -1;

      int inserted = 0;
      // set once a digit has been written; enables group separators
      boolean rightSide = false, zero_inserted = false;

      if (isneg == false && m_value < 0)
         result = "-";
  
      // If temp holds "1234.50" and the pattern is "#,##0.00", each '#' emits a digit because
      // leftDigits equals curLength (4). The ',' adds a separator, '0' emits '4', '.' writes the
      // locale decimal, and the two '0's give "50", producing "1,234.50" in locale characters.
      while (offset < format.length()){
         //print the integer digits the format has no placeholders for
         if (leftDigits > curLength && 
            (format.charAt(offset) == '0' || format.charAt(offset) == '#' || format.charAt(offset) == '.')){

            while (leftDigits > curLength){
               result += String.valueOf(temp. charAt(inserted));
               leftDigits--; inserted++;
            }
         }
         switch(format.charAt(offset)) {
            case '0' : {
               if (rightSide == true){ 
                  result += String.valueOf(temp. charAt(inserted));
                  inserted++;
                  zero_inserted = true;
               }
               else{
                  // Pads required zeros until the digit count reaches leftZeros. For 5 with "000",
                  // leftDigits climbs from 1 to 3, writing "00" before the '5'.
                  if (leftDigits < leftZeros){
                     leftDigits++;
                     result += "0";
                  }
                  else {
                     result += String.valueOf(temp. charAt(inserted));
                     inserted++;
                     zero_inserted = true;
                  }
               }
               break;
            }
            case '#' : {
               if (rightSide == true){
                  // Optional fractional places print only while temp carries more fractional
                  // digits than the required zeros.
                  if (rightDigits > rightZeros) {
                     rightDigits--;
                     result += String.valueOf(temp. charAt(inserted));
                     inserted++;
                     zero_inserted = true;
                  }
               }
               else {
                  if (leftDigits == curLength){
                     result += String.valueOf(temp. charAt(inserted));
                     inserted++;
                     zero_inserted = true;
                  }
                  else {
                     // An unused '#' shrinks curLength until it equals leftDigits. For 5 with
                     // "#,##0", three '#'s reduce curLength from 4 to 1 and the '0' then writes
                     // "5".
                     curLength--;
                  }
               }
               break;
            }
            case '+' : {
               result += (m_value >= 0) ? "+" : "-";      
               break;
            }
            case '-' : {
               if (m_value < 0)
                  result += String.valueOf(format.charAt(offset));
               break;
            }
            case '(' : {
               if (m_value < 0)
                  result += String.valueOf(format.charAt(offset));
               break;  
            }
            case ')' : {
               if (m_value < 0)
                  result += String.valueOf(format.charAt(offset));
               break;
            }
            case '.' : {
               // Fractional digits in temp that exceed the fractional placeholders are written
               // immediately after the decimal point.
               if (temp. charAt(inserted) == '.'){
                  inserted++;
                  result += loc. getDispNumberDecimal();
                  rightSide = true;
                  if (rightDigits > absDigits){
                     while (rightDigits > absDigits){
                        result += String.valueOf(temp. charAt(inserted));
                        rightDigits--; inserted++;
                     }
                  }
               }
               else rightSide = true;
               break;
            }
            case ',' : {
               // Separators are dropped until a digit has been written, so unused leading groups
               // leave no stray commas.
               if (zero_inserted == true)
                  result += loc. getDispNumberSeparator();
               break;
            }
            case '$' : {
               result += m_dispCurrSymbol;
               break;
            }
            default:{
               result += String.valueOf(format.charAt(offset));
               break;
            }
         }
         offset++;
      }
      return result;
   }

   /**
    * Renders at the full m_scale with no forced trailing zeros; a null number gives "".
    */
   public String getAsString()
   {
      String result = "";
      if (isNull())
         return result;
      CSSString temp = new CSSString(getLocale());
      temp. m_scale = m_scale;
      temp. m_minScale = 0;
      temp. setValue(m_value);
      result = temp. getAsString();
      return result;
   }

   /**
    * Falls back to the locale's profile 0 when no format of its own is set.
    */
   public String getFormat()
   {
      if (!(CSSUtilities.isEmpty(m_format)))
         return m_format;
      CSSLocale loc = getLocale();
      return loc.getProfile(0);
   }

   /**
    * An empty input makes the number null with value 0 and no error. Anything else must satisfy
    * Double.valueOf, which also accepts exponents and surrounding whitespace.
    */
   public void setAsString(String rhs) throws CSSException
   {
      m_bNull = CSSUtilities.isEmpty(rhs);
      if (m_bNull)
         m_value = 0;
      else {
         double dbl = 0;
         try {
            dbl = Double.valueOf(rhs);
         }
         catch (NumberFormatException e) {
            // unparsable input leaves the number null and in error
            m_value = 0;
            m_bNull = true;
            setError(true);
            throw new CSSException(7668133);
         }
         setValue(dbl);
      }
   }

   /**
    * Rebuilds a plain numeral in a 128-char buffer, so inputs of 128 or more chars are rejected up
    * front.
    */
   public void setAsFormattedString(String rhs, String formatStr) throws CSSException
   {
      String modstr = rhs;
      m_bNull = CSSUtilities.isEmpty(modstr);
      if (m_bNull) {
         m_value = 0;
         return;
      }
      int OOFFSET = 128;
      char str[] = new char[OOFFSET];
      CSSLocale loc = getLocale();
      CSSString DecimalPoint = new CSSString(loc.getDispNumberDecimal(), getLocale());
      CSSString Delim        = new CSSString(loc.getDispNumberSeparator(), getLocale());
      int Tcount = 0, ichar = 0;
      boolean dateFound = false;
      if (rhs.length() >= OOFFSET) {
         m_value = 0;
         m_bNull = true;
         setError(true);
         throw new CSSException(7668133);
      }
      // A '-', '(' or ')' anywhere in the input makes the result negative.
      if ((rhs.indexOf('-') != -1) || (rhs.indexOf('(') != -1) ||
          (rhs.indexOf(')') != -1)) {
         str[0] = '-';
         Tcount++;
      }
      // Skips leading text such as currency symbols until a digit or the locale decimal string is
      // found; the decimal is matched case-insensitively over its length.
      for (ichar = 0; 
                ichar < rhs.length() && 
                !isdigit(rhs. charAt(ichar)) && 
                DecimalPoint. compareNoCase(rhs. substring(ichar), DecimalPoint. getLength()) != 0; ichar++);
      // Digit runs are copied, the locale decimal becomes '.', and separators and spaces are
      // skipped, so "12 345" yields 12345. Any other char ends the scan. A second decimal produces
      // a numeral that setAsString rejects.
      while (ichar < rhs. length()) {
         if (isdigit(rhs. charAt(ichar))) {
            while ((ichar < rhs.length()) && isdigit(rhs. charAt(ichar))) {
               str[Tcount] = rhs. charAt(ichar);
               Tcount++;
               ichar++;
            }
            dateFound = true;
         }
         else if (DecimalPoint. compareNoCase(rhs. substring(ichar), DecimalPoint. getLength()) == 0) {
            str[Tcount] ='.';
            ichar += DecimalPoint. getLength();
            Tcount++;
         }
         else if (Delim. compareNoCase(rhs. substring(ichar), Delim. getLength()) == 0) {
            ichar += Delim. getLength();
         }
         else if (rhs. charAt(ichar) == ' ') {
            ichar++;
         }
         else {
            break;
         }
      }
      // At least one digit must have been copied.
      if (!dateFound) {
         m_value = 0;
         m_bNull = true;
         setError(true);
         throw new CSSException(7668133);							  
      }
      // No further digits may follow the parsed number
      for (;ichar < rhs. length() && (!isdigit(rhs. charAt(ichar))); ichar++) ;
      if (ichar < rhs. length()) {
         m_value = 0;
         m_bNull = true;
         setError(true);
         throw new CSSException(7668133);							  
      } 
      setAsString(new String(str,0, Tcount));
   }

   public double getValue()
   {
      return m_value;
   }

   /**
    * Only the double is taken; the result is non-null even if rhs is null.
    */
   public void setValue(CSSNumber rhs)
   {
      m_bNull = false;
      m_value = rhs. getValue();
   }

   /**
    * Paths here that make the number null also zero m_value, so the mutators below start from 0 on
    * a null number.
    */
   public void setValue(double rhs)
   {
      m_bNull = false;
      m_value = rhs;
   }

   public void negate()
   {
      m_bNull = false;
      m_value = - m_value;
   }

   public void increment()
   {
      m_bNull = false;
      m_value += 1;
   }

   public void decrement()
   {
      m_bNull = false;
      m_value -= 1;
   }

   //Arithmetic Operators
   public CSSNumber plus(double value)
   {
      return new CSSNumber(m_value + value, getLocale());
   }

   public CSSNumber minus(double value)
   {
      return new CSSNumber(m_value - value, getLocale());
   }

   public CSSNumber mul(double value)
   {
      return new CSSNumber(m_value * value, getLocale());
   }

   /**
    * Follows Java double division, so a zero divisor gives infinity or NaN, not an exception.
    */
   public CSSNumber div(double value)
   {
      return new CSSNumber(m_value / value, getLocale());
   }

   public void add(double rhs)
   {
      m_bNull = false;
      m_value += rhs;
   }

   public void subtract(double rhs)
   {
      m_bNull = false;
      m_value -= rhs;
   }

   public void multiply(double rhs)
   {
      m_bNull = false;
      m_value *= rhs;
   }

   public void divide(double rhs)
   {
      m_bNull = false;
      m_value /= rhs;
   }

   //Operators
   public CSSDatum operate(
      short oper,
      CSSDatum rhs,
      boolean bCaseSenstive,
      boolean bIgnoreDividByZero)
      throws CSSException
   {
      	// Codes 12 to 15 copy rhs into result to get a double operand. A copy failure becomes a
      	// CSSException carrying the operator name and both class names. A null on either side
      	// yields a null result.
      	CSSNumber lhs = this;
      	CSSNumber result = new 	CSSNumber(m_locale);	// One that can assign scalar type values to
      	switch (oper) {
      	case 12:	// plus
      	case 13:	// minus
      	case 14:	// multiply
      	case 15:	// divide
      	{
   		   try {
      			result.copy(rhs);
	      	}
      		catch (CSSException exp) {
	      		throw new CSSException(
      					7668192,
   		   			new String[] {operErrName[oper],
   		   			getClass().getName(),
      					rhs.getClass().getName()});
   		   }
      		if (lhs. isNull() || result. isNull())
				   result.setAsString(null);
   		   else
         	   switch (oper){
	            case 12:
					   result.copy(lhs.plus(result. getValue()));
         	      break;
	            case 13:
					   result. copy(lhs.minus(result. getValue()));
         	      break;
	            case 14:
					   result.copy(lhs.mul(result. getValue()));
         	      break;
	            case 15:
	            {
		            // A zero divisor throws unless bIgnoreDividByZero is set. In that case no
		            // division happens and result keeps the copied zero.
		            double m_valueR = result. getValue();
         		   if (m_valueR == 0.0)
	               {
		               if (! bIgnoreDividByZero)
         		         throw new CSSException(7668090);
						}
		            else
   			           result. copy(this.div(m_valueR));
					   break;
         	   	}
   		   }
   		  return result;
         }
      	}
      // Every operator code other than 12 to 15 is handled by CSSDatum.
      return super.operate(oper, rhs, bCaseSenstive, bIgnoreDividByZero);
   }

   /**
    * get Datatype of the CSSDatum
    */
   public int getDataType()
   {
      return 6;
   }

   /**
    * get decimal precision used with this number
    */
   public int getScale()
   {
      return m_scale;
   }

   /**
    * set decimal precision for this number
    */
   public void setScale(int scale)
   {
      // Controls how many fractional digits getAsString renders.
      m_scale = scale;
   }

   private static final boolean isdigit(char c)
   {
      // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9.
      return Character.isDigit(c);
   }

   /**
    * Shows only the value and currency symbol, not the null flag or scales.
    */
   public String toString()
   {
      return "CSSNumber [" + "m_value=" + m_value + "," 
                           + "currSymbol=" + m_dispCurrSymbol
                           + "]";                          
   }

}
