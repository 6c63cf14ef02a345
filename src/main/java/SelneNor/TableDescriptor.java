package SelneNor;

/**
 * The name UserViewDataSource gives a TableInfo; the same row of getTables.
 */
public class TableDescriptor extends TableInfo {

	/** Same arguments as TableInfo. */
	public TableDescriptor(String catalog, String schema, String name, String type, String properties, String remark, boolean hidden, Object extra) {
		super(catalog, schema, name, type, properties, remark, hidden, extra);
	}

	/** Copies a TableInfo. */
	public TableDescriptor(TableInfo info) {
		super(info.getCatalog(), info.getSchema(), info.getName(), info.getType(), info.getProperties(), info.getRemark(), info.isHidden(), info.getExtra());
	}
}
