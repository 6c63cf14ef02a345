package SelneNor;

/**
 * KeywordNames under the name the continue and condition keywords use; match is resolve.
 */
public class TagNames extends KeywordNames {

    public TagNames(String... names) {
        super(names);
    }

    /** Same as resolve. */
    public String match(TagNode node) {
        return resolve(node);
    }
}
