package com.garbeno.om.sisnapi;

import com.garbeno.common.common.CSSException;

/**
 * Represents the response of the SISOM server to a request previously sent by the application.
 */
public abstract class ACK extends Packet {


	/** The request ID of the original Siebel request. */
    private int m_requestId = 0;


    /** The request type of the original Siebel request. */
    private int m_requestType = 0;


    /**
     * Checks whether the given type is one of the known request types.
     *
     * @return True if the type is a supported request type.
     * @param theType
     *   The type to check.
     */
	public boolean isValidType(int theType) {
        // Depends on no instance state. Only the seven RequestType constants pass; any other
        // value, including the 0 left by a failed header read, is rejected.
        return theType == APIConsts.RequestType.TypeHello
            || theType == APIConsts.RequestType.TypeLogon
            || theType == APIConsts.RequestType.TypeLogoff
            || theType == APIConsts.RequestType.TypeNSReadKey
            || theType == APIConsts.RequestType.TypeOMRPC
            || theType == APIConsts.RequestType.TypeSSMHello
            || theType == APIConsts.RequestType.TypeSSMClose;
    }


    /**
     * Decodes the ACK header.
     *
     * @exception CSSException
     *    If the Siebel request ID and type can't be read from the ack header.
     */
    @Override
	protected void readHeader() throws CSSException {
        // Cleared before the base header is read so that, if any read throws, the fields hold 0
        // rather than values from an earlier decode.
        m_requestId = 0;
        m_requestType = 0;
        super.readHeader();
        // Wire order after the base header is request ID first, then request type, each as one
        // int.
        m_requestId = readInt();
        m_requestType = readInt();
    }


    /**
     * Returns the ID of the request to which this ACK is responding.
     *
     * @return The request ID of the original Siebel request to which this ACK is responding.
     */
    public int getRequestId() {
        return m_requestId;
    }


    /**
     * Returns the numerical type of the request to which this ACK is responding.
     *
     * @return The request type of the original Siebel request to which this ACK is responding.
     */
    public int getRequestType() {
        return m_requestType;
    }


    /**
     * Returns the request type of the request to which this ACK is responding as
     * a string.
     *
     * @return The request type as a string, for example, "Logon".
     */
    public String getRequestTypeName() {
        // Covers the same seven types as isValidType. Any other value, including 0, maps to
        // "Unknown".
        switch (m_requestType) {
            case APIConsts.RequestType.TypeHello:
                return "Hello";

            case APIConsts.RequestType.TypeLogon:
                return "Logon";

            case APIConsts.RequestType.TypeLogoff:
                return "Logoff";

            case APIConsts.RequestType.TypeOMRPC:
                return "OMRPC";

            case APIConsts.RequestType.TypeNSReadKey:
                return "NSReadKey";

            case APIConsts.RequestType.TypeSSMHello:
                return "SSMHello";

            case APIConsts.RequestType.TypeSSMClose:
                return "SSMClose";

            default:
                return "Unknown";
        }
    }


    /**
     * Returns this ACK object as a string.
     *
     * @return A string of the form "<request type> ACK," for example, "Logon ACK".
     */
    @Override
	public String toString() {
        return getRequestTypeName() + " ACK";
    }
}
