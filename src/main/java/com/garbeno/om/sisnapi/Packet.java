/*
 * Reads and writes big-endian 32-bit ints, booleans, length-prefixed byte arrays and strings in
 * one byte array, which wraps caller data, holds a copy, or grows while writing. m_offset is the
 * cursor for every read and write, and m_startingOfst marks where the message begins. Outgoing
 * packets call startPacket, write their body, then finishPacket to fill in the content length;
 * incoming ones load data and call readHeader first. String conversion follows m_transCode, so
 * that mode must be set before any string is read or written.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

import java.io.UnsupportedEncodingException;

/**
 * Base class for all SISNAPI messages. Contains the functionality
 * of writing to and reading from a flat array.
 *
 * @see                 Request
 * @see                 ACK
 * @see		       SISNotify
 */
public abstract class Packet {
	private byte[] m_data;
	private int m_sequence;
	private int m_sessionId = 0;
	protected int m_transCode = 1;
		//translation mode
	private int m_startingOfst = 0;
		// position in m_data where message begins
	private int m_offset = 0;
		// next read/write position within m_data
	private int m_msgType = 0;
	private int trailerLen ;
	private int trailerOffset;

	protected Packet() {
	}
	protected void takePacketData(byte[] data, int  start, int length)
		throws CSSException {
		// The array is kept, not copied, so later changes to data show through; length is only
		// used for the range check.
		if ((start < 0) || (data.length <= 0) || ((length+start) > data.length)) {
			throw (new CSSException(8716698));
		}
		m_data = data;
		m_offset = m_startingOfst = start;
	}
	protected void copyPacketData(byte[] data, int start, int length)
		throws CSSException {
		if (length <= 0)
			throw (new CSSException(8716698));
		m_data = new byte[length];
		// The packet gets its own array starting at zero, so the caller's buffer can change
		// afterward without affecting it.
		System.arraycopy(data, start, m_data, 0, length);
		m_offset = m_startingOfst = 0;
	}
	public int getMessageType() {
		return (m_msgType);
	}
	public int getLength() {
		// While writing this is the bytes produced; while reading, the bytes consumed so far.
		return (m_offset - m_startingOfst);
	}
	public byte[] getPacketData() {
		return (m_data);
	}

	public int getStartingOfst() {
		return (m_startingOfst);
	}
	public int getSequence() {
		return (m_sequence);
	}

	public void setSequence(int sequence) {
		m_sequence = sequence;
	}

	public int getSessionId() {
		return (m_sessionId);
	}

	public void setSessionId(int sessionId) {
		m_sessionId = sessionId;
	}


	public int getTrailerLen() {
		return trailerLen;
	}

	public int getTrailerOffset() {
		return trailerOffset;
	}


	protected void readHeader() throws CSSException {
		m_sequence = readInt();
		m_sessionId = readInt();
		readInt();
		trailerOffset = readInt();
		trailerLen = readInt();
		// skip unused header fields
		m_offset += 16;
		m_msgType = readInt();
		int headerLen = readInt();
		int contentLen = readInt();
		if ((m_msgType != 1) &&
			(m_msgType != 2) &&
			(m_msgType != 3) &&
			(m_msgType != 4) &&
			(m_msgType != 5))
			throw (new CSSException(8716696));
		// Header length must be 12, and content must fit after the start: with start 0 and
		// contentLen 100 the array needs at least 112 bytes.
		if (headerLen != 12) {
			throw (new CSSException(8716698));
		} else if ((contentLen + headerLen + m_startingOfst) > m_data.length) {
			throw (
				new CSSException(8716698)
			);
		}
	}

	/**
	 * Patches the task id into the header of an already written packet.
	 *
	 * @return true if the header was patched
	 */
	public boolean setTaskId(int taskId) {
		// Offsets 16 and 4 are absolute positions in m_data, and patching happens only once more
		// than 48 bytes are written; the cursor is restored afterward.
		if (m_offset > 48) {

			int orig_offset = m_offset;
			try {
				m_offset = 16;
				writeInt(taskId);
				m_offset = 4;
				writeInt(-1);
				return true;
			}
			finally {
				m_offset = orig_offset;
			}
		}
		return false;
	}

