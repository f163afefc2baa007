package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSUtilities;

import java.util.StringTokenizer;

/**
 * This class represents a Siebel gateway connection object.
 * It parses or builds a string that represents the address where a
 * session exists and provides helper functions for accessing it's parts.
 * <p>
 * @see VirtualServer
 */
public class SISString
{
	/*
	 * SISString use a Siebel normalized URL scheme
	 * SISString = <schema>://<ssap>/<enterprise>/<component>[/<server>][/!<session_id>.<page_id>]
	 * schema    = <name>.<protocol>.<crypto>.<compression>.<lb>
	 * ssap      = <address> | <address>:<port>
	 * address   = domain name | ip address
	 * server    = Siebel application server (must not be given)
	 */
	// Anything after this handle indicates a session exists
	public static final String _SHANDLE_DELIM_STR = "!";

	// Delimiter for <session_id>.<page_id>
	public static final String _SH_TOKEN_DELIM_STR = ".";

	// Delimiter between enterprise, component and host:port
	public static final String _SHANDLE_SLASH_STR = "/";
	
	// Delimiter for parts within ssap (host:port)
	public static final String _SHANDLE_HP_STR = ":";

	// Siebel schema object name
	public static final String _SIEBEL = "siebel://";

	// Siebel schema name
	public static final String _SCHEMA_NAME_STR = "siebel";

	// Siebel Protocol names
	public static final String _TCPIP_STR = "tcpip";
	public static final String _HTTP_STR = "http";
	public static final String _HTTP = "http://";
	public static final String _SSL_STR = "ssl";
	public static final String _TLS_STR = "tls";

	// Siebel Cryptography names
	public static final String _RSABSAFE_STR = "rsa";
	public static final String _RSABSAFE56_STR = "rsa56";
	public static final String _RSABSAFE128_STR = "rsa128";
	public static final String _MSCRYPTO_STR = "mscrypto";
	public static final String _MSCRYPTO40_STR = "mscrypto40";
	public static final String _MSCRYPTO128_STR = "mscrypto128";
	public static final String _NONE_STR = "none";

	// Siebel Compression names
	public static final String _ZLIB_STR = "zlib";
	public static final String _PKWARE_STR = "pkware";
	
	public static final String _ZERO_STR = "0";
	public static final String _ONE_STR = "1";

	// Siebel Gateway Token
	public static final String ROUNDROBIN_TAG = "rr";

	// Siebel Schema Tokens
	protected static final int _SCHEMA_NAME_TOKEN       = 0;
	protected static final int _SCHEMA_PROTO_TOKEN      = 1;
	protected static final int _SCHEMA_CRYPT_TOKEN      = 2;
	protected static final int _SCHEMA_COMPRESS_TOKEN   = 3;
	protected static final int _SCHEMA_LB_TOKEN         = 4;
	protected static final int _HOST_ADDRESS_TOKEN      = 5;
	protected static final int _HOST_PORT_TOKEN         = 6;
	protected static final int _PATH_ENTERPRISE_TOKEN  = 7;
	protected static final int _PATH_COMPONENT_TOKEN    = 8;
	protected static final int _PATH_SERVER_TOKEN       = 9;

	// URL tokens
	protected static final int _URL_HOST_TOKENS    = 2;
	protected static final int _URL_PATH_TOKENS    = 3;
	protected static final int _URL_SCHEME_TOKENS  = 5;
	protected static final int _URL_TOTAL_TOKENS   = 10;

	// Class data
	protected int m_encryption;
	protected int m_compression;
	protected String m_host;
	protected int m_nPort;
	protected int m_type;
	protected String m_pid;
	protected String m_sid;
	protected String m_enterprise;
	protected String m_component;
	protected String m_server;
	protected String m_nameServer;
	protected String m_key;
	protected String m_scbURL;
	protected String m_urlPath;
	protected boolean m_bLoadBalanced;
	protected boolean m_bSet;
	protected boolean m_bVirtualServer;
	protected boolean m_bRoundRobin = false;
	protected ConnectInfo m_connInfo = null;

	/**
	 * Constructor from URL
	 * @param sisString the decoded url to extract connection parts.
	 * @throws CSSException
	 */
	public SISString(String sisString) throws CSSException
	{
		decode(sisString);
	}
    
