package SelneNor;

/**
 * A value of a result as an item: the value, its java.sql.Types type and the settings or
 * descriptor it was read with. (Made by META for MetaRowSet; ResultRowMap builds it too.)
 */
public class ItemWrapper extends SortedItem {
	private final int type;
	private final Object settings;

	public ItemWrapper(Object value, int type, Object settings) {
		super(value);
		this.type = type;
		this.settings = settings;
	}

	/** The java.sql.Types type. */
	public int getType() {
		return type;
	}

	/** The settings or descriptor the value was read with. */
	public Object getSettings() {
		return settings;
	}
}
