package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the trimmed text into words (runs of letters and digits) and single special characters.
 */
public class Tokenizer {
	private final String text;

	public Tokenizer(String text) {
		this.text = text == null ? "" : text.trim();
	}

	public String getTrimmedText() {
		return text;
	}

	public Token[] tokenize() {
		List<Token> tokens = new ArrayList<Token>();
		int i = 0;
		while (i < text.length()) {
			int start = i;
			if (Character.isLetterOrDigit(text.charAt(i))) {
				while (i < text.length() && Character.isLetterOrDigit(text.charAt(i))) {
					i++;
				}
				tokens.add(new Token(text.substring(start, i), false));
			} else {
				tokens.add(new Token(text.substring(i, ++i), true));
			}
		}
		return tokens.toArray(new Token[0]);
	}
}
