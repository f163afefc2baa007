/*
 * Client for the service named by CLASS_PROPERTY. Each constructor passes its connection settings
 * to the base adapter and then sets the service name. Each m-method turns its input object into a
 * property set and passes it, with the method name, to the inherited invoke. It then wraps the
 * returned property set in the matching output class.
 */
package com.garbeno.service.jca.siebelcodegenerator;

public class Siebel_Code_GeneratorBusServAdapter extends com.garbeno.integration.adapter.SiebelJCAAdapterBase 
{
	public Siebel_Code_GeneratorBusServAdapter()
	{
		super();
		// Set after super() in every constructor, so invoke always runs against this service name
		// whichever constructor was used.
		setSiebelServiceName( Siebel_Code_GeneratorBusServAdapter.CLASS_PROPERTY );
	}
	
	public Siebel_Code_GeneratorBusServAdapter( String siebelURL )
	{
		super( siebelURL );
		setSiebelServiceName( Siebel_Code_GeneratorBusServAdapter.CLASS_PROPERTY );
	}

	public Siebel_Code_GeneratorBusServAdapter( String siebelURL, String userName, String password )
	{
		super( siebelURL, userName, password );
		setSiebelServiceName( Siebel_Code_GeneratorBusServAdapter.CLASS_PROPERTY );
	}
	
	public Siebel_Code_GeneratorBusServAdapter( String siebelURL, String userName, String password, String locale )
	{
		super( siebelURL, userName, password, locale );
		setSiebelServiceName( Siebel_Code_GeneratorBusServAdapter.CLASS_PROPERTY );
	}
	
	/**
	 * inputObj must not be null because its toPropertySet is called before invoke; a
	 * SiebelException from invoke or from building the output reaches the caller unchanged.
	 */
	public GenerateCodeOutput mGenerateCode( GenerateCodeInput inputObj ) throws com.garbeno.data.SiebelException
	{
		return new GenerateCodeOutput( invoke( "GenerateCode", inputObj.toPropertySet()) );
	}
	public GetBusObjListOutput mGetBusObjList( GetBusObjListInput inputObj ) throws com.garbeno.data.SiebelException
	{
		return new GetBusObjListOutput( invoke( "GetBusObjList", inputObj.toPropertySet()) );
	}
	

	public String getfSiebel_Code_Generator()
	{
		return fSiebel_Code_Generator;
	}
	public String getfSupported_Languages()
	{
		return fSupported_Languages;
	}
	
	/**
	 * Fixed values exposed only through getters; this class defines no setters for them.
	 */
	protected String fSiebel_Code_Generator = "Y";
	protected String fSupported_Languages = "Java(JDB)  Java(JCA)";
	
	public static final String CLASS_PROPERTY = "Siebel Code Generator";
	public static final String SIEBEL_REPOSITORY = "Siebel Repository";
	public static final String SIEBEL_VERSION = "";
	public static final boolean PS_TYPE_REQUIRED = false;
	protected static final String FSIEBEL_CODE_GENERATOR_PROPERTY = "Siebel Code Generator";
	protected static final String FSUPPORTED_LANGUAGES_PROPERTY = "Supported Languages";
	public static final boolean USING_LIST = true;
}
