package cdata.jdbc.googlesheets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.JsonNode;

import stubs.GoogleStandIn;

/**
 * One test a job of the driver through DriverManager against one stand-in, plus the errors the
 * code checks on these paths. URL forms, the log, an unknown property, a bad token, user views and
 * the metadata cache are in DriverFrontEndTest and UserViewsAndCacheTest. Reads use Budget_Expenses; writes use other
 * sheets, so the tests may run in any order.
 */
class JobsTest {

	static final String BUDGET = "1StandInBudgetxxxxxxxxxxxxxxxxxxxxxxxxxxxxxA";
	static final String CONTACTS = "1StandInContactsxxxxxxxxxxxxxxxxxxxxxxxxxxxB";
	static GoogleStandIn google;
	@TempDir
	Path dir;

	@BeforeAll
	static void start() throws Exception {
		google = GoogleStandIn.start(Path.of("stubs/seed.json"));
	}

	@AfterAll
	static void stop() {
		google.stop();
	}

	static Connection open(String extra) throws SQLException {
		return DriverManager.getConnection("jdbc:googlesheets:OAuthAccessToken=test-access-token;Other=\"" + google.otherProperty() + "\";" + extra);
	}

	/** The first row of a query, or of a procedure's outputs. */
	static ResultSet one(Connection c, String sql) throws SQLException {
		ResultSet rs = c.createStatement().executeQuery(sql);
		assertTrue(rs.next(), sql);
		return rs;
	}

	static List<String> column(ResultSet rs, String name) throws SQLException {
		List<String> out = new ArrayList<>();
		while (rs.next())
			out.add(rs.getString(name));
		rs.close();
		return out;
	}

	static List<String> titles(String spreadsheetId) {
		List<String> out = new ArrayList<>();
		for (JsonNode f : google.store().path("files"))
			if (f.path("id").asText().equals(spreadsheetId))
				f.path("sheets").forEach(s -> out.add(s.path("properties").path("title").asText()));
		return out;
	}

	@Test
	void informationByType() {
		assertTrue(GoogleSheetsDriver.getInformation(null).containsKey("License"));
		assertFalse(GoogleSheetsDriver.getInformation("sync").containsKey("License"));
	}

	@Test
	void licenceIsNeverAccepted() throws Exception {
		GoogleSheetsDriver.setRTK("ANY-KEY");
		assertFalse(GoogleSheetsDriver.checkRTK(GoogleSheetsDriver.getRTK()));
		GoogleSheetsDriver.setRTK(null);
		try (Connection c = open("")) {
			assertThrows(SQLException.class, () -> c.createStatement().execute("EXEC sys_ActivateLicense ProductKey='X', FileLocation='" + dir + "/l.lic'"));
			assertThrows(SQLException.class, () -> c.createStatement().execute("EXEC sys_InstallTrialLicense Name='a', Email='a@b.c', FileLocation='" + dir + "/l.lic'"));
		}
	}

	@Test
	void listTables() throws Exception {
		try (Connection c = open("Spreadsheet=Budget")) {
			List<String> tables = column(c.getMetaData().getTables(null, null, "%", null), "TABLE_NAME");
			assertTrue(tables.containsAll(List.of("Budget_Expenses", "Budget_Income", "Folders", "Sheets", "Spreadsheets")), tables.toString());
			assertFalse(tables.contains("Contacts_People"));
			assertTrue(column(c.createStatement().executeQuery("SELECT * FROM sys_tables"), "TableName").contains("Budget_Expenses"));
		}
	}

	@Test
	void recurseFoldersOnADriveWithoutFolders() throws Exception {
		GoogleStandIn g = GoogleStandIn.start("{\"accessTokens\": [\"t\"], \"files\": [{\"id\": \"s1\", \"name\": \"Plan\", "
				+ "\"mimeType\": \"application/vnd.google-apps.spreadsheet\", \"parents\": [\"root\"], \"sheets\": [{}]}]}");
		try (Connection c = DriverManager.getConnection("jdbc:googlesheets:OAuthAccessToken=t;FolderId=root;RecurseFolders=true;Other=\"" + g.otherProperty() + "\"")) {
			assertTrue(column(c.getMetaData().getTables(null, null, "%", null), "TABLE_NAME").contains("Plan_Sheet1"));
		} finally {
			g.stop();
		}
	}

