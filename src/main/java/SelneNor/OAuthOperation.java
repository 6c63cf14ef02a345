package SelneNor;

/**
 * The OAuth procedures (googlesheetsadoOAuth): with Operation googleauthGetOAuthAuthorizationURL
 * emits the authorization URL; otherwise gets or refreshes the tokens (AuthorizationHandler).
 */
public class OAuthOperation implements ItemKey
{
	public static final String AUTHORIZATION_URL = "googleauthGetOAuthAuthorizationURL";

	public void execute(NodeCursor cursor) throws RegistryException
	{
		if (!OperatingSystemUtil.equalsIgnoreCase(cursor.getText("Operation"), AUTHORIZATION_URL))
		{
			new AuthorizationHandler().execute(cursor);
			return;
		}
		OAuthConnection connection = OAuthConnection.create(cursor);
		if (!OperatingSystemUtil.isNullOrEmpty(cursor.getText("scope")))
			connection.getAuthParams().put("scope", cursor.getText("scope"));
		cursor.setText("URL", connection.getAuthorizationUrl());
		cursor.clear();
	}
}
