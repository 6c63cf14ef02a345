package SelneNor;

/**
 * Raised by the symmetric algorithms and their transforms when a key, an IV or a cipher setting
 * cannot be used.
 */
public class CryptoException extends Exception
{
	public CryptoException(String message)
	{
		super(message);
	}

	public CryptoException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
