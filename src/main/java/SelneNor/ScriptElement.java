package SelneNor;

import java.util.Vector;

/**
 * One element of a parsed script: its qualified name, attributes, children and parent, the line
 * where it starts, and the keyword built for it (null inside rsb:info).
 */
public class ScriptElement {

    /** The line of the script where the element starts. */
    public int position;

    /** The attributes in the order they were written. */
    public Vector<ElementAttribute> attributes = new Vector<ElementAttribute>();

    /** The keyword that runs this element; null for the declarations of rsb:info. */
    public Keyword keyword;

    private final String name;
    private final ScriptElement parent;
    private final Vector<ScriptElement> children = new Vector<ScriptElement>();

    public ScriptElement(String name, ScriptElement parent, int position) {
        this.name = name;
        this.parent = parent;
        this.position = position;
        if (parent != null) parent.children.add(this);
    }

    public Vector<ScriptElement> getChildren() {
        return children;
    }

    public ScriptElement getParent() {
        return parent;
    }

    /** The name as written, prefix included (for example "rsb:call"). */
    public String getQualifiedName() {
        return name;
    }

    /** The name without its prefix (for example "call"). */
    public String getLocalName() {
        return name.substring(name.indexOf(':') + 1);
    }

    /**
     * The value of the named attribute (ignoring case), or null when it is absent.
     */
    public String getAttribute(String attrName) {
        for (ElementAttribute a : attributes) {
            if (a.getName().equalsIgnoreCase(attrName)) return a.getValue();
        }
        return null;
    }
}
