package SelneNor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * For a meta query run on the cache tables: the sys_ metadata table names become their asys_
 * cache tables (sys_tables, sys_tablecolumns, sys_procedures, sys_procedureparameters,
 * sys_constraints, sys_constraintcolumns, sys_foreignkeys).
 */
public class CachedMetaQueryTranslator extends MetaQueryTranslator {
	private static final Pattern NAMES = Pattern.compile("\\bsys_(tables|tablecolumns|procedures|procedureparameters|constraints|constraintcolumns|foreignkeys)\\b", Pattern.CASE_INSENSITIVE);

	public CachedMetaQueryTranslator(MetaProvider provider) {
		super(provider);
	}

	@Override
	public String translate(String sql) throws Exception {
		Matcher m = NAMES.matcher(sql);
		return m.replaceAll("asys_$1");
	}
}
