package cdata.jdbc.googlesheets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.GoogleStandIn;

/**
 * Connecting and the driver's property information, through DriverManager and the driver.
 */
class DriverFrontEndTest {

    private static String value(DriverPropertyInfo[] rows, String name) {
        for (DriverPropertyInfo r : rows) {
            if (r.name.equals(name)) {
                return r.value;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    void propertyInfoShowsDefaultsAndGivenValues() throws Exception {
        Driver driver = DriverManager.getDriver("jdbc:googlesheets:");
        Properties info = new Properties();
        info.setProperty("Spreadsheet", "Budget");
        // URL keys in any case and with underscores, as connect takes them
        DriverPropertyInfo[] rows = driver.getPropertyInfo("JDBC:GoogleSheets:Auth_Scheme=OAuth;RowScanDepth=10", info);
        assertEquals(87, rows.length);
        assertEquals("OAuth", value(rows, "AuthScheme"));
        assertEquals("10", value(rows, "RowScanDepth"));
        assertEquals("Budget", value(rows, "Spreadsheet"));
        assertEquals("true", value(rows, "Header"));
        assertEquals(5, rows[0].choices.length);
        assertEquals("OAuth", value(driver.getPropertyInfo("jdbc:cdata:googlesheets:config:AuthScheme=OAuth", null), "AuthScheme"));
        assertEquals(87, GoogleSheetsDriver.getPropertyInfo("", false).size());
    }

    @Test
    void unknownPropertyIsAnError() {
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:googlesheets:NoSuchProperty=1"));
        assertTrue(e.getMessage().contains("nosuchproperty"), e.getMessage());
        Properties info = new Properties();
        info.setProperty("Bogus", "x");
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:cdata:googlesheets:", info));
    }

    @Test
    void logFileHoldsPropertiesWithSecretsMasked(@TempDir Path dir) throws Exception {
        Path log = dir.resolve("driver.log");
        Properties info = new Properties();
        info.setProperty("OAuthClientSecret", "client-secret-1");
        try (Connection c = DriverManager.getConnection("jdbc:googlesheets:OAuthAccessToken=token-secret-2;Verbosity=2;Logfile="
                + log + ";Other=\"OfflineTestsTcl=true;OAuthRefreshToken=refresh-secret-3\"", info)) {
            assertFalse(c.isClosed());
        }
        String text = Files.readString(log);
        assertTrue(text.contains("oauthaccesstoken = ********"), text);
        assertTrue(text.contains("OAuthRefreshToken=********"), text);
        assertTrue(text.contains("verbosity = 2"), text);
        assertFalse(text.contains("secret-"), text);
    }

    @Test
    void connectsThroughEachUrlFormAndTestsTheConnection(@TempDir Path dir) throws Exception {
        GoogleStandIn google = GoogleStandIn.start(Path.of("stubs/seed.json"));
        try {
            String rest = "ConnectOnOpen=true;Other=\"" + google.otherProperty() + "\"";
            for (String prefix : new String[] { "jdbc:googlesheets:", "jdbc:cdata:googlesheets:", "jdbc:cdata:googlesheets:config:" }) {
                try (Connection c = DriverManager.getConnection(prefix + "OAuthAccessToken=test-access-token;" + rest)) {
                    assertTrue(c.isValid(0));
                }
            }
            Properties info = new Properties();
            info.setProperty("AuthScheme", "Token");
            info.setProperty("APIKey", "test-api-key");
            info.setProperty("SpreadsheetId", "1StandInBudgetxxxxxxxxxxxxxxxxxxxxxxxxxxxxxA");
            try (Connection c = DriverManager.getConnection("jdbc:googlesheets:" + rest, info)) {
                assertFalse(c.isClosed());
            }
            assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:googlesheets:OAuthAccessToken=wrong-token;" + rest));
            // the request lines are level 2, the request and response dumps level 3
            Path log = dir.resolve("requests.log");
            try (Connection c = DriverManager.getConnection("jdbc:googlesheets:OAuthAccessToken=test-access-token;Verbosity=2;Logfile=" + log + ";" + rest)) {
                c.createStatement().executeQuery("SELECT * FROM Sheets");
            }
            String text = Files.readString(log);
            assertTrue(text.contains("[2] [Request] GET") && !text.contains("[3]"), text);
            // InitiateOAuth=REFRESH gets the token from the refresh token before the test runs
            try (Connection c = DriverManager.getConnection("jdbc:googlesheets:InitiateOAuth=REFRESH;OAuthRefreshToken=test-refresh-token;"
                    + "OAuthClientId=test-client-id;OAuthClientSecret=test-client-secret;OAuthSettingsLocation=memory://jdbc-test;" + rest)) {
                assertFalse(c.isClosed());
            }
        } finally {
            google.stop();
        }
    }
}
