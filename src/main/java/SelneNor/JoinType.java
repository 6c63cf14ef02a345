package SelneNor;

/**
 * The kind of a join node of a query plan.
 */
public enum JoinType {
	EquiInnerJoin
}
