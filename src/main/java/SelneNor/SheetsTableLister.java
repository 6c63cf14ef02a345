/*
 * Lists the sheets of spreadsheets as tables. execute reads connection properties to get
 * spreadsheet ids, names or folder filters. collectSpreadsheets resolves these into items to read,
 * either directly or by paging Drive file queries whose rows arrive through processItem. For each
 * item it requests sheet metadata, retrying with doubling waits on rate limits, and builds one
 * SpreadsheetInfo per sheet. createTables then writes table rows through the cursor, applying
 * DefineTables renames and ranges first. Every step mutates the shared request item, so the order
 * of the setValue and remove calls matters.
 */
package SelneNor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

public class SheetsTableLister extends TableListerBase implements ItemKey, OutputCallback
{
	/**
	 * Maps a folder id to its parent ids text; processPage fills it and addFolderTree walks it to
	 * find descendants.
	 */
	private Hashtable parentIdsById = new Hashtable();
    /**
     * Maps a counter string to a folder id, so that each folder reached in a tree walk is recorded
     * once.
     */
    private Hashtable folderIdsByIndex = new Hashtable();
    /**
     * Spreadsheet rows gathered by processItem while Drive queries page through results.
     */
    private Vector spreadsheetFiles = new Vector();
    /**
     * Maps a lower-case table name to the last numeric suffix used for it, so repeated names get
     * distinct suffixes.
     */
    private Hashtable tableNameCounts = new Hashtable();
    /**
     * Set after each page by processItem or processPage; a null value ends the paging loops.
     */
    private String nextPageToken;
    private String spreadsheetName;
    /**
     * Query prefix built up across execute and collectSpreadsheets; it starts as a trashed-file
     * filter or as empty.
     */
    private String fileFilter;

    private ArrayList<String> folderIds = new ArrayList<String>();
    private ArrayList<String> folderNames = new ArrayList<String>();
    private ArrayList<String> teamDrives = new ArrayList<String>();
    private ArrayList<String> spreadsheetNames = new ArrayList<String>();
    private ArrayList<String> spreadsheetIds = new ArrayList<String>();
    private boolean hasFolderFilter = false;
    /**
     * Stays true until parseSpreadsheetIds sees an entry that does not match ID_PATTERN.
     */
    private boolean onlyIds = true;
    private boolean recurseFolders = false;

    /**
     * Pattern.matches needs the whole entry to match, so only an entry of exactly 33 or 44 such
     * characters counts as an id.
     */
    private static final String ID_PATTERN = "\\b([a-zA-Z0-9-_]{33})\\b|\\b([a-zA-Z0-9-_]{44})\\b";
    /**
     * Default retry settings; execute reloads both from connection properties when a rate limit is
     * first hit.
     */
    private int retryWaitMillis = 2000;
    private int remainingRetries = 4;
    /**
     * Metadata rows from the latest spreadsheet request, set by execute directly or through
     * fetchWithRetry.
     */
    private RssItem[] lastResults = null;
    
    @Override
    public void prepare() throws RegistryException
    {
    	
    }
    
