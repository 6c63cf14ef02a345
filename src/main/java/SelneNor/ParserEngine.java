package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's own small holder of a parser's settings and input; it parses nothing.
 */
public class ParserEngine {
	private final Object owner;
	private final List<String> settings = new ArrayList<String>();
	private boolean enabled;
	private String input;

	/** An engine for the owner (may be null). */
	public ParserEngine(Object owner) {
		this.owner = owner;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Keeps a "Name=Value" setting. */
	public void config(String setting) {
		settings.add(setting);
	}

	public void setInput(String input) {
		this.input = input;
	}

	/** Drops the input and the settings and disables the engine. */
	public void dispose() {
		input = null;
		settings.clear();
		enabled = false;
	}
}
