package SelneNor;

/**
 * Another name of InsertQuery, as the metadata cache builds it: the values are column
 * assignments.
 */
public class InsertStatement extends InsertQuery {
	public InsertStatement(SqlNode parent) {
		super(parent);
	}

	public void setValues(SqlNodeList values) {
		setColumns(values);
	}

	/** Sets the table inserted into; same as setTable. */
	public void setInto(TableName table) {
		setTable(table);
	}
}
