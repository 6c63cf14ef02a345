package SelneNor;

/**
 * A prepared command: the command and its parsed statement.
 */
public class CommandStatement {
	private Command command;
	private SqlStatement statement;

	public CommandStatement(Command command, SqlStatement statement) {
		this.command = command;
		this.statement = statement;
	}

	public Command getCommand() {
		return command;
	}

	/** The parsed statement. */
	public SqlStatement getStatement() {
		return statement;
	}

	public void close() {
	}
}