	/**
	 * Convert string value to integer value for compression form of gateway URL
	 * @param sCompression the string form of compression
	 * @return integer representing compression type
	 */
	public static int getCompressionType(String sCompression)
	{
		if (CSSUtilities.compareNoCase(sCompression,_ZLIB_STR) == 0)
			return 16;
		else if (CSSUtilities.compareNoCase(sCompression,_PKWARE_STR) == 0)
			return 7;
		else
			return 0;
	}
    
	/**
	 * Convert string value to integer value for encryption form of gateway URL
	 * @param sEncryption the string form of encryption
	 * @return integer representing encryption type
	 * @throws CSSException
	 */
	public static int getEncryptionType(String sEncryption, boolean firstTime) throws CSSException
	{
		if (CSSUtilities.isEmpty(sEncryption) || (CSSUtilities.compareNoCase(sEncryption,_NONE_STR) == 0))
			return 0;
		else if (CSSUtilities.compareNoCase(sEncryption,_RSABSAFE_STR) == 0)
			return 2;
		else if (CSSUtilities.compareNoCase(sEncryption,_RSABSAFE56_STR) == 0)
			return 2;
		else if (CSSUtilities.compareNoCase(sEncryption,_RSABSAFE128_STR) == 0)
			return 4;
		else if (firstTime)
			throw new CSSException(8716625,sEncryption);
		else if (CSSUtilities.compareNoCase(sEncryption,_MSCRYPTO_STR) == 0)
			return 1;
		else if (CSSUtilities.compareNoCase(sEncryption,_MSCRYPTO40_STR) == 0)
			return 1;
		else if (CSSUtilities.compareNoCase(sEncryption,_MSCRYPTO128_STR) == 0)
			return 3;
		else {
			throw new CSSException(8716624);
		}
	}
	
	/**
	 * Convert string value to integer value for protocol form of gateway URL
	 * @param sCommType the string form of protocol
	 * @return integer representing protocol type
	 */
	public static int getCommType(String sCommType)
	{
		if (CSSUtilities.compareNoCase(sCommType,_TCPIP_STR) == 0)
			return 1;
		else if (CSSUtilities.compareNoCase(sCommType,_HTTP_STR) == 0)
			return 3;
		else if (CSSUtilities.compareNoCase(sCommType,_SSL_STR) == 0)
			return 4;
		else if (CSSUtilities.compareNoCase(sCommType,_TLS_STR) == 0)
                        return 6;
		else
			return 0;
	}
    
	/**
	 * Constructor from SessionHandle
	 * @param sh the session handle object
	 * @throws CSSException
	 */   
	public SISString(SessionHandle sh) throws CSSException
	{
		this(sh.toString());
		m_key = sh.toPoolKey();
	}

	/**
	 * Gets the key used in the connection pool table for this gateway.
	 * @return the key used in the connection pool table for this gateway
	 */
	public String getKey()
	{
		return m_key;
	}

	/**
	 * Gets the constant defining the commuication method used by this
	 * gateway URL object as a constant, TCIPIP or HTTP.
	 * @return the constant representing the commuication method
	 * used by this gateway URL object
	 */
	public int getCommType()
	{
		return m_type;
	}

	/**
	 * Gets the string form for the commuication method
	 * used by this gateway URL object
	 * @return the string representing the commuication method
	 * used by this gateway URL object
	 */
	public String getCommStr()
	{
		if (m_type == 3) {
			return _HTTP_STR;
		} else if (m_type == 4) {
			return _SSL_STR;
		} else if (m_type == 6) {
			return _TLS_STR;
		} else {
			return _TCPIP_STR;
		}
	}
    
	/**
	 * Sets the commuication method used by this gateway URL object
	 * @param comm the constant representing the commuication method
	 *             used by this gateway URL object
	 */
	public void setCommType(int comm)
	{
		m_type = comm;
	}

	/**
	 * Gets the configured port for this Siebel Server.
	 * @return the configured port for this Siebel Server
	 */
	public int getPort()
	{
		return m_nPort;
	}

	/**
	 * Sets the configured port for this Siebel Server.
	 * @param nPort the configured port for this Siebel Server
	 */
	public void setPort(int nPort)
	{
		m_nPort = nPort;
	}

