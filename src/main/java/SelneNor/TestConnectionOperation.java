package SelneNor;

/**
 * Tests the connection (sys_connect): with an API key, reads the first spreadsheet of
 * SpreadsheetId (or Spreadsheet); else lists one Drive file. Emits one row, Success=true; a
 * refused request reaches the caller as its error.
 */
public class TestConnectionOperation extends SheetsApiClient
{
	@Override
	protected void run() throws RegistryException
	{
		String key = input("APIKey");
		if (key != null && input("OAuthAccessToken") == null)
		{
			String ids = OperatingSystemUtil.defaultIfEmpty(input("SpreadsheetId"), input("Spreadsheet"));
			if (ids == null)
				throw new ParameterException("You must specify at least one Spreadsheet Id while using the APIKey authentication.");
			sendJson("GET", withKey(SHEETS_URL + encode(ids.split(",")[0].trim()) + "?includeGridData=false", key), null);
		}
		else
		{
			sendJson("GET", DRIVE_URL + "files?pageSize=1&fields=files(id)", null);
		}
		emitSuccess();
	}
}
