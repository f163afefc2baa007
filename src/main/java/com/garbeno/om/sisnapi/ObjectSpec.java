/*
 * Holds a name, type and id and moves them through a Packet as one string followed by two ints;
 * getDecoded must read in exactly the order addEncoded writes.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

public class ObjectSpec implements IDataBlock {
    /**
     * Empty instance with a null name and zero type and id, to be filled by getDecoded.
     */
    public ObjectSpec()
    {
	m_name = null;
        m_type = 0;
        m_id = 0;
    }
    public ObjectSpec (String name, int type, int id)
    {
        m_name = name;
        m_type = type;
        m_id = id;
    }
    public String getName ()
    {
        return m_name;
    }
    public int getType ()
    {
        return m_type;
    }
    public int getId ()
    {
        return m_id;
    }
    public void addEncoded(Packet pkt) throws CSSException
    {
        pkt.writeString(m_name);
        pkt.writeInt(m_type);
        pkt.writeInt(m_id);
        return;
    }
    public void getDecoded(Packet pkt) throws CSSException
    {
        m_name=pkt.readString();
        m_type=pkt.readInt();
        m_id=pkt.readInt();
        return;
    }
    private String  m_name;
    private int m_type;
    private int m_id;
}
