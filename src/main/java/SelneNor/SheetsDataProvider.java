package SelneNor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * The DataProvider at the end of the chain: parses SQL and runs it over the scripts of the
 * ScriptRunner. A worksheet table is read and written through sys_data (input Table=name),
 * Folders, Sheets, Spreadsheets and the sys_* tables through their own script, a procedure
 * through its .rsb. SELECT runs GET, INSERT POST, UPDATE MERGE and DELETE DELETE; the WHERE
 * equalities become script inputs (for Folders the WHERE and ORDER BY become the Drive query),
 * and the engine computes the rest.
 */
public class SheetsDataProvider implements DataProvider {
	/** The catalog and schema the tables are reported in. */
	public static final String CATALOG = "GoogleSheets";
	public static final String SCHEMA = "GoogleSheets";
	private static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";

	private final ScriptRunner runner;
	private final RssItem settings;
	private boolean autoCommit = true;
	private int timeout;

	/** The rows of a table read for a query, and the script inputs that are no columns. */
	public static class TableRead {
		public final QueryResult result;
		public final Set<String> inputs;

		TableRead(QueryResult result, Set<String> inputs) {
			this.result = result;
			this.inputs = inputs;
		}
	}

	public SheetsDataProvider(ScriptRunner runner, RssItem settings) {
		this.runner = runner;
		this.settings = settings == null ? new RssItem() : settings;
	}

	public ScriptRunner getRunner() {
		return runner;
	}

	// Statements

	@Override
	public CommandStatement prepare(Command command) throws Exception {
		SqlStatement s = command.getStatement() != null ? command.getStatement() : SqlParser.parse(command.getText());
		return new CommandStatement(command, s);
	}

	@Override
	public ResultSchema describe(CommandStatement statement) throws Exception {
		SqlStatement s = statement.getStatement();
		while (s instanceof SetQuery) {
			s = ((SetQuery) s).getLeft();
		}
		if (s instanceof ExecQuery) {
			ScriptInfo info = procedureInfo(((ExecQuery) s).getProcedure());
			return new ResultSchema(outputColumns(info, new ArrayList<String>()));
		}
		if (!(s instanceof SelectQuery)) {
			return null;
		}
		SelectQuery q = (SelectQuery) s;
		List<ColumnInfo> all = new ArrayList<ColumnInfo>();
		List<TableName> tables = new ArrayList<TableName>();
		if (q.getTable() != null) {
			tables.add(q.getTable());
		}
		for (SelectQuery.Join j : q.getJoins()) {
			tables.add(j.table);
		}
		List<ColumnInfo> result = new ArrayList<ColumnInfo>();
		List<List<ColumnInfo>> perTable = new ArrayList<List<ColumnInfo>>();
		for (TableName t : tables) {
			List<ColumnInfo> cols = java.util.Arrays.asList(getTableColumns(t.getName()));
			perTable.add(cols);
			all.addAll(cols);
		}
		for (Object o : q.getColumns()) {
			SelectItem item = o instanceof SelectItem ? (SelectItem) o : new SelectItem((Expression) o, null);
			if (item.isStar()) {
				for (int i = 0; i < tables.size(); i++) {
					TableName t = tables.get(i);
					if (item.getStarTable().isEmpty() || item.getStarTable().equalsIgnoreCase(t.getAlias() != null ? t.getAlias() : t.getName())) {
						result.addAll(perTable.get(i));
					}
				}
				continue;
			}
			Expression e = item.getExpression();
			ColumnInfo src = null;
			if (e instanceof ColumnRef) {
				for (ColumnInfo c : all) {
					src = src == null && c.getName().equalsIgnoreCase(((ColumnRef) e).getName()) ? c : src;
				}
			}
			int type = java.sql.Types.VARCHAR;
			if (src != null) {
				type = src.getDataType();
			} else if (e instanceof FunctionCall) {
				String n = ((FunctionCall) e).getName();
				type = FunctionRegistry.get(n) != null ? FunctionRegistry.get(n).getReturnType() : n.equalsIgnoreCase("COUNT") || e instanceof RowNumberFunction ? java.sql.Types.BIGINT : n.equalsIgnoreCase("AVG") ? java.sql.Types.DOUBLE : e instanceof WindowFunction ? java.sql.Types.TIMESTAMP : java.sql.Types.VARCHAR;
			}
			result.add(new ColumnInfo(item.getName(), type, type == java.sql.Types.VARCHAR ? 2000 : 0));
		}
		return new ResultSchema(result.toArray(new ColumnInfo[0]));
	}

