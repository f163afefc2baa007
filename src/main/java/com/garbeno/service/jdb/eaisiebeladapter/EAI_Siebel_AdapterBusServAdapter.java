package com.garbeno.service.jdb.eaisiebeladapter;

import com.garbeno.data.SiebelDataBean;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.adapter.SiebelJDBAdapterBase;

/**
 * <p>
 * This class wraps the business service EAI Siebel Adapter in the Siebel
 * application. It enables easy access to the methods provided by this service.
 * </p>
 * <p>
 * This is a JDB connector.
 * </p>
 * <p>
 * Repository: Siebel Repository
 * </p>
 */
public class EAI_Siebel_AdapterBusServAdapter extends SiebelJDBAdapterBase {

	/**
	 * Name of the Business Service.
	 */
	public static final  String CLASS_PROPERTY = "EAI Siebel Adapter";
	/**
	 * Property Set type required for this Business Service at the top level
	 */
	public static final  boolean PS_TYPE_REQUIRED = false;
	/**
	 * Repository to which this Business Service belongs
	 */
	public static final  String SIEBEL_REPOSITORY = "Siebel Repository";
	/**
	 * Version of the business service
	 */
	public static final  String SIEBEL_VERSION = "";
	/**
	 * Indicates that this service uses a property set list
	 */
	public static final  boolean USING_LIST = true;

	/**
	 * Constructs new EAI_Siebel_AdapterBusServAdapter
	 */
	public EAI_Siebel_AdapterBusServAdapter() {
		super();
		// Each constructor sets the service name to CLASS_PROPERTY right after the base
		// constructor, so instances differ only in how the connection is supplied.
		this.setSiebelServiceName(EAI_Siebel_AdapterBusServAdapter.CLASS_PROPERTY);
	}

	/**
	 * Constructs new EAI_Siebel_AdapterBusServAdapter with one connection
	 * parameter.
	 * 
	 * @param url
	 *            connection parameter passed to the base adapter
	 */
	public EAI_Siebel_AdapterBusServAdapter(String url) {
		super(url);
		this.setSiebelServiceName(EAI_Siebel_AdapterBusServAdapter.CLASS_PROPERTY);
	}

	/**
	 * Constructs new EAI_Siebel_AdapterBusServAdapter with three connection
	 * parameters.
	 * 
	 * @param url
	 *            first connection parameter passed to the base adapter
	 * @param user
	 *            second connection parameter passed to the base adapter
	 * @param password
	 *            third connection parameter passed to the base adapter
	 */
	public EAI_Siebel_AdapterBusServAdapter(String url, String user,
			String password) {
		// user and password go straight to the base adapter; this class keeps no field for them.
		super(url, user, password);
		this.setSiebelServiceName(EAI_Siebel_AdapterBusServAdapter.CLASS_PROPERTY);
	}

	/**
	 * Constructs new EAI_Siebel_AdapterBusServAdapter with four connection
	 * parameters.
	 * 
	 * @param url
	 *            first connection parameter passed to the base adapter
	 * @param user
	 *            second connection parameter passed to the base adapter
	 * @param password
	 *            third connection parameter passed to the base adapter
	 * @param locale
	 *            fourth connection parameter passed to the base adapter
	 */
	public EAI_Siebel_AdapterBusServAdapter(String url, String user,
			String password, String locale) {
		super(url, user, password, locale);
		this.setSiebelServiceName(EAI_Siebel_AdapterBusServAdapter.CLASS_PROPERTY);
	}

	/**
	 * Constructs new EAI_Siebel_AdapterBusServAdapter based on Siebel Data
	 * Bean.
	 * 
	 * @param bean
	 *            SiebelDataBean to be used by the connector for invocation.
	 */
	public EAI_Siebel_AdapterBusServAdapter(SiebelDataBean bean) {
		super(bean);
		this.setSiebelServiceName(EAI_Siebel_AdapterBusServAdapter.CLASS_PROPERTY);
	}

	/**
	 * Wrapper method for Delete in this Adapter.
	 * 
	 * @param in
	 *            Input object of type <code>DeleteInput</code>
	 * @return Delete Output of type <code>DeleteOutput</code>
	 */
	public DeleteOutput mDelete(DeleteInput in) throws SiebelException {
		// in must not be null. The method name passed to invoke must match the service method
		// exactly. A SiebelException from invoke or from building the output propagates, and no
		// output object is returned.
		DeleteOutput out = null;
		SiebelPropertySet outPS = null;
		SiebelPropertySet inPS = in.toPropertySet();
		outPS = this.invoke("Delete", inPS);
		// DeleteOutput reads only its named properties and SiebelMessage children from the
		// returned set, so anything else in it is dropped.
		out = new DeleteOutput(outPS);
		return out;
	}

