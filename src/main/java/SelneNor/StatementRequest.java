package SelneNor;

/**
 * A statement handed to DelegatingDataSource.executeDdl.
 */
public class StatementRequest {
	private final RequestStatement statement;
	private final QualifiedStatement query;

	public StatementRequest(RequestStatement statement) {
		this.statement = statement;
		this.query = null;
	}

	/** A statement built in code; kind 1 is a text command. */
	public StatementRequest(QualifiedStatement query, int kind) {
		this.statement = null;
		this.query = query;
	}

	/** The statement built in code, null for a prepared one. */
	public QualifiedStatement getQuery() {
		return query;
	}

	/** The parsed statement. */
	public ParsedStatement getParsedStatement() {
		return new ParsedStatement(statement.getParsed());
	}

	/** The command. */
	public Command getCommand() {
		return statement.getCommand();
	}
}
