package SelneNor;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Resizes a sheet's grid (Sheets batchUpdate updateSheetProperties), for AutoAdjustRange.
 */
public class SheetResizer
{
	/**
	 * Sets the column and row counts of the sheet's grid.
	 */
	public static void resize(ExecutionContext context, RssItem request, String spreadsheetId, String sheetId, String columns, String rows) throws ConnectorException
	{
		try
		{
			SheetsApiClient api = new SheetsApiClient();
			api.configure(context.getCursor());
			ObjectNode body = SheetsApiClient.JSON.createObjectNode();
			ObjectNode update = body.putArray("requests").addObject().putObject("updateSheetProperties");
			ObjectNode grid = update.putObject("properties").put("sheetId", Integer.parseInt(sheetId)).putObject("gridProperties");
			grid.put("columnCount", Integer.parseInt(columns)).put("rowCount", Integer.parseInt(rows));
			update.put("fields", "gridProperties.columnCount,gridProperties.rowCount");
			api.sendJson("POST", SheetsApiClient.withKey(SheetsApiClient.SHEETS_URL + spreadsheetId + ":batchUpdate", request.getValue("APIKey")), body);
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
}
