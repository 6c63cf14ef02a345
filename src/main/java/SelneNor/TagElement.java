package SelneNor;

/**
 * ScriptElement under the name the check keyword uses.
 */
public class TagElement extends ScriptElement {

    public TagElement(String name, ScriptElement parent, int position) {
        super(name, parent, position);
    }
}
