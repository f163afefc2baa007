package com.garbeno.om.conmgr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Maps a virtual server name to a round-robin group of servers. Names are stored lowercased, so
 * lookups are case-insensitive. The static map is shared by the whole class.
 */
public class VirtualServer {

  /** 
   * Map of all valid virtual servers.
   * Key is virtual server name.
   * Value is a VirtualServer object containing all connection info
   * necessary to connect to each server.
   */
  private static HashMap ourNameToVirtualServerMap;
  
  /**
   * Keeps track of virtual server initialization state.
   */
  private static boolean ourVSInitState = false;

  /**
   * Stores id and connection info for each server in current virtual
   * server.
   */
  private HashMap m_sidToConnectInfoMap;

  /**
   * Array with the name of every server to use in round robin algorithm.
   */
  private String[] m_serverIdList;

  /**
   * Keeps track of last server index used in round robin algorithm.
   */
  private int m_lastUsedServerIndex;

  /**
   * Returns the next server in the Virtual Servers list to the caller.
   * It is up to the caller to make sure a valid next server is available.
   *
   * @return ConnectInfo for the next server.
   */
  public synchronized ConnectInfo getNextServer()
  {
    // The index starts at -1, so with three servers the calls return entries 0, 1, 2, 0. A group
    // with no servers throws ArithmeticException here.
    ++m_lastUsedServerIndex;
    m_lastUsedServerIndex %= m_serverIdList.length;

    return( (ConnectInfo)m_sidToConnectInfoMap.get( m_serverIdList[m_lastUsedServerIndex] ) );
  }

  /**
   * Returns the next server in the Virtual Servers list to the caller.
   * It is up to the caller to make sure a valid next server is available.
   * The valid next server is one that is different from given server.
   *
   * @param ci ConnectInfo for the server we dont want to use.
   * @return ConnectInfo for the next server.
   */
  public synchronized ConnectInfo getNextServer( ConnectInfo ci )
  {
    // The unwanted server is skipped at most once. With a single server, ci itself comes back.
    ConnectInfo nextServerCI = getNextServer();
    if( nextServerCI.equals( ci ) ) {
      nextServerCI = getNextServer();
    }
    return( nextServerCI );
  }

  /**
   * Returns the connection info for a given server.
   *
   * @param serverId identifies server we need connection info for.
   * @return ConnectInfo, null if server id not found in virtual server list.
   */
  public ConnectInfo getConnectInfo( String serverId )
  {
    return( (ConnectInfo)m_sidToConnectInfoMap.get( serverId ) );
  }

  /**
   * Returns the virtual server for a given virtual server name.
   *
   * @param vsName virtual server name.
   * @return VirtualServer for the given name.
   * @exception ConMgrException is thrown if virtual server not found or not initialized.
   */
  public static VirtualServer  getVirtualServer( String vsName ) throws ConMgrException
  {
    // A null vsName throws NullPointerException.
    VirtualServer virtualServer = ( ourVSInitState ? (VirtualServer)ourNameToVirtualServerMap.get( vsName.toLowerCase() ) : null );

    // if virtual server isn't found, then either they didn't initialize them,
    // or they passed an invalid virtual server name.
    // In either case, its an error.
    if( null == virtualServer ) {
      throw( new ConMgrException( 8716589 ) );
    }

    return( virtualServer );
  }

  /**
   * Checks if virtual server is valid.
   *
   * @param vsName virtual server name.
   * @return true if virtual server is valid, false otherwise.
   */
  public static boolean isValid( String vsName )
  {
    return( ourVSInitState && ourNameToVirtualServerMap.containsKey( vsName.toLowerCase() ) );
  }

