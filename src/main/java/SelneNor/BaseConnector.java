package SelneNor;

/**
 * Base of the per-statement connectors. initialize reads the connection through the context's
 * cursor, fills the request item with the properties translated to the API's values, builds the
 * bindings and, without a parsed statement, the schema of the subject (the input "Table").
 */
public abstract class BaseConnector
{
	protected ConnectorSession connection;
	/** The request properties: ValueRenderOption, Orientation ... as the API spells them. */
	protected RssItem requestItem;
	/**
	 * The statement a worksheet write hands on to its operation (the object "statement"), or null
	 * when an operation runs the connector from its inputs alone.
	 */
	protected QueryStatement sqlStatement;
	protected TableSchema schema = new TableSchema();
	protected Binding binding;
	/** The table name, optionally with a "#A1:C10" range. */
	protected String subject;
	protected ExecutionContext context;
	protected HandlerChain handlerChain;
	protected SheetsResultReader resultReader;
	/** The records a write operation hands on, read through connection.getRequestStore(). */
	protected final RequestStore requestStore = new RequestStore();

	public void initialize(ExecutionContext context) throws ConnectorException
	{
		this.context = context;
		sqlStatement = (QueryStatement) context.getCursor().getObject("statement");
		connection = new ConnectorSession(context.getCursor(), requestStore);
		subject = connection.getProperty("Table");
		requestItem = new RssItem();
		requestItem.setValue("ValueRenderOption", apiValue(connection.getProperty("ValueRenderOption"), "FormattedValue"));
		requestItem.setValue("DateTimeRenderOption", apiValue(connection.getProperty("DateTimeRenderOption"), "SerialNumber"));
		requestItem.setValue("ValueInputOption", apiValue(connection.getProperty("ValueInputOption"), "UserEntered"));
		requestItem.setValue("InsertDataOption", apiValue(connection.getProperty("InsertDataOption"), "Overwrite"));
		requestItem.setValue("Orientation", OperatingSystemUtil.equalsIgnoreCase(connection.getProperty("Orientation"), "Horizontal") ? "COLUMNS" : "ROWS");
		for (String name : new String[] { "Header", "ShowEmptyRows", "RowScanDepth", "AutoAdjustRange", "IncludeValuesInResponse", "APIKey", "TypeDetectionScheme" })
		{
			if (connection.getProperty(name) != null)
				requestItem.setValue(name, connection.getProperty(name));
		}
		initBindings();
		if (sqlStatement == null && !OperatingSystemUtil.isNullOrEmpty(subject) && !MetadataHelper.isListing(subject))
			schema = MetadataHelper.buildSchema(context, subject);
	}

	/**
	 * A property value as the API spells it: FormattedValue gives FORMATTED_VALUE, InsertRows
	 * INSERT_ROWS.
	 */
	public static String apiValue(String value, String defaultValue)
	{
		String v = OperatingSystemUtil.isNullOrEmpty(value) ? defaultValue : value;
		return v.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
	}

	public abstract void cleanup() throws ConnectorException;

	public abstract void initBindings() throws ConnectorException;

	public TableSchema getSchema()
	{
		return schema;
	}

	public HandlerChain getHandlerChain()
	{
		return handlerChain;
	}

	public SheetsResultReader getResultReader()
	{
		return resultReader;
	}

	public RssItem getRequestItem()
	{
		return requestItem;
	}

	public RequestStore getRequestStore()
	{
		return requestStore;
	}

	public ExecutionContext getContext()
	{
		return context;
	}
}
