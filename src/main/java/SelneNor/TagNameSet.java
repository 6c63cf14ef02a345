package SelneNor;

/**
 * KeywordNames under the name the check keyword uses.
 */
public class TagNameSet extends KeywordNames {

    public TagNameSet(String... names) {
        super(names);
    }
}
