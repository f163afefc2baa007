/*
 * Represents a time of day in the inherited hour, minute and second fields, exposed as seconds
 * since midnight through getValue. setValue(long) wraps any second count into one day, while
 * addTime either wraps or clamps and reports how many days were crossed. operate handles the
 * difference of two times as a number of seconds and the addition or subtraction of seconds giving
 * a new time; other operators go to CSSDateTime. The clock hour labels, AM/PM strings, separator
 * and default format come from locale profile entries.
 */
package com.garbeno.common.common;

import com.garbeno.om.om.CSSLocale;

public class CSSTime extends CSSDateTime
{

    public CSSTime(CSSLocale csslocale)
    {
        super(csslocale);
    }

    public CSSTime(CSSTime csstime)
    {
        super(csstime.getLocale());
        try
        {
            copy(csstime);
        }
        catch (CSSException cssexception)
        {
            // If copying fails, the new object falls back to init defaults instead of throwing.
            init();
        }
    }

    public CSSTime(long l, CSSLocale csslocale)
    {
        super(csslocale);
        setValue(l);
    }

    public CSSTime(String s, CSSLocale csslocale)
    {
        super(csslocale);
        setValue(s);
    }

    public CSSTime(int i, int j, int k, CSSLocale csslocale)
    {
        super(csslocale);
        try
        {
            setTime(i, j, k);
        }
        catch (CSSException cssexception)
        {
            // Values setTime rejects leave init defaults.
            init();
        }
    }

    public void assign(CSSDatum a)
        throws CSSException
    {
        try
        {
            // Uses finalCSSDatumAssign rather than super.assign; on failure the value is cleared,
            // the error flag set and the exception rethrown.
            finalCSSDatumAssign(a);
        }
        catch (CSSException cssexception)
        {
            setValue((String)null);
            setError(true);
            throw cssexception;
        }
        // Numbers are cut to whole seconds and wrapped into one day by setValue(long); strings are
        // parsed by setAsString, whose failure is rethrown with the error flag set.
        if (m_bNull)
            setValue((String)null);
        else
        if (a instanceof CSSDateTime)
            setValue((CSSDateTime)a);
        else
        if (a instanceof CSSNumber)
            setValue((long)((CSSNumber)a).getValue());
        else
        if (a instanceof CSSString)
        {
            try
            {
                setAsString(((CSSString)a).getValue());
            }
            catch (CSSException cssexception)
            {
                setValue((String)null);
                setError(true);
                throw cssexception;
            }
        }
        setError(false);
    }

    public boolean canAssign(CSSDatum a)
    {
        // Matches the three conversions assign performs.
        return (a instanceof CSSDateTime) || (a instanceof CSSNumber) || (a instanceof CSSString);
    }

    public int compare(CSSDatum a, boolean flag)
    {
        CSSTime csstime = new CSSTime(m_locale);
        try
        {
            csstime.copy(a);
        }
        catch (CSSException cssexception)
        {
            // An operand that cannot become a time gives -1; flag is not used.
            return -1;
        }
        // A null side sorts after a non-null one: this null and the other set gives 1, both null
        // gives 0.
        if (m_bNull || csstime.m_bNull)
            return (isNull() ? 1 : 0) - (csstime.isNull() ? 1 : 0);
        if (getValue() > csstime.getValue())
            return 1;
        return getValue() < csstime.getValue() ? -1 : 0;
    }

    public String getAsString()
    {
        // Fixed 24-hour pattern, independent of getFormat.
        return _getAsFormattedString("%H:%M:%S");
    }

    public int getDataType()
    {
        return 11;
    }

    public String getFormat()
    {
        // With no format set, locale profile entry 4 is used.
        if (!CSSUtilities.isEmpty(m_format))
            return m_format;
        else
            return getLocale().getProfile(4);
    }

    public CSSDatum operate(short word0, CSSDatum cssdatum, boolean flag, boolean flag1)
        throws CSSException
    {
        CSSTime csstime = new CSSTime(m_locale);
        CSSDatum cssdatum1 = csstime;
        CSSInteger cssinteger = new CSSInteger(getLocale());
        switch (word0)
        {
        // Two times give their difference in seconds: 10:00:00 minus 09:30:00 gives 36000 - 34200
        // = 1800. If either is null, the integer is returned with no value set.
        case 13: // '\r'
            try
            {
                csstime.copy(cssdatum);
                if (!isNull() && !csstime.isNull())
                    cssinteger.setValue(getValue() - csstime.getValue());
                return cssinteger;
            }
            catch (CSSException cssexception2) { }
            // If the operand is not a time, it is treated as a number of seconds to subtract
        case 12: // '\f'
            try
            {
                // The operand is read as a number of seconds; failure becomes error 7668192 with
                // the operator name and both class names.
                cssinteger.copy(cssdatum);
            }
            catch (CSSException cssexception)
            {
                throw new CSSException(7668192, new String[] {
                    operErrName[word0], getClass().getName(), cssdatum.getClass().getName()
                });
            }
            // If either side is null, the fresh unset time is returned.
            if (!isNull() && !cssinteger.isNull())
            {
                try
                {
                    csstime.copy(this);
                }
                catch (CSSException cssexception1)
                {
                    throw cssexception1;
                }
                // Wrapping is on, so with a day of 86400 seconds, 23:59:30 plus 45 gives 86415,
                // which wraps to 00:00:15.
                if (word0 == 12)
                    csstime.addTime(0, 0, (int)cssinteger.getValue(), true);
                else
                    csstime.addTime(0, 0, -(int)cssinteger.getValue(), true);
            }
            return cssdatum1;
        }
        return super.operate(word0, cssdatum, flag, flag1);
    }