    @Override
    public void execute()
    	throws RegistryException
	    {
	
	    	// SpreadsheetId takes precedence; Spreadsheet is parsed only when SpreadsheetId is
	    	// empty, and its entries are split into ids and names.
	    	if(!OsUtils.isNullOrEmpty(connection.getProperty("SpreadsheetId")))
	    	{
	    		spreadsheetIds = OsUtils.toList(OsUtils.split(connection.getProperty("SpreadsheetId"), ","));
	    	}
	    	else
	    	{
		        spreadsheetName = connection.getProperty("Spreadsheet");
		        if (!OsUtils.isNullOrEmpty(spreadsheetName))
		        {
		            String[] split = OsUtils.tokenize(spreadsheetName, true, ",", false);
		            parseSpreadsheetIds(split);
		        }
	    	}

	        // Folder and team drive filters are read only when no ids were found, so ids given
	        // directly override the folder settings.
	        if (spreadsheetIds.size() <= 0)
	        {
		        String folderId = connection.getProperty("FolderId");
		        String folderName = connection.getProperty("FolderName");
		        String teamDrive = connection.getProperty("TeamDrive");
		        if (!OsUtils.isNullOrEmpty(folderId))
		        {
		            folderIds = OsUtils.toList(OsUtils.split(folderId, ","));
		            hasFolderFilter = true;
		        }
		        if (!OsUtils.isNullOrEmpty(folderName))
		        {
		            folderNames = OsUtils.toList(OsUtils.split(folderName, ","));
		            hasFolderFilter = true;
		        }
		        if (!OsUtils.isNullOrEmpty(teamDrive))
		        {
		            teamDrives = OsUtils.toList(OsUtils.split(teamDrive, ","));
		            hasFolderFilter = true;
		        }
	        }
	        
	        recurseFolders = OsUtils.toBoolean(connection.getProperty("RecurseFolders"), false);

	        boolean useSimpleNames = OsUtils.toBoolean(connection.getProperty("UseSimpleNames"), false);
	        

	        Hashtable defineTables = parseDefineTables();
	        // Clears any page token left from earlier use, so that the first query starts at the
	        // first page.
	        request.remove("NextPageToken");
	        request.setValue("requesttype", "GET");
	        
	        // Trashed files are excluded unless ShowTrashedFiles is true; collectSpreadsheets
	        // extends this prefix later.
	        fileFilter = (OsUtils.toBoolean(request.getValue("ShowTrashedFiles"), false) ? "" : "trashed=false AND ");
	        
	        if (!OsUtils.isNullOrEmpty(request.getValue("APIKey")))
	        {
	        	// API key mode accepts only explicit ids: a request with no spreadsheet at all, or
	        	// with any name entry, is rejected.
	        	if(OsUtils.isNullOrEmpty(spreadsheetName) && spreadsheetIds.size() <= 0)
	        	{
	        		throw ServiceErrorFactory.create("500", "You must specify at least one Spreadsheet Id while using the APIKey authentication.", new Object[0]);
	        	}
	        	
	        	if(!onlyIds)
	        	{
	        		throw ServiceErrorFactory.create("500", "You can only specify Ids in Spreadsheet connection property while using the APIKey authentication.", new Object[0]);
	        	}
	        }

	        Vector spreadsheets = collectSpreadsheets();
	        
	        Vector<SpreadsheetInfo> infos = new Vector<SpreadsheetInfo>();
	        
        if(spreadsheets != null)
			{
				    // Each entry is either a Drive row from a folder query or a plain id string.
				    for(Object o:spreadsheets)
				    {
				    	String id;
				    	
				    	if(o instanceof RssItem)
				    	{
				    		id = ((RssItem)o).getValue("id");
				    	}
				    	else
				    	{
				    		id = OsUtils.asString(o);
				    	}

		    			// The key is added to the request only in API key mode; grid data is left
		    			// out because only sheet properties are read.
		    			String url = !OsUtils.isNullOrEmpty(request.getValue("APIKey"))
			                		? "https://sheets.googleapis.com/v4/spreadsheets/" + id + "?includeGridData=false&key=" + request.getValue("APIKey")
			                		: "https://sheets.googleapis.com/v4/spreadsheets/" + id + "?includeGridData=false";
			                
			            // Each sheet properties node becomes one row, and the locale, spreadsheet
			            // id and title are mapped onto it under the __ names read below.
			            request.setValue("repeatElementXpath", "/json/sheets/properties");
			            request.setValue("elementpath#", "json/properties/locale");
			            request.setValue("elementname#", "__culture");
			            request.setValue("elementpath#", "json/spreadsheetId");
			            request.setValue("elementname#", "__spreadsheetid");
			            request.setValue("elementpath#", "json/properties/title");
			            request.setValue("elementname#", "__title");
			            request.setValue("url", url);
			            
			            try
			            {
			            	lastResults = cursor.listNodes(new SheetsMetadataOperation(), request);
			            }
			            catch(Exception e)
			            {
			            	// A rate limit on the first try starts the retry chain with the
			            	// configured wait and count; any other failure is rethrown with the
			            	// spreadsheet id appended.
			            	if(e instanceof RateLimitException)
			            	{
			            		retryWaitMillis = OsUtils.toInt(connection.getProperty("RetryWaitTime"), 2000);
			        			remainingRetries = OsUtils.toInt(connection.getProperty("MaximumRequestRetries"), 4);
			            		lastResults = fetchWithRetry(request, cursor);
			            	}
			            	else
			            	{
			            		throw new RegistryException("500", OsUtils.asString(e) + " SpreadsheetId:" + id);
			            	}
			            }
			            
			            if(lastResults != null)
			            {
				            for (RssItem node : lastResults)
				            {
				            	SpreadsheetInfo sheet = new SpreadsheetInfo();
				                
				                sheet.spreadsheetId = node.getValue("__spreadsheetid");
				                sheet.sheetId = node.getValue("sheetId");
				                sheet.spreadsheetTitle = node.getValue("__title");
				                sheet.culture = node.getValue("__culture");
				                sheet.sheetTitle = node.getValue("title");
				                sheet.columnCount = node.getValue("gridProperties.columncount");
				                sheet.rowCount = node.getValue("gridProperties.rowcount");
				                
				                infos.add(sheet);
				            }
			            }
					}
			    }

			// DefineTables entries are applied only after the sheets of every spreadsheet have
			// been gathered.
			createTables(useSimpleNames, infos, defineTables);
	    }

