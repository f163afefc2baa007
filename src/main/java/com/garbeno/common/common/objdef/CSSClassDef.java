package com.garbeno.common.common.objdef;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.om.sisnapi.ObjectDef;

public final class CSSClassDef {
	public String m_className;    // name of class
	public String m_javaPackage;  // associated Java package
	public String m_superClassName; // name of super class
	public String m_dllName; // name of DLL


	public CSSClassDef(ObjectDef omDef) {
		m_className = omDef.getStrProperty("m_className");
		m_javaPackage = omDef.getStrProperty("m_javaPackage");
		m_superClassName = omDef.getStrProperty("m_superClassName");
		// The DLL name is never read from the definition; it always starts empty.
		m_dllName = CSSMsgMgr.getEmptyString();
		// A missing Java package becomes empty, but the class and superclass names may still be
		// null.
		if (m_javaPackage == null) {
		   m_javaPackage = CSSMsgMgr.getEmptyString();
		}
	}

}
