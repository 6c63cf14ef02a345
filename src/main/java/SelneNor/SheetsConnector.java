package SelneNor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This connector reads and writes records in a Google Sheet.
 */
public class SheetsConnector extends BaseConnector
{

	// ********* GLOBAL VARIABLES ***********************************
	/** Google Sheets API base URL */
	public static final String apiBaseUrl = "https://sheets.googleapis.com/v4/spreadsheets/";
	/**
	 * The error paths are passed to OperatingSystemUtil.configureErrors in initialize, which reads
	 * the message, code and rate limit settings from the JSON error body.
	 */
	public static final String[] errorMessagePaths = new String[]{"/json/error/message","/json/error/status"};
	public static final String[] errorCodePaths = new String[]{"/json/error/code"};
	public static final String[] errorCodePathsFallback= new String[]{"/json/error/code"};
	/**
	 * A response code equal to one of these values is treated as a rate limit, since "EQUALS" is
	 * the match mode passed to configureErrors.
	 */
	public static final String[] rateLimitCodes = new String[]{"429"};
	/** Object that represents the range used for the request */
	public CellRange range = null;
	/** Sheet reference taken from the subject, without the range part */
	public String sheetRange = null;
	/** Boolean value that defines if the first row contains the source columns names */
	public boolean header = false;
	/**
	 * When false, parseRange builds an open range on SELECT and ignores the statement's offset and
	 * row count.
	 */
	public boolean showEmptyRows = false;

	/** Index of the header row. **/
	public int headerIndex;
	/** Number of rows per page. **/
	public int pageSize = 1000;

	/**
	 * API Key read from the connection properties
	 */
	public String apiKey = "";
	/**
	 * Holds the lower-cased primaryKeyIdentifier property, or "id" when it is empty. queryRecord
	 * keys are matched against it in lower case.
	 */
	public String primaryKeyName = "";
	public boolean includeValues;
	public SheetMetadata sheetInfo;
	/**
	 * autoAdjustRange compares these counts against the requested size. With orientation ROWS the
	 * column ordinal is checked against lastRowCount, so the two counts swap roles by orientation.
	 */
	public int lastRowCount;
	public int lastColumnCount;
	public String lastQuery;

	// **************** INITIALIZATION ***************************************************************

	// Instantiation method

	/**
	 * Creates a new SheetsConnector on the provided context
	 * 
	 * @param baseConnection
	 *            the execution context
	 * @return the newly created connector
	 * @throws ConnectorException
	 */
	public static SheetsConnector create(ExecutionContext baseConnection) throws ConnectorException
	{
		SheetsConnector connector = new SheetsConnector();
		// initialize reads connection properties and loads sheet metadata, so the connector is not
		// usable until this returns.
		connector.initialize(baseConnection);
		return connector;
	}

	/**
	 * Builds the handler chain.
	 * 
	 * @param responseElements
	 * @param factualSource
	 */
	protected static HandlerChain buildHandlerChain(Hashtable<String, String> responseElements, String factualSource) throws ConnectorException
	{
		HandlerChain chain = new HandlerChain();
		addHandlers(responseElements, chain, factualSource);
        // The subject handler and the finisher are added after the default handlers so that they
        // run last in the chain.
        chain.add(new SubjectResponseHandler(factualSource));
        chain.add(new ResponseFinisher());
		return chain;
	}

	/**
	 * Adds the default handlers to the chain
	 */
	protected static void addHandlers(Hashtable<String, String> responseElements, HandlerChain chain, String factualSource) throws ConnectorException
	{
		// A null map becomes empty so that the factory calls never receive null.
		if (responseElements == null)
			responseElements = new Hashtable<>();
		chain.add(HandlerFactory.createDataHandler(responseElements));

		chain.add(new PassThroughHandler());

		chain.add(HandlerFactory.createOutputHandler(responseElements));

		chain.add(HandlerFactory.createSubjectHandler(responseElements, factualSource));
	}

	// Helper methods
	
