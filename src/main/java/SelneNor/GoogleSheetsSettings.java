package SelneNor;

import java.util.ArrayList;
import java.util.List;

public class GoogleSheetsSettings {
    public static String buildId = "8389";

    public static String jdbcPackageName = "cdata.jdbc.googlesheets";

    public static String productCode = "RLRHV";

    public static String productName = "Google Sheets";

    public static String urlPrefix = "jdbc:googlesheets:";

    public static String vendorName = "Northwind Labs Co.";

    public static String vendorUrl = "www.northwind.example";

    public static String copyrightNotice = "All rights reserved.";

    public static Boolean enabledFlag = false;

    public static String jarFileName = "cdata.jdbc.googlesheets.jar";

    private static String[] passwordPropertyNames = {"FirewallPassword", "OAuthJWTCertPassword", "OdaPassword", "Password", "ProxyPassword", "PWD"};

    private static String[] secretPropertyNames = {"APIKey", "OAuthAccessToken", "OAuthClientSecret", "OAuthEncryptKey", "OAuthJWTCert", "OAuthRefreshToken", "OAuthVerifier", "OEMKey", "PLI"};

    private static String[] oauthPropertyNames = {"OAuthAccessToken", "OAuthExpiresIn", "OAuthRefreshToken", "OAuthTokenTimestamp"};

    private static String[] extraPropertyNames = new String[0];

    private static String[] separators;

    private static String supportedOperations;

