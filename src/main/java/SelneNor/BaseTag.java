package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the output tags: a tag writes its output into a NodeCursor, and its child tags after it.
 */
public abstract class BaseTag
{
	protected List<BaseTag> children = new ArrayList<BaseTag>();

	/**
	 * Writes this tag's output.
	 */
	public abstract void writeOutput(NodeCursor cursor) throws RegistryException;

	/**
	 * Writes the output of each child tag in order.
	 */
	protected void writeChildren(NodeCursor cursor) throws RegistryException
	{
		for (BaseTag child : children)
		{
			child.writeOutput(cursor);
		}
	}
}
