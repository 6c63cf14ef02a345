package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import stubs.GoogleStandIn;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The Sheets and Drive operations through their scripts, against the stand-in.
 */
class SheetsOperationsTest {

	static final String BUDGET = "1StandInBudgetxxxxxxxxxxxxxxxxxxxxxxxxxxxxxA";
	static final String CONTACTS = "1StandInContactsxxxxxxxxxxxxxxxxxxxxxxxxxxxB";

	GoogleStandIn google;

	@BeforeEach
	void start() throws Exception {
		google = GoogleStandIn.start(Path.of("stubs/seed.json"));
	}

	@AfterEach
	void stop() {
		google.stop();
	}

	/** Runs a script with the stand-in's settings plus the given settings ("name", "value" ...). */
	List<RssItem> run(String script, String method, RssItem inputs, String... settings) throws RegistryException {
		RssItem s = new RssItem();
		s.setValue("OAuthAccessToken", "test-access-token");
		s.setValue("OfflineTestsTcl", "true");
		s.setValue("RandomTclServerPort", google.port() + "");
		for (int i = 0; i < settings.length; i += 2)
			s.setValue(settings[i], settings[i + 1]);
		return new ScriptRunner(s).run(script, method, inputs == null ? new RssItem() : inputs);
	}

	static RssItem in(String... pairs) {
		RssItem item = new RssItem();
		for (int i = 0; i < pairs.length; i += 2)
			item.setValue(pairs[i], pairs[i + 1]);
		return item;
	}

	static List<String> column(List<RssItem> rows, String name) {
		List<String> out = new ArrayList<>();
		for (RssItem r : rows)
			out.add(r.getValue(name));
		return out;
	}

	@Test
	void tablesAreNamedBySpreadsheetAndSheetAndSelectedByTheProperties() throws Exception {
		assertEquals(List.of("Budget_Expenses", "Budget_Income", "Contacts_People", "Contacts_Old list"),
				column(run("sys_tables", "GET", null), "TableName"));
		assertEquals(List.of("Budget_Expenses", "Budget_Income"), column(run("sys_tables", "GET", null, "FolderName", "Reports"), "TableName"));
		assertEquals(List.of("Contacts_People", "Contacts_Old_list"),
				column(run("sys_tables", "GET", null, "Spreadsheet", "Contacts", "UseSimpleNames", "true"), "TableName"));
		assertEquals(List.of(BUDGET + "_0", BUDGET + "_1234567"),
				column(run("sys_tables", "GET", null, "SpreadsheetId", BUDGET, "UseIdAsTableName", "true"), "TableName"));
		// a definition without a range replaces the default name
		assertEquals(List.of("Costs", "Budget_Income"),
				column(run("sys_tables", "GET", null, "Spreadsheet", "Budget", "DefineTables", "Costs=Budget_Expenses"), "TableName"));
		// a definition with a range adds a table of that range beside the whole sheet's
		List<RssItem> tables = run("sys_tables", "GET", null, "Spreadsheet", "Budget", "DefineTables", "Part=Budget_Expenses!A1:B3");
		assertEquals(List.of("Part", "Budget_Expenses", "Budget_Income"), column(tables, "TableName"));
		assertEquals(List.of("A1:B3", "", ""), column(tables, "other:Range").stream().map(r -> r == null ? "" : r).toList());
		// an API key lists the spreadsheets given by id
		assertEquals(List.of("Budget_Expenses", "Budget_Income"),
				column(run("sys_tables", "GET", null, "OAuthAccessToken", "", "APIKey", "test-api-key", "SpreadsheetId", BUDGET), "TableName"));
	}

