package SelneNor;

/**
 * A script keyword (tag) was used wrongly: its code is the keyword name and it keeps the script
 * element where the fault was found.
 */
public class KeywordException extends RegistryException {

    private final Object element;

    public KeywordException(String keyword, String message, Object element) {
        super(keyword, message);
        this.element = element;
    }

    /**
     * The script element that raised the error; may be null.
     */
    public Object getElement() {
        return element;
    }
}
