/*
 * Holds one typed argument value for packet encoding, and m_type decides where the payload lives.
 * Codes 2, 5, 6 and 12 keep a number in m_intVal, and the other supported codes keep a string,
 * byte array, array or ArgList in m_objVal. addEncoded writes the type code and then its payload,
 * and getDecoded reads the same layout back, replacing both the type and the value. The typed
 * getters return null or false when the type does not match, except getInt, which throws
 * ArgException.
 */
package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;

import java.util.ArrayList;

/**
 * Represents an argument type that can be passed to a Siebel object manager.  Also represents the type of argument
 * that is returned.  An argument may be a string or integer, a Boolean, a blob (Byte array), a business object, business component,
 * or service spec, or a field, object, value, notify, or argument list.
 */
public class ArgSpec implements IDataBlock
{

    /**
     * Type 0 makes this object a target for getDecoded; encoding it unchanged throws CSSException
     * through the default case.
     */
    public ArgSpec()
    {
        m_objVal = null;
        m_type = 0;
    }

    public ArgSpec(int theVal, int theType)
    {
        m_objVal = null;
        m_intVal = theVal;
        m_type = theType;
    }

    /**
     * Stored as type 2 like an int, so new ArgSpec(true) gives getBool() true and getInt() 1, and
     * it is encoded as the integer 1.
     */
    public ArgSpec(boolean theBoolVal)
    {
        m_objVal = null;
        m_intVal = theBoolVal ? 1 : 0;
        m_type = 2;
    }

    public ArgSpec(int theIntVal)
    {
        m_objVal = null;
        m_intVal = theIntVal;
        m_type = 2;
    }

    public ArgSpec(ArgList theArgList)
    {
        m_objVal = null;
        m_objVal = theArgList;
        m_type = 11;
    }

    public ArgSpec(String theStringVal)
    {
        m_objVal = null;
        m_objVal = theStringVal;
        m_type = 1;
    }

    public ArgSpec(byte theBlobVal[])
    {
        m_objVal = null;
        m_objVal = theBlobVal;
        m_type = 4;
    }

    public ArgSpec(ObjectSpec theObjectList[])
    {
        m_objVal = null;
        m_objVal = theObjectList;
        m_type = 7;
    }

    public ArgSpec(FieldSpec theFieldList[])
    {
        m_objVal = null;
        m_objVal = theFieldList;
        m_type = 8;
    }

    public ArgSpec(String theValueList[])
    {
        m_objVal = null;
        m_objVal = theValueList;
        m_type = 9;
    }

    @Override
	public void addEncoded(Packet thePacket)
        throws CSSException
    {
        // The type code goes first so getDecoded can choose the matching branch. Lists are written
        // as a count followed by that many elements, so an empty array writes only 0.
        thePacket.writeInt(m_type);
        switch(m_type)
        {
        case 1: // '\001'
            thePacket.writeString((String)m_objVal);
            break;

        case 2: // '\002'
        case 5: // '\005'
        case 6: // '\006'
        case 12: // '\f'
            thePacket.writeInt(m_intVal);
            break;

        case 9: // '\t'
            String theStrings[] = (String[])m_objVal;
            int theSize = theStrings.length;
            thePacket.writeInt(theSize);
            for(int theIdx = 0; theIdx < theSize; theIdx++)
                thePacket.writeString(theStrings[theIdx]);

            break;

        case 4: // '\004'
            thePacket.writeBytes((byte[])m_objVal);
            break;

        case 7: // '\007'
        case 8: // '\b'
            IDataBlock theDataBlocks[] = (IDataBlock[])m_objVal;
            int theSize2 = theDataBlocks.length;
            thePacket.writeInt(theSize2);
            for(int theIdx = 0; theIdx < theSize2; theIdx++)
                thePacket.writeDataBlock(theDataBlocks[theIdx]);

            break;

        case 11: // '\013'
            IDataBlock theArgList = (ArgList)m_objVal;
            thePacket.writeDataBlock(theArgList);
            break;

        // Types 3 and 10, and any unknown code including 0, are rejected with a CSSException that
        // carries the type as text. getDecoded accepts 10 but not 3.
        case 3: // '\003'
        case 10: // '\n'
        default:
            throw new CSSException(8716693, String.valueOf(m_type));
        }
    }

    public ArgList getArgList()
    {
        if(m_type != 11)
            return null;
        else
            return (ArgList)m_objVal;
    }

