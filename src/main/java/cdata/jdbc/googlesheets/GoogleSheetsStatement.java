package cdata.jdbc.googlesheets;

import SelneNor.JdbcStatement;
import SelneNor.JdbcConnection;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * GoogleSheetsStatement executes an SQL statement.
 */
public class GoogleSheetsStatement extends JdbcStatement implements Statement {
    
    public GoogleSheetsStatement(JdbcConnection conn, int rst, int rsc, int rsh) throws SQLException {
        // A fixed 2 is inserted before the three caller values, which follow the JDBC order: type,
        // concurrency, holdability.
        super(conn, 2, rst, rsc, rsh);
    }
}
