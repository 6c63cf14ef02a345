package SelneNor;

/**
 * Builds the key a metadata store's locks are shared under.
 */
public class CacheKeyBuilder {
	private final StringBuilder key = new StringBuilder();

	/** Adds a part. */
	public CacheKeyBuilder append(Object part) {
		key.append('[').append(part).append(']');
		return this;
	}

	/** The key. */
	public String build() {
		return key.toString();
	}
}
