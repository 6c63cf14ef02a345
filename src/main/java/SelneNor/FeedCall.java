package SelneNor;

/**
 * A call that replays a feed into the running script.
 */
public interface FeedCall
{
	void setSuffix(String suffix);

	void replay(ConnectionContext context, boolean newRequest) throws RegistryException;

	CallInfo getInfo(ConnectionContext context) throws RegistryException;
}
