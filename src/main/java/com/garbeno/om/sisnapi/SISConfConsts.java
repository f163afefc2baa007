/*
 * Keeps process-wide timing values in static fields, set one at a time or by name through
 * setValue. KeepAliveTime starts at 0 and both wait times at 300000.
 */
package com.garbeno.om.sisnapi;

public class SISConfConsts {
	public static void setKeepAliveTime(int keepAliveTime ) {
		SISConfConsts.KeepAliveTime = keepAliveTime;
	}
	public static void setMsgWaitTimeShort(int msgWaitTimeShort ){
		SISConfConsts.MsgWaitTimeShort = msgWaitTimeShort;
	}

	public static void setMsgWaitTimeLong(int msgWaitTimeLong ) {
		SISConfConsts.MsgWaitTimeLong = msgWaitTimeLong;
	}

	static public int getKeepAliveTime() {
		return( KeepAliveTime );
	}

	static public int getMsgWaitTimeShort() {
		return( MsgWaitTimeShort );
	}

	static public int getMsgWaitTimeLong() {
		return( MsgWaitTimeLong );
	}

	public static void setValue( String aParameter , int aValue ) {
		// Names match ParamList case-insensitively by index 0, 1, 2, so reordering that array
		// would send values to the wrong field; unknown names are ignored, and a null name throws
		// NullPointerException.
		if( aParameter.equalsIgnoreCase( SISConfConsts.ParamList[0] )) {
			KeepAliveTime = aValue;
		} else if( aParameter.equalsIgnoreCase( SISConfConsts.ParamList[1] ) ) {
			MsgWaitTimeShort = aValue;
		} else if( aParameter.equalsIgnoreCase( SISConfConsts.ParamList[2] ) ) {
			MsgWaitTimeLong = aValue;
		}
	}

	private static int KeepAliveTime;
	private static int MsgWaitTimeShort = 300000;
	private static int MsgWaitTimeLong = 300000;

	public final static String[] ParamList = {"SDBKeepAliveTime","SDBMsgWaitTimeShort","SDBMsgWaitTimeLong"};
}
