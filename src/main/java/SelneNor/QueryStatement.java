package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * The executor of a query. execute runs the template: executeObject (the queries), fetchItems
 * (the result columns), runWithItems, cleanupObject (starts the rows), then fetchRow until it
 * gives null, then closeObject. The connectors also read the statement through it (getType,
 * getColumns, getLimit ...).
 */
public abstract class QueryStatement {
	protected final DataProvider provider;
	protected final StatementContext context;
	protected final TableName table;
	protected final ParameterResolver paramResolver;
	protected final StatementListener listener;
	private SqlStatement statement;

	/** The columns a statement names, as the connectors read them. */
	public static class Columns {
		private final List<ColumnReference> elements;
		private final String groupName;

		public Columns(List<ColumnReference> elements, String groupName) {
			this.elements = elements;
			this.groupName = groupName;
		}

		public List<ColumnReference> getElements() {
			return elements;
		}

		/** The table the columns belong to. */
		public String getGroupName() {
			return groupName;
		}
	}

	/** The OFFSET and row count of a statement; -1 when not given. */
	public static class Limit {
		private final int offset;
		private final int rowCount;

		public Limit(int offset, int rowCount) {
			this.offset = offset;
			this.rowCount = rowCount;
		}

		public int getOffset() {
			return offset;
		}

		public int getRowCount() {
			return rowCount;
		}
	}

	protected QueryStatement(DataProvider provider, StatementContext context, TableName table, ParameterResolver paramResolver, StatementListener listener) throws Exception {
		this.provider = provider;
		this.context = context;
		this.table = table;
		this.paramResolver = paramResolver;
		this.listener = listener;
	}

	/**
	 * The executor of a query: a UnionQuery for a set query (EXCEPT and INTERSECT are refused),
	 * a SelectStatement else.
	 */
	public static QueryStatement create(DataProvider provider, StatementContext context, SelectQuery query, ParameterResolver params) throws Exception {
		QueryStatement s = query instanceof SetQuery ? new UnionQuery(provider, context, (SetQuery) query, params, null) : new SelectStatement(provider, context, query, params);
		s.statement = query;
		return s;
	}

	/** Sets the statement the connector-facing getters describe. */
	public void setStatement(SqlStatement statement) {
		this.statement = statement;
	}

	public SqlStatement getStatement() {
		return statement;
	}

	/** Runs the query and gives its rows. */
	public QueryResult execute(ExecutionContext ctx) throws Exception {
		RowBuffer cursor = new RowBuffer();
		Object obj = executeObject(ctx, table, null, cursor, ctx.getFlags());
		QueryResult result = (QueryResult) obj;
		List<Object[]> rows = new ArrayList<Object[]>();
		ColumnInfo[] items;
		try {
			items = fetchItems(result, ctx);
			runWithItems(table, ctx, items);
			cleanupObject(obj);
			RowBuffer row;
			while ((row = fetchRow(result, cursor)) != null) {
				rows.add(row.toArray());
			}
		} finally {
			closeObject(obj);
		}
		QueryResult out = new QueryResult(items, rows);
		if (statement instanceof SetQuery) {
			out = SelectStatement.orderAndLimit((SetQuery) statement, out, paramResolver.getParameters());
		}
		return out;
	}

	protected abstract QueryResult executeQueries(ExecutionContext context, TableName table, ColumnInfo[] items, RowBuffer cursor, int options) throws Exception;

	protected ColumnInfo[] fetchItems(QueryResult result, ExecutionContext context) throws Exception {
		return result.getColumns();
	}

	protected void runWithItems(TableName table, ExecutionContext context, ColumnInfo[] items) throws Exception {
	}

	/** Starts the rows of the result. */
	protected void cleanupResult(QueryResult result) throws Exception {
		result.run(FetchMode.DEFAULT);
	}

	/** Fills the cursor with the next row of the result; null at the end. */
	protected RowBuffer fetchRow(QueryResult result, RowBuffer cursor) throws Exception {
		cursor.clear();
		if (!result.next()) {
			return null;
		}
		ColumnInfo[] cols = result.getColumns();
		for (int i = 0; i < cols.length; i++) {
			cursor.addValue(new ColumnValue(result.getValue(i), cols[i].getDataType(), getContainer()));
		}
		return cursor;
	}

	protected void closeResult(QueryResult result) throws Exception {
		result.close();
	}

	protected void attachListener(QueryResult result, ResultListener listener) {
		result.addListener(listener);
	}

	protected Object executeObject(ExecutionContext context, TableName table, ColumnInfo[] items, RowBuffer cursor, int options) throws Exception {
		return executeQueries(context, table, items, cursor, options);
	}

	protected void cleanupObject(Object obj) throws Exception {
		cleanupResult((QueryResult) obj);
	}

	protected void closeObject(Object obj) throws Exception {
		closeResult((QueryResult) obj);
	}

	/** Runs a query inside this one (a UNION branch or a derived table). */
	protected QueryResult executeSubquery(SelectQuery query, RowBuffer cursor, int options, ExecutionContext context) throws Exception {
		ExecutionContext sub = new ExecutionContext();
		sub.setFlags(options & ~ExecutionFlags.SCHEMA_ONLY);
		return create(provider, this.context, query, paramResolver).execute(sub);
	}

	/** The object the row values belong to (none). */
	protected Object getContainer() {
		return null;
	}

	// The statement as the connectors read it.

	public StatementType getType() {
		return statement == null ? StatementType.SELECT : statement.getType();
	}

	/** The columns the statement names (SELECT list, INSERT or UPDATE columns) and its table. */
	public Columns getColumns() {
		List<ColumnReference> list = new ArrayList<ColumnReference>();
		List<?> cols = statement instanceof SelectQuery ? ((SelectQuery) statement).getColumns() : statement instanceof InsertQuery ? ((InsertQuery) statement).getColumns() : statement instanceof UpdateQuery ? ((UpdateQuery) statement).getColumns() : new ArrayList<Object>();
		for (Object o : cols) {
			Expression e = o instanceof SelectItem ? ((SelectItem) o).getExpression() : (Expression) o;
			if (o instanceof SelectItem && ((SelectItem) o).isStar()) {
				continue;
			}
			list.add(e instanceof ColumnRef ? new ColumnReference(((ColumnRef) e).getName()) : new ExpressionColumn(((SelectItem) o).getName(), e));
		}
		return new Columns(list, table == null ? null : table.getName());
	}

	public SqlQuery getUpdate() {
		return statement instanceof UpdateQuery ? (SqlQuery) statement : null;
	}

	public SqlQuery getDelete() {
		return statement instanceof DeleteQuery ? (SqlQuery) statement : null;
	}

	public InsertQuery getInsert() {
		return statement instanceof InsertQuery ? (InsertQuery) statement : null;
	}

	/** The statement's OFFSET and LIMIT when they are constants; -1 else. */
	public Limit getLimit() {
		int offset = -1;
		int count = -1;
		if (statement instanceof SelectQuery) {
			SelectQuery q = (SelectQuery) statement;
			offset = q.getOffset() instanceof Literal ? (int) ValueConverter.toLong(((Literal) q.getOffset()).getValue()) : -1;
			count = q.getLimit() instanceof Literal ? (int) ValueConverter.toLong(((Literal) q.getLimit()).getValue()) : -1;
		}
		return new Limit(offset, count);
	}

	/** Whether only the result columns are asked for (never here). */
	public boolean isMetadataOnly() {
		return false;
	}
}
