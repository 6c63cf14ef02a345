package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * What a script's rsb:info declares: its columns (attr), inputs and outputs.
 */
public class ScriptInfo {

    /** A column (attr) or output of the script. */
    public static class Column {
        public String name;
        /** The xs:type, "string" when none is given. */
        public String type;
        public String description;
        public boolean key;
        public boolean readOnly;
        public boolean required;
        /** The other:* attributes, without their prefix. */
        public RssItem other = new RssItem();
    }

    /** An input of the script. */
    public static class Input {
        public String name;
        public String type;
        public String description;
        public String defaultValue;
        public boolean required;
        /** The allowed values; null when any value is allowed. */
        public String[] values;
    }

    public String name;
    public String description;
    public boolean hidden;
    /** True for a procedure (.rsb), false for a table (.rsd). */
    public boolean procedure;
    public List<Column> columns = new ArrayList<Column>();
    public List<Input> inputs = new ArrayList<Input>();
    public List<Column> outputs = new ArrayList<Column>();

    /**
     * Reads the declarations of an rsb:info element; name is its title. Inputs named "*" (any
     * input) are left out, and a trailing '#' of a column name is dropped.
     */
    public static ScriptInfo read(ScriptElement info) {
        ScriptInfo ret = new ScriptInfo();
        ret.name = info.getAttribute("title");
        ret.description = description(info);
        ret.hidden = isTrue(info.getAttribute("other:ishidden")) || isTrue(info.getAttribute("other:isinternal"));
        for (ScriptElement e : info.getChildren()) {
            String tag = e.getLocalName();
            String name = e.getAttribute("name");
            if (name == null) continue;
            if (tag.equalsIgnoreCase("input")) {
                if (name.equals("*")) continue;
                Input in = new Input();
                in.name = name;
                in.type = type(e);
                in.description = description(e);
                in.defaultValue = e.getAttribute("default");
                in.required = isTrue(e.getAttribute("required"));
                String values = e.getAttribute("values");
                if (values != null) {
                    in.values = values.split(",");
                    for (int i = 0; i < in.values.length; i++) in.values[i] = in.values[i].trim();
                }
                ret.inputs.add(in);
            } else if (tag.equalsIgnoreCase("attr") || tag.equalsIgnoreCase("output")) {
                Column c = new Column();
                c.name = name.endsWith("#") ? name.substring(0, name.length() - 1) : name;
                c.type = type(e);
                c.description = description(e);
                c.key = isTrue(e.getAttribute("key"));
                c.readOnly = isTrue(e.getAttribute("readonly"));
                c.required = isTrue(e.getAttribute("required"));
                for (ElementAttribute a : e.attributes) {
                    if (a.getName().regionMatches(true, 0, "other:", 0, 6)) c.other.setValue(a.getName().substring(6), a.getValue());
                }
                (tag.equalsIgnoreCase("attr") ? ret.columns : ret.outputs).add(c);
            }
        }
        return ret;
    }

    private static String type(ScriptElement e) {
        String t = e.getAttribute("xs:type");
        return t == null || t.length() == 0 ? "string" : t;
    }

    private static String description(ScriptElement e) {
        String d = e.getAttribute("description");
        return d != null ? d : e.getAttribute("desc");
    }

    private static boolean isTrue(String s) {
        return s != null && s.trim().equalsIgnoreCase("true");
    }
}
