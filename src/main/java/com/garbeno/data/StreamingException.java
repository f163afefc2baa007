package com.garbeno.data;

import com.garbeno.common.common.CSSException;

/**
 * <i>experimental</i>
 */

public class StreamingException extends SiebelException {


	/**
	 * Construct a SiebelException from the parameters obtained.
	 * @param inMajNum 		is the major number.
	 * @param inMieNum 		is the minor number.
	 * @param inMessage 	is the message.
	 * @param inDetail 		is the detailed information.
	 */

	public StreamingException(int inMajNum, int inMieNum, String inMessage, String inDetail)
	{
		// Each constructor passes its arguments unchanged to the matching SiebelException
		// constructor.
		super(inMajNum, inMieNum, inMessage, inDetail);
	}

	/**
	 * Construct a SiebelException from the parameters obtained.
	 * @param inMajNum 		is the major number.
	 * @param inMieNum 		is the minor number.
	 * @param inMessage 	is the message.
	 */

	public StreamingException(int inMajNum, int inMieNum, String inMessage)
	{
		super(inMajNum, inMieNum, inMessage);
	}

	/**
	 * Construct a SiebelException from the parameters obtained.
	 * @param inMajNum 		is the major number.
	 * @param inMieNum 		is the minor number.
	 */

	public StreamingException(int inMajNum, int inMieNum)
	{
		super(inMajNum, inMieNum);
	}

	/**
	 * Construct a SiebelException from the parameters obtained.
	 * @param exp 		is the underlying CSSException.
	 */

	public StreamingException(CSSException exp){

		super(exp);

	}

	/**
	 * Implicitly calls the no-argument SiebelException constructor, leaving number and message
	 * fields as that constructor sets them.
	 */
	public StreamingException(){


	}



}
