package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One OAuth 2.0 session with Google's authorization server: the parameters of the authorization
 * URL, the code exchange and refresh grants at the token endpoint, and the tokens they give.
 * Built from an operation's inputs (OAuthClientId, OAuthClientSecret, CallbackURL, Scope, Prompt,
 * AccessType, State, grant_type, Verifier, OAuthRefreshToken) or from the connection settings.
 */
public class OAuthConnection
{
	public static final String AUTHORIZATION_URL = "https://accounts.google.com/o/oauth2/auth";
	public static final String TOKEN_URL = "https://oauth2.googleapis.com/token";
	public static final String DEFAULT_SCOPE = "https://www.googleapis.com/auth/drive https://www.googleapis.com/auth/spreadsheets";

	private final Map<String, String> authParams = new LinkedHashMap<>();
	private final Map<String, Object> responseParams = new LinkedHashMap<>();
	private final RssItem settings = new RssItem();
	private String clientSecret;
	private String grantType;
	private String verifier;
	private String authCode;
	private String accessToken;
	private String refreshToken;
	private String expiresIn;

	/** Reads one setting; lets the cursor and the settings item be read the same way. */
	private interface Lookup
	{
		String get(String name) throws RegistryException;
	}

	/** A session from an operation's inputs (and, through the cursor, the connection settings). */
	public static OAuthConnection create(NodeCursor cursor) throws RegistryException
	{
		return new OAuthConnection(cursor::getText);
	}

	/** A session from the connection settings. */
	public static OAuthConnection create(RssItem settings) throws RegistryException
	{
		return new OAuthConnection(settings::getValue);
	}

	private OAuthConnection(Lookup in) throws RegistryException
	{
		for (String name : new String[] {"Timeout", "ProxyAutoDetect", "ProxyServer", "ProxyPort", "ProxyUser", "ProxyPassword", "FirewallType",
				"FirewallServer", "FirewallPort", "FirewallUser", "FirewallPassword", "OfflineTestsTcl", "RandomTclServerPort"})
			if (!OperatingSystemUtil.isNullOrEmpty(in.get(name)))
				settings.setValue(name, in.get(name));
		clientSecret = OperatingSystemUtil.valueOrDefault(in.get("OAuthClientSecret"), "");
		grantType = in.get("grant_type");
		verifier = OperatingSystemUtil.isNullOrEmpty(in.get("Verifier")) ? in.get("OAuthVerifier") : in.get("Verifier");
		refreshToken = in.get("OAuthRefreshToken");
		authParams.put("client_id", OperatingSystemUtil.valueOrDefault(in.get("OAuthClientId"), ""));
		authParams.put("redirect_uri", OperatingSystemUtil.isNullOrEmpty(in.get("CallbackURL")) ? "http://localhost" : in.get("CallbackURL"));
		authParams.put("response_type", "code");
		authParams.put("scope", OperatingSystemUtil.isNullOrEmpty(in.get("Scope")) ? DEFAULT_SCOPE : in.get("Scope"));
		authParams.put("access_type", OperatingSystemUtil.valueOrDefault(in.get("AccessType"), "OFFLINE").toLowerCase());
		String prompt = in.get("Prompt");
		if (!OperatingSystemUtil.isNullOrEmpty(prompt))
			authParams.put("prompt", prompt.trim().toLowerCase().replace(' ', '_'));
		if (!OperatingSystemUtil.isNullOrEmpty(in.get("State")))
			authParams.put("state", in.get("State"));
	}

	/** The parameters of the authorization URL (client_id, redirect_uri, scope ...); changeable. */
	public Map<String, String> getAuthParams()
	{
		return authParams;
	}

	/** The parameters the authorization server answered with (code, error, state ...). */
	public Map getResponseParams()
	{
		return responseParams;
	}

	/** The URL where the user grants access (with the offline-test host when it is set). */
	public String getAuthorizationUrl()
	{
		StringBuilder sb = new StringBuilder(redirect(AUTHORIZATION_URL));
		char sep = '?';
		for (Map.Entry<String, String> e : authParams.entrySet())
		{
			sb.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8).replace("+", "%20"));
			sep = '&';
		}
		return sb.toString();
	}

	private String redirect(String url)
	{
		return HttpEngine.redirect(url, HttpRequest.hostName(settings.getValue("OfflineTestsTcl"), settings.getValue("RandomTclServerPort")));
	}

	/** True when the operation asks for the refresh grant (grant_type REFRESH). */
	public boolean isRefreshGrant()
	{
		return OperatingSystemUtil.equalsIgnoreCase(grantType, "REFRESH") || OperatingSystemUtil.equalsIgnoreCase(grantType, "refresh_token");
	}

	/** The verifier (authorization code) the operation was given, or null. */
	public String getVerifier()
	{
		return OperatingSystemUtil.isNullOrEmpty(verifier) ? null : verifier;
	}

	/** Keeps the authorization code the server sent. */
	public void setAuthCode(String code)
	{
		this.authCode = code;
	}

	public String getAuthCode()
	{
		return authCode;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}

	/** The lifetime of the access token in seconds, as the token endpoint gave it. */
	public String getExpiresIn()
	{
		return expiresIn;
	}

	/** Exchanges an authorization code for tokens (grant_type=authorization_code). */
	public void exchangeCode(String code) throws RegistryException
	{
		authCode = code;
		requestToken("grant_type=authorization_code&code=" + enc(code) + "&redirect_uri=" + enc(authParams.get("redirect_uri")));
	}

	/** Gets a new access token for a refresh token (grant_type=refresh_token); the refresh token stays. */
	public void refresh(String token) throws RegistryException
	{
		if (OperatingSystemUtil.isNullOrEmpty(token))
			throw new RegistryException("500", "OAuthRefreshToken is required to refresh the access token.");
		refreshToken = token;
		requestToken("grant_type=refresh_token&refresh_token=" + enc(token));
	}

	private static String enc(String value)
	{
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}

	/** POSTs the grant with the client's credentials to the token endpoint and keeps the tokens. */
	private void requestToken(String grant) throws RegistryException
	{
		HttpRequest request = new HttpRequest(settings);
		request.setUrl(TOKEN_URL);
		request.setContentType("application/x-www-form-urlencoded");
		request.setBody(grant + "&client_id=" + enc(authParams.get("client_id")) + "&client_secret=" + enc(clientSecret));
		JsonNode answer = HttpEngine.parse(new HttpConnection(request).sendBytes("POST"), TOKEN_URL);
		answer.properties().forEach(e -> responseParams.put(e.getKey(), e.getValue().asText()));
		if (!answer.hasNonNull("access_token"))
			throw new RegistryException("500", "The token endpoint answered without an access_token.");
		accessToken = answer.get("access_token").asText();
		if (answer.hasNonNull("refresh_token"))
			refreshToken = answer.get("refresh_token").asText();
		expiresIn = answer.hasNonNull("expires_in") ? answer.get("expires_in").asText() : null;
	}
}
