package SelneNor;

/**
 * Adapts a request; keeps the request it was built for.
 */
public class RequestAdapter
{
	protected Request request;

	public RequestAdapter(Request request)
	{
		this.request = request;
	}
}
