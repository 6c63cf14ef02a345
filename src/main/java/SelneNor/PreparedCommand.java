package SelneNor;

/**
 * A command of the meta query path prepared on a cache connection: its SQL text.
 */
public class PreparedCommand {
	private final String text;

	public PreparedCommand(String text) {
		this.text = text;
	}

	/** The SQL text. */
	public String getText() {
		return text;
	}

	/** Releases the command. */
	public void dispose() {
	}
}
