package SelneNor;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The executor of one SELECT: reads its tables through the Sheets provider (the WHERE and ORDER
 * BY pushed where the provider can) and its derived tables as subqueries, joins them, then
 * applies the whole WHERE, GROUP BY with the aggregates, HAVING, ORDER BY, the window functions,
 * the projection, DISTINCT and OFFSET/LIMIT.
 */
public class SelectStatement extends QueryStatement {
	private final SelectQuery query;

	public SelectStatement(DataProvider provider, StatementContext context, SelectQuery query, ParameterResolver params) throws Exception {
		super(provider, context, query.getTable(), params, null);
		this.query = query;
	}

	@Override
	protected QueryResult executeQueries(ExecutionContext ctx, TableName table, ColumnInfo[] items, RowBuffer cursor, int options) throws Exception {
		return run();
	}

	/** The source columns of a row: their table aliases, names and infos. */
	private static final class Layout {
		final List<String> tables = new ArrayList<String>();
		final List<String> names = new ArrayList<String>();
		final List<ColumnInfo> infos = new ArrayList<ColumnInfo>();

		void add(TableName t, ColumnInfo[] cols) {
			for (ColumnInfo c : cols) {
				tables.add(t.getAlias() != null ? t.getAlias() : t.getName());
				names.add(c.getName());
				infos.add(c);
			}
		}

		RowItem row(Object[] values, ParameterList params) {
			return new RowItem(tables.toArray(new String[0]), names.toArray(new String[0]), values, params);
		}
	}

