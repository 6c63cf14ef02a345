package SelneNor;

/**
 * Base of the comparison keywords: runs its children when the attribute (on itemExpression, or
 * on the current item) compares true under the operator: "notnull" (it exists; with no attr, the
 * item exists), "notequals" or "notequalsignorecase" (it differs from value).
 */
public abstract class ComparisonKeyword implements Keyword {

    protected ScriptElement element;
    protected Expression value;
    protected Expression attribute;
    protected String action;
    protected Expression itemExpression;
    protected String operator;

    public void execute(ConnectionContext context) throws RegistryException {
        context.setPosition(element.position);
        context.enterKeyword(this);
        try {
            if (compare(context)) BlockKeyword.runBody(element, context);
        } catch (RegistryException ex) {
            context.reportError(this, ex);
            throw ex;
        } finally {
            context.exitKeyword(this);
        }
    }

    /** Whether the comparison holds. */
    protected boolean compare(ConnectionContext context) throws RegistryException {
        if (attribute == null) {
            return context.getItem(itemExpression.evaluate(context)) != null;
        }
        String actual = valueOf(context, itemExpression, attribute);
        if ("notnull".equals(operator)) return actual != null;
        String expected = value == null ? null : value.evaluate(context);
        if (actual == null) return expected != null;
        return "notequalsignorecase".equals(operator) ? !actual.equalsIgnoreCase(expected) : !actual.equals(expected);
    }

    /**
     * The value of the attribute that attr names, on the item that item names, else as a script
     * reference ("item.attr" or an attribute of the current item); null when absent.
     */
    static String valueOf(ConnectionContext context, Expression item, Expression attr) throws RegistryException {
        String name = attr == null ? null : attr.evaluate(context);
        if (name == null) return null;
        if (item != null) {
            RssData data = context.getItem(item.evaluate(context));
            return data == null ? null : data.getAttr(name, true);
        }
        return context.resolve(name);
    }

    public void generate(CodeWriter writer) throws RegistryException {
        writer.writeKeyword(getName());
    }
}
