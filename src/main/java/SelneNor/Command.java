package SelneNor;

/**
 * A command for a DataProvider: SQL text, or an already parsed statement.
 */
public class Command {
	private String text;
	private SqlStatement statement;
	private int commandType;

	public Command(String sql) {
		this.text = sql;
	}

	/**
	 * A command of a parsed statement (SqlParser.parse); commandType 1 is a text command.
	 */
	public Command(SqlStatement statement, int commandType) {
		this.statement = statement;
		this.commandType = commandType;
	}

	/** The SQL text; for a parsed statement, its rendering. */
	public String getText() {
		if (text == null && statement != null) {
			try {
				text = SqlWriter.create().write(statement).toSql();
			} catch (Exception e) {
				text = "";
			}
		}
		return text;
	}

	/** The parsed statement, or null when the command holds text only. */
	public SqlStatement getStatement() {
		return statement;
	}

	public int getCommandType() {
		return commandType;
	}
}
