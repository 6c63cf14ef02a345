package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * Node that forwards name, completion, visiting, encoding and regions to one delegate. Subclass
 * hooks wrap the encoder and decoder output.
 */
public abstract class DelegatingNode extends NodeBase
{

	private Node delegate;
	private List<Node> children;

	protected DelegatingNode(String name, NodeSpec spec)
	{
		super(name, spec);
	}

	protected NodeSpec getDelegateSpec()
	{
		return delegate;
	}

	@Override
	public void setDelegate(Node oldDelegate,
			Node newDelegate)
	{
		this.delegate = newDelegate;
		// Drops the cached list so the next getChildren rebuilds it around the new delegate.
		children = null;
	}

	@Override
	public List<Node> getChildren()
	{
		if (children != null) return children;

		if (delegate != null)
		{
			children = new ArrayList<Node>();
			children.add(delegate);
		}

		return children;
	}

	@Override
	public boolean isComplete()
	{
		return delegate.isComplete();
	}

	@Override
	public String getName()
	{
		return delegate.getName();
	}

	@Override
	public void accept(NodeVisitor visitor)
			throws Exception
	{
		delegate.accept(visitor);
	}

	@Override
	protected SortedItem createEncoder(StreamInput in)
			throws Exception
	{
		return encodeOutput(delegate.openEncoder(in));
	}

	@Override
	public SortedItem createDecoder(StreamInput in)
			throws Exception
	{
		return decodeOutput(delegate.createDecoder(in));
	}

	@Override
	protected Region getRegion(int start,
			int size)
	{
		// With no delegate, the default region for start is used and size is ignored.
		return delegate == null ? defaultRegion(start) : delegate
				.findRegion(start,
						size);
	}

	protected abstract SortedItem encodeOutput(
			SortedItem paramSortedItem);

	protected abstract SortedItem decodeOutput(
			SortedItem paramSortedItem);

}
