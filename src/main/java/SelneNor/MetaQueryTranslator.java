package SelneNor;

/**
 * Turns a meta query (SQL over the sys_ metadata tables) into the SQL that answers it.
 */
public abstract class MetaQueryTranslator {
	protected final MetaProvider provider;

	protected MetaQueryTranslator(MetaProvider provider) {
		this.provider = provider;
	}

	/** The SQL that answers the meta query. */
	public abstract String translate(String sql) throws Exception;
}
