package SelneNor;

/**
 * rsb:push: emits a row of the script's result: the item that item names, every row the
 * operation that op names emits (with the current item as its input), or else the current item.
 */
public class PushKeyword extends BlockKeyword {

    public static final KeywordNames NAMES = new KeywordNames("push", "rsb:push", "api:push", "arc:push");

    private final Expression item;
    private final Expression op;

    public PushKeyword(ScriptElement element) {
        super(element, NAMES);
        item = expression("item");
        op = expression("op");
    }

    protected void run(final ConnectionContext context) throws RegistryException {
        if (op != null) {
            ItemKey key = OperationTable.find(op.evaluate(context));
            ScriptCursor cursor = new ScriptCursor(context.getRunner(), context.getCurrent(), new OutputCallback() {
                public void processItem(RssItem row) throws RegistryException {
                    context.emit(row);
                }
            });
            key.execute(cursor);
            cursor.flush();
        } else if (item != null) {
            String name = item.evaluate(context);
            RssData data = context.getItem(name);
            if (data == null) throw new RegistryException(getName(), "There is no item named " + name + ".");
            context.emit(data);
        } else {
            context.emit(context.getCurrent());
        }
    }
}
