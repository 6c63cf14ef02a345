package SelneNor;

import java.sql.Types;
import java.util.Map;
import java.util.Vector;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Maps columns to rows of the sys_tablecolumns cache table; the column's attributes are kept as
 * a JSON object in the "attributes" column.
 */
public class ColumnRowMapper extends RowMapper<ColumnInfo> {
	private static final ObjectMapper JSON = new ObjectMapper();
	private static final ColumnDescriptor[] COLUMNS = {
		new ColumnDescriptor("ordinal", Types.INTEGER, 10),
		new ColumnDescriptor("catalogname", Types.VARCHAR, 512),
		new ColumnDescriptor("schemaname", Types.VARCHAR, 512),
		new ColumnDescriptor("tablename", Types.VARCHAR, 512),
		new ColumnDescriptor("columnname", Types.VARCHAR, 512),
		new ColumnDescriptor("datatype", Types.INTEGER, 10),
		new ColumnDescriptor("binarydatatype", Types.INTEGER, 10),
		new ColumnDescriptor("columnsize", Types.INTEGER, 10),
		new ColumnDescriptor("precision", Types.INTEGER, 10),
		new ColumnDescriptor("scale", Types.INTEGER, 10),
		new ColumnDescriptor("isdbgenerated", Types.BOOLEAN, 5),
		new ColumnDescriptor("isownedbydb", Types.BOOLEAN, 5),
		new ColumnDescriptor("ishidden", Types.BOOLEAN, 5),
		new ColumnDescriptor("isnullable", Types.BOOLEAN, 5),
		new ColumnDescriptor("isreadonly", Types.BOOLEAN, 5),
		new ColumnDescriptor("iskey", Types.BOOLEAN, 5),
		new ColumnDescriptor("isautoincrement", Types.BOOLEAN, 5),
		new ColumnDescriptor("description", Types.VARCHAR, 5000),
		new ColumnDescriptor("reference", Types.VARCHAR, 512),
		new ColumnDescriptor("attributes", Types.VARCHAR, 5000)
	};

	@Override
	public ColumnDescriptor[] getColumns() {
		return COLUMNS;
	}

	@Override
	public Vector getValues(Object row) {
		ColumnInfo c = (ColumnInfo)row;
		Vector v = new Vector();
		v.add(Integer.valueOf(c.getOrdinal()));
		v.add(c.getCatalogName());
		v.add(c.getSchemaName());
		v.add(c.getTableName());
		v.add(c.getColumnName());
		v.add(Integer.valueOf(c.getDataType()));
		v.add(Integer.valueOf(c.getBinaryDataType()));
		v.add(Integer.valueOf(c.getColumnSize()));
		v.add(Integer.valueOf(c.getPrecision()));
		v.add(Integer.valueOf(c.getScale()));
		v.add(Boolean.valueOf(c.isDbGenerated()));
		v.add(Boolean.valueOf(c.isOwnedByDb()));
		v.add(Boolean.valueOf(c.isHidden()));
		v.add(Boolean.valueOf(c.isNullable()));
		v.add(Boolean.valueOf(c.isReadonly()));
		v.add(Boolean.valueOf(c.isKey()));
		v.add(Boolean.valueOf(c.isAutoIncrement()));
		v.add(c.getDescription());
		v.add(c.getReference());
		try {
			v.add(JSON.writeValueAsString(c.getProperties()));
		} catch (Exception e) {
			v.add(null);
		}
		return v;
	}

	@Override
	public ColumnInfo read(QueryResult rs) throws Exception {
		String attributes = text(rs, 19);
		Map extra = attributes == null ? null : JSON.readValue(attributes, Map.class);
		return new ColumnInfo(number(rs, 0), text(rs, 1), text(rs, 2), text(rs, 3), text(rs, 4), number(rs, 5), number(rs, 6), number(rs, 7), number(rs, 8), number(rs, 9), flag(rs, 10), flag(rs, 11), flag(rs, 12), flag(rs, 13), flag(rs, 14), flag(rs, 15), flag(rs, 16), text(rs, 17), text(rs, 18), extra);
	}
}
