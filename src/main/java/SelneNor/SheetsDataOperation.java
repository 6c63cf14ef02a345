package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The data operations of a worksheet table (the input "Table"), through SheetsConnector:
 * Select reads the sheet's rows, Update (and Insert with an Id) writes the given cells of the
 * row of that Id, Insert appends a row (SheetsAppendCommand), Delete removes the row of the Id.
 * Each write emits a row with the Id.
 */
public class SheetsDataOperation extends SheetsApiClient
{
	public static final String SELECT = "Select";
	public static final String INSERT = "Insert";
	public static final String UPDATE = "Update";
	public static final String DELETE = "Delete";

	private final String kind;

	public SheetsDataOperation(String kind)
	{
		this.kind = kind;
	}

	@Override
	public void execute(NodeCursor cursor) throws RegistryException
	{
		if (kind.equals(INSERT) && OperatingSystemUtil.isNullOrEmpty(keyValue(cursor)))
		{
			new SheetsAppendCommand().execute(cursor);
			return;
		}
		super.execute(cursor);
	}

	@Override
	protected void run() throws RegistryException
	{
		String table = requiredInput("Table");
		SheetsConnector connector = new SheetsConnector();
		if (!kind.equals(SELECT) && !kind.equals(DELETE))
			connector.getRequestStore().add(table, new RssItem(cursor.getRoot()));
		connector.initialize(new ExecutionContext(cursor));
		if (kind.equals(SELECT))
			readRows(connector, table);
		else if (kind.equals(DELETE))
			delete(connector);
		else
			update(connector);
	}

	/** The value of the key column (PrimaryKeyIdentifier, default Id) among the inputs. */
	private static String keyValue(NodeCursor cursor) throws RegistryException
	{
		String key = cursor.getText("PrimaryKeyIdentifier");
		return cursor.getText(OperatingSystemUtil.isNullOrEmpty(key) ? "Id" : key);
	}

	/**
	 * Reads the table's range (the whole sheet unless the table or DefineTables gives a range)
	 * and emits a row a sheet row.
	 */
	private void readRows(SheetsConnector connector, String table) throws RegistryException
	{
		if (!table.contains("#") && !OperatingSystemUtil.toBoolean(connector.sheetInfo.getAttribute("other:IsUserDefine"), false))
			connector.range = new CellRange(RangeHelper.buildRange(connector.getRequestItem().getValue("Orientation"), 0, -1));
		JsonNode answer = sendJson("GET", connector.buildBaseUrl() + "?" + SheetsConnector.buildReadParams(connector.getRequestItem()), null);
		connector.getResultReader().read(connector, answer);
	}

	/** Checks the Id against the header (ids start below it). */
	private int checkedId(SheetsConnector connector) throws RegistryException
	{
		int id = OperatingSystemUtil.toInt(keyValue(cursor), -1);
		CellRange range = connector.range;
		connector.range = null;
		connector.checkIdInRange(id);
		connector.range = range;
		return id;
	}

	/**
	 * Writes the given cells of the row of the Id (the connector's range spans the lowest to the
	 * highest written column on that row); cells between them that are not written stay.
	 */
	private void update(SheetsConnector connector) throws RegistryException
	{
		int id = checkedId(connector);
		TableSchema schema = connector.getSchema();
		ColumnInfo[] columns = schema.getColumns();
		RssItem record = new RssItem(cursor.getRoot());
		int lowest = connector.range.getStart();
		ArrayNode row = JSON.createArrayNode();
		String widest = null;
		for (int c = 1; c < columns.length; c++)
		{
			if (record.getCount(columns[c].getName()) == 0)
				continue;
			int cell = connector.getOrdinal(columns[c].getName()) - lowest;
			while (row.size() <= cell)
				row.addNull();
			row.set(cell, JSON.getNodeFactory().textNode(OperatingSystemUtil.defaultIfNull(record.getValue(columns[c].getName()), "")));
			if (widest == null || connector.getOrdinal(columns[c].getName()) > connector.getOrdinal(widest))
				widest = columns[c].getName();
		}
		if (widest != null)
		{
			if (OperatingSystemUtil.toBoolean(connector.getRequestItem().getValue("AutoAdjustRange"), false))
			{
				boolean rows = OperatingSystemUtil.equalsIgnoreCase(connector.getRequestItem().getValue("Orientation"), "ROWS");
				connector.lastRowCount = rows ? connector.getColumnCount() : connector.getRowCount();
				connector.lastColumnCount = rows ? connector.getRowCount() : connector.getColumnCount();
				connector.autoAdjustRange(id, widest);
			}
			ObjectNode body = object();
			body.put("range", "'" + connector.getSheetName().replace("'", "''") + "'!" + connector.getRange().getNotation());
			body.put("majorDimension", connector.getRequestItem().getValue("Orientation"));
			body.putArray("values").add(row);
			sendJson("PUT", connector.buildUrlWithQuery(), body);
		}
		cursor.setText(columns[0].getName(), id + "");
		cursor.clear();
	}

	/**
	 * Removes the row (with orientation COLUMNS, the column) of the Id from the sheet
	 * (batchUpdate deleteDimension); the rows below move up one Id.
	 */
	private void delete(SheetsConnector connector) throws RegistryException
	{
		int id = checkedId(connector);
		ObjectNode body = object();
		ObjectNode range = body.putArray("requests").addObject().putObject("deleteDimension").putObject("range");
		range.put("sheetId", Integer.parseInt(connector.getSheetId())).put("startIndex", id - 1).put("endIndex", id);
		range.put("dimension", OperatingSystemUtil.equalsIgnoreCase(connector.getRequestItem().getValue("Orientation"), "COLUMNS") ? "COLUMNS" : "ROWS");
		sendJson("POST", withKey(SHEETS_URL + connector.getSpreadsheetId() + ":batchUpdate", connector.getRequestItem().getValue("APIKey")), body);
		cursor.setText(connector.getSchema().getColumns()[0].getName(), id + "");
		cursor.clear();
	}
}
