/*
 * Holds a fixed set of XML script texts in memory, grouped into catalogs, and returns them by name
 * without regard to case. A static initializer builds every script string once, when the class is
 * first initialized, and files each one under an uppercase key in that catalog's table inside a
 * shared static map. Callers get an instance only through forCatalog or forGoogleSheets, which
 * point the instance at one catalog's table. They then read scripts with getScript, hasScript or
 * getScriptNames. Only one catalog is filled. It holds 25 scripts: nine table definitions keyed
 * with a .RSD suffix and sixteen procedure definitions keyed with .RSB.
 */
package SelneNor;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Instances are read-only views. No method adds, removes or replaces a script, so the tables
 * change only while the static initializer runs during class initialization.
 */
public class ScriptRegistry {

  /**
   * Maps an uppercase catalog name to that catalog's script table. The inner table maps an
   * uppercase file-style key, such as SHEETS.RSD, to the full script text. The field is assigned
   * and filled only in the static block, which the JVM runs before any static method of this class
   * can execute, so forCatalog never sees it as null.
   */
  private static Hashtable<String, Hashtable<String, String>> catalogs;
  /**
   * The table this instance reads from. For a known catalog it is the same Hashtable object stored
   * in catalogs, not a copy, so every registry made for that catalog shares it. For an unknown
   * catalog it stays the empty table created by the constructor.
   */
  private Hashtable<String, String> scripts;

  /**
   * Private, so instances come only from forCatalog. Starting with an empty table means a registry
   * for a catalog that does not exist still answers lookups, returning null or an empty name list,
   * instead of failing on a null table.
   */
  private ScriptRegistry() {
    scripts = new Hashtable<String, String>();
  }
  /**
   * Uppercases the given name before looking it up, so lookup ignores case while every stored key
   * is uppercase. The name must include the key's suffix: "sheets.rsd" becomes "SHEETS.RSD" and is
   * found, but "Sheets" becomes "SHEETS" and returns null. A null or empty name returns null
   * without the table being consulted.
   */
  public String getScript(String procName) {
    String script = null;
    // The null and length checks run before toUpperCase, which would throw NullPointerException on
    // a null reference. An empty string is turned away here instead of being looked up.
    if (procName != null && procName.length() > 0) {
      String key = procName.toUpperCase();
      // Absent keys leave script as null. Hashtable never stores null values, so a key that is
      // present always yields a non-null script, and hasScript can rely on a null result meaning
      // "not found".
      if (scripts.containsKey(key)) {
        script = scripts.get(key);
      }
    }
    return script;
  }

  /**
   * True exactly when getScript finds a script, so it follows the same rules: case is ignored, the
   * .RSD or .RSB suffix is required, and a null or empty name gives false. For example,
   * hasScript("addsheet.rsb") is true, but hasScript("AddSheet") is false.
   */
  public boolean hasScript(String procName){
    return getScript(procName) != null;
  }

  /**
   * Returns the stored keys in their uppercase, suffixed form, such as FOLDERS.RSD, so each name
   * can be passed straight back to getScript. The order is whatever Hashtable's key enumeration
   * produces, which is neither sorted nor insertion order. Callers that need a stable listing must
   * sort the array themselves.
   */
  public String[] getScriptNames(){
    Enumeration keys = scripts.keys();

    // The array is sized from size() before enumerating. Because nothing in this class changes a
    // table after class initialization, the enumeration fills exactly that many slots. A registry
    // for an unknown catalog returns a zero-length array, not null.
    String[] ret = new String[scripts.size()];

    int pos = 0;
    while(keys.hasMoreElements()){
      // The cast is needed because the Enumeration is declared raw. Every key put into these
      // tables in the static block is a String, so the cast cannot fail for them.
      ret[pos++] = (String)keys.nextElement();
    }

    return ret;
  }

  /**
   * Shortcut for the one catalog the static block fills. It gives the same result as calling
   * forCatalog with "GoogleSheets" in any letter case.
   */
  public static ScriptRegistry forGoogleSheets() throws RegistryException {
    return forCatalog("GoogleSheets");
  }

  /**
   * Creates a new registry object on every call, but for a known catalog the script table behind
   * it is shared. Matching ignores case because the name is uppercased the same way the static
   * block uppercases its catalog key: "googlesheets" and "GoogleSheets" both become GOOGLESHEETS.
   * An unknown name yields a registry with no scripts rather than an error. A null name throws
   * NullPointerException at toUpperCase.
   */
  public static ScriptRegistry forCatalog(String catalogName) throws RegistryException {
    // Reassigns the parameter, so the uppercase form is what is matched against the keys of
    // catalogs.
    catalogName = catalogName.toUpperCase();
    ScriptRegistry ret = new ScriptRegistry();
    // Hashtable.get returns null for a missing key. Without this check, an unknown name would
    // replace the constructor's empty table with null, and a later getScript call would then fail
    // on scripts.containsKey.
    if(catalogs.containsKey(catalogName)){
      ret.scripts = catalogs.get(catalogName);
    }
    return ret;
  }

