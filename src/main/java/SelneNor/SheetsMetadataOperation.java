package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/**
 * GETs the input "url" (a Sheets spreadsheet) and emits one row a node at "repeatElementXpath",
 * its fields flattened with "."; each path of "elementpath#" is copied onto every row under the
 * matching name of "elementname#".
 */
public class SheetsMetadataOperation extends SheetsApiClient
{
	@Override
	protected void run() throws RegistryException
	{
		JsonNode root = sendJson("GET", requiredInput("url"), null);
		List<String> paths = cursor.getRoot().getValues("elementpath");
		List<String> names = cursor.getRoot().getValues("elementname");
		for (JsonNode node : select(root, requiredInput("repeatElementXpath")))
		{
			writeFields("", node);
			for (int i = 0; i < paths.size() && i < names.size(); i++)
			{
				List<JsonNode> extra = select(root, paths.get(i));
				cursor.setText(names.get(i), extra.isEmpty() ? null : extra.get(0).asText());
			}
			cursor.clear();
		}
	}
}
