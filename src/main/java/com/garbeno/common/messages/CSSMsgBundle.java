/*
 * Keeps message texts in a hashtable keyed by the decimal string of an integer ID; the protected
 * setters fill it and getMessage returns null for unset IDs.
 */
package com.garbeno.common.messages;

import java.util.Hashtable;

public class CSSMsgBundle {
    private Hashtable m_msgs = null;
    
    public CSSMsgBundle() {
        m_msgs = new Hashtable(500);
    }
    
    public String getMessage(int nMsgID) {
        return (String)m_msgs.get(""+nMsgID);
    }
    
    protected void setMessage(int nMsgID, 
                              String sMsgPrefix, 
                              String sMsgNumber, 
                              String sMessage) {
        // The tag follows the text and ends with a space, e.g. "Failed (SBL-ABC-12) ".
        setMessage(nMsgID, sMessage + " (SBL-" + sMsgPrefix + "-" + sMsgNumber + ") ");
    }
    
    protected void setMessage(int nMsgID, String sMessage) {
        m_msgs.put(""+nMsgID, sMessage);
    }
    
    protected int getCount() {
        return 0;
    }
    
    public void initMessages() {
        // empty
    }
}