	/**
	 * Gets the configured crytpographic method used by this session
	 * @return the configured crytpographic method used by this session
	 */
	public int getEncryption()
	{
		return m_encryption;
	}
  
	/**
	 * Gets the configured crytpographic method used by this session
	 * in as a string representation
	 * @return the configured crytpographic method used by this session
	 */
	public String getEncryptionStr()
	{
		switch (m_encryption) {
			case 2:
				return _RSABSAFE56_STR;
			case 4:
				return _RSABSAFE128_STR;
		}
		return _NONE_STR;        
	}

	/**
	 * Sets the configured crytpographic method used by this session
	 * @param nEncrypt the constant form for configured crytpographic method
	 *			used by this session
	 */
	public void setEncryption(int nEncrypt)
	{
		m_encryption = nEncrypt;
	}

	/**
	 * Gets the configured compression used by this session
	 * @return the configured compression used by this session
	 */
	public int  getCompression()
	{
		return m_compression;
	}
    
	/**
	 * Gets the string representation of the configured compression
	 * used by this session
	 * @return the configured compression used by this session
	 */
	public String getCompressionStr()
	{
		switch (m_compression) {
			case 16:
				return _ZLIB_STR;
				
			case 1:
			case 2:
			case 4:
			case 7:
				return _PKWARE_STR;
		}
		return _NONE_STR;      
	}

	/**
	 * Sets the configured compression used by this session
	 * @param nComp the constant form for the configured compression
	 *              used by this session
	 */
	public void setCompression(int nComp)
	{
		m_compression = nComp;
	}

	/**
	 * Gets the virtual server id or host defined by this gateway URL object
	 * @return the virtual server designated by the gateway URL object
	 */
	public String getGateway()
	{
		return (m_host+":"+m_nPort);
	}

	/**
	 * Gets the host of the server designated by this gateway URL object
	 * @return the host designated by the gateway URL object
	 */
	public String getHost()
	{
		return m_host;
	}
	
	/**
	 * Sets the host of the server designated by this gateway URL object
	 * also use for virtual server
	 * @param sHost the host designated by the gateway URL object
	 */
	public void setHost(String sHost)
	{
		m_host = sHost;
	}
	
	/**
	 * Gets the URL path for SCB classes
	 * @return the path for SCB class
	 */
	public String getURLPath()
	{
		return m_urlPath;
	}
	
	/**
	 * Sets the URL path for SCB classes
	 * @param sPath the path for SCB class
	 */
	public void setURLPath(String sPath)
	{
		m_urlPath = sPath;
	}

	/**
	 * Gets the enterprise designated by this gateway URL object
	 * @return the enterprise designated by the gateway URL object
	 */
	public String getEnterprise()
	{
		return m_enterprise;
	}

	/**
	 * Sets the enterprise designated by this gateway URL object
	 * @param sEnterprise the enterprise to be designated by this gateway URL object
	 */
	public void setEnterprise(String sEnterprise)
	{
		m_enterprise = sEnterprise;
	}
	
	/**
	 * Gets the component of the server designated by this gateway URL object
	 * @return the component designated by the gateway URL object
	 */
	public String getComponent()
	{
		return m_component;
	}

	/**
	 * Sets the component designated by this gateway URL object
	 * @param sComponent the component designated by the gateway URL object
	 */
	public void setComponent(String sComponent)
	{
		m_component = sComponent;
	}
	
	/**
	 * Gets the server designated by this gateway URL object
	 * @return the server designated by the gateway URL object
	 */
	public String getServer()
	{
		return m_server;
	}
	
	/**
	 * Sets the server designated by this gateway URL object
	 * @param sServer the server designated by the gateway URL object
	 */
	public void setServer(String sServer)
	{
		m_server = sServer;
	}
    
	/**
	 * Gets the nameserver designated by this gateway URL object
	 * @return the nameserver designated by the gateway URL object
	 */    
	public String getNameServer()
	{
		return m_nameServer;
	}

	/**
	 * Sets the nameserver designated by this gateway URL object
	 * @param sNameServer the nameserver designated by the gateway URL object
	 */
	public void setNameServer(String sNameServer)
	{
		m_nameServer = sNameServer;
	}

