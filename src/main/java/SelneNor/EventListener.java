package SelneNor;

/**
 * Receives the events of an HttpEngine.
 */
public interface EventListener
{
	void onStatusEvent(String status, String statusMessage, boolean isSuccess, String resultCode, int errorStatusCode);

	void onFlagsEvent(int row, int column, boolean[] columnValue);

	void onTextEvent(String resultXml, int status, int hrow, String hlinks, String lastError, boolean isCompressed);

	void onRecordEvent(String id, String name, String filename, String extension, int count, String type, String source, String checksum, long filesize, boolean isAccessible);

	void onBinaryEvent(int arg0, long arg1, int arg2, byte[] arg3);

	void onNumericEvent(int arg0, long arg1, long arg2, int arg3);

	void onNamedEvent(int arg0, String arg1, String arg2);

	void onSummaryEvent(String id, String name, String description, boolean isFolder, int entryPoint, int statusCode);
}
