package SelneNor;

/**
 * A GoogleDriveConnector under the member names of the permission commands: prepare configures,
 * drive is the engine, beginOperation and endOperation log a call.
 */
public class DriveCommand extends GoogleDriveConnector
{
	protected HttpEngine drive;
	protected int permissionIndex = 0;

	protected void prepare(NodeCursor cursor) throws RegistryException
	{
		configure(cursor);
		drive = engine;
	}

	protected void beginOperation(String name) throws RegistryException
	{
		logRequest(name);
	}

	protected void endOperation() throws RegistryException
	{
		logResponse();
	}
}
