package SelneNor;

/**
 * Another name of NodeList, as the metadata storage calls it.
 */
public class ColumnList<T> extends NodeList<T> {
	public ColumnList() {
	}

	public ColumnList(int capacity) {
		super(capacity);
	}

	/** A list of the columns, read by index as a table's column metadata (meta queries). */
	@SuppressWarnings("unchecked")
	public ColumnList(ColumnInfo[] columns) {
		for (ColumnInfo c : columns) {
			add((T) c);
		}
	}

	/** The list with the pseudo columns of the spec ("table#column;..." or "*#column") added. */
	@SuppressWarnings("unchecked")
	public ColumnList<T> withPseudoColumns(String table, boolean hidden, String pseudoColumnsSpec) {
		if (pseudoColumnsSpec == null || pseudoColumnsSpec.trim().isEmpty()) {
			return this;
		}
		for (String item : pseudoColumnsSpec.split(";|,")) {
			String[] parts = item.trim().split("#", 2);
			if (parts.length == 2 && (parts[0].equals("*") || parts[0].equalsIgnoreCase(table))) {
				ColumnInfo c = new ColumnInfo(parts[1], java.sql.Types.VARCHAR, 2000);
				add((T) new ColumnInfo(size() + 1, null, null, table, c.getName(), c.getDataType(), 0, c.getColumnSize(), 0, 0, false, false, hidden, true, false, false, false, null, null, null));
			}
		}
		return this;
	}

	private ColumnInfo column(int i) {
		return (ColumnInfo) get(i);
	}

	public int getColumnCount() {
		return size();
	}

	public boolean isPrimaryKey(int i) {
		return column(i).isKey();
	}

	public String getCatalogName(int i) {
		return column(i).getCatalogName();
	}

	public String getSchemaName(int i) {
		return column(i).getSchemaName();
	}

	public String getTableName(int i) {
		return column(i).getTableName();
	}

	public String getColumnName(int i) {
		return column(i).getColumnName();
	}

	/** The java.sql.Types code. */
	public int getColumnType(int i) {
		return column(i).getDataType();
	}

	/** The 1-based position, else the position in the list. */
	public int getColumnOrdinal(int i) {
		return column(i).getOrdinal() > 0 ? column(i).getOrdinal() : i + 1;
	}

	public boolean isNullable(int i) {
		return column(i).isNullable();
	}

	public boolean isOwnedByDb(int i) {
		return column(i).isOwnedByDb();
	}

	/** Whether the value is computed by the data source. */
	public boolean isComputed(int i) throws RegistryException {
		return column(i).isDbGenerated();
	}

	public boolean isAutoIncrement(int i) throws RegistryException {
		return column(i).isAutoIncrement();
	}
}
