package SelneNor;

/**
 * The kind of plan object a task works on.
 */
public enum ObjectKind {
	Criteria
}
