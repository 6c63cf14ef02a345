/*
 * Declares access to a tree of RssItem nodes: reading and writing text by string key, opening and
 * closing named entries with a growing set of optional arguments, listing and finding nodes by
 * name or ItemKey, and getting or putting plain object values. Most operations can throw
 * RegistryException; only getRoot, getCurrent, getTop, getLast and getObject declare none.
 */
package SelneNor;

public interface NodeCursor {
    RssItem getRoot();

    RssItem getCurrent();

    RssItem getTop();

    int kindOf(String key) throws RegistryException;

    String getText(String key) throws RegistryException;

    String getStringAt(String key, int index) throws RegistryException;

    void setText(String key, String value) throws RegistryException;

    void setTextAt(String key, String value, int index) throws RegistryException;

    void removeKey(String key) throws RegistryException;

    RssItem getLast();

    void clear() throws RegistryException;

    void addText(String key, String value) throws RegistryException;

    String getLabel(String key) throws RegistryException;

    /**
     * The open overloads add, in order, a node, an OutputCallback and a branch, and openFull puts
     * a target before the branch.
     */
    void open(String name) throws RegistryException;

    void openWith(String name, RssItem node) throws RegistryException;

    void openWithOptions(String name, RssItem node, OutputCallback callback) throws RegistryException;

    void openWithOptionsAndNode(String name, RssItem node, OutputCallback callback, RssItem branch) throws RegistryException;

    void openFull(String name, RssItem node, OutputCallback callback, RssItem target, RssItem branch) throws RegistryException;

    /**
     * The close overloads take the same argument sets as the open overloads.
     */
    void close(String name) throws RegistryException;

    void closeWith(String name, RssItem node) throws RegistryException;

    void closeWithOptions(String name, RssItem node, OutputCallback callback) throws RegistryException;

    void closeWithOptionsAndNode(String name, RssItem node, OutputCallback callback, RssItem branch) throws RegistryException;

    void closeFull(String name, RssItem node, OutputCallback callback, RssItem target, RssItem branch) throws RegistryException;

    /**
     * listChildren looks under one branch, while listRange takes a from node and a to node; both
     * return arrays.
     */
    RssItem[] listChildren(String name, RssItem branch) throws RegistryException;

    RssItem[] listRange(String name, RssItem from, RssItem to) throws RegistryException;

    Object getObject(String name);

    /**
     * ItemKey versions of open and list; there is no ItemKey close and no ItemKey form of
     * openFull.
     */
    void openNode(ItemKey key) throws RegistryException;

    void openNodeWith(ItemKey key, RssItem node) throws RegistryException;

    void openNodeWithOptions(ItemKey key, RssItem node, OutputCallback callback) throws RegistryException;

    void openNodeWithOptionsAndNode(ItemKey key, RssItem node, OutputCallback callback, RssItem branch) throws RegistryException;

    RssItem[] listNodes(ItemKey key, RssItem branch) throws RegistryException;

    RssItem[] listNodeRange(ItemKey key, RssItem from, RssItem to) throws RegistryException;

    Object getValue(String name) throws RegistryException;

    void putValue(String name, Object value) throws RegistryException;

    /**
     * Searches return a ResultCursor rather than an array, looking within the given branch by
     * ItemKey or by name.
     */
    ResultCursor findNode(ItemKey key, RssItem branch) throws RegistryException;

    ResultCursor findByName(String name, RssItem branch) throws RegistryException;
}