	/**
	 * Build the query parameters string for reading values
	 */
	public static String buildReadParams(RssItem params) throws ConnectorException
	{
		StringBuffer sb = new StringBuffer();
		sb.append("valueRenderOption=").append(params.getValue("ValueRenderOption"));
		sb.append("&dateTimeRenderOption=").append(params.getValue("DateTimeRenderOption"));
		sb.append("&majorDimension=").append(params.getValue("Orientation"));
		sb.append("&prettyPrint=false");
		// Adds nothing when no APIKey is set, and otherwise adds a leading "&key=", so it must
		// come last after other parameters.
		sb.append(apiKeyParam(params));

		return sb.toString();
	}

	/**
	 * Build the query parameters string for writing values
	 */
	public static String buildWriteParams(RssItem params) throws ConnectorException
	{
		StringBuffer sb = new StringBuffer();
		sb.append("valueInputOption=").append(params.getValue("ValueInputOption"));
		sb.append("&responseValueRenderOption=").append(params.getValue("ValueRenderOption"));
		sb.append("&responseDateTimeRenderOption=").append(params.getValue("DateTimeRenderOption"));
		// Defaults to "True" when the request does not set IncludeValuesInResponse.
		sb.append("&includeValuesInResponse=").append(OperatingSystemUtil.defaultIfEmpty(params.getValue("IncludeValuesInResponse"), "True"));
		sb.append(apiKeyParam(params));

		return sb.toString();
	}
	
	private static String apiKeyParam(RssItem params) throws ConnectorException
	{
		return (OperatingSystemUtil.isEmpty(params.getValue("APIKey"))) ? "" : "&key="+params.getValue("APIKey");		
	}

	/**
	 * Copy the name/value pairs into the output object
	 * 
	 * @param hashTable
	 *            contains the properties
	 * @param output
	 *            object to copy to
	 */
	public static void copyParams(HashMap hashTable, RssItem output) throws ConnectorException
	{
		// The output is cleared first, so only the pairs from the map remain.
		output.reset(null);

		for (Enumeration e = OperatingSystemUtil.keys(hashTable); e.hasMoreElements();)
		{
			String name = (String) e.nextElement();

			output.setValue(name, (String) hashTable.get(name));
		}
	}

	protected static void addErrorFields(RssItem request, Vector<RssItem> errors) throws ConnectorException
	{
		request.setValue("ErrorMessage", request.getValue("message"));
		// Success is "True" only when the message value is empty.
		request.setValue("Success", (request.valueLength("message") == 0) ? "True" : "False");

		errors.add(request);
	}

	/**
	 * Configures the connector for the statement.
	 * @throws ConnectorException if the statement could not be configured correctly.
	 */
	@Override
	public void initialize(ExecutionContext baseConnection) throws ConnectorException
	{
		super.initialize(baseConnection);

		apiKey = connection.getProperty("APIKey");
		// Lower-casing here lets the key match the lower-cased names stored in queryRecord by
		// loadValues.
		primaryKeyName = OperatingSystemUtil.defaultIfEmpty(
				connection.getProperty("primaryKeyIdentifier"),
				"id").toLowerCase();

		((SheetsBinding)binding).setKeyColumn(primaryKeyName);

		// This is set before configure runs, so the statement setup sees the transform sink
		// enabled.
		requestItem.setValue("usetransformsink", "true");
		
		// configure the statement
		configure();

		// Error paths are configured after configure, which can already throw through its own
		// error factories.
		OperatingSystemUtil.configureErrors(requestItem,
                errorMessagePaths,errorCodePaths,errorCodePathsFallback,
                rateLimitCodes,"EQUALS",null,null,"json");

	}

	/**
	 * Cleans the system.
	 */
	@Override
	public void cleanup() throws ConnectorException
	{
	}

	public String getSpreadsheetId()
	{
		// These getters assume sheetInfo was loaded by configure. For sheets, folders,
		// spreadsheets or metadata-only subjects it stays null.
		return sheetInfo.getAttribute("other:SpreadsheetID");
	}

	public String getSheetId()
	{
		return sheetInfo.getAttribute("other:sheetID");		
	}
	public String getSheetName()
	{
		return sheetInfo.getAttribute("other:SheetName");		
	}
	public CellRange getRange()
	{
		return range;
	}

