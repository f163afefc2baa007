/*
 * Keeps named ArgSpec arguments and reads or writes them as a packet block: a count, then, for
 * each argument, its name string and the argument's own encoding. Each name is tracked in three
 * places: m_argNames in insertion order, m_argVals at the same position, and m_args, which maps
 * the name to its latest index. Only addArg and getDecoded keep the three in step.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents a list of arguments used to communicate between the Siebel Java Data Bean and the Siebel
 * object manager.  This is implemented by a simple table of name-value pairs where the value is an {@link ArgSpec} object.
 */
public class ArgList implements IDataBlock
{

    /**
     * A repeated name is appended again to both vectors while m_args moves to the newest index, so
     * getArg returns the last value but enumArgNames lists the name twice. A null name makes
     * Hashtable.put throw NullPointerException after both vectors have already grown.
     */
    public void addArg(String theName, ArgSpec theArgVal)
    {
        m_argNames.addElement(theName);
        m_argVals.addElement(theArgVal);
        m_args.put(theName, new Integer(m_argVals.size() - 1));
    }

    public ArgSpec getArg(String theName)
    {
        Integer theIdx = (Integer)m_args.get(theName);
        ArgSpec theArg;
        if(theIdx == null)
            theArg = null;
        else
            theArg = (ArgSpec)m_argVals.elementAt(theIdx.intValue());
        return theArg;
    }

    public ArgSpec getArg2(String theName)
    {
        Integer theIdx = (Integer)m_args.get(theName);
        ArgSpec theArg;
        if(theIdx == null)
            theArg = null;
        else
            theArg = (ArgSpec)m_argVals.elementAt(theIdx.intValue());
        return theArg;
    }

    public Enumeration enumArgNames()
    {
        return m_argNames.elements();
    }

    public Enumeration enumArgVals()
    {
        return m_argVals.elements();
    }

    @Override
	public void addEncoded(Packet thePacket)
        throws CSSException
    {
        // The count is the number of distinct names, and the keys come in Hashtable order. Each
        // name is therefore encoded once, with its latest value, in no fixed order.
        thePacket.writeInt(m_args.size());
        Enumeration theKeysEn = m_args.keys();
        while(theKeysEn.hasMoreElements())
        {
            String theKey = (String)theKeysEn.nextElement();
            thePacket.writeString(theKey);
            thePacket.writeDataBlock(getArg(theKey));
        }
    }

    @Override
	public void getDecoded(Packet thePacket)
        throws CSSException
    {
        m_args.clear();
        m_argNames.removeAllElements();
        m_argVals.removeAllElements();
        int theNumEntries = thePacket.readInt();
        for(int theIdx = 0; theIdx < theNumEntries; theIdx++)
        {
            String theArgName = thePacket.readString();
            // A null name is replaced with "" because Hashtable rejects null keys.
            if(theArgName == null)
                theArgName = "";
            ArgSpec theArgSpec = new ArgSpec();
            thePacket.readDataBlock(theArgSpec);
            addArg(theArgName, theArgSpec);
        }

    }

    private Hashtable m_args;

    private Vector m_argNames;

    private Vector m_argVals;

    public ArgList()
    {
        m_args = new Hashtable();
        m_argNames = new Vector();
        m_argVals = new Vector();
    }
}
