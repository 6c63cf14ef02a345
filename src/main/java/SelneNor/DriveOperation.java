package SelneNor;

/**
 * A GoogleDriveConnector under the member names of the permission listing: init configures,
 * client is the engine, begin and end log a call.
 */
public class DriveOperation extends GoogleDriveConnector
{
	protected HttpEngine client;

	protected void init(NodeCursor cursor) throws RegistryException
	{
		configure(cursor);
		client = engine;
	}

	protected void begin(String name) throws RegistryException
	{
		logRequest(name);
	}

	protected void end() throws RegistryException
	{
		logResponse();
	}
}
