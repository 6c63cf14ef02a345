package SelneNor;

import java.sql.Types;

/**
 * The JDBC types a statement expects for its parameters, by position (1-based). The engine infers
 * none, so each is VARCHAR.
 */
public class ExpectedParameterTypes {

    /**
     * The expected type of a parameter.
     */
    public int get(int index) {
        return Types.VARCHAR;
    }
}
