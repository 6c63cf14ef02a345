package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the rsb keywords this engine defines (script, info, set, call, push, try), and the
 * running of an element's children with its rsb:catch children.
 */
public abstract class BlockKeyword implements Keyword {

    protected final ScriptElement element;
    private final String name;

    protected BlockKeyword(ScriptElement element, KeywordNames names) {
        this.element = element;
        this.name = names.resolve(element);
    }

    public String getName() {
        return name;
    }

    public void execute(ConnectionContext context) throws RegistryException {
        context.setPosition(element.position);
        context.enterKeyword(this);
        try {
            run(context);
        } catch (RegistryException ex) {
            context.reportError(this, ex);
            throw ex;
        } finally {
            context.exitKeyword(this);
        }
    }

    /** What the keyword does. */
    protected abstract void run(ConnectionContext context) throws RegistryException;

    /** Writes the keyword name and then its children. */
    public void generate(CodeWriter writer) throws RegistryException {
        writer.writeKeyword(name);
        for (ScriptElement c : element.getChildren()) {
            if (c.keyword != null) c.keyword.generate(writer);
        }
    }

    /**
     * The value of the named attribute of the element as an expression; null when absent.
     */
    protected Expression expression(String attrName) {
        String v = element.getAttribute(attrName);
        return v == null ? null : new Expression(v, element);
    }

    /**
     * Runs the children of the element, except its rsb:catch children, in order.
     */
    public static void runBody(ScriptElement element, ConnectionContext context) throws RegistryException {
        for (ScriptElement c : element.getChildren()) {
            if (c.keyword != null && !(c.keyword instanceof CatchTag)) c.keyword.execute(context);
        }
    }

    /**
     * Runs the children of the element; an error they raise goes to its rsb:catch children.
     */
    public static void runChildren(ScriptElement element, ConnectionContext context) throws RegistryException {
        try {
            runBody(element, context);
        } catch (RegistryException ex) {
            if (!handle(element, ex, context)) throw ex;
        }
    }

    /**
     * Hands the error to each rsb:catch child of the element in turn until one matches; false
     * when none does.
     */
    public static boolean handle(ScriptElement element, RegistryException ex, ConnectionContext context) throws RegistryException {
        List<CatchTag> catches = new ArrayList<CatchTag>();
        for (ScriptElement c : element.getChildren()) {
            if (c.keyword instanceof CatchTag) catches.add((CatchTag) c.keyword);
        }
        for (CatchTag c : catches) {
            boolean matched = false;
            c.setException(ex);
            try {
                c.execute(context);
            } finally {
                // setException resets matched, so it is read first.
                matched = c.getMatched();
                c.setException(null);
            }
            if (matched) return true;
        }
        return false;
    }
}
