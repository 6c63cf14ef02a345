package SelneNor;

/**
 * The connection as an operation sees it: connection properties read through the operation's
 * cursor (inputs first, then the connection settings), and the records a write hands on.
 */
public class ConnectorSession
{
	/** Catalog and schema of the worksheet tables. */
	public static final String CATALOG = "GoogleSheets";
	public static final String SCHEMA = "GoogleSheets";

	private final NodeCursor cursor;
	private final RequestStore requestStore;

	public ConnectorSession(NodeCursor cursor, RequestStore requestStore)
	{
		this.cursor = cursor;
		this.requestStore = requestStore;
	}

	/** The property of the given name (any case), or null when it is not set. */
	public String getProperty(String name)
	{
		try
		{
			String v = cursor.getText(name);
			return OperatingSystemUtil.isNullOrEmpty(v) ? null : v;
		}
		catch (RegistryException e)
		{
			return null;
		}
	}

	public boolean getBooleanProperty(String name, boolean defaultValue)
	{
		return OperatingSystemUtil.toBoolean(getProperty(name), defaultValue);
	}

	/** Alias of getBooleanProperty. */
	public boolean getBoolean(String name, boolean defaultValue)
	{
		return getBooleanProperty(name, defaultValue);
	}

	/** Alias of getProperty. */
	public String getString(String name)
	{
		return getProperty(name);
	}

	public RequestStore getRequestStore()
	{
		return requestStore;
	}

	public String getCatalog()
	{
		return CATALOG;
	}

	public String getSchema()
	{
		return SCHEMA;
	}
}