	@Override
	public QueryResult execute(CommandStatement statement, ParameterList params, int maxRows) throws Exception {
		SqlStatement s = statement.getStatement();
		params = params == null ? new ParameterList() : params;
		if (s instanceof SelectQuery) {
			QueryResult r = QueryStatement.create(this, new StatementContext(), (SelectQuery) s, new ParameterResolver(params)).execute(new ExecutionContext());
			if (maxRows > 0 && r.getRows().size() > maxRows) {
				r = new QueryResult(r.getColumns(), new ArrayList<Object[]>(r.getRows().subList(0, maxRows)));
			}
			return r;
		} else if (s instanceof InsertQuery || s instanceof UpdateQuery || s instanceof DeleteQuery) {
			return DmlStatement.create((SqlQuery) s, this, params, OperatingSystemUtil.toInt(settings.getValue("BatchSize"), 0)).execute();
		} else if (s instanceof ExecQuery) {
			return exec((ExecQuery) s, params);
		}
		throw new RegistryException("SheetsDataProvider", "The statement is not supported here: " + statement.getCommand().getText());
	}

	/**
	 * Runs a procedure: named values become the inputs of those names, positional values the
	 * inputs in the order the script declares them. The rows are the script's declared outputs
	 * (every value of its rows when it declares none).
	 */
	private QueryResult exec(ExecQuery q, ParameterList params) throws Exception {
		ScriptInfo info = procedureInfo(q.getProcedure());
		RssItem inputs = new RssItem();
		RowItem none = new RowItem(new String[0], new String[0], new Object[0], params);
		int positional = 0;
		for (int i = 0; i < q.getValues().size(); i++) {
			String name = q.getNames().get(i);
			if (name == null) {
				if (positional >= info.inputs.size()) {
					throw new RegistryException("SheetsDataProvider", "The procedure [" + q.getProcedure() + "] takes " + info.inputs.size() + " parameters.");
				}
				name = info.inputs.get(positional++).name;
			}
			Object v = q.getValues().get(i).evaluate(none);
			if (v != null) {
				inputs.setValue(name, ValueConverter.toText(v));
			}
		}
		List<RssItem> items = runner.run(q.getProcedure(), "GET", inputs);
		List<String> extra = new ArrayList<String>();
		for (RssItem item : info.outputs.isEmpty() ? items : new ArrayList<RssItem>()) {
			for (String n : item.getNames()) {
				boolean known = false;
				for (ScriptInfo.Column c : info.outputs) {
					known |= c.name.equalsIgnoreCase(n);
				}
				for (String x : extra) {
					known |= x.equalsIgnoreCase(n);
				}
				if (!known) {
					extra.add(n);
				}
			}
		}
		ColumnInfo[] cols = outputColumns(info, extra);
		return new QueryResult(cols, toRows(items, cols));
	}

	private ScriptInfo procedureInfo(String name) throws Exception {
		ScriptInfo info = runner.describe(name);
		if (info == null || !info.procedure) {
			throw new RegistryException("SheetsDataProvider", "The procedure [" + name + "] does not exist.");
		}
		return info;
	}

	/** The declared outputs of a procedure plus the names only its rows carry. */
	private static ColumnInfo[] outputColumns(ScriptInfo info, List<String> extra) {
		List<ColumnInfo> cols = new ArrayList<ColumnInfo>();
		for (ScriptInfo.Column c : info.outputs) {
			cols.add(column(c, cols.size() + 1, info.name));
		}
		for (String n : extra) {
			cols.add(new ColumnInfo(n, java.sql.Types.VARCHAR, 2000));
		}
		return cols.toArray(new ColumnInfo[0]);
	}

	// Tables

	/** The script of a table that has its own, or null for a worksheet table (sys_data). */
	private String tableScript(String table) throws Exception {
		for (String s : runner.list(false)) {
			if (s.equalsIgnoreCase(table)) {
				return s;
			}
		}
		return null;
	}

