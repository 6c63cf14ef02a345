package SelneNor;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The configuration of one connection: the merged connection properties under their normalized
 * names (lower case, no spaces or underscores), with the property table's defaults for the names
 * not given.
 */
public class ConnectionConfig {

    private final Hashtable<String, Object> props;
    private ActivityLog log;
    private boolean logChecked;

    public ConnectionConfig(Hashtable<String, Object> props) {
        this.props = new Hashtable<String, Object>();
        for (Map.Entry<String, Object> e : props.entrySet()) {
            this.props.put(normalize(e.getKey()), e.getValue());
        }
    }

    private static String normalize(String name) {
        String n = name.replace(" ", "").toLowerCase();
        return n.startsWith("_persist_") ? n : n.replace("_", "");
    }

    /**
     * Returns the value of the property (name in any case), as given or else the default of the
     * property table; null for a name that has neither.
     */
    public Object getValue(String name) {
        Object v = props.get(normalize(name));
        if (v != null) {
            return v;
        }
        return defaults().get(normalize(name));
    }

    private static Map<String, String> defaults;

    /**
     * The defaults of the property table (field 3) under the normalized names, read once.
     */
    private static synchronized Map<String, String> defaults() {
        if (defaults == null) {
            Map<String, String> d = new Hashtable<String, String>();
            RowCursor c = ResourceTable.getProperties("");
            while (c.next()) {
                d.put(normalize(c.getString(0)), c.getString(3));
            }
            defaults = d;
        }
        return defaults;
    }

    /**
     * The value of the property as text; null when it has no value.
     */
    public String getProperty(String name) {
        Object v = getValue(name);
        return v == null ? null : v.toString();
    }

    /**
     * The value of the property as text, or def when it is null or empty.
     */
    public String getProperty(String name, String def) {
        String v = getProperty(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /**
     * True when the property's value is "true" (any case).
     */
    public boolean getBoolean(String name) {
        return "true".equalsIgnoreCase(getProperty(name, "").trim());
    }

    /**
     * The value of the property as a whole number, or def when it is empty or no number.
     */
    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(getProperty(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Sets a property, e.g. a token obtained while connecting.
     */
    public void setProperty(String name, String value) {
        props.put(normalize(name), value);
    }

    /**
     * The connection's log, or null when Logfile is empty.
     */
    public synchronized ActivityLog getLog() {
        if (!logChecked) {
            logChecked = true;
            String file = getProperty("Logfile", "");
            if (!file.isEmpty()) {
                log = new ActivityLog(file, getInt("Verbosity", 1), getProperty("LogModules", ""));
            }
        }
        return log;
    }

    /**
     * Whether the property holds an object handed in by the embedding application (a stream or
     * other non-text value) rather than text; such values are not written to the log.
     */
    public boolean isEmbedded(String name) {
        Object v = props.get(normalize(name));
        return v != null && !(v instanceof String);
    }

    /**
     * Returns the Other property's text with the values of its secret settings masked.
     */
    public String maskOther(String other) {
        LinkedHashMap<String, String> pairs;
        try {
            pairs = SettingsParser.parseOrdered(other);
        } catch (Exception e) {
            return other;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> p : pairs.entrySet()) {
            sb.append(p.getKey()).append('=')
                    .append(OperatingSystemUtil.maskSecret(p.getKey(), p.getValue(), GoogleSheetsSettings.getAllSecretPropertyNames()))
                    .append(';');
        }
        return sb.toString();
    }

    /**
     * The key=value pairs of the Other property, in their order; empty when it has none or does
     * not parse.
     */
    public LinkedHashMap<String, String> getOther() {
        try {
            return SettingsParser.parseOrdered(getProperty("Other", ""));
        } catch (Exception e) {
            return new LinkedHashMap<String, String>();
        }
    }

    /**
     * Returns every connection property under its documented name with its effective value, then
     * each pair of the Other property. Values that are not text (streams) are left out.
     */
    public RssItem toSettings() {
        RssItem settings = new RssItem();
        RowCursor c = ResourceTable.getProperties("");
        while (c.next()) {
            Object v = getValue(c.getString(0));
            if (v == null || v instanceof String) {
                settings.setValue(c.getString(0), v == null ? "" : (String) v);
            }
        }
        for (Map.Entry<String, String> p : getOther().entrySet()) {
            settings.setValue(p.getKey(), p.getValue());
        }
        return settings;
    }
}
