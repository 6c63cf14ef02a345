package SelneNor;

/**
 * Lists the shared drives (Drive drives.list), every page: one row a drive with Id, Name,
 * Capabilities and CreatedTime.
 */
public class TeamDrivesOperation extends SheetsApiClient
{
	@Override
	protected void run() throws RegistryException
	{
		String pageToken = null;
		do
		{
			engine.resetQueryParams();
			if (pageToken != null)
				engine.addQueryParam("pageToken", pageToken);
			try
			{
				logRequest("ListTeamDrives");
				engine.listTeamDrives();
			}
			finally
			{
				logResponse();
			}
			for (int row = 0; row < engine.getTeamDriveCount(); row++)
			{
				fillTeamDriveMetadata(row);
				cursor.clear();
			}
			pageToken = engine.getResourcePageToken();
		}
		while (!OperatingSystemUtil.isNullOrEmpty(pageToken));
	}
}