	@Test
	void columnsComeFromTheHeaderWithRowScanTypes() throws Exception {
		List<RssItem> cols = run("sys_tablecolumns", "GET", in("TableName", "Budget_Expenses"));
		assertEquals(List.of("Id", "Item", "Amount", "Month", "Paid"), column(cols, "ColumnName"));
		assertEquals(List.of("int", "string", "double", "string", "boolean"), column(cols, "SystemDataType"));
		assertEquals("true", cols.get(0).getValue("IsKey"));
		cols = run("sys_tablecolumns", "GET", in("TableName", "Budget_Income"), "Header", "false", "TypeDetectionScheme", "None");
		assertEquals(List.of("Id", "A", "B"), column(cols, "ColumnName"));
		assertEquals(List.of("int", "string", "string"), column(cols, "SystemDataType"));
		// property values reach the API in its own spelling
		run("sys_data", "GET", in("Table", "Budget_Income"), "ValueRenderOption", "UnformattedValue", "Orientation", "Vertical");
		assertTrue(google.requestLog().stream().anyMatch(l -> l.contains("valueRenderOption=UNFORMATTED_VALUE&dateTimeRenderOption=SERIAL_NUMBER&majorDimension=ROWS")));
	}

	@Test
	void rowsAreReadAppendedUpdatedAndDeleted() throws Exception {
		List<RssItem> rows = run("sys_data", "GET", in("Table", "Contacts_People"));
		assertEquals(List.of("2", "3", "4"), column(rows, "Id"));
		assertEquals(List.of("Ann", "Bo", "Cy"), column(rows, "Name"));

		List<RssItem> added = run("sys_data", "POST", in("Table", "Contacts_People", "Name", "Dee", "City", "Tromso"));
		assertEquals("5", added.get(0).getValue("Id"));
		JsonNode values = google.values(CONTACTS, "People");
		assertEquals("Dee", values.get(4).get(0).asText());
		assertEquals("Tromso", values.get(4).get(2).asText());

		run("sys_data", "MERGE", in("Table", "Contacts_People", "Id", "3", "City", "Molde"));
		values = google.values(CONTACTS, "People");
		assertEquals("Molde", values.get(2).get(2).asText());
		assertEquals("bo@example.com", values.get(2).get(1).asText());

		// a deleted row leaves the sheet; the rows below move up one Id
		run("sys_data", "DELETE", in("Table", "Contacts_People", "Id", "2"));
		assertEquals(4, google.values(CONTACTS, "People").size());
		run("sys_data", "DELETE", in("Table", "Contacts_People", "Id", "3"));
		assertEquals(List.of("Bo", "Dee"), column(run("sys_data", "GET", in("Table", "Contacts_People")), "Name"));

		RegistryException e = assertThrows(RegistryException.class, () -> run("sys_data", "MERGE", in("Table", "Contacts_People", "Id", "1", "City", "X")));
		assertTrue(e.getMessage().contains("ID out of range"), e.getMessage());

		// a row past the grid: refused by the API, written after AutoAdjustRange grows the grid
		assertThrows(ApiException.class, () -> run("sys_data", "MERGE", in("Table", "Contacts_People", "Id", "150", "City", "Far")));
		run("sys_data", "MERGE", in("Table", "Contacts_People", "Id", "150", "City", "Far"), "AutoAdjustRange", "true");
		assertEquals("Far", google.values(CONTACTS, "People").get(149).get(2).asText());
	}

	@Test
	void aSheetTitleWithAnApostropheIsRead() throws Exception {
		run("AddSheet", "GET", in("SpreadsheetId", BUDGET, "Title", "Bob's plan", "RowCount", "10"));
		assertEquals(0, run("sys_data", "GET", in("Table", "Budget_Bob's plan")).size());
	}

	@Test
	void folderChildrenAndAnUploadThatReplacesAFile() throws Exception {
		List<RssItem> folders = run("Folders", "GET", in("Query", "name='Reports'"));
		assertEquals(BUDGET + ";0StandInNotesTxt", folders.get(0).getValue("ChildIds"));

		String data = Base64.getEncoder().encodeToString("hello, drive".getBytes());
		String file = run("UploadDocument", "GET", in("Name", "hello.txt", "MIMEType", "text/plain", "FileData", data)).get(0).getValue("Id");
		run("UploadDocument", "GET", in("Id", file, "MIMEType", "text/plain", "FileData", "new text", "Encoding", "NONE"));
		Path local = Files.createTempFile("download", ".txt");
		run("DownloadDocument", "GET", in("Id", file, "LocalFile", local.toString(), "Overwrite", "true"));
		assertEquals("new text", Files.readString(local));
	}
}
