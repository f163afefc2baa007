/*
 * Holds a text value as a typed datum with a locale, an optional forced case mode, and number
 * formatting rules used when a number is stored as text. Every String-based setter and both append
 * methods end in forceCase, so once setUpperCase, setLowerCase or setFirstUpperCase picks a mode,
 * later text keeps that case; setValue(double) and setValue(boolean) do not call it. The substring
 * helpers clamp their indices and return new CSSString objects on the same locale, while truncate
 * and subst edit the held text in place. operate adds concatenation, like/not-like and soundex
 * matching on top of the base operators, converting the other operand by copying it into a fresh
 * CSSString.
 */
package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CSSString extends CSSDatum
{
    /**
     * setValue(String) and init store "" in place of null, so the string helpers call methods on
     * this field without a null check.
     */
    private String m_value;
    /**
     * Case mode: 0 none, 1 upper, 2 lower, 3 first letter of each word upper; read by forceCase,
     * hasFormat and the isXxxCase tests, and carried over by copy.
     */
    private short m_forceCase;
    /**
     * Most fraction digits setValue(double) writes; init sets 15.
     */
    protected int m_scale;
    /**
     * Fewest fraction digits setValue(double) writes; init sets 0, so 2.50 is stored as "2.5".
     */
    protected int m_minScale;
    /**
     * Built in init with US symbols, so the decimal point is always '.' whatever this datum's
     * locale is.
     */
    protected DecimalFormat m_decimalFormat;

    public CSSString(CSSLocale csslocale)
    {
        super(csslocale);
    }

    public CSSString(CSSString cssstring)
    {
        super(cssstring.getLocale());
        try
        {
            copy(cssstring);
        }
        catch (CSSException e)
        {
            // If copying fails, the new object falls back to init defaults instead of throwing
            // from the constructor.
            init();
        }
    }

    public CSSString(String str, CSSLocale csslocale)
    {
        super(csslocale);
        setValue(str);
    }

    public void assign(CSSDatum a) throws CSSException
    {
        try
        {
            super.assign(a);
        }
        catch (CSSException e)
        {
            // On a failed base assign the text is cleared and the error flag set before the
            // exception goes on to the caller.
            m_value = "";
            setError(true);
            throw e;
        }
        // m_bNull, as the base assign leaves it, empties the text; otherwise each branch passes
        // the source's getValue result to the matching setValue overload, and unknown types go
        // through their getAsString text.
        if (m_bNull)
            m_value = "";
        else if (a instanceof CSSBool)
            setValue(((CSSBool)a).getValue());
        else if (a instanceof CSSNumber)
            setValue(((CSSNumber)a).getValue());
        else if (a instanceof CSSString)
            setValue(((CSSString)a).getValue());
        else
            setValue(a.getAsString());
        // Reached only when the base assign succeeded, so a previous error is cleared.
        setError(false);
    }

    public boolean canAssign(CSSDatum a)
    {
        // Every datum has a text form through getAsString, which assign falls back to for unknown
        // types.
        return true;
    }

    public int compare(CSSDatum a, boolean flag)
    {
        // The operand is converted by copying it into a fresh string, and the comparison uses the
        // text that copy leaves there.
        CSSString newString = new CSSString(getLocale());
        try
        {
            newString.copy(a);
        }
        catch (CSSException e)
        {
            // A conversion failure reports -1, the same as "this sorts first".
            return -1;
        }

        // flag true selects the case-insensitive comparison.
        return flag ? 
            CSSUtilities.compareNoCase(m_value, newString.m_value) :
            CSSUtilities.compare(m_value, newString.m_value);
    }

    public void copy(CSSDatum a) throws CSSException
    {
        if (a instanceof CSSString)
        {
            CSSString cstring1 = (CSSString)a;
            // The case mode and scales are set before the base copy runs; m_decimalFormat is not
            // copied.
            m_forceCase = cstring1.m_forceCase;
            m_scale = cstring1.m_scale;
            m_minScale = cstring1.m_minScale;
        }
        super.copy(a);
    }

    public String getAsString()
    {
        return m_value;
    }

    public int getDataType()
    {
        // Type code 1 marks string datums; CSSTime reports 11.
        return 1;
    }

    public boolean hasFormat()
    {
        // Only the case mode counts as a format; the scales do not.
        return m_forceCase != 0;
    }

    public void init()
    {
        super.init();
        m_value = "";
        m_forceCase = 0;
        m_scale = 15;
        m_minScale = 0;
        // The empty pattern plus the settings below give plain numbers: no grouping, no trailing
        // decimal point, a bare '-' for negatives and no scaling, so -1234.5 becomes "-1234.5" and
        // 3.0 becomes "3".
        m_decimalFormat = new DecimalFormat("", new DecimalFormatSymbols(Locale.US));
        m_decimalFormat.setGroupingUsed(false);
        m_decimalFormat.setDecimalSeparatorAlwaysShown(false);
        m_decimalFormat.setNegativePrefix("-");
        m_decimalFormat.setNegativeSuffix("");
        m_decimalFormat.setPositivePrefix("");
        m_decimalFormat.setPositiveSuffix("");
        m_decimalFormat.setMultiplier(1);
    }

    public boolean isNull()
    {
        // Null status here comes only from the text through CSSUtilities.isEmpty, not from
        // m_bNull.
        return CSSUtilities.isEmpty(m_value);
    }

    public CSSDatum operate(short word0, CSSDatum cssdatum, boolean flag, boolean flag1)
        throws CSSException
    {
        CSSString newString = new CSSString(getLocale());
        // cssdatum1 starts as the fresh string, so code 12 returns it; codes 1 to 3 switch it to
        // the boolean.
        CSSDatum cssdatum1 = newString;
        CSSBool cssbool = new CSSBool(getLocale());
        switch (word0)
        {
        default:
            return super.operate(word0, cssdatum, flag, flag1);

        case 12: // '\f'
            try
            {
                newString.copy(cssdatum);
            }
            catch (CSSException e)
            {
                // A failed conversion becomes error 7668192 carrying the operator name and both
                // class names.
                throw new CSSException(7668192, new String[] {
                    operErrName[word0], getClass().getName(), cssdatum.getClass().getName()
                });
            }
            // plus joins this text and the operand's, e.g. "ab" and "cd" give "abcd", which is
            // copied into the string that is returned.
            newString.copy(plus(newString.getValue()));
            break;

        case 1: // '\001'
        case 2: // '\002'
            try
            {
                newString.copy(cssdatum);
            }
            catch (CSSException e)
            {
                throw new CSSException(7668192, new String[] {
                    operErrName[word0], getClass().getName(), cssdatum.getClass().getName()
                });
            }
            // An empty side gives a null boolean, not false.
            if (isNull() || newString.isNull())
                cssbool.setAsString(null);
            else
            {
                // isLike gets the converted operand, since cssdatum1 still refers to newString
                // here.
                cssbool.setValue(isLike(cssdatum1, flag));
                // Code 2 is the negation of code 1.
                if (word0 == 2)
                    cssbool.setValue(!cssbool.getValue());
            }
            cssdatum1 = cssbool;
            break;

        case 3: // '\003'
            try
            {
                newString.copy(cssdatum);
            }
            catch (CSSException e)
            {
                throw new CSSException(7668192, new String[] {
                    operErrName[word0], getClass().getName(), cssdatum.getClass().getName()
                });
            }
            if (isNull() || cssdatum.isNull())
                cssbool.setAsString(null);
            else
            {
                // Equal soundex codes count as a match; two strings without any letter both code
                // 0, so "123" matches "!!".
                cssbool.setValue(soundex() == newString.soundex());
            }
            cssdatum1 = cssbool;
            break;
        }
        return cssdatum1;
    }

    public void setAsString(String str)
    {
        // Goes through setValue(String), so the case mode applies.
        setValue(str);
    }

    public final String getValue()
    {
        return m_value;
    }

    public final void setValue(CSSString cssstring)
    {
        // Uses the inherited one-argument compare; the text is replaced only when it reports a
        // difference.
        if (compare(cssstring) != 0)
            setValue(cssstring.getValue());
    }

    public final void setValue(double d)
    {
        // The scales are read on each call, so changing m_scale affects the next number stored;
        // e.g. with m_scale 2, 3.14159 is stored as "3.14". Case forcing is not applied.
        m_decimalFormat.setMaximumFractionDigits(m_scale);
        m_decimalFormat.setMinimumFractionDigits(m_minScale);
        m_value = m_decimalFormat.format(d);
    }

    public final void setValue(char c)
    {
        setValue(String.valueOf(c));
    }

    public final void setValue(String str)
    {
        m_value = str != null ? str : "";
        forceCase();
    }

    public final void setValue(boolean flag)
    {
        // Stored as "Y" or "N" without case forcing.
        m_value = flag ? "Y" : "N";
    }

    public final void append(char c)
    {
        // forceCase runs again over the whole text, not just the added character.
        m_value = m_value.concat(String.valueOf(c));
        forceCase();
    }

    public final void append(String str)
    {
        m_value = m_value.concat(str);
        forceCase();
    }

    public final CSSString plus(char c)
    {
        // The result does not get this object's case mode or scales.
        return new CSSString(m_value + String.valueOf(c), getLocale());
    }

    public final CSSString plus(String str)
    {
        return new CSSString(m_value + str, getLocale());
    }

    public final char charAt(int i)
    {
        // An index past the end gives '\0'; a negative index is passed to String.charAt.
        return i < m_value.length() ? m_value.charAt(i) : '\0';
    }

    public final int compare(String str, int i)
    {
        if (str != null)
        {
            // Both sides are cut to at most i characters, e.g. "abcdef" and "abcxyz" with i 3 both
            // become "abc"; a negative i compares two empty strings. A null argument gives -1.
            int j = Math.max(0, Math.min(i, m_value.length()));
            int k = Math.max(0, Math.min(i, str.length()));
            try
            {
                return CSSUtilities.compare(m_value.substring(0, j), str.substring(0, k));
            }
            catch (StringIndexOutOfBoundsException stringindexoutofboundsexception)
            {
                return -1;
            }
        } else
        {
            return -1;
        }
    }

    public final int compareNoCase(String str, int i)
    {
        if (str != null)
        {
            // Same prefix rule as compare(String, int), but case-insensitive.
            int j = Math.max(0, Math.min(i, m_value.length()));
            int k = Math.max(0, Math.min(i, str.length()));
            try
            {
                return CSSUtilities.compareNoCase(m_value.substring(0, j), str.substring(0, k));
            }
            catch (StringIndexOutOfBoundsException stringindexoutofboundsexception)
            {
                return -1;
            }
        }
        else
        {
            return -1;
        }
    }

    public final char getAt(int i)
    {
        // Same result as charAt.
        return i < m_value.length() ? m_value.charAt(i) : '\0';
    }

    public final int getLength()
    {
        return m_value.length();
    }

    public final CSSString left(int i)
    {
        CSSString cstring = new CSSString(getLocale());
        // A count of zero or less gives an empty result; "hello" with 3 gives "hel", with 10 gives
        // "hello".
        if (i > 0)
            try
            {
                int j = Math.max(0, Math.min(i, m_value.length()));
                cstring.setValue(m_value.substring(0, j));
            }
            catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) { }
        return cstring;
    }

    public final CSSString mid(int i)
    {
        CSSString cstring = new CSSString(getLocale());
        try
        {
            // The start is clamped into the text, so "hello" from 2 gives "llo", from -1 the whole
            // text, from 9 an empty result.
            int j = Math.max(0, Math.min(i, m_value.length()));
            cstring.setValue(m_value.substring(j));
        }
        catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) { }
        return cstring;
    }

    public final CSSString mid(int i, int j)
    {
        CSSString cstring = new CSSString(getLocale());
        if (j > 0)
            try
            {
                int k = m_value.length();
                // The start is clamped and the end is start plus count, capped at the length:
                // "hello" with 1 and 3 gives start 1, end 4, "ell".
                int l = Math.max(0, Math.min(i, k));
                int i1 = Math.min(j + l, k);
                cstring.setValue(m_value.substring(l, i1));
            }
            catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) { }
        return cstring;
    }

    public final CSSString right(int i)
    {
        CSSString cstring = new CSSString(getLocale());
        if (i > 0)
            try
            {
                int j = m_value.length();
                // k is the start of the last i characters, clamped at 0: "hello" with 3 gives k 2,
                // l 5, "llo"; with 10, k 0 and the whole text.
                int k = Math.max(0, Math.min(j, j - i));
                int l = Math.min(i + k, j);
                if (k <= l)
                    cstring.setValue(m_value.substring(k, l));
            }
            catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) { }
        return cstring;
    }

    public final void truncate(int i)
    {
        // A negative i drops -i characters from the front and a positive i drops i from the end:
        // "hello" with 2 gives "hel", with -2 "llo", with 9 the empty text. Zero changes nothing,
        // and the case mode is not applied again.
        if (i != 0)
        {
            int j = 0;
            int k = m_value.length();
            if (i < 0)
                j = Math.min(-i, k);
            else
            if (i > 0)
                k = Math.max(0, k - i);
            if (j < k)
                try
                {
                    m_value = m_value.substring(j, k);
                }
                catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) { }
            else
                empty();
        }
    }

    public final int find(String str)
    {
        // Empty text gives -1 without searching.
        return CSSUtilities.isEmpty(m_value) ? -1 : m_value.indexOf(str);
    }

    public final int find(char c)
    {
        return CSSUtilities.isEmpty(m_value) ? -1 : m_value.indexOf(c);
    }

    public final int findNoneOf(String str)
    {
        if (!CSSUtilities.isEmpty(m_value) && !CSSUtilities.isEmpty(str))
        {
            int i;
            // Skips characters that belong to str: "  ab" with " " gives 2; -1 if every character
            // belongs or either string is empty.
            for (i = 0; i < m_value.length() && str.indexOf(m_value.charAt(i)) != -1; i++);
            return i < m_value.length() ? i : -1;
        } else
        {
            return -1;
        }
    }

    public final int findOneOf(String str)
    {
        if (!CSSUtilities.isEmpty(m_value) && !CSSUtilities.isEmpty(str))
        {
            int i;
            // Stops at the first character in str: "abc,d" with ",;" gives 3; -1 if none is found
            // or either string is empty.
            for (i = 0; i < m_value.length() && str.indexOf(m_value.charAt(i)) == -1; i++);
            return i < m_value.length() ? i : -1;
        } else
        {
            return -1;
        }
    }

    public final int compare(String str)
    {
        return CSSUtilities.compare(m_value, str);
    }

    public final int compareNoCase(String str)
    {
        return CSSUtilities.compareNoCase(m_value, str);
    }

    public final void empty()
    {
        // The case mode stays set.
        m_value = "";
    }

    public final boolean isEmpty()
    {
        return CSSUtilities.isEmpty(m_value);
    }

    public final boolean isLowerCase()
    {
        // Mode 3 (first upper) is neither lower nor upper case.
        return m_forceCase == 2;
    }

    public final boolean isUpperCase()
    {
        return m_forceCase == 1;
    }

    public final String makeFirstUpper(String str)
    {
        StringBuffer stringbuffer = new StringBuffer(str);
        boolean flag = false;
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            // Uppercases the first character and each one right after a space; only ' ' counts,
            // and other characters are left as they are, so "hELLO wORLD" becomes "HELLO WORLD".
            if (i == 0 || flag)
                stringbuffer.setCharAt(i, Character.toUpperCase(c));
            flag = c == ' ';
        }

        return stringbuffer.toString();
    }

    public final void setFirstUpperCase()
    {
        // Sets the mode and applies it to the current text at once.
        m_forceCase = 3;
        m_value = makeFirstUpper(m_value);
    }

    public final void setLowerCase()
    {
        m_forceCase = 2;
        m_value = m_value.toLowerCase();
    }

    public final void setUpperCase()
    {
        m_forceCase = 1;
        m_value = m_value.toUpperCase();
    }

    // Replaces occurrences of s with s1: one when i is 1, up to i when i is greater, all otherwise.
    // Returns the number of replacements made.
    public final int subst(String s, String s1, int i)
    {
        // Empty text returns 0 without searching.
        int j = 0;
        if (!CSSUtilities.isEmpty(m_value))
        {
            int l = s.length();
            String s2 = "";
            int i1 = 0;
            // Text up to and including each replacement moves to s2 while m_value keeps only the
            // unsearched rest, so inserted text is never searched again: "aXbXc" with "X", "--"
            // and i 0 gives s2 "a--b--", rest "c", result "a--b--c", count 2.
            do
            {
                int k = m_value.indexOf(s);
                if (k == -1)
                    break;
                i1++;
                // A single replacement is done in place with s2 left empty, so the later join
                // changes nothing.
                if (i == 1)
                {
                    String s3 = m_value.substring(0, k);
                    String s4 = m_value;
                    m_value = s3 + s1 + s4.substring(k + l, s4.length());
                    break;
                }
                s2 = s2 + m_value.substring(0, k) + s1;
                String s5 = m_value;
                m_value = s5.substring(k + l, s5.length());
            } while (i <= 1 || i1 < i);
            // Puts the processed prefix back in front of the rest.
            if (s2.length() > 0)
                m_value = s2 + m_value;
            j = i1;
        }
        return j;
    }

    private final void forceCase()
    {
        // toUpperCase and toLowerCase use the JVM default locale, not this datum's locale; mode 0
        // or any other value leaves the text unchanged.
        switch (m_forceCase)
        {
        case 1: // '\001'
            m_value = m_value.toUpperCase();
            break;

        case 2: // '\002'
            m_value = m_value.toLowerCase();
            break;

        case 3: // '\003'
            m_value = makeFirstUpper(m_value);
            break;
        }
    }

    /**
     * Code is the first letter's position (1 to 26) times 1000 plus up to three digits for
     * hundreds, tens and units: "Robert" gives 18000, then b adds 100, r adds 60, t adds 3, for
     * 18163.
     */
    protected final int soundex()
    {
        int i = 0;
        int j = m_value.length();
        String s = m_value.toLowerCase();
        // Leading non-letters are skipped, with only ASCII a to z counting as letters; text
        // without any letter codes 0.
        for (i = 0; i < j && (s.charAt(i) < 'a' || s.charAt(i) > 'z'); i++);
        if (i == j)
            return 0;
        int k = (s.charAt(i) - 97) + 1;
        k *= 1000;
        int l = 100;
        int i1 = 0;
        int j1 = 0;
        // At most three digits are added; shorter names leave the lower places 0, so "Lee" gives
        // 12000.
        for (i++; i < j && i1 < 3; i++)
        {
            // d and t leave the switch with this starting value 3.
            short word0 = 3;
            switch (s.charAt(i))
            {
            case 'b': // 'b'
            case 'f': // 'f'
            case 'p': // 'p'
            case 'v': // 'v'
                word0 = 1;
                break;

            case 'c': // 'c'
            case 'g': // 'g'
            case 'j': // 'j'
            case 'k': // 'k'
            case 'q': // 'q'
            case 's': // 's'
            case 'x': // 'x'
            case 'z': // 'z'
                word0 = 2;
                break;

            case 'd': // 'd'
            case 't': // 't'
                break;

            case 'l': // 'l'
                word0 = 4;
                break;

            case 'm': // 'm'
            case 'n': // 'n'
                word0 = 5;
                break;

            case 'r': // 'r'
                word0 = 6;
                break;

            default:
                // Vowels, h, w, y and non-letters code 0: they add nothing but end a run of equal
                // codes.
                word0 = 0;
                break;
            }
            // Neighbours with the same code count once; a code-0 letter between them resets j1, so
            // a repeat after a vowel counts again.
            if (word0 != j1)
            {
                if (word0 > 0)
                {
                    k += word0 * l;
                    l /= 10;
                    i1++;
                }
                j1 = word0;
            }
        }

        return k;
    }
}