	/**
	 * Get column count in the target sheet
	 * 
	 * @return column count, or -1 if it is not available
	 * @throws ConnectorException
	 *             error
	 **/
	public int getColumnCount() throws ConnectorException
	{
		// Stays -1 when the attribute is missing or cannot be parsed, because every parse failure
		// is swallowed.
		int column = -1;
		try
		{
			column = OperatingSystemUtil.parseInt(sheetInfo.getAttribute("other:columnCount"));
		}
		catch (Exception e)
		{
		}

		return column;
	}

	/**
	 * Get row count in the target sheet
	 * 
	 * @return row count, or -1 if it is not available
	 * @throws ConnectorException
	 *             error
	 **/
	public int getRowCount() throws ConnectorException
	{
		int row = -1;
		try
		{
			row = OperatingSystemUtil.parseInt(sheetInfo.getAttribute("other:rowCount"));
		}
		catch (Exception e)
		{
		}

		return row;
	}

	private void configure() throws ConnectorException
	{
		showEmptyRows = OperatingSystemUtil.toBoolean(requestItem.getValue("showEmptyRows"), false);
		header = OperatingSystemUtil.toBoolean(requestItem.getValue("header"), true);

		// PageSize falls back to 1000 when the property is empty or not numeric.
		pageSize = OperatingSystemUtil.toInt(connection.getProperty("PageSize"), 1000);

		boolean metaDataChecked = false;

		if (sqlStatement != null)
		{
			metaDataChecked = sqlStatement.isMetadataOnly();
			if (!metaDataChecked)
			{
				// build the schema from the statement's column group
				schema = MetadataHelper.buildSchema(context, sqlStatement.getColumns().getGroupName());

				requestItem.setValue("transform:colcount", schema.size() + "");
				prepareColumns();
			}
		}
		
		// the range is only computed for a sheet subject, not for the sheets, folders or spreadsheets listings
		if (!OperatingSystemUtil.isEmpty(subject) && !metaDataChecked && !OperatingSystemUtil.equalsIgnoreCase(subject, "sheets") && !OperatingSystemUtil.equalsIgnoreCase(subject, "folders") && !OperatingSystemUtil.equalsIgnoreCase(subject, "spreadsheets")) 
		{
		    parseRange(subject);
		    
			// This must follow parseRange, which strips the "#range" suffix and leaves sheetRange
			// holding only the sheet reference.
			sheetInfo = MetadataHelper.loadSheet(context, sheetRange, true);
		    
		    applySheetInfo(sheetInfo);

    		// When the setting is on, it replaces any range computed above with the fixed range
    		// A1:50.
    		boolean insertEmptyToDelete = OperatingSystemUtil.toBoolean(context.getSetting("insertEmptyToDeleteAll"), false);
    		if (insertEmptyToDelete)
    		{
	            range = new CellRange("A1:50");
    		}

	        // findColumn is only called when the schema has columns, and the header index defaults
	        // to 0.
	        if (!schema.isEmpty())
	        	headerIndex = OperatingSystemUtil.toInt(MetadataHelper.findColumn(primaryKeyName, schema).getAttribute("other:headerindex"), 0);

		}
		
    }

	private void applySheetInfo(SheetMetadata sheetInfo) throws ConnectorException
	{
		//get range from user define in the sheet metadata
		if (OperatingSystemUtil.toBoolean(sheetInfo.getAttribute("other:IsUserDefine"), false) && !OperatingSystemUtil.isEmpty(sheetInfo.getAttribute("other:Range")))
		{
			range = new CellRange(sheetInfo.getAttribute("other:Range"));
		}
		
		try
		{
			loadValues();
		}
		catch (Exception e)
		{
			throw new WrappedConnectorException(e);
        }		
	}

