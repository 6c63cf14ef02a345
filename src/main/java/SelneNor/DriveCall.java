package SelneNor;

/**
 * A GoogleDriveConnector under the member names of the permission calls: loadInputs configures,
 * drive is the engine, startOperation and finishOperation log a call.
 */
public class DriveCall extends GoogleDriveConnector
{
	protected HttpEngine drive;
	protected int permissionIndex = 0;

	protected void loadInputs(NodeCursor cursor) throws RegistryException
	{
		configure(cursor);
		drive = engine;
	}

	protected void startOperation(String name) throws RegistryException
	{
		logRequest(name);
	}

	protected void finishOperation() throws RegistryException
	{
		logResponse();
	}
}
