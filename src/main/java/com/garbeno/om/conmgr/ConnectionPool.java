package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;

import java.io.IOException;
import java.util.Vector;

/**
 * The open connections to one server URL. A connection handed out is busy until it has written
 * a request (setFree); a failed connection leaves the pool.
 */
public class ConnectionPool
{
	private Vector m_connections = new Vector();
	private Vector m_free = new Vector();

	/**
	 * Returns a free connection, else a new one while fewer than size are open, else the open
	 * connection handed out longest ago, which is then shared.
	 */
	public synchronized Connection getConnection(SISString sis, int size) throws IOException, CSSException
	{
		Connection con;
		if(!m_free.isEmpty())
		{
			con = (Connection)m_free.remove(0);
		}
		else if(m_connections.size() < size || m_connections.isEmpty())
		{
			con = new Connection(sis);
			con.setPool(this);
		}
		else
		{
			con = (Connection)m_connections.remove(0);
		}
		m_connections.removeElement(con);
		m_connections.addElement(con);
		return(con);
	}
	public synchronized void setFree(Connection con)
	{
		if(m_connections.contains(con) && !m_free.contains(con))
			{ m_free.addElement(con); }
	}
	public synchronized void fail(Connection con)
	{
		m_connections.removeElement(con);
		m_free.removeElement(con);
	}
}
