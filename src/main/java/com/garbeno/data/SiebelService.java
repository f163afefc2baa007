package com.garbeno.data;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.om.CSSIService;

/**
 * The SiebelService Java API Object is our encapsulation of the
 * Siebel Java API Service Object. In the case of ActiveX, Service object
 * is a component. In Java, the CSSIService acts as our delegate, or abstraction. <br>
 *
 * The SiebelService object is the access point for executing Services. Services
 * are business specific and specify methods that may be defined for reuse
 * (like a function which can be called multiple times). The Service methods
 * can be invoked on SiebelService with appropriate arguments.<br>
 *
 * It allows you to pass in multiple arguments to the method in the form of
 * property sets.  The Application Object is used to return property sets
 * with the required metadata and to obtain a service.<br>
 *
 * Basic Syntax: 	<br>
 *	{@code	<br>
 *				CSSIService sibService = getService("Workflow Process Manager");
 *  			props = bean.newPropertySet();
 *	     		SiebelService sblService = sibapp.getService((String) elems[0]);
 *		 		SiebelPropertySet ips = bean.newPropertySet(); <br>
 *        		Properties props = null; 	<br>
 *        		long rowCount 	 = 0; <br>
 *        		String rc 		 = ""; <br>
 *     			props.setProperty("Siebel Operation Object Id", "1-1-2-19][1-L5SV][");	<br>
 *     			props.setProperty("Activate Row Id", "1-1-2-19][1-L5SV]["); <br>

 *     			sblService.invokeMethod("UpdateStaticWhereClause", pspl, pspl); <br>
 *
 *				The above is equivalent to obtaining and executing the method named "UpdateStaticWhereClause"
 *				of the service "Workflow Process Manager".
 *	}
 * <br>
 *
 * @see SiebelDataBean
 * @see SiebelPropertySet
 * @see SiebelBusObject
 * @see SiebelBusComp
 * @see SiebelException
 *
 */

public class SiebelService {



	/**
	 * This is the Siebel Workflow Object and is thought of as a ActiveX component. The
	 * delegate handles all the interaction for each of the functions. This object is
	 * returned from the method <I>getService()</I>.
	 */
	private CSSIService m_iServiceObj = null;

	/**
	 * Basic Constructor. This is the empty business object and can
	 * be used in as a place holder before obtaining the service object.
	 */
	public SiebelService()
	{
	}

	/**
	 * Constructs a SiebelService Java object with the delegate
	 * m_iServiceObj. SiebelService holds a reference to the m_iServiceObj
	 * object.
	 * <i>It is not intended for outside use.</i>
	 *
 	 * @param iServiceObj this is the underlying service object.
 	 * @see CSSIService
 	 * @see SiebelPropertySet
 	 * @see SiebelException
	 */

	public SiebelService(CSSIService iServiceObj)
	{
		// Stores the delegate reference itself, so release() on this object releases that same
		// delegate.
		m_iServiceObj = iServiceObj;
	}

	/**
	 * Returns the first property in the given child of the property set.
	 *
	 * @return	the name of the first child property as a String.
	 * @exception SiebelException		thrown if the child can't be found.
 	 * @see SiebelException
	 *  {@code
	 *    	SiebelDataBean bean = new SiebelDataBean();
	 *        bean.login(connectString, szUserName, szPassword);
	 *
	 *    	SiebelService sibAbout = bean.getService("Utility Service");
	 *
	 *           int i = 0;
	 * 	   	String szAboutPropName = sibAbout.getFirstProperty();
	 *        while (szAboutPropName != null)
	 *        {
	 *        	szAboutVal = sibAbout.getProperty(szAboutPropName);
	 *        	szAboutPropName = sibAbout.getNextProperty();
	 *    	}
	 *
	 *		}
	 */



	public String getFirstProperty() throws SiebelException
	{
		// Every delegate CSSException is rewrapped as a SiebelException, so callers only ever
		// handle one checked type.
		try
		{
			// An instance made with the no-argument constructor has no delegate. It then returns
			// null here instead of throwing, and a caller's loop ends at once.
			if (m_iServiceObj != null)
				return m_iServiceObj.getFirstProperty();
			else
				return null;
		}
		catch (CSSException exp)
		{
			throw new SiebelException(exp);
		}
	}

