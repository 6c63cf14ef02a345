package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the worksheet write commands (SheetsAppendCommand): runs a SheetsConnector for the input
 * "Table", lets the command build the request (requestUrl, properties "postdata"), sends it, reads
 * the answered range at the last "elementpath" and writes the response rows.
 */
public abstract class SheetsRequestBase extends SheetsApiClient implements ResponseHandler, OutputCallback
{
	protected SheetsConnector connector;
	/** The request properties (Orientation, AutoAdjustRange, InsertDataOption, postdata ...). */
	protected RssItem properties;
	/** The connection settings (ForceDateFormat, DateFormat, DateTimeFormat). */
	protected ConnectorSession settings;
	/** The written record and the columns of its values. */
	protected RssItem sourceData;
	protected ColumnInfo[] sourceFields;
	protected AppendResultHandler resultHandler;
	protected ExecutionContext context;
	protected String spreadsheetId;
	protected String sheetId;
	protected String orientation;
	protected String requestUrl;
	protected String resultPath;
	/** The header's columns: the written rows start at its first column. */
	protected CellRange headerRange;
	protected TableSchema schema;
	protected List<RssItem> responseRows = new ArrayList<>();
	protected RowWriter rowWriter = new RowWriter();
	private String widestColumn;
	private int widestOrdinal = -1;

	@Override
	protected void run() throws RegistryException
	{
		context = new ExecutionContext(cursor);
		connector = new SheetsConnector();
		connector.initialize(context);
		schema = connector.getSchema();
		properties = connector.getRequestItem();
		settings = new ConnectorSession(cursor, null);
		sourceData = new RssItem(cursor.getRoot());
		sourceFields = schema.getColumns();
		headerRange = new CellRange("1:1");
		validateDimension();
		prepareRequest();
		if (widestColumn != null && OperatingSystemUtil.toBoolean(properties.get("AutoAdjustRange"), false))
		{
			boolean rows = OperatingSystemUtil.equalsIgnoreCase(orientation, "ROWS");
			connector.lastRowCount = rows ? connector.getColumnCount() : connector.getRowCount();
			connector.lastColumnCount = rows ? connector.getRowCount() : connector.getColumnCount();
			connector.autoAdjustRange(connector.getRowCount(), widestColumn);
		}
		JsonNode answer = sendJson("POST", requestUrl, readJson(properties.get("postdata")));
		List<String> paths = properties.getValues("elementpath");
		List<JsonNode> range = select(answer, "/" + paths.get(paths.size() - 1));
		resultHandler.handleRange(range.isEmpty() ? null : range.get(0).asText());
		writeResponseRows(rowWriter.row);
	}

	private JsonNode readJson(String text) throws RegistryException
	{
		try
		{
			return JSON.readTree(text);
		}
		catch (java.io.IOException e)
		{
			throw new RegistryException("500", e.getMessage(), e);
		}
	}

	/** Checks the orientation of the write. */
	public void validateDimension() throws RegistryException
	{
	}

	/** Builds the request from the record of the inputs. */
	public abstract void prepareRequest() throws RegistryException;

	/** Builds the request from the command's own rows. */
	public abstract void buildRequest(NodeCursor cursor) throws RegistryException;

	/** Writes output of the command to a served response; a write has none. */
	public abstract void handleOutput(ResponseWriter writer) throws RegistryException;

	/** Keeps one row of an answer's values. */
	public abstract void addResponseRow(RssItem row) throws RegistryException;

	/** Writes the output rows of the command. */
	public abstract void writeResponseRows(RssItem row) throws RegistryException;

	/** Keeps the handler that reads the answered range. */
	protected void registerResultHandler(Object owner, AppendResultHandler handler, ExecutionContext context)
	{
		this.resultHandler = handler;
	}

	/** Notes a written column; the widest one is the width AutoAdjustRange makes room for. */
	protected void registerColumn(int ordinal, String name)
	{
		if (ordinal >= widestOrdinal)
		{
			widestOrdinal = ordinal;
			widestColumn = name;
		}
	}

	public String getSheetName()
	{
		return connector.getSheetName();
	}

	public String getSpreadsheetId()
	{
		return connector.getSpreadsheetId();
	}

	public String getSheetId()
	{
		return connector.getSheetId();
	}

	public CellRange getRange()
	{
		return connector.getRange();
	}

	public String getBaseUrl()
	{
		return connector.buildBaseUrl();
	}

	public String buildQueryString(RssItem params) throws RegistryException
	{
		return SheetsConnector.buildWriteParams(params);
	}

	/** True when the answer of a write carries the written values (IncludeValuesInResponse). */
	public boolean returnsUpdatedValues()
	{
		return OperatingSystemUtil.toBoolean(properties.get("IncludeValuesInResponse"), true);
	}

	/** Keeps an item a nested operation emitted. */
	public void processItem(RssItem item) throws RegistryException
	{
		responseRows.add(item);
	}

	public void onItem(ConnectionContext context, RssData data) throws RegistryException
	{
	}

	public void writeResponse(ConnectionContext context) throws RegistryException
	{
	}

	public void writeError(ConnectionContext context, RegistryException ex) throws RegistryException
	{
	}

	public void finish(ConnectionContext context) throws RegistryException
	{
	}

	/**
	 * Writes its row as one output row of the operation.
	 */
	protected class RowWriter
	{
		protected final RssItem row = new RssItem();

		public void writeRow() throws RegistryException
		{
			for (String name : row.getNames())
				cursor.setText(name, row.getValue(name));
			cursor.clear();
		}
	}
}
