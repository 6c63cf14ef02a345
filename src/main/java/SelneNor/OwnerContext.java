package SelneNor;

/**
 * The owner of a metadata store as its locks are keyed: the connection it caches for.
 */
public interface OwnerContext {

	/** Text that tells the connection apart from others. */
	String getConnectionInfo();
}
