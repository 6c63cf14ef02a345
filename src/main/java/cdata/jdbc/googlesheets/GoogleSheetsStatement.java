package cdata.jdbc.googlesheets;

import SelneNor.hjc;
import SelneNor.yic;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * GoogleSheetsStatement executes an SQL statement.
 */
public class GoogleSheetsStatement extends hjc implements Statement {
    
    public GoogleSheetsStatement(yic conn, int rst, int rsc, int rsh) throws SQLException {
        // A fixed 2 is inserted before the three caller values, which follow the JDBC order: type,
        // concurrency, holdability.
        super(conn, 2, rst, rsc, rsh);
    }
}