	/** The columns of a table; a worksheet without columns does not exist (sys_connect declares none). */
	public ColumnInfo[] getTableColumns(String table) throws Exception {
		List<ScriptInfo.Column> list = runner.getColumns(table);
		if ((list == null || list.isEmpty()) && tableScript(table) == null) {
			throw new RegistryException("SheetsDataProvider", "The table [" + table + "] does not exist.");
		}
		ColumnInfo[] cols = new ColumnInfo[list.size()];
		for (int i = 0; i < cols.length; i++) {
			cols[i] = column(list.get(i), i + 1, table);
		}
		return cols;
	}

	private static ColumnInfo column(ScriptInfo.Column c, int ordinal, String table) {
		Hashtable<String, String> props = new Hashtable<String, String>();
		if (c.other != null) {
			for (String n : c.other.getNames()) {
				if (c.other.getValue(n) != null) {
					props.put("other:" + n, c.other.getValue(n));
				}
			}
		}
		int type = ValueConverter.fromTypeName(c.type);
		return new ColumnInfo(ordinal, CATALOG, SCHEMA, table, c.name, type, 0, type == java.sql.Types.VARCHAR ? 2000 : 0, 0, 0, false, false, false, !c.key, c.readOnly, c.key, false, c.description, null, props);
	}

	/**
	 * Reads a table for a query: with the query (single table), its WHERE equalities on columns or
	 * script inputs become inputs, and for a table whose columns are queryable (Folders) the WHERE
	 * and ORDER BY become the Drive query (Query, OrderBy). The values are converted to the
	 * columns' types.
	 */
	public TableRead readTable(TableName table, SelectQuery query, ParameterList params) throws Exception {
		String script = tableScript(table.getName());
		ColumnInfo[] cols = getTableColumns(table.getName());
		RssItem inputs = new RssItem();
		Set<String> inputNames = new HashSet<String>();
		if (script == null) {
			inputs.setValue("Table", table.getName());
		} else {
			ScriptInfo info = runner.describe(script);
			for (ScriptInfo.Input in : info.inputs) {
				inputNames.add(in.name);
			}
		}
		Condition where = query == null ? null : query.getCriteria();
		if (where != null) {
			pushEqualities(where, cols, inputNames, inputs, params);
			boolean queryable = false;
			for (ColumnInfo c : cols) {
				queryable |= c.getAttribute("other:queryable") != null;
			}
			if (queryable && inputs.getValue("Query") == null) {
				QueryFilterBuilder builder = new QueryFilterBuilder();
				builder.setQueryContext(new QueryContext(cols, params));
				builder.setQuery(new QueryValue(where, table.getName()));
				builder.setMimeType(FOLDER_MIME_TYPE);
				inputs.setValue("Query", builder.buildQuery());
				if (builder.isTeamDriveFiltered()) {
					inputs.setValue("TeamDriveId", builder.getTeamDriveId());
				}
				if (!query.getOrderBy().isEmpty()) {
					String orderBy = builder.buildFilter(new OrderSpec(query.getOrderBy()));
					if (!orderBy.isEmpty()) {
						inputs.setValue("OrderBy", orderBy);
					}
				}
			}
		}
		List<RssItem> items = runner.run(script == null ? "sys_data" : script, "GET", inputs);
		return new TableRead(new QueryResult(cols, toRows(items, cols)), inputNames);
	}

	/** Puts "column = constant" of the top-level AND chain into the inputs. */
	private static void pushEqualities(Condition c, ColumnInfo[] cols, Set<String> inputNames, RssItem inputs, ParameterList params) throws Exception {
		if (c instanceof CompoundCondition && ((CompoundCondition) c).getOperator() == LogicalOperator.And) {
			pushEqualities(((CompoundCondition) c).getLeft(), cols, inputNames, inputs, params);
			pushEqualities(((CompoundCondition) c).getRight(), cols, inputNames, inputs, params);
		} else if (c instanceof ComparisonCondition && ((ComparisonCondition) c).getOperator() == Operator.EQUAL && ((ComparisonCondition) c).getLeft() instanceof ColumnRef) {
			Expression right = ((ComparisonCondition) c).getRight();
			if (right instanceof Literal || right instanceof PlaceholderBase) {
				String name = ((ColumnRef) ((ComparisonCondition) c).getLeft()).getName();
				boolean known = false;
				for (String n : inputNames) {
					known |= n.equalsIgnoreCase(name);
				}
				for (ColumnInfo col : cols) {
					known |= col.getName().equalsIgnoreCase(name);
				}
				Object v = right.evaluate(new RowItem(new String[0], new String[0], new Object[0], params));
				if (known && v != null) {
					inputs.setValue(name, ValueConverter.toText(v));
				}
			}
		}
	}

