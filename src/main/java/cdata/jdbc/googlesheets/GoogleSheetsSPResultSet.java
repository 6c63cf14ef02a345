package cdata.jdbc.googlesheets;

import SelneNor.gjc;
import SelneNor.yib;
import SelneNor.yic;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * GoogleSheetsSPResultSet is the result set returned from query.
 */
public class GoogleSheetsSPResultSet extends gjc implements ResultSet {

    /**
     * Package-private, so only classes in this package can wrap a yib as a ResultSet through gjc
     * rather than ejc.
     */
    GoogleSheetsSPResultSet(yib rs, yic conn) throws SQLException {
        super(rs, conn);
    }
}
