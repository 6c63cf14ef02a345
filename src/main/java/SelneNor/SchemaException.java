package SelneNor;

/**
 * An EDI schema or segment error, with a numeric code.
 */
public class SchemaException extends RuntimeException
{
	private int code;

	public SchemaException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public SchemaException(Throwable cause, int code, String message)
	{
		super(message, cause);
		this.code = code;
	}

	/**
	 * Wraps the cause with code 1000.
	 */
	public SchemaException(Throwable cause)
	{
		this(cause, 1000, messageOf(cause));
	}

	public int getCode()
	{
		return code;
	}

	/**
	 * The message of the exception, or its class name when it has none.
	 */
	public static String messageOf(Throwable e)
	{
		return ExceptionUtil.messageOf(e);
	}
}
