/*
 * Carries the session id, connect string, user name, password and language for one connection
 * request, and decides equality on session id, connect string and language only.
 */
package com.garbeno.integration.jca.spi;

import javax.resource.spi.ConnectionRequestInfo;

/**
 * This class is a class to hold information about what information should be used to 
 * create a connection.  This is needed so we have an object to use to test if connections 
 * in the pool can be matched up with the connection request information.
 */

public class SiebelConnectionRequestInfo implements ConnectionRequestInfo 
{
   private String m_sessionId = null;
   private String m_connectStr = null;
   private String m_username = null;
   private String m_password = null;
   /**
    * All fields start null under the no-argument constructor and are filled in by the setters.
    */
   private String m_language = null;
   
   public SiebelConnectionRequestInfo()
   {
      super();
   }

   public SiebelConnectionRequestInfo(String sessionId, String username, 
		                              String password, String connectStr, String language)
   {
      super();

      m_sessionId = sessionId;
      m_connectStr = connectStr;
      m_username = username;
      m_password = password;
      m_language = language;
   }

   public String getConnectString()
   {
      return m_connectStr;
   }

   public String getLanguage()
   {
      return m_language;
   }

   public String getPassword()
   {
      return m_password;
   }

   public String getSessionId()
   {
      return m_sessionId;
   }

   public String getUserName()
   {
      return m_username;
   }

   public void setConnectString(String connectStr)
   {
      m_connectStr = connectStr;
   }

   public void setLanguage(String language)
   {
      m_language = language;
   }

   public void setPassword(String password)
   {
      m_password = password;
   }

   public void setSessionId(String sessionId)
   {
      m_sessionId = sessionId;
   }

   public void setUserName(String username)
   {
      m_username = username;
   }

   /**
    * User name and password are ignored, so two requests differing only in credentials are equal;
    * through isEqual a null field matches only another null.
    */
   public boolean equals(Object objToCompare)
   {
      boolean result = false;

      if ( objToCompare!=null &&
    		  objToCompare instanceof SiebelConnectionRequestInfo )
      {
         SiebelConnectionRequestInfo crInfo = (SiebelConnectionRequestInfo)objToCompare;
         
         result = isEqual(m_sessionId, 
        		          crInfo.m_sessionId) &&
                  isEqual(m_connectStr, 
                	      crInfo.m_connectStr) &&
                  isEqual(m_language,
                		  crInfo.m_language);

      }

      return result;
   }

   public int hashCode()
   {
      // Concatenation turns null fields into "null", so equal objects always build the same
      // string; with all three fields null the base is "nullnullnull".
      String hashBaseString =   m_sessionId 
                              + m_connectStr
                              + m_language;
      return hashBaseString.hashCode();
   }

   private boolean isEqual(Object value0, Object value1)
   {
      return ( value0==null ? (value1==null) : value0.equals(value1) );
   }

   /**
    * The password is left out of the text, while the user name is included.
    */
   public String toString()
   {
      return "SiebelConnectionRequestInfo: " 
           + "(" + m_sessionId + ", "
           + m_connectStr      + ", "
           + m_username        + ", "
           + m_language + ")"; 
   }
   
}
