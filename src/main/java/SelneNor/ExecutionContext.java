package SelneNor;

import java.util.Hashtable;
import java.util.List;

/**
 * What one statement (or one op of a script) runs with: the op's cursor when it runs inside a
 * script, the statement's flags and the result columns bound by the executor. It is its own
 * request and settings object (getRequest, getSettings).
 */
public class ExecutionContext {
	private NodeCursor cursor;
	private int flags;
	private Hashtable<String, List<ColumnInfo>> boundItems;

	public ExecutionContext() {
	}

	/** The context of an op run through the cursor. */
	public ExecutionContext(NodeCursor cursor) {
		this.cursor = cursor;
	}

	public NodeCursor getCursor() {
		return cursor;
	}

	/** An op input or connection setting of the cursor, or null (also when it cannot be read). */
	public String getSetting(String name) {
		try {
			return cursor == null ? null : cursor.getText(name);
		} catch (RegistryException e) {
			return null;
		}
	}

	public ExecutionContext getRequest() {
		return this;
	}

	public ExecutionContext getSettings() {
		return this;
	}

	/** Whether a UNION's bottom query runs only once the top rows are read (never here). */
	public boolean isDeferredFetch() {
		return false;
	}

	/** The execution flags (ExecutionFlags). */
	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/** Records the result columns of the statement by their lower-case names and aliases. */
	public void bindItems(boolean outer, boolean aggregate, List<TableName> tables, Hashtable<String, List<ColumnInfo>> items, ColumnInfo[] columns, int depth) throws Exception {
		this.boundItems = items;
	}

	/** The result columns recorded by bindItems, or null. */
	public Hashtable<String, List<ColumnInfo>> getBoundItems() {
		return boundItems;
	}
}