  static {
    // Runs once, during class initialization, before forCatalog or forGoogleSheets can read
    // catalogs. Every script below follows the same cycle: append its fragments to one
    // StringBuilder, store the result with put, then clear the builder.
    catalogs = new Hashtable<String, Hashtable<String, String>>();
    
    // This local variable has the same name as the instance field and hides it inside this static
    // block. Here it always refers to the catalog's inner table.
    Hashtable<String, String> scripts = null;

    scripts = new Hashtable<String, String>();
    // Registered before any script is added. Because the map holds a reference to the table, each
    // later scripts.put is visible through catalogs without a second registration. The key is
    // uppercased here to match the uppercasing in forCatalog.
    catalogs.put("GoogleSheets".toUpperCase(), scripts);

    // One builder is reused for every script. The appends add no line breaks, so each stored
    // script is a single line of XML text. Each fragment therefore carries its own leading spaces,
    // which keep adjacent tags and attributes separated.
    StringBuilder sb = new StringBuilder();
    
    // The FOLDERS table definition. Each attr element declares a column with its xs:type,
    // read-only flag and, where queryable, the operators listed in other:serverSideOperators. The
    // GET body sets action and operation, calls googlesheetsadoExecuteOperation, and pushes its
    // toout item.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("  <rsb:info title=\"Folders\" description=\"Query the folders contained in a user's Google Drive.\">");
    sb.append("    <attr name=\"Id\"           xs:type=\"string\"   readonly=\"true\"  key=\"true\"       other:queryable=\"false\" other:internalname=\"id\"                                                          desc=\"The ID of the folder.\" />");
    sb.append("    <attr name=\"Name\"         xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"name\"         other:serverSideOperators=\"contains,=,!=\"      desc=\"The name of the folder. This is not necessarily unique within a folder. Note that for immutable items such as the top level folders of Team Drives, My Drive root folder, and Application Data folder the name is constant.\" />");
    // Column entries here mix other:internalname and other:fieldname, and some carry an empty
    // internalname. The text is stored exactly as written, so any edit to these attributes changes
    // what getScript returns for FOLDERS.RSD.
    sb.append("    <attr name=\"TeamDriveId\"  xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\"                                   other:fieldname=\"driveId\"\t\t\t    \t\tdesc=\"The Id of the teamDrive.\" />");
    sb.append("    <attr name=\"Description\"  xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"fullText\"     other:serverSideOperators=\"contains\"\t\t\tdesc=\"A short description of the folder or folder.\" other:fieldname=\"description\"  />");
    sb.append("    <attr name=\"CreatedTime\"  xs:type=\"datetime\" readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"createdTime\"                                                 desc=\"The creation date of the folder or folder.\" />");
    sb.append("    <attr name=\"ModifiedTime\" xs:type=\"datetime\" readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"modifiedTime\" other:serverSideOperators=\"<=,<,=,!=,>,>=\"     desc=\"The last modified date of the folder or folder.\" />");
    sb.append("    <attr name=\"Size\"         xs:type=\"long\"     readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"size\"                                                        desc=\"The size of the folder in bytes.\" />");
    sb.append("    <attr name=\"OwnerName\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"             other:fieldname=\"owners\"                  \t\tdesc=\"The name of the resource's owner.\" />");
    sb.append("    <attr name=\"OwnerEmail\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"owners\"       other:serverSideOperators=\"in\"                 desc=\"The email of the resource's owner.\" />");
    sb.append("    <attr name=\"Starred\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"starred\"      other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource is starred.\" />");
    sb.append("    <attr name=\"Trashed\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"trashed\"      other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource has been moved to the trash.\" />");
    sb.append("    <attr name=\"Viewed\"       xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"false\" other:internalname=\"viewedByMe\"                                                  desc=\"This field sets whether or not the resource has been viewed by the current user.\" />");
    sb.append("    <attr name=\"ParentIds\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"parents\"      other:serverSideOperators=\"in\"                 desc=\"A comma-separated list of parent folder Ids.\" />");
    // ChildIds and ChildLinks both set other:queryable to false and also carry
    // other:excludefilter="true", unlike the other columns in this table.
    sb.append("    <attr name=\"ChildIds\"     xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"             other:excludefilter=\"true\"                     desc=\"A semicolon-separated list of child resource Ids.\" />");
    sb.append("    <attr name=\"ChildLinks\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"             other:excludefilter=\"true\"                     desc=\"A semicolon-separated list of child resource links.\" />");
    // An input element inside a table definition. It declares a Query parameter alongside the attr
    // columns.
    sb.append("    <input name=\"Query\"          description=\"This field accepts a valid Google Drive SDK query, which overrides conditionals in the WHERE clause.\" />");
    sb.append("  </rsb:info>");
    sb.append("    <rsb:script method=\"GET\">");
    sb.append("    <rsb:set attr=\"action\" value=\"Get\" />");
    sb.append("    <rsb:set attr=\"operation\" value=\"googledriveListFolders\" />");
    sb.append("     <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\">");
    sb.append("         <rsb:push item=\"toout\"/>");
    sb.append("    </rsb:call>");
    sb.append("  </rsb:script>");
    sb.append("</rsb:script>");
    // Stored under FOLDERS.RSD. Because getScript uppercases its argument,
    // getScript("folders.rsd") returns this text.
    scripts.put("FOLDERS.RSD", sb.toString());
    // setLength(0) empties the builder so the next script starts from nothing. Without it, every
    // later script would begin with all the text stored before it, and FOLDERS.RSD would be
    // repeated at the start of SHEETS.RSD.
    sb.setLength(0);


    // The SHEETS table definition. Most column values are located by other:xpath paths under
    // /json. The GET body does not set an operation. It calls googlesheetsadoListSheets and pushes
    // the out item through the output attribute, whereas FOLDERS uses out.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"Sheets\" description=\"Returns a list of a user's sheets and their relevant information.\">");
    sb.append("         <!-- Column definitions -->");
    sb.append("         <attr   name=\"SpreadsheetId\"       xs:type=\"string\"    other:filterable=\"true\"   other:xpath=\"/json/spreadsheetId\"                                        desc=\"The assigned Id of the spreadsheet.\"                  />");
    sb.append("         <attr   name=\"SpreadsheetName\"     xs:type=\"string\"    other:filterable=\"true\"   other:xpath=\"/json/properties/title\"                                     desc=\"The name of the spreadsheet.\"                         />");
    sb.append("         <attr   name=\"SheetId\"             xs:type=\"string\"                                                                                                       desc=\"The assigned Id of the sheet.\"                        />");
    sb.append("         <attr   name=\"SheetName\"           xs:type=\"string\"                              other:xpath=\"/json/sheets/properties/title\"                              desc=\"The name of the sheet.\"                               />");
    sb.append("         <attr   name=\"SheetIndex\"          xs:type=\"integer\"                             other:xpath=\"/json/sheets/properties/index\"                              desc=\"The index of the sheet within the spreadsheet.\"       />");
    sb.append("         <attr   name=\"SheetType\"           xs:type=\"string\"                                                                                                       desc=\"The type of sheet. Defaults to GRID.\"                 />");
    sb.append("         <attr   name=\"Hidden\"              xs:type=\"boolean\"                                                                                                      desc=\"Specifies if the sheet is hidden in the UI or not.\"   />");
    // This attr element is split across two appends. Since the pieces are joined with no
    // separator, it remains a single tag, and the trailing space in this fragment is what
    // separates the xpath value from the desc attribute.
    sb.append("         <attr   name=\"RowCount\"            xs:type=\"integer\"                             other:xpath=\"/json/sheets/properties/gridProperties/rowCount\" ");
    sb.append("           desc=\"The number of rows in the grid.\"                      />");
    sb.append("         <attr   name=\"ColumnCount\"         xs:type=\"integer\"                             other:xpath=\"/json/sheets/properties/gridProperties/columnCount\"         desc=\"The number of columns in the grid.\"                   />");
    sb.append("         <attr   name=\"FrozenRowCount\"      xs:type=\"integer\"                             other:xpath=\"/json/sheets/properties/gridProperties/frozenRowCount\"      desc=\"The number of rows that are frozen in the grid.\"      />");
    sb.append("         <attr   name=\"FrozenColumnCount\"   xs:type=\"integer\"                             other:xpath=\"/json/sheets/properties/gridProperties/frozenColumnCount\"   desc=\"The number of columns that are frozen in the grid.\"   />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:script method=\"GET\">");
    sb.append("         <rsb:call op=\"googlesheetsadoListSheets\" output=\"out\">");
    sb.append("             <rsb:push item=\"out\" />");
    sb.append("         </rsb:call>");
    sb.append("     </rsb:script>");
    sb.append(" </rsb:script>");
    scripts.put("SHEETS.RSD", sb.toString());
    sb.setLength(0);


    // The SPREADSHEETS table definition. Its columns are mapped only through other:fieldname, and
    // OwnerName and OwnerEmail both name the owners field. GET sets operation to
    // googledriveListSpreadsheets before calling the same execute operation FOLDERS uses.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"Spreadsheets\" description=\"Returns a list of a user's spreadsheets and their relevant information.\">");
    sb.append("         <!-- Column definitions -->");
    // The \t escapes put real tab characters into the stored text as whitespace between
    // attributes. Removing them without adding spaces would run the attributes together.
    sb.append("         <attr   name=\"Id\"                      xs:type=\"string\"     key=\"true\" other:fieldname=\"id\"  \t\t\tdesc=\"The assigned Id of the spreadsheet.\"                      />");
    sb.append("         <attr   name=\"Name\"                    xs:type=\"string\"                other:fieldname=\"name\"  \t\t\tdesc=\"The name of the spreadsheet.\"                             />");
    sb.append("         <attr   name=\"Description\"             xs:type=\"string\"                other:fieldname=\"description\"  \tdesc=\"A short description of the spreadsheet.\"                  />");
    sb.append("         <attr   name=\"OwnerName\"               xs:type=\"string\"                other:fieldname=\"owners\"  \t\tdesc=\"The name of the resource's owner.\"                        />");
    sb.append("        <attr   name=\"OwnerEmail\"              xs:type=\"string\"                other:fieldname=\"owners\"  \t\tdesc=\"The email of the resource's owner.\"                       />");
    sb.append("        <attr   name=\"ModifiedTime\"            xs:type=\"datetime\"              other:fieldname=\"modifiedTime\"  \tdesc=\"The last updated date and time of this spreadsheet.\"      />");
    sb.append("         <attr   name=\"CreatedTime\"             xs:type=\"datetime\"              other:fieldname=\"createdTime\"  \tdesc=\"The created date and time of this spreadsheet.\"           />");
    sb.append("         <attr   name=\"Trashed\"                 xs:type=\"boolean\"               other:fieldname=\"trashed\"  \t\tdesc=\"Whether the spreadsheet has been trashed.\"                />");
    sb.append("         <attr   name=\"Starred\"                 xs:type=\"boolean\"               other:fieldname=\"starred\"  \t\tdesc=\"Whether the user has starred the spreadsheet.\"            />");
    sb.append("         <attr   name=\"Viewed\"                  xs:type=\"boolean\"               other:fieldname=\"viewedByMe\"\t\tdesc=\"Whether the user has viewed the spreadsheet.\"             />");
    sb.append("         <attr   name=\"ParentIds\"               xs:type=\"string\"                other:fieldname=\"parents\"\t\tdesc=\"A comma-separated list of parent folder Ids.\"    />");
    sb.append("     </rsb:info>");
    sb.append("     <!-- Operation definitions -->");
    sb.append("     <rsb:script method=\"GET\">");
    sb.append("         <rsb:set attr=\"operation\" value=\"googledriveListSpreadsheets\" />");
    sb.append("         <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\">");
    sb.append("             <rsb:push item=\"toout\" />");
    sb.append("         </rsb:call>");
    sb.append("     </rsb:script>");
    sb.append(" </rsb:script>");
    scripts.put("SPREADSHEETS.RSD", sb.toString());
    sb.setLength(0);


    // The SYS_CONNECT system table declares no columns. Its call to googlesheetsadoTestConnection
    // sits directly under the root, not inside an rsb:script method block as in the data tables
    // above.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"Sys_Connect\" description=\"This is a system table that allows you to test a connection.\">");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:call op=\"googlesheetsadoTestConnection\" out=\"toout\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("SYS_CONNECT.RSD", sb.toString());
    sb.setLength(0);


    // The SYS_DATA table accepts any input through the name="*" entry, plus a required Table
    // input. Each method block maps to one operation: GET pushes googlesheetsadoSelect directly,
    // while MERGE, POST and DELETE call googlesheetsadoUpdate, googlesheetsadoInsert and
    // googlesheetsadoDelete and push their out item.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"sys_data\" description=\"This is a system table that provides data from the specified Google spreadsheet. Normally you do not use this table directly. It is used when you access data from custom lists.\">");
    sb.append("         <input  name=\"*\"       desc=\"Input varies depending on the table.\"                     />");
    sb.append("         <input  name=\"Table\"   desc=\"The name of the table.\"                 required=\"true\"   />");
    sb.append("     </rsb:info>");
    sb.append("     <!-- Operation definitions -->");
    sb.append("     <rsb:script method=\"GET\">");
    sb.append("         <rsb:push op=\"googlesheetsadoSelect\" />");
    sb.append("     </rsb:script>");
    // MERGE is the method that maps to the update operation; there is no PUT block in this script.
    sb.append("     <rsb:script method=\"MERGE\">");
    sb.append("         <rsb:call op=\"googlesheetsadoUpdate\" output=\"out\">");
    sb.append("             <rsb:push item=\"out\" />");
    sb.append("         </rsb:call>");
    sb.append("     </rsb:script>");
    sb.append("     <rsb:script method=\"POST\">");
    sb.append("         <rsb:call op=\"googlesheetsadoInsert\" output=\"out\">");
    sb.append("             <rsb:push item=\"out\" />");
    sb.append("         </rsb:call>");
    sb.append("     </rsb:script>");
    sb.append("     <rsb:script method=\"DELETE\">");
    sb.append("         <rsb:call op=\"googlesheetsadoDelete\" output=\"out\">");
    sb.append("             <rsb:push item=\"out\" />");
    sb.append("         </rsb:call>");
    sb.append("     </rsb:script>");
    sb.append(" </rsb:script>");
    scripts.put("SYS_DATA.RSD", sb.toString());
    sb.setLength(0);


    // The SYS_INDEXES table lists nine index attributes. Its only input, TableName, is declared
    // inside the same info block. The body pushes coreListIndexes, an operation whose name does
    // not start with googlesheetsado like the others here.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("  <rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\">");
    sb.append("    <attr name=\"IndexName\"                    desc=\"The name of the index.\" />");
    sb.append("    <attr name=\"ColumnName\"                   desc=\"The name of the column.\" />");
    sb.append("    <attr name=\"CatalogName\"                  desc=\"The name of the catalog.\" />");
    sb.append("    <attr name=\"SchemaName\"                   desc=\"The name of the schema.\" />");
    sb.append("    <attr name=\"TableName\"                    desc=\"The name of the table.\" />");
    sb.append("    <attr name=\"IsUnique\"   xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\"/>");
    sb.append("    <attr name=\"IsPrimary\"  xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\"  />");        
    sb.append("    <attr name=\"Type\"                         desc=\"The type of the column.\" />");
    sb.append("    <attr name=\"SortOrder\"                    desc=\"The order used in the collation of the index.\" />");        
    sb.append("        <input name=\"TableName\" desc=\"The name of the table to list indexes for.\" />");
    sb.append("  </rsb:info>");
    sb.append("  <rsb:push op=\"coreListIndexes\" />");
    sb.append("</rsb:script>");
    scripts.put("SYS_INDEXES.RSD", sb.toString());
    sb.setLength(0);


    // The SYS_TABLECOLUMNS table declares five metadata columns, two of them boolean, and takes
    // TableName as input. The body calls googlesheetsadoListColumns outside any method block and
    // pushes toout.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"sys_tablecolumns\" description=\"This is a system table that lists the metadata of the table columns.\">");
    sb.append("         <attr   name=\"ColumnName\"       desc=\"The name of the column.\"                                       />");
    sb.append("         <attr   name=\"IsKey\"            desc=\"Whether or not the column is a key.\"       xs:type=\"boolean\"   />");
    sb.append("         <attr   name=\"SystemDataType\"   desc=\"The data type of the column.\"                                  />");
    sb.append("         <attr   name=\"IsReadOnly\"       desc=\"Whether or not the column is read-only.\"   xs:type=\"boolean\"   />");
    sb.append("         <attr   name=\"Description\"      desc=\"The description of the column.\"                                />");
    sb.append("         <input  name=\"TableName\"        desc=\"The name of the table to describe.\"                            />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:call op=\"googlesheetsadoListColumns\" out=\"toout\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("SYS_TABLECOLUMNS.RSD", sb.toString());
    sb.setLength(0);


    // The SYS_TABLES table declares five attr names with no types; only TableName has a
    // description. The body calls googlesheetsadoListTables and pushes toout.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"sys_tables\" description=\"Lists the name of all worksheets contained within all spreadsheets.\">");
    // These attr names are stored exactly as typed, including the TableType# entry below, so
    // callers matching on column names see these exact strings.
    sb.append("         <attr   name=\"Id\"                                            />");
    sb.append("         <attr   name=\"SchemaName\"                                    />");
    sb.append("         <attr   name=\"CatalogName\"                                   />");
    sb.append("         <attr   name=\"TableType#\"                                          />");
    sb.append("         <attr   name=\"TableName\"     desc=\"The name of the table.\"   />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:call op=\"googlesheetsadoListTables\" out=\"toout\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("SYS_TABLES.RSD", sb.toString());
    sb.setLength(0);


    // The first procedure script. Procedure keys end in .RSB, and their info blocks declare input
    // and output elements instead of attr columns. Like most procedures that follow, it sets
    // Operation and constraintType, then calls googlesheetsadoExecuteOperation and pushes toout.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"AddSheet\" description=\"Add a worksheet to an existing Google spreadsheet.\">");
    sb.append("         <input  name=\"SpreadsheetId\"       desc=\"The ID of the spreadsheet.\"                                                                                                  required=\"true\"   />");
    sb.append("         <input  name=\"SheetId\"             desc=\"The ID of the sheet. Must be non-negative. This field cannot be changed once set.\"                                                             />");
    sb.append("         <input  name=\"Title\"               desc=\"The name of the sheet.\"                                                                                                                        />");
    sb.append("         <input  name=\"Index\"               desc=\"The index of the sheet within the spreadsheet.\"                                                                                                />");
    // SheetType lists GRID and OBJECT as its allowed values, with GRID as the default. Only
    // SpreadsheetId is marked required in this procedure.
    sb.append("         <input  name=\"SheetType\"           desc=\"The type of sheet. Defaults to GRID. This field cannot be changed once set.\"         values=\"GRID,OBJECT\"   default=\"GRID\"                     />");
    sb.append("         <input  name=\"RowCount\"            desc=\"The number of rows in the grid.\"                                                                                                               />");
    sb.append("         <input  name=\"ColumnCount\"         desc=\"The number of columns in the grid.\"                                                                                                            />");
    sb.append("         <input  name=\"FrozenRowCount\"      desc=\"The number of rows that are frozen in the grid.\"                                                                                               />");
    sb.append("         <input  name=\"FrozenColumnCount\"   desc=\"The number of columns that are frozen in the grid.\"                                                                                            />");
    sb.append("         <input  name=\"HideGridlines\"       desc=\"True if the grid is not showing gridlines in the UI.\"                                 xs:type=\"boolean\"                                        />");
    sb.append("         <input  name=\"Hidden\"              desc=\"True if the sheet is hidden in the UI, false if it is visible.\"                       xs:type=\"boolean\"                                        />");
    sb.append("         <input  name=\"RightToLeft\"         desc=\"True if the sheet is an RTL sheet instead of an LTR sheet.\"                           xs:type=\"boolean\"                                        />");
    sb.append("         <output name=\"Success\"             desc=\"This value shows whether the operation was successful or not.\"                                                                                 />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:set attr=\"Operation\"         value=\"googleSheetAddSheet\" />");
    // constraintType is insert here. The delete and update scripts further down set delete and
    // update respectively.
    sb.append("     <rsb:set attr=\"constraintType\"    value=\"insert\"/>");
    // This call carries ignoreprefix="ggl". The procedures below use either ggl or ggd, or leave
    // the attribute off, and each string is stored exactly as shown.
    sb.append("    <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\" ignoreprefix=\"ggl\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("ADDSHEET.RSB", sb.toString());
    sb.setLength(0);


    // The COPYSHEET procedure. SheetId appears as both an input, the sheet to copy, and an output,
    // the newly created sheet. Three inputs are required, and SheetName is explicitly marked not
    // required.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"CopySheet\" description=\"Copies a sheet from a spreadsheet to another spreadsheet.\">");
    sb.append("         <input  name=\"SpreadsheetId\"              desc=\"The ID of the spreadsheet containing the sheet to copy.\"                        required=\"true\"    />");
    sb.append("         <input  name=\"SheetId\"                    desc=\"The ID of the sheet to copy\"                                                    required=\"true\"    />");
    sb.append("         <input  name=\"DestinationSpreadsheetId\"   desc=\"The ID of the spreadsheet where it will be copied to.\"                          required=\"true\"    />");
    sb.append("         <input  name=\"SheetName\"                  desc=\"Optional parameter. The new name you want to set to the newly created sheet.\"   required=\"false\"   />");
    sb.append("         <output name=\"Success\"                    desc=\"This value shows whether the operation was successful or not.\"                                     />");
    sb.append("         <output name=\"SheetId\"                    desc=\"The Id of the newly created sheet\"                                                                 />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:set attr=\"Operation\"         value=\"googleSheetCopySheet\" />");
    sb.append("     <rsb:set attr=\"constraintType\"    value=\"insert\"/>");
    sb.append("    <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\" ignoreprefix=\"ggd\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("COPYSHEET.RSB", sb.toString());
    sb.setLength(0);


    // The CREATESCHEMA procedure sets four _input attributes to the same select, update, insert
    // and delete operations that SYS_DATA.RSD maps to GET, MERGE, POST and DELETE. It then calls
    // coreCreateSchema with a push that names no item.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("   <rsb:info title=\"CreateSchema\" desc=\"Creates a schema file for the specified table or view.\">");
    sb.append("     <input   name=\"TableName\"    desc=\"The name of the table or view.\"                                                                                  required=\"True\"                             />");
    sb.append("     <input   name=\"FileStream\"   desc=\"An instance of an output stream where file data is written to. Only used if FileName is not set.\"                                      streamoutput=\"true\"   />");
    // Each \\\\ in the Java literal becomes two backslash characters in the stored script text.
    // The example path inside this desc attribute is plain text.
    sb.append("     <input   name=\"FileName\"     desc=\"The full file path and name of the schema to generate. Ex : 'C:\\\\Users\\\\User\\\\Desktop\\\\SmartSheet\\\\sheet.rsd'\"   required=\"False\"                            />");
    sb.append("     <output  name=\"Result\"       desc=\"Returns Success or Failure.\"                                                                                                                                 />");
    sb.append("     <output  name=\"FileData\"     desc=\"File data that will be outputted encoded in Base64 if the FileName and FileStream inputs are not set.\"                                                       />");
    sb.append("   </rsb:info>");
    sb.append("   <rsb:set attr=\"_input.getop\" value=\"googlesheetsadoSelect\" />");
    sb.append("   <rsb:set attr=\"_input.mergeop\" value=\"googlesheetsadoUpdate\" />");
    sb.append("   <rsb:set attr=\"_input.postop\" value=\"googlesheetsadoInsert\" />");
    sb.append("   <rsb:set attr=\"_input.deleteop\" value=\"googlesheetsadoDelete\" />");
    sb.append("   <rsb:call op=\"coreCreateSchema\">");
    sb.append("     <rsb:push />");
    sb.append("   </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("CREATESCHEMA.RSB",sb.toString());
    sb.setLength(0);


    // The CREATESPREADSHEET procedure. Three boolean inputs default to FALSE, no input is marked
    // required, and it returns Success and the new Id. It sets Operation to
    // googledriveCreateSpreadsheet with constraintType insert.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"CreateSpreadsheet\" description=\"Creates a spreadsheet in the user's Google Drive.\">");
    sb.append("         <input  name=\"Title\"         desc=\"The title for the spreadsheet.\"                                                                                  />");
    sb.append("         <input  name=\"Description\"   desc=\"The description for the spreadsheet.\"                                                                            />");
    sb.append("         <input  name=\"Hidden\"        desc=\"This parameter sets whether or not the resource is hidden.\"               xs:type=\"boolean\"    default=\"FALSE\"   />");
    sb.append("         <input  name=\"Restricted\"    desc=\"This parameter sets whether or not the resource is restricted.\"           xs:type=\"boolean\"    default=\"FALSE\"   />");
    sb.append("         <input  name=\"Starred\"       desc=\"This parameter sets whether or not the resource is starred.\"              xs:type=\"boolean\"    default=\"FALSE\"   />");
    sb.append("         <input  name=\"Parents\"       desc=\"The Ids of the parent folders for the created spreadsheet.\"                                                      />");
    sb.append("         <output name=\"Success\"       desc=\"This parameter indicates whether the operation was successful or not.\"                                           />");
    sb.append("         <output name=\"Id\"            desc=\"The Id of the new spreadsheet.\"                                                                                  />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:set attr=\"Operation\"         value=\"googledriveCreateSpreadsheet\" />");
    sb.append("     <rsb:set attr=\"constraintType\"    value=\"insert\"/>");
    sb.append("    <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\" ignoreprefix=\"ggd\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("CREATESPREADSHEET.RSB", sb.toString());
    sb.setLength(0);


    // The DELETESHEET procedure. Both identifying inputs are required, constraintType is delete,
    // and ignoreprefix is ggl.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"DeleteSheet\" description=\"Deletes a worksheet in an existing Google spreadsheet.\">");
    sb.append("         <input  name=\"SpreadsheetId\"   desc=\"The ID of the spreadsheet.\"                                      required=\"true\"   />");
    sb.append("         <input  name=\"SheetId\"         desc=\"The ID of the sheet.\"                                            required=\"true\"   />");
    sb.append("         <output name=\"Success\"         desc=\"This value shows whether the operation was successful or not.\"                     />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:set attr=\"Operation\" value=\"googleSheetDeleteSheet\" />");
    sb.append("     <rsb:set attr=\"constraintType\"    value=\"delete\"/>");
    sb.append("    <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\" ignoreprefix=\"ggl\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("DELETESHEET.RSB", sb.toString());
    sb.setLength(0);


    // The DELETESPREADSHEET procedure. It needs only SpreadsheetId, sets Operation to
    // googledriveDeleteSpreadsheet with constraintType delete, and uses ignoreprefix ggd.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"DeleteSpreadsheet\" description=\"Deletes a spreadsheet.\">");
    sb.append("         <input  name=\"SpreadsheetId\"   desc=\"The ID of the spreadsheet.\"                                      required=\"true\"   />");
    sb.append("         <output name=\"Success\"         desc=\"This value shows whether the operation was successful or not.\"                     />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:set attr=\"Operation\"         value=\"googledriveDeleteSpreadsheet\" />");
    sb.append("     <rsb:set attr=\"constraintType\"    value=\"delete\"/>");
    sb.append("    <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\" ignoreprefix=\"ggd\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("DELETESPREADSHEET.RSB", sb.toString());
    sb.setLength(0);


    // The DOWNLOADDOCUMENT procedure sets Operation but no constraintType. According to its input
    // descriptions, data goes to LocalFile if that is set, otherwise to FileStream, otherwise to
    // the FileData output in the chosen Encoding, which defaults to BASE64.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("   <rsb:info title=\"DownloadDocument\" description=\"Downloads a file from the user's Google Drive.\">");
    sb.append("     <input   name=\"Id\"           desc=\"The Id of the resource to be downloaded.\"                                                                                                                                                                                                                                                        required=\"true\"   />");
    sb.append("     <input   name=\"FileFormat\"   desc=\"The file format to be applied when saving the file, such as text/plain.\"                                                                      default=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet\"                                                                                          />");
    sb.append("     <input   name=\"LocalFile\"    desc=\"The local file path including the file name for the location where the file will be saved on disk. Leave empty to keep the file in memory.\"                                                                                                                                                                        />");
    sb.append("     <input   name=\"Encoding\"     desc=\"If the LocalFile input is left empty, the data will be output to FileData in the specified encoding.\"                                         default=\"BASE64\"                                                              values=\"NONE, BASE64\"                                                                  />");
    // Overwrite is a boolean that defaults to false. FileStream below is flagged streamoutput, the
    // same flag CREATESCHEMA uses for its own FileStream input.
    sb.append("     <input   name=\"Overwrite\"    desc=\"What to do when downloaded file exists. Set true to overwrite.\"                                                                               default=\"false\"                                                                                                                xs:type=\"boolean\"                     />");
    sb.append("     <input   name=\"FileStream\"   desc=\"An instance of an output stream where file data is written to. Only used if LocalFile is not set.\"                                                                                                                                                     streamoutput=\"true\"                                         />");
    sb.append("     <output  name=\"Success\"      desc=\"This value shows a boolean indication of whether the operation was successful or not.\"                                                                                                                                                                                                                             />");
    sb.append("     <output  name=\"FileData\"     desc=\"If the LocalFile and FileStream inputs are empty, file data will be output in the format specified by the Encoding input.\"                                                                                                                                                                                         />");
    sb.append("   </rsb:info>");
    sb.append("   <rsb:set attr=\"Operation\" value=\"googledriveDownloadFile\" />");
    sb.append("   <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\" ignoreprefix=\"ggd\">");
    sb.append("     <rsb:push item=\"toout\" />");
    sb.append("   </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("DOWNLOADDOCUMENT.RSB",sb.toString());
    sb.setLength(0);


    // The FORMATRANGE procedure. SpreadsheetId, SheetId and Range are required; the four
    // formatting inputs are optional. BackgroundColor takes three comma-separated RGB numbers, for
    // example 255,0,0 for pure red.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"FormatRange\" description=\"Format cells in a specific range\">");
    sb.append("         <input  name=\"SpreadsheetId\"     desc=\"The ID of the spreadsheet.\"                                                                    required=\"true\"   />");
    sb.append("         <input  name=\"SheetId\"           desc=\"The ID of the sheet. Must be non-negative.\"                                                    required=\"true\"   />");
    sb.append("         <input  name=\"Range\"             desc=\"The range of the cells to format. The format should be, for example A1:C3.\"                    required=\"true\"   />");
    sb.append("         <input  name=\"BackgroundColor\"   desc=\"Specify background color by providing RGB values for Red, Green, Blue. For example 255,0,0.\"                     />");
    sb.append("         <input  name=\"Bold\"              desc=\"Bold the text of the cells. Accepts true or false.\"                                                              />");
    sb.append("         <input  name=\"FontSize\"          desc=\"Set font size by providing an int value.\"                                                                        />");
    sb.append("         <input  name=\"FontFamily\"        desc=\"Set the font used by providing its name.\"                                                                        />");
    sb.append("         <output name=\"Success\"           desc=\"This value shows whether the operation was successful or not.\"                                                   />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:set attr=\"Operation\" value=\"googleSheetFormatRange\" />");
    sb.append("     <rsb:set attr=\"constraintType\"    value=\"update\"/>");
    sb.append("    <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("FORMATRANGE.RSB", sb.toString());
    sb.setLength(0);


    // The GETOAUTHACCESSTOKEN procedure sets grant_type to CODE and Operation to
    // googleauthGetOAuthAccessToken, then calls googlesheetsadoOAuth instead of the execute
    // operation. REFRESHOAUTHACCESSTOKEN uses the same Operation with grant_type REFRESH, so in
    // the script text grant_type is what tells the two apart.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("  <rsb:info title=\"GetOAuthAccessToken\" description=\"Obtains the OAuth access token to be used for authentication with various Google services.\">");
    sb.append("    <input name=\"AuthMode\"       desc=\"The type of authentication mode to use.\" values=\"APP, WEB\" default=\"WEB\" required=true/>");
    sb.append("    <input name=\"Verifier\"       desc=\"The verifier code returned by Google after permissions have been granted for the app to connect.  WEB AuthMode only.\" />");
    // The Scope default holds two API scope URLs separated by a single space. The same default is
    // repeated in GETOAUTHAUTHORIZATIONURL, so the two copies must be edited together to stay
    // equal.
    sb.append("    <input name=\"Scope\"          desc=\"The scope of access to Google APIs.  By default, access to all APIs used by this data provider will be specified.\" default=\"https://www.googleapis.com/auth/drive https://www.googleapis.com/auth/spreadsheets\" required=true/>");
    sb.append("    <input name=\"CallbackURL\"    desc=\"Determines where the response is sent. The value of this parameter must exactly match one of the values registered in the APIs Console (including the HTTP or HTTPS schemes, capitalization, and trailing '/').\" />");
    sb.append("    <input name=\"Prompt\"         desc=\"This field indicates the prompt to present the user. It accepts one of the following values: NONE, CONSENT, SELECT ACCOUNT. The default is SELECT_ACCOUNT, so a given user will be prompted to select the account to connect to. If it is set to CONSENT, the user will see a consent page every time, even if they have previously given consent to the application for a given set of scopes. Lastly, if it is set to NONE, no authentication or consent screens will be displayed to the user.\"  default=\"SELECT_ACCOUNT\" required=\"true\"/>");
    sb.append("    <input name=\"AccessType\"     desc=\"Indicates if your application needs to access a Google API when the user is not present at the browser. This parameter defaults to OFFLINE. If your application needs to refresh access tokens when the user is not present at the browser, then use OFFLINE. This will result in your application obtaining a refresh token the first time your application exchanges an authorization code for a user.\" Values=\"ONLINE,OFFLINE\" default=\"OFFLINE\" required=true />");
    sb.append("    <input name=\"State\"          desc=\"Indicates any state which may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Google authorization server and back. Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />");    
    // These output descriptions are wrapped in single quotes rather than escaped double quotes, so
    // they need no backslashes inside the Java literal.
    sb.append("    <output name=\"OAuthAccessToken\"  desc='The authentication token returned from Google. This can be used in subsequent calls to other operations for this particular service.'/>");
    sb.append("    <output name=\"OAuthRefreshToken\" desc='A token that may be used to obtain a new access token.'/>");
    sb.append("    <output name=\"ExpiresIn\"         desc='The remaining lifetime on the access token.'/>");    
    sb.append("    ");
    sb.append("  </rsb:info>");
    sb.append("  <rsb:set attr=\"grant_type\" value=\"CODE\" />");
    sb.append("  <rsb:set attr=\"Operation\" value=\"googleauthGetOAuthAccessToken\" />");
    sb.append("  <rsb:call op=\"googlesheetsadoOAuth\" out=\"toout\" ignoreprefix=\"ggl\">");
    sb.append("    <rsb:push item=\"toout\" />");
    sb.append("  </rsb:call>");
    sb.append("</rsb:script>");
    scripts.put("GETOAUTHACCESSTOKEN.RSB", sb.toString());
    sb.setLength(0);


    // The GETOAUTHAUTHORIZATIONURL procedure takes the same inputs as GETOAUTHACCESSTOKEN except
    // AuthMode and Verifier. It sets response_type rather than grant_type, and its single output
    // is URL.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("  <rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Obtains the OAuth authorization URL for authentication with various Google services.\">");
    sb.append("    <input name=\"Scope\"          desc=\"The scope of access to Google APIs.  By default, access to all APIs used by this data provider will be specified.\" default=\"https://www.googleapis.com/auth/drive https://www.googleapis.com/auth/spreadsheets\" required=true/>");
    sb.append("    <input name=\"CallbackURL\"    desc=\"Determines where the response is sent. The value of this parameter must exactly match one of the values registered in the APIs Console (including the HTTP or HTTPS schemes, capitalization, and trailing '/').\" />");
    sb.append("    <input name=\"Prompt\"         desc=\"This field indicates the prompt to present the user. It accepts one of the following values: NONE, CONSENT, SELECT ACCOUNT. The default is SELECT_ACCOUNT, so a given user will be prompted to select the account to connect to. If it is set to CONSENT, the user will see a consent page every time, even if they have previously given consent to the application for a given set of scopes. Lastly, if it is set to NONE, no authentication or consent screens will be displayed to the user.\"  default=\"SELECT_ACCOUNT\" required=\"true\"/>");
    sb.append("    <input name=\"AccessType\"     desc=\"Indicates if your application needs to access a Google API when the user is not present at the browser. This parameter defaults to OFFLINE. If your application needs to refresh access tokens when the user is not present at the browser, then use OFFLINE. This will result in your application obtaining a refresh token the first time your application exchanges an authorization code for a user.\" Values=\"ONLINE,OFFLINE\" default=\"OFFLINE\" required=true />");
    sb.append("    <input name=\"State\"          desc=\"Indicates any state which may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Google authorization server and back. Uses include redirecting the user to the correct resource in your site, nonces, and cross-site-request-forgery mitigations.\" />");    
    sb.append("    <output name=\"URL\"           desc='The URL to complete user authentication.'/>");
    sb.append("    ");
    sb.append("  </rsb:info>");
    sb.append("  <rsb:set attr=\"response_type\" value=\"CODE\" />");
    sb.append("  <rsb:set attr=\"Operation\" value=\"googleauthGetOAuthAuthorizationURL\" />");
    sb.append("  <rsb:call op=\"googlesheetsadoOAuth\" out=\"toout\" ignoreprefix=\"ggl\">");
    sb.append("    <rsb:push item=\"toout\" />");
    sb.append("  </rsb:call>");
    sb.append("</rsb:script>");
    scripts.put("GETOAUTHAUTHORIZATIONURL.RSB", sb.toString());
    sb.setLength(0);


    // The REFRESHOAUTHACCESSTOKEN procedure. Its title contains spaces, unlike its key. Its one
    // required input is OAuthRefreshToken, and it returns a new access token and ExpiresIn through
    // the same OAuth call.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"Refresh OAuth Access Token\" description=\"Obtains the OAuth access token to be used for authentication with various Google services.\">");
    sb.append("         <input  name=\"OAuthRefreshToken\"   desc=\"The refresh token returned from the original authorization code exchange.\"                                                              required=\"true\"   />");
    sb.append("         <output name=\"OAuthAccessToken\"    desc=\"The authentication token returned from Google. This can be used in subsequent calls to other operations for this particular service.\"                     />");
    sb.append("         <output name=\"ExpiresIn\"           desc=\"The remaining lifetime on the access token.\"                                                                                                              />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:set attr=\"grant_type\" value=\"REFRESH\" />");
    sb.append("     <rsb:set attr=\"Operation\" value=\"googleauthGetOAuthAccessToken\" />");
    sb.append("     <rsb:call op=\"googlesheetsadoOAuth\" out=\"toout\" ignoreprefix=\"ggl\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("REFRESHOAUTHACCESSTOKEN.RSB", sb.toString());
    sb.setLength(0);


    // The UPDATESHEET procedure takes the same sheet property inputs as ADDSHEET except SheetType,
    // but here SheetId is required. Its call carries no ignoreprefix attribute.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("     <rsb:info title=\"UpdateSheet\" description=\"Updates properties of the sheet for the specified SpreadsheetId and SheetId.\">");
    sb.append("         <input  name=\"SpreadsheetId\"       desc=\"The ID of the spreadsheet.\"                                                             required=\"true\"   />");
    sb.append("         <input  name=\"SheetId\"             desc=\"The ID of the sheet. Must be non-negative.\"                                             required=\"true\"   />");
    sb.append("         <input  name=\"Title\"               desc=\"The name of the sheet.\"                                                                                   />");
    sb.append("         <input  name=\"Index\"               desc=\"The index of the sheet within the spreadsheet.\"                                                           />");
    sb.append("         <input  name=\"RowCount\"            desc=\"The number of rows in the grid.\"                                                                          />");
    sb.append("         <input  name=\"ColumnCount\"         desc=\"The number of columns in the grid.\"                                                                       />");
    sb.append("         <input  name=\"FrozenRowCount\"      desc=\"The number of rows that are frozen in the grid.\"                                                          />");
    sb.append("         <input  name=\"FrozenColumnCount\"   desc=\"The number of columns that are frozen in the grid.\"                                                       />");
    sb.append("         <input  name=\"HideGridlines\"       desc=\"True if the grid is not showing gridlines in the UI.\"              xs:type=\"boolean\"                      />");
    sb.append("         <input  name=\"Hidden\"              desc=\"True if the sheet is hidden in the UI, false if it is visible.\"    xs:type=\"boolean\"                      />");
    sb.append("         <input  name=\"RightToLeft\"         desc=\"True if the sheet is an RTL sheet instead of an LTR sheet.\"        xs:type=\"boolean\"                      />");
    sb.append("         <output name=\"Success\"             desc=\"This value shows whether the operation was successful or not.\"                                            />");
    sb.append("     </rsb:info>");
    sb.append("     <rsb:set attr=\"Operation\"         value=\"googleSheetUpdateSheet\" />");
    // constraintType here is "update", the same value FormatRange uses.
    sb.append("     <rsb:set attr=\"constraintType\"    value=\"update\"/>");
    sb.append("    <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\">");
    sb.append("         <rsb:push item=\"toout\" />");
    sb.append("     </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("UPDATESHEET.RSB", sb.toString());
    sb.setLength(0);


    // The UPLOADDOCUMENT procedure. Its inputs describe three data sources in order, LocalFile,
    // then FileData, then the Content stream, and Encoding applies to FileData.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("   <rsb:info title=\"UploadDocument\" description=\"Uploads a file to the user's Google Drive.\">");
    sb.append("     <input   name=\"Id\"            desc=\"The Id for the file. Only needs to be set when updating an existing document.\"                                                                                                                                                                                                         />");
    sb.append("     <input   name=\"Name\"          desc=\"The name for the file, including the extension.\"                                                                                                                                                                                                                                       />");
    sb.append("     <input   name=\"Description\"   desc=\"The description for the file.\"                                                                                                                                                                                                                                                         />");
    sb.append("     <input   name=\"Starred\"       desc=\"This parameter sets whether or not the resource is starred.\"                                                                                                   default=\"FALSE\"                                                                                     xs:type=\"boolean\"   />");
    sb.append("     <input   name=\"ParentIds\"     desc=\"The Ids of the parent folders for the uploaded document.\"                                                                                                                                                                                                                              />");
    sb.append("     <input   name=\"MIMEType\"      desc=\"The MIME type of the file.\"                                                                                                                                    default=\"application/vnd.google-apps.spreadsheet\"                                                                       />");
    sb.append("     <input   name=\"LocalFile\"     desc=\"The local file path including the file name of the file to be uploaded. A value for this field is required when FileData or Content are both not specified.\"                                                                                                                           />");
    sb.append("     <input   name=\"FileData\"      desc=\"If the LocalFile input is empty, the file data will be used in the format specified by the Encoding parameter.\"                                                                                                                                                                        />");
    sb.append("     <input   name=\"Content\"       desc=\"If the LocalFile and FileData inputs are empty, Content will be used as an InputStream to read the file data.\"                                                                                                                                streaminput=\"true\"                       />");
    sb.append("     <input   name=\"Encoding\"      desc=\"The FileData input encoding type.\"                                                                                                                             default=\"BASE64\"                                    values=\"NONE, BASE64\"                                               />");
    sb.append("     <output  name=\"Id\"            desc=\"The id of the file.\"                                                                                                                                                                                                                                                                   />");
    sb.append("     <output  name=\"Success\"       desc=\"This parameter sets whether the operation was successful or not.\"                                                                                                                                                                                                                      />");
    sb.append("   </rsb:info>");
    // The default Operation must be set before the rsb:check below. If the order were reversed,
    // this set would overwrite googledriveUpdateResource whenever an Id was supplied.
    sb.append("   <rsb:set attr=\"Operation\" value=\"googledriveUploadFile\" />");
    // The check wraps a second set on _input.Id, which switches Operation to
    // googledriveUpdateResource when the check on Id succeeds.
    sb.append("   <rsb:check attr=\"_input.Id\">");
    sb.append("     <rsb:set attr=\"Operation\" value=\"googledriveUpdateResource\" />");
    sb.append("   </rsb:check>");
    sb.append("   <rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"toout\">");
    sb.append("     <rsb:push item=\"toout\" />");
    sb.append("   </rsb:call>");
    sb.append(" </rsb:script>");
    scripts.put("UPLOADDOCUMENT.RSB", sb.toString());
    sb.setLength(0);


    // The SYS_ACTIVATELICENSE procedure is marked other:ishidden with an empty description. It
    // pushes coreInstallLicense with two required inputs. SYS_INSTALLTRIALLICENSE below pushes the
    // same operation but with different required inputs.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">");
    sb.append("    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>");
    sb.append("    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>");
    sb.append("  </rsb:info>");
    sb.append("  <rsb:push op=\"coreInstallLicense\"/>");
    sb.append("</rsb:script>");
    scripts.put("SYS_ACTIVATELICENSE.RSB", sb.toString());
    sb.setLength(0);


    // The SYS_CLEARMETADATACACHE procedure is hidden like the other SYS_ procedures. CacheType
    // lists six allowed values, and Name narrows the target to one table or procedure. Both inputs
    // are optional.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">");
    sb.append("    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />");
    sb.append("    <input name=\"Name\" desc=\"The table or procedure name.\"/>");
    sb.append("  </rsb:info>");
    sb.append("  <rsb:push op=\"coreClearMetadataCache\"/>");
    sb.append("</rsb:script>");
    scripts.put("SYS_CLEARMETADATACACHE.RSB", sb.toString());
    sb.setLength(0);


    // The SYS_INSTALLTRIALLICENSE procedure requires Name, Email and FileLocation, then pushes
    // coreInstallLicense, the same operation SYS_ACTIVATELICENSE pushes.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">");
    sb.append("    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>");
    sb.append("    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>");
    sb.append("    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>");
    sb.append("  </rsb:info>");
    sb.append("  <rsb:push op=\"coreInstallLicense\"/>");
    sb.append("</rsb:script>");
    scripts.put("SYS_INSTALLTRIALLICENSE.RSB", sb.toString());
    sb.setLength(0);


    // The SYS_EXTENSIONCOLUMNS table has an info block and no body, and it is marked
    // other:isinternal. It declares one string column, NextPageToken, with columnsize 255 and
    // other:extension set to api_call. It is stored with a .RSD suffix, like the other table
    // definitions.
    sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
    sb.append("  <rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">");
    sb.append("    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />");
    sb.append("  </rsb:info>");
    sb.append("</rsb:script>");
    scripts.put("SYS_EXTENSIONCOLUMNS.RSD", sb.toString());
    // Clears the builder after the last script as well, leaving it empty when the static block
    // ends; nothing reads it afterwards.
    sb.setLength(0);
    
  }
}