	/**
	 * Returns the next property in the given child of the property set.
	 *
	 * @return	the name of the next child property.
	 * @exception SiebelException		thrown if the child can't be found.
 	 * @see SiebelException
	 * @see #getFirstProperty
	 * @see #getProperty
	 */

	public String getNextProperty() throws SiebelException
	{
		try
		{
			// Without a delegate this returns null, which a caller iterating property names reads
			// as the end of the list.
			if (m_iServiceObj != null)
				return m_iServiceObj.getNextProperty();
			else
				return null;
		}
		catch (CSSException exp)
		{
			throw new SiebelException(exp);
		}
	}

	/**
	 * Gets the Child Property Propname.
	 *
	 * @return The value of the child property as a String.
	 * @param propname <i>in</i> the name of the child property to obtain.
	 * @exception SiebelException 	to indicate a nonrecoverable error which can be
	 *								one of the following:
	 *
	 * <ul type=disc>
	 *	<li>script passes invalid arguments</li>
	 * </ul>
 	 * @see SiebelException
	 * @see #getFirstProperty
	 * @see #getNextProperty
	 */

	public String getProperty(String propname) throws SiebelException
	{
		// A null name is rejected before the delegate check, so even an instance without a
		// delegate throws here. Every null argument in this class uses this same error code.
		if (propname == null)
			throw new SiebelException(new CSSException(8716496, "Property Name"));

		try
		{
			// Without a delegate the lookup yields null, so a missing delegate and an absent
			// property look the same to the caller.
			if (m_iServiceObj != null)
				return m_iServiceObj.getProperty(propname);
			else
				return null;
		}
		catch (CSSException exp)
		{
			throw new SiebelException(exp);
		}
	}

	/**
	 * Returns the SiebelService name. This name will match the
	 * name of the the object for which it was obtained. For example,
	 * if the name of the service is "Workflow Process Manager", this
	 * will return "Workflow Process Manager"
	 *
	 * @return String representing the name of the Service.
	 *
	 * @see SiebelService
	 * @see SiebelException
	 */

	public String getName() {

		// Unlike the other accessors, getName declares no exception and returns null when there is
		// no delegate.
		if(m_iServiceObj != null){
			return m_iServiceObj.getName();
		}

		return null;

	}



	/**
	 * Invokes a Service Method defined in the input Hierarchical Property
	 * Set InArgs, and returns the result back in the output Hierarchical
	 * Property Set OutArgs.
	 *
	 * @param methodName	the data input as a String.
	 * @param iPropSetIn	caller supplies the input data in this property set in case of
	 *						input or input/output arguments.
	 * @param iPropSetOut	caller gets the output data in this property set in case of
	 *						output or input/output arguments.
	 *
	 * @return Returns true if the method was invoked.
	 *
	 * @exception SiebelException 	to indicate a nonrecoverable error which can be
	 *								one of the following:
	 *
	 * <ul type=disc>
	 *	<li>script passes invalid arguments</li>
	 *	<li>method defined in input property set must be a service method</li>
	 *	<li>method not supported by the service.</li>
	 *  <li>service method invokation failure</li>
	 *  <li>error occured in method execution.</li>
	 * </ul>
 	 * @see SiebelException
	 * 	{@code
	 *	iService.invokeMethod("GetInputData", propset1, propset2);
	 *	if (propset2.getPropertyCount()>0) {
	 * 		System.out.println("Service failed to invoke.");
	 *	}
	 *	return(propset2);
	 * }
	 */

	public boolean invokeMethod(String methodName, SiebelPropertySet iPropSetIn, SiebelPropertySet iPropSetOut) throws SiebelException
	{

		// The arguments are checked in order, and only the first null is reported: method name,
		// then input set, then output set.
		if (methodName == null)
			throw new SiebelException(new CSSException(8716496, "Method Name"));

		if (iPropSetIn == null)
			throw new SiebelException(new CSSException(8716496, "Input Property Set"));

		if (iPropSetOut == null)
			throw new SiebelException(new CSSException(8716496, "Output Property Set"));

		// Without a delegate nothing is invoked, so false is returned.
		if (m_iServiceObj == null)
			return false;

		try
		{
			// Both property sets are handed over as their underlying objects.
			m_iServiceObj.invokeMethod(methodName, iPropSetIn.getUnderlyingObject(), iPropSetOut.getUnderlyingObject() );
		}
		catch (CSSException exp)
		{
			throw new SiebelException(exp);
		}

		// With a delegate, a normal return is always true; failure is reported only by exception.
		return true;
	}



