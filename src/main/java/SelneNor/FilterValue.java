package SelneNor;

/**
 * A value bound to a column of the statement (for a write, the value the column gets).
 */
public class FilterValue
{
	private final String value;

	public FilterValue(String name, String value, CompareOperator operator, ColumnInfo column)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