	public void setScbURL(String scbURL)
	{
		m_scbURL = scbURL;
	}
	/**
	 * Indicates whether or not this is a load balanced gateway URL
	 * @return true if this is a load balanced gateway URL
	 */
	public boolean isLoadBalanced()
	{
		return m_bLoadBalanced;
	}
    
	/**
	 * Sets whether or not this is a load balanced gateway URL
	 * @param bBalance true if this is a load balanced gateway URL
	 */
	public void setLoadBalanced(boolean bBalance)
	{
		m_bLoadBalanced = bBalance;
	}
    
	/**
	 * Indicates whether or not this is a TCP/IP url
	 * @return true if this is a TCPIP URL
	 */
	public boolean isTcpIp()
	{
		return (m_type == 1);
	}

	/**
	 * Indicates whether or not this is an HTTP/S url
	 * @return true if this is a HTTP/S URL
	 */
	public boolean isHTTP()
	{
		return (m_type == 3);
	}
	
	public boolean isSSL()
        {
                return (m_type == 4);
        }
	
	public boolean isTLS()
        {
                return (m_type == 6);
        }
	
	/**
	 * Sets the url to roundrobin.
	 */
	public void setRoundRobin() 
	{
		m_bRoundRobin = true;
	}
	
	public ConnectInfo getConnectInfo() {
		return m_connInfo;
	}
	
	public String getScbURL()
	{
		if (!m_bLoadBalanced)
		{
			m_scbURL = _HTTP+m_connInfo.getHost()+_SHANDLE_HP_STR+m_connInfo.getPort()+_SHANDLE_SLASH_STR+m_urlPath;
			
			if (m_sid != null) {		
				m_scbURL += _SHANDLE_SLASH_STR+_SHANDLE_DELIM_STR;
				m_scbURL += m_sid+_SH_TOKEN_DELIM_STR+m_pid;
			}
		}
		return m_scbURL;
	}

	/**
	 * Switches to round robin when load balanced, otherwise picks the
	 * next server of the virtual server.
	 * @throws ConMgrException
	 */
	public void setNewServer() throws ConMgrException 
	{
		if (m_bLoadBalanced)
		{
			setRoundRobin();
		}
		else
		{
			if (m_connInfo != null)
				m_connInfo = VirtualServer.getVirtualServer(m_host).getNextServer(m_connInfo);
			else
				m_connInfo = VirtualServer.getVirtualServer(m_host).getNextServer();
		}
	}	
	
	/**
	 * Verify this spec contains all needed bits.
	 * @return true if the spec is usable
	 */
	public boolean verifySpec()
	{
		if (getHost() == null)
		{
			return false;
		}			
		if (isLoadBalanced())
		{
			if (getPort() == 0)
			{
				return false;
			}
			if (getScbURL() == null)
			{
				return false;
			}
		}
		else if (!VirtualServer.isValid(m_host))
		{
			return false;
		}
		return true;
	}
	
