/*
 * Mutable pair of public int fields, start and end.
 */
package SelneNor;

class Range
{
	public int start;
	public int end;
}
