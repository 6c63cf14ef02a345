package SelneNor;

/**
 * A schema node of an EDI segment, with its names (index 0 is the segment tag).
 */
class SegmentNode extends SchemaNode
{
	private String[] names;

	SegmentNode(String... names)
	{
		this.names = names;
	}

	String getName(int index)
	{
		return names[index];
	}
}