	public byte[] getTransportInfo(int len)
	{
		String scburl = getScbURL();
		if (m_bRoundRobin)
		{
			scburl += _SHANDLE_SLASH_STR;
			scburl += ROUNDROBIN_TAG;
		}			
		String url=scburl+" HTTP/1.1\r\n";
		url += "Content-Type: application/octet-stream\r\n";
		url += "Content-Length: "+len;
		url += "\r\n";
		url += "\r\n";
		byte urlByte[] = new byte[url.length()];
		byte [] tempbyte = null;
		try
		{
			tempbyte = url.getBytes("UTF-8");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		if(tempbyte != null)
		{
			urlByte = new byte[tempbyte.length];
			System.arraycopy(tempbyte,0,urlByte,0,tempbyte.length);
		}
		return(urlByte);
	}
		
	/**
	 * Breaks the connection string into components and stores the results
	 * in the appropriate state variables
	 * @param sisString the connection string to be broken into components
	 * @throws CSSException
	 */
	public void decode(String sisString) throws CSSException
	{
		sisString = sisString.trim();
		String sSISTemp = sisString.toLowerCase();
		int nIndex = sSISTemp.indexOf(_SHANDLE_DELIM_STR);
		
		if (nIndex != -1)
		{
			String sTemp  = sSISTemp.substring(nIndex + 1);
			StringTokenizer sisTok = new StringTokenizer(sTemp, _SH_TOKEN_DELIM_STR);
			if (sisTok.countTokens() >= 2)
			{
				m_sid = sisTok.nextToken();
				m_pid = sisTok.nextToken();
			}
			// Reduce to only the connection parts
			// check for '/' before the '!'
			if (sSISTemp.charAt(nIndex-1) == '/') {
				nIndex--;
			}
			sSISTemp = sSISTemp.substring(0,nIndex);
			sisString = sisString.substring(0,nIndex);
		}

		if (sSISTemp.startsWith(_SCHEMA_NAME_STR) && (sSISTemp.indexOf("://") != -1))
		{
			if (decodeSiebelURL(sSISTemp)) {
				if (!isLoadBalanced())	{
					return;
				}
				m_bSet = true;
				return;
			} else {
				throw new CSSException(8716494, sisString);
			}
		}
		// Everything needed is present
		if (!CSSUtilities.isEmpty(m_host) && !CSSUtilities.isEmpty(m_enterprise) && !CSSUtilities.isEmpty(m_component))
		{
			return;
		}
		// Mark as not set
		m_bSet = false;
		return;
	}
	
	public boolean decodeSiebelURL(String sisString)
			throws CSSException
	{
		String [] sSISTokens = new String[_URL_TOTAL_TOKENS];
		if (!CSSUtilities.isEmpty(sisString)) {
			if (m_bSet) {
				reset();
			}

			int nStart = sisString.indexOf("://");
			if (nStart != -1) {
				String protocol = sisString.substring(0, nStart);
				String hostpart, urlpath;
				nStart += 3;
				int nMark = sisString.indexOf('/',nStart);
				if (nMark != -1) {
					hostpart = sisString.substring(nStart, nMark);
					m_nameServer = new String(hostpart);
					urlpath = sisString.substring(nMark+1);
					// initialize the token array
					for (int i = 0; i < _URL_TOTAL_TOKENS; i++) {
						sSISTokens[i] = null;
					}
					// break protocol into tokens
					StringTokenizer str =
						new StringTokenizer(protocol,_SH_TOKEN_DELIM_STR);
					for (int i = 0; i < _URL_SCHEME_TOKENS &&
						str.hasMoreTokens(); i++) {
						sSISTokens[i] = str.nextToken();
					}
					// break hostpart into tokens
					str = new StringTokenizer(hostpart,_SHANDLE_HP_STR);
					for (int i=_URL_SCHEME_TOKENS;
							i < _URL_HOST_TOKENS+_URL_SCHEME_TOKENS &&
							str.hasMoreTokens(); i++) {
						sSISTokens[i] = str.nextToken();
					}
					m_urlPath = urlpath;
					if (!CSSUtilities.isEmpty(urlpath)) {
						// break path into tokens
						str = new StringTokenizer(urlpath,_SHANDLE_SLASH_STR);
						for (int i=_URL_SCHEME_TOKENS+_URL_HOST_TOKENS;
								i < _URL_TOTAL_TOKENS &&
								str.hasMoreTokens(); i++) {
							sSISTokens[i] = str.nextToken();
						}
						// check the schema name
						if (CSSUtilities.compareNoCase(sSISTokens[_SCHEMA_NAME_TOKEN],
								_SCHEMA_NAME_STR) == 0) {
							// get the protocol and set it
							if (!CSSUtilities.isEmpty(sSISTokens[_SCHEMA_PROTO_TOKEN]) &&
								(CSSUtilities.compareNoCase(sSISTokens[_SCHEMA_PROTO_TOKEN],
									_TCPIP_STR) != 0)) {
								if (CSSUtilities.compareNoCase(sSISTokens[_SCHEMA_PROTO_TOKEN],
										_HTTP_STR) == 0) {
									m_type = 3;
								} else if (CSSUtilities.compareNoCase(sSISTokens[_SCHEMA_PROTO_TOKEN],
										_SSL_STR) == 0) {
									m_type = 4;
								} else if (CSSUtilities.compareNoCase(sSISTokens[_SCHEMA_PROTO_TOKEN],
										_TLS_STR) == 0) {
									m_type = 6;
								} else {
									m_bSet = false;
									return false;
								}
							} else {
								m_type = 1;
							}
							
							// get the encryption and set it
							m_encryption =
								getEncryptionType(sSISTokens[_SCHEMA_CRYPT_TOKEN],true);
							// get the compression and set it
							if (!CSSUtilities.isEmpty(sSISTokens[_SCHEMA_COMPRESS_TOKEN])) {
								if (CSSUtilities.compareNoCase(sSISTokens[_SCHEMA_COMPRESS_TOKEN],
										_NONE_STR) == 0) {
									m_compression = 0;
								} else if (CSSUtilities.compareNoCase(sSISTokens[_SCHEMA_COMPRESS_TOKEN],_ZLIB_STR) == 0) {
									m_compression = 16;
								} else if (CSSUtilities.compareNoCase(sSISTokens[_SCHEMA_COMPRESS_TOKEN],
										_PKWARE_STR) == 0) {
									m_compression = 7;
								} else {
									m_bSet = false;
									return false;
								}
							} else {
								m_compression = 0;
							}
							
							// with a port connect to the host directly,
							// otherwise use the host as a virtual server
							if (!CSSUtilities.isEmpty(sSISTokens[_HOST_ADDRESS_TOKEN])) {
								m_host = sSISTokens[_HOST_ADDRESS_TOKEN];
									// get the port
									if (!CSSUtilities.isEmpty(sSISTokens[_HOST_PORT_TOKEN])) {	
										m_nPort = Integer.parseInt(sSISTokens[_HOST_PORT_TOKEN]);
										m_connInfo = new ConnectInfo(m_host,m_nPort);
									} else {
										// no port: the host names a virtual server
										m_bVirtualServer = true;
										if (m_sid != null && !m_sid.equals("")) {
											m_connInfo = VirtualServer.getVirtualServer(m_host).getConnectInfo(m_sid);
										} else {
											setNewServer();			
										}
									}
								if (!CSSUtilities.isEmpty(sSISTokens[_PATH_ENTERPRISE_TOKEN])) {
									m_enterprise = sSISTokens[_PATH_ENTERPRISE_TOKEN];
									if (!CSSUtilities.isEmpty(sSISTokens[_PATH_COMPONENT_TOKEN])) {
										m_component = sSISTokens[_PATH_COMPONENT_TOKEN];
										if (!CSSUtilities.isEmpty(sSISTokens[_PATH_SERVER_TOKEN])) {
											m_server = sSISTokens[_PATH_SERVER_TOKEN];
										}
										if (m_server == null) {
											// it is LBA if it isn't a virtual server
											if (!m_bVirtualServer) {
												m_bLoadBalanced = true;
											}
											m_urlPath = m_urlPath.toLowerCase();
											m_scbURL = _HTTP+m_host;
											if (m_nPort != 0)
												m_scbURL += _SHANDLE_HP_STR+m_nPort;
											m_scbURL += _SHANDLE_SLASH_STR+m_urlPath;						
											if (m_sid != null) {		
												m_scbURL += _SHANDLE_SLASH_STR+_SHANDLE_DELIM_STR;
												m_scbURL += m_sid+_SH_TOKEN_DELIM_STR+m_pid;
											}										
											m_bSet = true;											
											return true; // url is decoded successully
										} else {
											System.out.println("Server Name should not be specified");
											m_bSet = false;
											return false;
										}
									}
								} // enterprise
							} // address
						} // schema
					} // urlpath
				} // mark
			} // nStart
		} // is empty
		m_bSet = false;
		return false;
	}
	
	public void reset() {
		// reset all values
		m_host = null; // siebel gateway server host
		m_scbURL = null; // to access SCB classes
		m_urlPath = null; // SCB class path
		m_type = 0;
		m_nPort = 0;
		m_encryption = 0;
		m_compression = 0;
		m_enterprise = null;
		m_component = null;
		m_server = null;
		m_bLoadBalanced = false;
		m_bSet = false;
		m_bVirtualServer = false;
		m_connInfo = null;
		m_bRoundRobin = false;		
	}

} // ends SISString class
