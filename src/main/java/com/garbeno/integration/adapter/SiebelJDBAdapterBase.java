package com.garbeno.integration.adapter;

import com.garbeno.data.SiebelDataBean;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelServiceAdapterBase;

/**
 * Base of the data bean (JDB) service wrappers: logs in a data bean, with settings the
 * constructors leave out read from siebel.properties, and invokes methods of the wrapped
 * business service.
 */
public class SiebelJDBAdapterBase extends SiebelServiceAdapterBase {

	public SiebelJDBAdapterBase() {
		super();
	}

	public SiebelJDBAdapterBase(SiebelDataBean dataBean) {
		super(dataBean);
	}

	/** The connect string; user and password from siebel.properties. */
	public SiebelJDBAdapterBase(String url) {
		super(null, null, url);
	}

	public SiebelJDBAdapterBase(String url, String user, String password) {
		super(user, password, url);
	}

	public SiebelJDBAdapterBase(String url, String user, String password, String locale) {
		super(user, password, url, locale);
	}

	/**
	 * Logs in and gets the service on first use, then runs the method and returns its outputs.
	 */
	public SiebelPropertySet invoke(String method, SiebelPropertySet input) throws SiebelException {
		lazyLoad();
		if (fSiebelService == null)
			getService();
		SiebelPropertySet output = new SiebelPropertySet();
		fSiebelService.invokeMethod(method, input, output);
		return output;
	}
}