	protected void startPacket(int messageType) throws CSSException {
		if (messageType != 1)
				throw (new CSSException(8716694));
		m_msgType = messageType;
		// The header written below is 15 ints, 60 bytes; the slot at 56 stays 0 until
		// finishPacket.
		m_offset = m_startingOfst = 0;
		// Write header
		writeInt(0);
		writeInt(0);
		writeInt(1);
		writeInt(0);
		writeInt(0);
		writeInt(messageType);
		writeInt(0);
		writeInt(0);
		writeInt(0);
		writeInt(0);
		writeInt(0);
		writeInt(0);
		writeInt(m_msgType);
		writeInt(12);
		writeInt(0);
	}
	protected void finishPacket() throws CSSException {
		int size = m_offset - m_startingOfst;
		if (size < 12)
			throw (new CSSException(8716689));
		// Only the body after the 60-byte header counts: ending at offset 76 from start 0 gives
		// 16.
		size = m_offset - (m_startingOfst + 60);
		int totalOfst = m_offset;
		// the content length is stored at offset 56 of the header
		m_offset = m_startingOfst + 56;
		try {
			writeInt(size);
		} finally {
			m_offset = totalOfst;
		}
	}
	protected int readInt() throws CSSException {
		if ((m_offset + 4) > m_data.length) {
			throw (new CSSException(8716697));
		}
		int threeByte = 0;
		int twoByte = 0;
		int oneByte = 0;
		// The first byte stays signed so the shift carries the sign; the other three get 256 added
		// to become unsigned, so FF FF FF FE reads as -2.
		int zeroByte = m_data[(m_offset++)];
		threeByte = m_data[(m_offset++)];
		if (threeByte < 0) {
			threeByte += 256;
		}
		twoByte = m_data[(m_offset++)];
		if (twoByte < 0) {
			twoByte += 256;
		}
		oneByte = m_data[(m_offset++)];
		if (oneByte < 0) {
			oneByte += 256;
		}
		return ((zeroByte << 24) | (threeByte << 16) | (twoByte << 8) |
							oneByte) ;
	}
	protected boolean readBool() throws CSSException {
		return (readInt() != 0);
	}

	public void setTransCode(int translationMode) {
		m_transCode = translationMode;
	}

	public int getTransCode() {
		return m_transCode;
	}

