package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Turns the values a read answered (a ValueRange) into RowRecords for the connector's data
 * handler: one record a sheet row (a sheet column with orientation COLUMNS) below the header,
 * with the key (the sheet row) and each schema column's cell; empty rows only with ShowEmptyRows.
 */
public class SheetsResultReader
{
	public void read(SheetsConnector connector, JsonNode answer) throws RegistryException
	{
		DocumentHandler handler = connector.getHandlerChain().getDataHandler();
		handler.startDocument(connector.getContext());
		boolean byColumns = OperatingSystemUtil.equalsIgnoreCase(connector.getRequestItem().getValue("Orientation"), "COLUMNS");
		CellRange range = new CellRange(text(answer.get("range"), connector.getRange().getNotation()));
		int firstRecord = Math.max(byColumns ? range.getStartColumn() : range.getStartRow(), 1);
		int firstCell = Math.max(byColumns ? range.getStartRow() : range.getStartColumn(), 1);
		ColumnInfo[] columns = connector.getSchema().getColumns();
		JsonNode values = answer.path("values");
		for (int i = 0; i < values.size(); i++)
		{
			int id = firstRecord + i;
			if (connector.header && id <= connector.headerIndex + 1)
				continue;
			RowRecord record = new RowRecord();
			boolean empty = true;
			for (int c = 0; c < columns.length; c++)
			{
				if (c == 0)
				{
					record.getValues().setValue(columns[0].getName(), id + "");
					continue;
				}
				int cell = OperatingSystemUtil.toInt(columns[c].getAttribute("other:ordinal"), c + 1) - 1 - firstCell;
				JsonNode v = cell < 0 ? null : values.get(i).get(cell);
				String value = v == null || v.isNull() ? null : v.asText();
				empty &= OperatingSystemUtil.isNullOrEmpty(value);
				record.getValues().setValue(columns[c].getName(), OperatingSystemUtil.isNullOrEmpty(value) ? null : value);
			}
			if (!empty || connector.showEmptyRows)
				handler.onObject(record);
		}
		handler.endOfDocument();
		handler.closeHandler();
	}

	private static String text(JsonNode node, String otherwise)
	{
		if (node == null)
			return otherwise;
		String range = node.asText();
		return range.substring(range.lastIndexOf('!') + 1);
	}
}
