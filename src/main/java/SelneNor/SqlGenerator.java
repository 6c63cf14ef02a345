package SelneNor;

import java.util.List;

/**
 * Writes a statement tree as SQL text. The default dialect quotes names in [brackets]; "Sqlite"
 * in "double quotes". Parameters are written as their text (?, @name).
 */
public class SqlGenerator {
	private final boolean doubleQuotes;
	protected final StringBuilder sql = new StringBuilder();

	protected SqlGenerator(String dialect) {
		this.doubleQuotes = dialect != null && dialect.equalsIgnoreCase("Sqlite");
	}

	public static SqlGenerator getDefault() {
		return new SqlGenerator(null);
	}

	public static SqlGenerator forDialect(String dialect) {
		return new SqlGenerator(dialect);
	}

	/** The SQL written so far. */
	public String getSql() {
		return sql.toString();
	}

	/** A name quoted for the dialect. */
	public String quote(String name) {
		return doubleQuotes ? "\"" + name.replace("\"", "\"\"") + "\"" : "[" + name.replace("]", "]]") + "]";
	}

	/** The table's quoted [catalog.][schema.]name. */
	public String quoteTable(TableName t) {
		return (t.getCatalog() == null ? "" : quote(t.getCatalog()) + ".") + (t.getSchema() == null ? "" : quote(t.getSchema()) + ".") + quote(t.getName());
	}

	/** Writes the statement; the SQL of an earlier build is dropped. */
	public void build(SqlStatement statement) throws Exception {
		sql.setLength(0);
		buildPart(statement);
	}

	private void buildPart(SqlStatement statement) throws Exception {
		if (statement instanceof SetQuery) {
			SetQuery s = (SetQuery) statement;
			buildPart(s.getLeft());
			sql.append(s.getOperator() == SetOperator.UNION_ALL ? " UNION ALL " : " " + s.getOperator() + " ");
			buildPart(s.getRight());
		} else if (statement instanceof SelectQuery) {
			SelectQuery s = (SelectQuery) statement;
			sql.append("SELECT ").append(s.isDistinct() ? "DISTINCT " : "");
			List<?> cols = s.getColumns();
			if (cols.isEmpty()) {
				sql.append("*");
			}
			for (int i = 0; i < cols.size(); i++) {
				sql.append(i > 0 ? ", " : "");
				writeExpression((Expression) cols.get(i));
			}
			sql.append(" FROM ").append(quoteTable(s.getTable()));
			writeAlias(s.getTable());
			for (SelectQuery.Join j : s.getJoins()) {
				sql.append(" INNER JOIN ").append(quoteTable(j.table));
				writeAlias(j.table);
				sql.append(" ON ");
				writeExpression(j.on);
			}
			writeWhere(s.getWhere());
			for (int i = 0; i < s.getGroupBy().size(); i++) {
				sql.append(i == 0 ? " GROUP BY " : ", ");
				writeExpression(s.getGroupBy().get(i));
			}
			if (s.getHaving() != null) {
				sql.append(" HAVING ");
				writeExpression(s.getHaving());
			}
			for (int i = 0; i < s.getOrderBy().size(); i++) {
				sql.append(i == 0 ? " ORDER BY " : ", ");
				writeExpression(s.getOrderBy().get(i));
			}
			if (s.getLimit() != null) {
				sql.append(" LIMIT ");
				writeExpression(s.getLimit());
			}
			if (s.getOffset() != null) {
				sql.append(" OFFSET ");
				writeExpression(s.getOffset());
			}
		} else if (statement instanceof DeleteQuery) {
			DeleteQuery d = (DeleteQuery) statement;
			sql.append("DELETE FROM ").append(quoteTable(d.getTable()));
			if (d.getQuery() != null) {
				sql.append(" WHERE (");
				List<?> cols = d.getQuery().getColumns();
				for (int i = 0; i < cols.size(); i++) {
					sql.append(i > 0 ? ", " : "");
					writeExpression((Expression) cols.get(i));
				}
				sql.append(") IN (");
				buildPart(d.getQuery());
				sql.append(")");
			} else {
				writeWhere(d.getWhere());
			}
		} else if (statement instanceof InsertQuery) {
			InsertQuery q = (InsertQuery) statement;
			sql.append("INSERT INTO ").append(quoteTable(q.getTable())).append(" (");
			for (int i = 0; i < q.getColumns().size(); i++) {
				sql.append(i > 0 ? ", " : "").append(quote(((ColumnRef) q.getColumns().get(i)).getName()));
			}
			sql.append(") VALUES ");
			List<List<Expression>> rows = q.getRows();
			for (int r = 0; r < rows.size(); r++) {
				sql.append(r > 0 ? ", (" : "(");
				for (int i = 0; i < rows.get(r).size(); i++) {
					sql.append(i > 0 ? ", " : "");
					writeExpression(rows.get(r).get(i));
				}
				sql.append(")");
			}
		} else if (statement instanceof UpdateQuery) {
			UpdateQuery u = (UpdateQuery) statement;
			sql.append("UPDATE ").append(quoteTable(u.getTable())).append(" SET ");
			for (int i = 0; i < u.getColumns().size(); i++) {
				sql.append(i > 0 ? ", " : "").append(quote(u.getColumns().get(i).getName())).append(" = ");
				writeExpression(u.getColumns().get(i).getValue());
			}
			writeWhere(u.getWhere());
		} else if (statement instanceof CreateTableQuery) {
			CreateTableQuery c = (CreateTableQuery) statement;
			sql.append("CREATE TABLE ").append(quoteTable(c.getTable())).append(" (");
			int i = 0;
			for (ColumnDef d : c.getColumnDefinitions()) {
				String type = d.type;
				String size = d.size;
				if (d instanceof ColumnDefinition) {
					type = type == null ? ((ColumnDefinition) d).dataType : type;
					size = size == null ? ((ColumnDefinition) d).length : size;
				}
				sql.append(i++ > 0 ? ", " : "").append(quote(d.name)).append(' ').append(type);
				if (size != null && !size.isEmpty()) {
					sql.append('(').append(size).append(')');
				}
			}
			sql.append(")");
		} else {
			throw new Exception("The statement cannot be written as SQL.");
		}
	}

