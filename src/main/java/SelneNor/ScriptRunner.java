package SelneNor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the scripts of one connection: a schema file <Location>/<name>.rsd|.rsb when there is one,
 * else the embedded script of ScriptRegistry. Operations reach the connection settings and the
 * objects put here through their NodeCursor.
 */
public class ScriptRunner {

    private final RssItem settings;
    private final Map<String, Object> objects = new ConcurrentHashMap<String, Object>();

    /** A script's text, its name and whether it is a procedure. */
    private static class Source {
        String name;
        String text;
        boolean procedure;
    }

    /**
     * A runner for the connection settings (every property under its name, plus the pairs of
     * Other).
     */
    public ScriptRunner(RssItem settings) {
        this.settings = settings != null ? settings : new RssItem();
        objects.put("runner", this);
    }

    public RssItem getSettings() {
        return settings;
    }

    /** Puts an object that operations get through NodeCursor.getObject(name). */
    public void putObject(String name, Object value) {
        if (value == null) objects.remove(name.toLowerCase(Locale.ROOT));
        else objects.put(name.toLowerCase(Locale.ROOT), value);
    }

    /** The object put under the name (ignoring case), or null. */
    public Object getObject(String name) {
        return objects.get(name.toLowerCase(Locale.ROOT));
    }

    /** The log of the connection put as "connection"; null when there is none. */
    public ActivityLog getLog() {
        Object c = getObject("connection");
        return c instanceof JdbcConnection ? ((JdbcConnection) c).getConfig().getLog() : null;
    }

    /**
     * Runs the script for the method (GET, POST, MERGE or DELETE; procedures always run as GET)
     * with the inputs as its _input item, and returns the rows it emits.
     */
    public List<RssItem> run(String script, String method, RssItem inputs) throws RegistryException {
        Source s = load(script);
        if (s == null) throw new RegistryException("rsb:script", "There is no table or procedure named " + script + ".");
        ScriptElement root = ScriptParser.parse(s.text);
        RssData input = new RssData(ConnectionContext.INPUT);
        if (inputs != null) {
            for (String n : inputs.getNames()) {
                for (String v : inputs.getValues(n)) input.setValue(n + "#", v);
            }
        }
        final List<RssItem> rows = new ArrayList<RssItem>();
        String m = s.procedure || method == null ? "GET" : method.toUpperCase(Locale.ROOT);
        ScriptContext context = new ScriptContext(this, m, input, new OutputCallback() {
            public void processItem(RssItem item) {
                rows.add(item);
            }
        });
        if (OperatingSystemUtil.toInt(settings.getValue("Verbosity"), 0) >= 5) context.options.mode = "debug";
        context.addListener(new DebugTableDumper());
        try {
            root.keyword.execute(context);
        } catch (ContinueSignal stop) {
            // rsb:continue outside a call ends the script
        }
        return rows;
    }

    /** What the script declares; null when there is no such script. */
    public ScriptInfo describe(String script) throws RegistryException {
        Source s = load(script);
        if (s == null) return null;
        ScriptElement root = ScriptParser.parse(s.text);
        ScriptInfo info = null;
        for (ScriptElement e : root.getChildren()) {
            if (e.keyword instanceof InfoKeyword) info = ((InfoKeyword) e.keyword).getInfo();
        }
        if (info == null) info = new ScriptInfo();
        info.name = s.name;
        info.procedure = s.procedure;
        return info;
    }

    /** The text of the script as it runs (a schema file of Location first); null when there is none. */
    public String getText(String script) throws RegistryException {
        Source s = load(script);
        return s == null ? null : s.text;
    }

