/*
 * Reads a menu item from its string properties by position, not by key: depth, id, text and method
 * in that order, followed by up to MAX_MENU_DEPTH position indexes.
 */
package com.garbeno.common.common.objdef;

import com.garbeno.om.sisnapi.ObjectDef;

import java.util.Enumeration;

public final class CSSUdfMenuItem
{
	private static final int MAX_MENU_DEPTH = 5;

	public int 	    			m_menuId;
	public String   			m_menuText;
	public String   			m_method;
	public int[]				m_aPosIdx;
	public int				m_depth;


	public CSSUdfMenuItem(ObjectDef udfObjDef)
	{
        	Enumeration e = udfObjDef.enumStrProperties();

		// create index array
		m_aPosIdx = new int[MAX_MENU_DEPTH];

		m_depth = Integer.parseInt((String) e.nextElement());
        	m_menuId = Integer.parseInt((String) e.nextElement());
        	m_menuText = (String) e.nextElement();
        	m_method = (String) e.nextElement();
		int i = 0;
        	// Values past the fifth are ignored, and unused slots stay 0; with the values 1 and 3
        	// left, m_aPosIdx becomes {1, 3, 0, 0, 0}.
        	while(e.hasMoreElements() && i < MAX_MENU_DEPTH)
        	{
            		m_aPosIdx[i++] = Integer.parseInt((String) e.nextElement());
        	}
	}
}
