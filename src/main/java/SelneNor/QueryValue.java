package SelneNor;

/**
 * The part of a query a filter builder turns into the API's filter: the WHERE and the kind of
 * item listed.
 */
public class QueryValue {
	private final Condition filter;
	private final String itemType;

	public QueryValue(Condition filter, String itemType) {
		this.filter = filter;
		this.itemType = itemType == null ? "" : itemType;
	}

	public Condition getFilter() {
		return filter;
	}

	/** The kind of item listed (never null). */
	public String getItemType() {
		return itemType;
	}
}
