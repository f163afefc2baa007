/*
 * Builds one process-wide SSL setup from keystore and truststore locations, a key alias and two
 * passwords. The constructor first gathers these settings from the "siebel" resource bundle, or
 * from javax.net.ssl system properties when that bundle cannot be loaded. It then loads the JKS
 * stores and initialises a "TLS" context and a "TLSv1.2" context with the same key and trust
 * managers. The settings live in static fields that the static setters and decryptPasswords can
 * change, but they are read only while the singleton is being constructed. If either step fails,
 * m_bIntilized stays false and every getter returns null.
 */
package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.crypt.SiebelCipher;
import com.garbeno.integration.util.SiebelTrace;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.ResourceBundle;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SSLConfig {

	/**
	 * Volatile so that the unlocked null check in GetInstance never sees a reference to a
	 * half-built instance.
	 */
	private static volatile SSLConfig m_sslconf;
	private ResourceBundle m_bundle = null;
	 private String m_bundleName = "siebel";
	/**
	 * Static store settings are shared by the setters, decryptPasswords and the constructor, and
	 * they outlive any single instance.
	 */
	private static String m_strKeyStorename;
	private static String m_strTrustStorename;
	private static String m_strAlias;
	private static String m_strKeyStorePassword;
	
	private static String m_siebelCipherSeed;
	
	private static String m_strTrustStorePassword;
	private SiebelKeyManager m_keyManager;
	private TrustManager[] m_trustStore;
	private SSLContext m_sslcontext;
	private SSLContext m_tlscontext;
	private boolean m_bIntilized = false;
	private SiebelTrace m_logger;
	
	/**
	 * Stays true until decryptPasswords succeeds once, so the passwords are never decrypted twice.
	 */
	private static boolean m_encrypted = true;

	private static final String DEFAULT_PROPERTY_FILE_NAME  = "siebel";
	private static final String REST_KEYSTORE_PROPERTY  = "javax.net.ssl.keyStore";
	private static final String REST_TRUSTORE_PROPERTY  = "javax.net.ssl.trustStore";
	private static final String REST_KEYSTORE_PASSWORD  = "javax.net.ssl.keyStorePassword";
	private static final String REST_TRUSTORE_PASSWORD  = "javax.net.ssl.trustStorePassword";
	private static final String REST_KEYSTOREALIAS_PROPERTY  = "javax.net.ssl.keyStoreAlias";
	//	Properties needed for ssl config in siebel.properties
	private static final String SSL_KEYSTORE_PROPERTY = "siebel.ssl.keystore";
	private static final String SSL_TRUSTORE_PROPERTY = "siebel.ssl.truststore";
	private static final String SSL_KEYSTOREALIAS_PROPERTY = "siebel.ssl.keystorealias";
	private static final String SSL_KEYSTORE_PASSWORD = "siebel.ssl.keystorepassword";
	private static final String SSL_TRUSTTORE_PASSWORD = "siebel.ssl.trutstorepassword";


	/**
	 * A single lock guards both singleton creation and password decryption.
	 */
	private static Object m_mutex = new Object();

	private SSLConfig()
	{
		m_logger = SiebelTrace.getInstance();
		// When the parameters are incomplete, init is skipped and no store file is opened.
		if(initallparams() != true){
			m_bIntilized = false;
			return;
		}


		init();

	}

	private Boolean initallparams() {

		try
		{
			// A missing bundle is swallowed here, which leaves m_bundle null and sends control to
			// the system-property branch below.
			m_bundle = ResourceBundle.getBundle(m_bundleName);
		}
		catch(Exception ex)
		{
		}

		if(m_bundle != null){
			try {
				// Each key is read on its own. A missing key throws MissingResourceException,
				// which is caught, so the field keeps its earlier value, such as one set through a
				// static setter.
				m_strKeyStorename = m_bundle.getString(SSL_KEYSTORE_PROPERTY);
			} catch (Exception e) {

			}

			try {
				m_strAlias = m_bundle.getString(SSL_KEYSTOREALIAS_PROPERTY);
			} catch (Exception e) {

			}
			try {
				m_strTrustStorename = m_bundle.getString(SSL_TRUSTORE_PROPERTY);
			} catch (Exception e) {

			}

			try {
				m_strKeyStorePassword = m_bundle.getString(SSL_KEYSTORE_PASSWORD);
			} catch (Exception e) {

			}

			try {
				m_strTrustStorePassword = m_bundle.getString(SSL_TRUSTTORE_PASSWORD);
			} catch (Exception e) {

			}	
		}else{

			String strKeyStore = System.getProperty(REST_KEYSTORE_PROPERTY);
			String strTrustStore = System.getProperty(REST_TRUSTORE_PROPERTY);
			String strKeyStoreAlias = System.getProperty(REST_KEYSTOREALIAS_PROPERTY);
			String strKeyStorePassword = System.getProperty( REST_KEYSTORE_PASSWORD);
			String strTrustStorepassword = System.getProperty(REST_TRUSTORE_PASSWORD)	;

			// The five properties are all-or-nothing: if any is null or blank, none is copied and
			// the static fields keep their current values.
			if(strKeyStore != null && !strKeyStore.trim().isEmpty()
					&& strTrustStore != null && !strTrustStore.trim().isEmpty()
					&& strKeyStoreAlias != null && !strKeyStoreAlias.trim().isEmpty()
					&& strKeyStorePassword != null && !strKeyStorePassword.trim().isEmpty()
					&& strTrustStorepassword != null && !strTrustStorepassword.trim().isEmpty())
			{
				m_strKeyStorename = strKeyStore;
				m_strAlias = strKeyStoreAlias;
				m_strTrustStorename = strTrustStore;
				m_strKeyStorePassword = strKeyStorePassword;
				m_strTrustStorePassword = strTrustStorepassword;
			}

		}

		// Only the store names and the alias are logged; passwords are not.
		logConfigValues(m_strKeyStorename,SSL_KEYSTORE_PROPERTY);
		logConfigValues(m_strTrustStorename, SSL_TRUSTORE_PROPERTY);
		logConfigValues(m_strAlias, SSL_KEYSTOREALIAS_PROPERTY);




		// Only null is rejected at this point. Empty strings pass here, but init then treats them
		// as absent.
		if(m_strTrustStorePassword != null &&
				m_strKeyStorePassword != null &&
				m_strAlias != null &&
				m_strTrustStorename != null &&
				m_strKeyStorename != null)
			return true;
		else{
			m_logger.trace(null, 1, "SSLConfig", "Error reading SSL parameters");
			return false;
		}
	}


	private void init()
	{
		try
		{
		
			Boolean bKeystoreAlreadyPresent = true;
			Boolean bTrustStoreAlreadyPresent = true;
			KeyStore ks = KeyStore.getInstance("JKS", "SUN");

			// An empty name or password skips the keystore, so km stays null and no client key is
			// offered. A missing file or a wrong password throws and is caught at the end of this
			// method.
			if((m_strKeyStorename != null && !m_strKeyStorename.isEmpty())
					&& ((m_strKeyStorePassword != null && !m_strKeyStorePassword.isEmpty()))){
			try (FileInputStream ksIn = new FileInputStream(m_strKeyStorename)) {
				ks.load(ksIn, m_strKeyStorePassword.toCharArray());
			}
			}else{
				bKeystoreAlreadyPresent = false;
			}

			KeyStore ts = KeyStore.getInstance("JKS", "SUN");
			if((m_strTrustStorename != null && !m_strTrustStorename.isEmpty())
					&& ((m_strTrustStorePassword != null && !m_strTrustStorePassword.isEmpty()))){
			try (FileInputStream tsIn = new FileInputStream(m_strTrustStorename)) {
				ts.load(tsIn, m_strTrustStorePassword.toCharArray());
			}
			}else{
				bTrustStoreAlreadyPresent = false;
			}

			TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
			// Without a truststore, m_trustStore stays null. SSLContext.init then uses the default
			// trust managers of the installed provider, and getTrustManager returns null.
			if(bTrustStoreAlreadyPresent){
				tmf.init(ts);
				m_trustStore = tmf.getTrustManagers();
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
			KeyManager[] km = null;
			if(bKeystoreAlreadyPresent){
				kmf.init(ks, m_strKeyStorePassword.toCharArray());
				KeyManager km1[] = kmf.getKeyManagers();

				// Only the first manager from the factory is wrapped, so alias selection goes
				// through SiebelKeyManager.
				km = new KeyManager[1];
				km[0] = m_keyManager = new SiebelKeyManager(km1[0], m_strAlias);
			}

			m_sslcontext = SSLContext.getInstance("TLS");
			m_tlscontext = SSLContext.getInstance("TLSv1.2");

			// Both contexts share the same managers. The null SecureRandom makes JSSE use its
			// default source.
			m_sslcontext.init(km, m_trustStore, null);
			m_tlscontext.init(km, m_trustStore, null);

			m_bIntilized = true;
		}
		catch(Exception ex)
		{
			m_logger.trace(null, 1, "SSLConfig", "Error initilaising SSL context" + ex.toString());
			m_bIntilized = false;
		}
	}

	/**
	 * Double-checked locking creates the instance at most once, even when several threads race on
	 * the first call.
	 */
	public static SSLConfig GetInstance()
	{
		if(m_sslconf == null)
		{
			synchronized(m_mutex)
			{
				if(m_sslconf == null)
					m_sslconf = new SSLConfig();
			}
		}
		return m_sslconf;
	}

	public boolean isInitlized()
	{
		return m_bIntilized;
	}

	public SiebelKeyManager getKeyManager()
	{
		if(m_bIntilized)
			return m_keyManager;
		return null;
	}

	public TrustManager getTrustManager()
	{	
		if(m_bIntilized && m_trustStore != null)
			return m_trustStore[0];
		return null;
	}

	public SSLContext getSSLContext(int type)
	{	

		if(m_bIntilized)
		{
			// Type 6 returns the TLSv1.2 context; any other value, including 0, returns the "TLS"
			// context.
			if(type == 6)
				return m_tlscontext;
			else
				return m_sslcontext;
		}
		return null;
	}

	public SSLContext getSSLContext()
	{	

		if(m_bIntilized)
		{
			return m_sslcontext;
		}
		return null;
	}



	/**
	 * The setters only matter if they are called before the first GetInstance, and bundle keys
	 * that are present override them.
	 */
	public static void setKeyStoreName(String strKeyStorename) {
		m_strKeyStorename = strKeyStorename;
	}

	public static void setTrustStorename(String strTrustStorename) {
		m_strTrustStorename = strTrustStorename;
	}

	public static void setKeyStoreAlias(String strAlias) {
		m_strAlias = strAlias;
	}

	public static void setKeyStorePassword(String strKeyStorePassword) {
		m_strKeyStorePassword = strKeyStorePassword;
	}

	public static void setTrustStorePassword(String strTrustStorePassword) {
		m_strTrustStorePassword = strTrustStorePassword;
	}

	private void logConfigValues(String strvalue, String strKey)
	{
		StringBuffer trace = new StringBuffer();

		trace.append("[SSL] Reading parameter");
		trace.append("  ");
		trace.append(strKey);
		trace.append("  ");

		// A null or empty value is logged as "Failed" in place of the value.
		if(strvalue != null && !strvalue.isEmpty())
		{

			trace.append(strvalue);
		}
		else{
			trace.append("Failed");
		}

		m_logger.trace(null, 3, "SSLConfig Initlisation", trace.toString());

	}
	/**
	 * Decrypts keystore and truststore passwords.
	 * @param key cipher seed used to decrypt the passwords
	 * @throws CSSException 
	 */
	public static void decryptPasswords(String key) throws CSSException  {
		// The outer check avoids taking the lock after a successful decryption. The inner check
		// stops a thread that was waiting on the lock from decrypting values that are already
		// plaintext.
		if(m_encrypted) {
			synchronized(m_mutex) {
				if(m_encrypted) {
					try {
						m_siebelCipherSeed = key;
						SiebelCipher siebelCipher = new SiebelCipher(m_siebelCipherSeed); 
						// This decrypts whatever the static fields hold at this moment, so it
						// belongs after any setter calls and before the first GetInstance. If
						// decrypt throws, m_encrypted stays true and a later call tries again.
						m_strTrustStorePassword = siebelCipher.decrypt(m_strTrustStorePassword);
						m_strKeyStorePassword = siebelCipher.decrypt(m_strKeyStorePassword);
						m_encrypted = false;
					} catch(CSSException e) {
						throw e;
					}
					
				}
			}	
		}
	}

}
