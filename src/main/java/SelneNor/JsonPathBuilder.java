package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Builds a JSON document from values put at xpaths such as "/json/range" or "/json/values[0][2]"
 * (objects and arrays are created on the way; array slots skipped are null).
 */
public class JsonPathBuilder
{
	private static final ObjectMapper JSON = new ObjectMapper();

	private final ObjectNode root = JSON.createObjectNode();

	/**
	 * Puts the value at the path; "/json" names the document, "name[i]" the i-th element of an
	 * array field.
	 */
	public void put(String xpath, String value, JsonValueType type)
	{
		String path = xpath.startsWith("/json/") ? xpath.substring(6) : xpath.replaceFirst("^/", "");
		String[] steps = path.split("/");
		JsonNode node = root;
		for (int s = 0; s < steps.length; s++)
		{
			String step = steps[s];
			int bracket = step.indexOf('[');
			String field = bracket < 0 ? step : step.substring(0, bracket);
			String[] indexes = bracket < 0 ? new String[0] : step.substring(bracket + 1, step.length() - 1).split("\\]\\[");
			boolean last = s == steps.length - 1;
			if (indexes.length == 0)
			{
				if (last)
					((ObjectNode) node).put(field, value);
				else
					node = node.has(field) ? node.get(field) : ((ObjectNode) node).putObject(field);
				continue;
			}
			node = node.has(field) ? node.get(field) : ((ObjectNode) node).putArray(field);
			for (int i = 0; i < indexes.length; i++)
			{
				ArrayNode array = (ArrayNode) node;
				int index = Integer.parseInt(indexes[i]);
				while (array.size() <= index)
					array.addNull();
				if (last && i == indexes.length - 1)
				{
					array.set(index, JSON.getNodeFactory().textNode(value));
				}
				else
				{
					boolean nextIsArray = i < indexes.length - 1;
					if (array.get(index).isNull())
						array.set(index, nextIsArray ? JSON.createArrayNode() : JSON.createObjectNode());
					node = array.get(index);
				}
			}
		}
	}

	/** The JSON text of the document. */
	@Override
	public String toString()
	{
		return root.toString();
	}
}
