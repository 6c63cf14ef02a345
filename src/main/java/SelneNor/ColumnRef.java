package SelneNor;

/**
 * A column named in SQL, optionally qualified by a table or alias; in INSERT and UPDATE it
 * carries the value given to the column.
 */
public class ColumnRef extends Expression {
	private String table;
	private String name;
	private Expression value;

	public ColumnRef(String name) {
		this(null, name);
	}

	public ColumnRef(String name, Expression value) {
		this(null, name);
		this.value = value;
	}

	public ColumnRef(String table, String name) {
		this.table = table;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The name the column is looked up by. */
	public String getKey() {
		return name;
	}

	/** The table or alias qualifying the column, or null. */
	public String getTable() {
		return table;
	}

	/** The value given to the column (INSERT, UPDATE), or null. */
	public Expression getValue() {
		return value;
	}

	public void setValue(Expression value) {
		this.value = value;
	}

	@Override
	public Object evaluate(RowItem row) throws Exception {
		return row.get(this);
	}
}
