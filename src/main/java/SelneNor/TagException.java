package SelneNor;

/**
 * The name some tag handlers give to KeywordException.
 */
public class TagException extends KeywordException {

    public TagException(String tag, String message, Object element) {
        super(tag, message, element);
    }
}
