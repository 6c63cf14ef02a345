package SelneNor;

/**
 * ScriptElement under the name the continue keyword uses; location is the same line as position.
 */
public class TagNode extends TagElement {

    /** The line of the script where the element starts. */
    public int location;

    public TagNode(String name, ScriptElement parent, int position) {
        super(name, parent, position);
        this.location = position;
    }
}
