package SelneNor;

/**
 * An error of the search and task operations.
 */
public class ToolException extends RegistryException {

    public static final String CODE = "ToolException";

    public ToolException(String message) {
        super(CODE, message);
    }
}
