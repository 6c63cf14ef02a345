package SelneNor;

/**
 * What a data provider supports.
 */
public class ProviderCapabilities {
	private final boolean metaQueries;

	public ProviderCapabilities(boolean metaQueries) {
		this.metaQueries = metaQueries;
	}

	/** Whether the provider answers meta queries itself. */
	public boolean supportsMetaQueries() {
		return metaQueries;
	}
}
