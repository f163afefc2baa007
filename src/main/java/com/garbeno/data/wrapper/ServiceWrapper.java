/*
 * Stands in for a SiebelService handed out by SiebelDataBeanRetryWrapper and adds retries around
 * each call. Every retrying method first calls serviceCheck to get a service from the bean's
 * current session, then delegates to it. A SiebelException carrying the
 * TIMEOUT_MAJOR/TIMEOUT_MINOR pair makes the bean log in again, waits the bean's retry pause, and
 * tries again, up to getNumRetries() attempts. The bean's newBean marks every wrapper dirty, which
 * tells serviceCheck to fetch a new service.
 */
package com.garbeno.data.wrapper;

import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.SiebelService;

/**
 * This is very limited support for a Service Wrapper object.  Calls that fail with a
 * session timeout are retried after the owning bean has logged in again.
 */

public class ServiceWrapper extends SiebelService {

	public final static boolean DEBUG=false;
	protected final static int TIMEOUT_MAJOR=4096;
	protected final static int TIMEOUT_MINOR=106;
	SiebelDataBeanRetryWrapper bean=null;
	SiebelService service=null;
	String serviceName=null;
	/**
	 * True when the cached service belongs to a replaced session; serviceCheck clears it after
	 * fetching again.
	 */
	boolean dirty=true;

	/**
	 * Fetches the service at once, so the bean must already be logged in; before login getBean()
	 * returns null.
	 */
	public ServiceWrapper (String name , SiebelDataBeanRetryWrapper tbean) throws SiebelException {
		super();
		if (tbean==null) throw new SiebelException();
		bean=tbean;
		serviceName=name;
		service=bean.getBean().getService(name);
		dirty=false;
	}

	public String getFirstProperty() throws SiebelException
	{
		// Starts as a blank exception so the final throw has a value when getNumRetries() is zero
		// or less and the loop never runs.
		SiebelException ex=new SiebelException();
		for (int i=0; i<bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				return service.getFirstProperty();
			} catch (SiebelException ex1) {
				ex=ex1;
				// Any error other than the timeout pair is rethrown at once, without retrying.
				if (ex.getMajorNumber()!=TIMEOUT_MAJOR || ex.getMinorNumber()!=TIMEOUT_MINOR) throw ex;
				// With three retries, a third timeout still triggers a new login and a pause, and
				// then that third exception is thrown after the loop.
				bean.newBean();
				// An interrupted or failed sleep is ignored, and the retry goes ahead.
				try { Thread.sleep(bean.getRetryPause()); } catch (Exception ex2) { }
			}
		}
		throw ex;
	}

	public String getNextProperty() throws SiebelException
	{
		SiebelException ex=new SiebelException();
		for (int i=0; i<bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				return service.getNextProperty();
			} catch (SiebelException ex1) {
				ex=ex1;
				if (ex.getMajorNumber()!=TIMEOUT_MAJOR || ex.getMinorNumber()!=TIMEOUT_MINOR) throw ex;
				bean.newBean();
				try { Thread.sleep(bean.getRetryPause()); } catch (Exception ex2) { }
			}
		}
		throw ex;
	}

	public String getProperty(String propname) throws SiebelException
	{
		SiebelException ex=new SiebelException();
		for (int i=0; i<bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				return service.getProperty(propname);
			} catch (SiebelException ex1) {
				ex=ex1;
				if (ex.getMajorNumber()!=TIMEOUT_MAJOR || ex.getMinorNumber()!=TIMEOUT_MINOR) throw ex;
				bean.newBean();
				try { Thread.sleep(bean.getRetryPause()); } catch (Exception ex2) { }
			}
		}
		throw ex;
	}

	/**
	 * Uses the stored name rather than the session, so it works even when the service is released
	 * or stale.
	 */
	public String getName() {
		return serviceName;
	}

	public boolean invokeMethod(String methodName, SiebelPropertySet iPropSetIn, SiebelPropertySet iPropSetOut) throws SiebelException
	{
		SiebelException ex=new SiebelException();
		for (int i=0; i<bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				return service.invokeMethod(methodName, iPropSetIn, iPropSetOut);
			} catch (SiebelException ex1) {
				ex=ex1;
				if (ex.getMajorNumber()!=TIMEOUT_MAJOR || ex.getMinorNumber()!=TIMEOUT_MINOR) throw ex;
				bean.newBean();
				try { Thread.sleep(bean.getRetryPause()); } catch (Exception ex2) { }
			}
		}
		throw ex;
	}

	public boolean propertyExists(String propname) throws SiebelException
	{
		SiebelException ex=new SiebelException();
		for (int i=0; i<bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				return service.propertyExists(propname);
			} catch (SiebelException ex1) {
				ex=ex1;
				if (ex.getMajorNumber()!=TIMEOUT_MAJOR || ex.getMinorNumber()!=TIMEOUT_MINOR) throw ex;
				bean.newBean();
				try { Thread.sleep(bean.getRetryPause()); } catch (Exception ex2) { }
			}
		}
		throw ex;
	}

	public void release() {
		if (service!=null) service.release();
		// Clearing the reference leaves the wrapper usable, because serviceCheck fetches a new
		// service on the next call.
		service=null;
	}

	public void removeProperty(String propname) throws SiebelException
	{
		SiebelException ex=new SiebelException();
		for (int i=0; i<bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				service.removeProperty(propname);
				// Needed because the method returns nothing; without it a successful call would
				// repeat on every loop pass.
				return;
			} catch (SiebelException ex1) {
				ex=ex1;
				if (ex.getMajorNumber()!=TIMEOUT_MAJOR || ex.getMinorNumber()!=TIMEOUT_MINOR) throw ex;
				bean.newBean();
				try { Thread.sleep(bean.getRetryPause()); } catch (Exception ex2) { }
			}
		}
		throw ex;
	}

	public void setProperty(String propname, String propValue) throws SiebelException
	{
		SiebelException ex=new SiebelException();
		for (int i=0; i<bean.getNumRetries(); i++) {
			serviceCheck();
			try {
				service.setProperty(propname,propValue);
				return;
			} catch (SiebelException ex1) {
				ex=ex1;
				if (ex.getMajorNumber()!=TIMEOUT_MAJOR || ex.getMinorNumber()!=TIMEOUT_MINOR) throw ex;
				bean.newBean();
				try { Thread.sleep(bean.getRetryPause()); } catch (Exception ex2) { }
			}
		}
		throw ex;
	}

	/**
	 * In theory, this should be hidden.
	 */
	public void dirty() {
		dirty=true;
	}

	protected void serviceCheck() throws SiebelException {
		if ( bean==null || serviceName==null) throw new SiebelException();
		// A fetch is needed after a new login (dirty) or after release (null service).
		if ( (dirty) || (service == null)) {
			service = bean.getBean().getService(serviceName);
			dirty=false;
		}
	}
}
