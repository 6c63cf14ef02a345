package SelneNor;

/**
 * Gives the values of the product options (ConnectionOption).
 */
public class ValueResolver {

    /**
     * The resolver in use.
     */
    public static ValueResolver current = new ValueResolver();

    /**
     * Returns the value of the option, never null; an option the product sets nothing for gives an
     * empty string.
     */
    public Object getValue(ConnectionOption option) {
        return "";
    }
}
