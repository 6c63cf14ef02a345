package SelneNor;

/**
 * JavaCodeWriter under the name the check keyword uses, with its call and block helpers.
 */
public class CodeBuilder extends JavaCodeWriter {

    /** Same as append. */
    public CodeBuilder write(String text) {
        append(text);
        return this;
    }

    /**
     * Writes a constructor call of the keyword class with the given arguments.
     */
    public CodeBuilder writeCall(String className, String name, Expression item, Expression attr, String type,
            String options, String params, String action, Expression value) {
        return write("new " + className + "(\"" + name + "\", " + quote(attr) + ", " + quote(item) + ", " + str(action)
                + ", " + str(type) + ", " + str(options) + ", " + str(params) + ", " + quote(value) + ")");
    }

    /** Starts the condition of a block; the caller writes its opening brace. */
    public CodeBuilder openBlock() {
        return write(contextName());
    }

    private static String str(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
