package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * One HTTP request (URL, method, headers, body) with the connection settings it is sent with:
 * Timeout, the proxy and firewall settings, MaximumRequestRetries and RetryWaitTime, and
 * OfflineTestsTcl with RandomTclServerPort, which send it to http://127.0.0.1:port. HttpConnection
 * sends it.
 */
public class HttpRequest
{
	private final RssItem settings;
	private final List<String> errorPaths = new ArrayList<>();
	private final List<String[]> headers = new ArrayList<>();
	private String url;
	private String authorization;
	private String contentType;
	private byte[] body;

	/** A request sent with the given connection settings (or an operation's root item). */
	public HttpRequest(RssItem settings)
	{
		this.settings = settings == null ? new RssItem() : settings;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getUrl()
	{
		return url;
	}

	/** The Authorization header ("Bearer <token>", "Basic ..."). */
	public void setAuthorization(String authorization)
	{
		this.authorization = authorization;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	public void setReferer(String referer)
	{
		headers.add(new String[] {"Referer", referer});
	}

	/** The body as UTF-8 text. */
	public void setBody(String text)
	{
		this.body = text == null ? null : text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** The paths (/json/...) an error answer's message is read from, tried in order; empty means Google's usual ones. */
	public List<String> getErrorPaths()
	{
		return errorPaths;
	}

	/**
	 * A new engine configured from the settings and this request's headers: Authorization,
	 * timeout, proxy, firewall, retries and the offline-test host.
	 */
	HttpEngine createEngine()
	{
		HttpEngine engine = new HttpEngine();
		if (authorization != null)
			engine.setAuthorization(authorization);
		for (String[] h : headers)
			engine.addHeader(h[0], h[1]);
		engine.setErrorPaths(errorPaths);
		String timeout = settings.getValue("Timeout");
		if (!OperatingSystemUtil.isNullOrEmpty(timeout))
			engine.setTimeout(OperatingSystemUtil.toInt(timeout, 60));
		if (OperatingSystemUtil.toBoolean(settings.getValue("ProxyAutoDetect"), false))
			engine.setProxyAutoDetect(true);
		else if (!OperatingSystemUtil.isNullOrEmpty(settings.getValue("ProxyServer")))
		{
			engine.setProxyServer(settings.getValue("ProxyServer"));
			engine.setProxyPort(OperatingSystemUtil.toInt(settings.getValue("ProxyPort"), 80));
			engine.setProxyUser(settings.getValue("ProxyUser"));
			engine.setProxyPassword(settings.getValue("ProxyPassword"));
		}
		if (!OperatingSystemUtil.isNullOrEmpty(settings.getValue("FirewallServer")))
		{
			engine.setFirewallHost(settings.getValue("FirewallServer"));
			engine.setFirewallPort(OperatingSystemUtil.toInt(settings.getValue("FirewallPort"), 0));
			engine.setFirewallUser(settings.getValue("FirewallUser"));
			engine.setFirewallPassword(settings.getValue("FirewallPassword"));
			String type = OperatingSystemUtil.valueOrDefault(settings.getValue("FirewallType"), "NONE").toUpperCase();
			engine.setFirewallType(type.equals("TUNNEL") ? 1 : type.equals("SOCKS4") ? 2 : type.equals("SOCKS5") ? 3 : 0);
		}
		for (String name : new String[] {"MaximumRequestRetries", "RetryWaitTime"})
			if (!OperatingSystemUtil.isNullOrEmpty(settings.getValue(name)))
				engine.config(name + "=" + settings.getValue(name));
		String host = hostName(settings.getValue("OfflineTestsTcl"), settings.getValue("RandomTclServerPort"));
		if (host != null)
			engine.config("HostName=" + host);
		return engine;
	}

	/** http://127.0.0.1:port when OfflineTestsTcl is true, else null. */
	static String hostName(String offlineTests, String port)
	{
		return OperatingSystemUtil.equalsIgnoreCase(offlineTests, "true") ? "http://127.0.0.1:" + port : null;
	}

	String getContentType()
	{
		return contentType;
	}

	byte[] getBody()
	{
		return body;
	}

	/** Adds a request header. */
	public void addHeader(String name, String value)
	{
		headers.add(new String[] {name, value});
	}
}
