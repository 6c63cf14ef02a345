package SelneNor;

/**
 * Raised when data cannot be encoded or parsed; carries a numeric error code.
 */
public class ProcessingException extends Exception
{
	private int code;

	public ProcessingException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
