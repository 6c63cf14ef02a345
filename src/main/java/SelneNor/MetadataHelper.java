package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * The metadata of worksheet tables: the listing row of a table (SheetsTableLister) and its
 * schema, read from the header row with the column types found by RowScan.
 */
public class MetadataHelper
{
	private static final Pattern INTEGER = Pattern.compile("-?\\d{1,18}");
	private static final Pattern DECIMAL = Pattern.compile("-?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
	private static final Pattern BOOLEAN = Pattern.compile("(?i)true|false");
	private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}|\\d{1,2}/\\d{1,2}/\\d{4}");
	private static final Pattern DATETIME = Pattern.compile("(\\d{4}-\\d{1,2}-\\d{1,2}|\\d{1,2}/\\d{1,2}/\\d{4})[ T]\\d{1,2}:\\d{2}(:\\d{2}(\\.\\d+)?)?( ?[AaPp][Mm])?");

	/** The table listing of a context, made once for the operation's connector and schema. */
	private static final Map<ExecutionContext, RssItem[]> LISTED = Collections.synchronizedMap(new WeakHashMap<>());

	/** True for the subjects that are listings (Sheets, Folders, Spreadsheets), not worksheets. */
	public static boolean isListing(String subject)
	{
		return OperatingSystemUtil.equalsIgnoreCase(subject, "sheets") || OperatingSystemUtil.equalsIgnoreCase(subject, "folders")
				|| OperatingSystemUtil.equalsIgnoreCase(subject, "spreadsheets");
	}

	/**
	 * The listing row of the worksheet table of the given name (any case; a "#range" suffix is
	 * ignored).
	 * @throws ConnectorException when no table has the name
	 */
	public static SheetMetadata loadSheet(ExecutionContext context, String tableName, boolean required) throws ConnectorException
	{
		try
		{
			return findSheet(context, tableName);
		}
		catch (ConnectorException e)
		{
			throw e;
		}
		catch (RegistryException e)
		{
			throw new WrappedConnectorException(e);
		}
	}

	private static SheetMetadata findSheet(ExecutionContext context, String tableName) throws RegistryException
	{
		String name = tableName.contains("#") ? tableName.substring(0, tableName.lastIndexOf('#')) : tableName;
		RssItem[] tables = LISTED.get(context);
		if (tables == null)
			LISTED.put(context, tables = context.getCursor().listNodes(new SheetsTableLister(), new RssItem()));
		for (RssItem t : tables)
		{
			if (name.equalsIgnoreCase(t.getValue("TableName")))
				return new SheetMetadata(t);
		}
		throw new ConnectorException("404", "The table [" + name + "] was not found.");
	}

	/**
	 * The schema of a worksheet table: first the key pseudo-column (PrimaryKeyIdentifier, default
	 * Id: the sheet row), then one column a cell of the header row (with Header=false, the column
	 * letters). Each column carries other:ordinal (key 1, sheet column A 2) and
	 * other:headerindex; its type comes from RowScan over RowScanDepth rows (VARCHAR otherwise).
	 */
	public static TableSchema buildSchema(ExecutionContext context, String tableName) throws ConnectorException
	{
		try
		{
			return readSchema(context, tableName);
		}
		catch (ConnectorException e)
		{
			throw e;
		}
		catch (RegistryException e)
		{
			throw new WrappedConnectorException(e);
		}
	}

