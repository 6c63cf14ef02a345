package SelneNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SQL engine through SheetsDataProvider and the real script runner, over schema files in a
 * temp Location whose scripts call a test op (rows kept in this class).
 */
class SqlEngineTest {
	private static final String HEAD = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">\n";
	/** The rows of the test tables: People (Id, Name, Age), Pets (Id, Owner, Pet), Folders. */
	static final List<String[]> PEOPLE = new ArrayList<String[]>();
	static final List<String> CALLS = new ArrayList<String>();

	@TempDir
	Path location;
	SheetsDataProvider provider;

	@BeforeAll
	static void ops() {
		OperationTable.register("sqlTestOp", () -> cursor -> {
			String data = cursor.getText("Data");
			String method = cursor.getText("Method");
			CALLS.add(data + " " + method + " Id=" + cursor.getText("Id") + " Name=" + cursor.getText("Name") + " Query=" + cursor.getText("Query") + " OrderBy=" + cursor.getText("OrderBy"));
			if (method.equals("POST")) {
				cursor.setText("Id", "99");
				cursor.clear();
			} else if (data.equals("People")) {
				for (String[] p : PEOPLE) {
					cursor.setText("Id", p[0]);
					cursor.setText("Name", p[1]);
					if (p[2] != null) cursor.setText("Age", p[2]);
					cursor.clear();
				}
			} else if (data.equals("Pets")) {
				String[][] pets = { { "1", "1", "cat" }, { "2", "1", "dog" }, { "3", "3", "fish" }, { "4", "7", "owl" } };
				for (String[] p : pets) {
					cursor.setText("Id", p[0]);
					cursor.setText("Owner", p[1]);
					cursor.setText("Pet", p[2]);
					cursor.clear();
				}
			} else {
				for (String[] f : new String[][] { { "f1", "Reports", "10" }, { "f2", "Reports", "500" }, { "f3", "Other", "1" } }) {
					cursor.setText("Id", f[0]);
					cursor.setText("Name", f[1]);
					cursor.setText("Size", f[2]);
					cursor.clear();
				}
			}
		});
	}

	private void table(String name, String columns) throws Exception {
		StringBuilder sb = new StringBuilder(HEAD).append("<rsb:info title=\"").append(name).append("\">").append(columns).append("</rsb:info>\n");
		for (String m : new String[] { "GET", "POST", "MERGE", "DELETE" }) {
			sb.append("<rsb:script method=\"").append(m).append("\"><rsb:set attr=\"Operation\" value=\"sqlTestOp\"/><rsb:set attr=\"Data\" value=\"").append(name)
					.append("\"/><rsb:set attr=\"Method\" value=\"").append(m).append("\"/><rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"r\"><rsb:push item=\"r\"/></rsb:call></rsb:script>\n");
		}
		Files.write(location.resolve(name + ".rsd"), sb.append("</rsb:script>").toString().getBytes(StandardCharsets.UTF_8));
	}

	@BeforeEach
	void setUp() throws Exception {
		PEOPLE.clear();
		PEOPLE.add(new String[] { "1", "Ann", "30" });
		PEOPLE.add(new String[] { "2", "Bob", "25" });
		PEOPLE.add(new String[] { "3", "Cid", null });
		PEOPLE.add(new String[] { "4", "Dee", "30" });
		CALLS.clear();
		table("People", "<attr name=\"Id\" xs:type=\"integer\" key=\"true\"/><attr name=\"Name\"/><attr name=\"Age\" xs:type=\"integer\"/>");
		table("Pets", "<attr name=\"Id\" xs:type=\"integer\" key=\"true\"/><attr name=\"Owner\" xs:type=\"integer\"/><attr name=\"Pet\"/>");
		table("Folders", "<attr name=\"Id\" key=\"true\" other:queryable=\"false\"/>"
				+ "<attr name=\"Name\" other:queryable=\"true\" other:internalname=\"name\" other:serverSideOperators=\"contains,=,!=\"/>"
				+ "<attr name=\"Size\" xs:type=\"long\" other:queryable=\"false\" other:internalname=\"size\"/><input name=\"Query\"/>");
		Files.write(location.resolve("Greet.rsb"), (HEAD + "<rsb:info title=\"Greet\"><input name=\"Who\" required=\"true\"/><input name=\"Mark\" default=\"!\"/>"
				+ "<output name=\"Greeting\"/></rsb:info><rsb:set attr=\"Greeting\" value=\"hi [Who][Mark]\"/><rsb:push/></rsb:script>").getBytes(StandardCharsets.UTF_8));
		RssItem settings = new RssItem();
		settings.setValue("Location", location.toString());
		provider = new SheetsDataProvider(new ScriptRunner(settings), settings);
	}

