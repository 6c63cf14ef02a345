/*
 * Wraps another data source and merges views from registered ViewStore objects into its tables,
 * columns, view columns and privileges. CREATE VIEW, ALTER VIEW and DROP LOCAL VIEW are applied to
 * every store and report 0 affected rows. A SELECT that references a stored view runs through a
 * ViewQueryCommand, and anything else passes to the wrapped source. Views appear under one catalog
 * and one schema, both read from connection properties with fallbacks.
 */
package SelneNor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds the user defined views to what the wrapped data source reports and
 * handles CREATE, ALTER and DROP VIEW statements for them.
 */
public class UserViewDataSource extends DelegatingDataSource {
    private ProviderConnection context;
    private List<ViewStore> viewProviders;
    private String schemaName;

    /**
     * Starts with no view stores; callers register them with addViewProvider before views are
     * reported. The connection builds it over the rest of the chain as
     * {@code uv = new UserViewDataSource(conn, top); uv.addViewProvider(new ViewStore(conn.getProperty("UserDefinedViews"), top));}
     * where conn is the JDBC connection (JdbcConnection implements ProviderConnection).
     */
    public UserViewDataSource(ProviderConnection context, DataProvider dataSource) {
        super(context, dataSource);
        this.context = context;
        this.viewProviders = new ArrayList<ViewStore>();
    }

    public void addViewProvider(ViewStore provider) {
        // The schema name is resolved and cached on the first add, and each store is stamped with
        // it before joining the list.
        provider.setSchemaName(getSchemaName());
        this.viewProviders.add(provider);
    }

    @Override
    public CatalogInfo[] getTables() throws Exception {
        CatalogList tableNames = null;
        // With no wrapped source the list starts empty, so only the view catalog can be reported.
        if (innerSource != null) {
            CatalogInfo[] tableList = innerSource.getTables();
            tableNames = new CatalogList(tableList);
        }

        if (tableNames == null) {
            tableNames = new CatalogList();
        }

        CatalogInfo[] views = getTableNames();
        // The view catalog is added only when no entry with that name is already listed.
        // getTableNames returns at most one entry, and none when no store has views.
        for (CatalogInfo view : views) {
            if (tableNames.indexOf(view.getName()) == -1) {
                tableNames.add(view);
            }
        }

        return tableNames.toArray();
    }

    @Override
    public SchemaInfo[] getColumns(String tableOrViewToSearch) throws Exception {
        SchemaList columnList = null;
        if (innerSource != null) {
            SchemaInfo[] columns = innerSource.getColumns(tableOrViewToSearch);
            columnList = new SchemaList(columns);
        }

        // The view schema is merged only for a null search or one naming the view catalog
        // (case-insensitive), and only if that catalog and schema pair is absent. With no wrapped
        // source, only the view schema is returned.
        if (columnList != null) {
            String catalog = getCatalogName();
            if (tableOrViewToSearch == null || OsUtils.equalsIgnoreCase(tableOrViewToSearch, catalog)) {
                SchemaInfo[] views = getColumnInfos();
                for (SchemaInfo view : views) {
                    if (columnList.indexOf(view.getCatalog(), view.getSchema()) == -1) {
                        columnList.add(view);
                    }
                }
            }
            return columnList.toArray();
        } else {
            return getColumnInfos();
        }
    }

