package cdata.jdbc.googlesheets;

import SelneNor.JdbcResultSet;
import SelneNor.ResultRowSource;
import SelneNor.JdbcConnection;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * GoogleSheetsResultSet is the result set returned from query.
 */
public class GoogleSheetsResultSet extends JdbcResultSet implements ResultSet {

    /**
     * Package-private, so only classes in this package can wrap a ResultRowSource and its connection as a
     * ResultSet.
     */
    GoogleSheetsResultSet(ResultRowSource rs, JdbcConnection conn) throws SQLException {
        super(rs, conn);
    }
}
