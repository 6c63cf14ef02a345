package SelneNor;

/**
 * Receives the parts of an XML message stream: the text up to the stream's open tag, each
 * message, and the text up to the close tag.
 */
interface StreamEventHandler
{
	void onStreamStart(String text);

	void onStreamEnd(String text);

	void onMessage(String text);
}
