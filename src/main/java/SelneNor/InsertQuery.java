package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * INSERT INTO table (columns) VALUES (row), (row) ... The columns carry the first row's values.
 */
public class InsertQuery extends SqlQuery {
	private NodeList columns = new NodeList();
	private final List<List<Expression>> rows = new ArrayList<List<Expression>>();

	public InsertQuery(SqlNode parent) {
		super(parent);
	}

	@Override
	public StatementType getType() {
		return StatementType.INSERT;
	}

	/** The columns (ColumnRef, each with the first row's value). */
	public NodeList getColumns() {
		return columns;
	}

	public void setColumns(NodeList columns) {
		this.columns = columns;
	}

	/**
	 * The value rows; when none were added, the one row of the columns' values.
	 */
	public List<List<Expression>> getRows() {
		if (rows.isEmpty()) {
			List<Expression> row = new ArrayList<Expression>();
			for (Object c : columns) {
				row.add(((ColumnRef) c).getValue());
			}
			List<List<Expression>> one = new ArrayList<List<Expression>>();
			one.add(row);
			return one;
		}
		return rows;
	}

	public void addRow(List<Expression> row) {
		rows.add(row);
	}

	/** The query rows are inserted from (not supported: always null). */
	@Override
	public SelectQuery getQuery() {
		return null;
	}
}
