package SelneNor;

/**
 * Lists Drive files (files.list). Without a MIME type it runs the input "query" for one page
 * (from the input "NextPageToken"), as SheetsTableLister pages itself; with one (the Folders and
 * Spreadsheets tables) it lists every page of that type, narrowed by the input "Query". Each file
 * is one row (GoogleDriveConnector.fillFileMetadata) carrying the page's NextPageToken.
 */
public class DriveFilesOperation extends SheetsApiClient
{
	private final String mimeType;

	public DriveFilesOperation()
	{
		this(null);
	}

	/**
	 * Lists the files of the given MIME type.
	 */
	public DriveFilesOperation(String mimeType)
	{
		this.mimeType = mimeType;
	}

	@Override
	protected void run() throws RegistryException
	{
		String query = mimeType == null ? input("query") : typeQuery();
		String fields = input("columnFilters");
		String pageToken = input("NextPageToken");
		do
		{
			engine.resetQueryParams();
			if (query != null)
				engine.addQueryParam("q", query);
			if (fields != null)
				engine.addQueryParam("fields", "nextPageToken,files(" + fields + ")");
			if (pageToken != null)
				engine.addQueryParam("pageToken", pageToken);
			applyListFilters();
			try
			{
				logRequest("ListResources");
				engine.listResources();
			}
			finally
			{
				logResponse();
			}
			String next = engine.getResourcePageToken();
			next = OperatingSystemUtil.isNullOrEmpty(next) ? null : next;
			int count = engine.getResourceCount();
			for (int row = 0; row < count; row++)
			{
				fillFileMetadata(row);
				cursor.setText("NextPageToken", next);
				cursor.clear();
			}
			pageToken = next;
		}
		while (mimeType != null && pageToken != null);
	}

	/**
	 * The query of the listed type: trashed files only with ShowTrashedFiles (or when the Query
	 * input speaks of them), and the Query input joined with "and".
	 */
	private String typeQuery() throws RegistryException
	{
		String extra = input("Query");
		StringBuilder q = new StringBuilder();
		if (!OperatingSystemUtil.toBoolean(cursor.getText("ShowTrashedFiles"), false)
				&& (extra == null || !extra.toLowerCase().contains("trashed")))
			q.append("trashed=false and ");
		q.append("mimeType='").append(mimeType).append("'");
		if (extra != null)
			q.append(" and (").append(extra).append(")");
		return q.toString();
	}
}
