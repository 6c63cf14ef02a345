package SelneNor;

import java.util.List;

/**
 * Base of the graph nodes: the name and the specification a node is built from.
 */
public abstract class NodeBase implements Node
{
	private String name;
	private NodeSpec spec;

	protected NodeBase(String name, NodeSpec spec)
	{
		this.name = name;
		this.spec = spec;
	}

	public abstract void setDelegate(Node oldDelegate, Node newDelegate);

	public abstract List<Node> getChildren();

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public SortedItem openEncoder(StreamInput in) throws Exception
	{
		return createEncoder(in);
	}

	@Override
	public Region findRegion(int start, int size)
	{
		return getRegion(start, size);
	}

	protected abstract SortedItem createEncoder(StreamInput in) throws Exception;

	protected abstract Region getRegion(int start, int size);

	/**
	 * The empty region at start.
	 */
	protected Region defaultRegion(int start)
	{
		return new Region(start, 0);
	}
}
