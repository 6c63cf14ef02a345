package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lists the sheets (the Sheets table): of the spreadsheet of the input SpreadsheetId, else of the
 * spreadsheets the connection lists tables of; the input SpreadsheetName narrows them.
 */
public class SheetsListOperation extends SheetsApiClient
{
	@Override
	protected void run() throws RegistryException
	{
		Set<String> ids = new LinkedHashSet<>();
		String given = input("SpreadsheetId");
		if (given != null)
		{
			ids.add(given);
		}
		else
		{
			for (RssItem table : cursor.listNodes(new SheetsTableLister(), new RssItem()))
			{
				if (table.getValue("other:SpreadsheetId") != null)
					ids.add(table.getValue("other:SpreadsheetId"));
			}
		}
		String name = input("SpreadsheetName");
		String key = input("APIKey");
		for (String id : ids)
		{
			JsonNode s = sendJson("GET", withKey(SHEETS_URL + id + "?includeGridData=false", key), null);
			if (name != null && !name.equalsIgnoreCase(text(s, "properties", "title")))
				continue;
			for (JsonNode sheet : s.path("sheets"))
			{
				JsonNode p = sheet.path("properties");
				cursor.setText("SpreadsheetId", text(s, "spreadsheetId"));
				cursor.setText("SpreadsheetName", text(s, "properties", "title"));
				cursor.setText("SheetId", text(p, "sheetId"));
				cursor.setText("SheetName", text(p, "title"));
				cursor.setText("SheetIndex", text(p, "index"));
				cursor.setText("SheetType", text(p, "sheetType"));
				cursor.setText("Hidden", p.path("hidden").asBoolean(false) ? "true" : "false");
				cursor.setText("RowCount", text(p, "gridProperties", "rowCount"));
				cursor.setText("ColumnCount", text(p, "gridProperties", "columnCount"));
				cursor.setText("FrozenRowCount", text(p, "gridProperties", "frozenRowCount"));
				cursor.setText("FrozenColumnCount", text(p, "gridProperties", "frozenColumnCount"));
				cursor.clear();
			}
		}
	}
}
