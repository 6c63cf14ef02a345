package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;

/**
 * Base of the Sheets and Drive operations: configures the engine from the cursor (token, API key,
 * the stand-in's host) and sends JSON requests to Google's Sheets v4 and Drive v3 URLs.
 */
public class SheetsApiClient extends GoogleDriveConnector implements ItemKey
{
	public static final String SHEETS_URL = "https://sheets.googleapis.com/v4/spreadsheets/";
	public static final String DRIVE_URL = "https://www.googleapis.com/drive/v3/";
	public static final String UPLOAD_URL = "https://www.googleapis.com/upload/drive/v3/files";
	public static final String SPREADSHEET_MIME = "application/vnd.google-apps.spreadsheet";
	public static final String FOLDER_MIME = "application/vnd.google-apps.folder";

	protected static final ObjectMapper JSON = new ObjectMapper();

	/**
	 * Configures the engine from the cursor, then runs the operation.
	 */
	public void execute(NodeCursor cursor) throws RegistryException
	{
		configure(cursor);
		run();
	}

	/**
	 * The work of the operation; the engine is configured when it is called.
	 */
	protected void run() throws RegistryException
	{
	}

	/**
	 * Sends a request with an optional JSON body and returns the parsed answer (an empty object
	 * for an empty answer). Google's error answers arrive as RegistryException subtypes.
	 */
	public JsonNode sendJson(String method, String url, JsonNode body) throws RegistryException
	{
		byte[] data = body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
		byte[] answer = send(method, url, body == null ? null : "application/json", data);
		try
		{
			return answer == null || answer.length == 0 ? JSON.createObjectNode() : JSON.readTree(answer);
		}
		catch (java.io.IOException e)
		{
			throw new ApiException("500", "The answer of " + url + " is not JSON: " + e.getMessage(), e);
		}
	}

	/**
	 * Sends a request through the engine and returns the answer's bytes.
	 */
	public byte[] send(String method, String url, String contentType, byte[] body) throws RegistryException
	{
		try
		{
			logRequest(method + " " + url);
			return engine.sendRequest(method, url, contentType, body);
		}
		finally
		{
			logResponse();
		}
	}

	/** A new JSON object for a request body. */
	protected static ObjectNode object()
	{
		return JSON.createObjectNode();
	}

	/** The input of the operation, or null when it is absent or empty. */
	protected String input(String name) throws RegistryException
	{
		String v = cursor.getText(name);
		return OperatingSystemUtil.isNullOrEmpty(v) ? null : v;
	}

	/** The input of the operation; a RegistryException names it when it is absent. */
	protected String requiredInput(String name) throws RegistryException
	{
		String v = input(name);
		if (v == null)
			throw new ParameterException("'" + name + "' is required.");
		return v;
	}

	/** Percent-encodes a URL path segment or query value (spaces as %20). */
	public static String encode(String value)
	{
		return java.net.URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/** The URL with the API key parameter when a key is given. */
	public static String withKey(String url, String key)
	{
		return OperatingSystemUtil.isNullOrEmpty(key) ? url : url + (url.contains("?") ? "&" : "?") + "key=" + encode(key);
	}

	/**
	 * The JSON text of a node at a path of field names, or null when it is missing.
	 */
	protected static String text(JsonNode node, String... path)
	{
		for (String p : path)
		{
			if (node == null)
				return null;
			node = node.get(p);
		}
		return node == null || node.isNull() ? null : node.asText();
	}

	/**
	 * The nodes at an xpath such as "/json/sheets/properties" (the leading "/json" names the
	 * document); arrays on the way are walked element by element.
	 */
	public static java.util.List<JsonNode> select(JsonNode root, String xpath)
	{
		java.util.List<JsonNode> nodes = new java.util.ArrayList<>();
		nodes.add(root);
		String path = xpath.startsWith("/") ? xpath.substring(1) : xpath;
		if (path.equals("json") || path.startsWith("json/"))
			path = path.substring(4);
		for (String step : path.split("/"))
		{
			if (step.isEmpty())
				continue;
			java.util.List<JsonNode> next = new java.util.ArrayList<>();
			for (JsonNode n : nodes)
			{
				JsonNode child = n.get(step);
				if (child == null || child.isNull())
					continue;
				if (child.isArray())
					child.forEach(next::add);
				else
					next.add(child);
			}
			nodes = next;
		}
		return nodes;
	}

	/**
	 * Writes the fields of a JSON object to the cursor's output row; nested objects give names
	 * joined with "." (gridProperties.rowCount), arrays of values a comma-separated text.
	 */
	protected void writeFields(String prefix, JsonNode node) throws RegistryException
	{
		java.util.Iterator<java.util.Map.Entry<String, JsonNode>> it = node.fields();
		while (it.hasNext())
		{
			java.util.Map.Entry<String, JsonNode> e = it.next();
			JsonNode v = e.getValue();
			if (v.isObject())
			{
				writeFields(prefix + e.getKey() + ".", v);
			}
			else if (v.isArray())
			{
				StringBuilder sb = new StringBuilder();
				for (JsonNode item : v)
				{
					if (item.isValueNode())
						sb.append(sb.length() > 0 ? "," : "").append(item.asText());
				}
				cursor.setText(prefix + e.getKey(), sb.toString());
			}
			else if (!v.isNull())
			{
				cursor.setText(prefix + e.getKey(), v.asText());
			}
		}
	}

	/**
	 * Emits one row with Success=true.
	 */
	protected void emitSuccess() throws RegistryException
	{
		cursor.setText("Success", "true");
		cursor.clear();
	}

	/** Configures the engine, with retries on 429 and 503 as MaximumRequestRetries and RetryWaitTime (seconds) say. */
	@Override
	public void configure(NodeCursor cfg) throws RegistryException
	{
		super.configure(cfg);
		engine.config("MaximumRequestRetries=" + maxRetries);
		engine.config("RetryWaitTime=" + retryWaitTime);
	}
}