  /**
   * Parses virtual servers list and populates
   * virtual servers in ourNameToVirtualServerMap.
   *
   * @param vsllist string with a list of virtual servers in the given format:
   *    vsname1=sid1:host1:port1,sid2:host2:port2,...,sidN:hostN:portN;vsname2=...
   *    vsnameA=sid1:host1:portM,...;vsnameB=...;...
   *
   * @exception ConMgrException is thrown if virtual server string is not in proper format.
   */
  public static void initializeVirtualServers( String vsllist )
    throws ConMgrException
  {
    // The new map is built locally and published only after the whole list parsed, so a failed
    // call leaves any earlier map in place.
    HashMap nameToVirtualServerMap = new HashMap();

    vsllist = vsllist.trim();
    StringTokenizer serversTokens = new StringTokenizer( vsllist, ";" );
    // StringTokenizer drops empty tokens, so an empty or all-";" list has zero tokens.
    if( 0 == serversTokens.countTokens() ) {
      throw( new ConMgrException( 8716492 ) );
    }
    else {
      while( serversTokens.hasMoreTokens() ) {

	// stringToken should look something like vsname1=sid1:host1:port1,...,sidN:hostN:portN
	String stringToken = serversTokens.nextToken();

	// create string tokenizer with tokens that have the form vsname=sid1:host1:port1,...,sidN:hostN:portN
	StringTokenizer tokens1 = new StringTokenizer( stringToken, "=" );

	// Exactly two non-empty parts around "=" are required; "a==b" also counts as two.
	if( 2 == tokens1.countTokens() ) {
	  // get vsname and create string tokenizer with tokens that have to the form sid1:host1:port1
	  // and use it to initialize their corresponding server connection information
	  String vsName = tokens1.nextToken();
	  tokens1 = new StringTokenizer( tokens1.nextToken(), "," );

	  // process each server
	  HashMap serversMap = new HashMap();
	  while( tokens1.hasMoreTokens() ) {
	    // eg. serverIdLocHost should look something like sid1:host1:port1
	    String serverIdLocHost = tokens1.nextToken();
	    StringTokenizer tokens2 = new StringTokenizer( serverIdLocHost, ":" );

	    // For example, "sid1:host1:port1" gives ConnectInfo("host1", "port1") under key "sid1". A
	    // repeated server id replaces the earlier one, and a repeated vsName replaces the whole
	    // earlier group.
	    if( 3 == tokens2.countTokens() ) {
	      String serverId = tokens2.nextToken();
	      String locationName = tokens2.nextToken();
	      String hostPort = tokens2.nextToken();

	      ConnectInfo ci = new ConnectInfo( locationName, hostPort );
	      serversMap.put( serverId, ci );
	    }
	    else {
	      throw( new ConMgrException( 8716492 ) );
	    }
	  }

	  if( serversMap.isEmpty() ) {
	    throw( new ConMgrException( 8716492 ) );
	  }

	  // create a virtual servers and insert virtual server in map using a lowercase key
	  VirtualServer vs = new VirtualServer( vsName, serversMap );
	  nameToVirtualServerMap.put( vsName.toLowerCase(), vs );
	}
	else {
	  throw( new ConMgrException( 8716492 ) );
	}
      }
    }

    // Set only after the whole list parsed without error.
    ourNameToVirtualServerMap = nameToVirtualServerMap;
    ourVSInitState = true;
  }

  /**
   * Processed each server in current vs.
   *
   * @param vsName Virtual servers name.
   * @param serverswMap Map of servers that belong to the same virtual server name.
   */
  public VirtualServer( String vsName, HashMap serverswMap )
  {
    m_sidToConnectInfoMap = serverswMap;

    /* Store ids in an list to be used in round robin. */
    m_serverIdList = new String[m_sidToConnectInfoMap.size()];
    // The round-robin order follows HashMap iteration, not the order in the configured list.
    Iterator it = m_sidToConnectInfoMap.keySet().iterator();
    int i = 0;
    while( it.hasNext() ) {
      m_serverIdList[i++] = (String)it.next();
    }

    /* Round robin use this to determine which server to used next. */
    m_lastUsedServerIndex = -1;
  }
}