	protected String readString()
		throws CSSException {
		byte[] strBytes = readBytes();
		if (strBytes == null) {
			return ((String) null);
		}
		String strVal = null;
		// Mode 1 uses the platform charset, 2 ASCII, 3 big-endian UTF-16, 4 UTF-8; any other mode
		// throws.
		switch (m_transCode) {
			case 2:
				try {
					strVal = new String(strBytes, "ASCII");
				} catch (UnsupportedEncodingException e1) {
					throw (new CSSException(65535,e1.getMessage() ) );
				}
				break;
			case 3 :
				try {
					strVal = new String(strBytes, "UnicodeBig" );
				} catch (UnsupportedEncodingException e) {
					throw (new CSSException(65535, e.getMessage() ) );
				}
				break;
			case 4:
				try {
					strVal = new String(strBytes, "UTF8" );
				} catch (UnsupportedEncodingException e) {
					throw (new CSSException(65535, e.getMessage() ) );
				}
				break;
			case 1 :
				strVal = new String(strBytes);
				break;
			default :
				throw (new CSSException(8716623) );
		}

		// One trailing NUL is dropped; in mode 3 the two zero bytes writeString appends decode to
		// exactly this character.
		if (strVal.endsWith ("\0")) {
			strVal = strVal.substring (0, strVal.length() -1 );
		}

		return strVal;
	}
	protected byte[] readBytes()
		throws CSSException {
		int byteLen = readInt();
		byte[] result = null;
		// A zero or negative length yields null, so an empty string written out reads back as
		// null.
		if ((m_offset + byteLen) > m_data.length) {
			throw (new CSSException(8716697));
		} else if (byteLen <= 0) {
			result = (byte[])null;
		} else {
			result = new byte[byteLen];
			System.arraycopy(m_data, m_offset, result, 0, byteLen);
			m_offset += byteLen;
		}
		return (result);
	}
	protected void writeInt(int i) {
		extend(4);
		// High byte first; the cast keeps the low eight bits of each shift.
		m_data[(m_offset++)] = (byte) ((i) >>> 24);
		m_data[(m_offset++)] = (byte) ((i) >>> 16);
		m_data[(m_offset++)] = (byte) ((i) >>> 8);
		m_data[(m_offset++)] = (byte) i;
	}
	protected void writeBool(boolean b) {
		writeInt((b ? 1 : 0));
	}
	protected void writeString(String str)
		throws CSSException {
		byte[] bytes = null;
		if (str == null)
			writeBytes((byte[])null);
		else if (m_transCode == 2) {
			try{
				bytes = str.getBytes("ASCII");
			} catch (UnsupportedEncodingException e1) {
				throw (new CSSException(65535, e1.getMessage()));
			}
			writeBytes(bytes);
		} else if ((m_transCode == 3)) {
			try {
  				 // No byte-order mark is written, and two zero bytes are appended as a terminator.
  				 bytes = str.getBytes("UnicodeBigUnmarked" );
	    		byte[] tmpBytes = new byte[bytes.length + 2];
    			System.arraycopy(bytes, 0, tmpBytes, 0, bytes.length);
    			bytes = tmpBytes;
    			bytes[bytes.length - 1]=0;
    			bytes[bytes.length - 2]=0;
			} catch (UnsupportedEncodingException e) {
				throw (new CSSException(-1, e.getMessage()));
			}

    		writeBytes(bytes);
		} else if (m_transCode == 4) {
			try {
				bytes = str.getBytes( "UTF8");
			} catch (UnsupportedEncodingException e2) {
				throw (new CSSException(65535, e2.getMessage() ) );
			}
			writeBytes(bytes);
		}
		else if (m_transCode == 1) {
		    writeBytes( ( str.getBytes() ) );
	    } else {
	    	throw (new CSSException(8716623));
	    }
	}
	protected void writeBytes(byte[] data) {
		// Null and empty arrays both write a zero length and no payload.
		int len = (data == null) ? 0 : data.length;
		extend(4 + len);
		writeInt(len);
		if (len > 0) {
			System.arraycopy(data, 0, m_data, m_offset, len);
			m_offset += len;
		}
	}
	private void extend(int byteLen) {
		// The first buffer starts at 1024 and doubles until the request fits, so 3000 bytes gives
		// 4096.
		if (m_data == null) {
			int newLen = 1024;
			while (newLen < byteLen) {
				newLen *= 2;
			}
			m_data = new byte[newLen];
			m_offset = m_startingOfst = 0;
		} else if ((m_offset + byteLen) > m_data.length) {
			// Doubles until the room past the cursor is enough: length 1024, cursor 1000, need 100
			// gives 2048; bytes before the cursor are copied.
			int newLen = m_data.length;
			do {
				newLen *= 2;
			}
			while ((newLen - m_offset) < byteLen);
			byte[] newData = new byte[newLen];
			System.arraycopy(m_data, 0, newData, 0, m_offset);
			m_data = newData;
		}
	}
	public void readDataBlock(IDataBlock datablock)
		throws CSSException {
		datablock.getDecoded(this);
	}
	public void writeDataBlock(IDataBlock datablock)
		throws CSSException {
		// A null block is written as a single zero int; readDataBlock always calls getDecoded.
		if (datablock == null) {
			writeInt(0);
		} else {
			datablock.addEncoded(this);
		}
	}
}
