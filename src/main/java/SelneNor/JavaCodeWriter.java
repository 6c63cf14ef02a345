package SelneNor;

import java.text.MessageFormat;

/**
 * A CodeWriter of Java source: statements, blocks with indentation and source line comments.
 */
public class JavaCodeWriter extends CodeWriter {

    private int depth;
    private boolean lineStart = true;
    private int count;

    /** Appends text, indenting it when it starts a line. */
    public JavaCodeWriter append(String text) {
        if (lineStart) {
            for (int i = 0; i < depth; i++) out.append('\t');
            lineStart = false;
        }
        out.append(text);
        return this;
    }

    /** Appends the pattern with {0}, {1} ... replaced by the arguments. */
    public JavaCodeWriter appendFormat(String pattern, String[] args) {
        return append(MessageFormat.format(pattern.replace("'", "''"), (Object[]) args));
    }

    public JavaCodeWriter newLine() {
        out.append(System.lineSeparator());
        lineStart = true;
        return this;
    }

    /** Ends a statement with ";" and a new line. */
    public JavaCodeWriter endStatement() {
        return append(";").newLine();
    }

    public JavaCodeWriter indent() {
        depth++;
        return this;
    }

    public JavaCodeWriter unindent() {
        if (depth > 0) depth--;
        return this;
    }

    /** Writes a comment naming the script line of the element. */
    public JavaCodeWriter writeLineInfo(ScriptElement element) {
        return append("// line " + element.position + ": " + element.getQualifiedName());
    }

    /** Same as writeLineInfo. */
    public JavaCodeWriter appendSource(TagNode node) {
        return writeLineInfo(node);
    }

    /** The generated name of a local variable. */
    public String variable(String name) {
        return "_" + name;
    }

    /** The generated name of the context variable. */
    public String contextName() {
        return "_context";
    }

    /**
     * Declares a variable holding a new instance of the keyword class for the expression (without
     * ending the statement) and returns the variable's name.
     */
    public String declareExpression(String className, String keywordName, Expression expression) {
        String var = variable("k" + (count++));
        append(className + " " + var + " = new " + className + "(\"" + keywordName + "\", " + quote(expression) + ")");
        return var;
    }

    /** The expression's script text as a Java string literal, or null. */
    protected String quote(Expression expression) {
        if (expression == null || expression.getText() == null) return "null";
        return "\"" + expression.getText().replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n") + "\"";
    }
}