	private QueryResult run() throws Exception {
		ParameterList params = paramResolver.getParameters();
		SheetsDataProvider sp = (SheetsDataProvider) provider;
		boolean joined = !query.getJoins().isEmpty();
		Layout layout = new Layout();
		Set<String> inputs = new HashSet<String>();
		List<Object[]> rows;
		SheetsDataProvider.TableRead first = read(sp, query.getTable(), joined ? null : query, params);
		layout.add(query.getTable(), first.result.getColumns());
		inputs.addAll(first.inputs);
		rows = first.result.getRows();
		for (SelectQuery.Join join : query.getJoins()) {
			SheetsDataProvider.TableRead read = read(sp, join.table, null, params);
			layout.add(join.table, read.result.getColumns());
			List<Object[]> joinedRows = new ArrayList<Object[]>();
			for (Object[] a : rows) {
				for (Object[] b : read.result.getRows()) {
					Object[] c = new Object[a.length + b.length];
					System.arraycopy(a, 0, c, 0, a.length);
					System.arraycopy(b, 0, c, a.length, b.length);
					if (Boolean.TRUE.equals(join.on.test(layout.row(c, params)))) {
						joinedRows.add(c);
					}
				}
			}
			rows = joinedRows;
		}
		Condition where = residual(query.getCriteria(), layout, inputs);
		List<RowItem> work = new ArrayList<RowItem>();
		for (Object[] r : rows) {
			RowItem item = layout.row(r, params);
			if (where == null || Boolean.TRUE.equals(where.test(item))) {
				work.add(item);
			}
		}
		List<SelectItem> items = expand(query.getColumns(), layout);
		List<FunctionCall> aggregates = new ArrayList<FunctionCall>();
		for (SelectItem i : items) {
			collect(i.getExpression(), aggregates);
		}
		collect(query.getHaving(), aggregates);
		for (OrderItem o : query.getOrderBy()) {
			collect(o.getExpression(), aggregates);
		}
		if (!query.getGroupBy().isEmpty() || !aggregates.isEmpty()) {
			work = group(work, aggregates, layout, params);
			if (query.getHaving() != null) {
				List<RowItem> kept = new ArrayList<RowItem>();
				for (RowItem r : work) {
					if (Boolean.TRUE.equals(Condition.of(query.getHaving()).test(r))) {
						kept.add(r);
					}
				}
				work = kept;
			}
		}
		List<WindowFunction> windows = new ArrayList<WindowFunction>();
		for (SelectItem i : items) {
			collectWindows(i.getExpression(), windows);
		}
		final List<Object[]> outs = new ArrayList<Object[]>();
		for (RowItem r : work) {
			Object[] out = new Object[items.size()];
			for (int i = 0; i < out.length; i++) {
				if (!hasWindow(items.get(i).getExpression())) {
					out[i] = items.get(i).evaluate(r);
				}
			}
			outs.add(out);
		}
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < work.size(); i++) {
			order.add(i);
		}
		if (!query.getOrderBy().isEmpty()) {
			final List<List<SortedItem>> keys = new ArrayList<List<SortedItem>>();
			for (int i = 0; i < work.size(); i++) {
				List<SortedItem> key = new ArrayList<SortedItem>();
				for (OrderItem o : query.getOrderBy()) {
					int pos = outputPosition(o.getExpression(), items);
					key.add(new SortedItem(pos >= 0 ? outs.get(i)[pos] : o.getExpression().evaluate(work.get(i))));
				}
				keys.add(key);
			}
			Collections.sort(order, comparator(query.getOrderBy(), keys));
		}
		for (WindowFunction w : windows) {
			w.bind(new PrepareContext());
			for (int i : order) {
				work.get(i).putComputed(w, w.evaluateAggregate(work.get(i)).getValue());
			}
		}
		List<Object[]> result = new ArrayList<Object[]>();
		for (int i : order) {
			Object[] out = outs.get(i);
			for (int k = 0; k < out.length; k++) {
				if (hasWindow(items.get(k).getExpression())) {
					out[k] = items.get(k).evaluate(work.get(i));
				}
			}
			result.add(out);
		}
		ColumnInfo[] columns = columns(items, layout, result);
		return new QueryResult(columns, limit(query, distinct(query, result), params));
	}

	/**
	 * Reads a FROM or JOIN item: a derived table through executeSubquery, any other table through
	 * the Sheets provider.
	 */
	private SheetsDataProvider.TableRead read(SheetsDataProvider sp, TableName t, SelectQuery q, ParameterList params) throws Exception {
		if (t.getSubquery() == null) {
			return sp.readTable(t, q, params);
		}
		return new SheetsDataProvider.TableRead(executeSubquery(t.getSubquery(), null, 0, null), new HashSet<String>());
	}

	/**
	 * The WHERE the engine applies: all of it, less the equalities on script inputs that are no
	 * columns of the rows (e.g. Folders' Query), which the script has used.
	 */
	private static Condition residual(Condition where, Layout layout, Set<String> inputs) {
		if (where instanceof CompoundCondition && ((CompoundCondition) where).getOperator() == LogicalOperator.And) {
			CompoundCondition c = (CompoundCondition) where;
			Condition l = residual(c.getLeft(), layout, inputs);
			Condition r = residual(c.getRight(), layout, inputs);
			return l == null ? r : r == null ? l : l == c.getLeft() && r == c.getRight() ? c : new CompoundCondition(l, LogicalOperator.And, r);
		}
		if (where instanceof ComparisonCondition && ((ComparisonCondition) where).getOperator() == Operator.EQUAL && ((ComparisonCondition) where).getLeft() instanceof ColumnRef) {
			String name = ((ColumnRef) ((ComparisonCondition) where).getLeft()).getName();
			boolean isColumn = false;
			for (String n : layout.names) {
				isColumn |= n.equalsIgnoreCase(name);
			}
			for (String in : inputs) {
				if (!isColumn && in.equalsIgnoreCase(name)) {
					return null;
				}
			}
		}
		return where;
	}

	/** The select items with * and t.* expanded to the columns. */
	private static List<SelectItem> expand(List<?> columns, Layout layout) {
		List<SelectItem> items = new ArrayList<SelectItem>();
		for (Object o : columns) {
			SelectItem s = o instanceof SelectItem ? (SelectItem) o : new SelectItem((Expression) o, null);
			if (s.isStar()) {
				for (int i = 0; i < layout.names.size(); i++) {
					if (s.getStarTable().isEmpty() || s.getStarTable().equalsIgnoreCase(layout.tables.get(i))) {
						items.add(new SelectItem(new ColumnRef(layout.tables.get(i), layout.names.get(i)), layout.names.get(i)));
					}
				}
			} else {
				items.add(s);
			}
		}
		return items;
	}

	/** The sub-expressions of an expression. */
	static List<Expression> children(Expression e) {
		List<Expression> list = new ArrayList<Expression>();
		if (e instanceof SelectItem) {
			list.add(((SelectItem) e).getExpression());
		} else if (e instanceof FunctionCall) {
			list.addAll(((FunctionCall) e).getArguments());
		} else if (e instanceof BinaryExpression) {
			list.add(((BinaryExpression) e).getLeft());
			list.add(((BinaryExpression) e).getRight());
		} else if (e instanceof ComparisonCondition) {
			list.add(((ComparisonCondition) e).getLeft());
			Expression r = ((ComparisonCondition) e).getRight();
			if (r instanceof InList) {
				java.util.Collections.addAll(list, ((InList) r).getItems());
			} else {
				list.add(r);
			}
		} else if (e instanceof CompoundCondition) {
			list.add(((CompoundCondition) e).getLeft());
			list.add(((CompoundCondition) e).getRight());
		} else if (e instanceof NotCondition) {
			list.add(((NotCondition) e).getCondition());
		}
		return list;
	}

	private static void collect(Expression e, List<FunctionCall> aggregates) {
		if (e == null) {
			return;
		}
		if (e instanceof FunctionCall && !(e instanceof FunctionExpression) && FunctionRegistry.isAggregate(((FunctionCall) e).getName())) {
			aggregates.add((FunctionCall) e);
			return;
		}
		for (Expression c : children(e)) {
			collect(c, aggregates);
		}
	}

	private static void collectWindows(Expression e, List<WindowFunction> windows) {
		if (e instanceof WindowFunction) {
			windows.add((WindowFunction) e);
		}
		for (Expression c : children(e)) {
			collectWindows(c, windows);
		}
	}

	private static boolean hasWindow(Expression e) {
		List<WindowFunction> w = new ArrayList<WindowFunction>();
		collectWindows(e, w);
		return !w.isEmpty();
	}

	/** One row a group (by the GROUP BY values), with the aggregates computed on it. */
	private List<RowItem> group(List<RowItem> rows, List<FunctionCall> aggregates, Layout layout, ParameterList params) throws Exception {
		Map<List<SortedItem>, List<RowItem>> groups = new LinkedHashMap<List<SortedItem>, List<RowItem>>();
		for (RowItem r : rows) {
			List<SortedItem> key = new ArrayList<SortedItem>();
			for (Expression g : query.getGroupBy()) {
				key.add(new SortedItem(g.evaluate(r)));
			}
			groups.computeIfAbsent(key, k -> new ArrayList<RowItem>()).add(r);
		}
		if (groups.isEmpty() && query.getGroupBy().isEmpty()) {
			groups.put(new ArrayList<SortedItem>(), new ArrayList<RowItem>());
		}
		List<RowItem> result = new ArrayList<RowItem>();
		for (List<RowItem> g : groups.values()) {
			RowItem first = g.isEmpty() ? layout.row(new Object[layout.names.size()], params) : g.get(0);
			RowItem row = layout.row(first.getValues(), params);
			for (FunctionCall a : aggregates) {
				row.putComputed(a, aggregate(a, g));
			}
			result.add(row);
		}
		return result;
	}

	/** COUNT, SUM, MIN, MAX or AVG of the group; NULLs are skipped. */
	private static Object aggregate(FunctionCall a, List<RowItem> group) throws Exception {
		String name = a.getName().toUpperCase();
		if (a.getArguments().isEmpty()) {
			if (!name.equals("COUNT")) {
				throw new Exception("The function " + name + " needs an argument.");
			}
			return (long) group.size();
		}
		Expression arg = a.getArguments().get(0);
		long count = 0;
		Object best = null;
		double sum = 0;
		boolean integral = true;
		for (RowItem r : group) {
			Object v = arg.evaluate(r);
			if (v == null) {
				continue;
			}
			count++;
			if (name.equals("MIN") || name.equals("MAX")) {
				if (best == null || (name.equals("MIN") ? ValueConverter.compare(v, best) < 0 : ValueConverter.compare(v, best) > 0)) {
					best = v;
				}
			} else if (!name.equals("COUNT")) {
				Number n = ValueConverter.toNumber(v);
				if (n == null) {
					throw new Exception("The function " + name + " needs numbers: [" + v + "].");
				}
				integral &= n instanceof Long || n instanceof Integer || n instanceof Short;
				sum += n.doubleValue();
			}
		}
		switch (name) {
		case "COUNT": return count;
		case "MIN": case "MAX": return best;
		case "SUM": return count == 0 ? null : integral ? (Object) (long) sum : (Object) sum;
		default: return count == 0 ? null : (Object) (sum / count);
		}
	}

	/** The 0-based output column an ORDER BY item names (position or alias), or -1. */
	private static int outputPosition(Expression e, List<SelectItem> items) {
		if (e instanceof Literal && ((Literal) e).getValue() instanceof Long) {
			int pos = (int) (long) (Long) ((Literal) e).getValue();
			return pos >= 1 && pos <= items.size() ? pos - 1 : -1;
		}
		if (e instanceof ColumnRef && ((ColumnRef) e).getTable() == null) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getAlias() != null && items.get(i).getAlias().equalsIgnoreCase(((ColumnRef) e).getName())) {
					return i;
				}
			}
		}
		return -1;
	}

	private static Comparator<Integer> comparator(final List<OrderItem> orderBy, final List<List<SortedItem>> keys) {
		return (x, y) -> {
			for (int k = 0; k < orderBy.size(); k++) {
				int c = keys.get(x).get(k).compareTo(keys.get(y).get(k));
				if (c != 0) {
					return orderBy.get(k).getDirection() == SortDirection.Desc ? -c : c;
				}
			}
			return 0;
		};
	}

	private static List<Object[]> distinct(SelectQuery q, List<Object[]> rows) {
		if (!q.isDistinct()) {
			return rows;
		}
		Map<List<SortedItem>, Object[]> seen = new LinkedHashMap<List<SortedItem>, Object[]>();
		for (Object[] r : rows) {
			List<SortedItem> key = new ArrayList<SortedItem>();
			for (Object v : r) {
				key.add(new SortedItem(v));
			}
			seen.putIfAbsent(key, r);
		}
		return new ArrayList<Object[]>(seen.values());
	}

	/** The rows after OFFSET and LIMIT. */
	static List<Object[]> limit(SelectQuery q, List<Object[]> rows, ParameterList params) throws Exception {
		RowItem none = new RowItem(new String[0], new String[0], new Object[0], params);
		int offset = q.getOffset() == null ? 0 : (int) ValueConverter.toLong(q.getOffset().evaluate(none));
		int count = q.getLimit() == null ? Integer.MAX_VALUE : (int) ValueConverter.toLong(q.getLimit().evaluate(none));
		if (offset < 0 || count < 0) {
			throw new Exception("LIMIT and OFFSET must not be negative.");
		}
		int from = Math.min(offset, rows.size());
		int to = (int) Math.min((long) from + count, rows.size());
		return new ArrayList<Object[]>(rows.subList(from, to));
	}

	/** ORDER BY (output names or positions), OFFSET and LIMIT of a set query's rows. */
	static QueryResult orderAndLimit(SetQuery q, QueryResult r, ParameterList params) throws Exception {
		List<Object[]> rows = new ArrayList<Object[]>(r.getRows());
		if (!q.getOrderBy().isEmpty()) {
			ColumnInfo[] cols = r.getColumns();
			final int[] pos = new int[q.getOrderBy().size()];
			for (int k = 0; k < pos.length; k++) {
				Expression e = q.getOrderBy().get(k).getExpression();
				pos[k] = -1;
				if (e instanceof Literal && ((Literal) e).getValue() instanceof Long) {
					pos[k] = (int) (long) (Long) ((Literal) e).getValue() - 1;
				} else if (e instanceof ColumnRef) {
					for (int i = 0; i < cols.length && pos[k] < 0; i++) {
						pos[k] = cols[i].getName().equalsIgnoreCase(((ColumnRef) e).getName()) ? i : -1;
					}
				}
				if (pos[k] < 0 || pos[k] >= cols.length) {
					throw new Exception("The ORDER BY item [" + e + "] of a UNION must name a result column.");
				}
			}
			final List<OrderItem> orderBy = q.getOrderBy();
			rows.sort((a, b) -> {
				for (int k = 0; k < pos.length; k++) {
					int c = new SortedItem(a[pos[k]]).compareTo(new SortedItem(b[pos[k]]));
					if (c != 0) {
						return orderBy.get(k).getDirection() == SortDirection.Desc ? -c : c;
					}
				}
				return 0;
			});
		}
		return new QueryResult(r.getColumns(), limit(q, rows, params));
	}

	/** The result columns: a plain column keeps its source type; others take their values' type. */
	private static ColumnInfo[] columns(List<SelectItem> items, Layout layout, List<Object[]> rows) {
		ColumnInfo[] cols = new ColumnInfo[items.size()];
		for (int i = 0; i < cols.length; i++) {
			SelectItem item = items.get(i);
			Expression e = item.getExpression();
			ColumnInfo src = null;
			if (e instanceof ColumnRef) {
				for (int k = 0; k < layout.names.size() && src == null; k++) {
					if (layout.names.get(k).equalsIgnoreCase(((ColumnRef) e).getName()) && (((ColumnRef) e).getTable() == null || ((ColumnRef) e).getTable().equalsIgnoreCase(layout.tables.get(k)))) {
						src = layout.infos.get(k);
					}
				}
			}
			String name = item.getName();
			if (src != null) {
				cols[i] = new ColumnInfo(src.getCatalog(), src.getSchema(), src.getTable(), src.getTableAlias(), src.getName(), name, item.getAlias(), src.getDataType(), 0, i, src.getColumnSize(), src.getPrecision(), src.getScale(), src.isNullable(), src.isKey(), src.isReadOnly(), false, false, src.getDescription(), null, e, src.getProperties());
				continue;
			}
			int type = Types.VARCHAR;
			if (e instanceof FunctionCall && FunctionRegistry.get(((FunctionCall) e).getName()) != null) {
				type = FunctionRegistry.get(((FunctionCall) e).getName()).getReturnType();
			} else {
				for (Object[] r : rows) {
					if (r[i] != null) {
						type = typeOf(r[i]);
						break;
					}
				}
			}
			cols[i] = new ColumnInfo(null, null, null, null, name, name, item.getAlias(), type, 0, i, type == Types.VARCHAR ? 2000 : 0, 0, 0, true, false, true, false, false, null, null, e, null);
		}
		return cols;
	}

	/** The java.sql.Types type of a value. */
	static int typeOf(Object v) {
		if (v instanceof Integer || v instanceof Short) {
			return Types.INTEGER;
		} else if (v instanceof Long) {
			return Types.BIGINT;
		} else if (v instanceof Double || v instanceof Float) {
			return Types.DOUBLE;
		} else if (v instanceof java.math.BigDecimal) {
			return Types.DECIMAL;
		} else if (v instanceof Boolean) {
			return Types.BOOLEAN;
		} else if (v instanceof java.sql.Timestamp || v instanceof DateTimeValue) {
			return Types.TIMESTAMP;
		} else if (v instanceof java.sql.Date) {
			return Types.DATE;
		}
		return Types.VARCHAR;
	}
}
