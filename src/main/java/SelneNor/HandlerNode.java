package SelneNor;

/**
 * A node of a request handler tree, with the owner it was built for.
 */
public abstract class HandlerNode implements RequestElement
{
	protected Object owner;

	protected HandlerNode(Object owner)
	{
		this.owner = owner;
	}

	/**
	 * Applies this handler to the connections.
	 */
	public abstract void apply(ConnectionCache connectionCache) throws Exception;

	/**
	 * Takes the owner of the other node.
	 */
	public void copyFrom(RequestElement other)
	{
		if (other instanceof HandlerNode)
		{
			this.owner = ((HandlerNode) other).owner;
		}
	}
}
