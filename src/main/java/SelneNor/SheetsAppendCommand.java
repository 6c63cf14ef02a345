package SelneNor;

import java.util.HashMap;

/**
 * The Class SheetsAppendCommand.
 */
public class SheetsAppendCommand extends SheetsRequestBase implements ItemKey, ResponseHandler, OutputCallback
{
	/**
	 * Instantiates a new sheets append command.
	 */
	public SheetsAppendCommand() { super(); }
	
	/**
	 * Instantiates a new sheets append command.
	 *
	 * @param rowMaps the row maps
	 */
	public SheetsAppendCommand(HashMap[] rowMaps) 
	{
		this.rowMaps = rowMaps;
	}
	
	/** The row maps. */
	private HashMap[] rowMaps;
	
	/** The row counter. */
	private RowRange rowCounter = new RowRange();
	
	/**
	 * Validate-dimension.
	 *
	 * @throws RegistryException the registry exception
	 */
	@Override
	public void validateDimension() throws RegistryException
	{
		if (OperatingSystemUtil.equalsIgnoreCase(properties.get("Orientation"), "COLUMNS"))
		{
			throw ExceptionFactory.create("500", "[{0}] statement does not support [{1}] dimension", new Object[]{"INSERT","COLUMNS"});
		}
		else
		{
			super.validateDimension();
		}
	}
	
	/**
	 * Prepare request.
	 *
	 * @throws RegistryException the registry exception
	 */
	@Override
	public void prepareRequest() throws RegistryException
	{
		buildAppendBody(ValueMapper.toRowMaps(sourceData, sourceFields, ""));
	}
	
	/**
	 * Does nothing in write.
	 *
	 * @param w the w
	 * @throws RegistryException the registry exception
	 */
	@Override
	public void handleOutput(ResponseWriter w) throws RegistryException
	{
	}
	
	/**
	 * Builds the append request from the stored row maps.
	 *
	 * @param w the w
	 * @throws RegistryException the registry exception
	 */
	@Override
	public void buildRequest(NodeCursor w) throws RegistryException
	{
		buildAppendBody(rowMaps);
	}
	
	/**
	 * Builds the json post data.
	 *
	 * @param rowMaps the row maps
	 * @throws RegistryException the registry exception
	 */
	public void buildAppendBody(HashMap[] rowMaps) throws RegistryException
	{
		resultHandler = new AppendResultHandler();
		resultHandler.setRowRange(rowCounter);
		registerResultHandler(null, (AppendResultHandler)resultHandler, context);

		JsonPathBuilder json = new JsonPathBuilder();
		
		json.put("/json/range", "'" + getSheetName().replace("'", "''") + "'!" + getRange().getAddress(), JsonValueType.STRING);
		
		int rm = 0;
		spreadsheetId = getSpreadsheetId();
		sheetId = getSheetId();
		orientation = properties.get("Orientation");
        boolean autoAdjust = OperatingSystemUtil.toBoolean(properties.get("AutoAdjustRange"), false);
        boolean useDf = settings.getBoolean("ForceDateFormat", true);
		int maxOrdinal = getRange().getEnd() - getRange().getStart();
		
		ColumnInfo[] fields = schema.getColumns();
		
		for (int row = 0; row < rowMaps.length; row++)
		{
			HashMap rowData = rowMaps[row];
			int repeat = headerRange.getStart();
			// pre-fill the leading repeated cells of the row with empty values
			if (repeat > 1)
			{
				for (int i = 0; i < repeat; i++)
				{
					json.put("/json/values[" + rm + "][" + i + "]", "", JsonValueType.STRING);
				}
			}
			int headerIndex = 0;
			int lastHeader = headerRange.getEnd() - headerRange.getStart();
			
			for (ColumnInfo field : fields)
			{
				// stop if header index greater than last header (not counting sub cols)
				if (!autoAdjust && lastHeader > 0 && headerIndex > lastHeader)
				{	
					break;
				}
				headerIndex++;
				
				int i = OperatingSystemUtil.toInt(field.getAttribute("ordinal"), field.getIndex() + 1) - 2;
		
				if (i > -1  && (i <= maxOrdinal || maxOrdinal == -1))
				{
					i += (repeat - 1); // remove subcol ordinal (default ordinal starts at 1), add back the repeat ordinal count
					String KEY = field.getName().toLowerCase();
					String kValue = rowData.containsKey(KEY) ? OperatingSystemUtil.defaultIfNull((String)rowData.get(KEY), "") : "";
		
					if (autoAdjust)
					{	
						registerColumn(i, field.getName());
					}
					int ct = field.getSqlType();
					if (useDf && (ct == java.sql.Types.DATE || ct == java.sql.Types.TIMESTAMP))
					{
						kValue = formatDateValue(field, ValueMapper.resolve(properties, kValue));
					}
					json.put("/json/values[" + rm + "][" + i + "]", kValue, JsonValueType.STRING);
				}
			}
			rm++;
		}
		requestUrl = getBaseUrl() + ":append?" + buildQueryString(properties) + "&insertDataOption=" + properties.get("InsertDataOption");
		properties.set("postdata", json.toString());
		if (returnsUpdatedValues())
		{
			resultPath = "/json/updates/updatedData/values";
			properties.set("elementpath#", "json/updates/updatedData/range");
		}
		else 
		{
			resultPath = "/json/updates";
			properties.set("elementpath#", "json/updates/updatedRange");
		}
		properties.set("elementname#", "__responserange");
    	properties.set("header", "false");
	}
	
	private String formatDateValue(ColumnInfo mapping, String value) throws RegistryException
	{
		String pattern = mapping.getSqlType() == java.sql.Types.DATE ? "DateFormat" : "DateTimeFormat";
		String dfv = settings.getString(pattern);
		if (!OperatingSystemUtil.isNullOrEmpty(dfv))
		{
			value = DateValue.parse(value).format(dfv);
		}
		return value;
	}
	
	/**
	 * Adds the response row.
	 *
	 * @param kRow the k row
	 * @throws RegistryException the registry exception
	 */
	@Override
	public void addResponseRow(RssItem kRow) throws RegistryException
	{
		kRow.set("Id", rowCounter.start + "");
		responseRows.add(kRow);
	}
	
	/**
	 * Write out the response rows.
	 *
	 * @param kRow the k row
	 * @throws RegistryException the registry exception
	 */
	@Override
	public void writeResponseRows(RssItem kRow) throws RegistryException
	{
		if (!returnsUpdatedValues())
		{
			for (int i = 0; i < rowCounter.count; i++)
			{
				writeResponseRow(kRow, rowCounter.start + i);
			}
		}
		else
		{
			writeResponseRow(kRow, rowCounter.start);
		}
	}
	
	/**
	 * Write out the response row.
	 *
	 * @param kRow the k row
	 * @param rowId the row id
	 * @throws RegistryException the registry exception
	 */
	public void writeResponseRow(RssItem kRow, int rowId) throws RegistryException
	{
		kRow.set("Id", rowId + "");
		kRow.set("ErrorMessage", kRow.get("message"));
		kRow.set("Success", kRow.getLength("message") == 0 ? "True" : "False");
		rowWriter.writeRow();	
	}
}
