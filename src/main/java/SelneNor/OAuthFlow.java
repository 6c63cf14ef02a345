package SelneNor;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs the OAuth flows: a procedure's code exchange (AuthMode WEB with a Verifier) or refresh, the
 * desktop flow (AuthMode APP: a loopback listener receives the code from the browser), and the
 * token a connection starts with (InitiateOAuth, see {@link #tokenForConnection(RssItem)}).
 */
public class OAuthFlow
{
	/** Saved OAuth settings of OAuthSettingsLocation values that start with memory://. */
	private static final Map<String, Properties> MEMORY = new HashMap<>();

	/**
	 * Gets the session's tokens. A refresh grant refreshes OAuthRefreshToken. Otherwise the code
	 * is the Verifier; without one, mode 0 (WEB) fails and mode 1 (APP) waits for the browser's
	 * callback on a loopback listener. With getToken the code is exchanged for tokens.
	 */
	public static void authorize(OAuthConnection connection, NodeCursor cursor, boolean getToken, int mode) throws RegistryException
	{
		if (connection.isRefreshGrant())
		{
			connection.refresh(connection.getRefreshToken());
			return;
		}
		String code = connection.getVerifier();
		if (code == null)
		{
			if (mode == 0)
				throw new RegistryException("500", "AuthMode WEB needs the Verifier: the code the CallbackURL received after the user opened the URL of GetOAuthAuthorizationURL.");
			code = awaitCode(connection, OperatingSystemUtil.toInt(cursor.getText("Timeout"), 60));
		}
		connection.setAuthCode(code);
		if (getToken)
			connection.exchangeCode(code);
	}

	/**
	 * The desktop flow: listens on a loopback port (the CallbackURL's, if it is a loopback URL with
	 * a port), opens the authorization URL in the browser (with OfflineTestsTcl, fetches it
	 * itself) and returns the code the callback receives.
	 */
	static String awaitCode(OAuthConnection connection, int timeoutSeconds) throws RegistryException
	{
		URI callback = URI.create(connection.getAuthParams().get("redirect_uri"));
		boolean loopback = "localhost".equals(callback.getHost()) || "127.0.0.1".equals(callback.getHost());
		CompletableFuture<Map<String, String>> answer = new CompletableFuture<>();
		HttpServer server;
		try
		{
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), loopback && callback.getPort() > 0 ? callback.getPort() : 0), 0);
		}
		catch (IOException e)
		{
			throw new RegistryException("500", "Cannot listen for the OAuth callback: " + e.getMessage(), e);
		}
		server.createContext("/", ex -> {
			Map<String, String> params = new HashMap<>();
			String query = ex.getRequestURI().getRawQuery();
			for (String kv : query == null ? new String[0] : query.split("&"))
			{
				int eq = kv.indexOf('=');
				if (eq > 0)
					params.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			}
			byte[] page = "Authorization received. You may close this window.".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, page.length);
			try (OutputStream o = ex.getResponseBody())
			{
				o.write(page);
			}
			answer.complete(params);
		});
		server.start();
		try
		{
			String path = callback.getRawPath() == null || callback.getRawPath().isEmpty() ? "/" : callback.getRawPath();
			connection.getAuthParams().put("redirect_uri", "http://127.0.0.1:" + server.getAddress().getPort() + path);
			open(connection.getAuthorizationUrl(), !connection.getAuthorizationUrl().startsWith("https://"));
			Map<String, String> params = answer.get(timeoutSeconds > 0 ? timeoutSeconds : 60, TimeUnit.SECONDS);
			connection.getResponseParams().putAll(params);
			if (OperatingSystemUtil.isNullOrEmpty(params.get("code")))
				throw new RegistryException("500", "The authorization server sent no code: " + params.get("error"));
			return params.get("code");
		}
		catch (TimeoutException e)
		{
			throw new RegistryException("500", "Timeout. Please try again.");
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new RegistryException("500", "Interrupted while waiting for the OAuth callback.", e);
		}
		catch (java.util.concurrent.ExecutionException e)
		{
			throw new RegistryException("500", e.getMessage(), e);
		}
		finally
		{
			server.stop(0);
		}
	}

	/** Opens the URL in the desktop browser; a local (offline-test) URL is fetched here instead. */
	private static void open(String url, boolean fetch) throws RegistryException
	{
		try
		{
			if (fetch)
			{
				try (InputStream in = URI.create(url).toURL().openStream())
				{
					in.readAllBytes();
				}
			}
			else if (java.awt.Desktop.isDesktopSupported() && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE))
				java.awt.Desktop.getDesktop().browse(URI.create(url));
			else
				throw new RegistryException("500", "No browser to open the authorization URL; use GetOAuthAuthorizationURL and GetOAuthAccessToken with AuthMode WEB instead: " + url);
		}
		catch (IOException e)
		{
			throw new RegistryException("500", "Cannot open the authorization URL: " + e.getMessage(), e);
		}
	}

	/**
	 * The access token a connection uses, by its InitiateOAuth setting. The JDBC connection calls
	 * this once at connect with its settings (ConnectionConfig.toSettings()) and puts the result
	 * into OAuthAccessToken.
	 * <ul>
	 * <li>OFF (the default): OAuthAccessToken as given (may be null).</li>
	 * <li>REFRESH: refreshes OAuthRefreshToken (from the settings, else from the OAuthSettingsLocation
	 * file) at the token endpoint; without a refresh token, OAuthAccessToken as given.</li>
	 * <li>GETANDREFRESH: the saved token while it is valid, else a refresh, else the desktop flow
	 * (browser and loopback callback).</li>
	 * </ul>
	 * New tokens are saved to OAuthSettingsLocation (a file, or memory://name) under
	 * OAuthAccessToken, OAuthRefreshToken, OAuthExpiresIn and OAuthTokenTimestamp.
	 */
	public static String tokenForConnection(RssItem settings) throws RegistryException
	{
		String mode = OperatingSystemUtil.valueOrDefault(settings.getValue("InitiateOAuth"), "OFF").toUpperCase();
		String given = settings.getValue("OAuthAccessToken");
		if (mode.equals("OFF"))
			return given;
		String location = settings.getValue("OAuthSettingsLocation");
		Properties saved = load(location);
		String refresh = OperatingSystemUtil.isNullOrEmpty(settings.getValue("OAuthRefreshToken")) ? saved.getProperty("OAuthRefreshToken") : settings.getValue("OAuthRefreshToken");
		if (mode.equals("GETANDREFRESH") && !OperatingSystemUtil.isNullOrEmpty(saved.getProperty("OAuthAccessToken")))
		{
			long stamp = Long.parseLong(saved.getProperty("OAuthTokenTimestamp", "0"));
			long life = OperatingSystemUtil.toInt(saved.getProperty("OAuthExpiresIn"), 0) * 1000L;
			if (System.currentTimeMillis() < stamp + life - 60_000)
				return saved.getProperty("OAuthAccessToken");
		}
		OAuthConnection connection = OAuthConnection.create(settings);
		if (!OperatingSystemUtil.isNullOrEmpty(refresh))
			connection.refresh(refresh);
		else if (mode.equals("REFRESH"))
			return given;
		else
		{
			connection.setAuthCode(awaitCode(connection, OperatingSystemUtil.toInt(settings.getValue("Timeout"), 60)));
			connection.exchangeCode(connection.getAuthCode());
		}
		saved.setProperty("OAuthAccessToken", connection.getAccessToken());
		if (connection.getRefreshToken() != null)
			saved.setProperty("OAuthRefreshToken", connection.getRefreshToken());
		saved.setProperty("OAuthExpiresIn", OperatingSystemUtil.valueOrDefault(connection.getExpiresIn(), "0"));
		saved.setProperty("OAuthTokenTimestamp", String.valueOf(System.currentTimeMillis()));
		save(location, saved);
		return connection.getAccessToken();
	}

	/** The saved OAuth settings; empty when there are none. */
	static Properties load(String location) throws RegistryException
	{
		Properties p = new Properties();
		if (OperatingSystemUtil.isNullOrEmpty(location))
			return p;
		if (location.startsWith("memory://"))
		{
			synchronized (MEMORY)
			{
				if (MEMORY.containsKey(location))
					p.putAll(MEMORY.get(location));
			}
			return p;
		}
		Path file = path(location);
		if (Files.isRegularFile(file))
		{
			try (InputStream in = Files.newInputStream(file))
			{
				p.load(in);
			}
			catch (IOException e)
			{
				throw new RegistryException("500", "Cannot read the OAuth settings " + file + ": " + e.getMessage(), e);
			}
		}
		return p;
	}

	static void save(String location, Properties p) throws RegistryException
	{
		if (OperatingSystemUtil.isNullOrEmpty(location))
			return;
		if (location.startsWith("memory://"))
		{
			synchronized (MEMORY)
			{
				MEMORY.put(location, p);
			}
			return;
		}
		Path file = path(location);
		try
		{
			if (file.getParent() != null)
				Files.createDirectories(file.getParent());
			try (OutputStream out = Files.newOutputStream(file))
			{
				p.store(out, "OAuth settings");
			}
		}
		catch (IOException e)
		{
			throw new RegistryException("500", "Cannot write the OAuth settings " + file + ": " + e.getMessage(), e);
		}
	}

	/** The file of a location; %APPDATA% is the APPDATA directory, else the user's home. */
	static Path path(String location)
	{
		String appData = System.getenv("APPDATA") != null ? System.getenv("APPDATA") : System.getProperty("user.home");
		return Path.of(location.replace("%APPDATA%", appData).replace('\\', java.io.File.separatorChar));
	}
}
