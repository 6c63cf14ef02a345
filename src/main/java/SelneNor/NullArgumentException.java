package SelneNor;

/**
 * Thrown when a required argument is null.
 */
public class NullArgumentException extends IllegalArgumentException
{
	public NullArgumentException(String paramName)
	{
		super("Value cannot be null: " + paramName);
	}
}
