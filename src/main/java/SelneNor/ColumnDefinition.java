package SelneNor;

/**
 * A column of a CREATE TABLE as the metadata cache writes it: dataType, size or length.
 */
public class ColumnDefinition extends ColumnDef {
	public String dataType;
	public String length;
	public boolean required;

	public ColumnDefinition() {
	}
}