    /**
     * Builds the connection-property table as one flat list in which every property takes exactly
     * 18 consecutive entries, so entry k of property n sits at index n * 18 + k. Adding or
     * dropping a single add() call shifts every later property out of alignment. In the shown
     * records the positions are: 0 display name, 1 description, 2 type (String, Boolean or
     * Integer), 3 comma-separated allowed values or empty, 4 default, 5 category, 6 and 8 flags, 9
     * a marker (empty, SENSITIVE or PASSWORD), 10 the key, 11 and 12 numbers, 13 a condition such
     * as "AuthScheme=Token" or empty, 14 the key again, 15 a level such as RequiredBasic or empty,
     * 16 and 17 mostly empty.
     */
    public static PropertyDefinitions getConnectionProperties() {
        // Each property is described by 18 consecutive fields.
        List<String> properties = new ArrayList<>();
        // Record 0. The allowed list at position 3 must contain the default at position 4
        // ("Auto"), and other records' conditions (for example "AuthScheme=Token") refer to names
        // in this list.
        properties.add("Auth Scheme");
        properties.add("The type of authentication to use when connecting to Google Sheets.");
        properties.add("String");
        properties.add("Auto,Token,OAuth,OAuthJWT,GCPInstanceAccount");
        properties.add("Auto");
        properties.add("Authentication");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("AuthScheme");
        properties.add("1");
        properties.add("1");
        properties.add("");
        properties.add("AuthScheme");
        properties.add("RequiredBasic");
        properties.add("");
        properties.add("");
        // Marked SENSITIVE at position 9. "APIKey" also appears in secretPropertyNames, so
        // renaming the key means changing both places. Its condition at position 13 ties it to
        // AuthScheme=Token.
        properties.add("API Key");
        properties.add("If your client application does not use OAuth 2.0, then it must include an API key when it calls an API that's enabled within a Google Cloud Platform project.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Authentication");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("SENSITIVE");
        properties.add("APIKey");
        properties.add("2");
        properties.add("1");
        properties.add("AuthScheme=Token");
        properties.add("APIKey");
        properties.add("RequiredBasic");
        properties.add("");
        properties.add("");
        // Spreadsheet, FolderName and FolderId are separate keys. FolderName and FolderId take
        // comma-separated lists, as their descriptions say.
        properties.add("Spreadsheet");
        properties.add("A comma-separated list of the names or Ids of the spreadsheets to be viewed.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Connection");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Spreadsheet");
        properties.add("1");
        properties.add("2");
        properties.add("");
        properties.add("Spreadsheet");
        properties.add("UnrequiredBasic");
        properties.add("");
        properties.add("");
        properties.add("Folder Name");
        properties.add("A comma separated list of the folders' names from which to retrieve spreadsheets in the format FolderName='name1,name2'.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Connection");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("FolderName");
        properties.add("3");
        properties.add("2");
        properties.add("");
        properties.add("FolderName");
        properties.add("UnrequiredBasic");
        properties.add("");
        properties.add("");
        properties.add("Folder Id");
        properties.add("A comma separated list of the folders' ids from which to retrieve spreadsheets in the format FolderId='id1,id2,id3'.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Connection");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("FolderId");
        properties.add("4");
        properties.add("2");
        properties.add("");
        properties.add("FolderId");
        properties.add("");
        properties.add("");
        properties.add("");
        // Boolean properties keep their default as text in position 4. The table uses both "false"
        // and "False", so code reading it cannot rely on one casing.
        properties.add("Show Trashed Files");
        properties.add("Indicates whether or not the trashed files will be listed.");
        properties.add("Boolean");
        properties.add("");
        properties.add("false");
        properties.add("Connection");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ShowTrashedFiles");
        properties.add("6");
        properties.add("2");
        properties.add("");
        properties.add("ShowTrashedFiles");
        properties.add("");
        properties.add("");
        properties.add("");
        // TeamDriveSupport and UseIdAsTableName both carry "7" at position 11, so that number does
        // not tell them apart.
        properties.add("Team Drive Support");
        properties.add("Determines whether or not to retrieve Team Drive items.");
        properties.add("Boolean");
        properties.add("");
        properties.add("false");
        properties.add("Connection");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("TeamDriveSupport");
        properties.add("7");
        properties.add("2");
        properties.add("");
        properties.add("TeamDriveSupport");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Use Id As Table Name");
        properties.add("Indicates whether or not to use Ids as Spreadsheet and Sheet name.");
        properties.add("Boolean");
        properties.add("");
        properties.add("false");
        properties.add("Connection");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("UseIdAsTableName");
        properties.add("7");
        properties.add("2");
        properties.add("");
        properties.add("UseIdAsTableName");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Team Drive");
        properties.add("A drive's names or ids from which to retrieve spreadsheets in the format TeamDrive='Shared drive 2, Shared drive 3', or TeamDrive='0BKwyFj1j9FOsUk9EVO, 0ANMIP9RIe1LQUk9PVA'.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Connection");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("TeamDrive");
        properties.add("8");
        properties.add("2");
        properties.add("");
        properties.add("TeamDrive");
        properties.add("");
        properties.add("");
        properties.add("");
        // DomainSharedFilesOnly and RecurseFolders both carry "9" at position 11.
        properties.add("Domain Shared Files Only");
        properties.add("Boolean determining if the exposed sheets are limited to only the sheets shared to the user's domain or not.");
        properties.add("Boolean");
        properties.add("");
        properties.add("False");
        properties.add("Connection");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("DomainSharedFilesOnly");
        properties.add("9");
        properties.add("2");
        properties.add("");
        properties.add("DomainSharedFilesOnly");
        properties.add("");
        properties.add("");
        properties.add("");
        // This record is typed String although its default is "false". It is also the only
        // Connection record with "true" at position 6.
        properties.add("Recurse Folders");
        properties.add(
                "Used in case FolderId/FolderName properties are defined. If set to True this makes the driver return all the Spreadsheets inside nested folders, else the driver will return only the files directly to that foder. By default this is set to false.");
        properties.add("String");
        properties.add("");
        properties.add("false");
        properties.add("Connection");
        properties.add("true");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("RecurseFolders");
        properties.add("9");
        properties.add("2");
        properties.add("");
        properties.add("RecurseFolders");
        properties.add("");
        properties.add("");
        properties.add("");
        // From here on, OAuth records carry a condition at position 13 that lists AuthScheme
        // values, some of which are not in the Auth Scheme allowed list at record 0.
        properties.add("Initiate OAuth");
        properties.add("Set this property to initiate the process to obtain or refresh the OAuth access token when you connect.");
        properties.add("String");
        properties.add("OFF,GETANDREFRESH,REFRESH");
        properties.add("OFF");
        properties.add("OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("InitiateOAuth");
        properties.add("1");
        properties.add("10");
        properties.add("AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal");
        properties.add("InitiateOAuth");
        properties.add("");
        properties.add("");
        properties.add("");
        // The OAuth records share category "OAuth" and the number "10" at position 12. Positions
        // 11 (1, 3, 4, 5, 10, 30, 36, 37, 40) vary within that group.
        properties.add("OAuth Client Id");
        properties.add("The client Id assigned when you register your application with an OAuth authorization server.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("OAuthClientId");
        properties.add("3");
        properties.add("10");
        properties.add("AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal");
        properties.add("OAuthClientId");
        properties.add("");
        properties.add("");
        properties.add("");
        // "OAuthClientSecret" is marked SENSITIVE and is listed in secretPropertyNames.
        properties.add("OAuth Client Secret");
        properties.add("The client secret assigned when you register your application with an OAuth authorization server.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("SENSITIVE");
        properties.add("OAuthClientSecret");
        properties.add("4");
        properties.add("10");
        properties.add("AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal");
        properties.add("OAuthClientSecret");
        properties.add("");
        properties.add("");
        properties.add("");
        // Positions 6 and 8 are "true" and position 17 is "false" here. The condition at position
        // 13 refers to InitiateOAuth values, not AuthScheme. This key is listed both in
        // secretPropertyNames and in oauthPropertyNames.
        properties.add("OAuth Access Token");
        properties.add("The access token for connecting using OAuth.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("OAuth");
        properties.add("true");
        properties.add("");
        properties.add("true");
        properties.add("SENSITIVE");
        properties.add("OAuthAccessToken");
        properties.add("5");
        properties.add("10");
        properties.add("InitiateOAuth=REFRESH,OFF");
        properties.add("OAuthAccessToken");
        properties.add("");
        properties.add("");
        properties.add("false");
        // The default at position 4 is a path containing %APPDATA%, stored as literal text.
        // Nothing in this file expands it.
        properties.add("OAuth Settings Location");
        properties.add(
                "The location of the settings file where OAuth values are saved when InitiateOAuth is set to GETANDREFRESH or REFRESH. Alternatively, this can be held in memory by specifying a value starting with memory://.");
        properties.add("String");
        properties.add("");
        properties.add("%APPDATA%\\Northwind\\GoogleSheets Data Provider\\OAuthSettings.txt");
        properties.add("OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("OAuthSettingsLocation");
        properties.add("10");
        properties.add("10");
        properties.add("AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal");
        properties.add("OAuthSettingsLocation");
        properties.add("");
        properties.add("");
        properties.add("");
        // SENSITIVE and listed in secretPropertyNames. Position 17 is "false" here, as in the
        // token records that follow.
        properties.add("OAuth Verifier");
        properties.add("The verifier code returned from the OAuth authorization URL.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("SENSITIVE");
        properties.add("OAuthVerifier");
        properties.add("30");
        properties.add("10");
        properties.add("AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal");
        properties.add("OAuthVerifier");
        properties.add("");
        properties.add("");
        properties.add("false");
        // Position 8 is "true" for exactly the four keys in oauthPropertyNames: OAuthAccessToken,
        // OAuthRefreshToken, OAuthExpiresIn and OAuthTokenTimestamp. Keep the two in step when
        // adding a token field.
        properties.add("OAuth Refresh Token");
        properties.add("The OAuth refresh token for the corresponding OAuth access token.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("OAuth");
        properties.add("false");
        properties.add("");
        properties.add("true");
        properties.add("SENSITIVE");
        properties.add("OAuthRefreshToken");
        properties.add("36");
        properties.add("10");
        properties.add("AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal");
        properties.add("OAuthRefreshToken");
        properties.add("");
        properties.add("");
        properties.add("false");
        // Position 9 is empty, so this key is not marked SENSITIVE even though position 8 flags it
        // with the other token fields.
        properties.add("OAuth Expires In");
        properties.add("The lifetime in seconds of the OAuth AccessToken.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("OAuth");
        properties.add("false");
        properties.add("");
        properties.add("true");
        properties.add("");
        properties.add("OAuthExpiresIn");
        properties.add("37");
        properties.add("10");
        properties.add("AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal");
        properties.add("OAuthExpiresIn");
        properties.add("");
        properties.add("");
        properties.add("false");
        // The description gives this value as milliseconds since the Unix epoch, while
        // OAuthExpiresIn is in seconds.
        properties.add("OAuth Token Timestamp");
        properties.add("The Unix epoch timestamp in milliseconds when the current Access Token was created.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("OAuth");
        properties.add("false");
        properties.add("");
        properties.add("true");
        properties.add("");
        properties.add("OAuthTokenTimestamp");
        properties.add("40");
        properties.add("10");
        properties.add("AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal");
        properties.add("OAuthTokenTimestamp");
        properties.add("");
        properties.add("");
        properties.add("");
        // The JWT records use category "JWT OAuth" and the number "11" at position 12. Their
        // conditions name OAuthJWT and AzureServicePrincipal.
        properties.add("OAuth JWT Cert");
        properties.add("The JWT Certificate store.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("JWT OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("SENSITIVE");
        properties.add("OAuthJWTCert");
        properties.add("1");
        properties.add("11");
        properties.add("AuthScheme=OAuthJWT,AzureServicePrincipal");
        properties.add("OAuthJWTCert");
        properties.add("RequiredBasic");
        properties.add("");
        properties.add("");
        // The default "USER" must stay one of the comma-separated values at position 3.
        properties.add("OAuth JWT Cert Type");
        properties.add("The type of key store containing the JWT Certificate.");
        properties.add("String");
        properties.add("USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,GOOGLEJSON,GOOGLEJSONBLOB");
        properties.add("USER");
        properties.add("JWT OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("OAuthJWTCertType");
        properties.add("2");
        properties.add("11");
        properties.add("AuthScheme=OAuthJWT,AzureServicePrincipal");
        properties.add("OAuthJWTCertType");
        properties.add("RequiredBasic");
        properties.add("");
        properties.add("");
        // Marked PASSWORD rather than SENSITIVE, and listed in passwordPropertyNames, not
        // secretPropertyNames.
        properties.add("OAuth JWT Cert Password");
        properties.add("The password for the OAuth JWT certificate.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("JWT OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("PASSWORD");
        properties.add("OAuthJWTCertPassword");
        properties.add("3");
        properties.add("11");
        properties.add("AuthScheme=OAuthJWT");
        properties.add("OAuthJWTCertPassword");
        properties.add("UnrequiredBasic");
        properties.add("");
        properties.add("");
        // The default at position 4 is "*", kept as a literal string.
        properties.add("OAuth JWT Cert Subject");
        properties.add("The subject of the OAuth JWT certificate.");
        properties.add("String");
        properties.add("");
        properties.add("*");
        properties.add("JWT OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("OAuthJWTCertSubject");
        properties.add("4");
        properties.add("11");
        properties.add("AuthScheme=OAuthJWT");
        properties.add("OAuthJWTCertSubject");
        properties.add("UnrequiredBasic");
        properties.add("");
        properties.add("");
        properties.add("OAuth JWT Issuer");
        properties.add("The issuer of the Java Web Token.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("JWT OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("OAuthJWTIssuer");
        properties.add("5");
        properties.add("11");
        properties.add("AuthScheme=OAuthJWT");
        properties.add("OAuthJWTIssuer");
        properties.add("UnrequiredBasic");
        properties.add("");
        properties.add("");
        properties.add("OAuth JWT Subject");
        properties.add("The user subject for which the application is requesting delegated access.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("JWT OAuth");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("OAuthJWTSubject");
        properties.add("6");
        properties.add("11");
        properties.add("AuthScheme=OAuthJWT");
        properties.add("OAuthJWTSubject");
        properties.add("UnrequiredBasic");
        properties.add("");
        properties.add("");
        // Position 11 is "11" with no lower-numbered sibling in category "SSL".
        properties.add("SSL Server Cert");
        properties.add("The certificate to be accepted from the server when connecting using TLS/SSL.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("SSL");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("SSLServerCert");
        properties.add("11");
        properties.add("20");
        properties.add("");
        properties.add("SSLServerCert");
        properties.add("");
        properties.add("");
        properties.add("");
        // Firewall records use "25" at position 12. Positions 11 run 1 to 5 in list order.
        properties.add("Firewall Type");
        properties.add("The protocol used by a proxy-based firewall.");
        properties.add("String");
        properties.add("NONE,TUNNEL,SOCKS4,SOCKS5");
        properties.add("NONE");
        properties.add("Firewall");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("FirewallType");
        properties.add("1");
        properties.add("25");
        properties.add("");
        properties.add("FirewallType");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Firewall Server");
        properties.add("The name or IP address of a proxy-based firewall.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Firewall");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("FirewallServer");
        properties.add("2");
        properties.add("25");
        properties.add("");
        properties.add("FirewallServer");
        properties.add("");
        properties.add("");
        properties.add("");
        // The Integer default is kept as the text "0". Any parser must convert it from a string.
        properties.add("Firewall Port");
        properties.add("The TCP port for a proxy-based firewall.");
        properties.add("Integer");
        properties.add("");
        properties.add("0");
        properties.add("Firewall");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("FirewallPort");
        properties.add("3");
        properties.add("25");
        properties.add("");
        properties.add("FirewallPort");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Firewall User");
        properties.add("The user name to use to authenticate with a proxy-based firewall.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Firewall");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("FirewallUser");
        properties.add("4");
        properties.add("25");
        properties.add("");
        properties.add("FirewallUser");
        properties.add("");
        properties.add("");
        properties.add("");
        // "FirewallPassword" is marked PASSWORD and appears in passwordPropertyNames.
        properties.add("Firewall Password");
        properties.add("A password used to authenticate to a proxy-based firewall.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Firewall");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("PASSWORD");
        properties.add("FirewallPassword");
        properties.add("5");
        properties.add("25");
        properties.add("");
        properties.add("FirewallPassword");
        properties.add("");
        properties.add("");
        properties.add("");
        // Proxy records use "26" at position 12. Positions 11 run 1 to 7 and then 10.
        properties.add("Proxy Auto Detect");
        properties.add(
                "This indicates whether to use the system proxy settings or not. This takes precedence over other proxy settings, so you'll need to set ProxyAutoDetect to FALSE in order use custom proxy settings.");
        properties.add("Boolean");
        properties.add("");
        properties.add("False");
        properties.add("Proxy");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ProxyAutoDetect");
        properties.add("1");
        properties.add("26");
        properties.add("");
        properties.add("ProxyAutoDetect");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Proxy Server");
        properties.add("The hostname or IP address of a proxy to route HTTP traffic through.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Proxy");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ProxyServer");
        properties.add("2");
        properties.add("26");
        properties.add("");
        properties.add("ProxyServer");
        properties.add("");
        properties.add("");
        properties.add("");
        // The default port "80" is stored as text.
        properties.add("Proxy Port");
        properties.add("The TCP port the ProxyServer proxy is running on.");
        properties.add("Integer");
        properties.add("");
        properties.add("80");
        properties.add("Proxy");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ProxyPort");
        properties.add("3");
        properties.add("26");
        properties.add("");
        properties.add("ProxyPort");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Proxy Auth Scheme");
        properties.add("The authentication type to use to authenticate to the ProxyServer proxy.");
        properties.add("String");
        properties.add("BASIC,DIGEST,NONE,NEGOTIATE,NTLM,PROPRIETARY");
        properties.add("BASIC");
        properties.add("Proxy");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ProxyAuthScheme");
        properties.add("4");
        properties.add("26");
        properties.add("");
        properties.add("ProxyAuthScheme");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Proxy User");
        properties.add("A user name to be used to authenticate to the ProxyServer proxy.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Proxy");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ProxyUser");
        properties.add("5");
        properties.add("26");
        properties.add("");
        properties.add("ProxyUser");
        properties.add("");
        properties.add("");
        properties.add("");
        // "ProxyPassword" is marked PASSWORD and appears in passwordPropertyNames.
        properties.add("Proxy Password");
        properties.add("A password to be used to authenticate to the ProxyServer proxy.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Proxy");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("PASSWORD");
        properties.add("ProxyPassword");
        properties.add("6");
        properties.add("26");
        properties.add("");
        properties.add("ProxyPassword");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Proxy SSL Type");
        properties.add("The SSL type to use when connecting to the ProxyServer proxy.");
        properties.add("String");
        properties.add("AUTO,ALWAYS,NEVER,TUNNEL");
        properties.add("AUTO");
        properties.add("Proxy");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ProxySSLType");
        properties.add("7");
        properties.add("26");
        properties.add("");
        properties.add("ProxySSLType");
        properties.add("");
        properties.add("");
        properties.add("");
        // Unlike the comma-separated lists elsewhere in the table, this value is
        // semicolon-separated, per its description.
        properties.add("Proxy Exceptions");
        properties.add("A semicolon separated list of destination hostnames or IPs that are exempt from connecting through the ProxyServer .");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Proxy");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ProxyExceptions");
        properties.add("10");
        properties.add("26");
        properties.add("");
        properties.add("ProxyExceptions");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Logfile");
        properties.add("A filepath which designates the name and location of the log file.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Logging");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Logfile");
        properties.add("1");
        properties.add("30");
        properties.add("");
        properties.add("Logfile");
        properties.add("");
        properties.add("");
        properties.add("");
        // Verbosity is typed String with a default of "1".
        properties.add("Verbosity");
        properties.add("The verbosity level that determines the amount of detail included in the log file.");
        properties.add("String");
        properties.add("");
        properties.add("1");
        properties.add("Logging");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Verbosity");
        properties.add("5");
        properties.add("30");
        properties.add("");
        properties.add("Verbosity");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Log Modules");
        properties.add("Core modules to be included in the log file.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Logging");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("LogModules");
        properties.add("6");
        properties.add("30");
        properties.add("");
        properties.add("LogModules");
        properties.add("");
        properties.add("");
        properties.add("");
        // The default "100MB" carries its unit inside the string, so this stays a String rather
        // than an Integer.
        properties.add("Max Log File Size");
        properties.add("A string specifying the maximum size in bytes for a log file (for example, 10 MB).");
        properties.add("String");
        properties.add("");
        properties.add("100MB");
        properties.add("Logging");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("MaxLogFileSize");
        properties.add("10");
        properties.add("30");
        properties.add("");
        properties.add("MaxLogFileSize");
        properties.add("");
        properties.add("");
        properties.add("");
        // The default is "-1", stored as text.
        properties.add("Max Log File Count");
        properties.add("A string specifying the maximum file count of log files.");
        properties.add("Integer");
        properties.add("");
        properties.add("-1");
        properties.add("Logging");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("MaxLogFileCount");
        properties.add("11");
        properties.add("30");
        properties.add("");
        properties.add("MaxLogFileCount");
        properties.add("");
        properties.add("");
        properties.add("");
        // This default must stay equal to the value returned by getDefaultLocation(), which
        // returns the same literal path.
        properties.add("Location");
        properties.add("A path to the directory that contains the schema files defining tables, views, and stored procedures.");
        properties.add("String");
        properties.add("");
        properties.add("%APPDATA%\\Northwind\\GoogleSheets Data Provider\\Schema");
        properties.add("Schema");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Location");
        properties.add("1");
        properties.add("35");
        properties.add("");
        properties.add("Location");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Browsable Schemas");
        properties.add(
                "This property restricts the schemas reported to a subset of the available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Schema");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("BrowsableSchemas");
        properties.add("2");
        properties.add("35");
        properties.add("");
        properties.add("BrowsableSchemas");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Tables");
        properties.add("This property restricts the tables reported to a subset of the available tables. For example, Tables=TableA,TableB,TableC.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Schema");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Tables");
        properties.add("3");
        properties.add("35");
        properties.add("");
        properties.add("Tables");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Views");
        properties.add("Restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Schema");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Views");
        properties.add("4");
        properties.add("35");
        properties.add("");
        properties.add("Views");
        properties.add("");
        properties.add("");
        properties.add("");
        // The default "RowScan" must be one of the allowed values "None,RowScan".
        properties.add("Type Detection Scheme");
        properties.add("Determines how to determine the data types of columns.");
        properties.add("String");
        properties.add("None,RowScan");
        properties.add("RowScan");
        properties.add("Schema");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("TypeDetectionScheme");
        properties.add("5");
        properties.add("35");
        properties.add("");
        properties.add("TypeDetectionScheme");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Header");
        properties.add("Indicates whether or not the first row should be used as a column header.");
        properties.add("Boolean");
        properties.add("");
        properties.add("true");
        properties.add("Schema");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Header");
        properties.add("6");
        properties.add("35");
        properties.add("");
        properties.add("Header");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Primary Key Identifier");
        properties.add("Set this property to control the name of the primary key.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Schema");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("PrimaryKeyIdentifier");
        properties.add("7");
        properties.add("35");
        properties.add("");
        properties.add("PrimaryKeyIdentifier");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Define Tables");
        properties.add("Define the tables within the Google Spreadsheet.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Schema");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("DefineTables");
        properties.add("8");
        properties.add("35");
        properties.add("");
        properties.add("DefineTables");
        properties.add("");
        properties.add("");
        properties.add("");
        // The default "Vertical" must be one of "Horizontal,Vertical".
        properties.add("Orientation");
        properties.add("Indicates whether the data in the sheet is laid out horizontally or vertically.");
        properties.add("String");
        properties.add("Horizontal,Vertical");
        properties.add("Vertical");
        properties.add("Schema");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Orientation");
        properties.add("9");
        properties.add("35");
        properties.add("");
        properties.add("Orientation");
        properties.add("");
        properties.add("");
        properties.add("");
        // Caching records use "40" at position 12, with positions 11 spaced 1, 3, 5, 10, 15, 16,
        // 20.
        properties.add("Auto Cache");
        properties.add(
                "Automatically caches the results of SELECT queries into a cache database specified by either CacheLocation or both of CacheConnection and CacheProvider .");
        properties.add("Boolean");
        properties.add("");
        properties.add("false");
        properties.add("Caching");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("AutoCache");
        properties.add("1");
        properties.add("40");
        properties.add("");
        properties.add("AutoCache");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Cache Driver");
        properties.add("The database driver used to cache data.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Caching");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("CacheDriver");
        properties.add("3");
        properties.add("40");
        properties.add("");
        properties.add("CacheDriver");
        properties.add("");
        properties.add("");
        properties.add("");
        // Per its description, this value works together with CacheProvider, which has no record
        // of its own in this table.
        properties.add("Cache Connection");
        properties.add(
                "The connection string for the cache database. This property is always used in conjunction with CacheProvider . Setting both properties will override the value set for CacheLocation for caching data.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Caching");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("CacheConnection");
        properties.add("5");
        properties.add("40");
        properties.add("");
        properties.add("CacheConnection");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Cache Location");
        properties.add("Specifies the path to the cache when caching to a file.");
        properties.add("String");
        properties.add("");
        properties.add("%APPDATA%\\Northwind\\GoogleSheets Data Provider");
        properties.add("Caching");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("CacheLocation");
        properties.add("10");
        properties.add("40");
        properties.add("");
        properties.add("CacheLocation");
        properties.add("");
        properties.add("");
        properties.add("");
        // The number of seconds is kept as the text "600".
        properties.add("Cache Tolerance");
        properties.add("The tolerance for stale data in the cache specified in seconds when using AutoCache .");
        properties.add("Integer");
        properties.add("");
        properties.add("600");
        properties.add("Caching");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("CacheTolerance");
        properties.add("15");
        properties.add("40");
        properties.add("");
        properties.add("CacheTolerance");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Offline");
        properties.add("Use offline mode to get the data from the cache instead of the live source.");
        properties.add("Boolean");
        properties.add("");
        properties.add("false");
        properties.add("Caching");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Offline");
        properties.add("16");
        properties.add("40");
        properties.add("");
        properties.add("Offline");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Cache Metadata");
        properties.add("This property determines whether or not to cache the table metadata to a file store.");
        properties.add("Boolean");
        properties.add("");
        properties.add("false");
        properties.add("Caching");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("CacheMetadata");
        properties.add("20");
        properties.add("40");
        properties.add("");
        properties.add("CacheMetadata");
        properties.add("");
        properties.add("");
        properties.add("");
        // From here the Miscellaneous records leave position 11 empty and put "99" at position 12.
        properties.add("Auto Adjust Range");
        properties.add(
                "If set to true, the driver will automatically expand the dimensions in case the updated/insert/deleted value is outside the range of the sheet.");
        properties.add("Boolean");
        properties.add("");
        properties.add("False");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("AutoAdjustRange");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("AutoAdjustRange");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Batch Size");
        properties.add("The maximum size of each batch operation to submit.");
        properties.add("Integer");
        properties.add("");
        properties.add("0");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("BatchSize");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("BatchSize");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Connection Life Time");
        properties.add("The maximum lifetime of a connection in seconds. Once the time has elapsed, the connection object is disposed.");
        properties.add("Integer");
        properties.add("");
        properties.add("0");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ConnectionLifeTime");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("ConnectionLifeTime");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Connect On Open");
        properties.add("This property specifies whether to connect to the Google Sheets when the connection is opened.");
        properties.add("Boolean");
        properties.add("");
        properties.add("false");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ConnectOnOpen");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("ConnectOnOpen");
        properties.add("");
        properties.add("");
        properties.add("");
        // Per its description, this value is ignored when ValueRenderOption is FormattedValue, so
        // the two records depend on each other.
        properties.add("Date Time Render Option");
        properties
                .add("Determines how dates, times, and durations should be represented in the output. This is ignored if the ValueRenderOption is FormattedValue. The default datetime render option is SerialNumber.");
        properties.add("String");
        properties.add("SerialNumber,FormattedString");
        properties.add("SerialNumber");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("DateTimeRenderOption");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("DateTimeRenderOption");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Insert Data Option");
        properties.add("Determines how existing data is changed when new data is input.");
        properties.add("String");
        properties.add("Overwrite,InsertRows");
        properties.add("Overwrite");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("InsertDataOption");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("InsertDataOption");
        properties.add("");
        properties.add("");
        properties.add("");
        // The default is "-1", stored as text.
        properties.add("Max Rows");
        properties.add(
                "Limits the number of rows returned rows when no aggregation or group by is used in the query. This helps avoid performance issues at design time.");
        properties.add("Integer");
        properties.add("");
        properties.add("-1");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("MaxRows");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("MaxRows");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Null Value Mode");
        properties.add("Indicates whether to read empty cells as null or as empty.");
        properties.add("String");
        properties.add("ReadAsNull,ReadAsEmpty");
        properties.add("ReadAsNull");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("NullValueMode");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("NullValueMode");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Other");
        properties.add("These hidden properties are used only in specific use cases.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Other");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("Other");
        properties.add("");
        properties.add("");
        properties.add("");
        // Position 12 is empty here instead of "99" as in its Miscellaneous neighbours.
        // RowScanDepth, UserDefinedViews and UseSimpleNames are the same, so code grouping by that
        // position sees them apart.
        properties.add("Pagesize");
        properties.add("The maximum number of results to return per page from Google Sheets.");
        properties.add("Integer");
        properties.add("");
        properties.add("1000");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Pagesize");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Pagesize");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Percentage To Decimal");
        properties.add("Boolean determining if percentage columns should be considered as decimal.");
        properties.add("Boolean");
        properties.add("");
        properties.add("False");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("PercentageToDecimal");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("PercentageToDecimal");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Pool Idle Timeout");
        properties.add("The allowed idle time for a connection before it is closed.");
        properties.add("Integer");
        properties.add("");
        properties.add("60");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("PoolIdleTimeout");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("PoolIdleTimeout");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Pool Max Size");
        properties.add("The maximum connections in the pool.");
        properties.add("Integer");
        properties.add("");
        properties.add("100");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("PoolMaxSize");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("PoolMaxSize");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Pool Min Size");
        properties.add("The minimum number of connections in the pool.");
        properties.add("Integer");
        properties.add("");
        properties.add("1");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("PoolMinSize");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("PoolMinSize");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Pool Wait Time");
        properties.add("The max seconds to wait for an available connection.");
        properties.add("Integer");
        properties.add("");
        properties.add("60");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("PoolWaitTime");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("PoolWaitTime");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Pseudo Columns");
        properties.add("This property indicates whether or not to include pseudo columns as columns to the table.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("PseudoColumns");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("PseudoColumns");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Readonly");
        properties.add("You can use this property to enforce read-only access to Google Sheets from the provider.");
        properties.add("Boolean");
        properties.add("");
        properties.add("false");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Readonly");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("Readonly");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Row Scan Depth");
        properties.add("The maximum number of rows to scan to look for the columns available in a table.");
        properties.add("Integer");
        properties.add("");
        properties.add("50");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("RowScanDepth");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("RowScanDepth");
        properties.add("");
        properties.add("");
        properties.add("");
        // The key "RTK" is not marked at position 9 and does not appear in either name array.
        properties.add("RTK");
        properties.add("The runtime key used for licensing.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("RTK");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("RTK");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Show Empty Rows");
        properties.add("Indicates whether or not the empty rows should be pushed.");
        properties.add("Boolean");
        properties.add("");
        properties.add("false");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ShowEmptyRows");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("ShowEmptyRows");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Timeout");
        properties.add("The value in seconds until the timeout error is thrown, canceling the operation.");
        properties.add("Integer");
        properties.add("");
        properties.add("60");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("Timeout");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("Timeout");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Use Connection Pooling");
        properties.add("This property enables connection pooling.");
        properties.add("Boolean");
        properties.add("");
        properties.add("False");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("UseConnectionPooling");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("UseConnectionPooling");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("User Defined Views");
        properties.add("A filepath pointing to the JSON configuration file containing your custom views.");
        properties.add("String");
        properties.add("");
        properties.add("");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("UserDefinedViews");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("UserDefinedViews");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("Use Simple Names");
        properties.add("Boolean determining if simple names should be used for tables and columns.");
        properties.add("Boolean");
        properties.add("");
        properties.add("False");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("UseSimpleNames");
        properties.add("");
        properties.add("");
        properties.add("");
        properties.add("UseSimpleNames");
        properties.add("");
        properties.add("");
        properties.add("");
        // The default "UserEntered" must be one of "UserEntered,Raw".
        properties.add("Value Input Option");
        properties.add("Determines how inserted values should be treated.");
        properties.add("String");
        properties.add("UserEntered,Raw");
        properties.add("UserEntered");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ValueInputOption");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("ValueInputOption");
        properties.add("");
        properties.add("");
        properties.add("");
        // The default "FormattedValue" is the value that makes DateTimeRenderOption be ignored,
        // per that record's description.
        properties.add("Value Render Option");
        properties.add("Determines how values should be rendered in the output.");
        properties.add("String");
        properties.add("FormattedValue,UnformattedValue,Formula");
        properties.add("FormattedValue");
        properties.add("Miscellaneous");
        properties.add("false");
        properties.add("");
        properties.add("false");
        properties.add("");
        properties.add("ValueRenderOption");
        properties.add("");
        properties.add("99");
        properties.add("");
        properties.add("ValueRenderOption");
        properties.add("");
        properties.add("");
        properties.add("");
        // The whole list goes to PropertyDefinitions as one array. Its length is always 18 times
        // the number of records, and consumers split it back at that stride.
        return new PropertyDefinitions(properties.<String>toArray(new String[properties.size()]));
    }

    /**
     * Returns whatever SettingDescriptors.find gives for the name.
     */
    public static SettingDescriptor lookupSetting(String name) {
        return SettingDescriptors.find(name);
    }

    /**
     * Returns the static array itself, not a copy, so a caller that writes into it changes what
     * every later caller sees.
     */
    public static String[] getPasswordPropertyNames() {
        return passwordPropertyNames;
    }

    /**
     * Returns the static array itself, not a copy, so a caller that writes into it changes what
     * every later caller sees.
     */
    public static String[] getSecretPropertyNames() {
        return secretPropertyNames;
    }

    /**
     * Joins both lists into a new array each call, secrets first and then passwords. With 9 secret
     * and 6 password names the result has 15 entries: indexes 0 to 8 are secrets and 9 to 14 are
     * passwords. No names are removed, so a name present in both arrays would appear twice.
     */
    public static String[] getAllSecretPropertyNames() {
        String[] r = new String[secretPropertyNames.length + passwordPropertyNames.length];
        System.arraycopy(secretPropertyNames, 0, r, 0, secretPropertyNames.length);
        // The password names start at offset secretPropertyNames.length, so the first copy must
        // fill exactly that many slots before this one.
        System.arraycopy(passwordPropertyNames, 0, r, secretPropertyNames.length, passwordPropertyNames.length);
        return r;
    }

    /**
     * Returns the shared array, not a copy. These four keys match the records with "true" at
     * position 8.
     */
    public static String[] getOAuthPropertyNames() {
        return oauthPropertyNames;
    }

    /**
     * Returns the shared, zero-length array, never null, so callers can loop over it without a
     * null check.
     */
    public static String[] getExtraPropertyNames() {
        return extraPropertyNames;
    }

    /**
     * The option is passed as one "key=value" string to a RuntimeOptions created here. The
     * instance is not kept after this call.
     */
    public static void enableFipsMode() {
        RuntimeOptions options = new RuntimeOptions();
        options.set("UseFIPSCompliantAPI=true");
    }

    /**
     * Builds the string once and caches it in a static field. It is a comma-separated list that
     * ends with a trailing comma, so splitting on "," gives a final empty element unless the
     * caller drops it.
     */
    public static String getSupportedOperations() {
        // Without synchronization, two threads may both see null and both assign. Both write the
        // same literal, so the result is the same either way.
        if (supportedOperations == null)
            supportedOperations = "oauth,assignedid,select,insert,update,delete,bulkinsert,bulkupdate,bulkdelete,";
        return supportedOperations;
    }

    /**
     * Builds the array once and caches it. It holds the single separator "=", matching the
     * "Key=Value" form used in the table's condition fields.
     */
    public static String[] getSeparators() {
        if (separators == null) {
            List<String> sep = new ArrayList<>();
            sep.add("=");
            // Converting with an empty array lets toArray allocate one of the right size, here
            // length 1.
            separators = sep.<String>toArray(new String[0]);
        }
        return separators;
    }

    /**
     * Matches the key case-insensitively against a fixed set and returns null for any unknown key.
     * A null key also returns null, because equalsIgnoreCase(null) is false for every branch.
     */
    public static String getProductInfo(String key) {
        if ("Product".equalsIgnoreCase(key))
            return "Northwind JDBC Driver for Google Sheets 2022";
        if ("Edition".equalsIgnoreCase(key))
            return "JDBC";
        if ("Version".equalsIgnoreCase(key))
            return "22.0.8389.0";
        // Returns the productName field, so it follows any change made to that public static
        // field.
        if ("Datasource".equalsIgnoreCase(key))
            return productName;
        if ("NodeId".equalsIgnoreCase(key))
            return NodeInfo.getNodeId();
        if ("HelpURL".equalsIgnoreCase(key))
            return "https://cdn.northwind.example/help/RLH/jdbc/default.htm";
        if ("SKU".equalsIgnoreCase(key))
            return "RLH";
        if ("Lang".equalsIgnoreCase(key))
            return "en";
        if ("License".equalsIgnoreCase(key))
            return Licensing.getLicense();
        // Returns the path of the code source this class was loaded from, taken from its
        // protection domain.
        if ("Location".equalsIgnoreCase(key))
            return GoogleSheetsSettings.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        if ("Environment".equalsIgnoreCase(key))
            return OperatingSystemUtil.getProperty("java.version", null);
        if ("DataSyncVersion".equalsIgnoreCase(key))
            return "Starter";
        if ("DataSyncCategory".equalsIgnoreCase(key))
            return "Source";
        if ("AppCfg".equalsIgnoreCase(key))
            return "OAUTH_WEB";
        // Delegates to getDefaultLocation, which must stay equal to the Location record's default
        // in the property table.
        if ("DefaultLocation".equalsIgnoreCase(key))
            return getDefaultLocation();
        if ("EnterpriseHubVersion".equalsIgnoreCase(key))
            return "Standard";
        if ("RealDB".equalsIgnoreCase(key))
            return "false";
        if ("MarketingCategory".equalsIgnoreCase(key))
            return "collaboration";
        if ("WhiteLabel".equalsIgnoreCase(key))
            return "false";
        // Any exception from the serial-number lookup is caught and turned into null, so callers
        // cannot tell a failed lookup from an unknown key.
        if ("SNO".equalsIgnoreCase(key))
            try {
                // All three arguments are passed as null arrays, cast so the call picks the
                // overload with these parameter types.
                return Licensing.getSerialNumber((boolean[])null, (boolean[])null, (int[])null);
            } catch (Exception e) {
                return null;
            }
        return null;
    }

    /**
     * Always returns null, whatever the index.
     */
    public static String getInfoByIndex(int i) {
        return null;
    }

    /**
     * Returns whatever Licensing.getLicenseManager gives.
     */
    public static LicenseManager getLicenseManager() {
        return Licensing.getLicenseManager();
    }

    /**
     * This literal must match the default of the Location property in getConnectionProperties.
     * %APPDATA% is returned unexpanded.
     */
    private static String getDefaultLocation() {
        return "%APPDATA%\\Northwind\\GoogleSheets Data Provider\\Schema";
    }
}
