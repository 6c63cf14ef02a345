package SelneNor;

/**
 * rsb:script: the root of a script, or a block that runs only for the request method its
 * method attribute names.
 */
public class ScriptKeyword extends BlockKeyword {

    public static final KeywordNames NAMES = new KeywordNames("script", "rsb:script", "api:script", "arc:script");

    private final String method;

    public ScriptKeyword(ScriptElement element) {
        super(element, NAMES);
        method = element.getAttribute("method");
    }

    protected void run(ConnectionContext context) throws RegistryException {
        if (method != null && !method.equalsIgnoreCase(context.getMethod())) return;
        runChildren(element, context);
    }
}
