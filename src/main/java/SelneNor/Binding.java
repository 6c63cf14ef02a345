package SelneNor;

import java.util.Hashtable;

/**
 * The values bound to a statement's columns, keyed by lower-case column name (FilterValue).
 */
public class Binding
{
	protected Hashtable values = new Hashtable();
	protected Object columns;
	protected StatementType statementType;
	protected TableSchema schema;

	public Hashtable getValues()
	{
		return values;
	}

	/** The statement's column group. */
	public void setColumns(Object columns)
	{
		this.columns = columns;
	}

	public void setStatementType(StatementType statementType)
	{
		this.statementType = statementType;
	}

	public void setSchema(TableSchema schema)
	{
		this.schema = schema;
	}

	/**
	 * Binds the values. The operations hand their values over the connection's request store,
	 * so nothing is left to bind here.
	 */
	public void evaluate() throws ConnectorException
	{
	}
}
