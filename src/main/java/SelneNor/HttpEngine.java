package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpHeaders;
import java.net.http.HttpResponse;
import java.net.http.HttpTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

/**
 * The driver's HTTP engine over java.net.http, and its Drive v3 client (files, children, shared
 * drives). Every request honours the setting HostName (scheme, host and port of the URL are
 * replaced, path and query kept), sends the Authorization header (or key=APIKey when there is
 * none), retries on 429 and 503 (MaximumRequestRetries, RetryWaitTime seconds, doubled each time)
 * and turns Google's error answers into RateLimitException (429), AuthenticationException (401 or
 * "Invalid Credentials") or ApiException.
 */
public class HttpEngine
{
	public static final String DRIVE_FILES_URL = "https://www.googleapis.com/drive/v3/files";
	public static final String DRIVES_URL = "https://www.googleapis.com/drive/v3/drives";
	public static final String FOLDER_MIME = "application/vnd.google-apps.folder";
	/** The file fields a listing asks for when the caller sets no "fields" parameter. */
	public static final String FILE_FIELDS = "nextPageToken,files(id,name,description,fileExtension,mimeType,createdTime,modifiedTime,"
			+ "size,owners,starred,trashed,viewedByMe,parents,driveId,webViewLink)";
	/** Drive v3's shared-drive capabilities in alphabetical order: bit i of the mask is entry i. */
	static final String[] CAPABILITIES = {"canAddChildren", "canChangeCopyRequiresWriterPermissionRestriction",
			"canChangeDomainUsersOnlyRestriction", "canChangeDriveBackground", "canChangeDriveMembersOnlyRestriction", "canComment",
			"canCopy", "canDeleteChildren", "canDeleteDrive", "canDownload", "canEdit", "canListChildren", "canManageMembers",
			"canReadRevisions", "canRename", "canRenameDrive", "canShare", "canTrashChildren"};
	/** The error message paths tried in order when a caller sets none. */
	static final List<String> DEFAULT_ERROR_PATHS = List.of("/json/error/message", "/json/error_description", "/json/error", "/json/error/status");

	static final ObjectMapper JSON = new ObjectMapper();
	private static final HttpClient DIRECT = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build();

	private final Map<String, String> settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final List<EventListener> listeners = new ArrayList<>();
	private final List<String[]> queryParams = new ArrayList<>();
	private final List<String[]> headers = new ArrayList<>();
	private List<String> errorPaths = DEFAULT_ERROR_PATHS;
	private String authorization;
	private int timeout = 60;
	private HttpClient client;

	private boolean proxyAutoDetect;
	private String proxyServer;
	private int proxyPort = 80;
	private String proxyUser;
	private String proxyPassword;
	private String firewallHost;
	private int firewallPort;
	private String firewallUser;
	private String firewallPassword;
	private int firewallType;

	private String statusLine = "";
	private String sentHeaders = "";
	private String transferredRequest = "";
	private String transferredHeaders = "";
	private String transferredData = "";
	private int status;

	private JsonNode resources = JSON.createArrayNode();
	private JsonNode drives = JSON.createArrayNode();
	private final List<JsonNode> children = new ArrayList<>();
	private String childParent;
	private String childPageToken;
	private String nextPageToken;
	private String resourcePageToken;

