package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
 * A block of data that writes itself into a packet and reads itself back from one.
 */
public interface IDataBlock {
	void addEncoded(Packet pkt) throws CSSException;

	void getDecoded(Packet pkt) throws CSSException;
}
