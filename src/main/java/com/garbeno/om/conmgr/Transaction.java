package com.garbeno.om.conmgr;

import com.garbeno.om.sisnapi.Packet;
import com.garbeno.om.sisnapi.Request;

/** @fld$ class Transaction
 *  Represents a complete request/ response transaction 
 */
public class Transaction {

    /**
     * A value of -1 means no sequence has been assigned yet.
     */
    public static final long INVALID_SEQ = -1L;
    
    protected String m_conId;
    protected Request m_req;
    protected Packet m_res;
    protected boolean m_abandoned;
    protected long m_sequence;

    protected long m_startT;
    protected long m_stopT;
        
    /**
     * @fldGroup$ Constructor and Init
     * @fld$ Transaction
     * Default Constructor.
     */
    public Transaction() {
        // Keep these defaults in step with reset when a field is added.
        m_abandoned = false;
        m_sequence = INVALID_SEQ;
        
        // assign member vars with default values
        m_conId 	= null;
        m_req 		= null;
        m_res 		= null;
        m_startT	= 0L;
        m_stopT		= 0L;
    }
    
    /**
     * @fld$ reset
     * Resets member variables so the cuurent instance may be used again.
     */
    public synchronized void reset() {
        m_abandoned = false;
        m_sequence	= INVALID_SEQ;
        
        // assign member vars with default values
        m_conId 	= null;
        m_req 		= null;
        m_res 		= null;
        m_startT	= 0L;
        m_stopT		= 0L;
    }
    
    /**
     * @fldGroup$ Get and Set methods
     * @fld$ isDone
     * Transaction is done or not.
     * @return true if current transaction is done else false.
     */
    public boolean isDone() {
        // Done means a non-null response is set. setResponse(null) still wakes waiters but leaves
        // the transaction not done.
        return( m_res != null );
    }
    
    /**
     * @fld$ isAbandoned
     * Gets abandoned status for the current transaction.
     * @return true if current transaction is abandoned else false.
     */
    public boolean isAbandoned() {
        return( m_abandoned );
    }
    
    /**
     * @fld$ abandon
     * Abandon the current transaction.
     */
    public synchronized void abandon() {
        // Waiters wake to see the abandonment instead of waiting for a response.
        m_abandoned = true;
        notifyAll();
    }
    
    /**
     * @fld$ abandonFast
     * an unsynchronized version of abandon
     */
    public void abandonFast() {
        // The caller must hold this object's monitor, because notifyAll throws
        // IllegalMonitorStateException otherwise.
        m_abandoned = true;
        notifyAll();
    }
    
    /**
     * @fld$ setRequest
     * Sets web request for the current transaction.
     * @param req Request instance to set.
     */
    public synchronized void setRequest( Request req ) {
        m_req = req;
    }
    
    /**
     * @fld$ setRequestFast
     * an unsynchronized version of setRequest.
     */
    public void setRequestFast( Request req ) {
        m_req = req;
    }
    
    /**
     * @fld$ getRequest
     * Gets web request for the current transaction.
     * @return Request instance.
     */
    public synchronized Request getRequest() {
        return( m_req );
    }
    
    /**
     * @fld$ getRequestFast
     * an unsynchronized version of getRequest.
     */
    public Request getRequestFast() {
        return( m_req );
    }
    
    /**
     * @fld$ getResponse
     * Gets response object for the current transaction.
     * @return Packet instance.
     */
    public synchronized Packet getResponse() {
        return( m_res );
    }
    
    /**
     * @fld$ getResponseFast
     * an unsynchronized version of getResponse.
     */
    public Packet getResponseFast() {
        return( m_res );
    }
    
    /**
     * @fld$ setResponse
     * Sets response object for the current transaction
     * @param res Packet instance to set.
     */
    public synchronized void setResponse( Packet res ) {
        m_res = res;
        
        // notify any threads waiting on this transaction
        notifyAll();
    }
    
    /**
     * @fld$ setResponseFast
     * an unsynchronized version of setResponse.
     */
    public void setResponseFast( Packet res ) {
        // Same monitor requirement as abandonFast.
        m_res = res;
        
        // notify any threads waiting on this transaction
        notifyAll();
    }
    
    /**
     * @fld$ setSequence
     * Sets sequence number for the current transactions.
     * @param seq long sequence number to set.
     */
    public synchronized void setSequence( long seq ) {
        m_sequence = seq;
    }
    
    /**
     * @fld$ setSequenceFast
     * an unsynchronized version of setSequence.
     */
    public void setSequenceFast( long seq ) {
        m_sequence = seq;
    }
    
    /**
     * @fld$ getSequence
     * Gets the sequence number for this transaction.
     * @return long sequence number.
     */
    public synchronized long getSequence() {
        return m_sequence;
    }
    
    /**
     * @fld$ getSequenceFast
     * an unsynchronized version of getSequence.
     */
    public long getSequenceFast() {
        return m_sequence;
    }
    
    /**
     * @fld$ setConnectionId
     * Sets connection id for current connectin.
     * @param conId String connection id.
     */
    public synchronized void setConnectionId( String conId ) {
        m_conId = conId;
    }
    
    /**
     * @fld$ setConnectionIdFast
     * an unsynchronized version of setConnectionId.
     */
    public void setConnectionIdFast( String conId ) {
        m_conId = conId;
    }
    
    /**
     * @fld$ getConnectionId
     * Gets the connection id for current transaction.
     * @return String connection id.
     */
    public synchronized String getConnectionId() {
        return( m_conId );
    }
    
    /**
     * @fld$ setStartTime
     * Sets the trancation start time for current transaction.
     * @param time start time to set.
     */
    public synchronized void setStartTime( long time ) {
        m_startT = time;
    }
    
    /**
     * @fld$ setStartTimeFast
     * an unsynchronized version of setStartTime.
     */
    public void setStartTimeFast( long time ) {
        m_startT = time;
    }
    
    /**
     * @fld$ getStartTime
     * Gets the trancation start time of current transaction.
     * @return long startTime.
     */
    public synchronized long getStartTime() {
        return m_startT;
    }
    
    /**
     * @fld$ setStopTime
     * Sets the trancation stop time for current transaction.
     * @param time stop time to set.
     */
    public synchronized void setStopTime( long time ) {
        m_stopT = time;
    }
    
    /**
     * @fld$ setStopTimeFast
     * an unsynchronized version of setStopTime.
     */
    public void setStopTimeFast( long time ) {
        m_stopT = time;
    }
    
    /**
     * @fld$ getStopTime
     * Gets the trancation stop time of current transaction.
     * @return long stopTime.
     */
    public synchronized long getStopTime() {
        return m_stopT;
    }
    
    /**
     * @fld$ getDuration
     * Gets the trancation duration for current transaction.
     * @return long duration.
     */
    public synchronized long getDuration() {
        // Until both times are set the result can be negative, e.g. start 1000 and stop 0 gives
        // -1000.
        return( m_stopT - m_startT );
    }
    
    /**
     * @fld$ getDurationFast
     * an unsynchronized version of getDuration.
     */
    public long getDurationFast() {
        return( m_stopT - m_startT );
    }
}