	private void loadValues() throws Exception
	{
		Hashtable queryRecord = null;

		QueryStatement statement = sqlStatement;
		
		// Stored request records take precedence over the binding values. Every record's schema
		// columns go into one map, so a later record overwrites an earlier one with the same key.
		if (connection.getRequestStore().contains(subject) && !schema.isEmpty())
		{
			queryRecord = new Hashtable();
			//load property values of the request records
			RssItem[] recs = connection.getRequestStore().getItems(subject);
			
			for (RssItem lrec : recs)
			{
				for (String key : lrec.getNames())
				{
					if (schema.indexOf(key.toLowerCase(), null) != -1)
					{
						FilterValue prop = new FilterValue(key, lrec.getValue(key), CompareOperator.EQUAL, schema
								.getColumn(key));
						queryRecord.put(key.toLowerCase(), prop);						
					}
				}
			}
		}
		else if (statement != null && sqlStatement.getType() != StatementType.SELECT)
		{
			queryRecord = binding.getValues();
		}
			
		
		// The range spans from the lowest to the highest column ordinal used, on the row named by
		// the primary key value. For example, ordinals 2..4 with key 7 give B7:D7, assuming
		// columnLetters maps 1 to B.
		if (queryRecord != null)
		{
			int highestIndex = -1;
			int lowestIndex = Integer.MAX_VALUE;

			for (Enumeration keys = queryRecord.keys(); keys.hasMoreElements();)
			{
				String key = (String) keys.nextElement();
				// The Id column is skipped because it picks the row, not a column of the span.
				if (OperatingSystemUtil.equalsIgnoreCase("Id", key))
					continue;

				int ordinal = getOrdinal(key);
				if (ordinal > highestIndex)
					highestIndex = ordinal;

				if (ordinal < lowestIndex)
					lowestIndex = ordinal;
			}

			if (queryRecord.containsKey(primaryKeyName))
			{
				String keyColumn = ((FilterValue) queryRecord
						.get(primaryKeyName)).getValue();

				range = new CellRange(RangeHelper.columnLetters(lowestIndex - 1) + keyColumn + ":"
						+ RangeHelper.columnLetters(highestIndex - 1) + keyColumn);
			}
		}
	}

	/**
	 * Adds the statement columns that are missing from the schema and binds the statement
	 **/
	private void prepareColumns() throws ConnectorException
	{
		for (ColumnReference c : sqlStatement.getColumns().getElements())
		{
			String colName = c.getName();
	
			// Columns the statement names but the schema lacks fail when there is a header row.
			// Without a header the column name is read as a cell letter to derive its ordinal.
			if (!schema.hasColumn(colName,colName))
			{
				// Expression columns are computed and need no sheet column.
				if (c instanceof ExpressionColumn)
					continue;
	
				if (OperatingSystemUtil.toBoolean(requestItem.getValue("Header"), true))
				{
					throw ErrorFactory.create(
							"400",
							"The column [{0}] does not exist", new Object[]{colName});
				}
				else
				{
					Hashtable props = new Hashtable();
				    props.put("ordinal", CellRange.columnIndex(colName) + 1 + "");
				    // create a new column on the fly
				    schema.addColumn(new ColumnInfo(
				    		new ColumnInfo(colName,
				    				12, 255),
				    		props));
				}
			}
		}
	    		
		binding.setColumns(sqlStatement.getColumns());
		binding.setStatementType(sqlStatement.getType());
		binding.setSchema(schema);
		
		// Statements with criteria or a source query are evaluated later, not at configure time.
		boolean updated = (sqlStatement.getType() == StatementType.UPDATE && sqlStatement
				.getUpdate().getCriteria() != null);
		
		boolean deleted = (sqlStatement.getType() == StatementType.DELETE && sqlStatement
				.getDelete().getCriteria() != null);
		
		boolean inserted = (sqlStatement.getType() == StatementType.INSERT && sqlStatement
				.getInsert().getQuery() != null);

		// only evaluate the binding if no update, delete or insert carries a key
		if (!updated && !deleted && !inserted)
		{
			binding.evaluate();
		}
	}
	
