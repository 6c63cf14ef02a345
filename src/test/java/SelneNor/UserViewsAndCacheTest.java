package SelneNor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.GoogleStandIn;

/** User views and the metadata cache, through DriverManager against the stand-in. */
public class UserViewsAndCacheTest {
	GoogleStandIn google;
	@TempDir
	Path dir;

	@BeforeEach
	void start() throws Exception {
		google = GoogleStandIn.start(Path.of("stubs/seed.json"));
	}

	@AfterEach
	void stop() {
		google.stop();
	}

	private Connection open(String extra) throws Exception {
		return DriverManager.getConnection("jdbc:googlesheets:OAuthAccessToken=test-access-token;Spreadsheet=Budget;Other=\"" + google.otherProperty() + "\";" + extra);
	}

	private static List<String> column(ResultSet rs, String name) throws Exception {
		List<String> ret = new ArrayList<String>();
		while (rs.next())
			ret.add(rs.getString(name));
		rs.close();
		return ret;
	}

	@Test
	void viewsFromFileAndSqlAreQueriedListedAndDropped() throws Exception {
		Path views = dir.resolve("views.json");
		Files.writeString(views, "{\"Rents\": \"SELECT Item, Amount FROM Budget_Expenses WHERE Item = 'Rent'\"}");
		try (Connection c = open("UserDefinedViews=" + views)) {
			Statement st = c.createStatement();
			assertEquals(List.of("Rent", "Rent"), column(st.executeQuery("SELECT * FROM Rents"), "Item"));
			st.executeUpdate("CREATE VIEW Travel AS SELECT Item FROM Budget_Expenses WHERE Item = 'Travel'");
			assertEquals(List.of("Travel"), column(st.executeQuery("SELECT * FROM UserViews.Travel"), "Item"));
			assertThrows(Exception.class, () -> st.executeUpdate("CREATE VIEW travel AS SELECT Item FROM Budget_Expenses"));
			DatabaseMetaData md = c.getMetaData();
			List<String> listed = column(md.getTables(null, "UserViews", "%", null), "TABLE_NAME");
			assertEquals(List.of("Rents", "Travel"), listed);
			assertEquals(List.of("Item", "Amount"), column(md.getColumns(null, "UserViews", "Rents", null), "COLUMN_NAME"));
			st.executeUpdate("DROP LOCAL VIEW Rents");
			assertEquals(List.of("Travel"), column(md.getTables(null, "UserViews", null, null), "TABLE_NAME"));
			assertFalse(Files.readString(views).contains("Rents"));
			assertThrows(Exception.class, () -> st.executeQuery("SELECT * FROM Rents"));
		}
	}

	@Test
	void viewReadWithColumnsWhereAndOrderByIsListedUnderConnectionCatalog() throws Exception {
		Path views = dir.resolve("views.json");
		Files.writeString(views, "{\"BigSpend\": \"SELECT Item, Amount, Month FROM Budget_Expenses WHERE Amount > 100\"}");
		try (Connection c = open("UserDefinedViews=" + views)) {
			assertEquals(List.of("2024-02", "2024-01"), column(c.createStatement().executeQuery("SELECT Month FROM BigSpend WHERE Item = 'Rent' ORDER BY Month DESC"), "Month"));
			assertEquals(List.of("BigSpend"), column(c.getMetaData().getTables(c.getCatalog(), "UserViews", "%", null), "TABLE_NAME"));
		}
	}

	@Test
	void cacheAnswersSecondConnectionAndIsCleared() throws Exception {
		String props = "CacheMetadata=true;CacheLocation=" + dir;
		try (Connection c = open(props)) {
			// a first lookup of one table must not leave the cache holding that table alone
			assertEquals(List.of("Budget_Expenses"), column(c.getMetaData().getTables(null, null, "Budget_Expenses", null), "TABLE_NAME"));
			assertTrue(column(c.getMetaData().getTables(null, null, "%", null), "TABLE_NAME").containsAll(List.of("Budget_Income", "Folders")));
			assertEquals(List.of("Id"), column(c.getMetaData().getPrimaryKeys(null, null, "Budget_Expenses"), "COLUMN_NAME"));
			assertEquals(List.of("Id", "Item", "Amount", "Month", "Paid"), column(c.getMetaData().getColumns(null, null, "Budget_Expenses", null), "COLUMN_NAME"));
		}
		int before = google.requestLog().size();
		try (Connection c = open(props)) {
			assertTrue(column(c.getMetaData().getTables(null, null, "%", null), "TABLE_NAME").contains("Budget_Expenses"));
			assertTrue(column(c.getMetaData().getColumns(null, null, "Budget_Expenses", null), "COLUMN_NAME").contains("Amount"));
			assertEquals(before, google.requestLog().size(), "metadata came from the cache");
			c.createStatement().execute("EXEC sys_ClearMetadataCache");
			assertTrue(column(c.getMetaData().getTables(null, null, "%", null), "TABLE_NAME").contains("Budget_Expenses"));
			assertTrue(google.requestLog().size() > before, "cleared cache asks the API again");
		}
	}

	@Test
	void cacheThatCannotBeWrittenOrMissesStillAnswersRightly() throws Exception {
		try (Connection c = open("CacheMetadata=true;CacheLocation=" + Files.createFile(dir.resolve("file")))) {
			assertTrue(column(c.getMetaData().getTables(null, null, "%", null), "TABLE_NAME").contains("Budget_Expenses"));
		}
		try (Connection c = open("Other=\"" + google.otherProperty() + ";QueryFullMetadata=Columns\";CacheMetadata=true;CacheLocation=" + dir)) {
			DatabaseMetaData md = c.getMetaData();
			md.getColumns(null, null, "Nope", null).close();
			md.getColumns(null, null, "Nope", null).close();
			assertEquals(List.of("Id", "Item", "Amount", "Month", "Paid"), column(md.getColumns(null, null, "Budget_Expenses", null), "COLUMN_NAME"));
		}
	}
}
