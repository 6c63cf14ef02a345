package SelneNor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Parses the SQL of the driver into a statement tree: SELECT (with JOIN, WHERE, GROUP BY, HAVING,
 * ORDER BY, LIMIT/OFFSET, TOP, DISTINCT) and UNION [ALL] / EXCEPT /
 * INTERSECT of them, INSERT ... VALUES, UPDATE, DELETE, EXEC[UTE] / CALL / {call ...}, CREATE
 * VIEW, ALTER VIEW and DROP [LOCAL] VIEW. "?" parameters are numbered from 1 in order.
 */
public class SqlParser {
	private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList("SELECT", "FROM", "WHERE", "GROUP", "BY", "HAVING", "ORDER", "LIMIT", "OFFSET", "UNION", "ALL", "EXCEPT", "INTERSECT", "JOIN", "INNER", "LEFT", "RIGHT", "OUTER", "CROSS", "ON", "AS", "AND", "OR", "NOT", "IN", "LIKE", "IS", "NULL", "DISTINCT", "ASC", "DESC", "VALUES", "SET", "INTO", "FETCH", "TOP", "BETWEEN"));

	/** A token: its kind, its text (names unquoted, strings unescaped) and its offset. */
	private static final class Token {
		final char kind; // w word, q quoted name, s string, n number, p parameter, o operator, e end
		final String text;
		final int pos;

		Token(char kind, String text, int pos) {
			this.kind = kind;
			this.text = text;
			this.pos = pos;
		}
	}

	private final String sql;
	private final List<Token> tokens = new ArrayList<Token>();
	private int at;
	private int paramCount;
	private ExpressionScope scope;

	private SqlParser(String sql) throws Exception {
		this.sql = sql;
		tokenize();
	}

	/**
	 * Parses one statement (a trailing ";" is allowed); a syntax error is an exception naming the
	 * place.
	 */
	public static SqlStatement parse(String sql) throws Exception {
		SqlParser p = new SqlParser(sql);
		SqlStatement s = p.statement();
		p.accept(";");
		if (p.peek().kind != 'e') {
			throw p.error("end of statement");
		}
		return s;
	}

	private void tokenize() throws Exception {
		int i = 0;
		int n = sql.length();
		while (i < n) {
			char c = sql.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
				while (i < n && sql.charAt(i) != '\n') {
					i++;
				}
			} else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*') {
				int end = sql.indexOf("*/", i + 2);
				i = end < 0 ? n : end + 2;
			} else if (c == '\'') {
				StringBuilder sb = new StringBuilder();
				int start = i++;
				while (true) {
					if (i >= n) {
						throw new Exception("Unclosed string at position " + start + ".");
					}
					if (sql.charAt(i) == '\'') {
						if (i + 1 < n && sql.charAt(i + 1) == '\'') {
							sb.append('\'');
							i += 2;
							continue;
						}
						i++;
						break;
					}
					sb.append(sql.charAt(i++));
				}
				tokens.add(new Token('s', sb.toString(), start));
			} else if (c == '[' || c == '"' || c == '`') {
				char close = c == '[' ? ']' : c;
				int end = sql.indexOf(close, i + 1);
				if (end < 0) {
					throw new Exception("Unclosed name at position " + i + ".");
				}
				tokens.add(new Token('q', sql.substring(i + 1, end), i));
				i = end + 1;
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(sql.charAt(i + 1)))) {
				int start = i;
				while (i < n && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.')) {
					i++;
				}
				if (i < n && (sql.charAt(i) == 'e' || sql.charAt(i) == 'E') && i + 1 < n && (Character.isDigit(sql.charAt(i + 1)) || sql.charAt(i + 1) == '-' || sql.charAt(i + 1) == '+')) {
					i += 2;
					while (i < n && Character.isDigit(sql.charAt(i))) {
						i++;
					}
				}
				tokens.add(new Token('n', sql.substring(start, i), start));
			} else if (Character.isLetter(c) || c == '_' || c == '#') {
				int start = i;
				while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_' || sql.charAt(i) == '#' || sql.charAt(i) == '$')) {
					i++;
				}
				tokens.add(new Token('w', sql.substring(start, i), start));
			} else if (c == '@' || c == ':' && i + 1 < n && Character.isLetter(sql.charAt(i + 1))) {
				int start = i++;
				while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_')) {
					i++;
				}
				tokens.add(new Token('p', "@" + sql.substring(start + 1, i), start));
			} else if (c == '?') {
				tokens.add(new Token('p', "?", i++));
			} else {
				String two = i + 1 < n ? sql.substring(i, i + 2) : "";
				if (two.equals("<>") || two.equals("!=") || two.equals("<=") || two.equals(">=") || two.equals("||")) {
					tokens.add(new Token('o', two, i));
					i += 2;
				} else if ("=<>+-*/%(),.;{}".indexOf(c) >= 0) {
					tokens.add(new Token('o', String.valueOf(c), i++));
				} else {
					throw new Exception("Unexpected character '" + c + "' at position " + i + ".");
				}
			}
		}
		tokens.add(new Token('e', "", n));
	}

	private Token peek() {
		return tokens.get(at);
	}

	private Token peek(int ahead) {
		return tokens.get(Math.min(at + ahead, tokens.size() - 1));
	}

	private Token next() {
		Token t = tokens.get(at);
		if (t.kind != 'e') {
			at++;
		}
		return t;
	}

	/** Whether the next token is the keyword or operator (not a quoted name or string). */
	private boolean is(String word) {
		Token t = peek();
		return (t.kind == 'w' || t.kind == 'o') && t.text.equalsIgnoreCase(word);
	}

	private boolean accept(String word) {
		if (is(word)) {
			at++;
			return true;
		}
		return false;
	}

	private void expect(String word) throws Exception {
		if (!accept(word)) {
			throw error(word);
		}
	}

	private Exception error(String expected) {
		Token t = peek();
		return new Exception("Syntax error: expected " + expected + " but found " + (t.kind == 'e' ? "the end" : "[" + t.text + "]") + " at position " + t.pos + ".");
	}

	/** A name: a word that is not reserved, or a quoted name. */
	private String name() throws Exception {
		Token t = peek();
		if (t.kind == 'q' || (t.kind == 'w' && !RESERVED.contains(t.text.toUpperCase()))) {
			at++;
			return t.text;
		}
		throw error("a name");
	}

	private TableName tableName() throws Exception {
		List<String> parts = new ArrayList<String>();
		parts.add(name());
		while (accept(".")) {
			parts.add(name());
		}
		int k = parts.size();
		return new TableName(k > 2 ? parts.get(k - 3) : null, k > 1 ? parts.get(k - 2) : null, parts.get(k - 1));
	}

	/**
	 * A table with an optional [AS] alias, or a derived table: a parenthesised SELECT with its
	 * [AS] alias, which names the table.
	 */
	private TableName tableWithAlias() throws Exception {
		if (accept("(")) {
			SelectQuery q = selectSet();
			expect(")");
			accept("AS");
			TableName t = new TableName(null, null, name());
			t.setSubquery(q);
			return t;
		}
		TableName t = tableName();
		if (accept("AS") || peek().kind == 'q' || (peek().kind == 'w' && !RESERVED.contains(peek().text.toUpperCase()))) {
			t.setAlias(name());
		}
		return t;
	}

	private SqlStatement statement() throws Exception {
		if (is("SELECT") || is("(")) {
			return selectSet();
		} else if (accept("INSERT")) {
			return insert();
		} else if (accept("UPDATE")) {
			return update();
		} else if (accept("DELETE")) {
			accept("FROM");
			DeleteQuery d = new DeleteQuery(null);
			d.setTable(tableName());
			if (accept("WHERE")) {
				d.setWhere(condition(false));
			}
			return d;
		} else if (accept("EXEC") || accept("EXECUTE")) {
			return exec();
		} else if (accept("CALL")) {
			return call();
		} else if (accept("{")) {
			expect("CALL");
			SqlStatement s = call();
			expect("}");
			return s;
		} else if (is("CREATE") && peek(1).text.equalsIgnoreCase("TABLE")) {
			// CREATE TABLE name (column type[(size)], ...), as the metadata cache writes it
			at += 2;
			CreateTableQuery c = new CreateTableQuery(null);
			c.setTable(tableName());
			NodeList<ColumnDef> defs = new NodeList<ColumnDef>();
			expect("(");
			do {
				ColumnDef d = new ColumnDef();
				d.name = name();
				d.type = next().text;
				if (accept("(")) {
					d.size = next().text;
					expect(")");
				}
				defs.add(d);
			} while (accept(","));
			expect(")");
			c.setColumnDefinitions(defs);
			return c;
		} else if (is("CREATE") || is("ALTER")) {
			boolean alter = next().text.equalsIgnoreCase("ALTER");
			accept("LOCAL");
			expect("VIEW");
			TableName t = tableName();
			NodeList<String> cols = null;
			if (accept("(")) {
				cols = new NodeList<String>();
				do {
					cols.add(name());
				} while (accept(","));
				expect(")");
			}
			expect("AS");
			int start = peek().pos;
			selectSet();
			int end = peek().pos;
			String definition = sql.substring(start, end).trim();
			return alter ? new AlterStatement(t, cols, definition) : new CreateStatement(t, cols, definition);
		} else if (accept("DROP")) {
			String type = accept("LOCAL") ? "LOCAL VIEW" : "VIEW";
			expect("VIEW");
			return new DropStatement(type, tableName());
		}
		throw error("a statement");
	}

	private SelectQuery selectSet() throws Exception {
		SelectQuery left = selectCore();
		while (is("UNION") || is("EXCEPT") || is("INTERSECT")) {
			String op = next().text.toUpperCase();
			SetOperator setOp = op.equals("UNION") ? (accept("ALL") ? SetOperator.UNION_ALL : SetOperator.UNION) : SetOperator.valueOf(op);
			left = new SetQuery(left, setOp, selectCore());
		}
		if (accept("ORDER")) {
			expect("BY");
			do {
				Expression e = expression();
				SortDirection dir = accept("DESC") ? SortDirection.Desc : (accept("ASC") ? SortDirection.Asc : SortDirection.Asc);
				left.getOrderBy().add(new OrderItem(e, dir, false, true));
			} while (accept(","));
		}
		if (accept("LIMIT")) {
			left.setLimit(expression());
			if (accept("OFFSET")) {
				left.setOffset(expression());
			}
		} else if (accept("OFFSET")) {
			left.setOffset(expression());
			if (accept("ROWS") || accept("ROW")) {
				if (accept("FETCH")) {
					if (!accept("FIRST")) {
						expect("NEXT");
					}
					left.setLimit(expression());
					if (!accept("ROWS")) {
						expect("ROW");
					}
					expect("ONLY");
				}
			}
		}
		return left;
	}

	private SelectQuery selectCore() throws Exception {
		if (accept("(")) {
			SelectQuery q = selectSet();
			expect(")");
			return q;
		}
		expect("SELECT");
		SelectQuery q = new SelectQuery(null);
		q.setDistinct(accept("DISTINCT"));
		if (accept("TOP")) {
			q.setLimit(primary());
		}
		NodeList cols = new NodeList();
		do {
			if (accept("*")) {
				cols.add(SelectItem.star(null));
			} else if ((peek().kind == 'w' || peek().kind == 'q') && peek(1).text.equals(".") && peek(2).text.equals("*") && peek(1).kind == 'o') {
				String t = name();
				next();
				next();
				cols.add(SelectItem.star(t));
			} else {
				int start = peek().pos;
				Expression e = expression();
				SelectItem item = new SelectItem(e, null);
				item.setText(sql.substring(start, peek().pos).trim());
				if (accept("AS") || peek().kind == 'q' || (peek().kind == 'w' && !RESERVED.contains(peek().text.toUpperCase()))) {
					item = new SelectItem(e, peek().kind == 's' ? next().text : name());
				}
				cols.add(item);
			}
		} while (accept(","));
		q.setColumns(cols);
		expect("FROM");
		q.setTable(tableWithAlias());
		while (is("JOIN") || is("INNER")) {
			if (accept("INNER")) {
				expect("JOIN");
			} else {
				next();
			}
			TableName t = tableWithAlias();
			expect("ON");
			q.getJoins().add(new SelectQuery.Join(t, Condition.of(condition(false))));
		}
		if (is("LEFT") || is("RIGHT") || is("CROSS") || is("OUTER")) {
			throw new Exception("Only INNER JOIN is supported.");
		}
		if (accept("WHERE")) {
			q.setWhere(condition(false));
		}
		if (accept("GROUP")) {
			expect("BY");
			do {
				q.getGroupBy().add(expression());
			} while (accept(","));
		}
		if (accept("HAVING")) {
			q.setHaving(condition(true));
		}
		return q;
	}

	private SqlStatement insert() throws Exception {
		expect("INTO");
		InsertQuery q = new InsertQuery(null);
		q.setTable(tableName());
		NodeList cols = new NodeList();
		expect("(");
		do {
			cols.add(new ColumnRef(name()));
		} while (accept(","));
		expect(")");
		expect("VALUES");
		do {
			expect("(");
			List<Expression> row = new ArrayList<Expression>();
			do {
				row.add(expression());
			} while (accept(","));
			expect(")");
			if (row.size() != cols.size()) {
				throw new Exception("The INSERT has " + cols.size() + " columns but a row of " + row.size() + " values.");
			}
			q.addRow(row);
		} while (accept(","));
		for (int i = 0; i < cols.size(); i++) {
			((ColumnRef) cols.get(i)).setValue(q.getRows().get(0).get(i));
		}
		q.setColumns(cols);
		return q;
	}

	private SqlStatement update() throws Exception {
		UpdateQuery q = new UpdateQuery(null);
		q.setTable(tableName());
		expect("SET");
		do {
			String col = name();
			expect("=");
			q.getColumns().add(new ColumnRef(col, expression()));
		} while (accept(","));
		if (accept("WHERE")) {
			q.setWhere(condition(false));
		}
		return q;
	}

	private SqlStatement exec() throws Exception {
		ExecQuery q = new ExecQuery(tableName().getName());
		if (peek().kind == 'e' || is(";")) {
			return q;
		}
		do {
			String paramName = null;
			if ((peek().kind == 'p' && !peek().text.equals("?") || peek().kind == 'w' || peek().kind == 'q') && peek(1).text.equals("=") && peek(1).kind == 'o') {
				Token t = next();
				paramName = t.kind == 'p' ? t.text.substring(1) : t.text;
				next();
			}
			q.add(paramName, expression());
		} while (accept(","));
		return q;
	}

	private SqlStatement call() throws Exception {
		ExecQuery q = new ExecQuery(tableName().getName());
		if (accept("(")) {
			if (!accept(")")) {
				do {
					q.add(null, expression());
				} while (accept(","));
				expect(")");
			}
		}
		return q;
	}

	/** A condition of WHERE / ON (having false) or HAVING: window functions are refused in it. */
	private Expression condition(boolean having) throws Exception {
		ExpressionScope saved = scope;
		scope = new ExpressionScope(null, true, having, false);
		try {
			return Condition.of(expression());
		} finally {
			scope = saved;
		}
	}

	private Expression expression() throws Exception {
		Expression left = and();
		while (accept("OR")) {
			left = new CompoundCondition(Condition.of(left), LogicalOperator.Or, Condition.of(and()));
		}
		return left;
	}

	private Expression and() throws Exception {
		Expression left = not();
		while (accept("AND")) {
			left = new CompoundCondition(Condition.of(left), LogicalOperator.And, Condition.of(not()));
		}
		return left;
	}

	private Expression not() throws Exception {
		if (accept("NOT")) {
			return new NotCondition(Condition.of(not()));
		}
		return predicate();
	}

	private Expression predicate() throws Exception {
		Expression left = additive();
		if (accept("IS")) {
			boolean negate = accept("NOT");
			Expression right;
			if (accept("NULL")) {
				right = new Literal(null, "NULL");
			} else if (accept("TRUE") || accept("FALSE")) {
				right = new Literal(Boolean.valueOf(tokens.get(at - 1).text), tokens.get(at - 1).text.toUpperCase());
			} else {
				throw error("NULL");
			}
			return new ComparisonCondition(left, negate ? Operator.IS_NOT : Operator.IS, right);
		}
		boolean negate = accept("NOT");
		if (accept("IN")) {
			expect("(");
			List<Expression> items = new ArrayList<Expression>();
			do {
				items.add(expression());
			} while (accept(","));
			expect(")");
			return new ComparisonCondition(left, negate ? Operator.NOT_IN : Operator.IN, new InList(items.toArray(new Expression[0])));
		} else if (accept("LIKE")) {
			return new ComparisonCondition(left, negate ? Operator.NOT_LIKE : Operator.LIKE, additive());
		} else if (accept("BETWEEN")) {
			Expression low = additive();
			expect("AND");
			Expression high = additive();
			Condition c = new CompoundCondition(new ComparisonCondition(left, Operator.BIGGER_EQUAL, low), LogicalOperator.And, new ComparisonCondition(left, Operator.SMALLER_EQUAL, high));
			return negate ? new NotCondition(c) : c;
		} else if (negate) {
			throw error("IN, LIKE or BETWEEN");
		}
		Token t = peek();
		if (t.kind == 'o') {
			Operator op = null;
			switch (t.text) {
			case "=": op = Operator.EQUAL; break;
			case "<>": case "!=": op = Operator.NOT_EQUAL; break;
			case "<": op = Operator.SMALLER; break;
			case "<=": op = Operator.SMALLER_EQUAL; break;
			case ">": op = Operator.BIGGER; break;
			case ">=": op = Operator.BIGGER_EQUAL; break;
			default: break;
			}
			if (op != null) {
				next();
				return new ComparisonCondition(left, op, additive());
			}
		}
		return left;
	}

	private Expression additive() throws Exception {
		Expression left = multiplicative();
		while (is("+") || is("-") || is("||")) {
			String op = next().text;
			left = new BinaryExpression(left, op, multiplicative());
		}
		return left;
	}

	private Expression multiplicative() throws Exception {
		Expression left = unary();
		while (is("*") || is("/") || is("%")) {
			String op = next().text;
			left = new BinaryExpression(left, op, unary());
		}
		return left;
	}

	private Expression unary() throws Exception {
		if (accept("-")) {
			Expression e = unary();
			if (e instanceof Literal && ((Literal) e).getValue() instanceof Number) {
				String text = "-" + ((Literal) e).getText();
				return new Literal(ValueConverter.parseNumber(text), text);
			}
			return new BinaryExpression(new Literal(0L, "0"), "-", e);
		}
		accept("+");
		return primary();
	}

	private Expression primary() throws Exception {
		Token t = peek();
		if (t.kind == 'n') {
			next();
			return new Literal(ValueConverter.parseNumber(t.text), t.text);
		} else if (t.kind == 's') {
			next();
			return new Literal(t.text, t.text);
		} else if (t.kind == 'p') {
			next();
			ParameterExpression p = new ParameterExpression(t.text);
			if (t.text.equals("?")) {
				p.setIndex(++paramCount);
			}
			return p;
		} else if (accept("(")) {
			Expression e = expression();
			expect(")");
			return e;
		} else if (accept("NULL")) {
			return new Literal(null, "NULL");
		} else if (t.kind == 'w' && (t.text.equalsIgnoreCase("TRUE") || t.text.equalsIgnoreCase("FALSE")) && !peek(1).text.equals("(")) {
			next();
			return new Literal(Boolean.valueOf(t.text.toLowerCase()), t.text.toUpperCase());
		}
		String first = name();
		if (accept("(")) {
			List<Expression> args = new ArrayList<Expression>();
			if (accept("*")) {
				if (!first.equalsIgnoreCase("COUNT")) {
					throw error("an argument");
				}
			} else if (!is(")")) {
				do {
					args.add(expression());
				} while (accept(","));
			}
			expect(")");
			if (accept("OVER")) {
				expect("(");
				if (!accept(")")) {
					throw new Exception("OVER with a partition, an order or a frame is not supported; only OVER () is, at position " + peek().pos + ".");
				}
			}
			String window = FunctionRegistry.windowName(first);
			if (window != null) {
				return WindowFunction.create(new FunctionNode(window, args), scope);
			}
			return new FunctionNode(first, args);
		}
		if (accept(".")) {
			return new ColumnRef(first, name());
		}
		return new ColumnRef(first);
	}
}