    /**
     * The names of the procedures (.rsb) or the tables (.rsd): the schema files of Location,
     * then the embedded scripts, sorted, each name once.
     */
    public List<String> list(boolean procedures) throws RegistryException {
        String ext = procedures ? ".rsb" : ".rsd";
        Map<String, String> names = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        File dir = location();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String n = f.getName();
                if (f.isFile() && n.toLowerCase(Locale.ROOT).endsWith(ext)) names.put(n.substring(0, n.length() - 4), n.substring(0, n.length() - 4));
            }
        }
        ScriptRegistry registry = ScriptRegistry.forGoogleSheets();
        for (String key : registry.getScriptNames()) {
            if (key.toLowerCase(Locale.ROOT).endsWith(ext)) {
                String n = key.substring(0, key.length() - 4);
                if (!names.containsKey(n)) names.put(n, registeredName(n, registry.getScript(key)));
            }
        }
        return Collections.unmodifiableList(new ArrayList<String>(names.values()));
    }

    /**
     * The columns of a table: those its script declares, else (a worksheet) the rows of
     * sys_tablecolumns for it.
     */
    public List<ScriptInfo.Column> getColumns(String table) throws RegistryException {
        ScriptInfo info = describe(table);
        if (info != null && !info.procedure) return info.columns;
        RssItem in = new RssItem();
        in.setValue("TableName", table);
        List<ScriptInfo.Column> ret = new ArrayList<ScriptInfo.Column>();
        for (RssItem row : run("sys_tablecolumns", "GET", in)) {
            ScriptInfo.Column c = new ScriptInfo.Column();
            c.name = row.getValue("ColumnName");
            c.type = OperatingSystemUtil.defaultIfEmpty(row.getValue("SystemDataType"), "string");
            c.description = row.getValue("Description");
            c.key = OperatingSystemUtil.toBoolean(row.getValue("IsKey"), false);
            c.readOnly = OperatingSystemUtil.toBoolean(row.getValue("IsReadOnly"), false);
            ret.add(c);
        }
        return ret;
    }

    private File location() {
        String loc = settings.getValue("Location");
        if (loc == null || loc.trim().length() == 0) return null;
        File dir = OAuthFlow.path(loc.trim()).toFile();
        return dir.isDirectory() ? dir : null;
    }

    /** The script of the name: a schema file of Location first, else the embedded one. */
    private Source load(String script) throws RegistryException {
        if (script == null || script.length() == 0) return null;
        String lower = script.toLowerCase(Locale.ROOT);
        boolean hasExt = lower.endsWith(".rsd") || lower.endsWith(".rsb");
        String base = hasExt ? script.substring(0, script.length() - 4) : script;
        String[] exts = hasExt ? new String[] { lower.substring(lower.length() - 4) } : new String[] { ".rsd", ".rsb" };
        File dir = location();
        File[] files = dir == null ? null : dir.listFiles();
        for (String ext : exts) {
            if (files == null) break;
            for (File f : files) {
                if (f.isFile() && f.getName().equalsIgnoreCase(base + ext)) {
                    Source s = new Source();
                    s.name = f.getName().substring(0, f.getName().length() - 4);
                    s.procedure = ext.equals(".rsb");
                    try {
                        s.text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        throw new RegistryException("rsb:script", "Cannot read the schema file " + f + ": " + e.getMessage(), e);
                    }
                    return s;
                }
            }
        }
        ScriptRegistry registry = ScriptRegistry.forGoogleSheets();
        for (String ext : exts) {
            String text = registry.getScript(base + ext);
            if (text != null) {
                Source s = new Source();
                s.name = registeredName(base, text);
                s.procedure = ext.equals(".rsb");
                s.text = text;
                return s;
            }
        }
        return null;
    }

    /**
     * The name of an embedded script as its title writes it (spaces dropped) when that is the
     * same name, else the name given.
     */
    private static String registeredName(String name, String text) throws RegistryException {
        ScriptElement root = ScriptParser.parse(text);
        for (ScriptElement e : root.getChildren()) {
            String title = e.getLocalName().equalsIgnoreCase("info") ? e.getAttribute("title") : null;
            if (title != null && title.replace(" ", "").equalsIgnoreCase(name)) return title.replace(" ", "");
        }
        return name;
    }
}
