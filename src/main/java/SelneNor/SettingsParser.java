package SelneNor;

import java.util.Hashtable;
import java.util.LinkedHashMap;

/**
 * Parses connection strings of the form key=value;key2=value2. A value may be quoted with double
 * or single quotes, and then may hold ';' and '='; a quote doubled inside a quoted value stands
 * for one quote character.
 */
public class SettingsParser {

    /**
     * Returns the pairs of the string with their keys trimmed and kept in their case, and their
     * values as String. A null or empty string gives an empty table; a pair with no '=' is an
     * error.
     */
    public static Hashtable<String, Object> parse(String connectionString) throws Exception {
        return new Hashtable<String, Object>(parseOrdered(connectionString));
    }

    /**
     * As parse, with the pairs kept in the order of the string; a key given twice keeps its last
     * value.
     */
    public static LinkedHashMap<String, String> parseOrdered(String connectionString) throws Exception {
        LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
        if (connectionString == null) {
            return result;
        }
        String s = connectionString;
        int i = 0;
        int n = s.length();
        while (i < n) {
            // key: up to '=' or ';'
            int start = i;
            while (i < n && s.charAt(i) != '=' && s.charAt(i) != ';') {
                i++;
            }
            String key = s.substring(start, i).trim();
            if (i >= n || s.charAt(i) == ';') {
                if (!key.isEmpty()) {
                    throw new Exception("Invalid connection string: no value given for '" + key + "'.");
                }
                i++;
                continue;
            }
            i++; // skip '='
            while (i < n && s.charAt(i) == ' ') {
                i++;
            }
            StringBuilder value = new StringBuilder();
            if (i < n && (s.charAt(i) == '"' || s.charAt(i) == '\'')) {
                char quote = s.charAt(i++);
                boolean closed = false;
                while (i < n) {
                    char c = s.charAt(i++);
                    if (c == quote) {
                        if (i < n && s.charAt(i) == quote) {
                            value.append(quote);
                            i++;
                        } else {
                            closed = true;
                            break;
                        }
                    } else {
                        value.append(c);
                    }
                }
                if (!closed) {
                    throw new Exception("Invalid connection string: unterminated quote in the value of '" + key + "'.");
                }
                // anything up to the next ';' after the closing quote is ignored
                while (i < n && s.charAt(i) != ';') {
                    i++;
                }
            } else {
                int vs = i;
                while (i < n && s.charAt(i) != ';') {
                    i++;
                }
                value.append(s, vs, i);
            }
            i++; // skip ';'
            if (key.isEmpty()) {
                throw new Exception("Invalid connection string: a value has no property name.");
            }
            result.put(key, value.toString());
        }
        return result;
    }
}
