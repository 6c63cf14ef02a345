package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON document through xpath-like paths: "/json/" is the document, "/json/a/b" a field,
 * "/json/a/[2]" the second element of an array (1-based). setXPath selects a node; getValue,
 * getChildCount, getChildName and getChildValue read it.
 */
public class JsonReader
{
	private static final ObjectMapper JSON = new ObjectMapper();

	private JsonNode root;
	private JsonNode current;
	private boolean rawStrings = true;

	/** Whether the input is JSON; this reader reads JSON only. */
	public void setJson(boolean json)
	{
	}

	/**
	 * "ReturnRawString=false" makes getValue and getChildValue give a string's text without its
	 * quotes; other settings (CacheContent ...) change nothing here.
	 */
	public void setConfig(String setting)
	{
		int eq = setting.indexOf('=');
		if (eq > 0 && setting.substring(0, eq).trim().equalsIgnoreCase("ReturnRawString"))
			rawStrings = OperatingSystemUtil.toBoolean(setting.substring(eq + 1).trim(), true);
	}

	/** Parses the document. */
	public void setInput(String text) throws RegistryException
	{
		try
		{
			root = JSON.readTree(text == null || text.isEmpty() ? "{}" : text);
			current = root;
		}
		catch (IOException e)
		{
			throw new RegistryException("500", "The answer is not valid JSON: " + e.getMessage(), e);
		}
	}

	/** Selects the node at the path; a missing node is an error. */
	public void setXPath(String xpath) throws RegistryException
	{
		JsonNode n = find(root, xpath);
		if (n == null)
			throw new RegistryException("500", "No JSON node at " + xpath + ".");
		current = n;
	}

	/** The selected node: a value's JSON text (a string quoted unless ReturnRawString=false), or an object's or array's JSON. */
	public String getValue()
	{
		return text(current);
	}

	private String text(JsonNode n)
	{
		return !rawStrings && n.isValueNode() ? n.asText() : n.toString();
	}

	/** The number of fields or elements of the selected node. */
	public int getChildCount()
	{
		return current.size();
	}

	/** The name of the i-th (0-based) field of the selected object; for an array, its element index. */
	public String getChildName(int i)
	{
		if (!current.isObject())
			return String.valueOf(i + 1);
		List<String> names = new ArrayList<>();
		current.fieldNames().forEachRemaining(names::add);
		return names.get(i);
	}

	/** The value of the i-th (0-based) child of the selected node. */
	public String getChildValue(int i)
	{
		if (!current.isObject())
			return text(current.get(i));
		int k = 0;
		for (Map.Entry<String, JsonNode> e : current.properties())
			if (k++ == i)
				return text(e.getValue());
		throw new IndexOutOfBoundsException(String.valueOf(i));
	}

	/**
	 * The node at an xpath such as "/json/error/message" or "/json/results/[1]/url" below the
	 * document, or null when there is none (or the document is null).
	 */
	public static JsonNode find(JsonNode root, String xpath)
	{
		if (root == null || xpath == null)
			return null;
		String path = xpath.startsWith("/") ? xpath.substring(1) : xpath;
		if (path.equals("json") || path.startsWith("json/"))
			path = path.substring(4);
		JsonNode n = root;
		for (String step : path.split("/"))
		{
			if (step.isEmpty())
				continue;
			if (step.startsWith("[") && step.endsWith("]"))
				n = n.get(Integer.parseInt(step.substring(1, step.length() - 1)) - 1);
			else
				n = n.get(step);
			if (n == null || n.isNull())
				return null;
		}
		return n;
	}
}
