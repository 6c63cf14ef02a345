package SelneNor;

/**
 * Sends an HttpConnection's request with a given method.
 */
public class HttpExecutor
{
	/** Sends the request and returns the answer's text; error answers throw. */
	public String send(HttpConnection connection, String method) throws RegistryException
	{
		return connection.send(method);
	}
}
