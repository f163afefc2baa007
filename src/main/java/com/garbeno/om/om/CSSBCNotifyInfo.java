/*
 * Holds the row window and notify id for one registered listener. It is built from a NotifySpec or
 * copied from another instance.
 */
package com.garbeno.om.om;

import com.garbeno.om.sisnapi.NotifySpec;

public class CSSBCNotifyInfo
{
	protected int	m_begRow;
	protected int	m_currRow;
	protected CSSIBusCompNotify m_ibusCompNotify;
	protected int	m_sisNotifyId;
	protected int	m_size;

	protected CSSBCNotifyInfo( CSSIBusCompNotify ibusCompNotify, NotifySpec spec )
	{
		m_begRow	= spec.getBegRow();
		m_currRow	= spec.getCurrRow();
		m_ibusCompNotify = ibusCompNotify;
		m_sisNotifyId	= spec.getNotifyId();
		m_size		= spec.getSize();
	}

	/**
	 * Copies every position and id from bcNotifyInfo but binds the given listener in its place.
	 */
	protected CSSBCNotifyInfo( CSSIBusCompNotify ibusCompNotify, CSSBCNotifyInfo bcNotifyInfo )
	{
		m_begRow	= bcNotifyInfo.m_begRow;
		m_currRow	= bcNotifyInfo.m_currRow;
		m_ibusCompNotify = ibusCompNotify;
		m_sisNotifyId	= bcNotifyInfo.m_sisNotifyId;
		m_size		= bcNotifyInfo.m_size;
	}
}