	/**
	 * Wrapper method for Execute in this Adapter.
	 * 
	 * @param in
	 *            Input object of type <code>ExecuteInput</code>
	 * @return Execute Output of type <code>ExecuteOutput</code>
	 */
	public ExecuteOutput mExecute(ExecuteInput in) throws SiebelException {
		// This follows the same sequence as mDelete: convert the input, invoke the named method,
		// and wrap the result. Only the method name and wrapper types differ.
		ExecuteOutput out = null;
		SiebelPropertySet outPS = null;
		SiebelPropertySet inPS = in.toPropertySet();
		outPS = this.invoke("Execute", inPS);
		out = new ExecuteOutput(outPS);
		return out;
	}

	/**
	 * Wrapper method for Insert in this Adapter.
	 * 
	 * @param in
	 *            Input object of type <code>InsertInput</code>
	 * @return Insert Output of type <code>InsertOutput</code>
	 */
	public InsertOutput mInsert(InsertInput in) throws SiebelException {
		InsertOutput out = null;
		SiebelPropertySet outPS = null;
		SiebelPropertySet inPS = in.toPropertySet();
		outPS = this.invoke("Insert", inPS);
		out = new InsertOutput(outPS);
		return out;
	}

	/**
	 * Wrapper method for Query in this Adapter.
	 * 
	 * @param in
	 *            Input object of type <code>QueryInput</code>
	 * @return Query Output of type <code>QueryOutput</code>
	 */
	public QueryOutput mQuery(QueryInput in) throws SiebelException {
		QueryOutput out = null;
		SiebelPropertySet outPS = null;
		SiebelPropertySet inPS = in.toPropertySet();
		outPS = this.invoke("Query", inPS);
		out = new QueryOutput(outPS);
		return out;
	}

	/**
	 * Wrapper method for QueryPage in this Adapter.
	 * 
	 * @param in
	 *            Input object of type <code>QueryPageInput</code>
	 * @return QueryPage Output of type <code>QueryPageOutput</code>
	 */
	public QueryPageOutput mQueryPage(QueryPageInput in) throws SiebelException {
		QueryPageOutput out = null;
		SiebelPropertySet outPS = null;
		SiebelPropertySet inPS = in.toPropertySet();
		// QueryPage is invoked under its own method name, separate from Query, and its result is
		// parsed by QueryPageOutput.
		outPS = this.invoke("QueryPage", inPS);
		out = new QueryPageOutput(outPS);
		return out;
	}

	/**
	 * Wrapper method for Synchronize in this Adapter.
	 * 
	 * @param in
	 *            Input object of type <code>SynchronizeInput</code>
	 * @return Sync Output of type <code>SynchronizeOutput</code>
	 */
	public SynchronizeOutput mSynchronize(SynchronizeInput in)
			throws SiebelException {
		SynchronizeOutput out = null;
		SiebelPropertySet outPS = null;
		SiebelPropertySet inPS = in.toPropertySet();
		// A SiebelException here propagates before any SynchronizeOutput is built.
		outPS = this.invoke("Synchronize", inPS);
		out = new SynchronizeOutput(outPS);
		return out;
	}

	/**
	 * Wrapper method for Update in this Adapter.
	 * 
	 * @param in
	 *            Input object of type <code>UpdateInput</code>
	 * @return Update Output of type <code>UpdateOutput</code>
	 */
	public UpdateOutput mUpdate(UpdateInput in) throws SiebelException {
		UpdateOutput out = null;
		SiebelPropertySet outPS = null;
		SiebelPropertySet inPS = in.toPropertySet();
		outPS = this.invoke("Update", inPS);
		out = new UpdateOutput(outPS);
		return out;
	}

	/**
	 * Wrapper method for Upsert in this Adapter.
	 * 
	 * @param in
	 *            Input object of type <code>UpsertInput</code>
	 * @return Upsert Output of type <code>UpsertOutput</code>
	 */
	public UpsertOutput mUpsert(UpsertInput in) throws SiebelException {
		UpsertOutput out = null;
		SiebelPropertySet outPS = null;
		SiebelPropertySet inPS = in.toPropertySet();
		outPS = this.invoke("Upsert", inPS);
		out = new UpsertOutput(outPS);
		return out;
	}
}
