package SelneNor;

import java.sql.Types;
import java.util.Vector;

/**
 * Maps procedure parameters to rows of the sys_spparams cache table.
 */
public class ProcedureParameterRowMapper extends RowMapper<ProcedureParameterInfo> {
	private static final ColumnDescriptor[] COLUMNS = {
		new ColumnDescriptor("ordinal", Types.INTEGER, 10),
		new ColumnDescriptor("id", Types.VARCHAR, 512),
		new ColumnDescriptor("catalogname", Types.VARCHAR, 512),
		new ColumnDescriptor("schemaname", Types.VARCHAR, 512),
		new ColumnDescriptor("procedurename", Types.VARCHAR, 512),
		new ColumnDescriptor("parametername", Types.VARCHAR, 512),
		new ColumnDescriptor("paramtype", Types.INTEGER, 10),
		new ColumnDescriptor("datatype", Types.INTEGER, 10),
		new ColumnDescriptor("columnsize", Types.INTEGER, 10),
		new ColumnDescriptor("precision", Types.INTEGER, 10),
		new ColumnDescriptor("scale", Types.INTEGER, 10),
		new ColumnDescriptor("isnullable", Types.BOOLEAN, 5),
		new ColumnDescriptor("isrequired", Types.BOOLEAN, 5),
		new ColumnDescriptor("datatypename", Types.VARCHAR, 512),
		new ColumnDescriptor("description", Types.VARCHAR, 5000)
	};

	@Override
	public ColumnDescriptor[] getColumns() {
		return COLUMNS;
	}

	@Override
	public Vector getValues(Object row) {
		ProcedureParameterInfo p = (ProcedureParameterInfo)row;
		Vector v = new Vector();
		v.add(Integer.valueOf(p.getOrdinal()));
		v.add(p.getId());
		v.add(p.getCatalogName());
		v.add(p.getSchemaName());
		v.add(p.getProcedureName());
		v.add(p.getParameterName());
		v.add(Integer.valueOf(p.getParamType()));
		v.add(Integer.valueOf(p.getDataType()));
		v.add(Integer.valueOf(p.getColumnSize()));
		v.add(Integer.valueOf(p.getPrecision()));
		v.add(Integer.valueOf(p.getScale()));
		v.add(Boolean.valueOf(p.isNullable()));
		v.add(Boolean.valueOf(p.isRequired()));
		v.add(p.getDataTypeName());
		v.add(p.getDescription());
		return v;
	}

	@Override
	public ProcedureParameterInfo read(QueryResult rs) throws Exception {
		return new ProcedureParameterInfo(number(rs, 0), text(rs, 1), text(rs, 2), text(rs, 3), text(rs, 4), text(rs, 5), number(rs, 6), number(rs, 7), number(rs, 8), number(rs, 9), number(rs, 10), flag(rs, 11), flag(rs, 12), text(rs, 13), text(rs, 14), null);
	}
}
