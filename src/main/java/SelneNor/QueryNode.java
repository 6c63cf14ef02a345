package SelneNor;

/**
 * A node of a query plan: the query it stands for.
 */
public class QueryNode {
	private final SelectQuery query;

	public QueryNode(SelectQuery query) {
		this.query = query;
	}

	public SelectQuery getQuery() {
		return query;
	}
}
