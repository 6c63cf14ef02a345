package cdata.jdbc.googlesheets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import SelneNor.ResultColumn;
import SelneNor.ResultRowSource;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * The conversions of the ResultSet getters.
 */
class ResultSetConversionTest {

    private static ResultSet row(Object... values) throws SQLException {
        ResultColumn[] cols = new ResultColumn[values.length];
        for (int i = 0; i < cols.length; i++) {
            cols[i] = new ResultColumn("c" + (i + 1), Types.VARCHAR);
        }
        ResultSet rs = new GoogleSheetsResultSet(new ResultRowSource(cols, Collections.singletonList(values)), null);
        assertTrue(rs.next());
        return rs;
    }

    @Test
    void numbersFromTextNumbersAndBooleans() throws Exception {
        ResultSet rs = row(" 42 ", 3.9, true, "12.50", 3000000000L);
        assertEquals(42, rs.getInt(1));
        assertEquals(3, rs.getInt(2));
        assertEquals(1, rs.getInt(3));
        assertEquals(new BigDecimal("12.50"), rs.getBigDecimal("C4"));
        assertEquals(12.5, rs.getDouble(4));
        assertThrows(SQLException.class, () -> rs.getInt(5));
        assertEquals(3000000000L, rs.getLong(5));
    }

    @Test
    void booleansDatesTextAndNulls() throws Exception {
        ResultSet rs = row("yes", 0, "2024-01-31", "2024-01-31T10:15:30", null, "abc");
        assertTrue(rs.getBoolean(1));
        assertFalse(rs.getBoolean(2));
        assertEquals("2024-01-31", rs.getDate(3).toString());
        assertEquals(Timestamp.valueOf("2024-01-31 10:15:30"), rs.getTimestamp(4));
        assertEquals("10:15:30", rs.getTime(4).toString());
        assertEquals("2024-01-31", rs.getObject(4, java.sql.Date.class).toString());
        assertEquals("0", rs.getString(2));
        assertEquals(0, rs.getInt(5));
        assertTrue(rs.wasNull());
        assertNull(rs.getString(5));
        assertFalse(rs.getBoolean(2));
        assertFalse(rs.wasNull());
        assertThrows(SQLException.class, () -> rs.getInt(6));
        assertThrows(SQLException.class, () -> rs.getBoolean(6));
        assertThrows(SQLException.class, () -> rs.getDate(6));
    }
}
