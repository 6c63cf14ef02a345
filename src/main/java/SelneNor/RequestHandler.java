package SelneNor;

/**
 * A request handler node that can be copied.
 */
public abstract class RequestHandler extends HandlerNode implements Cloneable
{
	protected RequestHandler(Object owner)
	{
		super(owner);
	}

	/**
	 * A shallow copy of this handler.
	 */
	@Override
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
}
