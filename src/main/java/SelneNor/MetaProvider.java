package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * A data provider as a meta query sees it: its capabilities, its cache database, its properties,
 * and its metadata listed with options.
 */
public class MetaProvider {
	private final DataProvider provider;
	private final ProviderConnection connection;

	/**
	 * @param provider   the data provider whose metadata is queried
	 * @param connection the connection, for properties and the cache database
	 */
	public MetaProvider(DataProvider provider, ProviderConnection connection) {
		this.provider = provider;
		this.connection = connection;
	}

	/** The data provider. */
	public DataProvider getProvider() {
		return provider;
	}

	/** What the provider supports: no native meta queries. */
	public ProviderCapabilities getCapabilities() {
		return new ProviderCapabilities(false);
	}

	/** The cache database of the connection. */
	public CacheManager getCacheManager() {
		return new CacheManager(connection);
	}

	/** The property as a boolean, def when unset. */
	public boolean getBooleanProperty(ConnectionProperty key, boolean def) {
		return connection.getBooleanProperty(key, def);
	}

	/** The property's value, null when unset. */
	public String getStringProperty(String name) {
		return connection.getProperty(name);
	}

	/** The setting as a boolean, def when unset. */
	public boolean getBooleanSetting(String name, boolean def) {
		return connection.getBooleanProperty(name, def);
	}

	/** The tables (type TABLE, and SYSTEM TABLE when the options include them). */
	public TableInfo[] getTables(String catalog, String schema, String table, TableListOptions options) throws Exception {
		return options.includeSystemTables ? provider.getTables(catalog, schema, table, new String[] {"TABLE", "SYSTEM TABLE"}) : provider.getTables(catalog, schema, table, new String[] {"TABLE"});
	}

	/** The views. */
	public TableInfo[] getViews(String catalog, String schema, String table, TableListOptions options) throws Exception {
		return provider.getTables(catalog, schema, table, new String[] {"VIEW"});
	}

	/** The columns of a table; hidden ones only when the options include them. */
	public ColumnInfo[] getColumns(String catalog, String schema, String table, ColumnListOptions options) throws Exception {
		List<ColumnInfo> ret = new ArrayList<ColumnInfo>();
		for (ColumnInfo c : provider.getColumns(catalog, schema, table)) {
			if (options.includeHidden || !c.isHidden())
				ret.add(c);
		}
		return ret.toArray(new ColumnInfo[ret.size()]);
	}

	/** The procedures. */
	public ProcedureList getProcedures(String catalog, String schema, String procedure) throws Exception {
		return new ProcedureList(provider.getProcedures(catalog, schema, procedure));
	}

	/** The parameters of the procedures. */
	public ProcedureParameterList getProcedureParameters(String catalog, String schema, String procedure) throws Exception {
		return new ProcedureParameterList(provider.getProcedureParameters(catalog, schema, procedure));
	}
}
