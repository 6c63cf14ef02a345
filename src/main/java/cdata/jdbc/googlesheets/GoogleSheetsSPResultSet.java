package cdata.jdbc.googlesheets;

import SelneNor.JdbcProcedureResultSet;
import SelneNor.ResultRowSource;
import SelneNor.JdbcConnection;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * GoogleSheetsSPResultSet is the result set returned from query.
 */
public class GoogleSheetsSPResultSet extends JdbcProcedureResultSet implements ResultSet {

    /**
     * Package-private, so only classes in this package can wrap a ResultRowSource as a ResultSet through JdbcProcedureResultSet
     * rather than JdbcResultSet.
     */
    GoogleSheetsSPResultSet(ResultRowSource rs, JdbcConnection conn) throws SQLException {
        super(rs, conn);
    }
}
