package com.garbeno.om.conmgr;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The transactions of one connection that wait for their response, keyed by sequence number.
 */
public class PendingTxMap
{
	private Hashtable m_map = new Hashtable();

	public synchronized void addTransaction(Transaction tx)
	{
		m_map.put(Long.valueOf(tx.getSequence()), tx);
	}
	/**
	 * Returns null when no transaction waits under seq.
	 */
	public synchronized Transaction removeTransaction(long seq)
	{
		return((Transaction)m_map.remove(Long.valueOf(seq)));
	}
	public synchronized boolean isEmpty()
	{
		return(m_map.isEmpty());
	}
	/**
	 * Abandons every waiting transaction, which wakes its sender, and empties the map.
	 */
	public synchronized void abandonAll()
	{
		for(Enumeration e = m_map.elements(); e.hasMoreElements();)
			{ ((Transaction)e.nextElement()).abandon(); }
		m_map.clear();
	}
}
