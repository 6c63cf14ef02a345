package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The sheet procedures (Sheets batchUpdate and copyTo): googleSheetAddSheet,
 * googleSheetCopySheet, googleSheetDeleteSheet, googleSheetUpdateSheet, googleSheetFormatRange.
 * Each emits Success=true (CopySheet also the new SheetId).
 */
public class SheetsBatchOperation extends SheetsApiClient
{
	public static final String ADD_SHEET = "googleSheetAddSheet";
	public static final String COPY_SHEET = "googleSheetCopySheet";
	public static final String DELETE_SHEET = "googleSheetDeleteSheet";
	public static final String UPDATE_SHEET = "googleSheetUpdateSheet";
	public static final String FORMAT_RANGE = "googleSheetFormatRange";

	private final String operation;

	public SheetsBatchOperation(String operation)
	{
		this.operation = operation;
	}

	@Override
	protected void run() throws RegistryException
	{
		String spreadsheetId = requiredInput("SpreadsheetId");
		if (operation.equals(COPY_SHEET))
		{
			copySheet(spreadsheetId);
			return;
		}
		ObjectNode body = object();
		ObjectNode request = body.putArray("requests").addObject();
		if (operation.equals(ADD_SHEET))
		{
			ObjectNode properties = request.putObject("addSheet").putObject("properties");
			sheetProperties(properties, null);
		}
		else if (operation.equals(UPDATE_SHEET))
		{
			ObjectNode update = request.putObject("updateSheetProperties");
			StringBuilder fields = new StringBuilder();
			sheetProperties(update.putObject("properties"), fields);
			update.put("fields", fields.toString());
		}
		else if (operation.equals(DELETE_SHEET))
		{
			request.putObject("deleteSheet").put("sheetId", intInput("SheetId"));
		}
		else
		{
			formatRange(request.putObject("repeatCell"));
		}
		batchUpdate(spreadsheetId, body);
		emitSuccess();
	}

	private JsonNode batchUpdate(String spreadsheetId, ObjectNode body) throws RegistryException
	{
		return sendJson("POST", SHEETS_URL + encode(spreadsheetId) + ":batchUpdate", body);
	}

	private int intInput(String name) throws RegistryException
	{
		String v = requiredInput(name);
		try
		{
			return Integer.parseInt(v.trim());
		}
		catch (NumberFormatException e)
		{
			throw new ParameterException("'" + name + "' must be an integer: " + v);
		}
	}

	/**
	 * Puts the given sheet inputs into SheetProperties; with fields, lists their paths there.
	 */
	private void sheetProperties(ObjectNode p, StringBuilder fields) throws RegistryException
	{
		String[][] inputs = {
				{ "SheetId", "sheetId", "int" }, { "Title", "title", "" }, { "Index", "index", "int" },
				{ "SheetType", "sheetType", "" }, { "Hidden", "hidden", "bool" }, { "RightToLeft", "rightToLeft", "bool" },
				{ "RowCount", "gridProperties.rowCount", "int" }, { "ColumnCount", "gridProperties.columnCount", "int" },
				{ "FrozenRowCount", "gridProperties.frozenRowCount", "int" },
				{ "FrozenColumnCount", "gridProperties.frozenColumnCount", "int" },
				{ "HideGridlines", "gridProperties.hideGridlines", "bool" } };
		for (String[] in : inputs)
		{
			String v = input(in[0]);
			if (v == null || (fields != null && in[1].equals("sheetType")))
				continue;
			ObjectNode target = p;
			String field = in[1];
			if (field.startsWith("gridProperties."))
			{
				target = p.has("gridProperties") ? (ObjectNode) p.get("gridProperties") : p.putObject("gridProperties");
				field = field.substring("gridProperties.".length());
			}
			if (in[2].equals("int"))
				target.put(field, Integer.parseInt(v.trim()));
			else if (in[2].equals("bool"))
				target.put(field, OperatingSystemUtil.toBoolean(v, false));
			else
				target.put(field, v);
			if (fields != null && !in[1].equals("sheetId"))
				fields.append(fields.length() > 0 ? "," : "").append(in[1]);
		}
	}

	/**
	 * A repeatCell of the input Range (A1) on the sheet: BackgroundColor "r,g,b" (0-255), Bold,
	 * FontSize, FontFamily.
	 */
	private void formatRange(ObjectNode repeat) throws RegistryException
	{
		CellRange cells = new CellRange(requiredInput("Range"));
		ObjectNode range = repeat.putObject("range").put("sheetId", intInput("SheetId"));
		if (cells.getStartRow() > 0)
			range.put("startRowIndex", cells.getStartRow() - 1);
		if (cells.getEndRow() > 0)
			range.put("endRowIndex", cells.getEndRow());
		if (cells.getStartColumn() > 0)
			range.put("startColumnIndex", cells.getStartColumn() - 1);
		if (cells.getEndColumn() > 0)
			range.put("endColumnIndex", cells.getEndColumn());
		ObjectNode format = repeat.putObject("cell").putObject("userEnteredFormat");
		StringBuilder fields = new StringBuilder();
		String color = input("BackgroundColor");
		if (color != null)
		{
			String[] rgb = color.split(",");
			if (rgb.length != 3)
				throw new ParameterException("BackgroundColor must be three values such as 255,0,0.");
			ObjectNode c = format.putObject("backgroundColor");
			c.put("red", Integer.parseInt(rgb[0].trim()) / 255.0).put("green", Integer.parseInt(rgb[1].trim()) / 255.0)
					.put("blue", Integer.parseInt(rgb[2].trim()) / 255.0);
			fields.append("userEnteredFormat.backgroundColor");
		}
		ObjectNode text = null;
		for (String name : new String[] { "Bold", "FontSize", "FontFamily" })
		{
			String v = input(name);
			if (v == null)
				continue;
			text = text == null ? format.putObject("textFormat") : text;
			if (name.equals("Bold"))
				text.put("bold", OperatingSystemUtil.toBoolean(v, false));
			else if (name.equals("FontSize"))
				text.put("fontSize", Integer.parseInt(v.trim()));
			else
				text.put("fontFamily", v);
			fields.append(fields.length() > 0 ? "," : "").append("userEnteredFormat.textFormat.")
					.append(Character.toLowerCase(name.charAt(0)) + name.substring(1));
		}
		repeat.put("fields", fields.toString());
	}

	/**
	 * Copies the sheet to the destination spreadsheet (copyTo), renames the copy when SheetName is
	 * given, and emits Success and the new SheetId.
	 */
	private void copySheet(String spreadsheetId) throws RegistryException
	{
		String destination = requiredInput("DestinationSpreadsheetId");
		ObjectNode body = object().put("destinationSpreadsheetId", destination);
		JsonNode copy = sendJson("POST", SHEETS_URL + encode(spreadsheetId) + "/sheets/" + intInput("SheetId") + ":copyTo", body);
		String newId = text(copy, "sheetId");
		String name = input("SheetName");
		if (name != null)
		{
			ObjectNode rename = object();
			ObjectNode update = rename.putArray("requests").addObject().putObject("updateSheetProperties");
			update.putObject("properties").put("sheetId", Integer.parseInt(newId)).put("title", name);
			update.put("fields", "title");
			batchUpdate(destination, rename);
		}
		cursor.setText("SheetId", newId);
		emitSuccess();
	}
}
