package SelneNor;

/**
 * A query known by its SQL text, as meta queries hand SQL around; its statement is parsed on
 * request.
 */
public class TextQuery extends SqlQuery {
	private final String text;
	private final StatementType type;

	/**
	 * @param text    the SQL text
	 * @param options unused, may be null
	 * @param type    the kind of statement, may be null
	 */
	public TextQuery(String text, Object options, StatementType type) {
		super(null);
		this.text = text;
		this.type = type;
	}

	/** The SQL text. */
	public String getText() {
		return text;
	}

	@Override
	public StatementType getType() {
		return type;
	}

	/** The parsed statement, null when the text does not parse. */
	@Override
	public SqlStatement getStatement() {
		try {
			return SqlParser.parse(text);
		} catch (Exception e) {
			return null;
		}
	}

	/** The SQL text of a query: its own text, or its rendering. */
	public static String textOf(SqlQuery query) throws Exception {
		return query instanceof TextQuery ? ((TextQuery)query).getText() : SqlWriter.create().write(query).toSql();
	}
}
