package SelneNor;

/**
 * Base of the value tags: keeps the context it was built in.
 */
class ValueTagBase
{
	protected TagContext context;

	ValueTagBase(TagContext context)
	{
		this.context = context;
	}
}
