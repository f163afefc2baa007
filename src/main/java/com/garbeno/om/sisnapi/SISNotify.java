package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.SiebelErrorMsg;

/**
 * The purpose of this class is to encapulate all information concerning a SISNAPI
 * notification: the notify code, the detail string and an optional list of errors.
 */
public class SISNotify extends Packet {
	public int getNotifyCode() {
		return (m_notifyCode);
	}
	public String getDetailString() {
		return (m_detailString);
	}

	public String toString() {
		StringBuilder result = new StringBuilder(100);
		result.append("SISNAPI Notification: ");
		result.append(m_detailString != null ? m_detailString : "");
		return (result.toString());
	}
	public int getErrorCount() {
		if (m_errors == null) {
			return (0);
		} else {
			return (m_errors.length);
		}
	}
	/**
	 * Call only with an index below getErrorCount(). With no errors m_errors is null.
	 */
	public SiebelErrorMsg getError(int index) {
		return m_errors[index];
	}

	private int m_notifyCode = 0;
	private String m_detailString = null;
	private int m_notifySubType = 0;
	private SiebelErrorMsg[] m_errors = null;
	/**
	 * A packet that ends after the detail string is accepted with no sub type and no errors. Only
	 * sub type 2 is read further.
	 */
	public SISNotify(byte[] data, int byteOffset, int len, int iTransMode)
		throws CSSException {
		setTransCode( iTransMode) ;
		takePacketData( data, byteOffset, len );
		readHeader();
		m_notifyCode = readInt();
		m_detailString = readString();
		try {
			m_notifySubType = readInt();
		} catch (CSSException e){
			return;
		}
		// only sub type 2 carries an error list
		if (m_notifySubType != 2)
			return;

		int numerrs = readInt();

		// each error entry takes at least four ints: subtype, code, string length, task id
		int remaining = getPacketData().length - (getStartingOfst() + getLength());
		// Rejects a count the remaining bytes cannot hold before allocating. With 100 bytes left,
		// at most 6 entries are allowed.
		if (numerrs > 0 && numerrs > remaining / 16) {
			throw (new CSSException(8716697));
		}

		if (numerrs <= 0) {
			m_errors = (SiebelErrorMsg[]) null;
		} else {
			m_errors = new SiebelErrorMsg[numerrs];
			// Fills from the last index backward, so getError(0) returns the last entry in the
			// packet.
			for (int i = numerrs - 1; i >= 0; i--) {
				readInt(); //skip subtype
				m_errors[i] = new SiebelErrorMsg(readInt(), readString(), true);
				readInt(); //skip task id
			}
		}
	}
}
