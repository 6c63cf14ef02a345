package SelneNor;

/**
 * Steps through items: advance moves to the next one and returns false at the end.
 */
interface ItemEnumerator
{
	boolean advance();

	Object getCurrent();
}
