package SelneNor;

/**
 * A span of positions: its start and its size.
 */
class Region
{
	int start;
	int size;

	Region(int start, int size)
	{
		this.start = start;
		this.size = size;
	}
}
