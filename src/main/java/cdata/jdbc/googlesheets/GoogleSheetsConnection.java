package cdata.jdbc.googlesheets;

import SelneNor.CachedMetaData;
import SelneNor.ConnectionConfig;
import SelneNor.DataProvider;
import SelneNor.OAuthFlow;
import SelneNor.RssItem;
import SelneNor.ScriptRunner;
import SelneNor.SheetsDataProvider;
import SelneNor.UserViewDataSource;
import SelneNor.ViewStore;
import SelneNor.JdbcParameterMetaData;
import SelneNor.JdbcPreparedStatement;
import SelneNor.JdbcResultSet;
import SelneNor.BoundParameter;
import SelneNor.JdbcResultSetMetaData;
import SelneNor.ResultColumn;
import SelneNor.JdbcStatement;
import SelneNor.MetaDataOptions;
import SelneNor.ExpectedParameterTypes;
import SelneNor.ResultRowSource;
import SelneNor.JdbcConnection;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * GoogleSheetsConnection is the connection to Google Sheets: it builds the script runner and the
 * DataProvider chain (the Sheets provider, the metadata cache when CacheMetadata is true, the
 * user views) and creates the JDBC objects handed to users.
 */
public class GoogleSheetsConnection extends JdbcConnection implements Connection {

    /**
     * Opens the connection: gets an OAuth token first when InitiateOAuth asks for one, then builds
     * the chain, and tests the connection through the sys_connect script when ConnectOnOpen is
     * true.
     */
    public GoogleSheetsConnection(ConnectionConfig config) throws SQLException {
        super(config);
        try {
            RssItem settings = config.toSettings();
            if (!"OFF".equalsIgnoreCase(config.getProperty("InitiateOAuth", "OFF"))) {
                // REFRESH / GETANDREFRESH: the token the connection starts with
                String token = OAuthFlow.tokenForConnection(settings);
                if (token != null) {
                    config.setProperty("OAuthAccessToken", token);
                    settings.setValue("OAuthAccessToken", token);
                }
            }
            runner = new ScriptRunner(settings);
            runner.putObject("connection", this);
            DataProvider top = new SheetsDataProvider(runner, settings);
            if (config.getBoolean("CacheMetadata")) {
                top = new CachedMetaData(this, top);
            }
            UserViewDataSource views = new UserViewDataSource(this, top);
            views.addViewProvider(new ViewStore(getProperty("UserDefinedViews"), top));
            top = views;
            provider = top;
            runner.putObject("provider", top);
            provider.open();
            // the user views report their catalog from the property "catalog": the connection's catalog
            config.setProperty("catalog", getCatalog());
            if (config.getBoolean("ConnectOnOpen")) {
                runner.run("sys_connect", "GET", new RssItem());
            }
        } catch (Exception e) {
            throw toSQLException(e);
        }
    }

    @Override
    protected JdbcStatement newStatement(int type, int concurrency, int holdability) throws SQLException {
        return new GoogleSheetsStatement(this, type, concurrency, holdability);
    }

    @Override
    protected JdbcPreparedStatement newPreparedStatement(String sql, int type, int concurrency, int holdability, int autoKeys) throws SQLException {
        return new GoogleSheetsPreparedStatement(sql, this, type, concurrency, holdability, autoKeys);
    }

    @Override
    public JdbcResultSet newResultSet(ResultRowSource rows) throws SQLException {
        return new GoogleSheetsResultSet(rows, this);
    }

    @Override
    public JdbcResultSet newSPResultSet(ResultRowSource rows) throws SQLException {
        return new GoogleSheetsSPResultSet(rows, this);
    }

    @Override
    public JdbcResultSetMetaData newResultSetMetaData(ResultColumn[] schema, MetaDataOptions opts) throws SQLException {
        return new GoogleSheetsResultSetMetaData(this, schema, opts);
    }

    @Override
    public JdbcParameterMetaData newParameterMetaData(List<BoundParameter> parameters, ExpectedParameterTypes intendedTypes) throws SQLException {
        return new GoogleSheetsPreparedParameterMetaData(parameters, intendedTypes);
    }
}
