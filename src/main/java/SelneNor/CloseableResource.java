package SelneNor;

/**
 * An object kept in a QueryContext that is closed when the context lets it go.
 */
public interface CloseableResource {
	/** Releases what the resource holds. */
	void close() throws Exception;
}
