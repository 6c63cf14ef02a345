package SelneNor;

import java.sql.Types;

/**
 * Lists the columns of the worksheet table of the input "TableName" (sys_tablecolumns): the key
 * pseudo-column, then the header's columns with the types RowScan found. SystemDataType is the xs
 * type name (string, int, long, double, boolean, date, datetime).
 */
public class SheetsColumnLister extends SheetsApiClient
{
	@Override
	protected void run() throws RegistryException
	{
		TableSchema schema = MetadataHelper.buildSchema(new ExecutionContext(cursor), requiredInput("TableName"));
		for (ColumnInfo c : schema.getColumns())
		{
			boolean key = OperatingSystemUtil.toBoolean(c.getAttribute("other:iskey"), false);
			cursor.setText("ColumnName", c.getName());
			cursor.setText("IsKey", key ? "true" : "false");
			cursor.setText("SystemDataType", xsType(c.getSqlType()));
			cursor.setText("IsReadOnly", key ? "true" : "false");
			cursor.setText("Description", null);
			cursor.setText("ColumnSize", c.getColumnSize() + "");
			cursor.setText("Ordinal", c.getAttribute("other:ordinal"));
			cursor.clear();
		}
	}

	/** The xs type name of a java.sql.Types code. */
	static String xsType(int sqlType)
	{
		switch (sqlType)
		{
			case Types.INTEGER: return "int";
			case Types.BIGINT: return "long";
			case Types.DOUBLE: return "double";
			case Types.BOOLEAN: return "boolean";
			case Types.DATE: return "date";
			case Types.TIMESTAMP: return "datetime";
			default: return "string";
		}
	}
}
