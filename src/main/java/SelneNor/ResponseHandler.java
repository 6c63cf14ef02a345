package SelneNor;

/**
 * Handles the response of a request served by the script engine: each item, the response, an
 * error, the end.
 */
public interface ResponseHandler
{
	void onItem(ConnectionContext context, RssData data) throws RegistryException;

	void writeResponse(ConnectionContext context) throws RegistryException;

	void writeError(ConnectionContext context, RegistryException ex) throws RegistryException;

	void finish(ConnectionContext context) throws RegistryException;
}