	/** Adds a listener; it gets onStatusEvent after each answer. */
	public void addListener(EventListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * "Key=Value" sets a setting (UserAgent, HostName, KeepAlive, ProxyAuthorization, APIKey,
	 * MaximumRequestRetries, RetryWaitTime, TransferredRequest=On ...) and returns ""; a bare key
	 * returns its value, or what the last exchange captured for StatusLine, SentHeaders,
	 * TransferredRequest, TransferredHeaders and TransferredData.
	 */
	public String config(String setting)
	{
		if (setting == null)
			return "";
		int eq = setting.indexOf('=');
		if (eq >= 0)
		{
			settings.put(setting.substring(0, eq).trim(), setting.substring(eq + 1).trim());
			return "";
		}
		switch (setting.trim().toLowerCase())
		{
			case "statusline": return statusLine;
			case "sentheaders": return sentHeaders;
			case "transferredrequest": return transferredRequest;
			case "transferredheaders": return transferredHeaders;
			case "transferreddata": return transferredData;
			default: return OperatingSystemUtil.valueOrDefault(settings.get(setting.trim()), "");
		}
	}

	/** Sets the Authorization header of every request ("Bearer <token>"). */
	public void setAuthorization(String authorization)
	{
		this.authorization = authorization;
	}

	/** The request timeout in seconds; 0 means none. */
	public void setTimeout(int seconds)
	{
		this.timeout = seconds;
	}

	/** Adds a header to every request. */
	public void addHeader(String name, String value)
	{
		headers.add(new String[] {name, value});
	}

	/** The paths (/json/...) an error answer's message is read from, tried in order. */
	public void setErrorPaths(List<String> paths)
	{
		this.errorPaths = paths == null || paths.isEmpty() ? DEFAULT_ERROR_PATHS : paths;
	}

	/** Uses the system's proxy settings. */
	public void setProxyAutoDetect(boolean auto)
	{
		proxyAutoDetect = auto;
		client = null;
	}

	public void setProxyServer(String server)
	{
		proxyServer = server;
		client = null;
	}

	public void setProxyPort(int port)
	{
		proxyPort = port;
		client = null;
	}

	/** The proxy's scheme (0 basic, 1 digest, 2 proprietary, 3 none, 4 ntlm); java.net.http answers the proxy's challenge itself. */
	public void setProxyAuthScheme(int scheme)
	{
	}

	public void setProxyUser(String user)
	{
		proxyUser = user;
		client = null;
	}

	public void setProxyPassword(String password)
	{
		proxyPassword = password;
		client = null;
	}

	/** The proxy's SSL type (0 auto, 1 always, 2 never, 3 tunnel); java.net.http always tunnels https through a proxy. */
	public void setProxySSLType(int type)
	{
	}

	/** Clears the firewall settings. */
	public void resetFirewall()
	{
		firewallHost = null;
		firewallPort = 0;
		firewallUser = null;
		firewallPassword = null;
		firewallType = 0;
		client = null;
	}

	public void setFirewallHost(String host)
	{
		firewallHost = host;
		client = null;
	}

	public void setFirewallPort(int port)
	{
		firewallPort = port;
		client = null;
	}

	public void setFirewallUser(String user)
	{
		firewallUser = user;
		client = null;
	}

	public void setFirewallPassword(String password)
	{
		firewallPassword = password;
		client = null;
	}

	/** The firewall type: 0 none, 1 tunnel (an HTTP CONNECT proxy), 2 socks4, 3 socks5 (not served by java.net.http: requests fail). */
	public void setFirewallType(int type)
	{
		firewallType = type;
		client = null;
	}

	/** Clears the query parameters of the Drive listings. */
	public void resetQueryParams()
	{
		queryParams.clear();
	}

	/** Adds a query parameter to the Drive listings (listResources, listChildResources, listTeamDrives). */
	public void addQueryParam(String name, String value)
	{
		queryParams.add(new String[] {name, value});
	}

	// ------------------------------------------------------------------ sending

	/**
	 * Sends a request to the URL as given (HostName applied, no Drive query parameters added) and
	 * returns the answer's bytes; error answers become RegistryException subtypes.
	 */
	public byte[] sendRequest(String method, String url, String contentType, byte[] body) throws RegistryException
	{
		int retries = OperatingSystemUtil.toInt(settings.get("MaximumRequestRetries"), 0);
		long wait = OperatingSystemUtil.toInt(settings.get("RetryWaitTime"), 2) * 1000L;
		for (int attempt = 0; ; attempt++)
		{
			try
			{
				return exchange(method, url, contentType, body);
			}
			catch (ApiException e)
			{
				boolean again = e instanceof RateLimitException || "503".equals(e.getCode());
				if (!again || attempt >= retries)
					throw e;
				try
				{
					Thread.sleep(wait << attempt);
				}
				catch (InterruptedException ie)
				{
					Thread.currentThread().interrupt();
					throw e;
				}
			}
		}
	}

	/** Sends a GET and parses the JSON answer. */
	private JsonNode getJson(String url) throws RegistryException
	{
		return parse(sendRequest("GET", url, null, null), url);
	}

	static JsonNode parse(byte[] answer, String url) throws RegistryException
	{
		try
		{
			return answer == null || answer.length == 0 ? JSON.createObjectNode() : JSON.readTree(answer);
		}
		catch (IOException e)
		{
			throw new ApiException("500", "The answer of " + url + " is not JSON: " + e.getMessage(), e);
		}
	}

	/** The URL with the HostName setting's scheme, host and port; path and query kept. */
	public static String redirect(String url, String hostName)
	{
		if (OperatingSystemUtil.isNullOrEmpty(hostName) || url == null)
			return url;
		URI u = URI.create(url);
		String host = hostName.endsWith("/") ? hostName.substring(0, hostName.length() - 1) : hostName;
		return host + u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
	}

	private byte[] exchange(String method, String url, String contentType, byte[] body) throws RegistryException
	{
		String target = url;
		java.net.http.HttpRequest.Builder b;
		try
		{
			target = redirect(url, settings.get("HostName"));
			if (authorization == null && !OperatingSystemUtil.isNullOrEmpty(settings.get("APIKey")) && !target.contains("key="))
				target += (target.contains("?") ? "&" : "?") + "key=" + encode(settings.get("APIKey"));
			b = java.net.http.HttpRequest.newBuilder(URI.create(target));
		}
		catch (IllegalArgumentException e)
		{
			throw new ApiException("400", "Invalid URL " + target + ": " + e.getMessage(), e);
		}
		if (timeout > 0)
			b.timeout(Duration.ofSeconds(timeout));
		List<String[]> sent = new ArrayList<>();
		sent.add(new String[] {"User-Agent", OperatingSystemUtil.valueOrDefault(settings.get("UserAgent"), "GoogleSheets JDBC driver")});
		sent.add(new String[] {"Accept-Encoding", "gzip"});
		if (authorization != null)
			sent.add(new String[] {"Authorization", authorization});
		if (contentType != null)
			sent.add(new String[] {"Content-Type", contentType});
		if (!OperatingSystemUtil.isNullOrEmpty(settings.get("ProxyAuthorization")))
			sent.add(new String[] {"Proxy-Authorization", settings.get("ProxyAuthorization")});
		sent.addAll(headers);
		StringBuilder lines = new StringBuilder(method + " " + target + "\r\n");
		for (String[] h : sent)
		{
			b.header(h[0], h[1]);
			lines.append(h[0]).append(": ").append(h[1]).append("\r\n");
		}
		sentHeaders = lines.toString();
		transferredRequest = body == null ? "" : new String(body, StandardCharsets.UTF_8);
		b.method(method, body == null ? java.net.http.HttpRequest.BodyPublishers.noBody() : java.net.http.HttpRequest.BodyPublishers.ofByteArray(body));
		HttpResponse<byte[]> response;
		try
		{
			response = client().send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
		}
		catch (HttpTimeoutException e)
		{
			throw new ApiException("408", "The request to " + target + " timed out after " + timeout + " seconds.", e);
		}
		catch (IOException e)
		{
			throw new ApiException("500", "The request to " + target + " failed: " + e, e);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new ApiException("500", "The request to " + target + " was interrupted.", e);
		}
		byte[] data = response.body();
		if (response.headers().firstValue("Content-Encoding").orElse("").equalsIgnoreCase("gzip"))
		{
			try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data)))
			{
				data = in.readAllBytes();
			}
			catch (IOException e)
			{
				throw new ApiException("500", "The answer of " + target + " is not valid gzip.", e);
			}
		}
		status = response.statusCode();
		statusLine = (response.version() == HttpClient.Version.HTTP_2 ? "HTTP/2 " : "HTTP/1.1 ") + status;
		transferredHeaders = headerText(response.headers());
		transferredData = new String(data, StandardCharsets.UTF_8);
		for (EventListener l : listeners)
			l.onStatusEvent(statusLine, "", status < 400, String.valueOf(status), status < 400 ? 0 : status);
		if (status >= 400)
			throw toException(status, data, errorPaths);
		return data;
	}

	private static String headerText(HttpHeaders h)
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, List<String>> e : h.map().entrySet())
			for (String v : e.getValue())
				sb.append(e.getKey()).append(": ").append(v).append("\r\n");
		return sb.toString();
	}

	/** The client for the proxy and firewall settings (one shared client when there are none). */
	private HttpClient client() throws RegistryException
	{
		if (client != null)
			return client;
		if (firewallType >= 2 && !OperatingSystemUtil.isNullOrEmpty(firewallHost))
			throw new ApiException("500", "SOCKS firewalls are not supported by the HTTP engine; use FirewallType=TUNNEL or a proxy.");
		ProxySelector proxy = null;
		String user = null;
		String password = null;
		if (proxyAutoDetect)
			proxy = ProxySelector.getDefault();
		else if (!OperatingSystemUtil.isNullOrEmpty(proxyServer))
		{
			proxy = ProxySelector.of(new InetSocketAddress(proxyServer, proxyPort));
			user = proxyUser;
			password = proxyPassword;
		}
		else if (firewallType == 1 && !OperatingSystemUtil.isNullOrEmpty(firewallHost))
		{
			proxy = ProxySelector.of(new InetSocketAddress(firewallHost, firewallPort));
			user = firewallUser;
			password = firewallPassword;
		}
		if (proxy == null)
			return client = DIRECT;
		HttpClient.Builder b = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).proxy(proxy);
		if (user != null)
		{
			final PasswordAuthentication auth = new PasswordAuthentication(user, password == null ? new char[0] : password.toCharArray());
			b.authenticator(new Authenticator()
			{
				@Override
				protected PasswordAuthentication getPasswordAuthentication()
				{
					return getRequestorType() == RequestorType.PROXY ? auth : null;
				}
			});
		}
		return client = b.build();
	}

	/**
	 * Google's error answer as an exception: 429 a RateLimitException, 401 or "Invalid Credentials"
	 * an AuthenticationException, others an ApiException (a 404's message says "not found"). The
	 * code is the HTTP status; the details hold the answer's text.
	 */
	public static ApiException toException(int status, byte[] body, List<String> errorPaths)
	{
		String text = body == null ? "" : new String(body, StandardCharsets.UTF_8);
		JsonNode root = null;
		try
		{
			root = JSON.readTree(text);
		}
		catch (IOException | RuntimeException e)
		{
		}
		String message = null;
		for (String path : errorPaths)
		{
			JsonNode n = JsonReader.find(root, path);
			if (n != null && n.isValueNode() && !n.asText().isEmpty())
			{
				message = n.asText();
				break;
			}
		}
		JsonNode error = JsonReader.find(root, "/json/error");
		JsonNode description = JsonReader.find(root, "/json/error_description");
		if (error != null && error.isTextual() && description != null && !error.asText().equals(message))
			message = error.asText() + ": " + message;
		if (message == null)
			message = text.isBlank() ? "HTTP status " + status : text.trim();
		ApiException ex;
		if (status == 429)
			ex = new RateLimitException("429", message);
		else if (status == 401 || message.contains("Invalid Credentials"))
			ex = new AuthenticationException("401", message);
		else
			ex = new ApiException(String.valueOf(status), status == 404 && !message.toLowerCase().contains("not found") ? message + " (not found)" : message);
		ex.setDetails(text);
		return ex;
	}

	/** Percent-encodes a query value (spaces as %20). */
	static String encode(String value)
	{
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
	}

	// ------------------------------------------------------------------ Drive v3

	/** The URL with the Drive query parameters; "q" terms are joined with and, fields defaults to FILE_FIELDS. */
	private String listUrl(String url, String extraQuery, String pageToken, boolean files)
	{
		StringBuilder sb = new StringBuilder(url);
		String q = extraQuery;
		boolean fields = false;
		boolean allDrives = false;
		for (String[] p : queryParams)
		{
			if (p[0].equals("q"))
			{
				q = q == null ? p[1] : "(" + q + ") and (" + p[1] + ")";
				continue;
			}
			if (pageToken != null && p[0].equals("pageToken"))
				continue;
			fields |= p[0].equals("fields");
			allDrives |= p[0].equals("includeItemsFromAllDrives") && p[1].equalsIgnoreCase("true");
			sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(encode(p[0])).append('=').append(encode(p[1]));
		}
		if (q != null)
			sb.append(sb.indexOf("?") < 0 ? "?" : "&").append("q=").append(encode(q));
		if (files && !fields)
			sb.append(sb.indexOf("?") < 0 ? "?" : "&").append("fields=").append(encode(FILE_FIELDS));
		if (allDrives)
			sb.append("&supportsAllDrives=true");
		if (pageToken != null)
			sb.append(sb.indexOf("?") < 0 ? "?" : "&").append("pageToken=").append(encode(pageToken));
		return sb.toString();
	}

	private JsonNode list(String url, String name) throws RegistryException
	{
		JsonNode answer = getJson(url);
		nextPageToken = answer.hasNonNull("nextPageToken") ? answer.get("nextPageToken").asText() : null;
		JsonNode rows = answer.get(name);
		return rows != null && rows.isArray() ? rows : JSON.createArrayNode();
	}

	/**
	 * Lists one page of Drive files (files.list) with the query parameters (q, pageToken,
	 * fields, corpora ...); rows are read with the getResource* getters, the next page's token
	 * with getNextPageToken.
	 */
	public void listResources() throws RegistryException
	{
		resources = list(listUrl(DRIVE_FILES_URL, null, null, true), "files");
		resourcePageToken = nextPageToken;
	}

	/**
	 * Lists the children of a folder ('id' in parents, joined with the "q" parameter). Called
	 * again for the same folder while getNextPageToken is set, it reads the next page and keeps
	 * the children read so far.
	 */
	public void listChildResources(String fileId) throws RegistryException
	{
		boolean more = fileId.equals(childParent) && childPageToken != null;
		if (!more)
			children.clear();
		JsonNode page = list(listUrl(DRIVE_FILES_URL, "'" + fileId.replace("\\", "\\\\").replace("'", "\\'") + "' in parents",
				more ? childPageToken : null, true), "files");
		page.forEach(children::add);
		childParent = fileId;
		childPageToken = nextPageToken;
	}

	/** Lists one page of shared drives (drives.list) with the query parameters (pageSize, pageToken). */
	public void listTeamDrives() throws RegistryException
	{
		drives = list(listUrl(DRIVES_URL, null, null, false), "drives");
		resourcePageToken = nextPageToken;
	}

	/** The next page's token of the last listing, or null on the last page. */
	public String getNextPageToken()
	{
		return nextPageToken;
	}

	/** The next page's token of the last listResources or listTeamDrives (children listings don't change it). */
	public String getResourcePageToken()
	{
		return resourcePageToken;
	}

	public int getResourceCount()
	{
		return resources.size();
	}

	private static String text(JsonNode rows, int row, String field)
	{
		JsonNode v = rows.path(row).get(field);
		return v == null || v.isNull() ? "" : v.asText();
	}

	public String getResourceId(int row)
	{
		return text(resources, row, "id");
	}

	/** 1 for a folder, 0 for any other file. */
	public int getResourceType(int row)
	{
		return FOLDER_MIME.equals(text(resources, row, "mimeType")) ? 1 : 0;
	}

	public String getResourceName(int row)
	{
		return text(resources, row, "name");
	}

	public String getResourceDescription(int row)
	{
		return text(resources, row, "description");
	}

	public String getResourceExtension(int row)
	{
		return text(resources, row, "fileExtension");
	}

	public String getResourceMIMEType(int row)
	{
		return text(resources, row, "mimeType");
	}

	public String getResourceCreatedTime(int row)
	{
		return text(resources, row, "createdTime");
	}

	public String getResourceModifiedTime(int row)
	{
		return text(resources, row, "modifiedTime");
	}

	/** The size in bytes; 0 for Google files, which have none. */
	public long getResourceSize(int row)
	{
		String size = text(resources, row, "size");
		try
		{
			return size.isEmpty() ? 0 : Long.parseLong(size);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public String getResourceOwnerName(int row)
	{
		return resources.path(row).path("owners").path(0).path("displayName").asText("");
	}

	public String getResourceOwnerEmail(int row)
	{
		return resources.path(row).path("owners").path(0).path("emailAddress").asText("");
	}

	public boolean isResourceStarred(int row)
	{
		return resources.path(row).path("starred").asBoolean(false);
	}

	public boolean isResourceTrashed(int row)
	{
		return resources.path(row).path("trashed").asBoolean(false);
	}

	public boolean isResourceViewed(int row)
	{
		return resources.path(row).path("viewedByMe").asBoolean(false);
	}

	/** The parents joined with ","; "" when there are none. */
	public String getResourceParentIds(int row)
	{
		List<String> ids = new ArrayList<>();
		resources.path(row).path("parents").forEach(p -> ids.add(p.asText()));
		return String.join(",", ids);
	}

	public String getResourceTeamDriveId(int row)
	{
		return text(resources, row, "driveId");
	}

	public int getChildCount()
	{
		return children.size();
	}

	public String getChildId(int i)
	{
		return children.get(i).path("id").asText("");
	}

	public String getChildLink(int i)
	{
		return children.get(i).path("webViewLink").asText("");
	}

	public int getTeamDriveCount()
	{
		return drives.size();
	}

	/** The shared drive's capabilities as a mask: bit i is CAPABILITIES[i]. */
	public int getTeamDriveCapabilities(int row)
	{
		JsonNode caps = drives.path(row).path("capabilities");
		int mask = 0;
		for (int i = 0; i < CAPABILITIES.length; i++)
			if (caps.path(CAPABILITIES[i]).asBoolean(false))
				mask |= 1 << i;
		return mask;
	}

	public String getTeamDriveId(int row)
	{
		return text(drives, row, "id");
	}

	public String getTeamDriveName(int row)
	{
		return text(drives, row, "name");
	}

	public String getTeamDriveCreatedTime(int row)
	{
		return text(drives, row, "createdTime");
	}

	// ------------------------------------------------------------------ Drive v3 permissions

	/** Permission roles by code: 0 reader ... 5 organizer. */
	static final String[] PERMISSION_ROLES = {"reader", "commenter", "writer", "owner", "fileOrganizer", "organizer"};
	/** Permission types by code: 0 user ... 3 anyone. */
	static final String[] PERMISSION_TYPES = {"user", "group", "domain", "anyone"};

	/** The permissions to add or update, by slot; "action" is 1 add, 2 update. */
	private final List<com.fasterxml.jackson.databind.node.ObjectNode> permissionSlots = new ArrayList<>();
	/** The permissions of the last listing, or the answers of the last update. */
	private JsonNode permissions = JSON.createArrayNode();
	/** The page token the next permissions listing starts at, or null. */
	private String permissionPageToken;

	private com.fasterxml.jackson.databind.node.ObjectNode permissionSlot(int idx)
	{
		while (permissionSlots.size() <= idx)
			permissionSlots.add(JSON.createObjectNode());
		return permissionSlots.get(idx);
	}

	/** Clears the permission slots. */
	public void clearPermissions()
	{
		permissionSlots.clear();
	}

	/** Clears the permission slots. */
	public void resetPermissions()
	{
		clearPermissions();
	}

	public void setPermissionId(int idx, String id)
	{
		permissionSlot(idx).put("id", id);
	}

	public void setPermissionRole(int idx, int role)
	{
		permissionSlot(idx).put("role", PERMISSION_ROLES[role]);
	}

	public void setPermissionType(int idx, int type)
	{
		permissionSlot(idx).put("type", PERMISSION_TYPES[type]);
	}

	public void setAllowFileDiscovery(int idx, boolean allow)
	{
		permissionSlot(idx).put("allowFileDiscovery", allow);
	}

	public void setPermissionEmail(int idx, String email)
	{
		permissionSlot(idx).put("emailAddress", email);
	}

	public void setPermissionDomain(int idx, String domain)
	{
		permissionSlot(idx).put("domain", domain);
	}

	/** What updatePermissions does with the slot: 1 add, 2 update. */
	public void setPermissionAction(int idx, int action)
	{
		permissionSlot(idx).put("action", action);
	}

	/**
	 * Sends each slot of the file with an action: 1 creates the permission (POST), 2 changes the
	 * role of permission "id" (PATCH); the query parameters (transferOwnership ...) are added. The
	 * answers become the permission rows (getPermissionId ...).
	 */
	public void updatePermissions(String fileId) throws RegistryException
	{
		com.fasterxml.jackson.databind.node.ArrayNode answers = JSON.createArrayNode();
		String base = DRIVE_FILES_URL + "/" + encode(fileId) + "/permissions";
		for (com.fasterxml.jackson.databind.node.ObjectNode slot : permissionSlots)
		{
			int action = slot.path("action").asInt(0);
			if (action != 1 && action != 2)
				continue;
			com.fasterxml.jackson.databind.node.ObjectNode body = slot.deepCopy();
			body.remove("action");
			String url = base;
			if (action == 2)
			{
				url += "/" + encode(slot.path("id").asText(""));
				body.remove("id");
			}
			String full = listUrl(url, null, null, false);
			answers.add(parse(sendRequest(action == 1 ? "POST" : "PATCH", full, "application/json",
					body.toString().getBytes(StandardCharsets.UTF_8)), full));
		}
		permissions = answers;
	}

	/** Same as updatePermissions. */
	public void updatePermission(String fileId) throws RegistryException
	{
		updatePermissions(fileId);
	}

	/** The page token the next permissions listing starts at. */
	public void setPageToken(String token)
	{
		permissionPageToken = token;
	}

	/** Adds a query parameter (pageSize ...) to the next request. */
	public void setParameter(String name, String value)
	{
		addQueryParam(name, value);
	}

	/** Lists one page of the permissions of the file; the next page's token with getNextPageToken. */
	public void listPermissions(String fileId) throws RegistryException
	{
		StringBuilder url = new StringBuilder(listUrl(DRIVE_FILES_URL + "/" + encode(fileId) + "/permissions", null, permissionPageToken, false));
		url.append(url.indexOf("?") < 0 ? "?" : "&").append("fields=")
				.append(encode("nextPageToken,permissions(id,role,type,emailAddress,domain,allowFileDiscovery)"));
		permissions = list(url.toString(), "permissions");
		permissionPageToken = null;
	}

	public int getPermissionCount()
	{
		return permissions.size();
	}

	public String getPermissionId(int row)
	{
		return text(permissions, row, "id");
	}

	/** The role code of the row (see PERMISSION_ROLES), -1 when unknown. */
	public int getPermissionRole(int row)
	{
		return java.util.Arrays.asList(PERMISSION_ROLES).indexOf(text(permissions, row, "role"));
	}

	/** The type code of the row (see PERMISSION_TYPES), -1 when unknown. */
	public int getPermissionType(int row)
	{
		return java.util.Arrays.asList(PERMISSION_TYPES).indexOf(text(permissions, row, "type"));
	}

	public boolean getPermissionAllowFileDiscovery(int row)
	{
		return permissions.path(row).path("allowFileDiscovery").asBoolean(false);
	}

	public String getPermissionEmailAddress(int row)
	{
		return text(permissions, row, "emailAddress");
	}

	public String getPermissionDomain(int row)
	{
		return text(permissions, row, "domain");
	}
}
