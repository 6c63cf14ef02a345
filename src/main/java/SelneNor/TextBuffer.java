package SelneNor;

/**
 * A text being built.
 */
public class TextBuffer {
	private final StringBuilder text = new StringBuilder();

	public void append(String s) {
		text.append(s);
	}

	public void clear() {
		text.setLength(0);
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