	private List<List<Object>> rows(String sql, Object... params) throws Exception {
		ParameterList list = new ParameterList();
		for (int i = 0; i < params.length; i++) {
			list.add(new Parameter("@p" + (i + 1), params[i]));
		}
		QueryResult r = provider.execute(provider.prepare(new Command(sql)), list, 0);
		List<List<Object>> out = new ArrayList<List<Object>>();
		while (r.next()) {
			List<Object> row = new ArrayList<Object>();
			for (int i = 0; i < r.getColumnCount(); i++) row.add(r.getValue(i));
			out.add(row);
		}
		return out;
	}

	private String text(String sql, Object... params) throws Exception {
		return rows(sql, params).toString();
	}

	@Test
	void parserReadsEveryStatementForm() throws Exception {
		SelectQuery s = (SelectQuery) SqlParser.parse("SELECT DISTINCT a AS x, t.b, COUNT(*) FROM [My Table] t INNER JOIN u ON t.id = u.id WHERE a IN (1, ?) AND NOT b LIKE 'x%' OR c IS NOT NULL GROUP BY a HAVING COUNT(*) > 1 ORDER BY 1 DESC LIMIT 5 OFFSET ?");
		assertTrue(s.isDistinct());
		assertEquals("My Table", s.getTable().getName());
		assertEquals("t", s.getTable().getAlias());
		assertEquals(1, s.getJoins().size());
		assertEquals(LogicalOperator.Or, ((CompoundCondition) s.getWhere()).getOperator());
		assertEquals(2, ((ParameterExpression) s.getOffset()).getIndex());
		SetQuery u = (SetQuery) SqlParser.parse("SELECT a FROM t UNION ALL SELECT b FROM u UNION SELECT c FROM v ORDER BY a");
		assertEquals(SetOperator.UNION, u.getOperator());
		assertEquals(SetOperator.UNION_ALL, ((SetQuery) u.getLeft()).getOperator());
		assertEquals(1, u.getOrderBy().size());
		InsertQuery i = (InsertQuery) SqlParser.parse("INSERT INTO t (a, b) VALUES (1, 'x'), (?, NULL)");
		assertEquals(2, i.getRows().size());
		UpdateQuery up = (UpdateQuery) SqlParser.parse("UPDATE t SET a = a + 1, b = 'y' WHERE Id = 3");
		assertEquals(2, up.getColumns().size());
		assertTrue(SqlParser.parse("DELETE FROM t WHERE Id = 3") instanceof DeleteQuery);
		ExecQuery e = (ExecQuery) SqlParser.parse("EXEC AddSheet @SpreadsheetId = 'x', Title = ?");
		assertEquals("[SpreadsheetId, Title]", e.getNames().toString());
		ExecQuery c = (ExecQuery) SqlParser.parse("{call AddSheet(?, ?)}");
		assertEquals(2, c.getValues().size());
		assertEquals("AddSheet", ((ExecQuery) SqlParser.parse("CALL AddSheet('a')")).getProcedure());
		CreateStatement v = SqlParser.parse("CREATE VIEW v AS SELECT a FROM t WHERE a > 1").getCreate();
		assertEquals("SELECT a FROM t WHERE a > 1", v.getDefinition());
		assertEquals("v", SqlParser.parse("ALTER VIEW v AS SELECT b FROM t").getAlter().getTable().getName());
		assertEquals("LOCAL VIEW", SqlParser.parse("DROP LOCAL VIEW v").getDrop().getObjectType());
		Exception err = assertThrows(Exception.class, () -> SqlParser.parse("SELECT a FROM t WHERE"));
		assertTrue(err.getMessage().contains("Syntax error"));
		err = assertThrows(Exception.class, () -> SqlParser.parse("SELECT a FROM t WHERE ROW_NUMBER() > 1"));
		assertEquals("Window function is not allowed in WHERE clause", err.getMessage());
	}

