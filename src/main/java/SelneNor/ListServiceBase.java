package SelneNor;

import java.util.Hashtable;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Base of the Tasks list operations: the running cursor, the OAuth bearer header, and JSON
 * requests to the Tasks API.
 */
public class ListServiceBase extends BaseService
{
	protected Object authConfig;
	protected String baseUrl = "https://tasks.googleapis.com/tasks/v1/";
	protected String updateMethod = "PUT";
	protected String contentType = "application/json";
	protected JsonReader reader;

	/**
	 * The Authorization header of the cursor's OAuthAccessToken ("Bearer ..."), or null when it
	 * has none.
	 */
	protected String getAuthorization(NodeCursor c, Object authConfig) throws RegistryException
	{
		String token = c.getText("OAuthAccessToken");
		return OperatingSystemUtil.isEmpty(token) ? null : "Bearer " + token;
	}

	/**
	 * The parameters as a JSON object of strings.
	 */
	protected String toJsonBody(Hashtable parameters)
	{
		ObjectNode body = new ObjectMapper().createObjectNode();
		for (Object e : parameters.entrySet())
		{
			Map.Entry entry = (Map.Entry) e;
			body.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		return body.toString();
	}

	/**
	 * Sends the request with the running cursor's settings and returns the answer's text. The
	 * fifth and sixth arguments are not used.
	 */
	protected String sendRequest(String method, String body, String auth, String uri, Object unused1, Object unused2, String contentType) throws RegistryException
	{
		HttpRequest request = new HttpRequest(cursor == null ? null : cursor.getRoot());
		request.setUrl(uri);
		request.setAuthorization(auth);
		request.setContentType(contentType);
		request.setBody(body);
		return new HttpConnection(request).send(method);
	}

	/**
	 * Throws the error of a failed request.
	 */
	protected void handleError(RegistryException error) throws RegistryException
	{
		throw error;
	}
}
