package SelneNor;

import java.util.List;

/**
 * The ORDER BY of a query, as a filter builder reads it.
 */
public class OrderSpec {
	private List<OrderItem> items;

	public OrderSpec(List<OrderItem> items) {
		this.items = items;
	}

	public Iterable<OrderItem> getOrderItems() {
		return items;
	}
}
