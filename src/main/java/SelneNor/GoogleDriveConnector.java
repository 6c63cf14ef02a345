/*
 * Connects a service to Google Drive through an HttpEngine. configure must run first: it creates
 * the engine, stores the settings cursor and turns the settings into authorization, timeout,
 * proxy, firewall and raw engine options that every other method then uses. fillFileMetadata and
 * fillTeamDriveMetadata copy one row of engine results into named cursor fields; for a folder the
 * first also issues paged child-listing requests whose query parameters come from
 * applyListFilters. logRequest and logResponse wrap each request to log its traffic to the
 * configured file with authorization headers masked. The engine calls back into the listener
 * methods, which all do nothing.
 */
package SelneNor;

import java.util.ArrayList;

public class GoogleDriveConnector extends BaseService implements EventListener {
    /**
     * Null until configure runs; each configure call replaces it with a new engine.
     */
    protected HttpEngine engine = null;

    /**
     * Filled from OAuthAccessToken, or authtoken when that is empty; sent as a bearer header only
     * when no apikey is set.
     */
    protected String accessToken = "";
    protected String lastError = null;

    protected int rowOffset;

    /**
     * Both default to false and decide the corpora and drive query parameters built in
     * applyListFilters.
     */
    protected boolean teamDriveSupport = false;
    protected boolean domainSharedFilesOnly = false;

    /**
     * Read in configure with defaults of 5 and 2.
     */
    protected int maxRetries;
    protected int retryWaitTime;

    /**
     * Taken from ResourceId, or from Id when ResourceId is empty; left as it was when both are
     * empty.
     */
    protected String resourceId;

    public static String schemaNamespace =
            "<ns name='http://www.ns-vendor.example/ns?GoogleDriveOps/v1/' />";

    /**
     * Describes each accepted input with its description and default; many names match keys
     * configure reads, such as timeout, proxy_*, firewall_*, logfile and internalconfig, whose
     * entries configure reads one by one.
     */
    protected String inputSchema = new StringBuilder().append(GoogleDriveConnector.schemaNamespace)
            .append("<input name=OAuthAccessToken desc='The OAuth access token obtained by completing the GetOAuthAccessToken stored procedure.' />")
            .append("<input name='timeout'           desc='The timeout, in seconds, for the operation to complete. Zero (0) means no timeout.' default='60' />")
            .append("<input name='proxy_server'      desc='The IP address or host name of the proxy server used for the request.' source='proxy_server' /><input name='proxy_auto'        desc='Whether or not the proxy should be detected from Windows system settings. This takes precedence over other proxy settings and is not available in Java.' source='proxy_auto' value='TRUE,FALSE' default='FALSE' /><input name='proxy_port'        desc='The port number of the proxy server.' source='proxy_port' /><input name='proxy_user'        desc='The user Id used to authenticate with the proxy server.' source='proxy_user' /><input name='proxy_password'    desc='The password used to authenticate with the proxy server.' source='proxy_password' /><input name='proxy_authscheme'  desc='The authentication scheme of the proxy server.'  values='BASIC,DIGEST,PROPRIETARY,NONE,NTLM,NEGOTIATE' def='BASIC' /><input name='proxy_authtoken'   desc='The proxy authentication token.' /><input name='proxy_ssltype'     desc='The SSL type of the proxy server.'  values='AUTO, ALWAYS, NEVER, TUNNEL' def='AUTO'/>")
            .append("<input name='firewall_server'   desc='The IP address or host name of the firewall.' source='firewall_host' /><input name='firewall_port'     desc='The port number of the firewall.' source='firewall_port' /><input name='firewall_user'     desc='The user Id used to authenticate with the firewall.' source='firewall_user' /><input name='firewall_password' desc='The password used to authenticate with the firewall.' source='firewall_password' /><input name='firewall_type'     desc='The type of the firewall.' values='NONE,TUNNEL,SOCKS4,SOCKS5' source='firewall_type' default='NONE'/>")
            .append("<input name=sslcert             desc='The SSL certificate to be accepted from the server. Any other certificate will be rejected. This can take the form of a full PEM certificate, the path to a file containing the certificate, the public key, the MD5 thumbprint, or the SHA-1 thumbprint. If not specified any valid certificate will be accepted.' def='TRUSTED'/>")
            .append("<input name=internalconfig#     desc='Sets an internal configuration setting.'/>")
            .append("<input name='logfile'           desc='The file where exchanged/transferred data is logged.'/>")
            .append("<input name='verbosity'         desc='The detail level to use when logging the exchanged/transferred data to the file specified by the logfile input.'/>")
            .toString();

