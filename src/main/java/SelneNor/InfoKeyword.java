package SelneNor;

/**
 * rsb:info: declares the script's columns, inputs and outputs; when it runs it gives missing
 * inputs their defaults, then requires the required ones.
 */
public class InfoKeyword extends BlockKeyword {

    public static final KeywordNames NAMES = new KeywordNames("info", "rsb:info", "api:info", "arc:info");

    private final ScriptInfo info;

    public InfoKeyword(ScriptElement element) {
        super(element, NAMES);
        info = ScriptInfo.read(element);
    }

    public ScriptInfo getInfo() {
        return info;
    }

    protected void run(ConnectionContext context) throws RegistryException {
        RssData input = context.getCurrent();
        for (ScriptInfo.Input in : info.inputs) {
            if (in.defaultValue != null && isEmpty(input.getAttr(in.name, true))) input.setAttr(in.name, in.defaultValue);
        }
        for (ScriptInfo.Input in : info.inputs) {
            if (in.required && isEmpty(input.getAttr(in.name, true))) {
                throw new RegistryException("rsb:info", "The input " + in.name + " is required.");
            }
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
