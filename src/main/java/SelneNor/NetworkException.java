package SelneNor;

/**
 * A network lookup failure, with a numeric code (0 when it wraps a cause).
 */
public class NetworkException extends RuntimeException
{
	private int code;

	public NetworkException(Throwable cause)
	{
		super(cause.getMessage(), cause);
	}

	public NetworkException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