	@Test
	void whereNullsLimitOffsetAndParameters() throws Exception {
		// Age of Cid is NULL: neither = nor <> matches it, IS NULL does.
		assertEquals("[[Ann], [Dee]]", text("SELECT Name FROM People WHERE Age = 30 ORDER BY Name"));
		assertEquals("[[Bob]]", text("SELECT Name FROM People WHERE Age <> 30"));
		assertEquals("[[Cid]]", text("SELECT Name FROM People WHERE Age IS NULL"));
		assertEquals("[[Ann], [Bob], [Dee]]", text("SELECT Name FROM People WHERE NOT (Age > 100) ORDER BY Id"));
		assertEquals("[[Bob], [Dee]]", text("SELECT Name FROM People WHERE Age IS NOT NULL ORDER BY Age, Name DESC LIMIT 2"));
		assertEquals("[[Cid], [Dee]]", text("SELECT Name FROM People ORDER BY Id LIMIT ? OFFSET ?", 5, 2));
		assertEquals("[[Bob, 26]]", text("SELECT Name, Age + 1 AS Next FROM People WHERE Name LIKE 'b%' OR Id IN (?)", 77));
		assertEquals("[[30], [25]]", text("SELECT DISTINCT Age FROM People WHERE Age IS NOT NULL"));
	}

	@Test
	void aggregatesJoinAndUnion() throws Exception {
		assertEquals("[[4, 3, 85, 25, 30]]", text("SELECT COUNT(*), COUNT(Age), SUM(Age), MIN(Age), MAX(Age) FROM People"));
		assertEquals("[[30, 2], [25, 1]]", text("SELECT Age, COUNT(*) AS n FROM People WHERE Age IS NOT NULL GROUP BY Age ORDER BY n DESC"));
		assertEquals("[[Ann, cat], [Ann, dog], [Cid, fish]]", text("SELECT p.Name, x.Pet FROM People p JOIN Pets x ON p.Id = x.Owner ORDER BY x.Id"));
		// Duplicates go by value: Ann appears once; 'Aa' and 'BB' share a hash code but both stay.
		assertEquals("[[Ann], [Bob], [dog]]", text("SELECT Name FROM People WHERE Id <= 2 UNION SELECT 'Ann' FROM Pets WHERE Id = 1 UNION SELECT Pet FROM Pets WHERE Id = 2 ORDER BY 1"));
		assertEquals(5, rows("SELECT Name FROM People UNION ALL SELECT 'Ann' FROM Pets WHERE Id = 1").size());
		assertEquals(2, rows("SELECT 'Aa' FROM Pets WHERE Id = 1 UNION SELECT 'BB' FROM Pets WHERE Id = 1").size());
		// The bottom value takes the top column's type, so '30' and 30 are one row.
		assertEquals("[[30]]", text("SELECT Age FROM People WHERE Id = 1 UNION SELECT '30' FROM Pets WHERE Id = 1"));
		table("Times", "<attr name=\"At\" xs:type=\"time\"/>");
		assertEquals(java.sql.Time.class, rows("SELECT At FROM Times UNION SELECT DATEADD('hour', 1, '2024-01-01T10:00:00') FROM Pets WHERE Id = 1").get(1).get(0).getClass());
		Exception e = assertThrows(Exception.class, () -> rows("SELECT Name FROM People EXCEPT SELECT Pet FROM Pets"));
		assertEquals("EXCEPT is not supported.", e.getMessage());
		assertThrows(Exception.class, () -> rows("SELECT Name, Pet FROM People UNION SELECT Pet FROM Pets"));
	}

	@Test
	void foldersPushDownAndResidualWhere() throws Exception {
		// Name goes into the Drive query; Size cannot, so the engine filters the rows the op gave.
		assertEquals("[[f2]]", text("SELECT Id FROM Folders WHERE Name = 'Reports' AND Size > 100 ORDER BY Name DESC"));
		assertTrue(CALLS.get(0).contains("Query=(mimeType='application/vnd.google-apps.folder') and (name = 'Reports')"), CALLS.get(0));
		assertTrue(CALLS.get(0).contains("OrderBy=name desc"), CALLS.get(0));
		// A Query given in the WHERE is an input, not a column: it overrides and is not re-checked.
		assertEquals(3, rows("SELECT Id FROM Folders WHERE Query = 'starred = true'").size());
		assertTrue(CALLS.get(1).contains("Query=starred = true"), CALLS.get(1));
	}

