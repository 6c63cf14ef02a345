package SelneNor;

import java.util.ArrayList;

/**
 * Base of the table listers: execute(NodeCursor) sets up the connection, the request item of the
 * nested Drive and Sheets operations and the cursor, then runs prepare() and execute().
 */
public abstract class TableListerBase implements ItemKey
{
	protected ConnectorSession connection;
	/** The inputs of the nested operations; starts with the API key and ShowTrashedFiles. */
	protected RssItem request;
	protected NodeCursor cursor;

	public void execute(NodeCursor cursor) throws RegistryException
	{
		this.cursor = cursor;
		this.connection = new ConnectorSession(cursor, new RequestStore());
		this.request = new RssItem();
		for (String name : new String[] { "APIKey", "ShowTrashedFiles" })
		{
			if (connection.getProperty(name) != null)
				request.setValue(name, connection.getProperty(name));
		}
		prepare();
		execute();
	}

	public abstract void prepare() throws RegistryException;

	public abstract void execute() throws RegistryException;

	/**
	 * The Drive query prefix + "mimeType='...folder|spreadsheet' AND (name='a' OR name='b')",
	 * with backslashes and quotes of the names escaped.
	 */
	protected String buildNameQuery(ArrayList<String> names, String prefix, boolean folders) throws RegistryException
	{
		StringBuilder q = new StringBuilder(prefix == null ? "" : prefix);
		q.append("mimeType='").append(folders ? SheetsApiClient.FOLDER_MIME : SheetsApiClient.SPREADSHEET_MIME).append("'");
		q.append(" AND (");
		for (int i = 0; i < names.size(); i++)
		{
			q.append(i > 0 ? " OR " : "").append("name='")
					.append(names.get(i).replace("\\", "\\\\").replace("'", "\\'")).append("'");
		}
		return q.append(")").toString();
	}
}
