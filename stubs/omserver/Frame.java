/*
 * Stand-in object-manager server (see OMServer): one frame's body, read or written with the client's
 * own encodings (Packet: ints, strings in the connection's translation mode, bytes, argument lists).
 * A reply frame gets the ACK/NAK header that Connection.readPacket and ACK.readHeader parse.
 */
package omserver;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.Packet;

import java.util.Arrays;

public class Frame extends Packet
{
	/**
	 * Reads a request body from buf (the frame after its length word) at offset.
	 */
	public Frame(byte[] buf, int offset, int transCode) throws CSSException
	{
		setTransCode(transCode);
		takePacketData(buf, offset, buf.length - offset);
	}

	/**
	 * Starts a reply of msgType (2 ACK, 3 NAK) to the request type, echoing the request's sequence:
	 * length word, flags, version, sequence, connection id, 7 unused ints, message type, header
	 * length 12, content length, request id and request type; the body follows.
	 */
	public Frame(int msgType, int sequence, int conId, int requestType, int transCode)
	{
		setTransCode(transCode);
		int[] header = {0, 0, 1, sequence, conId, msgType, 0, 0, 0, 0, 0, 0, msgType, 12, 0, sequence, requestType};
		for (int i = 0; i < header.length; i++)
			writeInt(header[i]);
	}

	public int getInt() throws CSSException
		{ return readInt(); }
	public boolean getBool() throws CSSException
		{ return readBool(); }
	public String getString() throws CSSException
		{ return readString(); }
	public byte[] getBytes() throws CSSException
		{ return readBytes(); }
	public ArgList getArgs() throws CSSException
	{
		ArgList args = new ArgList();
		readDataBlock(args);
		return args;
	}

	public void putInt(int i)
		{ writeInt(i); }
	public void putString(String s) throws CSSException
		{ writeString(s); }
	public void putBytes(byte[] b)
		{ writeBytes(b); }

	/**
	 * The finished frame: the length word counts what follows it, the content length what follows it.
	 */
	public byte[] toBytes()
	{
		byte[] b = Arrays.copyOf(getPacketData(), getLength());
		put(b, 0, b.length - 4);
		put(b, 56, b.length - 60);
		return b;
	}

	static void put(byte[] b, int pos, int v)
	{
		for (int i = 0; i < 4; i++)
			b[pos + i] = (byte)(v >>> (24 - 8 * i));
	}
	static int get(byte[] b, int pos)
	{
		return ((b[pos] & 0xFF) << 24) | ((b[pos + 1] & 0xFF) << 16) | ((b[pos + 2] & 0xFF) << 8) | (b[pos + 3] & 0xFF);
	}
}
