/*
 * Holds the JDBC connection settings and a set of SQL text templates for reading integration
 * object, component, field, key, user property, view, applet and web template rows. Each query
 * getter returns its template with every DATASOURCE token replaced by the configured schema name,
 * so setDatasource must be called before a query is fetched. Most templates end with an opened
 * quote: the caller appends a row id or name and then closes it with getDelimiter, getInactive or
 * getInactiveSeq. The getSelected... methods instead fill placeholder tokens with quoted, escaped
 * values and return complete statements.
 */
package com.garbeno.integration.xsdcreator;

import com.garbeno.integration.common.tmpl.XSDCompFieldTmpl;
import com.garbeno.integration.common.tmpl.XSDCompTmpl;

import java.util.Vector;
import java.util.regex.Matcher;

public class DBProperties {
	
	
	/**
	 * Starts as the Oracle driver class name and can be replaced through setOraDriver; the other
	 * connection fields start empty.
	 */
	private String m_oraDriver;
	private String m_dbConnectString;
	private String m_username;
	private String m_password;
	/**
	 * Schema name substituted for each DATASOURCE token by every query getter.
	 */
	private String m_datasource;
	
	//queries
	private final String m_ioQuery;
	private final String m_ioRowidQuery;
	private final String m_inactive;
	private final String m_inactiveSeq;
	private final String m_ioUserPropQuery;
	private final String m_icQuery;
	private final String m_icQuery2;
	private final String m_icQuery3;
	private final String m_icFieldQuery;
	private final String m_icFieldQuery2;
	private final String m_icUserPropQuery;
	private final String m_icFieldUserPropQuery;
	private final String m_icUserKeyQuery;	
	private final String m_icFieldUserKeyQuery;	
	private final String m_delimiter;
	private final String m_selectedIC;
	private final String m_selectedFields;
	private final String m_baseIOQuery;
	private final String m_busobjQuery;
	private final String m_busCompQuery;
	private final String m_appletFieldQuery;
	private final String m_formAppletFieldQuery;
	private final String m_webTmpl;
	
