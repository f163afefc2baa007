package com.garbeno.om.conmgr;

/**
 * The host and port of one server. Two instances are equal when both match.
 */
public class ConnectInfo
{
	private String m_host;
	private int m_port;

	public ConnectInfo(String host, int port)
	{
		m_host = host;
		m_port = port;
	}
	/**
	 * A port that is not a number throws NumberFormatException.
	 */
	public ConnectInfo(String host, String port)
	{
		this(host, Integer.parseInt(port));
	}
	public String getHost()
	{
		return(m_host);
	}
	public int getPort()
	{
		return(m_port);
	}
	public boolean equals(Object obj)
	{
		if(!(obj instanceof ConnectInfo))
			{ return false; }
		ConnectInfo ci = (ConnectInfo)obj;
		return(m_port == ci.m_port && (m_host == null ? ci.m_host == null : m_host.equals(ci.m_host)));
	}
	public int hashCode()
	{
		return((m_host == null ? 0 : m_host.hashCode()) * 31 + m_port);
	}
}
