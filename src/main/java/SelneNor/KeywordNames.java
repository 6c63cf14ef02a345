package SelneNor;

/**
 * The names under which one script keyword may be written (for example "call", "rsb:call").
 * Names are matched ignoring case.
 */
public class KeywordNames {

    private final String[] names;

    public KeywordNames(String... names) {
        this.names = names;
    }

    /**
     * Whether the name is one of this keyword's names.
     */
    public boolean matches(String name) {
        for (String n : names) {
            if (n.equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /**
     * The keyword name of the element: its qualified name when that is one of these names, else
     * the first name.
     */
    public String resolve(ScriptElement element) {
        String name = element.getQualifiedName();
        return matches(name) ? name : names[0];
    }
}