	public DBProperties(){
		m_oraDriver = "oracle.jdbc.driver.OracleDriver";
		m_dbConnectString = "";
		m_username = "";
		m_password = "";
		m_datasource = "";

		//Queries; DATASOURCE is replaced with the configured schema on access
		m_ioQuery = "select NAME, EXT_MAJOR_VER, EXT_MINOR_VER, XML_TAG from DATASOURCE.S_INT_OBJ where ROW_ID = '";
		m_ioRowidQuery = "select ROW_ID from DATASOURCE.S_INT_OBJ where NAME = '";
		// Starts with a quote that closes the value left open at the end of a template, then keeps
		// only active rows sorted by NAME; m_inactiveSeq sorts by SEQUENCE instead.
		m_inactive = "' and INACTIVE_FLG = 'N' ORDER BY NAME";
		m_inactiveSeq = "' and INACTIVE_FLG = 'N' ORDER BY SEQUENCE";
		m_ioUserPropQuery = "select NAME,VALUE from DATASOURCE.S_INT_OBJ_UPROP where INT_OBJ_ID = '";
		m_icQuery = "select NAME, ROW_ID, XML_TAG, PAR_INT_COMP, CARDINALITY_CD," +
		                "SEQUENCE, EXT_NAME from DATASOURCE.S_INT_COMP where INT_OBJ_ID = '";
		m_icQuery2 = "select NAME,ROW_ID from DATASOURCE.S_INT_COMP where NAME = '";
		m_icQuery3= "select NAME from DATASOURCE.S_INT_COMP where INT_OBJ_ID = '";
		m_icFieldQuery = "select NAME, ROW_ID, PHYS_DATA_TYPE, XML_STYLE, XML_TAG," +
				"REQUIRED_FLG, SEQUENCE,EXT_NAME from DATASOURCE.S_INT_FIELD where INT_COMP_ID = '";
		m_icFieldQuery2 = "select NAME from DATASOURCE.S_INT_FIELD where INT_COMP_ID = '";
		m_icUserPropQuery = "select NAME,VALUE from DATASOURCE.S_INTCOMP_UPROP where INT_COMP_ID = '";
		m_icFieldUserPropQuery = "select NAME,VALUE from DATASOURCE.S_INTFLD_UPROP where INT_FIELD_ID = '";
		m_icUserKeyQuery = "select NAME, KEY_SEQ, KEY_TYPE, ROW_ID from DATASOURCE.S_INT_CKEY where " +
				"INT_COMP_ID = '";
		m_icFieldUserKeyQuery = "select NAME,ROW_ID, FIELD_NAME, SEQ_NUM from DATASOURCE.S_INT_CKEY_FLD where " +
				"INT_KEY_ID = '";
		// Closes the opened quote with no extra filter or ordering.
		m_delimiter = "'";
		// Unlike the templates above, this one uses the ID1 and IC_LIST placeholders, which
		// getSelectedIC fills.
		m_selectedIC = "select NAME, ROW_ID, XML_TAG, PAR_INT_COMP, CARDINALITY_CD," +
                "SEQUENCE from DATASOURCE.S_INT_COMP where INT_OBJ_ID = 'ID1' and NAME " +
                "in ( IC_LIST ) and INACTIVE_FLG = 'N' order by NAME";
		m_selectedFields = "select NAME, ROW_ID, PHYS_DATA_TYPE, XML_STYLE, XML_TAG , REQUIRED_FLG, SEQUENCE,EXT_NAME " +
				"from DATASOURCE.S_INT_FIELD where INT_COMP_ID = 'ID1' and NAME " +
                "in ( FIELD_LIST ) and INACTIVE_FLG = 'N' order by NAME"; 
		m_baseIOQuery = "select a.NAME, a.ROW_ID, b.NAME, " +
		"b.VALUE from DATASOURCE.S_INT_OBJ a, DATASOURCE.S_INT_OBJ_UPROP b where " +
		" a.ROW_ID = b.INT_OBJ_ID and b.NAME = 'BaseIntegrationObject' and (b.VALUE = 'Y' " +
		"or b.VALUE = 'y') and a.INACTIVE_FLG = 'N' and b.INACTIVE_FLG = 'N' ORDER BY a.NAME";
		
		m_busobjQuery = "SELECT BUSOBJ_NAME FROM DATASOURCE.S_VIEW where NAME = '";
		m_busCompQuery = "SELECT BUSCOMP_NAME, ROW_ID FROM DATASOURCE.S_APPLET where NAME= '";
		// Contains IC_FIELD_LIST and ends with an open quote after APPLET_ID; getAppletFieldQuery
		// leaves IC_FIELD_LIST in place, while getSelectedICFileds fills both parts.
		m_appletFieldQuery = "SELECT a.NAME, a.FIELD_NAME, a.PICK_APPLET_NAME, a.MVG_APPLET_NAME, a.ROW_ID, a.LIST_ID FROM " +
				"DATASOURCE.S_LIST_COLUMN a, " +
				"DATASOURCE.S_LIST b where a.LIST_ID = b.ROW_ID AND a.NAME in ( IC_FIELD_LIST ) AND a.INACTIVE_FLG = 'N' " +
				" AND b.APPLET_ID = '";
		m_formAppletFieldQuery = "SELECT NAME, FIELD_NAME, PICK_APPLET_NAME, MVG_APPLET_NAME, ROW_ID FROM " +
				"DATASOURCE.S_CONTROL where INACTIVE_FLG = 'N' " +
				" AND NAME in ( IC_FIELD_LIST ) AND HTML_TYPE = 'Field' AND APPLET_ID = '";
		m_webTmpl = "select WEB_TEMPLATE from DATASOURCE.S_APPL_WEB_TMPL where APPLET_ID = '";
		
		
	}
	
	public String getOraDriver(){
		return m_oraDriver;
	}
	
	public void setOraDriver(String oraDrv){
		m_oraDriver = oraDrv;
	}
	
	public void setDbConnectString(String dbConnectString){
		m_dbConnectString = dbConnectString;
	}
	
	public String getDbConnectString(){
		return m_dbConnectString;
	}
	
	public void setUsername(String username){
		m_username = username;
	}
	
	public String getUsername(){
		return m_username;
	}
	
	public void setPassword(String password){
		m_password = password;
	}
	
	public String getPassword(){
		return m_password;
	}

	public String getIoQuery(){
		// replaceAll reads DATASOURCE as a regex, which has no metacharacters and so matches
		// literally; every occurrence is replaced, and m_baseIOQuery has two.
		String s =  m_ioQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}
	
	public String getIoRowidQuery(){
		String s =  m_ioRowidQuery.replaceAll("DATASOURCE", getDatasource());
		return s; 
	}
	
	public String getIoUserPropQuery(){
		String s =  m_ioUserPropQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}

	public String getIcQuery(){
		String s =  m_icQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}

	public String getIcQuery2(){
		String s =  m_icQuery2.replaceAll("DATASOURCE", getDatasource());
		return s;
	}

	public String getIcQuery3(){
	 	String s =  m_icQuery3.replaceAll("DATASOURCE", getDatasource());
	 	return s;
	}

	public String getIcFieldQuery(){
		String s =  m_icFieldQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}
	
	public String getIcFieldQuery2(){
		String s =  m_icFieldQuery2.replaceAll("DATASOURCE", getDatasource());
		return s;
	}
	
	public String getIcUserPropQuery(){
		String s =  m_icUserPropQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}
	
	public String getIcFieldUserPropQuery(){
		String s =  m_icFieldUserPropQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}
	
	public String getIcUserKeyQuery(){
		String s =  m_icUserKeyQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}
	
