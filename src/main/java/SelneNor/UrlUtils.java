package SelneNor;

/**
 * OperatingSystemUtil under the name the script and output files use, with the helpers only they
 * call.
 */
public class UrlUtils extends OperatingSystemUtil {

    protected UrlUtils() {
    }

    /** True when the text is null, empty or only white space. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Whether an error code matches a comma-separated list of codes (ignoring case). An empty
     * list or a "*" entry matches every code.
     */
    public static boolean matchesCode(String code, String codes) {
        if (isBlank(codes)) return true;
        for (String c : split(codes, ",")) {
            if (c.equals("*") || equalsIgnoreCase(c, code)) return true;
        }
        return false;
    }

    /**
     * Whether the named option is on in the given state: true only when the state is an RssItem
     * whose value of that name is true.
     */
    public static boolean isEnabled(String name, Object state) {
        return state instanceof RssItem && toBoolean(((RssItem) state).getValue(name), false);
    }
}
