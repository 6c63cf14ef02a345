package SelneNor;

/**
 * Reads a script into a tree of elements and builds the keyword of each element. The reader is
 * lenient, as the scripts are not well-formed XML: undeclared prefixes, unquoted values and '<'
 * inside quoted values are accepted; comments, declarations and text are skipped.
 */
public final class ScriptParser {

    private final String text;
    private int pos;
    private int line = 1;

    private ScriptParser(String text) {
        this.text = text;
    }

    /**
     * The root element of the script, with the keywords of all its elements built.
     */
    public static ScriptElement parse(String text) throws RegistryException {
        ScriptElement root = new ScriptParser(text).read();
        if (root == null || !ScriptKeyword.NAMES.matches(root.getQualifiedName())) {
            throw new KeywordException("rsb:script", "A script must start with rsb:script.", root);
        }
        build(root);
        return root;
    }

    private ScriptElement read() throws RegistryException {
        ScriptElement root = null;
        ScriptElement current = null;
        while (true) {
            int lt = text.indexOf('<', pos);
            if (lt < 0) break;
            advance(lt);
            if (text.startsWith("<!--", pos)) {
                int end = text.indexOf("-->", pos);
                advance(end < 0 ? text.length() : end + 3);
            } else if (text.startsWith("<?", pos) || text.startsWith("<!", pos)) {
                int end = text.indexOf('>', pos);
                advance(end < 0 ? text.length() : end + 1);
            } else if (text.startsWith("</", pos)) {
                int end = text.indexOf('>', pos);
                String name = text.substring(pos + 2, end < 0 ? text.length() : end).trim();
                advance(end < 0 ? text.length() : end + 1);
                // Closes the nearest open element of that name (an unmatched end tag is ignored).
                ScriptElement e = current;
                while (e != null && !e.getQualifiedName().equalsIgnoreCase(name)) e = e.getParent();
                if (e != null) current = e.getParent();
            } else {
                pos++;
                String name = name();
                if (name.length() == 0) throw error("A tag name is missing");
                ScriptElement el = new RuleNode(name, current, line);
                if (root == null) root = el;
                else if (current == null) throw error("Text after the end of the script");
                boolean empty = attributes(el);
                if (!empty) current = el;
            }
        }
        return root;
    }

    /** Reads the attributes up to the end of the tag; true when the tag is empty ("/>"). */
    private boolean attributes(ScriptElement el) throws RegistryException {
        while (true) {
            skipSpace();
            if (pos >= text.length()) throw error("The tag " + el.getQualifiedName() + " is not closed");
            char c = text.charAt(pos);
            if (c == '>') {
                pos++;
                return false;
            }
            if (c == '/' && text.startsWith("/>", pos)) {
                pos += 2;
                return true;
            }
            String name = name();
            if (name.length() == 0) throw error("Unexpected character '" + c + "'");
            skipSpace();
            String value = "";
            if (pos < text.length() && text.charAt(pos) == '=') {
                pos++;
                skipSpace();
                value = value();
            }
            el.attributes.add(new Attribute(name, value));
        }
    }

    private String value() {
        if (pos < text.length() && (text.charAt(pos) == '"' || text.charAt(pos) == '\'')) {
            char q = text.charAt(pos);
            int end = text.indexOf(q, pos + 1);
            if (end < 0) end = text.length();
            String v = text.substring(pos + 1, end);
            advance(Math.min(end + 1, text.length()));
            return decode(v);
        }
        int start = pos;
        while (pos < text.length() && !Character.isWhitespace(text.charAt(pos)) && text.charAt(pos) != '>'
                && !text.startsWith("/>", pos)) pos++;
        return decode(text.substring(start, pos));
    }

    private String name() {
        int start = pos;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (Character.isWhitespace(c) || c == '=' || c == '>' || c == '/' || c == '<' || c == '"' || c == '\'') break;
            pos++;
        }
        return text.substring(start, pos);
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            if (text.charAt(pos) == '\n') line++;
            pos++;
        }
    }

    /** Moves to the index, counting the lines passed. */
    private void advance(int to) {
        for (int i = pos; i < to; i++) {
            if (text.charAt(i) == '\n') line++;
        }
        pos = to;
    }

    private KeywordException error(String message) {
        return new KeywordException("rsb:script", message + " at line " + line + ".", null);
    }

    private static String decode(String v) {
        if (v.indexOf('&') < 0) return v;
        return v.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    /**
     * Builds the keyword of the element and of its children; the declarations inside rsb:info get
     * none.
     */
    private static void build(ScriptElement el) throws RegistryException {
        el.keyword = create(el);
        if (el.keyword instanceof InfoKeyword) return;
        for (ScriptElement c : el.getChildren()) build(c);
    }

    private static Keyword create(ScriptElement el) throws RegistryException {
        String n = el.getQualifiedName();
        RuleNode node = (RuleNode) el;
        if (ScriptKeyword.NAMES.matches(n)) return new ScriptKeyword(node);
        if (InfoKeyword.NAMES.matches(n)) return new InfoKeyword(node);
        if (SetKeyword.NAMES.matches(n)) return new SetKeyword(node);
        if (CallKeyword.NAMES.matches(n)) return new CallKeyword(node);
        if (PushKeyword.NAMES.matches(n)) return new PushKeyword(node);
        if (TryKeyword.NAMES.matches(n)) return new TryKeyword(node);
        if (CatchTag.CATCH_NAMES.matches(n)) return new CatchTag(node);
        if (CheckTag.TAG_NAME.matches(n)) return new CheckTag(node);
        if (AttributeExistsTag.EXIST_NAMES.matches(n)) return new AttributeExistsTag(node);
        if (ContinueTagHandler.CONTINUE_TAG_NAMES.matches(n)) return new ContinueTagHandler(node);
        if (NotEqualsCondition.notEqualsNames.matches(n)) return new NotEqualsCondition(node);
        throw new KeywordException(n, "Unknown keyword " + n + ".", el);
    }
}