	public String getIcFieldUserKeyQuery(){
		String s =  m_icFieldUserKeyQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}
	
	public void setDatasource(String datasource){
		m_datasource = datasource;
	}
	
	public String getDatasource(){
		return m_datasource;
	}
		
	/**
	 * Example: intObjId 1-ABC with names Account and O'Brien gives "... INT_OBJ_ID = '1-ABC' and
	 * NAME in ( 'Account' , 'O''Brien' ) ...".
	 */
	public String getSelectedIC(String intObjId, Vector<XSDCompTmpl> names) 
	{
		String ICNames = "";
		if( names != null)
		{
			for( int nIndex = 0; nIndex < names.size(); nIndex++)
			{
				// The first name gets only an opening quote and each later name is preceded by " ,
				// ", which builds a comma-separated list of literals.
				ICNames += ( nIndex == 0 ? "'" : " , '" ) + sqlQuote(names.get(nIndex).getName()) + "'";
			}
		}
		// Matcher.quoteReplacement keeps any $ or \ in the values from being read by replaceAll as
		// group references or escapes.
		String query = m_selectedIC.replaceAll("ID1", Matcher.quoteReplacement(sqlQuote(intObjId)));
		query = query.replaceAll("IC_LIST", Matcher.quoteReplacement(ICNames));
		query = query.replaceAll("DATASOURCE", getDatasource());		
		return query;		
	}
	
	public String getSelectedFields(String compId, Vector<XSDCompFieldTmpl> names)
	{	
		String ICNames = "";
		if( names != null)
		{
			for( int nIndex = 0; nIndex < names.size(); nIndex++)
			{
				ICNames+=(nIndex == 0 ? "'" : " , '") + sqlQuote(names.get(nIndex).getName()) + "'";
			}
		}		
		// Same steps as getSelectedIC, but the component id fills ID1 and the field names fill
		// FIELD_LIST.
		String query = m_selectedFields.replaceAll("ID1", Matcher.quoteReplacement(sqlQuote(compId)));
		query = query.replaceAll("FIELD_LIST", Matcher.quoteReplacement(ICNames));
		query = query.replaceAll("DATASOURCE", getDatasource());
		return query;
	}	
	
	public String getBaseIOQuery(){
		String s =  m_baseIOQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}
	
	public String getBusobjQuery(){
		String s =  m_busobjQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}
	
	public String getBusCompQuery(){
		String s =  m_busCompQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}

	public String getAppletFieldQuery(){
		String s =  m_appletFieldQuery.replaceAll("DATASOURCE", getDatasource());
		return s;
	}

	/**
	 * The Vector is raw, so each element becomes text through String.valueOf in sqlQuote; the
	 * escaped applet id is appended after the open quote and then closed.
	 */
	public String getSelectedICFileds(String appletId, Vector fieldNames)
	{
		String query = "";
		String ICNames = "";
		if( fieldNames != null)
		{
			for( int nIndex = 0; nIndex < fieldNames.size(); nIndex++)
			{
				ICNames += ( nIndex == 0 ? "'" : " , '" ) + sqlQuote(fieldNames.get(nIndex)) + "'";
			}
		}
		query =  m_appletFieldQuery.replaceAll("IC_FIELD_LIST", Matcher.quoteReplacement(ICNames));
		query =  query.replaceAll("DATASOURCE", getDatasource()) + sqlQuote(appletId) + "'";
		return query;
	}
	
	/**
	 * Same steps as getSelectedICFileds, but against S_CONTROL rows whose HTML_TYPE is Field.
	 */
	public String getFormAppletSelectedICFileds(String appletId, Vector fieldNames)
	{
		String query = "";
		String ICNames = "";
		if( fieldNames != null)
		{
			for( int nIndex = 0; nIndex < fieldNames.size(); nIndex++)
			{
				ICNames += ( nIndex == 0 ? "'" : " , '" ) + sqlQuote(fieldNames.get(nIndex)) + "'";
			}
		}
		query =  m_formAppletFieldQuery.replaceAll("IC_FIELD_LIST", Matcher.quoteReplacement(ICNames));
		query =  query.replaceAll("DATASOURCE", getDatasource()) + sqlQuote(appletId) + "'";
		return query;
	}
		
	public String getWebTmpl(){
		String s =  m_webTmpl.replaceAll("DATASOURCE", getDatasource());
		return s;
	}

	
	public String getDelimiter(){
		return m_delimiter;
	}
	
	public String getInactive(){
		return m_inactive;
	}
	
	public String getInactiveSeq(){
		return m_inactiveSeq;
	}
	
	/**
	 * Doubles each single quote so the value stays inside one SQL string literal, e.g. O'Brien
	 * becomes O''Brien.
	 */
	private static String sqlQuote(Object value){
		return String.valueOf(value).replace("'", "''");
	}
}
