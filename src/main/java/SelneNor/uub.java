package SelneNor;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/**
 * The JDBC types that a statement expects for its parameters, by position (1-based); positions not
 * known are VARCHAR.
 */
public class uub {

    private final Map<Integer, Integer> types = new HashMap<Integer, Integer>();

    /**
     * Records the expected type of a parameter.
     */
    public void put(int index, int sqlType) {
        types.put(index, sqlType);
    }

    /**
     * The expected type of a parameter, VARCHAR when not known.
     */
    public int get(int index) {
        Integer t = types.get(index);
        return t == null ? Types.VARCHAR : t;
    }
}
