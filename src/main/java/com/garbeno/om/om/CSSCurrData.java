package com.garbeno.om.om;

import java.util.Hashtable;

/**
 * Plain holder of currency settings. All fields are public and start at Java defaults until the
 * caller sets them, except the exchange-rate cache (target code -> rates), which CSSLocale fills.
 */
public class CSSCurrData
{
	public boolean m_bEuro;
	public Hashtable m_exchData = new Hashtable();
	public int m_extScale;
	public double m_minAcctUnit;
	public int m_stdScale;
	public String m_symbol;
}
