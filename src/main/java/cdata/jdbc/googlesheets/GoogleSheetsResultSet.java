package cdata.jdbc.googlesheets;

import SelneNor.ejc;
import SelneNor.yib;
import SelneNor.yic;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * GoogleSheetsResultSet is the result set returned from query.
 */
public class GoogleSheetsResultSet extends ejc implements ResultSet {

    /**
     * Package-private, so only classes in this package can wrap a yib and its connection as a
     * ResultSet.
     */
    GoogleSheetsResultSet(yib rs, yic conn) throws SQLException {
        super(rs, conn);
    }
}
