package SelneNor;

/**
 * For a provider that answers meta queries itself: the query as it is.
 */
public class NativeMetaQueryTranslator extends MetaQueryTranslator {

	public NativeMetaQueryTranslator(MetaProvider provider) {
		super(provider);
	}

	@Override
	public String translate(String sql) throws Exception {
		return sql;
	}
}
