package cdata.jdbc.googlesheets;

import SelneNor.fjc;
import SelneNor.hhb;
import SelneNor.onb;
import SelneNor.yic;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * GoogleSheetsResultSetMetaData implements methods used to retrieve metadata about the ResultSet returned by a query.  
 */
public class GoogleSheetsResultSetMetaData extends fjc implements ResultSetMetaData {
    
    /**
     * Package-private; the schema array and options pass unchanged to the superclass, which
     * supplies every ResultSetMetaData method.
     */
    GoogleSheetsResultSetMetaData(yic conn, hhb[] schema, onb opts) throws SQLException {
        super(conn, schema, opts);
    }
}
