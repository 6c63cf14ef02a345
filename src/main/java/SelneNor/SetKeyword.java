package SelneNor;

/**
 * rsb:set attr="[item.]name" value="...": sets the attribute on the named item, or on the
 * current item when the part before the first dot names no item.
 */
public class SetKeyword extends BlockKeyword {

    public static final KeywordNames NAMES = new KeywordNames("set", "rsb:set", "api:set", "arc:set");

    private final Expression attr;
    private final Expression value;
    private final Expression item;

    public SetKeyword(ScriptElement element) throws KeywordException {
        super(element, NAMES);
        attr = expression("attr");
        value = expression("value");
        item = expression("item");
        if (attr == null) throw new KeywordException(getName(), "Attribute 'attr' must be specified for " + getName() + ".", element);
    }

    protected void run(ConnectionContext context) throws RegistryException {
        String name = attr.evaluate(context);
        String v = value == null ? "" : value.evaluate(context);
        RssData target = item == null ? null : context.getItem(item.evaluate(context));
        int dot = name.indexOf('.');
        if (target == null && dot > 0 && context.getItem(name.substring(0, dot)) != null) {
            target = context.getItem(name.substring(0, dot));
            name = name.substring(dot + 1);
        }
        (target != null ? target : context.getCurrent()).setAttr(name, v);
    }
}
