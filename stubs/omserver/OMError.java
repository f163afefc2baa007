/*
 * Stand-in object-manager server (see OMServer): an error the server answers an OMRPC with
 * (an OMRPCACK whose error list carries this code and message).
 */
package omserver;

public class OMError extends Exception
{
	public final int code;

	public OMError(int code, String msg)
	{
		super(msg);
		this.code = code;
	}
}
