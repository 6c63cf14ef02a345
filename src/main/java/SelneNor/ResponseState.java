package SelneNor;

/**
 * The response of a request the script engine serves: its options (as attributes) and the bytes
 * to send.
 */
public class ResponseState extends RssItem
{
	public byte[] responseData;
}
