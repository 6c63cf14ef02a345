package SelneNor;

import java.text.MessageFormat;

/**
 * The errors of the Sheets connector.
 */
public class SheetsErrors
{
	/** A connector error with the pattern ({0}-style) filled with the arguments. */
	public static ConnectorException create(String code, String pattern, Object[] args)
	{
		return new ConnectorException(code, MessageFormat.format(pattern.replace("'", "''"), args));
	}

	/** The message in the connection's language (messages are kept in English). */
	public static String localize(String message)
	{
		return message;
	}
}
