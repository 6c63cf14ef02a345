package SelneNor;

/**
 * A command of the meta query path: a query and its command type.
 */
public class CommandRequest {
	private final SqlQuery query;
	private final int commandType;

	public CommandRequest(SqlQuery query, int commandType) {
		this.query = query;
		this.commandType = commandType;
	}

	/** The options argument is unused, may be null. */
	public CommandRequest(SqlQuery query, int commandType, Object options) {
		this(query, commandType);
	}

	/** The options and settings arguments are unused, may be null. */
	public CommandRequest(SqlQuery query, int commandType, Object options, Object settings) {
		this(query, commandType);
	}

	/** The query. */
	public SqlQuery getQuery() {
		return query;
	}

	/** The command type; 1 is a text command. */
	public int getCommandType() {
		return commandType;
	}

	/** The SQL text of the query. */
	public String getText() throws Exception {
		return TextQuery.textOf(query);
	}
}