	private static TableSchema readSchema(ExecutionContext context, String tableName) throws RegistryException
	{
		NodeCursor cursor = context.getCursor();
		SheetMetadata sheet = loadSheet(context, tableName, true);
		boolean header = OperatingSystemUtil.toBoolean(cursor.getText("Header"), true);
		boolean byColumns = OperatingSystemUtil.equalsIgnoreCase(cursor.getText("Orientation"), "Horizontal");
		int depth = OperatingSystemUtil.toInt(cursor.getText("RowScanDepth"), 50);
		boolean rowScan = !OperatingSystemUtil.equalsIgnoreCase(cursor.getText("TypeDetectionScheme"), "None");

		String range = tableName.contains("#") ? tableName.substring(tableName.lastIndexOf('#') + 1) : null;
		if (range == null && OperatingSystemUtil.toBoolean(sheet.getAttribute("other:IsUserDefine"), false)
				&& !OperatingSystemUtil.isNullOrEmpty(sheet.getAttribute("other:Range")))
			range = sheet.getAttribute("other:Range");
		if (range == null)
			range = RangeHelper.buildRange(byColumns ? "COLUMNS" : "ROWS", 0, depth + 1);
		CellRange cells = new CellRange(range);
		int firstRecord = Math.max(byColumns ? cells.getStartColumn() : cells.getStartRow(), 1);
		int firstCell = Math.max(byColumns ? cells.getStartRow() : cells.getStartColumn(), 1);

		SheetsApiClient api = new SheetsApiClient();
		api.configure(cursor);
		String url = SheetsApiClient.withKey(SheetsApiClient.SHEETS_URL + sheet.getAttribute("other:SpreadsheetId") + "/values/"
				+ SheetsApiClient.encode("'" + sheet.getAttribute("other:SheetName").replace("'", "''") + "'!" + range)
				+ "?majorDimension=" + (byColumns ? "COLUMNS" : "ROWS")
				+ "&valueRenderOption=" + BaseConnector.apiValue(cursor.getText("ValueRenderOption"), "FormattedValue"), cursor.getText("APIKey"));
		List<List<String>> records = new ArrayList<>();
		for (JsonNode record : api.sendJson("GET", url, null).path("values"))
		{
			List<String> cellsOfRecord = new ArrayList<>();
			record.forEach(v -> cellsOfRecord.add(v.asText()));
			records.add(cellsOfRecord);
		}

		List<String> names = new ArrayList<>();
		int width = 0;
		for (List<String> r : records)
			width = Math.max(width, r.size());
		for (int i = 0; i < width; i++)
		{
			String letters = byColumns ? "R" + (firstCell + i) : RangeHelper.columnLetters(firstCell - 1 + i);
			String name = header && !records.isEmpty() && i < records.get(0).size() ? records.get(0).get(i).trim() : "";
			names.add(name.isEmpty() ? letters : name);
		}

		TableSchema schema = new TableSchema();
		String keyName = OperatingSystemUtil.defaultIfEmpty(cursor.getText("PrimaryKeyIdentifier"), "Id");
		schema.addColumn(column(keyName, Types.INTEGER, 10, 1, firstRecord - 1, "true"));
		for (int i = 0; i < names.size(); i++)
		{
			int type = rowScan ? scanType(records, i, header ? 1 : 0) : Types.VARCHAR;
			schema.addColumn(column(names.get(i), type, type == Types.VARCHAR ? 255 : 0, firstCell + i + 1, firstRecord - 1, "false"));
		}
		return schema;
	}

	/** The column of the given name in the schema, or null. */
	public static ColumnInfo findColumn(String name, TableSchema schema) throws ConnectorException
	{
		return schema.getColumn(name);
	}

	private static ColumnInfo column(String name, int type, int size, int ordinal, int headerIndex, String key)
	{
		Hashtable<String, String> props = new Hashtable<>();
		props.put("other:ordinal", ordinal + "");
		props.put("other:headerindex", headerIndex + "");
		props.put("other:iskey", key);
		return new ColumnInfo(new ColumnInfo(name, type, size), props);
	}

	/**
	 * The type all non-empty values of the column share: INTEGER, BIGINT, DOUBLE, BOOLEAN, DATE,
	 * TIMESTAMP, else VARCHAR (also for a column with no values).
	 */
	static int scanType(List<List<String>> records, int column, int from)
	{
		int[] candidates = { Types.INTEGER, Types.DOUBLE, Types.BOOLEAN, Types.DATE, Types.TIMESTAMP };
		boolean[] possible = { true, true, true, true, true };
		boolean big = false;
		boolean any = false;
		for (int r = from; r < records.size(); r++)
		{
			List<String> record = records.get(r);
			String v = column < record.size() ? record.get(column).trim() : "";
			if (v.isEmpty())
				continue;
			any = true;
			possible[0] &= INTEGER.matcher(v).matches();
			big |= possible[0] && Math.abs(Long.parseLong(v)) > Integer.MAX_VALUE;
			possible[1] &= DECIMAL.matcher(v).matches();
			possible[2] &= BOOLEAN.matcher(v).matches();
			possible[3] &= DATE.matcher(v).matches();
			possible[4] &= DATETIME.matcher(v).matches();
		}
		for (int i = 0; any && i < candidates.length; i++)
		{
			if (possible[i])
				return i == 0 && big ? Types.BIGINT : candidates[i];
		}
		return Types.VARCHAR;
	}
}
