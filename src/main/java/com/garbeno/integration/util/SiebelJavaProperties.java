package com.garbeno.integration.util;

import com.garbeno.extra.MangleString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

/**
 * SiebelJavaProperties contains functionalities of java.util.Properties with more functions.
 * It supports default properties file with Siebel item, getProperty with default value, etc..
 *  
 */
public class SiebelJavaProperties implements Cloneable, java.io.Serializable
{
	// Constants
	public final static String DEFAULT_PROPERTY_FILE = "siebel.properties";

	// Member variables
	protected MangleString m_mangler = null;
	/**
	 * All storage is delegated here. Lookups fall back to any defaults given to the constructor;
	 * store does not write those defaults.
	 */
	protected Properties m_properties = null;
	/**
	 * Resolved on the class path of the current thread's context class loader, not the file
	 * system.
	 */
	protected String m_propertiesFileName = DEFAULT_PROPERTY_FILE;

	
	// Methods
	/**
	 * C'tor
	 *
	 */
	public SiebelJavaProperties(){
		super();
		m_properties = new Properties();
	}


	/**
	 * C'tor
	 *
	 */
	public SiebelJavaProperties(String fileName){
		super();
		m_properties = new Properties();
		
		load(fileName);
	}


	/**
	 * C'tor
	 *
	 */
	public SiebelJavaProperties(String fileName, java.util.Properties defaults)
	{
		super();
		m_properties = new Properties(defaults);
		
		load(fileName);
	}



	/**
	 * C'tor
	 *
	 */
	public SiebelJavaProperties(java.util.Properties defaults)
	{
		super();
		m_properties = new Properties(defaults);
	}


	/**
	 * Clone object
	 *
	 */
	public Object clone(){
		Object o=null;
		try {
			// Object.clone is shallow: the copy shares m_properties and m_mangler, so setProperty
			// on a clone also changes the original.
			o = super.clone();
		}
		catch (CloneNotSupportedException ce) {
			// NOTE: This exception should never happen because if can clone me,
			// then I must have implemented cloneable
		}
		return o;
	}


    /**
     * Searches for the property with the specified key in this property list.
     * The method returns the default value argument if the property is not found.
     *
     * @param   key             the property key.
     * @param   defaultValue    a default value.
     * @param   isDecrypt       whether the value is decrypted.
     * @return  the value in this property list with the specified key value.
     */
	public String getProperty(String key, String defaultValue, boolean isDecrypt){
		// The default value also goes through decrypt when isDecrypt is true, so it must be
		// supplied in encrypted form.
		String val = m_properties.getProperty(key, defaultValue);

		// The mangler is created on first use.
		if(m_mangler == null)
			m_mangler = new MangleString();

		return( (isDecrypt == true) ? m_mangler.decrypt(val) : val);
	}


    /**
     * Searches for the property with the specified key in this property list.
     *
     * @param   key             the property key.
     * @param   isDecrypt       whether the value is decrypted.
     * @return  the value in this property list with the specified key value.
     */
	public String getProperty(String key, boolean isDecrypt){
		String val = m_properties.getProperty(key);

		if(m_mangler == null)
			m_mangler = new MangleString();

		return( (isDecrypt == true && val != null) ? m_mangler.decrypt(val) : val);
	}


	/**
	 * Tests if this Properties object contains no key/value pairs.
	 *
	 */
	public boolean isEmpty(){
		return m_properties.isEmpty();
	}


    /**
     * Prints this property list out to the specified output stream.  
     * This method is primarily useful for debugging purposes.
     *
     * @param   out   an output stream.
     */
	public void list(PrintStream out){
		m_properties.list(out);
	}


    /**
     * Prints this property list out to the specified output stream.  
     * This method is primarily useful for debugging purposes.
     *
     * @param   out   a print stream.
     */
	public void list(PrintWriter out){
		m_properties.list(out);
	}


	/**
	 * Reads a property list (key and element pairs) from the input stream. 
	 *
	 */
	public void load(String fileName){
		try {
			// The name is stored before loading, so it stays set even if loading fails.
			m_propertiesFileName = fileName;

			load();
		}
		catch( IOException e ) {
			SiebelTrace.getInstance().trace(null,
										    SiebelTraceLevel.LOG_ERROR, 
										    "SiebelJavaProperties",
										    "Could not load properties file: " + m_propertiesFileName);
			// A read error is turned into an unchecked exception carrying the file name.
			throw new IllegalArgumentException(m_propertiesFileName);
		}
		catch( NullPointerException ne){
			SiebelTrace.getInstance().trace(null,
										    SiebelTraceLevel.LOG_ERROR, 
										    "SiebelJavaProperties",
										    "Could not load properties file: " + m_propertiesFileName);
		}
	}


	/**
	 * Returns an enumeration of all the keys in the property list. 
	 *
	 */
	public Enumeration propertyNames(){
		return m_properties.propertyNames();
	}


    /**
     * Sets the property, encrypting the value if isEncrypt is true.
     */
	public void setProperty(String key, String value, boolean isEncrypt)
	{
		// Only traced with a stack dump; execution continues. A null key, or a null value stored
		// unencrypted, then makes Properties throw NullPointerException.
		if( (key == null) ||(value == null)) {
			SiebelTrace.getInstance().trace(null,
										    SiebelTraceLevel.LOG_ERROR, 
											"SiebelJavaProperties",
											"setProperty called with a null argument: name=" + key + "; value=" + ((value == null) ? "null" : "***"));
											
						Thread.currentThread();
						Thread.dumpStack();
		}
	
		if(m_mangler == null)
			m_mangler = new MangleString();
	
		// Encrypted values are stored and written by store in encrypted form; read them back with
		// isDecrypt true.
		m_properties.setProperty(key, (isEncrypt) ? m_mangler.crypt(value) : value);
	}


	/**
	 * Writes this property list (key and element pairs) in this Properties table 
	 * to the output stream in a format suitable for loading into a Properties table 
	 * using the load method.
	 *
	 */
	public void store(OutputStream out, String header)
	throws java.io.IOException
	{
		m_properties.store(out, header);
	}

/**
 * Loaded entries are merged into the current ones, and a repeated key overwrites the earlier
 * value.
 */
protected void load() throws IOException
{
	// Load the properties file from the CLASSPATH
	InputStream fis = Thread.currentThread().getContextClassLoader().getResourceAsStream(m_propertiesFileName);

	try {
		m_properties.load(fis);
	}
	finally {
		if(fis != null)
			fis.close();
	}

	SiebelTrace.getInstance().trace(null,
								    SiebelTraceLevel.LOG_DEBUG, 
									"SiebelJavaProperties",
									"Loaded file " + m_propertiesFileName);
}
}