	@Test
	void describeColumns() throws Exception {
		try (Connection c = open("Spreadsheet=Budget")) {
			DatabaseMetaData md = c.getMetaData();
			ResultSet cols = md.getColumns(null, null, "Budget_Expenses", null);
			List<String> types = new ArrayList<>();
			while (cols.next())
				types.add(cols.getString("COLUMN_NAME") + ":" + cols.getString("TYPE_NAME"));
			assertEquals(List.of("Id:INTEGER", "Item:VARCHAR", "Amount:DOUBLE", "Month:VARCHAR", "Paid:BOOLEAN"), types);
			assertEquals(List.of("Id"), column(md.getPrimaryKeys(null, null, "Budget_Expenses"), "COLUMN_NAME"));
			assertTrue(column(md.getIndexInfo(null, null, "Budget_Expenses", false, false), "COLUMN_NAME").contains("Id"));
			assertEquals(List.of("Id", "Source", "Amount"), column(c.createStatement().executeQuery(
					"SELECT ColumnName FROM sys_tablecolumns WHERE TableName = 'Budget_Income'"), "ColumnName"));
			assertFalse(column(c.createStatement().executeQuery("SELECT * FROM sys_indexes WHERE TableName = 'Budget_Expenses'"), "ColumnName").isEmpty());
		}
		try (Connection c = open("Spreadsheet=Budget;Header=false")) {
			assertEquals(List.of("Id", "A", "B"), column(c.getMetaData().getColumns(null, null, "Budget_Income", null), "COLUMN_NAME"));
		}
	}

	@Test
	void queryAWorksheet() throws Exception {
		try (Connection c = open("Spreadsheet=Budget")) {
			Statement st = c.createStatement();
			ResultSet rs = st.executeQuery("SELECT Item, Amount FROM Budget_Expenses WHERE Amount > 100 ORDER BY Amount DESC LIMIT 2 OFFSET 1");
			assertEquals("Amount", rs.getMetaData().getColumnName(2));
			assertEquals(List.of("Rent", "Travel"), column(rs, "Item"));
			rs = one(c, "SELECT COUNT(*), SUM(Amount) FROM Budget_Expenses WHERE Item = 'Rent'");
			assertEquals(2, rs.getInt(1));
			assertEquals(2400.0, rs.getDouble(2));
			rs = one(c, "SELECT ASIN(1), DATEADD('day', 1, '2024-01-31') FROM Budget_Expenses WHERE Id = 3");
			assertEquals(Math.PI / 2, rs.getDouble(1), 1e-9);
			assertEquals("2024-02-01", rs.getDate(2).toString());
			assertEquals(List.of("1", "2", "3", "4"), column(st.executeQuery("SELECT ROW_NUMBER() OVER () AS n FROM Budget_Expenses"), "n"));
			assertTrue(assertThrows(SQLException.class, () -> st.executeQuery("SELECT ROW_NUMBER() OVER (PARTITION BY Month) FROM Budget_Expenses"))
					.getMessage().contains("only OVER ()"));
			assertEquals(List.of("Salary"), column(st.executeQuery(
					"SELECT i.Source FROM Budget_Income i JOIN Budget_Expenses e ON i.Id = e.Id WHERE e.Item = 'Rent' AND e.Month = '2024-01'"), "Source"));
			assertEquals(4, column(st.executeQuery("SELECT Item FROM Budget_Expenses UNION SELECT Source FROM Budget_Income WHERE Source = 'Salary'"), "Item").size());
		}
	}

	@Test
	void preparedStatement() throws Exception {
		try (Connection c = open("Spreadsheet=Budget")) {
			PreparedStatement ps = c.prepareStatement("SELECT Month FROM Budget_Expenses WHERE Item = ? AND Amount > ?");
			assertEquals(2, ps.getParameterMetaData().getParameterCount());
			ps.setString(1, "Rent");
			ps.setDouble(2, 100);
			assertEquals(List.of("2024-01", "2024-02"), column(ps.executeQuery(), "Month"));
		}
	}

	@Test
	void insertRows() throws Exception {
		try (Connection c = open("Spreadsheet=Contacts")) {
			PreparedStatement ps = c.prepareStatement("INSERT INTO Contacts_People (Name, City) VALUES (?, ?)", Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, "Eve");
			ps.setString(2, "Tromso");
			assertEquals(1, ps.executeUpdate());
			ResultSet keys = ps.getGeneratedKeys();
			assertTrue(keys.next());
			int id = keys.getInt(1);
			assertEquals("Eve", google.values(CONTACTS, "People").get(id - 1).get(0).asText());
			ps.setString(1, "Fay");
			ps.setString(2, "Narvik");
			ps.addBatch();
			ps.setString(1, "Gus");
			ps.setString(2, "Alta");
			ps.addBatch();
			assertEquals(2, ps.executeBatch().length);
			assertEquals(List.of(id + 1 + "", id + 2 + ""), column(ps.getGeneratedKeys(), "Id"));
			JsonNode values = google.values(CONTACTS, "People");
			assertEquals("Alta", values.get(values.size() - 1).get(2).asText());
			String rows = values.toString();
			SQLException e = assertThrows(SQLException.class, () -> c.createStatement().executeUpdate("INSERT INTO Contacts_People (Name, Colour) VALUES ('Rose', 'red')"));
			assertEquals("The column [Colour] does not exist", e.getMessage());
			assertEquals(rows, google.values(CONTACTS, "People").toString());
		}
	}

