package SelneNor;

/**
 * Base of the Drive services: the cursor of the running operation.
 */
public class BaseService
{
	protected NodeCursor cursor;
}
