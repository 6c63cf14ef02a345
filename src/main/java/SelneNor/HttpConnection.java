package SelneNor;

import java.nio.charset.StandardCharsets;

/**
 * Sends one HttpRequest through an HttpEngine configured from the request's settings.
 */
public class HttpConnection
{
	private final HttpRequest request;

	public HttpConnection(HttpRequest request)
	{
		this.request = request;
	}

	/** Sends the request as a POST and returns the answer's text. */
	public String send() throws RegistryException
	{
		return send("POST");
	}

	/** Sends the request with the given method and returns the answer's text; error answers throw. */
	public String send(String method) throws RegistryException
	{
		return new String(sendBytes(method), StandardCharsets.UTF_8);
	}

	/** Sends the request with the given method and returns the answer's bytes. */
	public byte[] sendBytes(String method) throws RegistryException
	{
		if (OperatingSystemUtil.isNullOrEmpty(request.getUrl()))
			throw new RegistryException("500", "The request has no URL.");
		return request.createEngine().sendRequest(method, request.getUrl(), request.getContentType(), request.getBody());
	}
}
