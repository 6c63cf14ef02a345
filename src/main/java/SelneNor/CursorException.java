package SelneNor;

/**
 * Thrown by the code that walks a RowCursor.
 */
public class CursorException extends Exception {

    public CursorException(String message) {
        super(message);
    }
}
