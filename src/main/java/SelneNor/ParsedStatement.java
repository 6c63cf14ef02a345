package SelneNor;

/**
 * The parse of a statement's SQL as the user views see it.
 */
public class ParsedStatement {
	private final ViewStatement statement;

	public ParsedStatement(ViewStatement statement) {
		this.statement = statement;
	}

	/** The statement. */
	public SqlStatement getStatement() {
		return statement;
	}
}
