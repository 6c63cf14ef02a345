package SelneNor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Base of the feed writers: builds the document text in out and writes it to the served
 * request's output.
 */
public abstract class AbstractFeedWriter
{
	protected boolean initialized = false;
	protected StringBuilder out = new StringBuilder();
	protected int odataVersion = 4;
	protected String indent1 = "  ";
	protected String indent2 = "    ";
	protected String indent3 = "      ";
	protected String serviceName;

	public abstract void writeDocument(ConnectionContext context) throws RegistryException;

	public abstract void writeCollections(ConnectionContext context, RssData data) throws RegistryException;

	protected abstract String getContentType(ConnectionContext context) throws RegistryException;

	/**
	 * Writes the text built so far to the context's output (UTF-8) and clears it; without an
	 * output the text is kept.
	 */
	protected void writeContent(ConnectionContext context) throws RegistryException
	{
		if (context.output == null)
		{
			return;
		}
		try
		{
			context.output.write(out.toString().getBytes(StandardCharsets.UTF_8));
			out.setLength(0);
		}
		catch (IOException e)
		{
			throw new RegistryException("rsb:write_response", ExceptionUtil.messageOf(e), e);
		}
	}
}
