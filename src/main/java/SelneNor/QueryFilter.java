package SelneNor;

import java.util.List;

/**
 * Decides which parts of a query's WHERE and ORDER BY a table's API can do itself.
 */
public interface QueryFilter {
	boolean isServerSideFilter(Condition condition);

	boolean isOrderable(OrderItem order);

	boolean acceptsAll(FilterVisitor visitor);

	/** The comparisons the engine must apply itself. */
	List<ClientFilter> getClientFilters();
}
