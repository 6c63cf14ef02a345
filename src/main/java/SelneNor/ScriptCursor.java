package SelneNor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The NodeCursor an operation runs with. It reads the operation's input item first, then the
 * connection settings; setText writes the pending output row, and clear() or addText() emit it to the callback. The
 * list and open methods run a nested operation.
 */
public class ScriptCursor implements NodeCursor {

    private final ScriptRunner runner;
    private final RssItem input;
    private final OutputCallback callback;
    private RssItem pending = new RssItem();
    private RssItem last;

    /**
     * A cursor over the input that emits rows to the callback.
     */
    public ScriptCursor(ScriptRunner runner, RssItem input, OutputCallback callback) {
        this.runner = runner;
        this.input = input != null ? input : new RssItem();
        this.callback = callback;
    }

    /** Emits the pending row if the operation wrote to it but did not emit it. */
    public void flush() throws RegistryException {
        if (!pending.getNames().isEmpty()) clear();
    }

    /** The values of the name: from the input, else the settings. */
    private List<String> values(String key) {
        if (input.getCount(key) > 0) return input.getValues(key);
        return runner.getSettings().getValues(key);
    }

    /** The inputs and the settings in one item (inputs win). */
    public RssItem getRoot() {
        RssItem root = new RssItem(runner.getSettings());
        for (String n : input.getNames()) {
            root.remove(n);
            for (String v : input.getValues(n)) root.setValue(n + "#", v);
        }
        return root;
    }

    /** The pending output row. */
    public RssItem getCurrent() {
        return pending;
    }

    /** The input item. */
    public RssItem getTop() {
        return input;
    }

    /** The row emitted last; null before the first. */
    public RssItem getLast() {
        return last;
    }

    public int kindOf(String key) {
        return values(key).size();
    }

    /**
     * The value of the name; "name#N" is its N-th value (from 1); null when absent.
     */
    public String getText(String key) {
        int hash = key.lastIndexOf('#');
        if (hash > 0 && hash < key.length() - 1) {
            try {
                return getStringAt(key.substring(0, hash), Integer.parseInt(key.substring(hash + 1)) - 1);
            } catch (NumberFormatException e) {
                // not an index: the whole key is the name
            }
        }
        List<String> v = values(key);
        return v.isEmpty() ? null : v.get(0);
    }

    /** The index-th value (from 0) of the name; null when there is none. */
    public String getStringAt(String key, int index) {
        List<String> v = values(key);
        return index >= 0 && index < v.size() ? v.get(index) : null;
    }

    public void setText(String key, String value) {
        pending.setValue(key, value);
    }

    public void setTextAt(String key, String value, int index) {
        List<String> v = pending.getValues(key);
        while (v.size() <= index) v.add("");
        v.set(index, value);
        pending.remove(key);
        for (String s : v) pending.setValue(key + "#", s);
    }

    public void removeKey(String key) {
        pending.remove(key);
    }

    /** Emits the pending row and starts a new one. */
    public void clear() throws RegistryException {
        RssItem row = pending;
        pending = new RssItem();
        last = row;
        if (callback != null) callback.processItem(row);
    }

    /** Emits the pending row with the title (and description, when given). */
    public void addText(String title, String description) throws RegistryException {
        pending.setValue("title", title);
        if (description != null) pending.setValue("description", description);
        clear();
    }

    /** Not supported: operations have no labels. */
    public String getLabel(String key) {
        throw new UnsupportedOperationException("getLabel");
    }

    /** Runs the named operation; its rows are emitted as this cursor's rows. */
    public void open(String name) throws RegistryException {
        openNode(OperationTable.find(name));
    }

    public void openWith(String name, RssItem node) throws RegistryException {
        openNodeWith(OperationTable.find(name), node);
    }

    public void openWithOptions(String name, RssItem node, OutputCallback cb) throws RegistryException {
        openNodeWithOptions(OperationTable.find(name), node, cb);
    }

    public void openWithOptionsAndNode(String name, RssItem node, OutputCallback cb, RssItem branch) throws RegistryException {
        openNodeWithOptions(OperationTable.find(name), node, cb);
    }

    public void openFull(String name, RssItem node, OutputCallback cb, RssItem target, RssItem branch) throws RegistryException {
        openNodeWithOptions(OperationTable.find(name), node, cb);
    }

    /** Not supported: no operation is left open. */
    public void close(String name) {
        throw new UnsupportedOperationException("close");
    }

    public void closeWith(String name, RssItem node) {
        throw new UnsupportedOperationException("close");
    }

    public void closeWithOptions(String name, RssItem node, OutputCallback cb) {
        throw new UnsupportedOperationException("close");
    }

    public void closeWithOptionsAndNode(String name, RssItem node, OutputCallback cb, RssItem branch) {
        throw new UnsupportedOperationException("close");
    }

    public void closeFull(String name, RssItem node, OutputCallback cb, RssItem target, RssItem branch) {
        throw new UnsupportedOperationException("close");
    }

    public RssItem[] listChildren(String name, RssItem branch) throws RegistryException {
        return listNodes(OperationTable.find(name), branch);
    }

    public RssItem[] listRange(String name, RssItem from, RssItem to) throws RegistryException {
        return listNodeRange(OperationTable.find(name), from, to);
    }

    /** An object the connection put in the runner (ScriptRunner.putObject), or null. */
    public Object getObject(String name) {
        return runner.getObject(name);
    }

    /** Runs the operation with this cursor's input; its rows are emitted as this cursor's rows. */
    public void openNode(ItemKey key) throws RegistryException {
        openNodeWithOptions(key, input, callback);
    }

    public void openNodeWith(ItemKey key, RssItem node) throws RegistryException {
        openNodeWithOptions(key, node, callback);
    }

    /**
     * Runs the operation with the node as its input and hands each row it emits to the callback.
     */
    public void openNodeWithOptions(ItemKey key, RssItem node, OutputCallback cb) throws RegistryException {
        ScriptCursor child = new ScriptCursor(runner, node, cb);
        key.execute(child);
        child.flush();
    }

    public void openNodeWithOptionsAndNode(ItemKey key, RssItem node, OutputCallback cb, RssItem branch) throws RegistryException {
        openNodeWithOptions(key, node, cb);
    }

    /** Runs the operation with the branch as its input and returns the rows it emits. */
    public RssItem[] listNodes(ItemKey key, RssItem branch) throws RegistryException {
        final List<RssItem> rows = new ArrayList<RssItem>();
        openNodeWithOptions(key, branch, new OutputCallback() {
            public void processItem(RssItem item) {
                rows.add(item);
            }
        });
        return rows.toArray(new RssItem[0]);
    }

    /** Same as listNodes with the values of to (when given) added to those of from. */
    public RssItem[] listNodeRange(ItemKey key, RssItem from, RssItem to) throws RegistryException {
        RssItem in = new RssItem(from);
        if (to != null) {
            for (String n : to.getNames()) in.setValue(n, to.getValue(n));
        }
        return listNodes(key, in);
    }

    /** An object the connection put in the runner, or null. */
    public Object getValue(String name) {
        return runner.getObject(name);
    }

    /** Puts an object in the runner. */
    public void putValue(String name, Object value) {
        runner.putObject(name, value);
    }

    public ResultCursor findNode(ItemKey key, RssItem branch) throws RegistryException {
        return new ResultCursor(Arrays.asList(listNodes(key, branch)));
    }

    public ResultCursor findByName(String name, RssItem branch) throws RegistryException {
        return findNode(OperationTable.find(name), branch);
    }
}
