package SelneNor;

/**
 * One column of a metadata cache table: its name, java.sql.Types code and size.
 */
public class ColumnDescriptor {
	/** The column name. */
	public String name;
	/** The java.sql.Types code. */
	public int dataType;
	/** The size. */
	public int size;

	public ColumnDescriptor(String name, int dataType, int size) {
		this.name = name;
		this.dataType = dataType;
		this.size = size;
	}
}