	@Test
	void dmlAndProcedures() throws Exception {
		QueryResult r = provider.execute(provider.prepare(new Command("INSERT INTO People (Name, Age) VALUES ('Eve', ?), ('Fay', 3)")), params(41), 0);
		assertEquals(2, r.getUpdateCount());
		assertTrue(r.next());
		assertEquals("99", r.getValue(0));
		assertTrue(CALLS.get(0).startsWith("People POST Id=null Name=Eve"), CALLS.get(0));
		CALLS.clear();
		r = provider.execute(provider.prepare(new Command("UPDATE People SET Name = Name || '!' WHERE Age = 30")), new ParameterList(), 0);
		assertEquals(2, r.getUpdateCount());
		assertTrue(CALLS.contains("People MERGE Id=1 Name=Ann! Query=null OrderBy=null"), CALLS.toString());
		CALLS.clear();
		r = provider.execute(provider.prepare(new Command("DELETE FROM People WHERE Age IS NULL OR Id = 2")), new ParameterList(), 0);
		assertEquals(2, r.getUpdateCount());
		assertTrue(CALLS.contains("People DELETE Id=3 Name=null Query=null OrderBy=null"), CALLS.toString());
		assertEquals("[[hi you!]]", text("EXEC Greet @Who = 'you'"));
		assertEquals("[[hi me?]]", text("{call Greet(?, ?)}", "me", "?"));
		assertEquals("Who", provider.getProcedureParameters(null, null, "Greet")[0].getName());
	}

	private static ParameterList params(Object... values) {
		ParameterList list = new ParameterList();
		for (int i = 0; i < values.length; i++) list.add(new Parameter("@p" + (i + 1), values[i]));
		return list;
	}

	@Test
	void functions() throws Exception {
		EvaluationContext ctx = new EvaluationContext();
		java.sql.Timestamp t = java.sql.Timestamp.valueOf("2024-01-31 10:00:00");
		assertEquals(java.sql.Timestamp.valueOf("2024-02-29 10:00:00").getTime(), ((DateTimeValue) new DateAddFunction().evaluate(ctx, new Object[] { "MONTH", 1, t })).getMillis());
		assertEquals(java.sql.Timestamp.valueOf("2024-02-21 10:00:00").getTime(), ((DateTimeValue) new DateAddFunction().evaluate(ctx, new Object[] { "wk", 3, "2024-01-31 10:00:00" })).getMillis());
		assertNull(new DateAddFunction().evaluate(ctx, new Object[] { "day", null, t }));
		assertThrows(Exception.class, () -> new DateAddFunction().evaluate(ctx, new Object[] { "ns", 1, t }));
		assertEquals(Math.PI / 2, (Double) new ArcSinFunction().evaluate(ctx, new Object[] { "1" }), 1e-12);
		assertNull(new ArcSinFunction().evaluate(ctx, new Object[] { 2 }));
		Path f = location.resolve("People.rsd");
		assertEquals(Files.getLastModifiedTime(f).toMillis(), ((java.sql.Timestamp) new FileModifiedTimeFunction().evaluate(ctx, new Object[] { f.toUri().toString() })).getTime());
		assertThrows(Exception.class, () -> new FileModifiedTimeFunction().evaluate(ctx, new Object[] { location.toString() }));
		// Through SQL, with the window functions over the result order.
		assertEquals("[[Dee, 1], [Cid, 2]]", text("SELECT Name, ROW_NUMBER() OVER () FROM People ORDER BY Id DESC LIMIT 2"));
		assertEquals("[[2, 1]]", text("SELECT COUNT(*), 1 FROM People WHERE DATEADD('day', 1, '2024-01-01') > '2024-01-01T12:00:00' AND Age = 30"));
		List<List<Object>> w = rows("SELECT DISTINCT TumblingWindow('second', 10, DATEADD('ms', Id, '1970-01-01T00:00:00Z')) FROM People");
		assertEquals(1, w.size());
		assertEquals(10000L, ((java.sql.Timestamp) w.get(0).get(0)).getTime());
		Exception e = assertThrows(Exception.class, () -> rows("SELECT Name FROM People HAVING HoppingWindow('second', 10, 5, Id) > 1"));
		assertEquals("Window function is not allowed in HAVING clause", e.getMessage());
	}
}
