package SelneNor;

import java.nio.file.Path;
import java.sql.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.GoogleStandIn;

public class ScratchMetaTest {
	@TempDir Path dir;
	static int count(ResultSet rs) throws Exception { int n = 0; while (rs.next()) n++; return n; }
	@Test
	void scratch() throws Exception {
		GoogleStandIn google = GoogleStandIn.start(Path.of("stubs/seed.json"));
		String base = "jdbc:googlesheets:OAuthAccessToken=test-access-token;Spreadsheet=Budget;Other=\"" + google.otherProperty() + "\";";
		for (String extra : new String[] {"", "CacheMetadata=true;CacheLocation=" + dir}) {
			try (Connection c = DriverManager.getConnection(base + extra)) {
				DatabaseMetaData md = c.getMetaData();
				System.out.println("[" + extra.length() + "] one=" + count(md.getTables(null, null, "Budget_Expenses", null)) + " all=" + count(md.getTables(null, null, "%", null)) + " one=" + count(md.getTables(null, null, "Budget_Expenses", null))
					+ " proc1=" + count(md.getProcedures(null, null, "AddSheet")) + " procs=" + count(md.getProcedures(null, null, "%"))
					+ " cols1=" + count(md.getColumns(null, null, "Budget_Expenses", null)) + " colsP=" + count(md.getColumns(null, null, "Budget_%", null)) + " colsP=" + count(md.getColumns(null, null, "Budget_%", null)) + " cols1=" + count(md.getColumns(null, null, "Budget_Expenses", null))
					+ " pk=" + count(md.getPrimaryKeys(null, null, "Budget_Expenses")) + " best=" + count(md.getBestRowIdentifier(null, null, "Budget_Expenses", 0, true)));
			}
		}
		google.stop();
	}
}