	/**
	 * This method exists to properly deference the internal
	 * pointer to Siebel Service object.
	 * This method must be explicitly called to decrement
	 * the reference count to the Siebel Service Object.
	 * <p><i>If this is not done, memory leaks can occur.</i>
	 *
	 * @see SiebelService
	 * @see SiebelException
	 */

	public void release() {
		// Without a delegate, release does nothing, and calling it more than once simply repeats
		// the delegate call.
		if(m_iServiceObj != null)
			m_iServiceObj.release();
	}


	/**
	 * Removes the named property (attribute) from the property set.
	 *
	 * @param propname	the data input as a String.
	 *
	 * @exception SiebelException 	to indicate a nonrecoverable error which can be
	 *								one of the following:
	 *
	 * <ul type=disc>
	 *	<li>passes invalid arguments</li>
	 * </ul>
	 * 	{@code
	 *				SiebelService iService = ibservice.getService("Employee Service");
	 *				SiebelService iServiceNoAccess = ibservice.getService("Employee Service");
	 *				iPropSetIn = bean.newPropertySet();
	 *				iPropSetIn.setType("ListofEmployee");
	 *
	 *				iPropSetOut = bean.newPropertySet();
	 *
	 *				iService.invokeMethod("QueryEmployee", iPropSetIn, iPropSetOut);
	 *				iPropSetOut.removeProperty("ListofEmployee");
	 *
	 *   }
	 * <br>
 	 * @see SiebelException
	 * @see #setProperty
	 */

	public void removeProperty(String propname) throws SiebelException
	{
		// As with the other setters, a null name throws even when there is no delegate.
		if (propname == null)
			throw new SiebelException(new CSSException(8716496, "Property Name"));

		try
		{
			// Without a delegate the removal silently does nothing.
			if (m_iServiceObj != null)
				m_iServiceObj.removeProperty(propname);
		}
		catch (CSSException exp)
		{
			throw new SiebelException(exp);
		}
	}


	/**
	 * Sets the specified property propValue.
	 * <br>
	 *
	 * @param propname	the property or attribute to set as a String.
	 * @param propValue the value of the property or attribute.
	 *
	 * @exception SiebelException 	to indicate a nonrecoverable error which can be
	 *								one of the following:
	 *
	 * <ul type=disc>
	 *	<li>script passes invalid arguments</li>
	 * </ul>
 	 * @see SiebelException

	 */

	public void setProperty(String propname, String propValue) throws SiebelException
	{
		if (propname == null)
			throw new SiebelException(new CSSException(8716496, "Property Name"));

		// A null value is refused as well, so clearing a property has to go through
		// removeProperty.
		if (propValue == null)
			throw new SiebelException(new CSSException(8716496, "Property Value"));

		try
		{
			// Without a delegate the value is dropped silently.
			if (m_iServiceObj != null)
				m_iServiceObj.setProperty(propname, propValue);
		}
		catch (CSSException exp)
		{
			throw new SiebelException(exp);
		}

	}


	/**
	 * Tests whether or not the child property exists.
	 *
	 * @param propname		is the property name to check for existance.
	 * @return The property propname exist. Returns TRUE if it exists, else FALSE.
	 *
	 * @exception SiebelException 	to indicate a nonrecoverable error which can be
	 *								one of the following:
	 *
	 * <ul type=disc>
	 *	<li>script passes invalid arguments</li>
	 * </ul>
 	 * @see SiebelException

	 */
	public boolean propertyExists(String propname) throws SiebelException
	{
		if (propname == null)
			throw new SiebelException(new CSSException(8716496, "Property Name"));

		try
		{
			// Without a delegate every name reports as absent.
			if (m_iServiceObj != null)
				return m_iServiceObj.propertyExists(propname);
			else
				return false;
		}
		catch (CSSException exp)
		{
			throw new SiebelException(exp);
		}
	}

}