    /**
     * Registers this object as the engine's listener, sets the user agent and stores the cursor
     * before any settings are read. Throws when neither apikey nor a token is present.
     */
    public void configure(NodeCursor cfg) throws RegistryException {
        engine = new HttpEngine();
        engine.addListener(this);
        this.cursor = cfg;
        engine.config("UserAgent=Example Data Provider Engine - www.vendor.example - Accepts: gzip");
        rowOffset = 0;
        if(!OperatingSystemUtil.isNullOrEmpty(cfg.getText("ResourceId"))){
            resourceId = cfg.getText("ResourceId");
        }else if(!OperatingSystemUtil.isNullOrEmpty(cfg.getText("Id"))){
            resourceId = cfg.getText("Id");
        }
        // Defaults passed here are false for both flags, 5 retries and a wait of 2.
        this.teamDriveSupport = OperatingSystemUtil.toBoolean(this.cursor.getText("TeamDriveSupport"), false);
        this.domainSharedFilesOnly = OperatingSystemUtil.toBoolean(this.cursor.getText("DomainSharedFilesOnly"), false);
        this.maxRetries = OperatingSystemUtil.toInt(cfg.getText("MaximumRequestRetries"), 5);
        this.retryWaitTime = OperatingSystemUtil.toInt(cfg.getText("RetryWaitTime"), 2);

        if(!OperatingSystemUtil.isNullOrEmpty(cfg.getText("OAuthAccessToken"))) {
            accessToken = cfg.getText("OAuthAccessToken");
        }else if (!OperatingSystemUtil.isNullOrEmpty(cfg.getText("authtoken"))) {
            accessToken = cfg.getText("authtoken");
        }


        boolean hasApiKey = !OperatingSystemUtil.isNullOrEmpty(this.cursor.getText("apikey"));
        boolean hasToken = !OperatingSystemUtil.isNullOrEmpty(accessToken);

        // Without an API key a bearer token is required.
      if (!hasApiKey) {
            if (!hasToken) {
                throw Messages.newException("Google Drive Exception",
                        "You must supply the OAuthAccessToken.");
            }
            // When an apikey is configured this header is never set, so a token supplied with it
            // is not sent.
            engine.setAuthorization("Bearer " + accessToken);
        }


        // Test mode sends every request to a local server on the port given by
        // RandomTclServerPort.
        if (OperatingSystemUtil.equalsIgnoreCase(cfg.getText("OfflineTestsTcl"), "true")) {
            engine.config("HostName=http://127.0.0.1:" + cfg.getText("RandomTclServerPort"));
        }

        // Zero or less leaves the engine's own timeout in place; the schema default is 60.
        int timeoutSeconds = NumberUtils.toInt(cursor.getText("timeout"));
        if(timeoutSeconds > 0) {
            engine.setTimeout(timeoutSeconds);
        }

        // The manual proxy block below needs proxy_auto equal to "false", so auto-detection and
        // manual settings never both apply.
        if(OperatingSystemUtil.equalsIgnoreCase(cursor.getText("proxy_auto"), "true")){
            engine.config("RaiseProxyReadErrors=false");
            engine.setProxyAutoDetect(true);
        }
        if(!OperatingSystemUtil.isNullOrEmpty(cursor.getText("proxy_server")) && OperatingSystemUtil.equalsIgnoreCase(cursor.getText("proxy_auto"), "false")) {
            engine.setProxyServer(cursor.getText("proxy_server"));
            if (!OperatingSystemUtil.isNullOrEmpty(cursor.getText("proxy_port"))) {
                int port = OperatingSystemUtil.toInt(cursor.getText("proxy_port"), 0);
                engine.setProxyPort(port);
            }
            // Scheme names map to engine codes 0 to 4; other names leave the engine's scheme
            // unchanged.
            String authScheme = cursor.getText("proxy_authscheme");
            if (!OperatingSystemUtil.isNullOrEmpty(authScheme)) {
                if (authScheme.equalsIgnoreCase("basic")) {
                    engine.setProxyAuthScheme(0);
                } else if (authScheme.equalsIgnoreCase("digest")) {
                    engine.setProxyAuthScheme(1);
                } else if (authScheme.equalsIgnoreCase("proprietary")) {
                    engine.setProxyAuthScheme(2);
                } else if (authScheme.equalsIgnoreCase("none")) {
                    engine.setProxyAuthScheme(3);
                } else if (authScheme.equalsIgnoreCase("ntlm")) {
                    engine.setProxyAuthScheme(4);
                }
            }
            if (!OperatingSystemUtil.isNullOrEmpty(cursor.getText("proxy_user"))) {
                engine.setProxyUser(cursor.getText("proxy_user"));
            }
            if (!OperatingSystemUtil.isNullOrEmpty(cursor.getText("proxy_password"))) {
                engine.setProxyPassword(cursor.getText("proxy_password"));
            }
            String proxyAuthorization = cursor.getText("proxy_authtoken");
            if (!OperatingSystemUtil.isNullOrEmpty(proxyAuthorization)) {
                engine.config("ProxyAuthorization=" + proxyAuthorization);
            }
            // Names map to codes 0 to 3; other values leave the SSL type unchanged.
            String ssltype = cursor.getText("proxy_ssltype");
            if (ssltype.equalsIgnoreCase("auto")) {
                engine.setProxySSLType(0);
            } else if (ssltype.equalsIgnoreCase("always")) {
                engine.setProxySSLType(1);
            } else if (ssltype.equalsIgnoreCase("never")) {
                engine.setProxySSLType(2);
            } else if (ssltype.equalsIgnoreCase("tunnel")) {
                engine.setProxySSLType(3);
            }
        }
        // Firewall settings apply only when a host is given; resetFirewall runs first, and the
        // password is set only together with a user.
        String firewall_server = cursor.getText("firewall_server");
        if(!OperatingSystemUtil.isNullOrEmpty(firewall_server)){
            engine.resetFirewall();
            engine.setFirewallHost(firewall_server);
            engine.setFirewallPort(NumberUtils.toInt(cursor.getText("firewall_port")));
            String firewall_user = cursor.getText("firewall_user");
            if(!OperatingSystemUtil.isNullOrEmpty(firewall_user)){
                engine.setFirewallUser(firewall_user);
                engine.setFirewallPassword(cursor.getText("firewall_password"));
            }
            String firewall_type = cursor.getText("firewall_type");
            if(!OperatingSystemUtil.isNullOrEmpty(firewall_type)){
                if(firewall_type.equalsIgnoreCase("none")) {
                    engine.setFirewallType(0);
                } else if(firewall_type.equalsIgnoreCase("tunnel")) {
                    engine.setFirewallType(1);
                }else if(firewall_type.equalsIgnoreCase("socks4")) {
                    engine.setFirewallType(2);
                }else if(firewall_type.equalsIgnoreCase("socks5")) {
                    engine.setFirewallType(3);
                }
            }
        }
        // Each internalconfig entry is passed to the engine as a raw config string, in index
        // order.
        if(cursor.kindOf("internalconfig") > 0){
            int count = cursor.getRoot().getCount("internalconfig");
            for(int i = 0; i < count; i++){
                engine.config(cursor.getStringAt("internalconfig", i));
            }
        }
        // Runs after the internalconfig entries, so this is the last KeepAlive value passed to the
        // engine.
        engine.config("KeepAlive=" + cursor.getText("UseHTTPKeepAlive"));
    }

