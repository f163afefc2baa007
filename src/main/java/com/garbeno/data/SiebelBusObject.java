package com.garbeno.data;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.om.CSSIBusComp;
import com.garbeno.om.om.CSSIBusObj;

/**
 * The encapsulation of a Business Object. It contains the behaviors that will be performed by the Business Object.
 */
public class SiebelBusObject 
{
	/**
	 * The wrapped Business Object.
	 */
	private CSSIBusObj m_iBusObj = null;

/**
 * Construct an empty SiebelBusObject
 */
public SiebelBusObject()
{
}

/**
 * Constructs a SiebelBusObject that wraps a specified Business Object.
 * @param iBusObj The Business Object to be wrapped. 
 */
public SiebelBusObject(CSSIBusObj iBusObj)
{
	m_iBusObj = iBusObj;
}
// Member methods
/**
 * Returns the specified Business Component. 
 * @param name java.lang.String The name of the Business Component.
 * @return com.garbeno.data.SiebelBusComp (object that wraps the Business Component.)
 */
public SiebelBusComp getBusComp(String name) throws SiebelException
{
	if (name == null)
		throw new SiebelException(new CSSException(8716496,"Business Component Name"));	

	CSSIBusComp iBusComp = null;
	SiebelBusComp sbc = null;
	boolean deactivate = false;

	try
	{
		// check to see if it is prefetched
		deactivate = m_iBusObj.isBusCompLoaded(name) == null;

		iBusComp = m_iBusObj.getBusComp(name);

		sbc = new SiebelBusComp(iBusComp);

		if (deactivate)
			iBusComp.deactivateFields();
	}
	catch(CSSException e)
	{
		throw new SiebelException(e);
	}
	
	return sbc;
}
/**
 * Returns the name of the Business Object.
 * @return java.lang.String
 */
public String name() {
	return m_iBusObj.getName();
}

/**
 * Frees the Business Object.
 */
public void release() 
{
	// Null-safe for instances built with the no-argument constructor; name() has no such guard.
	if(m_iBusObj != null)
		m_iBusObj.release();
}
}
