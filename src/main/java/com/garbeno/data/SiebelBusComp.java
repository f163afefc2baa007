package com.garbeno.data;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.om.CSSIBusComp;
import com.garbeno.om.om.CSSIBusObj;

/**
 * The encapsulation of a scripting Business Component.
 */
public class SiebelBusComp 
{
	/**
	 * The wrapped Business Component.
	 */
	private CSSIBusComp m_iBusComp = null;

/**
 * Construct an empty SiebelBusComp
 */
public SiebelBusComp()
{
}

/**
 * Construct a SiebelBusComp that wraps a specified Business Component.
 *
 * @param iBusComp The Business Comp to be wrapped.
 */
public SiebelBusComp(CSSIBusComp iBusComp)
{
	// Every method except release dereferences this without a check, so an instance from the
	// no-argument constructor only supports release.
	m_iBusComp = iBusComp;
}
// Member methods

/**
 * Activates the specified Field so that the Siebel Server stores the value temporarily in memory.
 * @param name java.lang.String The name of the Field to be activated.					
 * @return boolean True if the Field was activated.
 */
public boolean activateField(String name) throws SiebelException
{

	// check non-optional params for nulls
	if (name == null)
		throw new SiebelException(new CSSException(8716496,"Field Name"));

	try
	{
		// Null names are rejected before the call, all with the same error code and the argument's
		// label. The true result is constant; failure surfaces only as SiebelException.
		m_iBusComp.activateField(name);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Activates all of the Fields in a Property Set so that the Siebel Server stores the values temporarily in memory.
 * @param fieldList com.garbeno.data.SiebelPropertySet A Property Set that contains a list of the Fields to be activated.
 * @return boolean True if the fields were activated.
 */
public boolean activateMultipleFields(SiebelPropertySet fieldList) throws SiebelException 
{

	// check non-optional params for nulls
	if (fieldList == null)
		throw new SiebelException(new CSSException(8716496,"Fields"));

	try
	{
		m_iBusComp.activateFields(fieldList.getUnderlyingObject());
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}


/**
 * Enables the Siebel Server to send notifications to the AppObjManager.
 * This is for NOTIFICATION API and is not supported.
 * @return boolean True if notifications were enabled.
 */
public boolean allowNotification() throws NoSuchMethodException
{
	
	// Always throws; there is no path that returns a value.
	throw new NoSuchMethodException();
}

/**
 * Creates a parent-child association between the selected Business Component and the 
 * parent Business Component in the current Business Object.
 * @param ignoreMVG boolean True if associate should ignore Multi-Value Groups.
 * @return boolean True if association was created.
 */
public boolean associate(boolean ignoreMVG) throws SiebelException
{
	try
	{
		m_iBusComp.assocSelection(ignoreMVG);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Returns the Business Object that the current Business Component belongs to.
 * @return com.garbeno.data.SiebelBusObject object that wraps the related Business Object.
 */
public SiebelBusObject busObject() throws SiebelException
{
	CSSIBusObj iBusObj = m_iBusComp.getBusObj();
	SiebelBusObject bo = new SiebelBusObject(iBusObj);
	return bo;
}
/**
 * Clears the current query.
 * @return boolean if the query was cleared.
 */
public boolean clearToQuery() throws SiebelException
{
	try
	{
		// The search spec is cleared before the sort spec, so if the second call fails the search
		// spec is already empty.
		m_iBusComp.setSearchSpec("");
		m_iBusComp.setSortSpec("",false);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Deactivates all the Fields in a Business Component to minimize the memory usage in the Siebel Server.
 * @return boolean True if the Fields were deactivated.

 */
public boolean deactivateFields()
{
	// Not wrapped: any unchecked exception from the underlying call propagates as is.
	m_iBusComp.deactivateFields();
	return true;
}
/**
 * Deletes the current record in the Business Component.
 * @return boolean True if the record was deleted.
 */
public boolean deleteRecord() throws SiebelException
{
	try{
		m_iBusComp.deleteRecord(false);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Runs the current query.
 * @param ignoreMVG boolean if the query should be executed on fields in Multi-Value Groups.
 * @return boolean True if the query was run.
 */
public boolean executeQuery(boolean ignoreMVG) throws SiebelException
{
	try
	{
		// executeQuery always passes false as the third argument, which executeQuery2 exposes as
		// the progress bar flag.
		m_iBusComp.execute(ignoreMVG,false,false);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}

/**
 * Runs the current query.
 * @param ignoreMVG boolean if the query should be executed on fields in Multi-Value Groups.
 * @param showProgressBar boolean if a progress bar should be shown
 * @return boolean True if the query was run.
 */
public boolean executeQuery2(boolean ignoreMVG,boolean showProgressBar) throws SiebelException
{
	try
	{
		m_iBusComp.execute(ignoreMVG,false,showProgressBar);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Gets the first record in the Business Component.
 * @return boolean True if there is a first record and false if there are no records.
 */
public boolean firstRecord() throws SiebelException
{
	boolean hasRecord = false;
	try{
		m_iBusComp.home();
		// An active row of -1 after moving home is taken as an empty record set.
		if(m_iBusComp.getActiveRow() != -1)
			hasRecord = true;
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return hasRecord;
}
/**
 * Returns the ASSOCIATE Business Component for the current Business Component. 
 * @return com.garbeno.data.SiebelBusComp object that wraps the ASSOCIATE Business Component.
 */
public SiebelBusComp getAssocBusComp() throws SiebelException
{
	CSSIBusComp iBusComp = null;
	try
	{
		// Each call returns a new wrapper around whatever getAssocList(true) returns.
		iBusComp = m_iBusComp.getAssocList(true);
		SiebelBusComp biz = new SiebelBusComp(iBusComp);
		return biz;
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
}
/**
 * Retrieves the value of a Field from the current record of this Business Component. 
 * @param name java.lang.String The name of the Field.
 * @return java.lang.String The value of the specified Field.
 */
public String getFieldValue(String name) throws SiebelException
{
	if (name == null)
		throw new SiebelException(new CSSException(8716496,"Field Name"));

	String result = "";
	try{
		result = m_iBusComp.fieldValue(name);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return result;
}
/**
 * Retrieves the formatted value of a Field from the current record of this Business Component.
 * @param name java.lang.String The name of the Field.
 * @return java.lang.String The value of the specified Field.
 */
public String getFormattedFieldValue(String name) throws SiebelException
{
	if (name == null)
		throw new SiebelException(new CSSException(8716496,"Field Name"));	
	
	String result = "";
	try{
		result = m_iBusComp.getFormattedFieldValue(name);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return result;
}
/**
 * Retrieves the value of a set of Fields from the current record of this Business Component.
 * @param setOfNames com.garbeno.data.SiebelPropertySet list of the names
 * @param returnSetOfValues com.garbeno.data.SiebelPropertySet list of the values
 * @return boolean True if the method succeeded.
 */
public boolean getMultipleFieldValues(SiebelPropertySet setOfNames, SiebelPropertySet returnSetOfValues) throws SiebelException
{
	if (setOfNames == null)
		throw new SiebelException(new CSSException(8716496,"Fields"));	
	if (returnSetOfValues == null)
		throw new SiebelException(new CSSException(8716496,"Result"));	
	try
	{
		m_iBusComp.getFieldValues(setOfNames.getUnderlyingObject(), returnSetOfValues.getUnderlyingObject());
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Retrieves the multi-value group that is extended against a specified Field. This method returns the multi-value Business Component which has the data for this multi-value group.
 * @param name java.lang.String The name of the Field.
 * @return com.garbeno.data.SiebelBusComp Returns a SiebelBusComp instance that wraps the Siebel Business Component for the MVG connected to the Field.
 */
public SiebelBusComp getMVGBusComp(String name) throws SiebelException
{
	if (name == null)
		throw new SiebelException(new CSSException(8716496,"Field Name"));	
		CSSIBusComp iBusComp = null;
	try{
		iBusComp = m_iBusComp.getMVGBusComp(name);
		SiebelBusComp biz = new SiebelBusComp(iBusComp);
		return biz;
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
}
/**
 * Returns the current named search specification for the Business Component. 
 * @param name java.lang.String The name of the search specification to return.
 * @return java.lang.String A named search expression 
 */
public String getNamedSearch(String name) throws SiebelException
{
	if (name == null)
		throw new SiebelException(new CSSException(8716496,"Search Name"));	
	String result = "";
	try{
		result = m_iBusComp.getNamedSearch(name);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return result;
}
/**
 * Retrieves the PICKLIST Business Component for the current Business Component that is used for a specified Field.
 * @param name java.lang.String The name of the Field.
 * @return com.garbeno.data.SiebelBusComp object that wraps the PICKLIST Business Component.
 */
public SiebelBusComp getPicklistBusComp(String name) throws SiebelException
{
	if (name == null)
		throw new SiebelException(new CSSException(8716496,"Field Name"));	
	CSSIBusComp iBusComp = null;
	try
	{
		iBusComp = m_iBusComp.getPickList(name);
		SiebelBusComp biz = new SiebelBusComp(iBusComp);
		return biz;
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
}
/**
 * Returns the search specification for a Business Component when a Field name was not provided as a parameter to SetSearchExpr.
 * @return java.lang.String the current search specification for the Business Component.
 */
public String getSearchExpr() throws SiebelException
{
	String result = "";
	try{
		// A null field name reads back the expression set by setSearchExpr rather than a per-field
		// spec.
		result = m_iBusComp.getSearchSpec(null);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return result;
}
/**
 * Returns the current search specification for the field.
 * @param name java.lang.String The name of the field.
 * @return java.lang.String The current search specification for the field.
 */
public String getSearchSpec(String name) throws SiebelException
{
	if (name == null)
		throw new SiebelException(new CSSException(8716496,"Field Name"));	
	String result = "";
	try{
		result = m_iBusComp.getSearchSpec(name);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return result;
}
/**
 * Retrieves a value for a property in the user property array of the current Business Component.
 * @param property java.lang.String The name of the property.
 * @return java.lang.String The value of the specified property in the user property array.
 */
public String getUserProperty(String property) throws SiebelException
{
	if (property == null)
		throw new SiebelException(new CSSException(8716496,"Property"));	

	String result = "";
	
	try
	{
		result = m_iBusComp.getUserProperty(property);
	}
	catch(Exception e)
	{
		// Unlike the other methods, this catches every Exception and rewraps it with code 0 and
		// only the message, so the original error code is lost.
		throw new SiebelException(new CSSException(0,e.getMessage()));
	}
	return result;
}
/**
 * Returns the value of viewing for a Business Component. The view mode determines which records can be seen.
 * @return int The viewing mode of for a Business Component.
 */
public int getViewMode()
{
	// No exception translation here or in name(); failures propagate unwrapped.
	int result = m_iBusComp.getViewMode();
	return result;
}
/**
 * Invokes a specified method on the Business Component.
 * @param name java.lang.String The name of the method to invoke.
 * @param args java.lang.String[] Argument for this method, if necessary.
 * @return java.lang.String The results of calling the method.
 */
public String invokeMethod(String name, String[] args) throws SiebelException
{
	if (name == null)
		throw new SiebelException(new CSSException(8716496,"Method Name"));	

	String result = "";
	try{
		// args is forwarded without checks; only the method name must be non-null.
		result = m_iBusComp.invokeMethod(name, args);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}	
	return result;
}
/**
 * Gets the last record in the Business Component.
 * @return boolean True if there is a last record and false if there are no records.
 */
public boolean lastRecord()throws SiebelException
{
	boolean hasRecord = false;
	try{
		m_iBusComp.end();
		// Same empty check as firstRecord, after moving to the end.
		if(m_iBusComp.getActiveRow() != -1)
			hasRecord = true;
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return hasRecord;
}

/**
 * Returns the name of the Business Component.
 * @return java.lang.String
 */
public String name() {
		
		return m_iBusComp.getName();
}
/**
 * Accesses the next record in the Business Component.
 * @return boolean True if there was a next record or false if there were no more records.
 */
public boolean nextRecord() throws SiebelException
{
	boolean moved = true;
	try
	{
		m_iBusComp.nextRecord();
	}
	catch(CSSException e)
	{
		// Only this error code becomes a false return meaning no further record; any other failure
		// is rethrown.
		if(e.getErrorCode() == 7668105)
			moved = false;
		else
			throw new SiebelException(e);
	}
	return moved;
}
/**
 * Creates a new record in the Business Component and starts operation on that record.
 * @param beforeCurrent boolean True if the new record will be added before the current record. If false, the record is added at the end of the set of records in the business component.
 * @return boolean True if a new record was created.
 */
public boolean newRecord(boolean beforeCurrent) throws SiebelException
{
	try
	{
		// A component not yet executed is executed first, with the second flag set, before the
		// record is added. This is the same in both newRecord overloads.
		if(m_iBusComp.isExecuted() == false)
			m_iBusComp.execute(false,true,false);
		m_iBusComp.newRecord(beforeCurrent);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * This method returns true if a new record was created.
 * @param insertPosition int The position at which the new record is inserted.
 * @return boolean True if a new record was created.
 */
public boolean newRecord(int insertPosition) throws SiebelException
{
	try	
	{
		if(m_iBusComp.isExecuted() == false)
			m_iBusComp.execute(false,true,false);
		m_iBusComp.newRecord(insertPosition);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	
	return true;
}
/**
 * Returns the parent of the Business Component.
 * @return com.garbeno.data.SiebelBusComp object that wraps the parent Business Component for the Business Component.
 */
public SiebelBusComp parentBusComp() throws SiebelException
{
	CSSIBusComp iBusComp = null;
	try
	{
		iBusComp = m_iBusComp.getParentBusComp();
		SiebelBusComp biz = new SiebelBusComp(iBusComp);
		return biz;
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
}
/**
 * Selects a record as part of multiple-record operation, such as copying multiple contacts to an opportunity.
 * @return boolean True if the record was selected.
 */
public boolean pick() throws SiebelException
{
	try
	{
		m_iBusComp.pickCurrentRow();
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Accesses the previous record in the Business Component.
 * @return boolean True if there was a previous record or false if there were no more records.
 */
public boolean previousRecord() throws SiebelException
{
	boolean moved = true;
	try
	{
		m_iBusComp.priorRecord();
	}
	catch(CSSException e)
	{
		// Only this code maps to false, meaning no earlier record; it differs from the one used in
		// nextRecord.
		if(e.getErrorCode() == 7668076)
			moved = false;
		else
			throw new SiebelException(e);
	}	
	return moved;
}
/**
 * Resets the search specification and clears the number of records returned from the last query so you can refine the query.
 * @return boolean True if the method succeeded.
 */
public boolean refineQuery() throws SiebelException
{
	try
	{
		m_iBusComp.beginQuery();
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}

/**
 * Frees the Business Component.
 */
public void release() 
{
	// Null-safe; every call forwards to the underlying release.
	if(m_iBusComp != null)
		m_iBusComp.release();
}
/**
 * Sets the value of a Field in a Business Component.
 * @param fieldName java.lang.String The name of the Field for which to set the value.
 * @param fieldValue java.lang.String The value for the Field.
 * @return boolean True if the Field value was set.
 */
public boolean setFieldValue(String fieldName, String fieldValue) throws SiebelException
{
	if (fieldName == null)
		throw new SiebelException(new CSSException(8716496,"Field Name"));	
	// Null values are rejected, but an empty string is passed through unchanged.
	if (fieldValue == null)
		throw new SiebelException(new CSSException(8716496,"Field Value"));	
  
	try
	{
		m_iBusComp.setFieldValue(fieldName, fieldValue);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Sets the formatted value of a Field in a Business Component.
 * @param fieldName java.lang.String The name of the Field to be formatted.
 * @param fieldValue java.lang.String The value to provide the Field, usually an actual string entered from the keyboard rather than a numeric value.
 */
public boolean setFormattedFieldValue(String fieldName, String fieldValue) throws SiebelException
{
	if (fieldName == null)
		throw new SiebelException(new CSSException(8716496,"Field Name"));	
	if (fieldValue == null)
		throw new SiebelException(new CSSException(8716496,"Field Value"));

	try{
		m_iBusComp.setFormattedFieldValue(fieldName, fieldValue);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Sets the values for all of the Fields in the set of Fields.
 * @param fieldSet com.garbeno.data.SiebelPropertySet fields The set of Fields to set.
 * @return boolean Returns TRUE if the Fields were set..
 */
public boolean setMultipleFieldValues(SiebelPropertySet fieldSet) throws SiebelException
{
	if (fieldSet == null)
		throw new SiebelException(new CSSException(8716496,"Fields"));

	try{
		m_iBusComp.setFieldValues(fieldSet.getUnderlyingObject());
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Sets the search specification for a named search field.
 * @param searchField java.lang.String The name of the Field to be searched.
 * @param searchValue java.lang.String The search specification to apply to the Field.
 * @return boolean True if the named search was set.
 */
public boolean setNamedSearch(String searchField, String searchValue) throws SiebelException{
	
	if (searchField == null)
		throw new SiebelException(new CSSException(8716496,"Search Name"));
	if (searchValue == null)
		throw new SiebelException(new CSSException(8716496,"Search Text"));
	try{
		m_iBusComp.setNamedSearch(searchField, searchValue);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}	
	

	return true;
}
/**
 * Sets a search expression for the current Business Component when a Field name is not being specified.
 * @param searchSpecification java.lang.String A valid search specification for the Business Component.
 * @return boolean True if the search expression was set.
 */
public boolean setSearchExpr(String searchSpecification) throws SiebelException
{
	if (searchSpecification == null)
		throw new SiebelException(new CSSException(8716496,"Search Expression"));
	try
	{
		// This single-argument form is what getSearchExpr reads back with a null field name.
		m_iBusComp.setSearchSpec(searchSpecification);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Sets a search criteria for a field in the Business Component.
 * @param fieldName java.lang.String The name of the Field to set the search specification for.
 * @param searchCriteria java.lang.String The search specification for the Field.
 * @return boolean True if the Field was set. 
 */
public boolean setSearchSpec(String fieldName, String searchCriteria) throws SiebelException
{
	if (fieldName == null)
		throw new SiebelException(new CSSException(8716496,"Field Name"));
	if (searchCriteria == null)
		throw new SiebelException(new CSSException(8716496,"Search Specification"));
	
	try
	{
		m_iBusComp.setSearchSpec(fieldName, searchCriteria);
	}	
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Sets the sort criteria on the fields of the Business Component.
 * @param sortExpression java.lang.String The sort specification, which is a set of strings of the field names and sort orders.
 * @return boolean True if the sort order was set.
 */
public boolean setSortSpec(String sortExpression)  throws SiebelException
{
	if (sortExpression == null)
		throw new SiebelException(new CSSException(8716496,"Sort Specification"));

	try
	{
		// Passes true as the second flag, whereas clearToQuery passes false.
		m_iBusComp.setSortSpec(sortExpression, true);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Sets the value for a property in the user property array. This is a set of free-form properties for a Business Component. You can provide both the name and value for the property.
 * @param name java.lang.String This is the name of the property.
 * @param value java.lang.String This is the value of the property.
 * @return boolean True if the method succeeded.
 */
public boolean setUserProperty(String name, String value)
{
	// No null checks or exception wrapping; the result comes straight from the underlying call.
	return m_iBusComp.setUserProperty(name, value);
}

/**
 * Sets the viewing mode for the Business Component.
 * @param viewMode int A value that determines the access view of a Business Component.
 * @return boolean True if the method succeeded.
 */
public boolean setViewMode(int viewMode) throws SiebelException
{
	try
	{
		// The second argument is always false; callers cannot change it.
		m_iBusComp.setViewMode(viewMode, false);
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Enables the Siebel Server to not send notifications to the AppObjManager.
 * This is for NOTIFICATION API and is not supported.
 * @return boolean True if notifications were disabled.
 */
public boolean suppressNotification() throws NoSuchMethodException
{
	throw new NoSuchMethodException();
}

/**
 * Reverses any uncommitted changes to the current record.
 * @return boolean True if the record was restored to its original state.
 */
public boolean undoRecord() throws SiebelException
{
	try
	{
		m_iBusComp.undoRecord();
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}
/**
 * Saves any uncommitted changes to the current record.
 * @return boolean True if the record changes were saved.
 */
public boolean writeRecord() throws SiebelException
{
	try
	{
		m_iBusComp.writeRecord();
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	return true;
}

}
