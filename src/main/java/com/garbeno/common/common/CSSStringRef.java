/*
 * Mutable box for one String that may be null; toString returns the held value itself, so it can
 * return null.
 */
package com.garbeno.common.common;

public final class CSSStringRef
{

    public CSSStringRef()
    {
        m_val = null;
    }

    public CSSStringRef(String s)
    {
        m_val = null;
        setValue(s);
    }

    public String getValue()
    {
        return m_val;
    }

    public void setValue(String s)
    {
        m_val = s;
    }

    public String toString()
    {
        return m_val;
    }

    private String m_val;
}
