package SelneNor;

/**
 * A node of an encoder/decoder graph.
 */
interface Node extends NodeSpec
{
	boolean isComplete();

	String getName();

	void accept(NodeVisitor visitor) throws Exception;

	SortedItem openEncoder(StreamInput in) throws Exception;

	SortedItem createDecoder(StreamInput in) throws Exception;

	Region findRegion(int start, int size);
}
