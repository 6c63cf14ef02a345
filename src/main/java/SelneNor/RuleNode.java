package SelneNor;

/**
 * ScriptElement under the name the condition keywords use; the parser builds only this type, so
 * every keyword sees it under the name it expects.
 */
public class RuleNode extends TagNode {

    public RuleNode(String name, ScriptElement parent, int position) {
        super(name, parent, position);
    }
}
