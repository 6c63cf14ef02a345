package SelneNor;

import java.util.HashMap;

/**
 * Maps the values of a write to the rows of a request.
 */
public class ValueMapper
{
	/**
	 * One row map (lower-case column name to value) of the record's values of the given columns;
	 * a prefix, when given, is put before each name looked up in the record.
	 */
	public static HashMap[] toRowMaps(RssItem record, ColumnInfo[] columns, String prefix)
	{
		HashMap<String, String> row = new HashMap<>();
		for (ColumnInfo c : columns)
		{
			if (record.getCount(prefix + c.getName()) > 0)
				row.put(c.getName().toLowerCase(), record.getValue(prefix + c.getName()));
		}
		return new HashMap[] { row };
	}

	/** The value to write; values are written as given. */
	public static String resolve(RssItem properties, String value)
	{
		return value;
	}
}