	@Test
	void updateRows() throws Exception {
		try (Connection c = open("Spreadsheet=Contacts")) {
			assertEquals(1, c.createStatement().executeUpdate("UPDATE Contacts_People SET City = 'Molde' WHERE Id = 3"));
			assertEquals("Molde", google.values(CONTACTS, "People").get(2).get(2).asText());
			assertEquals(1, c.createStatement().executeUpdate("UPDATE Contacts_People SET Email = 'cy@example.com' WHERE Name = 'Cy'"));
			assertEquals("cy@example.com", google.values(CONTACTS, "People").get(3).get(1).asText());
			String rows = google.values(CONTACTS, "People").toString();
			SQLException e = assertThrows(SQLException.class, () -> c.createStatement().executeUpdate("UPDATE Contacts_People SET Colour = 'red' WHERE Id = 2"));
			assertEquals("The column [Colour] does not exist", e.getMessage());
			assertEquals(rows, google.values(CONTACTS, "People").toString());
		}
	}

	@Test
	void deleteRows() throws Exception {
		try (Connection c = open("Spreadsheet=Budget")) {
			assertEquals(1, c.createStatement().executeUpdate("DELETE FROM Budget_Income WHERE Source = 'Interest'"));
			assertFalse(google.values(BUDGET, "Income").toString().contains("Interest"));
			assertEquals(List.of("Salary"), column(c.createStatement().executeQuery("SELECT Source FROM Budget_Income"), "Source"));
		}
	}

	@Test
	void driveListings() throws Exception {
		try (Connection c = open("")) {
			Statement st = c.createStatement();
			assertTrue(column(st.executeQuery("SELECT Name FROM Spreadsheets"), "Name").containsAll(List.of("Budget", "Contacts")));
			assertEquals(List.of("0StandInFolderReports"), column(st.executeQuery("SELECT Id FROM Folders WHERE Name = 'Reports'"), "Id"));
			assertEquals(List.of("Reports"), column(st.executeQuery("SELECT Name FROM Folders WHERE Query = 'name = ''Reports'''"), "Name"));
			assertTrue(google.requestLog().stream().anyMatch(l -> l.startsWith("GET /drive/v3/files") && l.contains("name = 'Reports'")));
			assertEquals(List.of("Expenses", "Income"), column(st.executeQuery("SELECT SheetName FROM Sheets WHERE SpreadsheetId = '" + BUDGET + "'"), "SheetName"));
		}
	}

	@Test
	void sheetAndSpreadsheetProcedures() throws Exception {
		try (Connection c = open("")) {
			assertTrue(one(c, "EXEC AddSheet SpreadsheetId = '" + CONTACTS + "', Title = 'Plan'").getBoolean("Success"));
			assertTrue(titles(CONTACTS).contains("Plan"));
			CallableStatement cs = c.prepareCall("{call CopySheet(?, ?, ?, ?)}");
			cs.setString(1, BUDGET);
			cs.setString(2, "1234567");
			cs.setString(3, CONTACTS);
			cs.setString(4, "Copied");
			ResultSet rs = cs.executeQuery();
			assertTrue(rs.next());
			String copied = rs.getString("SheetId");
			assertTrue(titles(CONTACTS).contains("Copied"));
			one(c, "EXEC UpdateSheet SpreadsheetId = '" + CONTACTS + "', SheetId = '" + copied + "', Title = 'Renamed'");
			assertTrue(titles(CONTACTS).contains("Renamed"));
			one(c, "EXEC FormatRange SpreadsheetId = '" + CONTACTS + "', SheetId = '" + copied + "', Range = 'A1:B1', Bold = 'true'");
			assertTrue(google.store().toString().contains("\"bold\":true"));
			one(c, "EXEC DeleteSheet SpreadsheetId = '" + CONTACTS + "', SheetId = '" + copied + "'");
			assertFalse(titles(CONTACTS).contains("Renamed"));
			String id = one(c, "EXEC CreateSpreadsheet Title = 'Plans'").getString("Id");
			assertEquals(List.of("Sheet1"), titles(id));
			one(c, "EXEC DeleteSpreadsheet SpreadsheetId = '" + id + "'");
			assertTrue(titles(id).isEmpty());
		}
	}