	private void writeAlias(TableName t) {
		if (t.getAlias() != null) {
			sql.append(" AS ").append(quote(t.getAlias()));
		}
	}

	private void writeWhere(Expression where) {
		if (where != null) {
			sql.append(" WHERE ");
			writeExpression(where);
		}
	}

	/** Writes an expression. */
	public void writeExpression(Expression e) {
		if (e instanceof SelectItem) {
			SelectItem s = (SelectItem) e;
			if (s.isStar()) {
				sql.append(s.getStarTable().isEmpty() ? "*" : quote(s.getStarTable()) + ".*");
				return;
			}
			writeExpression(s.getExpression());
			if (s.getAlias() != null) {
				sql.append(" AS ").append(quote(s.getAlias()));
			}
		} else if (e instanceof ColumnRef) {
			ColumnRef c = (ColumnRef) e;
			sql.append(c.getTable() == null ? "" : quote(c.getTable()) + ".").append(quote(c.getName()));
		} else if (e instanceof PlaceholderBase) {
			PlaceholderBase p = (PlaceholderBase) e;
			sql.append(p.getType() == SqlType.STRING ? "'" + p.getText().replace("'", "''") + "'" : p.getText());
		} else if (e instanceof Literal) {
			Object v = ((Literal) e).getValue();
			sql.append(v == null ? "NULL" : v instanceof String ? "'" + v.toString().replace("'", "''") + "'" : v instanceof Boolean ? v.toString().toUpperCase() : ValueConverter.toText(v));
		} else if (e instanceof FunctionCall) {
			FunctionCall f = (FunctionCall) e;
			sql.append(WindowFunction.ROW_NUMBER.equals(f.getName()) ? "ROW_NUMBER" : f.getName()).append('(');
			for (int i = 0; i < f.getArguments().size(); i++) {
				sql.append(i > 0 ? ", " : "");
				writeExpression(f.getArguments().get(i));
			}
			sql.append(')');
		} else if (e instanceof BinaryExpression) {
			BinaryExpression b = (BinaryExpression) e;
			sql.append('(');
			writeExpression(b.getLeft());
			sql.append(' ').append(b.getOperator()).append(' ');
			writeExpression(b.getRight());
			sql.append(')');
		} else if (e instanceof ComparisonCondition) {
			ComparisonCondition c = (ComparisonCondition) e;
			writeExpression(c.getLeft());
			sql.append(' ').append(symbol(c.getOperator())).append(' ');
			writeExpression(c.getRight());
		} else if (e instanceof InList) {
			Expression[] items = ((InList) e).getItems();
			sql.append('(');
			for (int i = 0; i < items.length; i++) {
				sql.append(i > 0 ? ", " : "");
				writeExpression(items[i]);
			}
			sql.append(')');
		} else if (e instanceof CompoundCondition) {
			CompoundCondition c = (CompoundCondition) e;
			sql.append('(');
			writeExpression(c.getLeft());
			sql.append(c.getOperator() == LogicalOperator.And ? " AND " : " OR ");
			writeExpression(c.getRight());
			sql.append(')');
		} else if (e instanceof NotCondition) {
			sql.append("NOT (");
			writeExpression(((NotCondition) e).getCondition());
			sql.append(')');
		} else if (e instanceof OrderItem) {
			OrderItem o = (OrderItem) e;
			writeExpression(o.getExpression());
			sql.append(o.getDirection() == SortDirection.Desc ? " DESC" : " ASC");
		} else {
			sql.append(String.valueOf(e));
		}
	}

	private static String symbol(Operator op) {
		switch (op) {
		case EQUAL: return "=";
		case NOT_EQUAL: return "<>";
		case BIGGER: return ">";
		case BIGGER_EQUAL: return ">=";
		case SMALLER: return "<";
		case SMALLER_EQUAL: return "<=";
		case IN: return "IN";
		case NOT_IN: return "NOT IN";
		case LIKE: return "LIKE";
		case NOT_LIKE: return "NOT LIKE";
		case IS: return "IS";
		case IS_NOT: return "IS NOT";
		default: return "CONTAINS";
		}
	}

	/** A generator of the default dialect; same as getDefault. */
	public static SqlGenerator create() {
		return getDefault();
	}

	/** Writes the statement; same as build. */
	public void generate(SqlStatement statement) throws Exception {
		build(statement);
	}

	/** The table's quoted name; same as quoteTable. */
	public String quote(TableName table) {
		return quoteTable(table);
	}
}