    public final long getValue()
    {
        // Seconds since midnight: 13:05:09 gives 46800 + 300 + 9 = 47109; the null flag is not
        // checked.
        return m_hour * 3600L + m_minute * 60L + (long)m_second;
    }

    public final void setValue(CSSTime csstime)
    {
        // Copies the fields directly with no range check; m_format is not copied.
        m_bNull = csstime.m_bNull;
        m_hour = csstime.m_hour;
        m_minute = csstime.m_minute;
        m_second = csstime.m_second;
    }

    public final void setValue(long l)
    {
        m_bNull = false;
        // The double modulo keeps negatives in range: -1 becomes SECONDS_PER_DAY - 1, and
        // SECONDS_PER_DAY + 3600 becomes 3600, 01:00:00. The null flag is always cleared.
        long l1 = (l % SECONDS_PER_DAY + SECONDS_PER_DAY) % SECONDS_PER_DAY;
        m_hour = (int)(l1 / 3600L);
        l1 %= 3600L;
        m_minute = (int)(l1 / 60L);
        l1 %= 60L;
        m_second = (int)l1;
    }

    public void setValue(String s)
    {
        try
        {
            // Parse errors are dropped, leaving whatever setAsString left.
            setAsString(s);
        }
        catch (CSSException cssexception) { }
    }

    public final int addTime(int i, int j, int k, boolean flag)
    {
        // All-zero increments return 0 without calling setValue, so a null time stays null.
        if (i == 0 && j == 0 && k == 0)
            return 0;
        int l = 0;
        // Long arithmetic keeps large hour counts from overflowing int.
        long l1 = getValue() + i * 3600L + j * 60L + (long)k;
        if (l1 < 0L)
        {
            // Floor division for negatives: l1 of -1 gives (0 / day) - 1 = -1 days, and wrapping
            // adds one day back to give SECONDS_PER_DAY - 1.
            l = (int)((l1 + 1L) / SECONDS_PER_DAY - 1L);
            // flag false clamps to midnight instead of wrapping, though the returned day count is
            // still set.
            if (!flag)
                l1 = 0L;
            else
                l1 -= SECONDS_PER_DAY * l;
        } else
        if (l1 >= SECONDS_PER_DAY)
        {
            l = (int)(l1 / SECONDS_PER_DAY);
            if (!flag)
                l1 = 86399L;
            else
                l1 -= SECONDS_PER_DAY * l;
        }
        setValue(l1);
        return l;
    }

    public final String[] getClockHours()
    {
        // A scratch time whose hour field is stepped directly, so each label shows one hour in the
        // locale's hour pattern.
        CSSTime csstime = new CSSTime(0, 0, 0, m_locale);
        String s = getLocale().getProfile(5);
        Object obj;
        // Profile entry 5 starting with 'H' means a 24-hour clock with 24 labels, otherwise 12
        // labels for hours 0 to 11; the hour pattern is the part before the first ':'.
        if (s.charAt(0) == 'H')
        {
            String s1 = s.substring(0, s.indexOf(':'));
            obj = new String[24];
            for (csstime.m_hour = 0; csstime.m_hour < 24; csstime.m_hour++)
            {
                String s2 = csstime.getAsFormattedString(s1);
                ((String []) (obj))[csstime.m_hour] = s2;
            }

        } else
        {
            String s3 = s.substring(0, s.indexOf(':'));
            obj = new String[12];
            for (csstime.m_hour = 0; csstime.m_hour < 12; csstime.m_hour++)
            {
                String s4 = csstime.getAsFormattedString(s3);
                ((String []) (obj))[csstime.m_hour] = s4;
            }

        }
        return ((String []) (obj));
    }

    public final String[] getAmPmStrings()
    {
        String as[] = new String[2];
        CSSLocale csslocale = getLocale();
        // A 24-hour profile gives two empty strings; otherwise profile entries 16 and 17 are used.
        if (csslocale.getProfile(5).charAt(0) == 'H')
        {
            as[0] = "";
            as[1] = "";
        } else
        {
            as[0] = csslocale.getProfile(16);
            as[1] = csslocale.getProfile(17);
        }
        return as;
    }

    public final String getSeparatorString()
    {
        // Taken from locale profile entry 15.
        return getLocale().getProfile(15);
    }
}
