package SelneNor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide runtime switches, such as UseFIPSCompliantAPI. Every instance writes the same
 * shared table.
 */
public class RuntimeOptions {

    private static final ConcurrentHashMap<String, String> options = new ConcurrentHashMap<String, String>();

    /**
     * Sets one option given as "name=value" (name case-insensitive); a text with no '=' sets the
     * option to an empty value.
     */
    public void set(String nameEqualsValue) {
        int eq = nameEqualsValue.indexOf('=');
        String name = (eq < 0 ? nameEqualsValue : nameEqualsValue.substring(0, eq)).trim().toLowerCase();
        String value = eq < 0 ? "" : nameEqualsValue.substring(eq + 1).trim();
        options.put(name, value);
    }
}
