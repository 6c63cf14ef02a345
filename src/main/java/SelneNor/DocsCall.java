package SelneNor;

/**
 * Base of the GData operations (Documents List, Contacts): the running cursor, the OAuth bearer
 * header, and requests that carry the GData-Version header.
 */
public class DocsCall
{
	/** The documents feed. */
	protected static String feedBaseUrl = "https://docs.google.com/feeds/default/private/full";
	protected static String postMethod = "POST";
	/** The service name of the documents feed. */
	protected static final String DEFAULT_SERVICE = "writely";
	protected static final String GET = "GET";
	protected static final String POST = "POST";

	protected NodeCursor cursor;
	protected Object credentials;

	/**
	 * The Authorization header of the cursor's OAuthAccessToken ("Bearer ..."), or null when it
	 * has none; the cursor becomes the running one.
	 */
	protected String getAuthorization(NodeCursor c, Object credentials) throws RegistryException
	{
		cursor = c;
		String token = c.getText("OAuthAccessToken");
		return OperatingSystemUtil.isEmpty(token) ? null : "Bearer " + token;
	}

	/**
	 * Same as getAuthorization; the service name is not needed with OAuth.
	 */
	protected String authenticate(NodeCursor c, String service) throws RegistryException
	{
		return getAuthorization(c, service);
	}

	/**
	 * Sends the request with the running cursor's settings and returns the answer's text; a body
	 * is sent as Atom XML.
	 */
	protected String sendRequest(String method, String body, String auth, String url, String version) throws RegistryException
	{
		HttpRequest request = new HttpRequest(cursor == null ? null : cursor.getRoot());
		request.setUrl(url);
		request.setAuthorization(auth);
		request.addHeader("GData-Version", version);
		if (!OperatingSystemUtil.isEmpty(body))
		{
			request.setContentType("application/atom+xml");
			request.setBody(body);
		}
		return new HttpConnection(request).send(method);
	}

	/**
	 * An ACL entry that gives the role to the scope (a user, group or domain).
	 */
	protected String buildAclEntry(String role, String scope, String type)
	{
		return "<entry xmlns=\"http://www.w3.org/2005/Atom\" xmlns:gAcl=\"http://schemas.google.com/acl/2007\">"
				+ "<category scheme=\"http://schemas.google.com/g/2005#kind\" term=\"http://schemas.google.com/acl/2007#accessRule\"/>"
				+ "<gAcl:role value=\"" + xml(role) + "\"/>"
				+ "<gAcl:scope type=\"" + xml(type) + "\" value=\"" + xml(scope) + "\"/></entry>";
	}

	/**
	 * The text with the XML special characters escaped.
	 */
	protected static String xml(String s)
	{
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
