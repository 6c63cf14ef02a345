package SelneNor;

/**
 * The session a statement runs in: its value converter. It is its own session (getSession).
 */
public class StatementContext {
	private final ValueConverter converter = new ValueConverter();

	public StatementContext getSession() {
		return this;
	}

	public ValueConverter getConverter() {
		return converter;
	}
}
