package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT [DISTINCT] columns FROM table [JOIN table ON a = b ...] [WHERE] [GROUP BY] [HAVING]
 * [ORDER BY] [LIMIT n] [OFFSET m].
 */
public class SelectQuery extends SqlQuery {
	/** An inner JOIN: the table joined and its ON condition. */
	public static class Join {
		public final TableName table;
		public final Condition on;

		public Join(TableName table, Condition on) {
			this.table = table;
			this.on = on;
		}
	}

	private NodeList columns = new NodeList();
	private NodeList<OrderItem> orderBy = new NodeList<OrderItem>();
	private NodeList<Expression> groupBy = new NodeList<Expression>();
	private Expression having;
	private boolean distinct;
	private Expression limit;
	private Expression offset;
	private final List<Join> joins = new ArrayList<Join>();

	public SelectQuery(SqlNode parent) {
		super(parent);
	}

	@Override
	public StatementType getType() {
		return StatementType.SELECT;
	}

	@Override
	public SelectQuery getSelect() {
		return this;
	}

	/** The select list: SelectItems, or plain expressions (ColumnRef) when built in code. */
	public NodeList getColumns() {
		return columns;
	}

	public void setColumns(NodeList columns) {
		this.columns = columns == null ? new NodeList() : columns;
	}

	public NodeList<OrderItem> getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(NodeList<OrderItem> orderBy) {
		this.orderBy = orderBy == null ? new NodeList<OrderItem>() : orderBy;
	}

	public NodeList<Expression> getGroupBy() {
		return groupBy;
	}

	public Expression getHaving() {
		return having;
	}

	public void setHaving(Expression having) {
		this.having = having;
	}

	public boolean isDistinct() {
		return distinct;
	}

	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}

	public Expression getLimit() {
		return limit;
	}

	public void setLimit(Expression limit) {
		this.limit = limit;
	}

	public Expression getOffset() {
		return offset;
	}

	public void setOffset(Expression offset) {
		this.offset = offset;
	}

	public List<Join> getJoins() {
		return joins;
	}
}