	/** The rows of the items, each value converted to its column's type (text kept if it does not convert). */
	private static List<Object[]> toRows(List<RssItem> items, ColumnInfo[] cols) {
		ValueConverter conv = new ValueConverter();
		List<Object[]> rows = new ArrayList<Object[]>();
		for (RssItem item : items) {
			Object[] row = new Object[cols.length];
			for (int i = 0; i < cols.length; i++) {
				String text = item.getValue(cols[i].getName());
				try {
					row[i] = conv.convert(text, cols[i].getDataType(), cols[i].getPrecision());
				} catch (Exception e) {
					row[i] = text;
				}
			}
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Runs a table's POST, MERGE or DELETE with the inputs; gives the script's output rows. The
	 * operation of a worksheet gets the statement (may be null) as the object "statement".
	 */
	public List<RssItem> writeRow(TableName table, String method, RssItem inputs, QueryStatement statement) throws Exception {
		String script = tableScript(table.getName());
		if (script == null) {
			inputs.setValue("Table", table.getName());
			runner.putObject("statement", statement);
		}
		try {
			return runner.run(script == null ? "sys_data" : script, method, inputs);
		} finally {
			runner.putObject("statement", null);
		}
	}

	// Metadata

	@Override
	public CatalogInfo[] getCatalogs() throws Exception {
		return new CatalogInfo[] { new CatalogInfo(CATALOG, null) };
	}

	@Override
	public SchemaInfo[] getSchemas(String catalog) throws Exception {
		return catalog == null || catalog.equalsIgnoreCase(CATALOG) ? new SchemaInfo[] { new SchemaInfo(CATALOG, SCHEMA, null) } : new SchemaInfo[0];
	}

	private static boolean matches(String value, String pattern) {
		return pattern == null || ValueConverter.like(value == null ? "" : value, pattern);
	}

	private static boolean inScope(String catalog, String schema) {
		return (catalog == null || catalog.equalsIgnoreCase(CATALOG)) && (schema == null || schema.equalsIgnoreCase(SCHEMA));
	}

	/**
	 * The worksheet tables of sys_tables that no script defines, then the script tables (schema
	 * files of Location, Folders, Sheets, Spreadsheets as TABLE, sys_* as SYSTEM TABLE; internal
	 * ones left out).
	 */
	@Override
	public TableInfo[] getTables(String catalog, String schema, String table, String[] tableTypes) throws Exception {
		List<TableInfo> list = new ArrayList<TableInfo>();
		if (!inScope(catalog, schema)) {
			return new TableInfo[0];
		}
		Set<String> scripts = new java.util.TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		scripts.addAll(runner.list(false));
		for (RssItem row : runner.run("sys_tables", "GET", new RssItem())) {
			String name = row.getValue("TableName");
			String type = OperatingSystemUtil.defaultIfEmpty(row.getValue("TableType"), "TABLE");
			if (name != null && !scripts.contains(name) && matches(name, table) && (tableTypes == null || OperatingSystemUtil.indexOf(tableTypes, type) >= 0)) {
				list.add(new TableInfo(CATALOG, SCHEMA, name, type, null, row.getValue("Description"), false, null));
			}
		}
		for (String name : runner.list(false)) {
			ScriptInfo info = runner.describe(name);
			String type = name.toLowerCase().startsWith("sys_") ? "SYSTEM TABLE" : "TABLE";
			if (info != null && !info.hidden && !name.equalsIgnoreCase("sys_data") && matches(name, table) && (tableTypes == null || OperatingSystemUtil.indexOf(tableTypes, type) >= 0)) {
				list.add(new TableInfo(CATALOG, SCHEMA, name, type, null, info.description, false, null));
			}
		}
		return list.toArray(new TableInfo[0]);
	}

	@Override
	public ColumnInfo[] getColumns(String catalog, String schema, String table) throws Exception {
		List<ColumnInfo> list = new ArrayList<ColumnInfo>();
		for (TableInfo t : getTables(catalog, schema, table, null)) {
			java.util.Collections.addAll(list, getTableColumns(t.getName()));
		}
		return list.toArray(new ColumnInfo[0]);
	}

	@Override
	public PrimaryKeyInfo[] getPrimaryKeys(String catalog, String schema, String table) throws Exception {
		List<PrimaryKeyInfo> list = new ArrayList<PrimaryKeyInfo>();
		for (ColumnInfo c : getColumns(catalog, schema, table)) {
			if (c.isKey()) {
				list.add(new PrimaryKeyInfo(CATALOG, SCHEMA, c.getTableName(), c.getName(), 1, "PK_" + c.getTableName()));
			}
		}
		return list.toArray(new PrimaryKeyInfo[0]);
	}

	@Override
	public RowIdentifierInfo[] getBestRowIdentifier(String catalog, String schema, String table, int nullable) throws Exception {
		return new RowIdentifierInfo[0];
	}

	@Override
	public ForeignKeyInfo[] getForeignKeys(String catalog, String schema, String table) throws Exception {
		return new ForeignKeyInfo[0];
	}

	/** The procedures of the .rsb scripts that are not hidden. */
	@Override
	public ProcedureInfo[] getProcedures(String catalog, String schema, String procedure) throws Exception {
		List<ProcedureInfo> list = new ArrayList<ProcedureInfo>();
		if (inScope(catalog, schema)) {
			for (String name : runner.list(true)) {
				ScriptInfo info = runner.describe(name);
				if (info != null && !info.hidden && matches(name, procedure)) {
					list.add(new ProcedureInfo(CATALOG, SCHEMA, name, "PROCEDURE", info.description, null));
				}
			}
		}
		return list.toArray(new ProcedureInfo[0]);
	}

	/**
	 * The inputs (IN, type 1) and outputs (result column, type 3) of the procedures, in script
	 * order.
	 */
	@Override
	public ProcedureParameterInfo[] getProcedureParameters(String catalog, String schema, String procedure) throws Exception {
		List<ProcedureParameterInfo> list = new ArrayList<ProcedureParameterInfo>();
		for (ProcedureInfo p : getProcedures(catalog, schema, procedure)) {
			ScriptInfo info = runner.describe(p.getName());
			int ordinal = 1;
			for (ScriptInfo.Input in : info.inputs) {
				int type = ValueConverter.fromTypeName(in.type);
				list.add(new ProcedureParameterInfo(ordinal++, null, CATALOG, SCHEMA, p.getName(), in.name, 1, type, type == java.sql.Types.VARCHAR ? 2000 : 0, 0, 0, !in.required, in.required, java.sql.JDBCType.valueOf(type).getName(), in.description, null));
			}
			for (ScriptInfo.Column out : info.outputs) {
				int type = ValueConverter.fromTypeName(out.type);
				list.add(new ProcedureParameterInfo(ordinal++, null, CATALOG, SCHEMA, p.getName(), out.name, 3, type, type == java.sql.Types.VARCHAR ? 2000 : 0, 0, 0, true, false, java.sql.JDBCType.valueOf(type).getName(), out.description, null));
			}
		}
		return list.toArray(new ProcedureParameterInfo[0]);
	}

	// Connection

	@Override
	public boolean getAutoCommit() {
		return autoCommit;
	}

	@Override
	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

	/** Transactions are not supported: every statement takes effect at once. */
	@Override
	public void beginTransaction() {
	}

	@Override
	public void commit() {
	}

	@Override
	public void rollback() throws Exception {
		throw new RegistryException("SheetsDataProvider", "Transactions are not supported.");
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(int seconds) {
		this.timeout = seconds;
	}

	/** Runs sys_connect. */
	@Override
	public void ping() throws Exception {
		runner.run("sys_connect", "GET", new RssItem());
	}

	@Override
	public void open() {
	}

	@Override
	public void close() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public DataProvider getDelegate() {
		return null;
	}

	@Override
	public void release(CommandStatement statement) {
		statement.close();
	}
}
