package SelneNor;

import java.sql.Types;
import java.util.Vector;

/**
 * Maps procedures to rows of the sys_sps cache table.
 */
public class ProcedureRowMapper extends RowMapper<ProcedureInfo> {
	private static final ColumnDescriptor[] COLUMNS = {
		new ColumnDescriptor("catalogname", Types.VARCHAR, 512),
		new ColumnDescriptor("schemaname", Types.VARCHAR, 512),
		new ColumnDescriptor("procedurename", Types.VARCHAR, 512),
		new ColumnDescriptor("proceduretype", Types.VARCHAR, 50),
		new ColumnDescriptor("description", Types.VARCHAR, 5000)
	};

	@Override
	public ColumnDescriptor[] getColumns() {
		return COLUMNS;
	}

	@Override
	public Vector getValues(Object row) {
		ProcedureInfo p = (ProcedureInfo)row;
		Vector v = new Vector();
		v.add(p.getCatalogName());
		v.add(p.getSchemaName());
		v.add(p.getName());
		v.add(p.getType());
		v.add(p.getDescription());
		return v;
	}

	@Override
	public ProcedureInfo read(QueryResult rs) throws Exception {
		return new ProcedureInfo(text(rs, 0), text(rs, 1), text(rs, 2), text(rs, 3), text(rs, 4), null);
	}
}
