package cdata.jdbc.googlesheets;

import SelneNor.JdbcStatement;
import SelneNor.JdbcConnection;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * GoogleSheetsStatement executes an SQL statement.
 */
public class GoogleSheetsStatement extends JdbcStatement implements Statement {
    
    public GoogleSheetsStatement(JdbcConnection conn, int type, int concurrency, int holdability) throws SQLException {
        // Statement.NO_GENERATED_KEYS is inserted before the three caller values, which follow the
        // JDBC order: type, concurrency, holdability.
        super(conn, Statement.NO_GENERATED_KEYS, type, concurrency, holdability);
    }
}
