package SelneNor;

import java.sql.SQLException;

/**
 * The engine's result set for stored procedure results (EXEC, CALL, {call}): the rows of the
 * procedure's outputs.
 */
public class gjc extends ejc {

    public gjc(yib rows, yic conn) throws SQLException {
        super(rows, conn);
    }
}
