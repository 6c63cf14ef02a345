package SelneNor;

/**
 * A client whose calls can be made later through a {@link PendingCall}; the calls of one client
 * are made under its lock.
 */
abstract class ServiceClient
{
	Object lock = new Object();

	abstract void request(String title);

	abstract void upload(byte[] content, String mimeType, String title, String description, boolean[] flags);

	abstract void open(Callback target);

	abstract void close(Callback target);

	abstract void callWithArgs(Callback target, Object argument, Object extra);

	abstract void fetchNamed(String name, Callback target);

	abstract void reset(Callback target);
}
