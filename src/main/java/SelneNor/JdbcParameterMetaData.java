package SelneNor;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.util.List;

/**
 * The engine's JDBC parameter metadata: the type of each parameter is the type it was bound
 * with, else the type the statement expects for it.
 */
public class JdbcParameterMetaData implements ParameterMetaData {

    protected final List<BoundParameter> parameters;
    protected final ExpectedParameterTypes intendedTypes;

    public JdbcParameterMetaData(List<BoundParameter> parameters, ExpectedParameterTypes intendedTypes) throws SQLException {
        this.parameters = parameters;
        this.intendedTypes = intendedTypes == null ? new ExpectedParameterTypes() : intendedTypes;
    }

    /**
     * The parameter at a 1-based position.
     */
    protected BoundParameter parameter(int param) throws SQLException {
        if (param < 1 || param > parameters.size()) {
            throw new SQLException("Parameter index out of range: " + param + ".");
        }
        return parameters.get(param - 1);
    }

    public int getParameterCount() throws SQLException {
        return parameters.size();
    }

    public int isNullable(int param) throws SQLException {
        parameter(param);
        return parameterNullableUnknown;
    }

    public boolean isSigned(int param) throws SQLException {
        ResultColumn h = new ResultColumn("", getParameterType(param));
        return !String.class.getName().equals(h.getClassName()) && !Object.class.getName().equals(h.getClassName())
                && !Boolean.class.getName().equals(h.getClassName());
    }

    public int getPrecision(int param) throws SQLException {
        parameter(param);
        return 0;
    }

    public int getScale(int param) throws SQLException {
        parameter(param);
        return 0;
    }

    public int getParameterType(int param) throws SQLException {
        BoundParameter p = parameter(param);
        return p.isSet ? p.sqlType : intendedTypes.get(param);
    }

    public String getParameterTypeName(int param) throws SQLException {
        return ResultColumn.typeNameOf(getParameterType(param));
    }

    public String getParameterClassName(int param) throws SQLException {
        return new ResultColumn("", getParameterType(param)).getClassName();
    }

    public int getParameterMode(int param) throws SQLException {
        return parameter(param).mode;
    }

    @SuppressWarnings("unchecked")
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return (T) this;
        }
        throw new SQLException("Not a wrapper for " + iface.getName() + ".");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }
}
