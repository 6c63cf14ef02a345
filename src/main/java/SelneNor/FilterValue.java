package SelneNor;

/**
 * A value bound to a column of the statement (for a write, the value the column gets).
 */
public class FilterValue
{
	private final String name;
	private final String value;
	private final CompareOperator operator;
	private final ColumnInfo column;

	public FilterValue(String name, String value, CompareOperator operator, ColumnInfo column)
	{
		this.name = name;
		this.value = value;
		this.operator = operator;
		this.column = column;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}
}
