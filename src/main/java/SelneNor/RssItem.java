package SelneNor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An item of string attributes. Names are matched without regard to case and keep the order in
 * which they were first set; a name can hold several values. Setting a name that ends in '#'
 * appends a value to that name instead of replacing its values.
 */
public class RssItem {

    /** Values per lower-cased name, in the order the names were first set. */
    private final LinkedHashMap<String, List<String>> values = new LinkedHashMap<String, List<String>>();

    /** The names as first written, per lower-cased name. */
    private final LinkedHashMap<String, String> names = new LinkedHashMap<String, String>();

    public RssItem() {
    }

    /**
     * Copies every name and value of another item.
     */
    public RssItem(RssItem copy) {
        if (copy != null) {
            for (Map.Entry<String, List<String>> e : copy.values.entrySet()) {
                values.put(e.getKey(), new ArrayList<String>(e.getValue()));
                names.put(e.getKey(), copy.names.get(e.getKey()));
            }
        }
    }

    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    /**
     * The first value of the name, or null when it has none.
     */
    public String getValue(String name) {
        if (name == null) return null;
        List<String> list = values.get(key(name));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Replaces the values of the name with one value; a name ending in '#' appends the value.
     */
    public void setValue(String name, String value) {
        if (name.endsWith("#")) {
            name = name.substring(0, name.length() - 1);
            String k = key(name);
            List<String> list = values.get(k);
            if (list == null) {
                list = new ArrayList<String>();
                values.put(k, list);
                names.put(k, name);
            }
            list.add(value);
            return;
        }
        String k = key(name);
        List<String> list = new ArrayList<String>();
        list.add(value);
        if (!values.containsKey(k)) names.put(k, name);
        values.put(k, list);
    }

    /** Alias of getValue. */
    public String get(String name) {
        return getValue(name);
    }

    /** Alias of setValue. */
    public void set(String name, String value) {
        setValue(name, value);
    }

    /**
     * Removes the name and all its values.
     */
    public void remove(String name) {
        String k = key(name);
        values.remove(k);
        names.remove(k);
    }

    /**
     * The number of values the name holds; 0 when absent.
     */
    public int getCount(String name) {
        List<String> list = values.get(key(name));
        return list == null ? 0 : list.size();
    }

    /**
     * The length of the first value of the name; 0 when absent or null.
     */
    public int getLength(String name) {
        String v = getValue(name);
        return v == null ? 0 : v.length();
    }

    /** Alias of getLength. */
    public int valueLength(String name) {
        return getLength(name);
    }

    /**
     * The distinct names, as first written, in the order they were first set.
     */
    public List<String> getNames() {
        return new ArrayList<String>(names.values());
    }

    /**
     * All values of the name, in order; empty when absent.
     */
    public List<String> getValues(String name) {
        List<String> list = values.get(key(name));
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }

    /**
     * Removes the given name, or every name when it is null.
     */
    public void reset(String name) {
        if (name == null) {
            values.clear();
            names.clear();
        } else {
            remove(name);
        }
    }
}
