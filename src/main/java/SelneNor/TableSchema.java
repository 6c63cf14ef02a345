package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a worksheet table, in order; names are matched without regard to case.
 */
public class TableSchema
{
	private final List<ColumnInfo> columns = new ArrayList<>();

	public int size()
	{
		return columns.size();
	}

	public boolean isEmpty()
	{
		return columns.isEmpty();
	}

	/**
	 * The index of the column of the given name, -1 when there is none.
	 */
	public int indexOf(String name, Object unused)
	{
		for (int i = 0; i < columns.size(); i++)
		{
			if (columns.get(i).getName().equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}

	/** The column of the given name, or null. */
	public ColumnInfo getColumn(String name)
	{
		int i = indexOf(name, null);
		return i < 0 ? null : columns.get(i);
	}

	/** True when a column has the given name or alias. */
	public boolean hasColumn(String name, String alias)
	{
		return indexOf(name, null) >= 0 || indexOf(alias, null) >= 0;
	}

	/** Adds a column; a column without an index gets its position in the schema. */
	public void addColumn(ColumnInfo column)
	{
		if (column.getIndex() < 0)
			column.setIndex(columns.size());
		columns.add(column);
	}

	public ColumnInfo[] getColumns()
	{
		return columns.toArray(new ColumnInfo[0]);
	}
}
