package SelneNor;

/**
 * rsb:call op="..." out|output="name" ignoreprefix="p": runs the operation with the current item
 * as its input; for each row it emits, the row (with "p:" taken off its attribute names) becomes
 * the item "name" and the current item while the children run. rsb:continue goes on with the
 * next row; rsb:catch children also catch the operation's errors.
 */
public class CallKeyword extends BlockKeyword {

    public static final KeywordNames NAMES = new KeywordNames("call", "rsb:call", "api:call", "arc:call");

    private final Expression op;
    private final String out;
    private final String ignorePrefix;

    public CallKeyword(ScriptElement element) throws KeywordException {
        super(element, NAMES);
        op = expression("op");
        String o = element.getAttribute("out");
        out = o != null ? o : element.getAttribute("output");
        ignorePrefix = element.getAttribute("ignoreprefix");
        if (op == null) throw new KeywordException(getName(), "Attribute 'op' must be specified for " + getName() + ".", element);
    }

    protected void run(final ConnectionContext context) throws RegistryException {
        try {
            ItemKey key = OperationTable.find(op.evaluate(context));
            ScriptCursor cursor = new ScriptCursor(context.getRunner(), context.getCurrent(), new OutputCallback() {
                public void processItem(RssItem row) throws RegistryException {
                    RssData data = context.createItem(out != null ? out : "_out");
                    copyRow(row, data, ignorePrefix);
                    context.pushItem(data);
                    try {
                        runBody(element, context);
                    } catch (ContinueSignal next) {
                        // goes on with the next row
                    } finally {
                        context.popItem();
                    }
                }
            });
            key.execute(cursor);
            cursor.flush();
        } catch (RegistryException ex) {
            if (!handle(element, ex, context)) throw ex;
        }
    }

    /**
     * Copies every value of the row to the item; names starting with "prefix:" lose the prefix.
     */
    static void copyRow(RssItem row, RssData data, String prefix) {
        for (String n : row.getNames()) {
            String name = n;
            if (prefix != null && prefix.length() > 0 && n.length() > prefix.length() + 1 && n.regionMatches(true, 0, prefix + ":", 0, prefix.length() + 1)) {
                name = n.substring(prefix.length() + 1);
            }
            data.remove(name);
            for (String v : row.getValues(n)) data.setValue(name + "#", v);
        }
    }
}
