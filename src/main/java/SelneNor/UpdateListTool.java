/*
 * Updates a list through a JSON service. It requires id and title from the registry and sends both
 * as a JSON body, using updateMethod, to baseUrl plus users/@me/lists/ plus the id. Each top-level
 * field of the JSON reply is then copied back into the registry, and one item is added to report
 * the update.
 */
package SelneNor;

import java.util.Hashtable;

public class UpdateListTool extends ListServiceBase implements ItemKey {

  @Override
  public void execute(NodeCursor registry)
          throws RegistryException {

    if (OsUtils.isExpired()) {
      OsUtils.reportExpired(registry, (String[]) null);
    }
    cursor = registry;
    // Get authentication token
    String authHeader = getAuthorization(registry, authConfig);

    // URI
    String uri = baseUrl + "users/@me/lists/";

    // Id
    String id = registry.getText("id");
    // An empty id would leave the URI pointing at the bare lists path, so it is rejected before
    // being appended.
    if (OsUtils.isNullOrEmpty(id)) {
      throw new ToolException("The 'id' parameter must be specified.");
    }
    uri += id;

    // Title
    String title = registry.getText("title");
    if (OsUtils.isNullOrEmpty(title)) {
      throw new ToolException("The 'title' parameter must be specified.");
    }

    // Set parameters
    Hashtable parameters = new Hashtable();
    if (title != null) {
      parameters.put("title", title);
    }
    parameters.put("id", id);

    // Call the service
    String body = toJsonBody(parameters);
    String returnData = "";

    // If sendRequest throws, returnData still holds its empty initial value, so the exception goes
    // to handleError.
    try {
      returnData = sendRequest(updateMethod, body,
              authHeader, uri, null, null, contentType);
    } catch (RegistryException e) {
      if (!OsUtils.isNullOrEmpty(returnData)) {
        throw new ToolException(returnData);
      } else {
        handleError(e);
      }
    }

    // Parse result
    reader = new JsonReader();
    reader.setJson(true);
    reader.setConfig("CacheContent=true");
    reader.setConfig("ReturnRawString=false");
    reader.setInput(returnData);

    String title2 = "";
    int i;

    // Return the result
    reader.setXPath("/json/");
    int length = reader.getChildCount();
    // Each child of the JSON root becomes a registry field of the same name; the title child is
    // also kept for the item label below.
    for (i = 0; i < length; i++) {
      String temp = reader.getChildValue(i);
      registry.setText(reader.getChildName(i), temp);
      if (reader.getChildName(i).equals("title")) {
        title2 = temp;
      }
    }

    // The label uses the title from the reply, or is just "Update List " when the reply has no
    // title field.
    registry.addText(
            "Update List " + title2, (String) null);
  }

  @Override
  public String getDescription() {
    return "";
  }
}
