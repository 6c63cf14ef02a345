package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * The executor of INSERT, UPDATE and DELETE on a table of the Sheets provider. INSERT runs the
 * table's POST once a row; UPDATE and DELETE select the rows the WHERE matches (through the
 * SELECT executor) and run MERGE / DELETE once a row with its key (Id) as input.
 */
public class DmlStatement {
	protected SqlQuery statement;
	protected DataProvider provider;
	protected TableName targetTable;
	protected boolean enforceCapabilities;
	protected int batchSize;
	protected ParameterList params;

	/** The executor of the statement: a DeleteCommand for DELETE. */
	public static DmlStatement create(SqlQuery statement, DataProvider provider, ParameterList params, int batchSize) {
		DmlStatement s = statement instanceof DeleteQuery ? new DeleteCommand() : new DmlStatement();
		s.statement = statement;
		s.provider = provider;
		s.targetTable = statement.getTable();
		s.params = params == null ? new ParameterList() : params;
		s.batchSize = batchSize;
		return s;
	}

	private SheetsDataProvider sheets() {
		return (SheetsDataProvider) provider;
	}

	/** Runs the statement; the result holds the count of rows changed (and an INSERT's outputs). */
	public QueryResult execute() throws Exception {
		validate();
		if (statement instanceof InsertQuery) {
			return insert();
		}
		QueryResult rows = selectTargetRows();
		int count = statement instanceof DeleteQuery ? deleteRows(rows, statement) : updateRows(rows);
		return new QueryResult(count);
	}

	/** Refuses a statement without a table. */
	protected void validate() throws Exception {
		if (targetTable == null) {
			throw QueryErrors.create("DmlStatement", "The statement names no table.", null);
		}
	}

	private QueryResult selectTargetRows() throws Exception {
		SelectQuery select = new SelectQuery(null);
		select.setTable(targetTable);
		NodeList cols = new NodeList();
		cols.add(SelectItem.star(null));
		select.setColumns(cols);
		select.setWhere(statement.getWhere());
		return QueryStatement.create(provider, new StatementContext(), select, new ParameterResolver(params)).execute(new ExecutionContext());
	}

	/** The statement as the connector of a worksheet write reads it (getType, getColumns ...). */
	private QueryStatement described() throws Exception {
		SelectQuery select = new SelectQuery(null);
		select.setTable(targetTable);
		QueryStatement s = QueryStatement.create(provider, new StatementContext(), select, new ParameterResolver(params));
		s.setStatement(statement);
		return s;
	}

	private QueryResult insert() throws Exception {
		InsertQuery q = (InsertQuery) statement;
		RowItem none = new RowItem(new String[0], new String[0], new Object[0], params);
		List<Object[]> outRows = new ArrayList<Object[]>();
		List<String> outNames = new ArrayList<String>();
		int count = 0;
		for (List<Expression> row : q.getRows()) {
			RssItem inputs = new RssItem();
			for (int i = 0; i < row.size(); i++) {
				Object v = row.get(i).evaluate(none);
				if (v != null) {
					inputs.setValue(((ColumnRef) q.getColumns().get(i)).getName(), ValueConverter.toText(v));
				}
			}
			for (RssItem out : sheets().writeRow(targetTable, "POST", inputs, described())) {
				Object[] values = new Object[outNames.size()];
				for (String n : out.getNames()) {
					if (!outNames.contains(n)) {
						outNames.add(n);
						values = java.util.Arrays.copyOf(values, outNames.size());
					}
					values[outNames.indexOf(n)] = out.getValue(n);
				}
				outRows.add(values);
			}
			count++;
		}
		ColumnInfo[] cols = new ColumnInfo[outNames.size()];
		for (int i = 0; i < cols.length; i++) {
			cols[i] = new ColumnInfo(outNames.get(i), java.sql.Types.VARCHAR, 2000);
		}
		for (int i = 0; i < outRows.size(); i++) {
			outRows.set(i, java.util.Arrays.copyOf(outRows.get(i), cols.length));
		}
		QueryResult result = new QueryResult(cols, outRows);
		result.setUpdateCount(count);
		return result;
	}

	private int updateRows(QueryResult rows) throws Exception {
		UpdateQuery q = (UpdateQuery) statement;
		ColumnInfo[] cols = rows.getColumns();
		String[] tables = new String[cols.length];
		String[] names = new String[cols.length];
		for (int i = 0; i < cols.length; i++) {
			tables[i] = targetTable.getName();
			names[i] = cols[i].getName();
		}
		int key = keyIndex(cols);
		int count = 0;
		while (rows.next()) {
			Object[] values = new Object[cols.length];
			for (int i = 0; i < values.length; i++) {
				values[i] = rows.getValue(i);
			}
			RowItem row = new RowItem(tables, names, values, params);
			RssItem inputs = new RssItem();
			inputs.setValue(cols[key].getName(), ValueConverter.toText(values[key]));
			for (ColumnRef c : q.getColumns()) {
				Object v = c.getValue().evaluate(row);
				inputs.setValue(c.getName(), v == null ? "" : ValueConverter.toText(v));
			}
			sheets().writeRow(targetTable, "MERGE", inputs, described());
			count++;
		}
		return count;
	}

	/** The index of the key column (IsKey, else Id); a table without one is an error. */
	protected int keyIndex(ColumnInfo[] cols) throws Exception {
		for (int i = 0; i < cols.length; i++) {
			if (cols[i].isKey()) {
				return i;
			}
		}
		for (int i = 0; i < cols.length; i++) {
			if (cols[i].getName().equalsIgnoreCase("Id")) {
				return i;
			}
		}
		throw QueryErrors.create("DmlStatement", "The table [{0}] has no key column.", new Object[] { targetTable.getName() });
	}

	/** Deletes the rows of the reader one by one by their key; gives the count. */
	protected int deleteRows(RowReader cursor, SqlNode node) throws Exception {
		ColumnInfo[] cols = cursor.getColumns();
		int key = keyIndex(cols);
		List<String> ids = new ArrayList<String>();
		while (cursor.next()) {
			ids.add(ValueConverter.toText(cursor.getValue(key)));
		}
		// The highest Id first, as removing a row moves the rows below it up one Id.
		ids.sort((a, b) -> OperatingSystemUtil.toInt(b, 0) - OperatingSystemUtil.toInt(a, 0));
		for (String id : ids) {
			RssItem inputs = new RssItem();
			inputs.setValue(cols[key].getName(), id);
			sheets().writeRow(targetTable, "DELETE", inputs, null);
		}
		return ids.size();
	}

	protected boolean hasTargetTable() {
		return targetTable != null;
	}

	/** The table a DML statement with a source reads (none here). */
	protected TableName getSourceTable() {
		return null;
	}

	/** SQL that selects the keys of a bulk operation (no bulk mode here). */
	protected String buildTempTableSql(NodeList<ExpressionNode> columns, ColumnInfo[] keyInfos) throws Exception {
		return null;
	}

	/** SQL that deletes all rows at once (no such mode here). */
	protected String buildDeleteSql(NodeList<ExpressionNode> columns) throws Exception {
		return null;
	}

	protected boolean useBulkDelete() {
		return false;
	}

	/** The rows a batch holds (BatchSize). */
	protected int getBatchCount() {
		return batchSize;
	}
}
