package cdata.jdbc.googlesheets;

import SelneNor.JdbcResultSetMetaData;
import SelneNor.ResultColumn;
import SelneNor.MetaDataOptions;
import SelneNor.JdbcConnection;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * GoogleSheetsResultSetMetaData implements methods used to retrieve metadata about the ResultSet returned by a query.  
 */
public class GoogleSheetsResultSetMetaData extends JdbcResultSetMetaData implements ResultSetMetaData {
    
    /**
     * Package-private; the schema array and options pass unchanged to the superclass, which
     * supplies every ResultSetMetaData method.
     */
    GoogleSheetsResultSetMetaData(JdbcConnection conn, ResultColumn[] schema, MetaDataOptions opts) throws SQLException {
        super(conn, schema, opts);
    }
}
