package SelneNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptRunnerTest {

    private static final String HEAD = "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">\n";

    @TempDir
    Path location;

    @BeforeAll
    static void ops() {
        // Three rows, the second marked to be skipped; attribute names carry the prefix "t:".
        OperationTable.register("testRows", () -> cursor -> {
            for (int i = 1; i <= 3; i++) {
                cursor.setText("t:n", String.valueOf(i));
                if (i == 2) cursor.setText("t:skip", "true");
                cursor.clear();
            }
        });
        OperationTable.register("testFail", () -> cursor -> {
            throw new RegistryException("E42", "boom");
        });
    }

    private ScriptRunner runner(String file, String text) throws Exception {
        Files.write(location.resolve(file), (HEAD + text + "</rsb:script>").getBytes(StandardCharsets.UTF_8));
        RssItem settings = new RssItem();
        settings.setValue("Location", location.toString());
        return new ScriptRunner(settings);
    }

    private static RssItem item(String... pairs) {
        RssItem r = new RssItem();
        for (int i = 0; i < pairs.length; i += 2) r.setValue(pairs[i], pairs[i + 1]);
        return r;
    }

    private static ScriptInfo.Column column(ScriptInfo info, String name) {
        for (ScriptInfo.Column c : info.columns) {
            if (c.name.equals(name)) return c;
        }
        return null;
    }

    @Test
    void everyEmbeddedScriptParses() throws Exception {
        ScriptRunner r = new ScriptRunner(new RssItem());
        ScriptRegistry registry = ScriptRegistry.forGoogleSheets();
        for (String key : registry.getScriptNames()) {
            assertNotNull(ScriptParser.parse(registry.getScript(key)).keyword, key);
        }
        ScriptInfo folders = r.describe("Folders");
        assertEquals("<=,<,=,!=,>,>=", column(folders, "ModifiedTime").other.getValue("serverSideOperators"));
        assertTrue(column(folders, "Id").key);
        ScriptInfo token = r.describe("GetOAuthAccessToken");
        assertTrue(token.procedure);
        assertTrue(token.inputs.get(0).required);
        assertEquals("WEB", token.inputs.get(0).defaultValue);
        assertTrue(r.list(true).contains("RefreshOAuthAccessToken"));
    }

    @Test
    void methodBlockRunsOnlyForItsMethod() throws Exception {
        ScriptRunner r = runner("Things.rsd", "<rsb:script method=\"GET\"><rsb:set attr=\"m\" value=\"get\"/><rsb:push/></rsb:script>\n"
                + "<rsb:script method=\"POST\"><rsb:set attr=\"m\" value=\"post [x]\"/>"
                + "<rsb:notequals attr=\"x\" value=\"2\"><rsb:set attr=\"ne\" value=\"yes\"/></rsb:notequals><rsb:push/></rsb:script>\n");
        assertEquals("get", r.run("things", "GET", new RssItem()).get(0).getValue("m"));
        List<RssItem> rows = r.run("Things", "POST", item("x", "1"));
        assertEquals(1, rows.size());
        assertEquals("post 1", rows.get(0).getValue("m"));
        assertEquals("yes", rows.get(0).getValue("ne"));
        assertTrue(r.run("Things", "DELETE", new RssItem()).isEmpty());
    }

    @Test
    void defaultsApplyBeforeTheRequiredCheck() throws Exception {
        ScriptRunner r = runner("Proc.rsb", "<rsb:info title=\"Proc\"><input name=\"A\" default=\"x\" required=true/>"
                + "<input name=\"B\" required=\"true\"/></rsb:info><rsb:push/>\n");
        assertEquals("x", r.run("Proc", null, item("B", "b")).get(0).getValue("A"));
        RegistryException e = assertThrows(RegistryException.class, () -> r.run("Proc", null, new RssItem()));
        assertTrue(e.getMessage().contains("B"));
    }

    @Test
    void tryCatchCheckExistContinue() throws Exception {
        ScriptRunner r = runner("Flow.rsd", "<rsb:set attr=\"Operation\" value=\"testRows\"/>\n"
                + "<rsb:check attr=\"_input.Fail\"><rsb:set attr=\"Operation\" value=\"testFail\"/></rsb:check>\n"
                + "<rsb:try><rsb:call op=\"googlesheetsadoExecuteOperation\" out=\"r\" ignoreprefix=\"t\">\n"
                + "  <rsb:check attr=\"r.skip\"><rsb:continue/></rsb:check>\n"
                + "  <rsb:exist attr=\"r.n\"><rsb:push item=\"r\"/></rsb:exist>\n"
                + "</rsb:call>\n"
                + "<rsb:catch code=\"other\"><rsb:set attr=\"_input.caught\" value=\"wrong\"/></rsb:catch>\n"
                + "<rsb:catch code=\"E42\"><rsb:set attr=\"_input.caught\" value=\"[_code]:[_message]\"/><rsb:push item=\"_input\"/></rsb:catch>\n"
                + "</rsb:try>\n");
        List<RssItem> rows = r.run("Flow", "GET", new RssItem());
        assertEquals(2, rows.size());
        assertEquals("1", rows.get(0).getValue("n"));
        assertEquals("3", rows.get(1).getValue("n"));
        rows = r.run("Flow", "GET", item("Fail", "yes"));
        assertEquals(1, rows.size());
        assertEquals("E42:boom", rows.get(0).getValue("caught"));
    }
}
