package SelneNor;

/**
 * Constants of the metadata store.
 */
public final class StorageConstants {
	/** The version of the cache layout. */
	public static final long CACHE_VERSION = 1L;

	private StorageConstants() {
	}
}
