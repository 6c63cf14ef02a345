package SelneNor;

/**
 * Base of the check keywords: runs its children when the attribute named by attr (on item, or
 * on the current item) passes the check of its type ("hasvalue": a non-empty value).
 */
public abstract class CheckBase implements Keyword {

    protected TagElement element;
    protected Object source;
    protected Expression attr;
    protected Expression item;
    protected String action;
    protected String type;
    protected String options;
    protected String params;

    protected CheckBase() {
    }

    /**
     * A check built without a script element.
     */
    protected CheckBase(String name, String attr, String item, String action, String type, String options, String params) {
        this.attr = attr == null ? null : new Expression(attr, null);
        this.item = item == null ? null : new Expression(item, null);
        this.action = action;
        this.type = type;
        this.options = options;
        this.params = params;
    }

    /** The keyword name of the check. */
    public abstract String getCheckName();

    public String getName() {
        return getCheckName();
    }

    /**
     * Runs the children when the check holds.
     */
    public void execute(ConnectionContext context) throws RegistryException {
        if (element != null) context.setPosition(element.position);
        context.enterKeyword(this);
        try {
            if (evaluateValue(context) && element != null) BlockKeyword.runBody(element, context);
        } catch (RegistryException ex) {
            context.reportError(this, ex);
            throw ex;
        } finally {
            context.exitKeyword(this);
        }
    }

    /** Whether the check holds. */
    protected boolean evaluateValue(ConnectionContext context) throws RegistryException {
        return evaluate(this, context);
    }

    /**
     * Whether the attribute of the check passes its type: for "hasvalue" (the only type), a
     * non-empty value. "item.attr" reads the named item.
     */
    public static boolean evaluate(CheckBase check, ConnectionContext context) throws RegistryException {
        String value = ComparisonKeyword.valueOf(context, check.item, check.attr);
        return value != null && value.length() > 0;
    }

    public void generate(CodeWriter writer) throws RegistryException {
        writeTo(writer);
    }

    /**
     * Writes the check as code: for a CodeBuilder the condition, the children and the closing
     * brace, else the check name.
     */
    public void writeTo(CodeWriter writer) throws RegistryException {
        if (!(writer instanceof CodeBuilder)) {
            writer.writeName(getCheckName());
            return;
        }
        CodeBuilder builder = (CodeBuilder) writer;
        writeCode(builder);
        if (element != null) {
            for (ScriptElement c : element.getChildren()) {
                if (c.keyword != null) c.keyword.generate(builder);
            }
        }
        builder.unindent().append("}").newLine();
    }

    /** Writes the opening of the check's block. */
    protected abstract void writeCode(CodeBuilder builder) throws RegistryException;
}
