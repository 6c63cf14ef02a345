package SelneNor;

import java.sql.Types;
import java.util.Vector;

/**
 * Maps tables to rows of the sys_tables cache table.
 */
public class TableRowMapper extends RowMapper<TableInfo> {
	private static final ColumnDescriptor[] COLUMNS = {
		new ColumnDescriptor("catalogname", Types.VARCHAR, 512),
		new ColumnDescriptor("schemaname", Types.VARCHAR, 512),
		new ColumnDescriptor("tablename", Types.VARCHAR, 512),
		new ColumnDescriptor("tabletype", Types.VARCHAR, 50),
		new ColumnDescriptor("properties", Types.VARCHAR, 5000),
		new ColumnDescriptor("remark", Types.VARCHAR, 5000),
		new ColumnDescriptor("ishidden", Types.BOOLEAN, 5)
	};

	@Override
	public ColumnDescriptor[] getColumns() {
		return COLUMNS;
	}

	@Override
	public Vector getValues(Object row) {
		TableInfo t = (TableInfo)row;
		Vector v = new Vector();
		v.add(t.getCatalog());
		v.add(t.getSchema());
		v.add(t.getName());
		v.add(t.getType());
		v.add(t.getProperties());
		v.add(t.getRemark());
		v.add(Boolean.valueOf(t.isHidden()));
		return v;
	}

	@Override
	public TableInfo read(QueryResult rs) throws Exception {
		return new TableInfo(text(rs, 0), text(rs, 1), text(rs, 2), text(rs, 3), text(rs, 4), text(rs, 5), flag(rs, 6), null);
	}
}
