/*
 * Wraps an already connected plain socket in a client-side TLS socket, using the SSL context held
 * by the shared SSLConfig instance. A constructor reads that context once. open then layers TLS
 * over the given socket, checks the server host name, runs the handshake and returns 1 on success
 * or 0 on any failure. After a successful open, getSSLSocket returns the wrapped socket for
 * reading and writing.
 */
package com.garbeno.om.conmgr;

import com.garbeno.integration.util.SiebelTrace;

import java.net.Socket;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLClient {
	
	/**
	 * Stays null until open reaches createSocket; after a failed handshake it can hold a socket
	 * that never completed TLS.
	 */
	private SSLSocket m_sslsocket;
	private SiebelTrace m_logger;
	private SSLConfig  m_sslconf;
	private SSLContext m_SSLcontext;

	
	public SSLClient()
	{	
		m_logger = SiebelTrace.getInstance();
		m_sslconf = SSLConfig.GetInstance();
		
		// When the configuration is not initialized, only an error is logged and m_SSLcontext
		// stays null.
		if(!m_sslconf.isInitlized())
		{	
			m_logger.trace(null,1,"SSLClient","Error in initilising SSL context");
		}
		else
		{
			m_SSLcontext = m_sslconf.getSSLContext();
		}
		
	}	
	
	/**
	 * The int is only forwarded to getSSLContext(int) to choose how the context is fetched.
	 */
	public SSLClient(int dummy)
	{	
		m_logger = SiebelTrace.getInstance();
		m_sslconf = SSLConfig.GetInstance();
		
		if(!m_sslconf.isInitlized())
		{	
			m_logger.trace(null,1,"SSLClient","Error in initilising SSL context");
		}
		else
		{
			m_SSLcontext = m_sslconf.getSSLContext(dummy);
		}
		
	}	
	public	int open(Socket socket,String host,int port)
	{

		// Without this check, open would call getSocketFactory on a null context.
		if (!m_sslconf.isInitlized())	// if ssl is not configured properly
		{	
			m_logger.trace(null,
					1,
					"SSL open",
					"Failed initilizing SSL context please check the configuration");
			return 0;
		}
			
		SSLSocketFactory sf = m_SSLcontext.getSocketFactory();;
		
		try 
		{
			// Passing false for autoClose means closing the SSL socket leaves the underlying
			// socket open.
			m_sslsocket = (SSLSocket)sf.createSocket(socket,host,port,false);
			m_sslsocket.setEnabledProtocols(new String[]{("TLSv1"),("TLSv1.1"),("TLSv1.2")});
			SSLParameters sslParams = m_sslsocket.getSSLParameters();
			// With "HTTPS", the handshake fails unless the server certificate matches the host
			// name.
			sslParams.setEndpointIdentificationAlgorithm("HTTPS");
			m_sslsocket.setSSLParameters(sslParams);
			if(SiebelTrace.getInstance().getLogLevel() >= 4 )
			{
				String PossibleSuites[] = m_sslsocket.getSupportedProtocols();
				m_logger.trace(null,
						4,
						"SSL open",
						"Supported Protocols : "+Arrays.toString(PossibleSuites)+"\nJDK Version : "+System.getProperty("java.version"));
			}
			
			m_sslsocket.setUseClientMode(true);
			m_sslsocket.startHandshake();
			
			SSLSession session = m_sslsocket.getSession(); 
			
			m_logger.trace(null,
					4,
					"SSL open",
					"SSL handshake sucessfull to "+session.getPeerHost()+" "+session.getPeerPort());
			
			m_logger.trace(null,
					4,
					"SSL open",
					"Cipher suite "+((session.getCipherSuite())));
				
			m_logger.trace(null,
					4,
					"SSL open",
					"Protocol "+(session.getProtocol()));
				
		} 
		catch (Exception e) 
		{
			m_logger.trace(null,
					1,
					"SSL open",
					"Failed openeing SSL connection"+e.toString());
			return 0;
		}
		return 1;
	}
	
	public SSLSocket getSSLSocket()
	{
		return m_sslsocket;
	}
}
