package SelneNor;

/**
 * Reads a text's tokens one by one (Tokenizer's tokens).
 */
public class TokenScanner {
	private Token[] tokens = new Token[0];
	private int position;

	/** Starts over on the text. */
	public void setText(String text) {
		tokens = new Tokenizer(text).tokenize();
		position = 0;
	}

	/** The next token, or null at the end. */
	public Token next() {
		return position < tokens.length ? tokens[position++] : null;
	}

	public void reset() {
		tokens = new Token[0];
		position = 0;
	}
}