    @Override
    public ColumnInfo[] getViews(String catalog, String schema, String namePattern) throws Exception {
        String thisCatalog = getCatalogName();
        String thisSchema = getSchemaName();
        List<ColumnInfo> combinedList = new ArrayList<ColumnInfo>();

        // Stores are consulted only when catalog and schema are null or match the view ones,
        // case-insensitive; otherwise only the wrapped source answers.
        if ((catalog == null || OsUtils.equalsIgnoreCase(catalog, thisCatalog)) &&
            (schema == null || OsUtils.equalsIgnoreCase(schema, thisSchema))) {
            // "%" (all tables, as JDBC tools ask) lists the columns of every view.
            if (!OsUtils.isEmpty(namePattern) && !namePattern.equals("%")) {
                ColumnInfo[] userViews = null;
                for (ViewStore provider : viewProviders) {
                    String[] viewNames = provider.getNames("VIEWS");
                    // Any other pattern is looked up as a literal name, not as a wildcard pattern.
                    int index = OsUtils.indexOf(viewNames, namePattern);
                    // The first store holding the name wins and later stores are not asked. A hit
                    // returns only that view's columns. A miss returns the wrapped source's result
                    // unchanged.
                    if (index >= 0) {
                        userViews = provider.getViewColumns(thisCatalog, thisSchema, viewNames[index]);
                        break;
                    }
                }

                if (userViews != null) {
                    return userViews;
                }
            } else {
                // When listing all, the columns of every view in every store are collected, then
                // the wrapped source's columns are appended after them.
                for (ViewStore provider : viewProviders) {
                    String[] viewNames = provider.getNames("VIEWS");
                    for (String viewName : viewNames) {
                        ColumnInfo[] views = provider.getViewColumns(thisCatalog, thisSchema, viewName);
                        combinedList.addAll(Arrays.asList(views));
                    }
                }
            }
        }

        // An empty list means no view contributed, so the wrapped result is returned as is.
        if (combinedList.size() == 0) {
            return innerSource.getViews(catalog, schema, namePattern);
        } else {
            ColumnInfo[] views = innerSource.getViews(catalog, schema, namePattern);
            combinedList.addAll(Arrays.asList(views));
            return combinedList.toArray(new ColumnInfo[combinedList.size()]);
        }
    }

    @Override
    public TableDescriptor[] getTablePrivileges(String catalog, String schema, String name, String[] types) throws Exception {
        TableDescriptorList privilegeList = new TableDescriptorList();

        String thisCatalog = getCatalogName();
        String thisSchema = getSchemaName();

        // Views are listed only when types is null or includes VIEW, and catalog and schema are
        // null or match.
        if ((types == null || OsUtils.contains(types, "VIEW")) &&
            (catalog == null || OsUtils.equalsIgnoreCase(catalog, thisCatalog)) &&
            (schema == null || OsUtils.equalsIgnoreCase(schema, thisSchema))) {
            if (viewProviders != null) {
                for (int index = 0; index < viewProviders.size(); index ++) {
                    String[] viewNames = viewProviders.get(index).getNames("VIEWS");
                    boolean mustConvert = context.getOptions().shouldNormalizeNames();

                    // With normalization on, the catalog, schema and each view name pass through
                    // OsUtils.normalizeName before descriptors are built.
                    if (mustConvert) {
                        thisCatalog = OsUtils.normalizeName(thisCatalog);
                        thisSchema = OsUtils.normalizeName(thisSchema);
                    }

                    for (String viewName : viewNames) {
                        // A null name lists all views; otherwise ValueConverter.like matches each
                        // view name against the pattern.
                        if (name == null || ValueConverter.like(viewName, name)) {
                            if (mustConvert) {
                                viewName = OsUtils.normalizeName(viewName);
                            }
                            TableDescriptor privilege = new TableDescriptor(thisCatalog, thisSchema, viewName, "VIEW", null, null, false, null);
                            privilegeList.add(privilege);
                        }
                    }
                }
            }
        }

        // The wrapped source is skipped only when catalog and schema both equal the view catalog
        // and schema, compared after any normalization above.
        if ((!OsUtils.equalsIgnoreCase(catalog, thisCatalog) || !OsUtils.equalsIgnoreCase(schema, thisSchema)) && 
                innerSource != null) {
            TableDescriptor[] privileges = innerSource.getTablePrivileges(catalog, schema, name, types);
            privilegeList.addAll(privileges);
        }

        return privilegeList.toArray();
    }

