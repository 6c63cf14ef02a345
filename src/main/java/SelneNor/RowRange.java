package SelneNor;

/**
 * The rows an append wrote: the first sheet row and how many.
 */
public class RowRange
{
	public int start;
	public int count;
}
