/*
 * Reads integration-object metadata from a repository database over JDBC and turns it into
 * XSDObject, XSDComponent, XSDCompField and XSDCompKey trees for XSD generation. It also answers
 * lookups that link views, business objects, applets and business components to integration
 * objects and their components. All methods share one static Connection and one static
 * DBProperties, which supplies the SQL text each query is built from. setDbConsts must run before
 * any connection is opened. Most lookups open the connection on demand, and most failures are
 * traced and turned into a null return.
 */
package com.garbeno.integration.xsdcreator;

import com.garbeno.integration.common.XSDAppletField;
import com.garbeno.integration.common.XSDCompField;
import com.garbeno.integration.common.XSDCompKey;
import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;
import com.garbeno.integration.common.tmpl.XSDCompFieldTmpl;
import com.garbeno.integration.common.tmpl.XSDCompKeyTmpl;
import com.garbeno.integration.common.tmpl.XSDCompTmpl;
import com.garbeno.integration.common.tmpl.XSDObjTmpl;
import com.garbeno.integration.util.SiebelTrace;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

/**
 * One instance holds no state of its own; every instance reads and writes the same two static
 * fields, so work done through one instance affects all the others.
 */
public class SiebelDBTransaction {
	/**
	 * Shared by every method and every instance; null means no connection is open, and
	 * CreateDbConnection is then the only path that opens one.
	 */
	private static Connection m_dbConn = null;
	/**
	 * Supplies the driver class, connect string, credentials and the SQL fragments each query is
	 * joined from; it must be set before CreateDbConnection runs.
	 */
	private static DBProperties m_dbConsts= null;
	
	/**
	 * Because both fields are static, constructing a new instance drops any connection and
	 * properties that an earlier instance set; it does not close the old connection.
	 */
	public SiebelDBTransaction(){
		m_dbConn = null;
		m_dbConsts=null;		
	}
		
	/**
	 * Lets a caller supply an already opened connection, which CreateDbConnection then reuses
	 * because it only connects when the field is null.
	 */
	public void SetDBConnection(Connection conn){
		m_dbConn = conn;
	}
	
	public Connection GetDBConnection(){
		return m_dbConn;
	}
	
	/**
	 * Opens a connection only when none is held, using the driver, URL and credentials from
	 * m_dbConsts. SQL failures are traced and rethrown. Any other failure, such as a driver class
	 * that cannot be loaded or m_dbConsts not yet set, is only traced, so the method returns
	 * normally with m_dbConn still null.
	 */
	public static void CreateDbConnection() throws SQLException{
		try{
			// Makes repeated calls cheap; most public methods call this before each lookup.
			if(m_dbConn!=null)
				return;
			// Loading and instantiating the driver class lets a JDBC driver register itself with
			// DriverManager before getConnection is called.
			Class.forName (m_dbConsts.getOraDriver ()).newInstance ();
			m_dbConn = DriverManager.getConnection(m_dbConsts.getDbConnectString(),m_dbConsts.getUsername(),m_dbConsts.getPassword());
		}
		catch(SQLException sqle){
			String message = "Unable to connect to the database. \n";
			message = message + "SQLState = " + sqle.getSQLState() + "\n";
			message = message + sqle.getMessage();
			SiebelTrace.getInstance().trace(null,0,"SiebelDBTransaction::CreateDbConnection",message);
			throw sqle;
		}
		catch(Exception e){
			SiebelTrace.getInstance().trace(null,0,"SiebelDBTransaction::CreateDbConnection",
					"Error occured while trying to establish database connection."); 
			SiebelTrace.getInstance().trace(null,0,"SiebelDBTransaction::CreateDbConnection",
					"Exception Occured : " +e.getMessage()); 
			
		}
	}

	public static Connection getDBConnectionInst()
	{
		return m_dbConn;
	}

	/**
	 * The field is cleared even when close throws, so the next CreateDbConnection always tries a
	 * fresh connection and never reuses one in an unknown state.
	 */
	public void ReleaseDbConnection(){
		try{
			if(m_dbConn!=null)
				m_dbConn.close();
		}
		catch(Exception e){
			SiebelTrace.getInstance().trace(null,0,"SiebelDBTransaction::ReleaseDbConnection",
					"Error occured while releasing connection."); 
			SiebelTrace.getInstance().trace(null,0,"SiebelDBTransaction::ReleaseDbConnection",
					"Exception Occured : " +e.getMessage());
		}
		m_dbConn = null;
	}

