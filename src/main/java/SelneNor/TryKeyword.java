package SelneNor;

/**
 * rsb:try: runs its children; an error they raise goes to its rsb:catch children.
 */
public class TryKeyword extends BlockKeyword {

    public static final KeywordNames NAMES = new KeywordNames("try", "rsb:try", "api:try", "arc:try");

    public TryKeyword(ScriptElement element) {
        super(element, NAMES);
    }

    protected void run(ConnectionContext context) throws RegistryException {
        runChildren(element, context);
    }
}
