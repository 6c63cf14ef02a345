package SelneNor;

/**
 * A piece of a text split by Tokenizer: a word, or one special character (whitespace included).
 */
public class Token {
	private final String text;
	private final boolean special;

	public Token(String text, boolean special) {
		this.text = text;
		this.special = special;
	}

	public String getText() {
		return text;
	}

	/** True for a one-character token that is no letter or digit. */
	public boolean isSpecial() {
		return special;
	}

	public boolean isWhitespace() {
		return special && Character.isWhitespace(text.charAt(0));
	}
}
