package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items.
 */
class ItemList
{
	protected List<Object> items = new ArrayList<Object>();
}