    @Override
    public QueryResult executeDdl(StatementRequest ddl, ExecutionDelegate delegate, int maxRows)
        throws Exception {
        ParsedStatement sql = ddl.getParsedStatement();
        SqlStatement select = sql.getStatement();

        // SELECTs that use no stored view, and statements that are not view DDL, fall through to
        // the wrapped source at the end.
        if (select.getSelect() != null) {
            ViewUsageVisitor visitor = new ViewUsageVisitor(false, false);
            if (visitor.referencesViews(viewProviders, sql.getStatement())) {
                // The command runs on the underlying connection in mode 1 and is prepared before
                // it executes with the delegate.
                ViewQueryCommand cmd = new ViewQueryCommand();
                cmd.setConnection(context.getConnection());
                cmd.setStatement(sql.getStatement());
                cmd.setMode(1);
                cmd.prepare();
                return cmd.execute(delegate);
            }
        } else if (select.getCreate() != null) {
            CreateStatement cmd = select.getCreate();
            if (cmd.isView()) {
                // Column lists are rejected for view DDL. The definition text goes to every store,
                // not just one, and the result reports 0 affected rows.
                if (cmd.getColumns() != null && cmd.getColumns().size() > 0) {
                    throw QueryErrors.create(
                            "CustomizedSchemaDataContext",
                            "The user defined view does not support create view with columns.", new Object[0]);
                }

                for (ViewStore provider : viewProviders) {
                    provider.createView(cmd.getTable().getName(), cmd.getDefinition());
                }

                return new UpdateResultBuilder(context, null).setAffectedRows(0).build();
            }
        } else if (select.getAlter() != null) {
            AlterStatement cmd = select.getAlter();
            if (cmd.isView()) {
                if (cmd.getColumns() != null && cmd.getColumns().size() > 0) {
                    throw QueryErrors.create(
                            "CustomizedSchemaDataContext",
                            "The user defined view does not support alter view with columns.", new Object[0]);
                }

                for (ViewStore provider : viewProviders) {
                    provider.alterView(cmd.getTable().getName(), cmd.getDefinition());
                }

                return new UpdateResultBuilder(context, null).setAffectedRows(0).build();
            }
        } else if (select.getDrop() != null) {
            DropStatement cmd = select.getDrop();
            // Only the object type LOCAL VIEW (any case) is handled here; other DROP statements go
            // to the wrapped source.
            if (OsUtils.equalsIgnoreCase(cmd.getObjectType(), "LOCAL VIEW")) {
                if (cmd.getColumns() != null && cmd.getColumns().size() > 0) {
                    throw QueryErrors.create(
                            "CustomizedSchemaDataContext",
                            "The user defined view does not support drop view with columns.", new Object[0]);
                }

                for (ViewStore provider : viewProviders) {
                    provider.dropView(cmd.getTable().getName());
                }

                return new UpdateResultBuilder(context, null).setAffectedRows(0).build();
            }
        }

        return super.executeDdl(ddl, delegate, maxRows);
    }

    public CatalogInfo[] getTableNames() {
        // One entry for the view catalog when any store has views; otherwise an empty array.
        if (hasViews()) {
            CatalogInfo[] name = new CatalogInfo[] {
                new CatalogInfo(getCatalogName(), null)
            };
            return name;
        }

        return new CatalogInfo[0];
    }

    public SchemaInfo[] getColumnInfos() {
        if (hasViews()) {
            SchemaInfo[] name = new SchemaInfo[] {
                new SchemaInfo(getCatalogName(), getSchemaName(), null)
            };
            return name;
        }

        return new SchemaInfo[0];
    }

    public boolean hasViews() {
        for (ViewStore provider : viewProviders) {
            if (provider.hasViews()) {
                return true;
            }
        }
        return false;
    }

    private String getSchemaName() {
        // Resolved once: the UserViewsSchemaName property, else UserViews. The result is then
        // cached in schemaName.
        if (OsUtils.isEmpty(schemaName)) {
            schemaName = context.getProperty("UserViewsSchemaName");
            if (OsUtils.isEmpty(schemaName)) {
                schemaName = "UserViews";
            }
        }
        return schemaName;
    }

    private String getCatalogName() {
        // When CatalogProperty is set, it names another property to read; otherwise the catalog
        // property is read. Only null falls back to the fixed default, so an empty value is kept.
        String catalogName = context.getProperty(ProviderProperty.CatalogProperty, (String)null);
        if (OsUtils.isEmpty(catalogName)) {
            catalogName = context.getProperty("catalog");
        } else {
            catalogName = context.getProperty(catalogName);
        }

        if (catalogName == null) {
            catalogName = "CData";
        }

        return catalogName;
    }
}
