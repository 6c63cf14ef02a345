package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of values.
 */
class ValueList
{
	protected List<Object> values = new ArrayList<Object>();
}
