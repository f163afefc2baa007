package com.garbeno.integration.util;

import java.io.Serializable;

/**
 * Session credentials: either a user name and password or a token, as chosen by the session type.
 */
public class JCASessionProperties implements Serializable, Cloneable {
	private static final long serialVersionUID = 6629634849008506301L;

    private String m_SessionUserName = null;
	private String m_SessionPassword = null;
	private String m_SessionToken = null;
	private String m_SessionType = null;	// user or token

    public JCASessionProperties(){
	 super();
    }

	/**
	 * Returns the sessionUserName.
	 * @return m_SessionUserName
	 */
	public String getSessionUserName() {
		return m_SessionUserName;
	}

	/**
	 * Sets the sessionUserName.
	 * @param SessionUserName The sessionUserName to set
	 */
	public void setSessionUserName(String SessionUserName) {
		m_SessionUserName = SessionUserName;
	}

	/**
	 * Returns the sessionPassword.
	 * @return m_SessionPassword
	 */
	public String getSessionPassword() {
		return m_SessionPassword;
	}

	/**
	 * Sets the sessionPassword.
	 * @param SessionPassword The sessionPassword to set
	 */
	public void setSessionPassword(String SessionPassword) {
		m_SessionPassword = SessionPassword;
	}

	/*
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object aThat) {		
		// Equal only when all four fields match, and null matches only null.
		if ( this == aThat ) return true;
	    if ( aThat == null ) return false;
	    // Comparing the exact class means a subclass instance never equals a base instance, which
	    // keeps equals symmetric.
	    if ( ! getClass().equals( aThat.getClass() ) )  return false;

	    final JCASessionProperties that = (JCASessionProperties)aThat;

    	if ( this.m_SessionUserName == null ) {
    		if ( that.m_SessionUserName != null ) return false;
    	} else if ( !this.m_SessionUserName.equals( that.m_SessionUserName ) ) return false;
    	if ( this.m_SessionPassword == null ) {
     		if ( that.m_SessionPassword != null ) return false;
    	} else if ( !this.m_SessionPassword.equals( that.m_SessionPassword ) ) return false;
    	if ( this.m_SessionToken == null ) {
     		if ( that.m_SessionToken != null ) return false;
    	} else if ( !this.m_SessionToken.equals( that.m_SessionToken ) ) return false;
    	// The type is compared ignoring case, so "User" equals "user"; the other fields are
    	// case-sensitive.
    	if ( this.m_SessionType == null ) {
     		if ( that.m_SessionType != null ) return false;
    	} else if ( !this.m_SessionType.equalsIgnoreCase( that.m_SessionType ) ) return false;
		return true;
	}

	/*
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		// Consistent with equals: the type is hashed ignoring case.
		int result = 17;
		result = 31 * result + ( m_SessionUserName == null ? 0 : m_SessionUserName.hashCode() );
		result = 31 * result + ( m_SessionPassword == null ? 0 : m_SessionPassword.hashCode() );
		result = 31 * result + ( m_SessionToken == null ? 0 : m_SessionToken.hashCode() );
		int typeHash = 0;
		if ( m_SessionType != null ) {
			for ( int i = 0; i < m_SessionType.length(); i++ ) {
				typeHash = 31 * typeHash + Character.toLowerCase( Character.toUpperCase( m_SessionType.charAt( i ) ) );
			}
		}
		result = 31 * result + typeHash;
		return result;
	}

	/**
	 * Sets the sessionToken.
	 * @param SessionToken The sessionToken to set
	 */
	public void setSessionToken(String SessionToken) {
		m_SessionToken = SessionToken;
	}


	/**
	 * Returns the sessionToken.
	 * @return m_SessionToken
	 */
	public String getSessionToken() {
		return m_SessionToken;
	}

	/**
	 * Sets the sessionType.
	 * @param sessionType The sessionType to set
	 */
	public void setSessionType(String sessionType) {
		m_SessionType = sessionType;
	}

	/**
	 * Returns the sessionType.
	 * @return m_SessionType
	 */
	public String getSessionType() {
		return m_SessionType;
	}

}
