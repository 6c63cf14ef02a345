/*
 * Exposes a prepared statement's bound parameters and their expected types as JDBC
 * ParameterMetaData, adding no behaviour of its own to JdbcParameterMetaData.
 */
package cdata.jdbc.googlesheets;

import SelneNor.JdbcParameterMetaData;
import SelneNor.BoundParameter;
import SelneNor.ExpectedParameterTypes;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.util.List;

/**
 * GoogleSheetsPreparedParameterMetaData implements methods used to retrieve metadata about a PreparedStatements input parameters.
 */
public class GoogleSheetsPreparedParameterMetaData extends JdbcParameterMetaData implements ParameterMetaData {
    
    /**
     * Both lists pass unchanged to the superclass, so any SQLException thrown here comes from that
     * constructor.
     */
    public GoogleSheetsPreparedParameterMetaData(List<BoundParameter> parameters, ExpectedParameterTypes intendedTypes) throws SQLException {
        super(parameters, intendedTypes);
    }
}
