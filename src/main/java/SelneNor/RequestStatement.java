package SelneNor;

/**
 * A statement prepared by a DelegatingDataSource: the command, its view statement, and the
 * statement the wrapped data source prepared from it (or the error it gave; view DDL is not
 * prepared there).
 */
public class RequestStatement extends CommandStatement {
	private final ViewStatement parsed;
	private final CommandStatement inner;
	private final Exception error;

	public RequestStatement(Command command, ViewStatement parsed, CommandStatement inner, Exception error) {
		super(command, parsed);
		this.parsed = parsed;
		this.inner = inner;
		this.error = error;
	}

	/** The statement as the user views see it. */
	public ViewStatement getParsed() {
		return parsed;
	}

	/** The statement the wrapped data source prepared; throws the error it gave instead. */
	public CommandStatement getInner() throws Exception {
		if (error != null)
			throw error;
		if (inner == null)
			throw new RegistryException("DelegatingDataSource", "The statement is not supported: " + parsed.getText());
		return inner;
	}

	/** The statement the wrapped data source prepared, null if none. */
	public CommandStatement peekInner() {
		return inner;
	}
}
