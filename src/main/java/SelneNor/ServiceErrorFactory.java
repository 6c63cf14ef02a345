package SelneNor;

import java.text.MessageFormat;

/**
 * The errors of the table listing.
 */
public class ServiceErrorFactory
{
	/** An error with the pattern ({0}-style) filled with the arguments. */
	public static RegistryException create(String code, String pattern, Object[] args)
	{
		return new RegistryException(code, MessageFormat.format(pattern.replace("'", "''"), args));
	}
}
