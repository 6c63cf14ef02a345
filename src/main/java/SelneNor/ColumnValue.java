package SelneNor;

/**
 * One value of a row buffer, with its java.sql.Types type.
 */
public class ColumnValue {
	private final Object value;
	private final int dataType;
	private final Object container;

	public ColumnValue(Object value, int dataType, Object container) {
		this.value = value;
		this.dataType = dataType;
		this.container = container;
	}

	public Object getValue() {
		return value;
	}

	public int getDataType() {
		return dataType;
	}

	public Object getContainer() {
		return container;
	}
}
