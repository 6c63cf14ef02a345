package SelneNor;

import java.util.Hashtable;

/**
 * Creates the handlers of a connector's chain.
 */
public class HandlerFactory
{
	/** The handler that turns the response's records into result rows. */
	public static Object createDataHandler(Hashtable<String, String> responseElements) throws ConnectorException
	{
		return new SheetsDataHandler();
	}

	/** The handler of the output; responses pass through it unchanged. */
	public static Object createOutputHandler(Hashtable<String, String> responseElements) throws ConnectorException
	{
		return new PassThroughHandler();
	}

	/** The handler that answers for the subject. */
	public static Object createSubjectHandler(Hashtable<String, String> responseElements, String subject) throws ConnectorException
	{
		return new SubjectResponseHandler(subject);
	}
}
