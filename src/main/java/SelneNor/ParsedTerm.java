package SelneNor;

/**
 * ParsedTerm object provide a parsed term, which consists of the actual term
 * value and additional information as incoming argument.
 */
public class ParsedTerm {

  /**
   * Value of the parsed term.
   */
  public final String value;

  /**
   * Additional information that is saved for the parsed term.
   */
  public final String extra;

  /**
   * Type of the parsed term.
   */
  public final int kind;

  /**
   * The original string
   */
  public final String original;

  public ParsedTerm(int kind, String value, String original, String extra) {
    this.kind = kind;
    this.original = original;
    this.value = value;
    this.extra = extra;
  }

  /**
   * Returns a parsed term which has <code>text</code> as value and saves
   * <code>extra</code> for further reference.
   * 
   * Same as calling the three-argument form with <code>splitTerms</code>
   * set to <code>true</code>. If <code>splitTerms</code> is <code>false</code>
   * no splitting is performed and the given text is returned as value.
   * 
   * If <code>text</code> is <code>null</code>, a <code>ParsedTerm</code> with
   * kind 0 is returned.
   * 
   * @param text text that has to be saved as value
   * @param extra information that should be saved for further reference
   * @return a <code>ParsedTerm</code>
   */
  public static ParsedTerm parse(String text, String extra) {
    return parse(text, extra, true);
  }

  /**
   * Kinds: 0 no value, 1 plain, 2 trailing special stripped, 3 leading stripped, 4 both stripped,
   * 5 special token inside.
   */
  public static ParsedTerm parse(String text, String extra, boolean splitTerms) {
    String value;
    String original;

    int kind;
    if (text == null) {
      kind = 0;
      return new ParsedTerm(kind, null, null, extra);
    } else if (splitTerms) {
      Tokenizer lexer = new Tokenizer(text);
      Token[] terms = lexer.tokenize();
      String originalTrimmed = lexer.getTrimmedText();
      original = originalTrimmed;
      int len = terms.length;
      // The null check after reading terms.length cannot help; a null array would already have
      // thrown above.
      if (terms == null || terms.length == 0) {
        kind = 0;
        return new ParsedTerm(kind, null, null, extra);
      }
      if (terms.length == 1) {
        if (terms[0].isSpecial()) {
          // A single special token carries no value.
          kind = 0;
          value = null;
        } else {
          // Single word. Just return it unchanged.
          kind = 1;
          value = originalTrimmed;
        }
      } else {
        int origLen = originalTrimmed.length();
        // Whitespace tokens count as special but never as quotes for stripping.
        boolean hasLeadQuote = terms[0].isSpecial() &&
                !terms[0].isWhitespace();
        boolean hasTrailQuote = terms[len - 1].isSpecial() &&
                !terms[len - 1].isWhitespace();
        boolean hasMidToken = false;
        // Only interior tokens are checked; the first and last are handled as quotes.
        for (int i = 1; i < len - 1; i++) {
          Token curToken = terms[i];
          if (curToken.isSpecial() && !curToken.isWhitespace()) {
            hasMidToken = true;
          }
        }

        if (hasMidToken) {
          // Special token inside the term. Return the trimmed text.
          kind = 5;
          value = originalTrimmed;
        } else if (hasLeadQuote && hasTrailQuote) {
          // Strip the leading and trailing special tokens.
          kind = 4;
          // Stripping takes one character at each end, assuming each edge special token is one
          // character long.
          value = originalTrimmed.substring(1, origLen - 1);
        } else if (hasLeadQuote) {
          // Strip the leading special token.
          kind = 3;
          value = originalTrimmed.substring(1, origLen);
        } else if (hasTrailQuote) {
          // Strip the trailing special token.
          kind = 2;
          value = originalTrimmed.substring(0, origLen - 1);
        } else {
          // No leading or trailing special token. Return the trimmed text.
          kind = 1;
          value = originalTrimmed;
        }
      }
    } else {
      // Without splitting, the text is kept untrimmed as both value and original.
      kind = 1;
      value = text;
      original = text;
    }

    return new ParsedTerm(kind, value, original, extra);
  }
}
