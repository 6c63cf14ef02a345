package SelneNor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The state of one script run: the request method, the named items (_input first), the stack
 * of current items, the rows the script emits, and the listeners told of each keyword.
 */
public class ConnectionContext {

    /** Options of the run. */
    public static class Options {
        /** "debug" makes the listeners dump the items before each keyword. */
        public String mode;
    }

    /** The input item's name. */
    public static final String INPUT = "_input";

    public final Options options = new Options();

    private final ScriptRunner runner;
    private final String method;
    private final RssData input;
    private final OutputCallback sink;
    private final Map<String, RssData> items = new LinkedHashMap<String, RssData>();
    private final Deque<RssData> stack = new ArrayDeque<RssData>();
    private final Deque<Keyword> keywords = new ArrayDeque<Keyword>();
    private final List<RequestListener> listeners = new ArrayList<RequestListener>();
    private int position;
    private int unique;

    /**
     * A run of the given method; the input item becomes the current item and rows go to the sink.
     */
    public ConnectionContext(ScriptRunner runner, String method, RssData input, OutputCallback sink) {
        this.runner = runner;
        this.method = method;
        this.input = input;
        this.sink = sink;
        items.put(INPUT, input);
        stack.push(input);
    }

    public ScriptRunner getRunner() {
        return runner;
    }

    /** The request method: GET, POST, MERGE or DELETE. */
    public String getMethod() {
        return method;
    }

    public void addListener(RequestListener listener) {
        listeners.add(listener);
    }

    /** Records the script line that runs now. */
    public void setPosition(int position) {
        this.position = position;
    }

    /** Called as a keyword starts; tells the listeners. */
    public void enterKeyword(Keyword keyword) throws RegistryException {
        keywords.push(keyword);
        for (RequestListener l : listeners) l.onRequest(this, keyword);
    }

    /** Called as a keyword ends; tells the listeners. */
    public void exitKeyword(Keyword keyword) throws RegistryException {
        if (!keywords.isEmpty()) keywords.pop();
        for (RequestListener l : listeners) l.onResponse(this, keyword);
    }

    /** Called when a keyword fails; the error's details name the script line; tells the listeners. */
    public void reportError(Keyword keyword, RegistryException error) throws RegistryException {
        if (error.getDetails() == null) error.setDetails(keyword.getName() + " at line " + position);
        for (RequestListener l : listeners) l.onError(this, keyword, error);
    }

    public RssData getInput() {
        return input;
    }

    /** The item of dynamic values of the run. */
    public RssData getDynamicData() {
        return item("_dynamic");
    }

    /** The item of bind variables of the run. */
    public RssData getBindVars() {
        return item("_bindvars");
    }

    private RssData item(String name) {
        RssData d = getItem(name);
        return d != null ? d : createItem(name);
    }

    /**
     * Writes the item's attributes to the connection's log (if it has one).
     */
    public void dumpItem(RssData item) throws RegistryException {
        ActivityLog log = runner != null ? runner.getLog() : null;
        if (item == null || log == null) return;
        for (String n : item.getNames()) {
            log.write(5, "Script", "{0}.{1} = {2}", new String[] { item.getName(), n, item.getValue(n) });
        }
    }

    /** A name, starting with the prefix, that no item of the run has. */
    public String uniqueName(String prefix) {
        String name = prefix;
        while (items.containsKey(key(name))) name = prefix + (++unique);
        return name;
    }

    /** Creates a named item of the run (replacing one of that name). */
    public RssData createItem(String name) {
        RssData d = new RssData(name);
        items.put(key(name), d);
        return d;
    }

    /** The named item, or null. */
    public RssData getItem(String name) {
        return name == null ? null : items.get(key(name));
    }

    /** Makes the item the current one. */
    public void pushItem(RssData item) {
        stack.push(item);
    }

    /** Goes back to the item that was current before the last push. */
    public void popItem() {
        if (stack.size() > 1) stack.pop();
    }

    public RssData getCurrent() {
        return stack.peek();
    }

    /**
     * The value a script reference names: "item.attr" reads the named item when there is one,
     * else the whole reference is an attribute of the current item; null when absent.
     */
    public String resolve(String ref) throws RegistryException {
        int dot = ref.indexOf('.');
        if (dot > 0) {
            RssData d = getItem(ref.substring(0, dot));
            if (d != null) return d.getAttr(ref.substring(dot + 1), true);
        }
        return getCurrent().getAttr(ref, true);
    }

    /** Hands a row of the script's result to the caller. */
    public void emit(RssItem row) throws RegistryException {
        sink.processItem(new RssItem(row));
    }

    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    /** The response of a served request: its options and the bytes to send. */
    public final ResponseState state = new ResponseState();

    /** Where a served request's response is written; null when the run serves none. */
    public java.io.OutputStream output;

    /** Feeds kept in memory by URL, each a Vector of RssData. */
    public final Map<String, java.util.Vector> memoryFeeds = new java.util.HashMap<String, java.util.Vector>();

    /** The locations (folders) of the scripts being run, the innermost on top. */
    public final java.util.Stack<String> locationStack = new java.util.Stack<String>();

    /** The named item, an empty one when the run has none of that name. */
    public RssData getNamed(String name) {
        return item(name);
    }

    /** The item that describes the run's feed ("_feed"). */
    public RssData getFeed() {
        return item("_feed");
    }

    /** Same as getCurrent. */
    public RssData getCurrentItem() {
        return getCurrent();
    }

    /** An item for building rows to emit ("_scratch"). */
    public RssData getScratchItem() {
        return item("_scratch");
    }

    /** Same as emit. */
    public void emitItem(RssData row) throws RegistryException {
        emit(row);
    }
}