    /**
     * Turns on request capture every time, even without a log file, so logResponse can read
     * TransferredRequest; it must run before the request it describes. The line itself is written
     * only when logfile is set.
     */
    protected void logRequest(String request) throws RegistryException {
        engine.config("TransferredRequest=On");
        String logFile = OperatingSystemUtil.valueOrDefault(cursor.getText("logfile"), "");
        if(!OperatingSystemUtil.isNullOrEmpty(logFile)) {
            LogManager.getLogger(logFile).logFormat(2,
                    "[Request] {0}", new String[] { request });
        }
    }

    /**
     * Writes the status line at level 2, then at level 3 the sent headers with the captured
     * request, and then the response status, headers and data. Callers run it in a finally block
     * so failed requests are logged too.
     */
    protected void logResponse() throws RegistryException {
        String logFile = OperatingSystemUtil.valueOrDefault(cursor.getText("logfile"), "");
        if(!OperatingSystemUtil.isNullOrEmpty(logFile)) {
            LogManager.getLogger(logFile).logFormat(2,
                    "[Response] {0}", new String[] { engine.config("StatusLine") });

            StringBuilder builder = new StringBuilder();
            builder.append("[Request]\r\n[HTTP Headers]\r\n");

            // The (?im) flags make the match case-insensitive and per line, so each Authorization
            // or Proxy-Authorization header keeps its name and loses its value: "Authorization:
            // Bearer x" becomes "Authorization: ***".
            String sentHeaders = String.valueOf(OperatingSystemUtil.formatHeaders(new ArrayList<>(), engine.config("SentHeaders"), null, false));
            // Keep credentials out of the log file.
            builder.append(sentHeaders.replaceAll("(?im)^((?:Proxy-)?Authorization:).*$", "$1 ***"));
            builder.append(engine.config("TransferredRequest"));

            LogManager.getLogger(logFile).log(3, builder.toString());

            // Reuses the builder; setLength(0) drops the request text before the response is
            // built.
            builder.setLength(0);
            builder.append("[Response]\r\n[HTTP Headers]\r\n")
                    .append(engine.config("StatusLine"))
                    .append("\r\n");
            builder.append(engine.config("TransferredHeaders"));
            builder.append(engine.config("TransferredData"));

            LogManager.getLogger(logFile).log(3, builder.toString());
        }
    }
    /**
     * Copies one engine row into cursor fields, writing booleans as text. For a folder with an id,
     * unless skipChildren is true, it lists the folder's children and joins their ids and links
     * with semicolons, so ids a and b give "a;b".
     */
    protected void fillFileMetadata(int row) throws RegistryException {
        StringBuilder childIds = new StringBuilder();
        StringBuilder childLinks = new StringBuilder();

        String fileId = engine.getResourceId(row);
        // Resource type 1 marks a folder.
        boolean isFolder = engine.getResourceType(row) == 1;

        cursor.setText("Id", fileId);
        cursor.setText("Name", engine.getResourceName(row));
        cursor.setText("Description", engine.getResourceDescription(row));
        cursor.setText("Extension", engine.getResourceExtension(row));
        cursor.setText("MIMEType", engine.getResourceMIMEType(row));
        cursor.setText("CreatedTime", engine.getResourceCreatedTime(row));
        cursor.setText("ModifiedTime", engine.getResourceModifiedTime(row));
        cursor.setText("Size", OperatingSystemUtil.numberToString(engine.getResourceSize(row)));
        cursor.setText("OwnerName", engine.getResourceOwnerName(row));
        cursor.setText("OwnerEmail", engine.getResourceOwnerEmail(row));
        cursor.setText("Folder", isFolder ? "TRUE" : "FALSE");
        cursor.setText("Starred", OperatingSystemUtil.boolToString(engine.isResourceStarred(row)));
        cursor.setText("Trashed", OperatingSystemUtil.boolToString(engine.isResourceTrashed(row)));
        cursor.setText("Viewed", OperatingSystemUtil.boolToString(engine.isResourceViewed(row)));

        String folderParentId = engine.getResourceParentIds(row);
        cursor.setText("ParentIds", OperatingSystemUtil.valueOrDefault(folderParentId, null));

        String teamDriveId = engine.getResourceTeamDriveId(row);
        cursor.setText("TeamDriveId", teamDriveId);

        if(isFolder && !OperatingSystemUtil.toBoolean(cursor.getText("skipChildren"), false) && !OperatingSystemUtil.isNullOrEmpty(fileId)) {
            int i;

            // Each pass resets the query parameters and reapplies the filters before sending; the
            // loop ends once the engine reports no next page token, and child ids and links are
            // read only after it ends.
            while (true) {
                    engine.resetQueryParams();
                    applyListFilters();
                    try {
                        logRequest("ListChildrenResources");
                        engine.listChildResources(fileId);
                    } finally {
                        logResponse();
                    }
                    if (OperatingSystemUtil.isNullOrEmpty(engine.getNextPageToken())) {
                        break;
                    }
                }
                for (i = 0; i <engine.getChildCount(); i++) {
                    childIds.append(i > 0 ? ";" + engine.getChildId(i) : engine.getChildId(i));
                    childLinks.append(i > 0 ? ";" + engine.getChildLink(i) : engine.getChildLink(i));
                }


        }
        // Null for files, for folders whose children are skipped and for folders with no children.
        cursor.setText("ChildIds", OperatingSystemUtil.isNullOrEmpty(childIds.toString()) ? null : childIds.toString());
        cursor.setText("ChildLinks", OperatingSystemUtil.isNullOrEmpty(childLinks.toString()) ? null : childLinks.toString());  }

