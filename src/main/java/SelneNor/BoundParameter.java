package SelneNor;

import java.sql.ParameterMetaData;
import java.sql.Types;

/**
 * One parameter of a prepared statement: its position (1-based), its value, the JDBC type it was
 * set with, and its mode.
 */
public class BoundParameter {

    public final int index;
    public Object value;
    public int sqlType = Types.VARCHAR;
    public boolean isSet;
    public int mode = ParameterMetaData.parameterModeIn;

    public BoundParameter(int index) {
        this.index = index;
    }

    /**
     * Binds a value with its JDBC type.
     */
    public void set(Object value, int sqlType) {
        this.value = value;
        this.sqlType = sqlType;
        this.isSet = true;
    }

    /**
     * Forgets the bound value.
     */
    public void clear() {
        this.value = null;
        this.sqlType = Types.VARCHAR;
        this.isSet = false;
    }
}
