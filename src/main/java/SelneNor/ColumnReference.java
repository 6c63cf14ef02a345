package SelneNor;

/**
 * A column of a statement's column list, as the connectors read it.
 */
public class ColumnReference extends ColumnRef {
	public ColumnReference(String name) {
		super(name);
	}
}
