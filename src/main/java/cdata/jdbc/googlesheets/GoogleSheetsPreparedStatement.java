package cdata.jdbc.googlesheets;

import SelneNor.JdbcPreparedStatement;
import SelneNor.JdbcConnection;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * GoogleSheetsPreparedStatement executes a prepared SQL statement with the specified parameters.
 */
public class GoogleSheetsPreparedStatement extends JdbcPreparedStatement implements PreparedStatement {

    /**
     * The six values pass unchanged to the superclass; per JDBC they are result set type,
     * concurrency and holdability, and autoKeys is passed through as is.
     */
    public GoogleSheetsPreparedStatement(String sql, JdbcConnection conn, int type, int concurrency, int holdability, int autoKeys) throws SQLException {
        super(sql, conn, type, concurrency, holdability, autoKeys);
    }
}