	@Test
	void documents() throws Exception {
		try (Connection c = open("")) {
			String data = Base64.getEncoder().encodeToString("hello, drive".getBytes());
			String id = one(c, "EXEC UploadDocument Name = 'hello.txt', MIMEType = 'text/plain', FileData = '" + data + "'").getString("Id");
			assertEquals(data, one(c, "EXEC DownloadDocument Id = '" + id + "', Encoding = 'BASE64'").getString("FileData"));
			Path local = dir.resolve("up.txt");
			Files.writeString(local, "from disk");
			String id2 = one(c, "EXEC UploadDocument Name = 'up.txt', MIMEType = 'text/plain', LocalFile = '" + local + "'").getString("Id");
			Path down = dir.resolve("down.txt");
			one(c, "EXEC DownloadDocument Id = '" + id2 + "', LocalFile = '" + down + "'");
			assertEquals("from disk", Files.readString(down));
		}
	}

	@Test
	void oAuthProcedures() throws Exception {
		try (Connection c = open("OAuthClientId=test-client-id;OAuthClientSecret=test-client-secret")) {
			assertTrue(one(c, "EXEC GetOAuthAuthorizationURL").getString("URL").contains("client_id=test-client-id"));
			assertFalse(one(c, "EXEC GetOAuthAccessToken AuthMode = 'WEB', Verifier = 'test-auth-code'").getString("OAuthAccessToken").isEmpty());
			String token = one(c, "EXEC RefreshOAuthAccessToken OAuthRefreshToken = 'test-refresh-token'").getString("OAuthAccessToken");
			try (Connection d = DriverManager.getConnection("jdbc:googlesheets:OAuthAccessToken=" + token + ";Other=\"" + google.otherProperty() + "\"")) {
				one(d, "SELECT * FROM sys_connect");
			}
		}
	}

	@Test
	void schemaFiles() throws Exception {
		try (Connection c = open("Spreadsheet=Budget;Location=" + dir)) {
			Path file = dir.resolve("Costs.rsd");
			one(c, "EXEC CreateSchema TableName = 'Budget_Expenses', FileName = '" + file + "'");
			assertTrue(Files.readString(file).contains("Amount"));
			String data = one(c, "EXEC CreateSchema TableName = 'Budget_Income'").getString("FileData");
			assertTrue(new String(Base64.getDecoder().decode(data)).contains("Source"));
			one(c, "EXEC CreateSchema TableName = 'Folders', FileName = '" + dir.resolve("Folders.rsd") + "'");
			one(c, "EXEC CreateSchema TableName = 'Budget_Expenses', FileName = '" + dir.resolve("Budget_Expenses.rsd") + "'");
		}
		try (Connection c = open("Spreadsheet=Budget;Location=" + dir)) {
			assertEquals(List.of("Rent", "Rent"), column(c.createStatement().executeQuery("SELECT Item FROM Costs WHERE Item = 'Rent'"), "Item"));
			assertEquals(List.of("Reports"), column(c.createStatement().executeQuery("SELECT Id, Name FROM Folders"), "Name"));
			assertEquals(List.of("Id", "Item", "Amount", "Month", "Paid"), column(c.getMetaData().getColumns(null, null, "Budget_Expenses", null), "COLUMN_NAME"));
		}
	}

	@Test
	void testConnection() throws Exception {
		try (Connection c = open("")) {
			one(c, "SELECT * FROM sys_connect");
		}
		try (Connection c = DriverManager.getConnection("jdbc:googlesheets:OAuthAccessToken=bad-token;Other=\"" + google.otherProperty() + "\"")) {
			assertThrows(SQLException.class, () -> c.createStatement().executeQuery("SELECT * FROM sys_connect"));
		}
	}

	@Test
	void unknownTableAndMissingRequiredInput() throws Exception {
		try (Connection c = open("Spreadsheet=Budget")) {
			SQLException e = assertThrows(SQLException.class, () -> c.createStatement().executeQuery("SELECT * FROM NoSuchTable"));
			assertTrue(e.getMessage().contains("NoSuchTable"), e.getMessage());
			e = assertThrows(SQLException.class, () -> c.createStatement().execute("EXEC DeleteSheet SpreadsheetId = '" + BUDGET + "'"));
			assertTrue(e.getMessage().contains("SheetId"), e.getMessage());
			assertEquals(List.of("Expenses", "Income"), titles(BUDGET));
		}
	}
}