    public boolean getBool()
    {
        if(m_type != 2)
            return false;
        else
            return m_intVal != 0;
    }

    public byte[] getBytes()
    {
        if(m_type != 4)
            return null;
        else
            return (byte[])m_objVal;
    }

    @Override
	public void getDecoded(Packet thePacket)
        throws CSSException
    {
        // m_type is overwritten before the switch, so an unsupported code stays in m_type when the
        // exception is thrown. Here the exception is an unchecked ArgException, unlike the checked
        // CSSException thrown by addEncoded.
        m_type = thePacket.readInt();
        switch(m_type)
        {
        case 1: // '\001'
            m_objVal = thePacket.readString();
            break;

        case 2: // '\002'
        case 5: // '\005'
        case 6: // '\006'
        case 12: // '\f'
            m_intVal = thePacket.readInt();
            break;

        case 4: // '\004'
            m_objVal = thePacket.readBytes();
            break;

        case 7: // '\007'
            int theNumObjects = thePacket.readInt();
            ArrayList theObjectList = new ArrayList();
            for(int i = 0; i < theNumObjects; i++)
            {
                ObjectSpec theObject = new ObjectSpec();
                thePacket.readDataBlock(theObject);
                theObjectList.add(theObject);
            }

            // Passing a typed array to toArray makes the result an ObjectSpec[], which is the type
            // getObjectList casts to. A count of 0 gives an empty array, not null.
            m_objVal = theObjectList.toArray(new ObjectSpec[theObjectList.size()]);
            break;

        case 8: // '\b'
            int theNumFields = thePacket.readInt();
            ArrayList theFieldList = new ArrayList();
            for(int i = 0; i < theNumFields; i++)
            {
                FieldSpec theField = new FieldSpec();
                thePacket.readDataBlock(theField);
                theFieldList.add(theField);
            }

            m_objVal = theFieldList.toArray(new FieldSpec[theFieldList.size()]);
            break;

        case 9: // '\t'
            int theNumStrings = thePacket.readInt();
            ArrayList theStringList = new ArrayList();
            for(int i = 0; i < theNumStrings; i++)
                theStringList.add(thePacket.readString());

            m_objVal = theStringList.toArray(new String[theStringList.size()]);
            break;

        case 3: // '\003'
        default:
            throw new ArgException(CSSMsgMgr.get(8716693, Integer.toString(m_type)));

        case 10: // '\n'
            int theNumNotifies = thePacket.readInt();
            ArrayList theNotifyList = new ArrayList();
            for(int i = 0; i < theNumNotifies; i++)
            {
                NotifySpec theNotify = new NotifySpec();
                thePacket.readDataBlock(theNotify);
                theNotifyList.add(theNotify);
            }

            m_objVal = theNotifyList.toArray(new NotifySpec[theNotifyList.size()]);
            break;

        // The new ArgList is stored before its contents are read. A nested list recurses through
        // ArgList.getDecoded and back into this method.
        case 11: // '\013'
            ArgList theArgList = new ArgList();
            m_objVal = theArgList;
            thePacket.readDataBlock(theArgList);
            break;
        }
    }

    public FieldSpec[] getFieldList()
    {
        if(m_type != 8)
            return null;
        else
            return (FieldSpec[])m_objVal;
    }

    /**
     * Accepts every int-backed code (2, 5, 6 and 12) and throws an unchecked ArgException for any
     * other type, whereas getBool simply returns false for anything but type 2.
     */
    public int getInt()
    {
        if(m_type != 2 && m_type != 5 && m_type != 6 && m_type != 12)
            throw new ArgException(CSSMsgMgr.get(8716690));
        else
            return m_intVal;
    }

    public NotifySpec[] getNotifyList()
    {
        if(m_type != 10)
            return null;
        else
            return (NotifySpec[])m_objVal;
    }

    public ObjectSpec[] getObjectList()
    {
        if(m_type != 7)
            return null;
        else
            return (ObjectSpec[])m_objVal;
    }

    public String getString()
    {
        if(m_type != 1)
            return null;
        else
            return (String)m_objVal;
    }

    public int getType()
    {
        return m_type;
    }

    public String[] getValues()
    {
        if(m_type != 9)
            return null;
        else
            return (String[])m_objVal;
    }

    /**
     * Holds the payload for codes 1, 4 and 7 to 11. It is not cleared when an int-backed code is
     * decoded, so only m_type tells which field holds the current value.
     */
    private Object m_objVal;

    private int m_type;

    private int m_intVal;
}