    void fillTeamDriveMetadata(int row) throws RegistryException {
        // Each bit of the capability mask selects one entry of this list.
        String[] capabilities = new String[]{
                "User can add children to the shared drive's folders.",
                "User can change the shared drive's copyRequiresWriterPermission restriction.",
                "User can change the shared drive's domainUsersOnly restriction.",
                "User can change the shared drive's background image.",
                "User can change the shared drive's driveMembersOnly restriction.",
                "User can comment on the shared drive's files.",
                "User can copy files in the shared drive.",
                "User can permanently delete children from the shared drive's folders.",
                "User can delete the shared drive.",
                "User can download the shared drive's files.",
                "User can edit the shared drive's files.",
                "User can list children of folders in the shared drive.",
                "User can add, remove, and update shared drive members.",
                "User can read revisions of the shared drive's files.",
                "User can rename the shared drive's files and folders.",
                "User can rename the shared drive.",
                "User can share the shared drive's files and folders.",
                "User can trash children from the shared drive's folders."
        };

        // E.g. a mask of 5 has bits 0 and 2 set, giving the add-children line, CRLF, then the
        // domainUsersOnly line; bits above 17 match no entry and are ignored.
        int capabilitiesBits = engine.getTeamDriveCapabilities(row);
        StringBuilder strCapabilities = new StringBuilder();
        for(int i = 0; i < capabilities.length; i++) {
            if(((capabilitiesBits >> i) & 1) > 0) {
                if(strCapabilities.length() >0) {
                    strCapabilities.append("\r\n");
                }
                strCapabilities.append(capabilities[i]);
            }
        }
        cursor.setText("Id", engine.getTeamDriveId(row));
        cursor.setText("Name", engine.getTeamDriveName(row));
        cursor.setText("Capabilities", strCapabilities.toString());
        cursor.setText("CreatedTime", engine.getTeamDriveCreatedTime(row));
    }