	/**
	 * Parse the subject and get the range
	 * 
	 * @throws ConnectorException
	 *             error
	 **/
	private void parseRange(String subject) throws ConnectorException
	{
		sheetRange = subject;

		if (sheetRange.contains("#"))
		{
			// Only the text after the last "#" is the range, so sheet names that contain "#" are
			// kept whole.
			String queryDetail = sheetRange.substring(sheetRange.lastIndexOf("#") + 1);
			range = new CellRange(queryDetail);
			sheetRange = sheetRange.substring(0, sheetRange.lastIndexOf("#"));
			if ((sqlStatement != null && sqlStatement.getType() == StatementType.DELETE))
			{
             	throw SheetsErrors.create("500",
            			"[{0}] statement with range is not supported", new Object[]{"DELETE"});				
			}
		}
		else
		{
			int startRow = 0;
			int endRow = 0;

			boolean header = OperatingSystemUtil.toBoolean(requestItem.getValue("Header"), true);

			if ((sqlStatement != null && sqlStatement.getType() == StatementType.SELECT))
			{
				// Without showEmptyRows, a SELECT uses endRow -1, which the header step below
				// turns back to 0. The range is then open-ended.
				startRow = (!showEmptyRows) ? 0 : Math.max(sqlStatement.getLimit().getOffset(), 0);
				endRow = (!showEmptyRows) ? -1 : 
					sqlStatement.getLimit().getRowCount();
				endRow = (!showEmptyRows && header) ? endRow - 1 : endRow;
			}
			else
			{
				// scan up to the configured depth, 100 rows by default
				endRow = OperatingSystemUtil.toInt(
						requestItem.getValue("RowScanDepth"), 100);
			}

			if (header)
				endRow++;

			// the number of request records for the subject takes precedence
			try
			{
		        // Any error while reading the request store is ignored, and the computed endRow is
		        // kept.
		        if (connection.getRequestStore().contains(subject))
		        {
		        	endRow = connection.getRequestStore().getItems(subject).length;
		        }
			}
			catch (Exception e)
			{
			}
			
            range = new CellRange(RangeHelper.buildRange(requestItem.getValue("Orientation"), startRow, endRow));
		}
	}
	
	protected Integer insertAndGetId() throws ConnectorException
	{
		binding.evaluate();
		// A missing or non-numeric id gives -1, which skips the range check.
		FilterValue idValue = (FilterValue) binding.getValues().get(primaryKeyName);
		int id = (idValue == null) ? -1 : OperatingSystemUtil.toInt(idValue.getValue(), -1);
		if (id > -1)
		{
			checkIdInRange(id);
		}
	
	    return id;
	}
	
	/**
	 * Check if the id is into range of the documents
	 **/
	protected void checkIdInRange(int id) throws ConnectorException
	{
		
		// Row and column ids are 1-based, so 0 and negatives are always rejected.
		if (id <= 0)
		{
        	throw SheetsErrors.create("500",
        			"[{0}] parameter must be an integer greater than 0", new Object[]{"ID"});
		}
		
		if (this.range != null)
		{
			int min = requestItem
					.getValue("Orientation").equals(
							"COLUMNS") ? this.range.getStartColumn() : this.range.getStartRow();
			int max = requestItem
					.getValue("Orientation").equals(
							"COLUMNS") ? this.range.getEndColumn() : this.range.getEndRow();
	
			// the min includes the header in the first position
			if (this.header)
				min += (headerIndex + 1);
	
			if (id < min || id > max)
			{
	        	throw SheetsErrors.create("500",
	        			"ID out of range. ID must be an integer equal or greater than {0} and equal or lower than {1}", new Object[] {min,max});

			}
		}
		else if (this.header && id <= (headerIndex + 1))
		{
        	throw SheetsErrors.create("500",
        			"ID out of range. ID must be an integer greater than {0}", new Object[]{(headerIndex + 1) + ""});
		}	
	}

	@Override
	public void initBindings() throws ConnectorException
	{
		handlerChain = new HandlerChain();
		binding = new SheetsBinding();
		resultReader = new SheetsResultReader();
		// Only the default handlers are added here, without the subject handler and finisher that
		// buildHandlerChain appends.
		addHandlers(null, (HandlerChain) handlerChain, subject);
	}

