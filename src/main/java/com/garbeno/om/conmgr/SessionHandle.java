package com.garbeno.om.conmgr;

import com.garbeno.om.sisnapi.SessHelloAck;

import java.util.StringTokenizer;

/**
 * This class is used to track all reused connections
 */
public class SessionHandle {

   private String m_sid;      /* Shadow's server id */
   private String m_pid;      /* Shadow's process id */
   private String m_tid;      /* Shadow's thread id */
   private String m_ts;       /* Shadow's timestamp */
   private String m_url;      /* Server's url */
   private String m_poolKey;  /* Key identifies this session to the connection pool */

   public SessionHandle(String strServerId)
   {
      // strServerId is of the form:
      // <<URL>>!<<server#>>.<<process#>>.<<tid#>>.<<timestamp>>
      int t = strServerId.indexOf( "!" );
      this.m_url = strServerId.substring( 0, t );

      strServerId = strServerId.substring( t + 1 );
      StringTokenizer sToken = new StringTokenizer( strServerId, "." );
      if( sToken.hasMoreTokens() ) {
         this.m_sid = sToken.nextToken();
      }
      if( sToken.hasMoreTokens() ) {
         this.m_pid = sToken.nextToken();
      }
      if( sToken.hasMoreTokens() ) {
         this.m_tid = sToken.nextToken();
      }
      if( sToken.hasMoreTokens() ) {
         this.m_ts = sToken.nextToken();
      }

      this.m_poolKey = createKey();
   }

   public SessionHandle( SessHelloAck inpAck, String inpServerURL )
   {
      // Hex encoding matches the string form, which getTid decodes with a 0x prefix.
      this.m_sid = Integer.toHexString( inpAck.getServerId() );
      this.m_pid = Integer.toHexString( inpAck.getProcId() );
      this.m_tid = Integer.toHexString( inpAck.getTaskId() );
      this.m_ts  = Integer.toHexString( inpAck.getTimestamp() );
      this.m_url = inpServerURL;
      // The trailing slash is normalized, so the same URL yields the same pool key with or without
      // one.
      if(!m_url.endsWith("/"))
    	  m_url = m_url +"/";
      this.m_poolKey = createKey();
   }

   public String toString()
   {
      return(new StringBuffer(m_url).append("!" + m_sid + "." + m_pid + "." + m_tid + "." + m_ts).toString());
   }

   public int getTid() {
      // A null m_tid makes Long.decode throw NumberFormatException.
      return( Long.decode( "0x" + m_tid ).intValue() );
   }

   /**
    * Return connection manager key for this SessionHandle
    */
   public String toPoolKey()
   {
      return(this.m_poolKey);
   }

   /**
    * Creates a key to identify this session to the connection pool
   */
   private String createKey()
   {
      return( new StringBuffer(m_url).append( "!" ).append( m_sid ).append( "." ).append( m_pid ).toString() );
   }
}
