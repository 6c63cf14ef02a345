package SelneNor;

/**
 * A range of legal sizes in bits: from minSize to maxSize in steps of skipSize.
 */
public class KeySizes
{
	private int minSize;
	private int maxSize;
	private int skipSize;

	public KeySizes(int minSize, int maxSize, int skipSize)
	{
		this.minSize = minSize;
		this.maxSize = maxSize;
		this.skipSize = skipSize;
	}
}
