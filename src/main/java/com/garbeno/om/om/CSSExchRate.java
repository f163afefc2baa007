/*
 * Plain holder for a rate value paired with two long date fields.
 */
package com.garbeno.om.om;

public class CSSExchRate
{
	public long m_date1;
	public long m_date2;
	public double m_rate;
}