    /**
     * With team drive support it includes all drives and scopes the query to one drive when
     * TeamDriveId is set, else to all drives; without it, shared-drive items are excluded.
     * domainSharedFilesOnly adds corpora=domain after whatever the branch above added.
     */
    protected void applyListFilters() throws RegistryException {

        if(teamDriveSupport) {
            engine.addQueryParam("includeItemsFromAllDrives", "true");

            if(!OperatingSystemUtil.isNullOrEmpty(cursor.getText("TeamDriveId"))){
                engine.addQueryParam("corpora", "drive");
                engine.addQueryParam("driveId", cursor.getText("TeamDriveId"));
            }else{
                engine.addQueryParam("corpora", "allDrives");
            }
        }else{
            engine.addQueryParam("includeItemsFromAllDrives", "false");
        }

        if(domainSharedFilesOnly) {
            engine.addQueryParam("corpora", "domain");

        }

    }
    /**
     * The engine reports events through these callbacks, but each one is empty, so results are
     * read back only through the engine getters.
     */
    @Override
    public void onStatusEvent(String status, String statusMessage, boolean isSuccess, String resultCode, int errorstatusCode) {
    }

    @Override
    public void onFlagsEvent(int row, int column, boolean[] columnValue) {

    }

    @Override
    public void onTextEvent(String resultXml, int status, int hrow, String hlinks, String lastError, boolean isCompressed) {
    }

    @Override
    public void onRecordEvent(String id, String name, String filename, String extension, int count, String type,
                              String source, String checksum, long filesize, boolean isaccessible) {

    }

    @Override
    public void onBinaryEvent(int arg0, long arg1, int arg2, byte[] arg3) {

    }

    @Override
    public void onNumericEvent(int arg0, long arg1, long arg2, int arg3) {

    }

    @Override
    public void onNamedEvent(int arg0, String arg1, String arg2) {

    }

    @Override
    public void onSummaryEvent(String id, String name, String description, boolean isFolder, int entryPoint, int statusCode) {

    }
}