	/**
	 * Builds an integration object limited to what the template names: it looks up the row id of
	 * the template's base IO, reads the IO header, then builds components either from the
	 * template's component list or, when that list is null, from every component of the IO. Null
	 * is returned if the IO is not found, if the header or components cannot be built, or if
	 * connecting fails.
	 */
	public XSDObject buildXSDObjectFromXSDObjectTmpl(XSDObjTmpl xsdObjTmpl)
	{
		XSDObject xsdObject =null;
		
		String ioName;
		String rowId = null;
		try{
			CreateDbConnection();
			ioName = xsdObjTmpl.getBaseIOName();
			rowId = getRowIdForIOName(ioName);
			// An IO name with no matching repository row yields a null or empty id; stopping here
			// keeps later queries from running against a missing id.
			if(rowId == null || rowId.equals("")){
				trace(1, "XSDCreator:buildXSDObjectFromXSDObjectTmpl", 
				"IO row id is null. Integration Object "+ioName+" doesn't exists.");
				return null;
			}
			xsdObject = BuildXSDObject(rowId);
			if(xsdObject == null){
				trace(1, "XSDCreator:buildXSDObjectFromXSDObjectTmpl", "XSDObject that is created is null.");
				return null;
			}
			
			Vector<XSDComponent> xsdComponents = null;
			// A template with no component list means take every component of the IO, so control
			// falls back to the unfiltered BuildXSDComponent.
			if(xsdObjTmpl.getXsdComps() != null)
				xsdComponents = buildXSDComponentFromXSDCompTmpl(rowId, xsdObjTmpl.getXsdComps());
			else
				xsdComponents = BuildXSDComponent(rowId);
			
			// A null list signals a failed query or missing keys inside the builder, so a partial
			// object is not returned.
			if(xsdComponents == null)
				return null;
			
			for(int i=0; i<xsdComponents.size(); i++)
				xsdObject.addXSDComponent(xsdComponents.get(i)); 
	
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::buildXSDObjectFromXSDObjectTmpl",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::buildXSDObjectFromXSDObjectTmpl", "Details : "+sqle);
		}
		return xsdObject;
	}
	
	/**
	 * For each component row picked by the template, this merges repository user properties into
	 * the template ones, takes keys from the template or repository, and reads the fields,
	 * filtered by the template's field list when there is one. A null result means a query failed
	 * or key lookup returned null. A component whose row name has no template entry gets a null
	 * from getXSDCompTmpl.
	 */
	private Vector<XSDComponent> buildXSDComponentFromXSDCompTmpl(String rowId, Vector<XSDCompTmpl> xsdCompTmpls)
	{
		Statement compStmt = null, fieldStmt = null;
		ResultSet compRst, fieldRst;
		try{
			if(m_dbConn==null)
				CreateDbConnection();
			
			compStmt = m_dbConn.createStatement();	
			String icSqlQuery = null;
			// DBProperties builds the whole component query from the IO row id and the template
			// list, so which components come back depends only on that generated SQL.
			icSqlQuery = m_dbConsts.getSelectedIC(rowId, xsdCompTmpls);
			trace(3, "SiebelDBTransaction::buildXSDComponentFromXSDCompTmpl", 
					"Executing SQL Query : "+icSqlQuery);
			compRst = compStmt.executeQuery(icSqlQuery);
			Vector<XSDComponent> xsdComponents = new Vector<XSDComponent>();
			while(compRst.next()){
				String xcName = compRst.getString("Name");
				XSDCompTmpl xsdCompTmpl = getXSDCompTmpl(xcName, xsdCompTmpls);// Get XSDCompTmpl corresponding to this IC name.
				String xcRowId = compRst.getString("row_id");
				// The repository values are added into the template's own Properties object; a
				// repository property with the same name overwrites the template value.
				Properties extXCUserProps = getXCTmplUserProp(xcRowId, xsdCompTmpl.getXcUserProp());
				// Get the user keys of this IC from the template, or from the repository if the template has none
				Vector<XSDCompKey> extXCUserKey = getXCUserKeyFromXSDCompKeyTmpl(xcRowId, xsdCompTmpl.getXsdCompKey());
				// A failed key lookup abandons the whole list rather than returning components
				// without keys.
				if(extXCUserKey == null)
					return null;
				XSDComponent xsdComponent = new XSDComponent();
				xsdComponent.setXcName(xcName);
				xsdComponent.setRowId(xcRowId);
				xsdComponent.setXmlTag(compRst.getString("xml_tag"));
				xsdComponent.setParentXCName(compRst.getString("par_int_comp"));
				xsdComponent.setCardinality(compRst.getString("cardinality_cd"));
				xsdComponent.setXcUserProps(extXCUserProps);
				for (int j=0; j<extXCUserKey.size(); j++)
					xsdComponent.addXCKey(extXCUserKey.get(j));
				// get the fields in this IC
				fieldStmt = m_dbConn.createStatement();
				String fieldQuery = null;
				// With a template field list the query is limited to those fields; otherwise all
				// fields of the component are read, using the same prefix/suffix pattern as
				// BuildXSDComponent.
				if(xsdCompTmpl.getXsdCompField() != null)
					fieldQuery = m_dbConsts.getSelectedFields(xcRowId, xsdCompTmpl.getXsdCompField());
				else
					fieldQuery = m_dbConsts.getIcFieldQuery()+xcRowId+m_dbConsts.getInactive(); 
				fieldRst = fieldStmt.executeQuery(fieldQuery);
				while(fieldRst.next()){
					String extFldName = fieldRst.getString("Name");
					// Get the XSDCompFieldTmpl for this field
					XSDCompFieldTmpl xsdCompFldTmpl = null; 
					// Only looked up when the template lists fields; with no list every field gets
					// repository-only user properties.
					if(xsdCompTmpl.getXsdCompField() != null)
						xsdCompFldTmpl = getXSDCompFieldTmpl(extFldName, xsdCompTmpl.getXsdCompField());
					XSDCompField xsdCompField = new XSDCompField();
					xsdCompField.setFieldName(extFldName);
					String fldRowId = fieldRst.getString("row_id");
					xsdCompField.setRowId(fldRowId);
					xsdCompField.setDataType(fieldRst.getString("phys_data_type"));
					xsdCompField.setXmlStyle(fieldRst.getString("xml_style"));
					xsdCompField.setXmlTag(fieldRst.getString("xml_tag"));
					xsdCompField.setExtName(fieldRst.getString("EXT_NAME"));
					// Only the exact string "Y" marks a field required; null, "N" or lowercase "y"
					// all give false.
					xsdCompField.setRequired("Y".equals(fieldRst.getString("REQUIRED_FLG")));
					if(xsdCompFldTmpl != null)
						xsdCompField.setFieldUserProps(getXCFieldUserProperties(fldRowId, xsdCompFldTmpl.getFieldUserProp()));
					else
						xsdCompField.setFieldUserProps(getXCFieldUserProperties(fldRowId,null));//No fieldUserProp specified in the template
					xsdComponent.addXCField(xsdCompField);			
				}
				xsdComponents.add(xsdComponent);
				// Each component opens its own field statement; this closes it before the next
				// component's is created, and the finally block covers the last one if an error
				// interrupts the loop.
				fieldStmt.close();
			}
			compStmt.close();
			return xsdComponents;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::buildXSDComponentFromXSDCompTmpl",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::buildXSDComponentFromXSDCompTmpl", "Details : "+sqle);
		}finally{
			// Closing an already closed Statement has no effect under JDBC, so these calls are
			// harmless after the normal closes above.
			closeStatement(fieldStmt);
			closeStatement(compStmt);
		}
		return null;
	}
	
	/**
	 * Linear search by exact, case-sensitive name; returns the first match, or null when the list
	 * is null or nothing matches.
	 */
	private XSDCompTmpl getXSDCompTmpl(String name, Vector<XSDCompTmpl> xsdCompTmpls)
	{
		if(xsdCompTmpls != null){
			for(int i=0; i<xsdCompTmpls.size(); i++){
				if(name.equals(xsdCompTmpls.get(i).getName()))
					return xsdCompTmpls.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Same exact-name search over field templates; the caller only calls it with a non-null list.
	 */
	private XSDCompFieldTmpl getXSDCompFieldTmpl(String name, Vector<XSDCompFieldTmpl> xsdFieldTmpls)
	{
		for(int i=0; i<xsdFieldTmpls.size(); i++){
			if(name.equals(xsdFieldTmpls.get(i).getName()))
				return xsdFieldTmpls.get(i);
		}
		return null;
	}
	
	/**
	 * Adds the component's repository user properties into the given template Properties, creating
	 * an empty set when the template has none. Rows with a null value are skipped. On SQL failure
	 * null is returned and the caller stores that as the component's properties.
	 */
	private Properties getXCTmplUserProp(String icRowId, Properties xcTmplUserProp)
	{
		Statement stmt;
		ResultSet rst;
		try
		{
			// Replacing null with an empty set makes the return value non-null on success even
			// when the template gave nothing.
			if(xcTmplUserProp == null)
				xcTmplUserProp = new Properties();
			stmt = m_dbConn.createStatement();
			String icUserProperties = m_dbConsts.getIcUserPropQuery()+icRowId+m_dbConsts.getInactive();
			trace(3, "SiebelDBTransaction::getXCTmplUserProp", "Executing SQL Query : "+icUserProperties);
			rst = stmt.executeQuery(icUserProperties);
			// Rows are applied in query order, so if two rows share a name the later value wins.
			while(rst.next()){
				if(rst.getString("value") != null)
					xcTmplUserProp.setProperty(rst.getString("Name"), rst.getString("value"));
			}
			stmt.close();
			return xcTmplUserProp;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::getXCTmplUserProp",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::getXCTmplUserProp", "Details : "+sqle);
		}
		return null;
	}
	
	/**
	 * When the template lists keys, they are built from it alone without touching the database:
	 * each key gets only its name, type and field names, with no row id or sequence. When the
	 * template has no key list, all keys and their fields are read from the repository instead. An
	 * empty template list gives an empty result, not the repository keys.
	 */
	private Vector<XSDCompKey> getXCUserKeyFromXSDCompKeyTmpl(String icRowId, Vector<XSDCompKeyTmpl> xsdCompKeyTmpl)
	{
		Statement stmt, fldStmt;
		ResultSet rst, fldRst;
		try{
			Vector<XSDCompKey> extXCUserKey  = new Vector<XSDCompKey>();
			
			if(xsdCompKeyTmpl != null){
				for(int i=0; i<xsdCompKeyTmpl.size(); i++){
					XSDCompKeyTmpl tmpKeyTmpl = xsdCompKeyTmpl.get(i);
					XSDCompKey compKey = new XSDCompKey();
					compKey.setKeyName(tmpKeyTmpl.getName());
					compKey.setKeyType(tmpKeyTmpl.getKeyType());
					Vector<XSDCompFieldTmpl> keyField = tmpKeyTmpl.getKeyFields();
					if(keyField != null){
						for( int k=0; k<keyField.size(); k++){
							XSDCompFieldTmpl tmpField = keyField.get(k);
							XSDCompField field = new XSDCompField();
							field.setFieldName(tmpField.getName());
							compKey.addKeyField(field);
						}
					}
					extXCUserKey.add(compKey);
				}
				return extXCUserKey;
			}
			// Two levels of queries: one for the component's keys, then one per key for its
			// fields, each on its own Statement.
			stmt = m_dbConn.createStatement();
			String icUserKey = m_dbConsts.getIcUserKeyQuery()+icRowId+m_dbConsts.getInactive();
			trace(3, "SiebelDBTransaction::getXCFieldUserProperties", "Executing SQL Query : "+icUserKey);
			rst = stmt.executeQuery(icUserKey);
			while(rst.next()){
				XSDCompKey compKey = new XSDCompKey();
				compKey.setKeyName(rst.getString("Name"));
				String keyRowId = rst.getString("row_id");
				compKey.setRowId(keyRowId);
				compKey.setKeySequence(rst.getString("key_seq"));
				compKey.setKeyType(rst.getString("key_type"));
				// get the fields in the key
				fldStmt = m_dbConn.createStatement();
				String userKeyField = m_dbConsts.getIcFieldUserKeyQuery()+keyRowId+m_dbConsts.getInactive();
				trace(3, "SiebelDBTransaction::getXCFieldUserProperties", "Executing SQL Query : "+userKeyField);
				fldRst = fldStmt.executeQuery(userKeyField);
				while(fldRst.next()){
					XSDCompField compField = new XSDCompField();
					compField.setFieldName(fldRst.getString("Name"));
					compField.setRowId(fldRst.getString("row_id"));
					// This second call replaces the name set from the Name column, so the stored
					// field name is the field_name column value.
					compField.setFieldName(fldRst.getString("field_name"));
					compField.setSequence(fldRst.getString("seq_num"));
					compKey.addKeyField(compField);
				}
				extXCUserKey.add(compKey);
				fldStmt.close();
			}
			stmt.close();
			return extXCUserKey;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::getXCUserKeyFromXSDCompKeyTmpl",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::getXCUserKeyFromXSDCompKeyTmpl", "Details : "+sqle);
		}
		return null;
	}
	
	/**
	 * Same merge as getXCTmplUserProp but for one field: repository values are added into the
	 * given Properties or into a new empty set, so a successful call never returns null. This
	 * differs from GetICFieldUserProperties, which returns null when nothing is found.
	 */
	private Properties getXCFieldUserProperties(String fldRowId, Properties userProperties)
	{
		Statement stmt;
		ResultSet rst;
		
		try
		{
			if( userProperties == null)
				userProperties = new Properties();
			stmt = m_dbConn.createStatement();
			String icKeyQuery = m_dbConsts.getIcFieldUserPropQuery()+fldRowId+m_dbConsts.getInactive();
			trace(3, "SiebelDBTransaction::getXCFieldUserProperties", "Executing SQL Query : "+icKeyQuery);
			rst = stmt.executeQuery(icKeyQuery);
			while(rst.next()){
				if(rst.getString("value") != null)
					userProperties.setProperty(rst.getString("Name"), rst.getString("value"));
			}
			stmt.close();
			return userProperties;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::getXCFieldUserProperties",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::getXCFieldUserProperties", "Details : "+sqle);
		}
		return null;
	}
	
	/**
	 * Builds the full integration object for an IO name with every component, key and field. Any
	 * exception, including a runtime one, is traced and gives null.
	 */
	public XSDObject BuildXSDObjectFromIO(String ioName){
		
		XSDObject xsdObject = null;
		
		try{
			CreateDbConnection();
			
			// No check is made on the id here; a null or unknown id is joined straight into the
			// header and component queries.
			String ioRowId = getRowIdForIOName(ioName);
			
			// Returns an object with no header values when the query finds no row, and null only
			// on SQL failure.
			xsdObject = BuildXSDObject(ioRowId);
			
			// Since we need to fetch all information abt IC, IC fields and keys, build all individually
			Vector<XSDComponent> xsdComponents = BuildXSDComponent(ioRowId);
			if(xsdComponents == null)
				return null;
			for(int i=0; i<xsdComponents.size(); i++)
				xsdObject.addXSDComponent(xsdComponents.get(i)); 
		}catch(Exception e){
			trace(1, "SiebelDBTransaction::BuildXSDObjectFromIO",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::BuildXSDObjectFromIO", "Details : "+e);
			return null;
		}
		return xsdObject;
	}
	
	/**
	 * Returns the row id for an IO name, or null when no connection is open, nothing matches or
	 * the query fails. It does not open a connection itself, so callers must connect first. Single
	 * quotes in the name are doubled before it is joined into the query.
	 */
	public String getRowIdForIOName(String ioName)
	{
		Statement stmt;
		ResultSet rst;
		String	ioQuery = null;
		try
		{
			if(m_dbConn == null){
				System.err.println("No database connection.");
				return null;
			}
		
			stmt = m_dbConn.createStatement();
			ioQuery = m_dbConsts.getIoRowidQuery()+escapeSqlLiteral(ioName)+m_dbConsts.getDelimiter();
			trace(3, "SiebelDBTransaction::getRowIdForIOName", "Executing SQL Query : "+ioQuery);
			rst = stmt.executeQuery(ioQuery);
			String rowId = null;
			// With several matching rows the last one read is kept.
			while(rst.next())
				rowId = rst.getString("ROW_ID");
			stmt.close();
			return rowId;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::getRowIdForIOName",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::getRowIdForIOName", "Details : "+sqle);
			return null;
		}
	}
	
	/**
	 * Reads the IO header row for the id and its user properties. With no rows the returned object
	 * is empty; with several rows each overwrites the previous values.
	 */
	public XSDObject BuildXSDObject(String ioRowId){
		
		Statement stmt;
		ResultSet rst;
		String ioQuery = null;
		
		try{
			if(m_dbConn==null)
				CreateDbConnection();
			
			stmt = m_dbConn.createStatement();	
			
			ioQuery = m_dbConsts.getIoQuery()+ioRowId+m_dbConsts.getInactive();
			trace(3, "SiebelDBTransaction::BuildXSDObject", "Executing SQL Query : "+ioQuery);
			rst = stmt.executeQuery(ioQuery);
			XSDObject xsdObject = new XSDObject();
			while(rst.next()){
				xsdObject.setBaseXOName(rst.getString("NAME"));
				xsdObject.setMajorVersion(rst.getString("EXT_MAJOR_VER"));
				xsdObject.setMinorVersion(rst.getString("EXT_MINOR_VER"));
				xsdObject.setRowId(ioRowId);
				xsdObject.setXmlTag(rst.getString("XML_TAG"));
				// A user-property query runs once per header row, so a single-row result means a
				// single extra query.
				Properties xoProp = GetIOUserProperties(ioRowId);
				xsdObject.setXoUserProps(xoProp);
			}
			stmt.close();
			return xsdObject;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::BuildXSDObject",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::BuildXSDObject", "Details : "+sqle);
		}
		return null;
	}
	
	/**
	 * Returns every IO user property as a name-value pair, or an empty set when there are none;
	 * null only on SQL failure.
	 */
	public Properties GetIOUserProperties(String ioRowId)
	{
		Statement stmt;
		ResultSet rst;
		String ioQuery = null;
		
		try{
			if(m_dbConn == null)
				CreateDbConnection();
			Properties userProperties = new Properties();
			stmt = m_dbConn.createStatement();
			ioQuery = m_dbConsts.getIoUserPropQuery()+ioRowId+m_dbConsts.getInactive();
			trace(3, "SiebelDBTransaction::GetIOUserProperties", "Executing SQL Query : "+ioQuery);
			rst = stmt.executeQuery(ioQuery);
			while(rst.next()){
				// Unlike the component and field variants, rows are not filtered on a null value
				// here.
				userProperties.setProperty(rst.getString("Name"), rst.getString("value"));
			}
			stmt.close();
			return userProperties;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::GetIOUserProperties",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::GetIOUserProperties", "Details : "+sqle);
		}
		return null;
	}
	
	/**
	 * Builds every component of an IO in the order given by the query built with the
	 * getInactiveSeq suffix. For each component it reads user properties, keys and fields, so the
	 * number of queries grows with components, keys and fields. Null means a query failed or a key
	 * lookup failed.
	 */
	public Vector<XSDComponent> BuildXSDComponent(String ioRowId) {

		Statement stmt = null, fieldStmt = null;
		ResultSet rst, fieldRst;
		String icQuery = null;

		try {
			if (m_dbConn == null)
				CreateDbConnection();
			stmt = m_dbConn.createStatement();
			icQuery = m_dbConsts.getIcQuery() + ioRowId
					+ m_dbConsts.getInactiveSeq();
			trace(3, "SiebelDBTransaction::BuildXSDComponent", "Executing SQL Query : "+icQuery);
			rst = stmt.executeQuery(icQuery);
			Vector<XSDComponent> xsdComponents = new Vector<XSDComponent>();
			while (rst.next()) {
				String xcName = rst.getString("Name");
				String icRowId = rst.getString("row_id");
				Properties ioUserProperties = GetICUserProperties(icRowId);
				Vector<XSDCompKey> extICUserKey = GetICUserKey(icRowId);
				// A null key list means its query failed; the whole build is abandoned so no
				// component lacks its keys.
				if(extICUserKey == null)
					return null;
				XSDComponent xsdComponent = new XSDComponent();
				xsdComponent.setXcName(xcName);
				xsdComponent.setRowId(icRowId);
				xsdComponent.setXmlTag(rst.getString("xml_tag"));
				xsdComponent.setParentXCName(rst.getString("par_int_comp"));
				xsdComponent.setCardinality(rst.getString("cardinality_cd"));	
				// The external name is set here but not by the template-based builder;
				// getICFieldsForAppletFields relies on it to match applet data.
				xsdComponent.setXcExternalName(rst.getString("EXT_NAME"));
				xsdComponent.setXcUserProps(ioUserProperties);
				for (int j=0; j<extICUserKey.size(); j++)			
					xsdComponent.addXCKey(extICUserKey.get(j));
				// get the fields in this IC
				fieldStmt = m_dbConn.createStatement();
				String fieldQuery = m_dbConsts.getIcFieldQuery()+icRowId+m_dbConsts.getInactive();
				trace(3, "SiebelDBTransaction::BuildXSDComponent", "Executing SQL Query : "+fieldQuery);
				fieldRst = fieldStmt.executeQuery(fieldQuery);
				while(fieldRst.next()){
					String fieldName = fieldRst.getString("Name");
					XSDCompField xsdCompField = new XSDCompField();
					xsdCompField.setFieldName(fieldName);
					String fldRowId = fieldRst.getString("row_id");
					xsdCompField.setRowId(fldRowId);
					xsdCompField.setDataType(fieldRst.getString("phys_data_type"));
					xsdCompField.setXmlStyle(fieldRst.getString("xml_style"));
					xsdCompField.setXmlTag(fieldRst.getString("xml_tag"));
					xsdCompField.setExtName(fieldRst.getString("EXT_NAME"));
					xsdCompField.setRequired("Y".equals(fieldRst.getString("REQUIRED_FLG")));
					// May set null when the field has no user properties, because
					// GetICFieldUserProperties only creates a Properties object once a row is
					// read.
					xsdCompField.setFieldUserProps(GetICFieldUserProperties(fldRowId));
					xsdComponent.addXCField(xsdCompField);			
				}
				xsdComponents.add(xsdComponent);
				fieldStmt.close();
			}
			stmt.close();
			return xsdComponents;
		} catch (SQLException sqle) {
			trace(1, "SiebelDBTransaction::BuildXSDComponent",
			"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::BuildXSDComponent", "Details : "+sqle);
		} finally {
			closeStatement(fieldStmt);
			closeStatement(stmt);
		}
		return null;
	}
	
	/**
	 * Returns the component's user properties, skipping rows with a null value; an empty set when
	 * there are none, null on SQL failure. It uses m_dbConn directly, so a connection must already
	 * be open.
	 */
	public Properties GetICUserProperties(String icRowId){
		Statement stmt;
		ResultSet rst;
		try
		{
			Properties userProperties = new Properties();
			stmt = m_dbConn.createStatement();
			String icUserProperties = m_dbConsts.getIcUserPropQuery()+icRowId+m_dbConsts.getInactive();
			trace(3, "SiebelDBTransaction::GetICUserProperties", "Executing SQL Query : "+icUserProperties);
			rst = stmt.executeQuery(icUserProperties);
			while(rst.next()){
				if(rst.getString("value") != null)
					userProperties.setProperty(rst.getString("Name"), rst.getString("value"));
			}
			stmt.close();
			return userProperties;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::GetICUserProperties",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::GetICUserProperties", "Details : "+sqle);
		}
		return null;
	}
	
	/**
	 * Returns the field's user properties or null when the field has none, so callers must allow a
	 * null result even on success. Null is also returned on SQL failure, and the two cases cannot
	 * be told apart.
	 */
	public Properties GetICFieldUserProperties(String fldRowId)
	{
		Statement stmt;
		ResultSet rst;
		try
		{
			stmt = m_dbConn.createStatement();
			String icKeyQuery = m_dbConsts.getIcFieldUserPropQuery()+fldRowId+m_dbConsts.getInactive();
			trace(3, "SiebelDBTransaction::GetICFieldUserProperties", "Executing SQL Query : "+icKeyQuery);
			rst = stmt.executeQuery(icKeyQuery);
			// Stays null when the field has no user properties
			Properties userProperties = null;
			while(rst.next()){
				// Created lazily, so zero rows leaves the result null instead of an empty set.
				if(userProperties == null)
					userProperties = new Properties();
				if(rst.getString("value") != null)
					userProperties.setProperty(rst.getString("Name"), rst.getString("value"));
			}
			stmt.close();
			return userProperties;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::GetICFieldUserProperties",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::GetICFieldUserProperties", "Details : "+sqle);
		}
		return null;
	}
	
	/**
	 * Reads all user keys of one component, each with its key fields, using a separate Statement
	 * per key. The connection must already be open. It returns an empty list when there are no
	 * keys and null on SQL failure.
	 */
	public Vector<XSDCompKey> GetICUserKey(String icRowId)
	{
		Statement stmt, fldStmt;
		ResultSet rst, fldRst;
		try
		{
			stmt = m_dbConn.createStatement();
			String icUserKey = m_dbConsts.getIcUserKeyQuery()+icRowId+m_dbConsts.getInactive();
			trace(3, "SiebelDBTransaction::GetICUserKey", "Executing SQL Query : "+icUserKey);
			rst = stmt.executeQuery(icUserKey);
			Vector<XSDCompKey> extICUserKey  = new Vector<XSDCompKey>();
			while(rst.next()){
				XSDCompKey compKey = new XSDCompKey();
				compKey.setKeyName(rst.getString("Name"));
				String keyRowId = rst.getString("row_id");
				compKey.setRowId(keyRowId);
				compKey.setKeySequence(rst.getString("key_seq"));
				compKey.setKeyType(rst.getString("key_type"));
				// get the fields in the key
				fldStmt = m_dbConn.createStatement();
				String userKeyField = m_dbConsts.getIcFieldUserKeyQuery()+keyRowId+m_dbConsts.getInactive();
				trace(3, "SiebelDBTransaction::GetICUserKey", "Executing SQL Query : "+userKeyField);
				fldRst = fldStmt.executeQuery(userKeyField);
				while(fldRst.next()){
					XSDCompField compField = new XSDCompField();
					compField.setFieldName(fldRst.getString("Name"));
					compField.setRowId(fldRst.getString("row_id"));
					// Overwrites the name set from the Name column two lines above, so the key
					// field ends up named by field_name.
					compField.setFieldName(fldRst.getString("field_name"));
					compField.setSequence(fldRst.getString("seq_num"));
					compKey.addKeyField(compField);
				}
				extICUserKey.add(compKey);
				fldStmt.close();
			}
			stmt.close();
			return extICUserKey; 
		}
		catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::GetICUserKey",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::GetICUserKey", "Details : "+sqle);
		}
		return null;
	}

	/**
	 * Returns the names of an IO's components as plain strings, in query order. The IO row id is
	 * looked up inline; if it is null, the text "null" is joined into the query.
	 */
	public Vector GetICForIO(String ioName)
	{
		Statement stmt;
		ResultSet rst;
		String icQuery = null;
		
		try
		{
			if(m_dbConn == null)
				CreateDbConnection();
			
			stmt = m_dbConn.createStatement();
			icQuery = m_dbConsts.getIcQuery3()+getRowIdForIOName(ioName)+m_dbConsts.getInactive();
			trace(3, "SiebelDBTransaction::GetICForIO", "Executing SQL Query : "+icQuery);
			rst = stmt.executeQuery(icQuery);
			Vector icName = new Vector();
			while(rst.next()){
				icName.add(rst.getString("Name"));
			}
			stmt.close();
			return icName;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::GetICForIO",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::GetICForIO", "Details : "+sqle);
		}
		return null;
	}
	
	/**
	 * Returns a flat list of "[component]field" strings for the named components of one IO. For
	 * example, component Account with fields Name and Location gives "[Account]Name" and
	 * "[Account]Location". Null is returned for an empty name list, an empty IO name or an SQL
	 * failure.
	 */
	public Vector GetICFieldsFromIC(Vector icNames, String ioName)
	{
		Statement stmt, fieldStmt;
		ResultSet rst, fieldRst;
		String query = null;

		try
		{
			// Both inputs are required; null or empty values return null before any connection
			// attempt.
			if(icNames == null || icNames.size() == 0)
				return null;

			if((ioName == null) || (ioName.equals("")))
				return null;
			
			if(m_dbConn == null)
				CreateDbConnection();
			Vector fldNames = new Vector();
			for(int i=0; i<icNames.size(); i++)
			{
				stmt = m_dbConn.createStatement();
				
				// The component name is escaped and closed with a quote; the IO row id is opened
				// with a quote here and closed by getDelimiter. The row id is looked up again for
				// every component name.
				query = m_dbConsts.getIcQuery2()+escapeSqlLiteral(String.valueOf(icNames.get(i)))+"' and int_obj_id = '"
						+getRowIdForIOName(ioName) + m_dbConsts.getDelimiter();
				trace(3, "SiebelDBTransaction::GetICFieldsFromIC", "Executing SQL Query : "+query);
				rst = stmt.executeQuery(query);
				
				while(rst.next()) {
					String icRowId = rst.getString("row_id");
					String icName = rst.getString("name");
					// get fields in the IC
					fieldStmt = m_dbConn.createStatement();
					String fieldQuery = m_dbConsts.getIcFieldQuery2()+icRowId+m_dbConsts.getInactive();
					trace(3, "SiebelDBTransaction::GetICFieldsFromIC", "Executing SQL Query : "+fieldQuery);
					fieldRst = fieldStmt.executeQuery(fieldQuery);
					while(fieldRst.next()){
						// The component name comes from the query row, not from the input list, so
						// the prefix shows the repository spelling.
						fldNames.add("["+icName+"]"+fieldRst.getString("name"));
					}
					fieldStmt.close();
				}
				stmt.close();
			}
			return fldNames;
		}catch(SQLException sqle){
			trace(1, "SiebelDBTransaction::GetICFieldsFromIC",
					"Exception occured while executing query.");
			trace(1, "SiebelDBTransaction::GetICFieldsFromIC", "Details : "+sqle);
		}
		return null;
	}

	/**
	 * Must be called before anything connects, since CreateDbConnection reads the driver and
	 * credentials from this shared object.
	 */
	public void setDbConsts(DBProperties consts) {
		m_dbConsts = consts;
	}

	public DBProperties getDbConsts() {
		return m_dbConsts;
	}
	
	/**
	 * Forwards to the SiebelTrace singleton with a null first argument; call sites here pass 1 on
	 * failures, 3 before queries and 0 in some catch blocks.
	 */
	public void trace(int type, String method,String message)
	{
		SiebelTrace.getInstance().trace(null,type,method,message);
	}

	// Doubles single quotes so the value can be placed inside a quoted SQL literal
	private static String escapeSqlLiteral(String value)
	{
		if(value == null)
			return null;
		// For example, O'Brien becomes O''Brien, so a quote in the value cannot end the
		// surrounding SQL literal early.
		return value.replace("'", "''");
	}

	// Closes the statement if it was opened, ignoring errors on close
	private static void closeStatement(Statement stmt)
	{
		// Letting a close error escape here would replace the exception that sent control into the
		// finally block.
		if(stmt == null)
			return;
		try{
			stmt.close();
		}catch(SQLException sqle){
			// nothing more can be done here
		}
	}

	/**
	 * Returns the names of all base integration objects from the configured query; an empty list
	 * when there are none and null on SQL failure. The Statement is not closed if executeQuery
	 * fails.
	 */
	public Vector getAllBaseIntegrationObjects()
	{		
		try{
			if(m_dbConn == null)
				CreateDbConnection();
			
			String query = m_dbConsts.getBaseIOQuery();
			PreparedStatement stmt = m_dbConn.prepareStatement(query);
			trace(3, "XSDCreator:getAllBaseIntegrationObjects", "Executing SQL Query : "+query);
			ResultSet rs = stmt.executeQuery();
			Vector allBaseIntegrationObj = new Vector();
			while(rs.next()){
				allBaseIntegrationObj.add(rs.getString("Name"));
			}	
			stmt.close();
			trace(3, "XSDCreator:getAllBaseIntegrationObjects", "SQL Query executed.");
			return allBaseIntegrationObj;
		}
		catch(SQLException sqle){
			trace(1, "XSDCreator:getAllBaseIntegrationObjects", 
					"Error occured while querying Base IO. \nDetails : "+sqle.getMessage());		
		}
		return null;
	}

	/**
	 * Finds the business object of a view, then picks the base IO named either "Base <BO>" or
	 * "<BO>". Null is returned when there are no base IOs, the view has no business object,
	 * nothing matches, or a query fails.
	 */
	public String getBaseIOForView(String strView)
	{
		try{
			if(m_dbConn == null)
				CreateDbConnection();
			
			// The base IO list is fetched first, so a repository with no base IOs returns null
			// without querying the view.
			Vector ioVec = getAllBaseIntegrationObjects();
			if(ioVec == null || ioVec.size()==0){
				trace(1, "XSDCreator:getBaseIOForView", "There are no base Integration object configured in the repository.");
				return null;
			}
			
			// The view name is escaped and the closing quote is appended here; the opening quote
			// is expected at the end of the configured prefix.
			String sqlStatement = m_dbConsts.getBusobjQuery() + escapeSqlLiteral(strView) + "'";
			PreparedStatement psStatement = m_dbConn.prepareStatement (sqlStatement);
			trace(3, "XSDCreator:getBaseIOForView", "Executing SQL Query : "+sqlStatement);
			ResultSet rs = psStatement.executeQuery ();
			
			String busObjName = null;
			while (rs.next()){
				// With several rows, the last business object name read is used.
				busObjName=rs.getString("BUSOBJ_NAME");
			}
			psStatement.close();
			String baseIOName = null;
			if(busObjName==null || busObjName.equals("")){
				return null;
			}
			// The base Integration Object is named "Base <BO>" or "<BO>"
			for(int i=0;i<ioVec.size();i++)
			{	
				// The first list entry matching either form wins. For example, with BO Account and
				// list ["Account", "Base Account"], index 0 matches the plain name and "Account"
				// is returned; with the list reversed, "Base Account" is returned.
				if(ioVec.get(i).equals("Base "+busObjName)){
					baseIOName = ioVec.get(i).toString();
					break;
				}
				else if (ioVec.get(i).equals(busObjName)){
					baseIOName = ioVec.get(i).toString();
					break;
				}
			}
			trace(3, "XSDCreator:getBaseIOForView", "SQL Query executed.");
			return baseIOName;
		}catch(SQLException sqle){
			trace(0, "XSDCreator:getBaseIOForView","Business object query failed.");
			trace(0, "XSDCreator:getBaseIOForView", "Details : "+sqle);
		}
		return null;
	}

	/**
	 * Returns the base IO whose name equals the business object name exactly; the "Base " prefix
	 * form is not tried here, unlike getBaseIOForView.
	 */
	public String getBaseIOForBO(String busObjName)
	{
		if(busObjName==null || busObjName.equals("")){
			return null;
		}
		Vector ioVec = getAllBaseIntegrationObjects();
		if(ioVec == null || ioVec.size()==0){
			trace(1, "XSDCreator:getBaseIOForBO", "There are no base Integration object configured in the repository.");
			return null;
		}

		String baseIOName = null;
		// There is no break, so the last equal entry would be returned; since all matches are
		// equal to the name, the result is the same either way.
		for(int i=0;i<ioVec.size();i++)
		{	
			if(ioVec.get(i).equals(busObjName)){
				baseIOName = ioVec.get(i).toString();
			}
		}
		trace(3, "XSDCreator:getBaseIOForBO", "SQL Query executed.");
		return baseIOName;
	}

	/**
	 * Returns the business component of an applet, the last row's BUSCOMP_NAME when several rows
	 * come back, or null for a blank name, no match, an empty value or an SQL failure.
	 */
	public String getBCForApplet(String strApplet)
	{
		if(strApplet == null || strApplet.trim().equals("")){
			trace(1, "XSDCreator:getBCForApplet", "Invalid applet name specified.");
			return null;
		}
		try{
			if(m_dbConn == null)
				CreateDbConnection();
			
			String sqlStatement = m_dbConsts.getBusCompQuery()+escapeSqlLiteral(strApplet)+"'";
			PreparedStatement psStatement = m_dbConn.prepareStatement(sqlStatement);
			trace(3, "XSDCreator:getBCForApplet", "Executing SQL Query : "+sqlStatement);
			ResultSet rs = psStatement.executeQuery();
			String busCompName = null;
			while (rs.next()){
				busCompName=rs.getString("BUSCOMP_NAME");
			}
			psStatement.close();
			if(busCompName==null || busCompName.equals("")){
				return null;
			}
			trace(3, "XSDCreator:getBCForApplet", "SQL Query executed.");
			return busCompName;
		}catch(SQLException sqle){
			trace(0, "XSDCreator:getBCForApplet","Business component query for applet failed.");
			trace(0, "XSDCreator:getBCForApplet", "Details : "+sqle);
		}
		return null;
	}

	/**
	 * Finds the component of a base IO whose external name equals the applet's business component,
	 * and reads its fields. The first parameter is used as an IO name, not a view name. The field
	 * objects get only name, row id, type, XML style, tag and external name; no required flag,
	 * keys or user properties.
	 */
	public XSDComponent getICForApplet(String strView,String strApplet)
	{
		if(strView == null || strView.trim().equals("")){
			trace(1, "XSDCreator:getICForApplet", "There are no base Integration objects configured.");
			return null;
		}
		if(strApplet == null || strApplet.trim().equals("")){
			trace(1, "XSDCreator:getICForApplet", "Applet name is empty.");
			return null;
		}
		
		try{
			if(m_dbConn == null)
				CreateDbConnection();
			
			// getRowIdForIOName does not connect on its own, but the connection was opened just
			// above.
			String baseIOrowid = getRowIdForIOName(strView);
			if(baseIOrowid == null || baseIOrowid.trim().equals("")){
				trace(1, "XSDCreator:getICForApplet", "Row ID is null for selected base IO.");
				return null;
			}

			Statement stmt = m_dbConn.createStatement();
			String icQuery = m_dbConsts.getIcQuery()+baseIOrowid + m_dbConsts.getInactiveSeq();
			trace(3, "XSDCreator:getICForApplet", "Executing SQL Query : "+icQuery);
			ResultSet rs = stmt.executeQuery(icQuery);
			XSDComponent component = null;
			while (rs.next()){
				String compName = rs.getString("EXT_NAME");
				// The business component lookup runs once per component row, so its query repeats
				// for each row until a match; a missing business component ends the search at the
				// first row.
				String busCompName = getBCForApplet(strApplet);
				if(busCompName == null || busCompName.trim().equals("")){
					trace(1, "XSDCreator:getICForApplet", "There is no business component for the selected applet.");
					stmt.close();
					return null;
				}
				// Comparison is exact and case-sensitive against EXT_NAME; the first match is
				// used, and null is returned when none matches.
				if(busCompName.equals(compName)){
					String rowId = rs.getString("row_id");
					component = new XSDComponent();
					component.setXcName(compName);
					component.setRowId(rowId);
					component.setXmlTag(rs.getString("xml_tag"));
					component.setParentXCName(rs.getString("par_int_comp"));
					component.setCardinality(rs.getString("cardinality_cd"));	
					component.setXcExternalName(compName);
					XSDCompField field = null;
					Statement fieldStmt = m_dbConn.createStatement();
					ResultSet fieldRs = fieldStmt.executeQuery(m_dbConsts.getIcFieldQuery()+rowId+m_dbConsts.getInactive());
					while(fieldRs.next()){
						String fieldName = fieldRs.getString("Name");
						field = new XSDCompField();
						field.setFieldName(fieldName);
						field.setRowId(fieldRs.getString("row_id"));
						field.setDataType(fieldRs.getString("phys_data_type"));
						field.setXmlStyle(fieldRs.getString("xml_style"));
						field.setXmlTag(fieldRs.getString("xml_tag"));
						field.setExtName(fieldRs.getString("EXT_NAME"));
						component.addXCField(field);
					}
					fieldStmt.close();
					break;
				}
			}
			stmt.close();
			return component;
		}catch(SQLException sqle){
			trace(0, "XSDCreator:getICForApplet","Business component query for applet failed.");
			trace(0, "XSDCreator:getICForApplet", "Details : "+sqle);
		}
		return null;
	}

	/**
	 * Reuses the business component query but reads its ROW_ID column, returning the last row's
	 * value, or null for a blank name, no rows or an SQL failure.
	 */
	public String getAppletRowID(String strApplet){
		if(strApplet == null || strApplet.trim().equals("")){
			trace(1, "XSDCreator:getAppletRowID",
			"Invalid applet name specified.");
			return null;
		}
		try{
			if(m_dbConn == null)
				CreateDbConnection();
		
			String sqlStatement = m_dbConsts.getBusCompQuery()+escapeSqlLiteral(strApplet)+"'";
			PreparedStatement psStatement = m_dbConn.prepareStatement(sqlStatement);
			trace(3, "XSDCreator:getAppletRowID", "Executing SQL Query : "+sqlStatement);
			ResultSet rs = psStatement.executeQuery();
			String rowId = null;
			while (rs.next()){
				rowId=rs.getString("ROW_ID");
			}
			psStatement.close();
			trace(3, "XSDCreator:getAppletRowID", "SQL Query executed.");
			return rowId;
		}catch(SQLException sqle){
			trace(0, "XSDCreator:getAppletRowID",
			"Applet row id query failed.");
			trace(0, "XSDCreator:getAppletRowID", "Details : "+sqle);
		}
		return null;
	}

	/**
	 * Reads the applet's list columns chosen by selectedFld and, for each, resolves the component
	 * of the applet and, when the column has an MVG applet, the component of that MVG applet. Null
	 * is returned for blank names, an unknown applet or an SQL failure.
	 */
	public Vector<XSDAppletField> getFieldsForListApplet(String baseIOName, String appletName, Vector selectedFld){

		if(baseIOName == null || baseIOName.trim().equals("")){
			trace(1, "XSDCreator:getFieldsForApplet", "Invalid base IO name specified.");
			return null;
		}
		if(appletName == null || appletName.trim().equals("")){
			trace(1, "XSDCreator:getFieldsForApplet", "Invalid applet name specified.");
			return null;
		}
		try{
			if(m_dbConn == null)
				CreateDbConnection();

			String appletRowid = getAppletRowID(appletName);
			if(appletRowid == null || appletRowid.trim().equals("")){
				trace(1, "XSDCreator:getFieldsForApplet", "Row ID is null for selected applet.");
				return null;
			}

			// DBProperties builds the whole column query from the applet row id and the selected
			// fields.
			String sqlStatement = m_dbConsts.getSelectedICFileds(appletRowid,selectedFld);
			PreparedStatement psStatement = m_dbConn.prepareStatement(sqlStatement);
			trace(3, "XSDCreator:getFieldsForApplet", "Executing SQL Query : "+sqlStatement);
			ResultSet rs = psStatement.executeQuery();
			Vector<XSDAppletField> vApplField = new Vector<XSDAppletField>();
			while (rs.next()){
				XSDAppletField field = new XSDAppletField();
				field.setColumnName(rs.getString("NAME"));					
				field.setFieldName(rs.getString("FIELD_NAME"));
				// Resolved again for every column row even though it depends only on the IO and
				// applet names, so each row runs several queries.
				XSDComponent comp = getICForApplet(baseIOName, appletName);
				if(comp != null)
					field.setICName(comp.getXcName());
				field.setPickAppletName(rs.getString("PICK_APPLET_NAME"));
				field.setRowID(rs.getString("ROW_ID"));
				String mvgAppletName = rs.getString("MVG_APPLET_NAME");
				field.setMvgApplet(mvgAppletName);
				// An empty or null MVG applet name leaves the MVG component unset;
				// getICFieldsForAppletFields then matches only on the applet's own component.
				if((mvgAppletName != null)&&(!mvgAppletName.equals(""))){
					XSDComponent mvgComp = getICForApplet(baseIOName, field.getMvgApplet());
					if(mvgComp != null)
						field.setMvgIC(mvgComp.getXcName());
				}
				vApplField.add(field);
			}
			psStatement.close();
			trace(3, "XSDCreator:getFieldsForApplet", "SQL Query executed.");
			return vApplField;
		}
		catch(SQLException sqle){
			trace(0, "XSDCreator:getFieldsForApplet", 
					"Applet field query failed.");
			trace(0, "XSDCreator:getFieldsForApplet", "Details : "+sqle);		
		}
		return null;
	}
	
	/**
	 * Same flow as getFieldsForListApplet, but the column query comes from the form-applet builder
	 * in DBProperties.
	 */
	public Vector<XSDAppletField> getFieldsForFormApplet(String baseIOName, String appletName, Vector selectedFld){

		if(baseIOName == null || baseIOName.trim().equals("")){
			trace(1, "XSDCreator:getFieldsForApplet", "Invalid base IO name specified.");
			return null;
		}
		if(appletName == null || appletName.trim().equals("")){
			trace(1, "XSDCreator:getFieldsForApplet", "Invalid applet name specified.");
			return null;
		}
		try{
			if(m_dbConn == null)
				CreateDbConnection();

			String appletRowid = getAppletRowID(appletName);
			if(appletRowid == null || appletRowid.trim().equals("")){
				trace(1, "XSDCreator:getFieldsForApplet", "Row ID is null for selected applet.");
				return null;
			}
		
			String sqlStatement = m_dbConsts.getFormAppletSelectedICFileds(appletRowid,selectedFld);
			PreparedStatement psStatement = m_dbConn.prepareStatement(sqlStatement);
			trace(3, "XSDCreator:getFieldsForApplet", "Executing SQL Query : "+sqlStatement);
			ResultSet rs = psStatement.executeQuery();
			Vector<XSDAppletField> vApplField = new Vector<XSDAppletField>();
			while (rs.next()){
				XSDAppletField field = new XSDAppletField();
				field.setColumnName(rs.getString("NAME"));					
				field.setFieldName(rs.getString("FIELD_NAME"));
				XSDComponent comp = getICForApplet(baseIOName, appletName);
				if(comp != null)
					field.setICName(comp.getXcName());
				field.setPickAppletName(rs.getString("PICK_APPLET_NAME"));
				field.setRowID(rs.getString("ROW_ID"));
				String mvgAppletName = rs.getString("MVG_APPLET_NAME");
				field.setMvgApplet(mvgAppletName);
				if((mvgAppletName != null)&&(!mvgAppletName.equals(""))){
					XSDComponent mvgComp = getICForApplet(baseIOName, field.getMvgApplet());
					if(mvgComp != null)
						field.setMvgIC(mvgComp.getXcName());
				}
				vApplField.add(field);
			}
			psStatement.close();
			trace(3, "XSDCreator:getFieldsForApplet", "SQL Query executed.");
			return vApplField;
		}
		catch(SQLException sqle){
			trace(0, "XSDCreator:getFieldsForApplet", 
					"Applet field query failed.");
			trace(0, "XSDCreator:getFieldsForApplet", "Details : "+sqle);		
		}
		return null;
	}
	
	/**
	 * Maps selected applet fields to XML tags: view to base IO, applet type to list (0) or form
	 * (1) field lookup, then all components of the base IO are built and each applet field is
	 * matched to a component field by external name. Any other type, blank input, an empty field
	 * list or a failed lookup returns null.
	 */
	public Vector<XSDAppletField> getICFieldsForAppletFields(String strView, String strApp, Vector selectedFld,int appletType){
		if(strView == null || strView.trim().equals("")){
			trace(1, "XSDCreator:getICFieldsForAppletFields", "View name is empty.");
			return null;
		}
		if(strApp == null || strApp.trim().equals("")){
			trace(1, "XSDCreator:getICFieldsForAppletFields", "Applet name is empty.");
			return null;
		}
		if(selectedFld == null || selectedFld.size() == 0){
			trace(1, "XSDCreator:getICFieldsForAppletFields", "selected fields are empty.");
			return null;
		}
	 				
		try{
			if(m_dbConn == null)
				CreateDbConnection();
			// A view whose business object has no base IO ends the call here, before any applet
			// query runs.
			String strBaseIO = getBaseIOForView(strView);
			if(strBaseIO==null || strBaseIO.trim().equals("")){
				trace(1, "XSDCreator:getICFieldsForAppletFields", 
						"No base IO is configured for view :"+strView);
				return null;
			}
			// Checked here as well as inside the list and form lookups, so an unknown applet is
			// reported with this method's trace name.
			String appletRowID = getAppletRowID(strApp);
			if(appletRowID == null || appletRowID.trim().equals("")){
				trace(1, "XSDCreator:getICFieldsForAppletFields", 
						"Row ID is null for selected applet.");
				return null;
			}
			
			Vector<XSDAppletField> vApplField;
			switch(appletType){
				case 0: // List applet
					trace(3, "XSDCreator:getICFieldsForAppletFields",
					"Selected applet is a List applet.");
					vApplField = getFieldsForListApplet(strBaseIO, strApp, selectedFld);
					break;
				case 1: // Form applet
					trace(3, "XSDCreator:getICFieldsForAppletFields",
					"Selected applet is a form applet.");
					vApplField = getFieldsForFormApplet(strBaseIO, strApp, selectedFld);
					break;
				default:
					trace(1, "XSDCreator:getICFieldsForAppletFields", 
					"Specified applet is neither list applet nor form applet.");
					return null;
			}
			
			if(vApplField == null || vApplField.size()==0){
				trace(1, "XSDCreator:getICFieldsForAppletFields", 
						"No fields for applet :"+strApp);
				return null;
			}
			
			// Builds every component with all keys, fields and user properties just to read field
			// external names and XML tags.
			Vector<XSDComponent> vec = BuildXSDComponent(getRowIdForIOName(strBaseIO));
			if(vec == null || vec.size()==0){
				trace(1, "XSDCreator:getICFieldsForAppletFields", 
						"No IC is configured for applet :"+strApp);
				return null;
			}
			
			// Set once every applet field has been matched; it is the only way out of all three
			// loops before they finish.
			boolean boUpper=false;
			
			Vector<XSDAppletField> vApplFieldIC = new Vector<XSDAppletField>();
			XSDAppletField applField;
			
			// Copy the XML tag of the matching IC field onto each applet field; stop once all are matched
			for(int i=0; i<vec.size(); i++){
				XSDComponent tempComponent = vec.get(i);
				Vector<XSDCompField> vField =  tempComponent.getXcFields();
				for(int j=0;j<vApplField.size();j++){
					// A component is used for an applet field only when its external name equals
					// the field's component or its MVG component.
					if(!(tempComponent.getXcExternalName().equals(vApplField.get(j).getICName())))
					{
						if(!(tempComponent.getXcExternalName().equals(vApplField.get(j).getMvgIC())))
						{
						continue;}
					}
					for(int k=0;k<vField.size();k++){
						// The applet field name is compared with the component field's external
						// name, so repository field names must line up exactly, including case.
						if(!(vApplField.get(j).getFieldName().equals(vField.get(k).getExtName())))
							continue;

						applField = vApplField.get(j);
						
						applField.setXmlTag(vField.get(k).getXmlTag());
						vApplFieldIC.add(applField);
						// Each match appends the applet field and copies in the XML tag. For
						// example, with 3 applet fields the search stops right after the third
						// match, and any components still left are not looked at.
						if(vApplFieldIC.size()==vApplField.size()) {boUpper = true;break;}
					}if(boUpper) break;
				}if(boUpper) break;
			}
			
			return vApplFieldIC;
		}
		catch(SQLException sqle){
			trace(0, "XSDCreator:getICFieldsForAppletFields","Business component query for applet failed.");
			trace(0, "XSDCreator:getICFieldsForAppletFields", "Details : "+sqle);
		}
		return null;
	}
	
	/**
	 * Returns the web template of the applet, the last row's value when several come back, or null
	 * for a blank name, no rows or an SQL failure.
	 */
	private String getAppletWebTmpl(String strAppletName)
	{
		if(strAppletName == null || strAppletName.trim().equals("")){
			trace(1, "XSDCreator:getAppletWebTmpl",
			"Row ID is null for selected applet.");
			return null;
		}
		try{
			if(m_dbConn == null)
				CreateDbConnection();
		
			// The applet name is escaped and closed with a quote here; the opening quote is
			// expected at the end of the configured prefix.
			String sqlStatement = m_dbConsts.getWebTmpl() + escapeSqlLiteral(strAppletName) + "'";
			PreparedStatement psStatement = m_dbConn.prepareStatement(sqlStatement);
			trace(3, "XSDCreator:getAppletWebTmpl", "Executing SQL Query : "+sqlStatement);	
			ResultSet rs = psStatement.executeQuery();
			Vector<XSDAppletField> vApplField = new Vector<XSDAppletField>();
			String webTemplate = null;
			while (rs.next()){
				webTemplate = rs.getString("WEB_TEMPLATE");				
			}
			psStatement.close();
			trace(3, "XSDCreator:getAppletWebTmpl", "SQL Query executed.");
			return webTemplate;
		}
		catch(SQLException sqle){
			trace(0, "XSDCreator:getAppletWebTmpl", 
					"Applet field query failed.");
			trace(0, "XSDCreator:getAppletWebTmpl", "Details : "+sqle);		
		}
		return null;
	}

}
