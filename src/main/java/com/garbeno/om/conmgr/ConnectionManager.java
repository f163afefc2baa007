package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.sisnapi.ACK;
import com.garbeno.om.sisnapi.APIConsts;
import com.garbeno.om.sisnapi.Request;
import com.garbeno.om.sisnapi.SessHelloAck;
import com.garbeno.om.sisnapi.SessHelloReq;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Opens object manager sessions and sends their requests. A session stays on the connection it
 * was opened on; connections to one server URL are pooled and shared between sessions.
 */
public class ConnectionManager
{
	private static Hashtable s_pools = new Hashtable();		// server URL -> ConnectionPool
	private static Hashtable s_sessions = new Hashtable();	// session handle string -> Connection
	private static int s_sessionTimeout = 0;				// seconds; 0 leaves the server's default
	private static int s_poolSize = 1;
	private static ThreadGroup s_threadGroup = new ThreadGroup("ConnectionManager");

	/**
	 * Opens a session for the connect string. The handle's string form is the connect string
	 * followed by the session ids, so it can be given to send or parsed again later.
	 */
	public static SessionHandle open(String connectString) throws CSSException
	{
		SISString sis = new SISString(connectString);
		if(!sis.verifySpec())
			{ throw new ConMgrException(8716494, connectString); }
		Connection con = getConnection(sis);
		Transaction tx = new Transaction();
		tx.setRequest(new SessHelloReq(APIConsts.ProtocolVersion, s_sessionTimeout));
		SessionHandle handle = new SessionHandle((SessHelloAck)con.send(tx), connectString.trim());
		s_sessions.put(handle.toString(), con);
		return(handle);
	}

	/**
	 * Sends the transaction's request in the session and waits for its ACK. A session whose
	 * connection is unknown here is reached on a connection opened from its handle. One whose
	 * connection shut down lost its server task: its next request fails with SBL-SMI-00107 and is
	 * forgotten, so later ones go out as from an unknown handle. A session close forgets the session.
	 */
	public static ACK send(SessionHandle handle, Transaction tx) throws CSSException
	{
		Request request = tx.getRequest();
		if(request == null)
			{ throw new ConMgrException(8716604); }
		String key = handle.toString();
		Connection con = (Connection)s_sessions.get(key);
		if(con != null && con.isShuttingDown())
			{ s_sessions.remove(key); }
		else if(con == null)
		{
			con = getConnection(new SISString(handle));
			s_sessions.put(key, con);
		}
		request.setSessionId(handle.getTid());
		ACK ack = con.send(tx);
		if(request.getRequestType() == APIConsts.RequestType.TypeSSMClose)
			{ s_sessions.remove(key); }
		return(ack);
	}

	public static ACK send(String handleString, Transaction tx) throws CSSException
	{
		return(send(new SessionHandle(handleString), tx));
	}

	/**
	 * Sets the timeout in seconds asked for by sessions opened from now on.
	 */
	public static void setSessionTimeout(int seconds)
	{
		s_sessionTimeout = seconds;
	}

	/**
	 * Sets how many connections each server URL may have open at once.
	 */
	public static void setPoolSize(int size)
	{
		s_poolSize = size;
	}

	/**
	 * Sets up the virtual servers from a list "vs=sid:host:port,...;..."; a bad list is reported
	 * on the error stream.
	 */
	public static void InitVirtualServer(String vsList)
	{
		try
			{ VirtualServer.initializeVirtualServers(vsList); }
		catch(ConMgrException e)
			{ System.err.println("[CMGR WARNING] Bad virtual server list: " + e); }
	}

	/**
	 * The group of the connections' listener threads.
	 */
	public static ThreadGroup getThreadGroup()
	{
		return(s_threadGroup);
	}

	/**
	 * Connections encrypt with the JDK's crypto classes.
	 */
	public static boolean isJCE()
	{
		return(true);
	}

	private static Connection getConnection(SISString sis) throws CSSException
	{
		ConnectionPool pool;
		synchronized(s_pools)
		{
			pool = (ConnectionPool)s_pools.get(sis.getScbURL());
			if(pool == null)
			{
				pool = new ConnectionPool();
				s_pools.put(sis.getScbURL(), pool);
			}
		}
		try
			{ return(pool.getConnection(sis, s_poolSize)); }
		catch(IOException e)
			{ throw new ConMgrException(8716590, e); }
	}
}
