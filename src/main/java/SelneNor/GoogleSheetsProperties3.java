package SelneNor;

/**
 * Supplies the connection property definitions as a single table of strings, one 19-entry row per
 * property, through PropertyProvider. The method keeps no state and reads no fields, so its result
 * does not depend on any earlier call.
 */
class GoogleSheetsProperties3 implements PropertyProvider {
        /**
         * Returns the table as one flat String array of 19-entry rows, so its length is always a
         * multiple of 19, and row k starts at index 19 × k. For example, AuthScheme is the second
         * row and starts at 19, so its default "Auto" sits at 19 + 3 = 22. AutoAdjustRange, the
         * third row, starts at 38.
         */
        @Override
        public String[] getPropertyDefinitions() {
                // Platform checks whose results are not used
                String osName = Platform.getOsName();
                int platformIndex = 0;
                int platformFlags = 0;
                if (Platform.matches("Unix", osName)) {
                        int isUnixLike = 1;
                } else if (Platform.matches("Mac", osName)) {
                        int isUnixLike = 1;
                }
                // Each property takes 19 consecutive entries, beginning with its name, display name, type, default value, allowed values and description.
                return new String[] {
      /**
       * 
       * The API key to be included when calling APIs that are not authenticated with the client's credentials.
       */
      "APIKey","API Key","String","","","If your client application does not use OAuth 2.0, then it must include an API key when it calls an API that's enabled within a Google Cloud Platform project.","false","Authentication","true","SENSITIVE","2","1","AuthScheme=Token","","ASTERIABASIC","APIKey","RequiredBasic","","",
      /**
       * 
       * The type of authentication to use when connecting to Google Sheets.
       *
       * Possible values are "Auto", "Token", "OAuth", "OAuthJWT", and "GCPInstanceAccount".
       */
      "AuthScheme","Auth Scheme","String","Auto","Auto,Token,OAuth,OAuthJWT,GCPInstanceAccount","The type of authentication to use when connecting to Google Sheets.","false","Authentication","true","","1","1","","","","AuthScheme","RequiredBasic","","",
      /**
       * 
       * Automatically adjusts the range of the data size in case of new or removed cells.
       */
      "AutoAdjustRange","Auto Adjust Range","boolean","False","","If set to true, the driver will automatically expand the dimensions in case the updated/insert/deleted value is outside the range of the sheet.","false","","true","","","99","","","","AutoAdjustRange","","","",
      /**
       * 
       * Toggles the caching of live data from a data source.
       */
      "AutoCache","Auto Cache","boolean","false","","Automatically caches the results of SELECT queries into a cache database specified by either CacheLocation or both of CacheConnection and CacheProvider .","false","Caching","true","","1","40","","","","AutoCache","","","",
      /**
       * 
       * Specifies the maximum size of each batch operation submitted.
       */
      "BatchSize","Batch Size","int","0","","The maximum size of each batch operation to submit.","false","","true","","","99","","","","BatchSize","","","",
      /**
       * 
       * A comma-separated list of the schemas the provider will report.
       */
      "BrowsableSchemas","Browsable Schemas","String","","","This property restricts the schemas reported to a subset of the available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC.","false","Schema","true","","2","35","","","","BrowsableSchemas","","","",
      /**
       * 
       * The connection string for the cache target.
       */
      "CacheConnection","Cache Connection","String","","","The connection string for the cache database. This property is always used in conjunction with CacheProvider . Setting both properties will override the value set for CacheLocation for caching data.","false","Caching","true","","5","40","","","","CacheConnection","","","",
      /**
       * 
       * The driver used for the cache target.
       */
      "CacheDriver","Cache Driver","String","","","The database driver used to cache data.","false","Caching","true","","3","40","","","","CacheDriver","","","",
      /**
       * 
       * The path of the cache to store data from the data source.
       */
      "CacheLocation","Cache Location","String","%APPDATA%\\ExampleSoft\\GoogleSheets Data Provider","","Specifies the path to the cache when caching to a file.","false","Caching","true","","10","40","","","FOLDERSELECTOR","CacheLocation","","","",
      /**
       * 
       * Specifies whether the table metadata is cached to a file store.
       */
      "CacheMetadata","Cache Metadata","boolean","false","","This property determines whether or not to cache the table metadata to a file store.","false","Caching","true","","20","40","","","","CacheMetadata","","","",
      /**
       * 
       * Specifies how fresh the cache has to be in order to return data from it.
       */
      "CacheTolerance","Cache Tolerance","int","600","","The tolerance for stale data in the cache specified in seconds when using AutoCache .","false","Caching","true","","15","40","","","","CacheTolerance","","","",
      /**
       * 
       * The maximum lifetime of a connection in seconds.
       *
       */
      "ConnectionLifeTime","Connection Life Time","int","0","","The maximum lifetime of a connection in seconds. Once the time has elapsed, the connection object is disposed.","false","","true","","","99","","","","ConnectionLifeTime","","","",
      /**
       * 
       * Toggles connecting to Google Sheets when the connection is opened.
       */
      "ConnectOnOpen","Connect On Open","boolean","false","","This property specifies whether to connect to the Google Sheets when the connection is opened.","false","","true","","","99","","","","ConnectOnOpen","","","",
      /**
       * 
       * Specifies how the date and time values must be returned.
       */
      "DateTimeRenderOption","Date Time Render Option","String","SerialNumber","SerialNumber,FormattedString","Determines how dates, times, and durations should be represented in the output. This is ignored if the ValueRenderOption is FormattedValue. The default datetime render option is SerialNumber.","false","","true","","","99","","","","DateTimeRenderOption","","","",
      /**
       * 
       * Defines the tables within the Google Spreadsheet.
       */
      "DefineTables","Define Tables","String","","","Define the tables within the Google Spreadsheet.","false","Schema","true","","8","35","","","","DefineTables","","","",
      /**
       * 
       * Boolean determining if the exposed sheets are limited to only the sheets shared to the user's domain or not.
       */
      "DomainSharedFilesOnly","Domain Shared Files Only","boolean","False","","Boolean determining if the exposed sheets are limited to only the sheets shared to the user's domain or not.","false","Connection","true","","9","2","","","","DomainSharedFilesOnly","","","",
      /**
       * 
       * A password used to authenticate to a proxy-based firewall.
       */
      "FirewallPassword","Firewall Password","String","","","A password used to authenticate to a proxy-based firewall.","false","Firewall","true","PASSWORD","5","25","","","","FirewallPassword","","","",
      /**
       * 
       * The TCP port for a proxy-based firewall.
       */
      "FirewallPort","Firewall Port","int","0","","The TCP port for a proxy-based firewall.","false","Firewall","true","","3","25","","","","FirewallPort","","","",
      /**
       * 
       * The Host name or IP address of a proxy-based firewall.
       */
      "FirewallServer","Firewall Server","String","","","The name or IP address of a proxy-based firewall.","false","Firewall","true","","2","25","","","","FirewallServer","","","",
      /**
       * 
       * The protocol used by a proxy-based firewall.
       */
      "FirewallType","Firewall Type","String","NONE","NONE,TUNNEL,SOCKS4,SOCKS5","The protocol used by a proxy-based firewall.","false","Firewall","true","","1","25","","","","FirewallType","","","",
      /**
       * 
       * The user name to use to authenticate with a proxy-based firewall.
       */
      "FirewallUser","Firewall User","String","","","The user name to use to authenticate with a proxy-based firewall.","false","Firewall","true","","4","25","","","","FirewallUser","","","",
      /**
       * 
       * A comma separated list of the folders' ids from which to retrieve spreadsheets in the format FolderId='id1,id2,id3'.
       */
      "FolderId","Folder Id","String","","","A comma separated list of the folders' ids from which to retrieve spreadsheets in the format FolderId='id1,id2,id3'.","false","Connection","true","","4","2","","","","FolderId","","","",
      /**
       * 
       * A comma separated list of the folders' names from which to retrieve spreadsheets in the format FolderName='name1,name2'.
       */
      "FolderName","Folder Name","String","","","A comma separated list of the folders' names from which to retrieve spreadsheets in the format FolderName='name1,name2'.","false","Connection","true","","3","2","","","","FolderName","UnrequiredBasic","","",
      /**
       * 
       * Whether the first row is used as the column header.
       */
      "Header","Header","boolean","true","","Indicates whether or not the first row should be used as a column header.","false","Schema","true","","6","35","","","","Header","","","",
      /**
       * 
       * Set this property to initiate the process to obtain or refresh the OAuth AccessToken when you connect.
       *
       * Possible values are OFF, GETANDREFRESH and REFRESH.
       */
      "InitiateOAuth","Initiate OAuth","String","OFF","OFF,GETANDREFRESH,REFRESH","Set this property to initiate the process to obtain or refresh the OAuth access token when you connect.","false","OAuth","true","","1","10","AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal","","CATORDINAL=1 ASTERIABASIC","InitiateOAuth","","","",
      /**
       * 
       * Determines how the driver inserts data into the spreadsheet.
       */
      "InsertDataOption","Insert Data Option","String","Overwrite","Overwrite,InsertRows","Determines how existing data is changed when new data is input.","false","","true","","","99","","","","InsertDataOption","","","",
      /**
       * 
       * A path to the directory that contains the schema files defining tables, views, and stored procedures.
       */
      "Location","Location","String","%APPDATA%\\ExampleSoft\\GoogleSheets Data Provider\\Schema","","A path to the directory that contains the schema files defining tables, views, and stored procedures.","false","Schema","true","","1","35","","","DEFAULT FOLDERSELECTOR","Location","","","",
      /**
       * 
       * A filepath which designates the name and location of the log file.
       */
      "Logfile","Logfile","String","","","A filepath which designates the name and location of the log file.","false","Logging","true","","1","30","","","FILESELECTOR","Logfile","","","",
      /**
       * 
       * Core modules to be included in the log file.
       */
      "LogModules","Log Modules","String","","","Core modules to be included in the log file.","false","Logging","true","","6","30","","","","LogModules","","","",
      /**
       * 
       * A string specifying the maximum file count of log files.
       */
      "MaxLogFileCount","Max Log File Count","int","-1","","A string specifying the maximum file count of log files.","false","Logging","true","","11","30","","","","MaxLogFileCount","","","",
      /**
       * 
       * A string specifying the maximum size in bytes for a log file (for example, 10 MB).
       */
      "MaxLogFileSize","Max Log File Size","String","100MB","","A string specifying the maximum size in bytes for a log file (for example, 10 MB).","false","Logging","true","","10","30","","","","MaxLogFileSize","","","",
      /**
       * 
       * Limits the number of rows returned by a query.
       */
      "MaxRows","Max Rows","int","-1","","Limits the number of rows returned rows when no aggregation or group by is used in the query. This helps avoid performance issues at design time.","false","","true","","","99","","","","MaxRows","","","",
      /**
       * 
       * Determines whether empty cells are read as null or as empty.
       */
      "NullValueMode","Null Value Mode","String","ReadAsNull","ReadAsNull,ReadAsEmpty","Indicates whether to read empty cells as null or as empty.","false","","true","","","99","","","","NullValueMode","","","",
      /**
       * 
       * The access token to use to authorize access to the Google Sheets.
       */
      "OAuthAccessToken","OAuth Access Token","String","","","The access token for connecting using OAuth.","true","OAuth","true","SENSITIVE","5","10","InitiateOAuth=REFRESH,OFF","true","OAUTHREQ CATORDINAL=1","OAuthAccessToken","","","false",
      /**
       * 
       * The client Id on the OAuth server.
       */
      "OAuthClientId","OAuth Client Id","String","","","The client Id assigned when you register your application with an OAuth authorization server.","false","OAuth","true","","3","10","AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal","","OAUTHFIELD CATORDINAL=1 ASTERIABASIC","OAuthClientId","","","",
      /**
       * 
       * The client secret on the OAuth server.
       */
      "OAuthClientSecret","OAuth Client Secret","String","","","The client secret assigned when you register your application with an OAuth authorization server.","false","OAuth","true","SENSITIVE","4","10","AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal","","OAUTHFIELD CATORDINAL=1 ASTERIABASIC","OAuthClientSecret","","","",
      /**
       * 
       * The lifetime in seconds of the AccessToken.
       */
      "OAuthExpiresIn","OAuth Expires In","String","","","The lifetime in seconds of the OAuth AccessToken.","false","OAuth","true","","37","10","AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal","true","CATORDINAL=1","OAuthExpiresIn","","","false",
      /**
       * 
       * The JWT Certificate.
       *
       * The JWT Certificate store.
       */
      "OAuthJWTCert","OAuth JWT Cert","String","","","The JWT Certificate store.","false","JWT OAuth","true","SENSITIVE","1","11","AuthScheme=OAuthJWT,AzureServicePrincipal","","MULTILINE","OAuthJWTCert","RequiredBasic","","",
      /**
       * 
       * The password for the OAuth JWT certificate.
       */
      "OAuthJWTCertPassword","OAuth JWT Cert Password","String","","","The password for the OAuth JWT certificate.","false","JWT OAuth","true","PASSWORD","3","11","AuthScheme=OAuthJWT","","","OAuthJWTCertPassword","UnrequiredBasic","","",
      /**
       * 
       * The subject of the OAuth JWT certificate.
       */
      "OAuthJWTCertSubject","OAuth JWT Cert Subject","String","*","","The subject of the OAuth JWT certificate.","false","JWT OAuth","true","","4","11","AuthScheme=OAuthJWT","","","OAuthJWTCertSubject","UnrequiredBasic","","",
      /**
       * 
       * The type of certificate store for JWT Certificate.
       *
       * This can be one of the following values:
       *   USER
       *   MACHINE
       *   PFXFILE
       *   PFXBLOB
       *   JKSFILE
       *   JKSBLOB
       *   PEMKEY_FILE
       *   PEMKEY_BLOB
       *   PUBLIC_KEY_FILE
       *   PUBLIC_KEY_BLOB
       *   SSHPUBLIC_KEY_FILE
       *   SSHPUBLIC_KEY_BLOB
       *   P7BFILE
       *   PPKFILE
       *   XMLFILE
       *   XMLBLOB
       *   GOOGLEJSON
       *   GOOGLEJSONBLOB
       */
      "OAuthJWTCertType","OAuth JWT Cert Type","String","USER","USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,GOOGLEJSON,GOOGLEJSONBLOB","The type of key store containing the JWT Certificate.","false","JWT OAuth","true","","2","11","AuthScheme=OAuthJWT,AzureServicePrincipal","","","OAuthJWTCertType","RequiredBasic","","",
      /**
       * 
       * The issuer of the Java Web Token.
       */
      "OAuthJWTIssuer","OAuth JWT Issuer","String","","","The issuer of the Java Web Token.","false","JWT OAuth","true","","5","11","AuthScheme=OAuthJWT","","","OAuthJWTIssuer","UnrequiredBasic","","",
      /**
       * 
       * The user subject for which the application is requesting delegated access.
       */
      "OAuthJWTSubject","OAuth JWT Subject","String","","","The user subject for which the application is requesting delegated access.","false","JWT OAuth","true","","6","11","AuthScheme=OAuthJWT","","","OAuthJWTSubject","UnrequiredBasic","","",
      /**
       * 
       * The OAuth refresh token for the corresponding OAuth access token.
       */
      "OAuthRefreshToken","OAuth Refresh Token","String","","","The OAuth refresh token for the corresponding OAuth access token.","false","OAuth","true","SENSITIVE","36","10","AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal","true","CATORDINAL=1","OAuthRefreshToken","","","false",
      /**
       * 
       * The location of the settings file where OAuth values are saved when InitiateOAuth is set to GETANDREFRESH or REFRESH.
       */
      "OAuthSettingsLocation","OAuth Settings Location","String","%APPDATA%\\ExampleSoft\\GoogleSheets Data Provider\\OAuthSettings.txt","","The location of the settings file where OAuth values are saved when InitiateOAuth is set to GETANDREFRESH or REFRESH. Alternatively, this can be held in memory by specifying a value starting with memory://.","false","OAuth","true","","10","10","AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal","","CATORDINAL=1 ASTERIABASIC FILESELECTOR","OAuthSettingsLocation","","","",
      /**
       * 
       * The Unix epoch format timestamp in milliseconds when the current OAuth Access Token was created.
       */
      "OAuthTokenTimestamp","OAuth Token Timestamp","String","","","The Unix epoch timestamp in milliseconds when the current Access Token was created.","false","OAuth","true","","40","10","AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal","true","CATORDINAL=1","OAuthTokenTimestamp","","","",
      /**
       * 
       * The verifier code returned from the OAuth authorization URL.
       */
      "OAuthVerifier","OAuth Verifier","String","","","The verifier code returned from the OAuth authorization URL.","false","OAuth","true","SENSITIVE","30","10","AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal","","CATORDINAL=1","OAuthVerifier","","","false",
      /**
       * 
       * Use offline mode to get the data from the cache instead of the live source.
       */
      "Offline","Offline","boolean","false","","Use offline mode to get the data from the cache instead of the live source.","false","Caching","true","","16","40","","","","Offline","","","",
      /**
       * 
       * Indicates whether the data in the sheet is laid out horizontally or vertically.
       */
      "Orientation","Orientation","String","Vertical","Horizontal,Vertical","Indicates whether the data in the sheet is laid out horizontally or vertically.","false","Schema","true","","9","35","","","","Orientation","","","",
      /**
       * 
       * These hidden properties are used only in specific use cases.
       */
      "Other","Other","String","","","These hidden properties are used only in specific use cases.","false","","true","","","99","","","","Other","","","",
      /**
       * 
       * The maximum number of results to return per page from Google Sheets.
       */
      "Pagesize","Pagesize","int","1000","","The maximum number of results to return per page from Google Sheets.","false","","true","","","","","","","Pagesize","","","",
      /**
       * 
       * Decides if percentage columns should be considered as decimal.
       */
      "PercentageToDecimal","Percentage To Decimal","boolean","False","","Boolean determining if percentage columns should be considered as decimal.","false","","true","","","99","","","","PercentageToDecimal","","","",
      /**
       * 
       * Sets the allowable idle time for a connection before it is closed.
       */
      "PoolIdleTimeout","Pool Idle Timeout","int","60","","The allowed idle time for a connection before it is closed.","false","","true","","","99","","","","PoolIdleTimeout","","","",
      /**
       * 
       * The maximum allowed number of connections.
       */
      "PoolMaxSize","Pool Max Size","int","100","","The maximum connections in the pool.","false","","true","","","99","","","","PoolMaxSize","","","",
      /**
       * 
       * The minimum number of connections maintained in the pool.
       */
      "PoolMinSize","Pool Min Size","int","1","","The minimum number of connections in the pool.","false","","true","","","99","","","","PoolMinSize","","","",
      /**
       * 
       * The seconds to wait for a connection from the pool before timing out.
       */
      "PoolWaitTime","Pool Wait Time","int","60","","The max seconds to wait for an available connection.","false","","true","","","99","","","","PoolWaitTime","","","",
      /**
       * 
       * The name of the primary key column.
       */
      "PrimaryKeyIdentifier","Primary Key Identifier","String","","","Set this property to control the name of the primary key.","false","Schema","true","","7","35","","","","PrimaryKeyIdentifier","","","",
      /**
       * 
       * The authentication type to use to authenticate to the ProxyServer proxy.
       */
      "ProxyAuthScheme","Proxy Auth Scheme","String","BASIC","BASIC,DIGEST,NONE,NEGOTIATE,NTLM,PROPRIETARY","The authentication type to use to authenticate to the ProxyServer proxy.","false","Proxy","true","","4","26","","","","ProxyAuthScheme","","","",
      /**
       * 
       * This indicates whether to use the system proxy settings or not. This takes precedence over other proxy settings, so you'll need to set ProxyAutoDetect to FALSE in order use custom proxy settings.
       */
      "ProxyAutoDetect","Proxy Auto Detect","boolean","False","","This indicates whether to use the system proxy settings or not. This takes precedence over other proxy settings, so you'll need to set ProxyAutoDetect to FALSE in order use custom proxy settings.","false","Proxy","true","","1","26","","","","ProxyAutoDetect","","","",
      /**
       * 
       * A semicolon separated list of destination hostnames or IPs that are exempt from connecting through the ProxyServer .
       */
      "ProxyExceptions","Proxy Exceptions","String","","","A semicolon separated list of destination hostnames or IPs that are exempt from connecting through the ProxyServer .","false","Proxy","true","","10","26","","","","ProxyExceptions","","","",
      /**
       * 
       * A password to be used to authenticate to the ProxyServer proxy.
       */
      "ProxyPassword","Proxy Password","String","","","A password to be used to authenticate to the ProxyServer proxy.","false","Proxy","true","PASSWORD","6","26","","","","ProxyPassword","","","",
      /**
       * 
       * The TCP port the ProxyServer proxy is running on.
       */
      "ProxyPort","Proxy Port","int","80","","The TCP port the ProxyServer proxy is running on.","false","Proxy","true","","3","26","","","","ProxyPort","","","",
      /**
       * 
       * The hostname or IP address of a proxy to route HTTP traffic through.
       */
      "ProxyServer","Proxy Server","String","","","The hostname or IP address of a proxy to route HTTP traffic through.","false","Proxy","true","","2","26","","","","ProxyServer","","","",
      /**
       * 
       * The SSL type to use when connecting to the ProxyServer proxy.
       */
      "ProxySSLType","Proxy SSL Type","String","AUTO","AUTO,ALWAYS,NEVER,TUNNEL","The SSL type to use when connecting to the ProxyServer proxy.","false","Proxy","true","","7","26","","","","ProxySSLType","","","",
      /**
       * 
       * A user name to be used to authenticate to the ProxyServer proxy.
       */
      "ProxyUser","Proxy User","String","","","A user name to be used to authenticate to the ProxyServer proxy.","false","Proxy","true","","5","26","","","","ProxyUser","","","",
      /**
       * 
       * This property indicates whether or not to include pseudo columns as columns to the table.
       */
      "PseudoColumns","Pseudo Columns","String","","","This property indicates whether or not to include pseudo columns as columns to the table.","false","","true","","","99","","","","PseudoColumns","","","",
      /**
       * 
       * Indicates whether any UPDATE, INSERT, and DELETE operations should be prevented.
       */
      "Readonly","Readonly","boolean","false","","You can use this property to enforce read-only access to Google Sheets from the provider.","false","","true","","","99","","","","Readonly","","","",
      /**
       * 
       * Used in case FolderId/FolderName properties are defined.
       */
      "RecurseFolders","Recurse Folders","String","false","","Used in case FolderId/FolderName properties are defined. If set to True this makes the driver return all the Spreadsheets inside nested folders, else the driver will return only the files directly to that foder. By default this is set to false.","true","Connection","true","","9","2","","","","RecurseFolders","","","",
      /**
       * 
       * The maximum number of rows to scan to look for the columns available in a table.
       */
      "RowScanDepth","Row Scan Depth","int","50","","The maximum number of rows to scan to look for the columns available in a table.","false","","true","","","","","","","RowScanDepth","","","",
      /**
       * 
       * The runtime key used for licensing.
       */
      "RTK","RTK","String","","","The runtime key used for licensing.","false","","true","","","99","","","","RTK","","","",
      /**
       * 
       * Indicates whether or not the empty rows should be pushed.
       */
      "ShowEmptyRows","Show Empty Rows","boolean","false","","Indicates whether or not the empty rows should be pushed.","false","","true","","","99","","","","ShowEmptyRows","","","",
      /**
       * 
       * Indicates whether or not the trashed files will be listed.
       */
      "ShowTrashedFiles","Show Trashed Files","boolean","false","","Indicates whether or not the trashed files will be listed.","false","Connection","true","","6","2","","","","ShowTrashedFiles","","","",
      /**
       * 
       * A comma-separated list of the names or Ids of the spreadsheets to be viewed.
       */
      "Spreadsheet","Spreadsheet","String","","","A comma-separated list of the names or Ids of the spreadsheets to be viewed.","false","Connection","true","","1","2","","","ASTERIABASIC","Spreadsheet","UnrequiredBasic","","",
      /**
       * 
       * The certificate to be accepted from the server when connecting using TLS/SSL.
       */
      "SSLServerCert","SSL Server Cert","String","","","The certificate to be accepted from the server when connecting using TLS/SSL.","false","SSL","true","","11","20","","","MULTILINE","SSLServerCert","","","",
      /**
       * 
       * Restricts the tables reported to a subset of the available tables.
       */
      "Tables","Tables","String","","","This property restricts the tables reported to a subset of the available tables. For example, Tables=TableA,TableB,TableC.","false","Schema","true","","3","35","","","","Tables","","","",
      /**
       * 
       * A drive's names or ids from which to retrieve spreadsheets in the format TeamDrive='Shared drive 2, Shared drive 3', or TeamDrive='0BKwyFj1j9FOsUk9EVO, 0ANMIP9RIe1LQUk9PVA'.
       */
      "TeamDrive","Team Drive","String","","","A drive's names or ids from which to retrieve spreadsheets in the format TeamDrive='Shared drive 2, Shared drive 3', or TeamDrive='0BKwyFj1j9FOsUk9EVO, 0ANMIP9RIe1LQUk9PVA'.","false","Connection","true","","8","2","","","","TeamDrive","","","",
      /**
       * 
       * Determines whether or not to retrieve Team Drive items.
       */
      "TeamDriveSupport","Team Drive Support","boolean","false","","Determines whether or not to retrieve Team Drive items.","false","Connection","true","","7","2","","","","TeamDriveSupport","","","",
      /**
       * 
       * Specifies the value in seconds until the connection to Google Sheets times out.
       */
      "Timeout","Timeout","int","60","","The value in seconds until the timeout error is thrown, canceling the operation.","false","","true","","","99","","","ASTERIABASIC","Timeout","","","",
      /**
       * 
       * How to determine the data types of columns.
       */
      "TypeDetectionScheme","Type Detection Scheme","String","RowScan","None,RowScan","Determines how to determine the data types of columns.","false","Schema","true","","5","35","","","","TypeDetectionScheme","","","",
      /**
       * 
       * Boolean that enables connection pooling.
       */
      "UseConnectionPooling","Use Connection Pooling","boolean","False","","This property enables connection pooling.","false","","true","","","99","","","ASTERIABASIC","UseConnectionPooling","","","",
      /**
       * 
       * Indicates whether Ids are used as Spreadsheet and Sheet names.
       */
      "UseIdAsTableName","Use Id As Table Name","boolean","false","","Indicates whether or not to use Ids as Spreadsheet and Sheet name.","false","Connection","true","","7","2","","","","UseIdAsTableName","","","",
      /**
       * 
       * A filepath pointing to the JSON configuration file containing your custom views.
       */
      "UserDefinedViews","User Defined Views","String","","","A filepath pointing to the JSON configuration file containing your custom views.","false","","true","","","","","","","UserDefinedViews","","","",
      /**
       * 
       * Boolean determining if simple names should be used for tables and columns.
       */
      "UseSimpleNames","Use Simple Names","boolean","False","","Boolean determining if simple names should be used for tables and columns.","false","","true","","","","","","","UseSimpleNames","","","",
      /**
       * 
       * Determines how values are input to a spreadsheet.
       */
      "ValueInputOption","Value Input Option","String","UserEntered","UserEntered,Raw","Determines how inserted values should be treated.","false","","true","","","99","","","","ValueInputOption","","","",
      /**
       * 
       * Determines how values should be rendered in the output.
       */
      "ValueRenderOption","Value Render Option","String","FormattedValue","FormattedValue,UnformattedValue,Formula","Determines how values should be rendered in the output.","false","","true","","","99","","","","ValueRenderOption","","","",
      /**
       * 
       * The verbosity level that determines the amount of detail included in the log file.
       */
      "Verbosity","Verbosity","String","1","","The verbosity level that determines the amount of detail included in the log file.","false","Logging","true","","5","30","","","","Verbosity","","","",
      /**
       * 
       * Restricts the views reported to a subset of the available tables.
       */
      "Views","Views","String","","","Restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC.","false","Schema","true","","4","35","","","","Views","","","",
      "AllowLoadLocalInfile","Allow Load Local Infile","String","","","","false","","false","","","","","","","AllowLoadLocalInfile","","","",
      "AllowLocalInfile","Allow Local Infile","String","","","","false","","false","","","","","","","AllowLocalInfile","","","",
      "AllowNormalizeBitAsBool","Allow Normalize Bit As Bool","boolean","false","","","false","","false","","","","","","","AllowNormalizeBitAsBool","","","",
      "AllowReadOnlyColumnsInUpdate","Allow Read Only Columns In Update","boolean","false","","","false","","false","","","","","","","AllowReadOnlyColumnsInUpdate","","","",
      "AppendZeroSuffixToDecimal","Append Zero Suffix To Decimal","boolean","True","","","false","","false","","","","","","","AppendZeroSuffixToDecimal","","","",
      "BooleanAsBit","Boolean As Bit","boolean","True","","","false","","false","","","","","","","BooleanAsBit","","","",
      "BooleanColumnSize","Boolean Column Size","String","","","","false","","false","","","","","","","BooleanColumnSize","","","",
      /**
       * 
       * Timeout in seconds for cache target calls.
       */
      "CacheCommandTimeout","Cache Command Timeout","String","300","","","false","Caching","false","","50","40","","","","CacheCommandTimeout","","","",
      "CacheDbHasPoolingEnabled","Cache Db Has Pooling Enabled","boolean","false","","","false","","false","","","","","","","CacheDbHasPoolingEnabled","","","",
      "CacheOptions","Cache Options","String","","","","false","Caching","false","","53","40","","","","CacheOptions","","","",
      /**
       * 
       * A schema name for tables in the cache target.
       */
      "CacheSchema","Cache Schema","String","","","","false","Caching","false","","25","40","","","","CacheSchema","","","",
      "CacheStatusConnection","Cache Status Connection","String","","","","false","Caching","false","","54","40","","","","CacheStatusConnection","","","",
      "CacheStatusProvider","Cache Status Provider","String","","","","false","Caching","false","","55","40","","","","CacheStatusProvider","","","",
      /**
       * 
       * The number of rows to batch when inserting values into the Cache.
       */
      "CacheTransactionSize","Cache Transaction Size","String","","","","false","Caching","false","","56","40","","","","CacheTransactionSize","","","",
      "Charset","Charset","String","","","","false","","false","","","","","","","Charset","","","",
      "CheckPromptMode","Check Prompt Mode","boolean","True","","","false","","false","","","","","","","CheckPromptMode","","","",
      "Class","Class","String","","","","false","","false","","","","","","","Class","","","",
      "ClientCulture","Client Culture","String","","","","false","","false","","","","","","","ClientCulture","","","",
      "ConnectTimeout","Connect Timeout","String","","","","false","","false","","","","","","","ConnectTimeout","","","",
      "ContentBidiFormatStr","Content Bidi Format Str","String","","","","false","","false","","","","","","","ContentBidiFormatStr","","","",
      "ConvertDatetimeToGMT","Convert Datetime To GMT","boolean","","","","false","","false","","","","","","","ConvertDatetimeToGMT","","","",
      "Culture","Culture","String","","","","false","","false","","","","","","","Culture","","","",
      "CustomizedDefaultSchemaName","Customized Default Schema Name","String","","","","false","","false","","","","","","","CustomizedDefaultSchemaName","","","",
      "CustomizedLog","Customized Log","String","","","","false","","false","","","","","","","CustomizedLog","","","",
      "Database","Database","String","","","","false","","false","","","","","","","Database","","","",
      "DateFormat","Date Format","String","","","","false","","false","","","99","","","","DateFormat","","","",
      "DateStringFormat","Date String Format","String","","","","false","","false","","","99","","","","DateStringFormat","","","",
      "DateTimeFormat","Date Time Format","String","","","","false","","false","","","99","","","","DateTimeFormat","","","",
      "DateTimeStringFormat","Date Time String Format","String","","","","false","","false","","","99","","","","DateTimeStringFormat","","","",
      "DbTable","Db Table","String","","","","false","Spark","false","","1","51","","","","DbTable","","","",
      "DefaultColumnSize","Default Column Size","String","","","","false","","false","","","","","","","DefaultColumnSize","","","",
      "DefaultDecimalPrecision","Default Decimal Precision","String","","","","false","","false","","","","","","","DefaultDecimalPrecision","","","",
      "DefaultDecimalScale","Default Decimal Scale","String","","","","false","","false","","","","","","","DefaultDecimalScale","","","",
      "DefaultLongVarcharColumnSize","Default Long Varchar Column Size","String","","","","false","","false","","","","","","","DefaultLongVarcharColumnSize","","","",
      "DefaultTimestampScale","Default Timestamp Scale","String","","","","false","","false","","","","","","","DefaultTimestampScale","","","",
      "DisableTelemetry","Disable Telemetry","String","","","","false","","false","","","","","","","DisableTelemetry","","","",
      "Driver","Driver","String","","","","false","","false","","","","","","","Driver","","","",
      "DriverConfigOnly","Driver Config Only","String","","","","false","","false","","","","","","","DriverConfigOnly","","","",
      "EmptyDateValue","Empty Date Value","String","","","","false","","false","","","","","","","EmptyDateValue","","","",
      "EnabledScriptTypes","Enabled Script Types","String","","","","false","","false","","","99","","","","EnabledScriptTypes","","","",
      "EnableLooseCriteriaEvaluation","Enable Loose Criteria Evaluation","boolean","false","","","false","","false","","","","","","","EnableLooseCriteriaEvaluation","","","",
      "EnableMultipeSyncs","Enable Multipe Syncs","boolean","false","","","false","","false","","","","","","","EnableMultipeSyncs","","","",
      "EnablePowerBICriteriaModifier","Enable Power BI Criteria Modifier","boolean","false","","","false","","false","","","","","","","EnablePowerBICriteriaModifier","","","",
      "EncAlgo","Enc Algo","String","","","","false","","false","","","","","","","EncAlgo","","","",
      "EncIV","Enc IV","String","","","","false","","false","","","","","","","EncIV","","","",
      "EncKey","Enc Key","String","","","","false","","false","","","","","","","EncKey","","","",
      "EncKeyLen","Enc Key Len","String","","","","false","","false","","","","","","","EncKeyLen","","","",
      "ExcludeEmbeddedSchemas","Exclude Embedded Schemas","String","False","","","false","","false","","","","","","","ExcludeEmbeddedSchemas","","","",
      "ExecuteStoredProcForSchema","Execute Stored Proc For Schema","String","True","","","false","","false","","","","","","","ExecuteStoredProcForSchema","","","",
      "FetchSize","Fetch Size","int","","","","false","Spark","false","","3","51","","","","FetchSize","","","",
      "ForceDateFormat","Force Date Format","String","","","","true","Connection","false","","8","2","","","","ForceDateFormat","","","",
      "HideConnectionStringInLog","Hide Connection String In Log","boolean","false","","","false","","false","","","","","","","HideConnectionStringInLog","","","",
      "HideCustomerDataInExceptions","Hide Customer Data In Exceptions","boolean","false","","","false","","false","","","","","","","HideCustomerDataInExceptions","","","",
      "HideProperties","Hide Properties","String","","","","false","","false","","","99","","","","HideProperties","","","",
      "IdentifierQuoteString","Identifier Quote String","String","","","","false","","false","","","","","","","IdentifierQuoteString","","","",
      "IgnoreTypeErrors","Ignore Type Errors","String","","","","false","","false","","","","","","","IgnoreTypeErrors","","","",
      "IgnoreTypes","Ignore Types","String","","","","false","","false","","","","","","","IgnoreTypes","","","",
      "IncludeSynonyms","Include Synonyms","String","","","","false","","false","","","","","","","IncludeSynonyms","","","",
      /**
       * 
       * Indicates whether all of the values the driver enters into the spreadsheet would be returned.
       */
      "IncludeValuesInResponse","Include Values In Response","String","","","","true","Connection","false","","8","2","","","","IncludeValuesInResponse","","","",
      "InvariantDecimalString","Invariant Decimal String","boolean","False","","","false","","false","","","","","","","InvariantDecimalString","","","",
      "Jar","Jar","String","","","","false","","false","","","","","","","Jar","","","",
      "JdbcDriverClassName","Jdbc Driver Class Name","String","","","","false","","false","","","","","","","JdbcDriverClassName","","","",
      "JdbcURL","Jdbc URL","String","","","","false","","false","","","","","","","JdbcURL","","","",
      /**
       * 
       * Adds a log file prefix.
       */
      "LogPrefix","Log Prefix","String","","","","false","Logging","false","","20","30","","","","LogPrefix","","","",
      "MaximumRequestRetries","Maximum Request Retries","String","4","","","false","","false","","","99","","","","MaximumRequestRetries","","","",
      "MaxKeyColumnSize","Max Key Column Size","String","","","","false","","false","","","","","","","MaxKeyColumnSize","","","",
      "MaxPrecision","Max Precision","String","","","","false","","false","","","","","","","MaxPrecision","","","",
      "MaxThreads","Max Threads","String","5","","","false","","false","","","","","","","MaxThreads","","","",
      "MetadataBidiFormatStr","Metadata Bidi Format Str","String","","","","false","","false","","","","","","","MetadataBidiFormatStr","","","",
      "MinimumDateTime","Minimum Date Time","boolean","","","","false","","false","","","","","","","MinimumDateTime","","","",
      /**
       * 
       * The encryption key for the OAuth values in the Auth file
       */
      "OAuthEncryptKey","OAuth Encrypt Key","String","","","","false","OAuth","false","SENSITIVE","60","10","","","","OAuthEncryptKey","","","",
      "OdaDriverClass","Oda Driver Class","String","","","","false","","false","","","","","","","OdaDriverClass","","","",
      "OdaJndiName","Oda Jndi Name","String","","","","false","","false","","","","","","","OdaJndiName","","","",
      "OdaPassword","Oda Password","String","","","","false","","false","PASSWORD","","","","","","OdaPassword","","","",
      "OdaPropertyConfigId","Oda Property Config Id","String","","","","false","","false","","","","","","","OdaPropertyConfigId","","","",
      "OdaURL","Oda URL","String","","","","false","","false","","","","","","","OdaURL","","","",
      "OdaUser","Oda User","String","","","","false","","false","","","","","","","OdaUser","","","",
      "OEMKey","OEM Key","String","","","","false","","false","SENSITIVE","","","","","","OEMKey","","","",
      "Password","Password","String","","","","false","","false","PASSWORD","","","","","","Password","","","",
      "PLI","PLI","String","","","","false","","false","SENSITIVE","","","","","","PLI","","","",
      "PreferredDateFormats","Preferred Date Formats","String","","","","false","","false","","","","","","","PreferredDateFormats","","","",
      "PreloadDataLocation","Preload Data Location","String","","","","false","","false","","","","","","FILESELECTOR","PreloadDataLocation","","","",
      "Prompt","Prompt","String","","","","false","","false","","","","","","","Prompt","","","",
      "ProviderPermissions","Provider Permissions","String","All","","","false","","false","","","","","","","ProviderPermissions","","","",
      "PWD","PWD","String","","","","false","","false","PASSWORD","","","","","","PWD","","","",
      "Query","Query","String","","","","false","Spark","false","","2","51","","","","Query","","","",
      "QueryCache","Query Cache","String","","","","false","Caching","false","","57","40","","","","QueryCache","","","",
      "RemarksReporting","Remarks Reporting","String","","","","false","","false","","","","","","","RemarksReporting","","","",
      "ReplaceInvalidDatesWithNull","Replace Invalid Dates With Null","boolean","false","","","false","","false","","","","","","","ReplaceInvalidDatesWithNull","","","",
      "ReplaceInvalidTypesWithNull","Replace Invalid Types With Null","boolean","false","","","false","","false","","","","","","","ReplaceInvalidTypesWithNull","","","",
      /**
       * 
       * Set this to true to ignore deleted/missing replication data when replicating to a Cache.
       */
      "ReplicateIgnoreDeletedErrors","Replicate Ignore Deleted Errors","boolean","false","","","false","Caching","false","","58","40","","","","ReplicateIgnoreDeletedErrors","","","",
      "ReplicateInterval","Replicate Interval","String","","","","false","Caching","false","","59","40","","","","ReplicateInterval","","","",
      "ReplicateStartDate","Replicate Start Date","String","","","","false","Caching","false","","60","40","","","","ReplicateStartDate","","","",
      "ReportMetadataExceptions","Report Metadata Exceptions","boolean","False","","","false","","false","","","","","","","ReportMetadataExceptions","","","",
      "RetryWaitTime","Retry Wait Time","String","2","","","false","","false","","","99","","","","RetryWaitTime","","","",
      "ReturnCatalog","Return Catalog","boolean","","","","false","","false","","","","","","","ReturnCatalog","","","",
      "ReturnSchema","Return Schema","boolean","","","","false","","false","","","","","","","ReturnSchema","","","",
      "ReturnViewsAsTables","Return Views As Tables","String","","","","false","","false","","","","","","","ReturnViewsAsTables","","","",
      "SchemaCacheDuration","Schema Cache Duration","String","3600","","","false","","false","","","","","","","SchemaCacheDuration","","","",
      /**
       * 
       * The scope used for OAuth.
       */
      "Scope","Scope","String","","","","false","OAuth","false","","16","10","AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal","","","Scope","","","",
      "SelectMethod","Select Method","String","","","","false","","false","","","","","","","SelectMethod","","","",
      "SetBigStringTryClob","Set Big String Try Clob","boolean","","","","false","","false","","","","","","","SetBigStringTryClob","","","",
      "SkipChildren","Skip Children","boolean","false","","","false","","false","","","99","","","","SkipChildren","","","",
      /**
       * 
       * The Spreadsheet Id to be used for the connection.
       */
      "SpreadsheetId","Spreadsheet Id","String","","","","false","Connection","false","","10","2","","","","SpreadsheetId","","","",
      "SQLDBMSName","SQLDBMS Name","String","","","","false","","false","","","","","","","SQLDBMSName","","","",
      "SSLCert","SSL Cert","String","","","","false","","false","","","","","","MULTILINE","SSLCert","","","",
      "SupportAccessLinkedMode","Support Access Linked Mode","boolean","True","","","false","","false","","","","","","","SupportAccessLinkedMode","","","",
      "SupportEnhancedSQL","Support Enhanced SQL","boolean","true","","","false","","false","","","99","","","","SupportEnhancedSQL","","","",
      "SupportNativeDataType","Support Native Data Type","boolean","False","","","false","","false","","","","","","","SupportNativeDataType","","","",
      "SupportsCatalogsInTableDefinitions","Supports Catalogs In Table Definitions","boolean","False","","","false","","false","","","","","","","SupportsCatalogsInTableDefinitions","","","",
      "SupportsSchemasInTableDefinitions","Supports Schemas In Table Definitions","boolean","False","","","false","","false","","","","","","","SupportsSchemasInTableDefinitions","","","",
      "TestPooledConnection","Test Pooled Connection","boolean","false","","","false","","false","","","99","","","","TestPooledConnection","","","",
      "ThrowsKeyNotFound","Throws Key Not Found","boolean","","","","false","","false","","","","","","","ThrowsKeyNotFound","","","",
      "TimeStringFormat","Time String Format","String","","","","false","","false","","","","","","","TimeStringFormat","","","",
      "TransactionAsBatch","Transaction As Batch","boolean","false","","","false","","false","","","","","","","TransactionAsBatch","","","",
      "UID","UID","String","","","","false","","false","","","","","","","UID","","","",
      /**
       * 
       * An Google Sheets-specific connection string to the authentication endpoint.
       */
      "URL","URL","String","","","","false","Authentication","false","","1","1","","","","URL","","","",
      "UseCacheInAccessLinkedMode","Use Cache In Access Linked Mode","String","","","","false","","false","","","","","","","UseCacheInAccessLinkedMode","","","",
      "UseColumnLabelAsColumnName","Use Column Label As Column Name","boolean","false","","","false","","false","","","","","","","UseColumnLabelAsColumnName","","","",
      "UseInternalSecurityAPI","Use Internal Security API","boolean","","","","false","","false","","","","","","","UseInternalSecurityAPI","","","",
      "User","User","String","","","","false","","false","","","","","","","User","","","",
      "UserAgent","User Agent","String","","","","false","","false","","","","","","","UserAgent","","","",
      "Username","Username","String","","","","false","","false","","","","","","","Username","","","",
      "UserViewsSchemaName","User Views Schema Name","String","","","","false","","false","","","","","","","UserViewsSchemaName","","","",
      "ValidateStoredProcedureParameters","Validate Stored Procedure Parameters","String","False","","","false","","false","","","","","","","ValidateStoredProcedureParameters","","","",
};

        }
        
}
