package SelneNor;

/**
 * ConnectionContext under the names the continue keyword uses; the runner builds only this type.
 */
public class ScriptContext extends ConnectionContext {

    public ScriptContext(ScriptRunner runner, String method, RssData input, OutputCallback sink) {
        super(runner, method, input, sink);
    }

    /** Same as setPosition. */
    public void setLocation(int location) {
        setPosition(location);
    }

    /** Same as enterKeyword. */
    public void pushHandler(TagHandler handler) throws RegistryException {
        enterKeyword(handler);
    }

    /** Same as exitKeyword. */
    public void popHandler(TagHandler handler) throws RegistryException {
        exitKeyword(handler);
    }
}