	public String buildUrlWithQuery() throws ConnectorException
	{
		return buildBaseUrl() + "?" + buildWriteParams(requestItem);
	}
	public String buildBaseUrl()
	{
		return apiBaseUrl+getSpreadsheetId()+"/values/" + buildRangeSegment();
	}
	public String buildRangeSegment()
	{
		// The sheet name is single-quoted in A1 notation so that names with spaces or punctuation
		// resolve.
		return "'" + OperatingSystemUtil.encode(getSheetName().replace("'", "''"))+ "'!"+OperatingSystemUtil.encode(getRange().getNotation());
	}
	
	/**
	 * Get a column's ordinal index by name.
	 **/
	public int getOrdinal(String column) throws ConnectorException
	{
		ColumnInfo req = schema
				.getColumn(column);
		
		// An explicit ordinal attribute wins. Otherwise the schema index plus one is used, and one
		// is then subtracted to make it 0-based.
		int ordinal = OperatingSystemUtil.toInt(
				req.getAttribute("other:ordinal"), req.getIndex() + 1) - 1;
		
		// without an ordinal, derive it from the column name
		if (ordinal == -1)
		{
			if (OperatingSystemUtil.equalsIgnoreCase(requestItem.getValue("orientation"), "COLUMNS"))
				ordinal = OperatingSystemUtil.toInt(column.substring(1), -1);
	
			else
				ordinal = CellRange.columnIndex(column);
		}
		
		if (ordinal == -1)
	    	throw SheetsErrors.create("500",
	        			SheetsErrors.localize("Cannot find the ordinal for the specified column."), new Object[0]);
	
		return ordinal;
	}
	
	protected void autoAdjustRange(int rowsToAdd, String insertColumns) throws ConnectorException
	{
		String orientation = requestItem.getValue("Orientation");
	
		if (OperatingSystemUtil.toBoolean(requestItem.getValue("AutoAdjustRange"), false))
		{
	      	int maxColumn = getOrdinal(insertColumns);
			if ((OperatingSystemUtil.equalsIgnoreCase(orientation, "ROWS")
					&& ((maxColumn+1) > lastRowCount || rowsToAdd > lastColumnCount))
					||	
					(OperatingSystemUtil.equalsIgnoreCase(orientation, "COLUMNS")
					&& ((maxColumn+1) > lastColumnCount || rowsToAdd > lastRowCount)))
			{
				
	    		// The resize never shrinks the sheet below the last known counts.
	    		maxColumn = Math.max(maxColumn, lastRowCount);
	    		rowsToAdd = Math.max(rowsToAdd, lastColumnCount);
				SheetResizer.resize(context, requestItem, getSpreadsheetId(), getSheetId(), maxColumn+"", rowsToAdd+"");
			}
		}
	}
	
	public String buildFolderQuery(ArrayList<String> folderNames, String folderQuery,boolean containsFolders) throws ConnectorException
	{
    	String olderQueryCon;
    	
    	if(containsFolders)
    	{
    		olderQueryCon = "mimeType='application/vnd.google-apps.folder'";
    	}
    	else
    	{
    		olderQueryCon = "mimeType='application/vnd.google-apps.spreadsheet'";
    	}
		    	
		folderQuery += olderQueryCon;
		
		// The check always passes here, since folderQuery already holds the mimeType term, so "
		// AND (" is always appended.
		if(!OperatingSystemUtil.isEmpty(folderQuery))
			folderQuery += " AND (";
		 
		// An empty name list leaves the trailing " AND (" unclosed.
		for(int i =0;i<folderNames.size();i++)
		{
			if(i!=folderNames.size()-1)
				folderQuery += "name='"+escapeQueryValue(folderNames.get(i))+"' OR ";
			else
				folderQuery += "name='"+escapeQueryValue(folderNames.get(i))+"')";

		}
		return folderQuery;
	}

	/**
	 * Escapes backslashes and single quotes of a value used in a quoted query term.
	 */
	private static String escapeQueryValue(String value)
	{
		// Backslashes are escaped before quotes, so the escape added for a quote is not escaped
		// again.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
	}

	public boolean isIncludeValues() {
		return connection.getBooleanProperty("IncludeValuesInResponse", true);
	}

}
