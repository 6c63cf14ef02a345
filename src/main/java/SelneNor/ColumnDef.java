package SelneNor;

/**
 * A column of a CREATE TABLE: name, SQL type name and size (may be null).
 */
public class ColumnDef {
	public String name;
	public String type;
	public String size;

	public ColumnDef() {
	}
}