    /**
     * Sleeps, uses up one retry and repeats the metadata request; on another rate limit it doubles
     * the wait and recurses while retries remain. With the defaults of 2000 ms and 4 retries, the
     * waits are 2000, 4000, 8000 and 16000 ms before the last failure is thrown. An interrupt
     * restores the thread's interrupt flag and then fails.
     */
    public RssItem[] fetchWithRetry(RssItem request, NodeCursor cursor)
			throws RegistryException {
		try{
		Thread.sleep(retryWaitMillis);
		} 
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RegistryException("500", OsUtils.asString(e));
		}
		
		remainingRetries--;
		
		try
		{
			return cursor.listNodes(new SheetsMetadataOperation(), request);
		}
		catch(RegistryException e)
		{
			if(e instanceof RateLimitException)
	        {
				if(remainingRetries > 0)
				{
					retryWaitMillis *= 2;
					return fetchWithRetry(request, cursor);
				}
				else
				{
					// Once retries run out and no folder or spreadsheet property narrows the
					// listing, the error advises setting one; otherwise the original message is
					// kept.
					if (OsUtils.isNullOrEmpty(connection.getProperty("folderid")) && OsUtils.isNullOrEmpty(connection.getProperty("foldername")) && OsUtils.isNullOrEmpty(connection.getProperty("spreadsheet")))
					{
						 throw new RegistryException("500", "Use Spreadsheet/Folder connection property to avoid 429 and list subset of sheets");
					}
					else
					{
						throw new RegistryException("500", OsUtils.asString(e));
					}
				}
	        }
			else
			{
				throw new RegistryException("500", OsUtils.asString(e));
			}
		}
	}

	/**
	 * Returns the items whose metadata will be read. When no spreadsheet is named, these are the
	 * Drive rows matching the folder or mime filters. Otherwise they are the id list, extended
	 * with ids found for name entries. Returns null when a folder filter resolves to no folder
	 * ids.
	 */
	private Vector collectSpreadsheets()
		throws RegistryException
	{
		if (OsUtils.isNullOrEmpty(spreadsheetName) && OsUtils.isNullOrEmpty(connection.getProperty("SpreadsheetId")))
		{
			if (hasFolderFilter)
			{
				// Team drive matches are added as folder ids, so their files are queried by parent
				// just like folders.
				if (teamDrives.size() > 0)
				{
					ArrayList matches = findSpreadsheetsByNameOrId(teamDrives);
					folderIds.addAll(matches);
				}
            
				if (folderNames.size() > 0)
				{
					// With recursion, collectFolderIds lists every folder and adds the named ones
					// plus all their descendants; without it, only the ids returned by the folder
					// name query are added.
					if (recurseFolders)
					{
						collectFolderIds();
					}
					else
					{
						ArrayList matches = findSpreadsheetsInFolders(folderNames);
						folderIds.addAll(matches);
					}
				}
            
					if (folderIds.size() <= 0) return null;
					
					// Recursion may not have run yet when only FolderId or TeamDrive was given, so
					// the folder tree is built here in that case.
					if ((recurseFolders) && (this.parentIdsById == null || this.parentIdsById.size() == 0)){
						collectFolderIds();
					}
					
					// The mime filter opens a parenthesis that each batch closes with its last
					// parent clause.
					fileFilter += "mimeType='application/vnd.google-apps.spreadsheet' AND (";
					
					String childFileMask = "('{0}' in parents) OR ";
					StringBuilder queryBuilder = new StringBuilder();
					String filter = fileFilter;
					// A batch is closed once its estimated length, the encoded query plus a fixed
					// allowance, would exceed 8191.
					int maxSize = 8192;
					
					// With two folders A and B and a short query, A goes into the builder, and at
					// B the filter becomes the prefix plus ('A' in parents) OR ('B' in parents)).
					for(int i = 0; i < folderIds.size(); i++)
					{
						String child = OsUtils.format(childFileMask, new String[] { folderIds.get(i) });
						int queryLength = estimateQueryLength(OsUtils.encode(queryBuilder.toString() + child).length());
						// The last folder, or a batch over the limit, closes the OR list; without
						// recursion the last closed query is run later.
						if(i == (folderIds.size() - 1) || queryLength > (maxSize - 1))
						{
							fileFilter = (filter + queryBuilder.toString() + "('" + folderIds.get(i) + "' in parents))");
							if (recurseFolders || i < (folderIds.size() - 1))
							{
								request.setValue("query", fileFilter);
								fetchAllPages();
								// After each batch run here the builder restarts, so the next
								// query holds only the following folders.
								queryBuilder = new StringBuilder();
							}
						}
						else
						{
							queryBuilder.append(child);
						}
					}

			}
			else
			{
				// Without folder filters every visible spreadsheet is listed, and recursion is
				// switched off so that the query below runs.
				fileFilter += "mimeType='application/vnd.google-apps.spreadsheet'";
				recurseFolders = false;
			}

            try
            {
            	// With recursion every batch already ran inside the loop above, so nothing is
            	// fetched again here.
            	if (!recurseFolders)
            	{
            		request.setValue("query", fileFilter);
            		fetchAllPages();
            	}
            }
            catch (RegistryException invalidCredentialsEx)
            {
                // An error whose text contains Invalid Credentials becomes an
                // AuthenticationException; any other error passes through unchanged.
                if (OsUtils.contains(OsUtils.asString(invalidCredentialsEx), "Invalid Credentials", true))
                {
                    throw new AuthenticationException("401", "Invalid credentials");
                }
                throw invalidCredentialsEx;
            }

            return spreadsheetFiles;
		}
		else
		{
			if(!onlyIds)
			{
				// Name entries are resolved by a Drive name query, and ids already given are not
				// added twice.
				ArrayList matches = findNonIdSpreadsheets(spreadsheetNames);
				spreadsheetIds.addAll(matches);
			}

            return toVector(spreadsheetIds);
		}
	}
	
	/**
	 * Adds a fixed 1750 allowance to the encoded query length; for example, 500 encoded characters
	 * estimate as 2250.
	 */
	private int estimateQueryLength(int contentLength)
	{
		return 1750 + contentLength;
	}

		/**
		 * Runs the current query with processItem as the callback, repeating with each returned
		 * page token until processItem sees none; the token is blanked after each follow-up
		 * request.
		 */
		private void fetchAllPages() throws RegistryException {
		request.setValue("columnFilters", "id,name,mimeType");
        cursor.openNodeWithOptions(new DriveFilesOperation(), request, this);
        while (nextPageToken != null)
        {
            request.setValue("NextPageToken", nextPageToken);
            cursor.openNodeWithOptions(new DriveFilesOperation(), request, this);

            request.setValue("NextPageToken", "");
        }
	}

	/**
	 * Lists every folder page by page through processPage, which gathers parent links and the ids
	 * of folders with matching names. It then walks the subtree of each known folder and appends
	 * every folder found to folderIds once.
	 */
	private void collectFolderIds()
		throws RegistryException
	{
		request.setValue("columnFilters", "id,name,parents");
        boolean showTrashed = OsUtils.toBoolean(request.getValue("ShowTrashedFiles"), false);
        String trashedFilter = showTrashed  ? "" : " (trashed=false) and ";
        String query = trashedFilter + "mimeType='application/vnd.google-apps.folder'";
        request.setValue("query", query);
        processPage(cursor.listNodeRange((ItemKey)new DriveFilesOperation(), request, (RssItem)null));
        
        while(nextPageToken != null)
        {
                request.setValue("NextPageToken", nextPageToken);
                processPage(cursor.listNodeRange((ItemKey)new DriveFilesOperation(), request, (RssItem)null));
        }

        // Blanks the token so that later queries start from the first page.
        request.setValue("NextPageToken", "");

        for(String id:folderIds)
        	addFolderTree(id);
        
        // Copies every folder recorded during the tree walks into folderIds, skipping those
        // already present.
        Enumeration folderEnum = folderIdsByIndex.keys();
        while (folderEnum.hasMoreElements())
        {
            String id = (String) folderIdsByIndex.get((String)folderEnum.nextElement());
            if (!folderIds.contains(id)) folderIds.add(id);
        }

	}

	/**
	 * Adds the ids of folders whose name is in folderNames, and keeps each folder's parent ids
	 * text for addFolderTree.
	 */
	private void processPage(RssItem[] nodes)
		throws RegistryException
	{
		request.setValue("NextPageToken", "");
        // Reads the token from the last row; an empty page carries no token.
        nextPageToken = nodes.length > 0 ? nodes[nodes.length - 1].getValue("nextPageToken") : null;
        
        if(nodes.length > 0)
        {
        	for(RssItem folder:nodes)
        	{
        		if(folderNames.size() > 0 && folderNames.contains(folder.getValue("name")))
        			folderIds.add(folder.getValue("id"));
        		
        		if(!OsUtils.isNullOrEmpty(folder.getValue("parentids")))
        			parentIdsById.put(folder.getValue("id"), folder.getValue("parentids"));
        	}
        }
	}

	/**
	 * Records id once, then recurses into every folder whose stored parent text equals id,
	 * ignoring case. For a folder A with child B and grandchild C, this records A, then B, then C.
	 */
	private void addFolderTree(String id)
	{
		// Hashtable.contains checks values, so this tests whether id was already recorded under
		// any counter key.
		if (!folderIdsByIndex.contains(id))
        {
            folderCounter++;
            folderIdsByIndex.put(folderCounter + "", id);
        }

        Enumeration enumeration = parentIdsById.keys();
        
        while(enumeration.hasMoreElements())
        {
        	String key = (String) enumeration.nextElement();
        	if(OsUtils.equalsIgnoreCase(id, (String)parentIdsById.get(key))) addFolderTree(key);
        }
	}
	
		/**
		 * Counter behind the keys of folderIdsByIndex; it starts at 0, so the first key is "1".
		 */
		private int folderCounter = 0;

	/**
	 * Queries Drive with the name query built by buildNameQuery over the given folder names, and
	 * returns the ids of matches not already in folderIds; the query is removed afterwards.
	 */
	private ArrayList<String> findSpreadsheetsInFolders(ArrayList<String> folderNames)
		throws RegistryException
	{
		request.setValue("query", buildNameQuery(folderNames, fileFilter, true));
        request.setValue("skipChildren", "true");
        
        RssItem[] files = cursor.listNodeRange((ItemKey)new DriveFilesOperation(), request, (RssItem)null);
        
        request.remove("query");
        ArrayList<String> matches = new ArrayList<String>();
        
        if(files.length > 0)
        {
        	for(RssItem file:files)
        	{
        		if(!folderIds.contains(file.getValue("id")))
                    matches.add(file.getValue("id"));
        	}
        }
        
        return matches;
	}
	
	/**
	 * Lists team drives and returns the ids of those whose name or id equals any given entry,
	 * ignoring case, skipping ids already in folderIds.
	 */
	private ArrayList<String> findSpreadsheetsByNameOrId(ArrayList<String> spreadsheetNames)
		throws RegistryException
	{
		RssItem[] files = cursor.listNodes(new TeamDrivesOperation(), request);
        ArrayList<String> matches = new ArrayList<String>();
        
        if(files.length > 0)
        {
        	for(String name:spreadsheetNames)
        	{
	            for (RssItem file : files)
	            {
	            	if(!folderIds.contains(file.getValue("id")))
	            	{
		                if (OsUtils.equalsIgnoreCase(name, file.getValue("name"))) matches.add(file.getValue("id"));
		                else if (OsUtils.equalsIgnoreCase(name, file.getValue("id"))) matches.add(file.getValue("id"));
	                }
	            }
        	}
        }
        
        return matches;
	}

	/**
	 * Resolves name entries through a Drive name query and returns the ids not already in
	 * spreadsheetIds.
	 */
	private ArrayList<String> findNonIdSpreadsheets(ArrayList<String> spreadsheetNames)
		throws RegistryException
	{
		request.setValue("query", buildNameQuery(spreadsheetNames, fileFilter, false));
        request.setValue("columnFilters", "id,name,driveId,mimeType");
        RssItem[] files = cursor.listNodeRange((ItemKey)new DriveFilesOperation(), request, (RssItem)null);
        request.remove("query");
        
        ArrayList<String> matches = new ArrayList<String>();
        
        if(files.length > 0)
        {
        	for(RssItem file:files)
        		if (!spreadsheetIds.contains(file.getValue("id")))
                	matches.add(file.getValue("id"));
        }
        
        return matches;
	}

	/**
	 * Puts each Spreadsheet entry into spreadsheetIds if it matches ID_PATTERN and into
	 * spreadsheetNames otherwise; the first name clears onlyIds.
	 */
	private void parseSpreadsheetIds(String[] names)
	{
		 for(String name:names)
	        {
	            if(!Pattern.matches(ID_PATTERN, name))
		        {
		            if(onlyIds) onlyIds = false;
		            spreadsheetNames.add(name);
		        }
	            else
	            {
	            	spreadsheetIds.add(name);
	            }
	        }
	}

	/**
	 * Emits the defined tables first, then one table per sheet named spreadsheet title,
	 * underscore, sheet title. A definition matches a sheet by title_sheet or id_sheet, ignoring
	 * case, and only the first matching sheet is used. A definition that matches no sheet still
	 * produces a table carrying just its name.
	 */
	protected void createTables(boolean useSimpleNames, Vector<SpreadsheetInfo> spreadsheets, Hashtable<String, TableDefinition> tableDefinitions)
			throws RegistryException {

		Hashtable<String, SpreadsheetInfo> definedRangesBySheetName = new Hashtable<String, SpreadsheetInfo>();
		if (tableDefinitions.size() > 0) {
			Enumeration tableNameEnum = tableDefinitions.keys();

			while (tableNameEnum.hasMoreElements()) {
				boolean found = false;

				String newName = (String) tableNameEnum.nextElement();
				TableDefinition def = tableDefinitions.get(newName);

				for (SpreadsheetInfo sheet : spreadsheets) {
					if (!OsUtils.equalsIgnoreCase(def.tableName, sheet.spreadsheetTitle + "_" + sheet.sheetTitle) && !OsUtils.equalsIgnoreCase(def.tableName, sheet.spreadsheetId + "_" + sheet.sheetTitle)) continue;
					found = true;
					sheet.tableName = newName;
					sheet.userDefined = true;
					sheet.range = def.range;
					createTable(useSimpleNames, sheet);
					
					// A definition without a range claims the whole sheet, so the default table
					// for that sheet is skipped below; a sheet with a ranged definition keeps its
					// default table as well.
					if(OsUtils.isNullOrEmpty(def.range)) definedRangesBySheetName.put((sheet.spreadsheetTitle + "_" + sheet.sheetTitle).toLowerCase(), sheet);

					break;
				}
				
				if (!found) createTable(useSimpleNames, new SpreadsheetInfo(newName));
			}
		}

		for (SpreadsheetInfo sheet: spreadsheets) {
			// Each sheet's fields are reset because the definition pass may have changed them on
			// these same objects.
			sheet.tableName = sheet.spreadsheetTitle + "_"
					+ sheet.sheetTitle;
			sheet.range = null;
			sheet.userDefined = false;
			if (!definedRangesBySheetName.containsKey(sheet.tableName.toLowerCase())) createTable(useSimpleNames, sheet);
		}
	}

	/**
	 * Writes one table to the cursor. The name is spreadsheetId_sheetId when UseIdAsTableName is
	 * true, and otherwise a unique form of tableName. cursor.clear is called after all fields are
	 * set.
	 */
	protected void createTable(boolean useSimpleNames, SpreadsheetInfo sp) throws RegistryException{
		
		cursor.setText("BaseCatalogName", connection.getCatalog());
		cursor.setText("BaseSchemaName", connection.getSchema());
		cursor.setText("other:SheetName", sp.sheetTitle);

		cursor.setText(
				"TableName",
				(OsUtils
						.toBoolean(connection
								.getProperty("UseIdAsTableName"), false) ? sp.spreadsheetId
						+ "_" + sp.sheetId
						: uniqueTableName(sp.tableName, tableNameCounts,
								new Boolean(useSimpleNames))));
		cursor.setText("other:RowCount", sp.rowCount);
		cursor.setText("other:ColumnCount", sp.columnCount);
		cursor.setText("other:SpreadsheetId", sp.spreadsheetId);
		cursor.setText("other:SheetId", sp.sheetId);
		cursor.setText("other:Culture", sp.culture);
		cursor.setText("other:Range", sp.range);
        cursor.setText("other:IsUserDefine", OsUtils.asString(sp.userDefined));
		cursor.setText("TableType", "TABLE");
		cursor.clear();
	}
	
	/**
	 * Target sheet name plus an optional cell range parsed from DefineTables; the range is empty
	 * when none was given or when it failed to parse.
	 */
	public class TableDefinition {
        
        public String tableName;
        public String range;

        public TableDefinition(String tableName, String range)
        {
            this.tableName = tableName;
            this.range = range;
        }
    }

	/**
	 * Parses DefineTables as comma-separated newName=sheet entries into a map keyed by the new
	 * table name.
	 */
	private Hashtable<String, TableDefinition> parseDefineTables()
	{
		 Hashtable<String, TableDefinition> definedTables = new Hashtable<String, TableDefinition>();
		 String definedTablesConnectionProperty = connection.getProperty("DefineTables");

        if (!OsUtils.isNullOrEmpty(definedTablesConnectionProperty))
        {
            String[] definedTableList = OsUtils.tokenize(definedTablesConnectionProperty, true, ",", true);
            if (definedTableList.length > 0)
            {
                for (String definedTable : definedTableList)
                {
                    TableDefinition tableDefinition = null;
                    String[] definedTableTokens = OsUtils.tokenize(definedTable, false, "=", true);
                    if ((definedTableTokens.length == 2) && (!OsUtils.isNullOrEmpty(definedTableTokens[0])) && (!OsUtils.isNullOrEmpty(definedTableTokens[1])))
                    {
                        // A value containing ! or # carries a range after the last such mark, and
                        // ! wins when both appear; for example "Book_Sheet1!A1:C10" gives the name
                        // Book_Sheet1 and the range A1:C10.
                        if (!definedTableTokens[1].contains("!") && !definedTableTokens[1].contains("#"))
                        {
                            tableDefinition = new TableDefinition(definedTableTokens[1], "");
                        }
                        else
                            try{
                                String rangeToken = "!";
                                if (!definedTableTokens[1].contains("!"))
                                {
                                    rangeToken = "#";
                                }
                                String range = definedTableTokens[1].substring(definedTableTokens[1].lastIndexOf(rangeToken) + 1);
                                // Built only to validate the range; if parsing fails, the whole
                                // value becomes the name and no range is kept.
                                new CellRange(range);
                                tableDefinition = new TableDefinition(definedTableTokens[1].substring(0, definedTableTokens[1].lastIndexOf(rangeToken)), range);
                            }
                            catch (Exception e) {
                                tableDefinition = new TableDefinition(definedTableTokens[1], "");
                            }
                    }

                    // malformed entries have no definition and are skipped
                    if (tableDefinition != null)
                        definedTables.put(definedTableTokens[0], tableDefinition);
                }
            }
        }
        return definedTables;
	}
	
	/**
	 * Optionally simplifies the name, then appends the next count when its lower-case form has
	 * been seen before. For example, Sales three times gives Sales, Sales1, Sales2. Every returned
	 * name is also recorded with a count of 0.
	 */
	private String uniqueTableName(String tableName, Hashtable existingNames,
	         Boolean useSimpleTableNames)
	 {
	         if (useSimpleTableNames.booleanValue()) tableName = OsUtils.toSimpleName(tableName);
	
	         String baseTableName = tableName.toLowerCase();
	
	         if (existingNames.containsKey(baseTableName))
	         {
	                 int tableCount = ((Integer) existingNames.get(baseTableName)).intValue();
	                 tableName = tableName + ++tableCount;
	                 existingNames.put(baseTableName, tableCount);
	         }
	
	         existingNames.put(tableName.toLowerCase(), new Integer(0));
	         return tableName;
	 }
	
	private Vector toVector(ArrayList<String> list)
	{
		Vector vector = new Vector();
		
		for(String s:list) vector.add(s);
		
		return vector;
	}

	@Override
	public String getLabel() {
		return null;
	}

	/**
	 * Page callback for fetchAllPages: keeps the latest page token and collects rows whose mime
	 * type is spreadsheet, ignoring case.
	 */
	@Override
	public void processItem(RssItem item) throws RegistryException {
		nextPageToken = item.getValue("NextPageToken");
        
        if(OsUtils.equalsIgnoreCase(item.getValue("mimetype"), "application/vnd.google-apps.spreadsheet"))
        	spreadsheetFiles.add(item);
	}
	
	 /**
	  * One sheet's metadata as text, plus the table name, range and user-defined flag that
	  * createTables sets.
	  */
	 public class SpreadsheetInfo
	    {
	        public String spreadsheetId;
	        public String sheetId;
	        public String culture;
	        public String spreadsheetTitle;
	        public String sheetTitle;
	        public String rowCount;
	        public String columnCount;
	        public String range;
	        
	        public String tableName;
	        public boolean userDefined;

	        public SpreadsheetInfo() {}
	        
	        public SpreadsheetInfo(String tableName)
	        {
	            this.tableName = tableName;
	        }
	    }
}
