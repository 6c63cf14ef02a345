package SelneNor;

/**
 * A table known by its name alone, as the metadata cache calls it.
 */
public class TableRef extends TableName {
	public TableRef(String name) {
		super(null, null, name);
	}
}
