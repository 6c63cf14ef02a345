package SelneNor;

import java.sql.SQLException;

/**
 * The engine's result set for stored procedure results (EXEC, CALL, {call}): the rows of the
 * procedure's outputs.
 */
public class JdbcProcedureResultSet extends JdbcResultSet {

    public JdbcProcedureResultSet(ResultRowSource rows, JdbcConnection conn) throws SQLException {
        super(rows, conn);
    }
}
