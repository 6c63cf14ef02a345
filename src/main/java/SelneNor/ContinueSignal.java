package SelneNor;

/**
 * Thrown by rsb:continue: the enclosing rsb:call goes on with its next row. It is unchecked so
 * that no rsb:catch takes it for an error.
 */
public class ContinueSignal extends RuntimeException {

    public ContinueSignal(TagNode node) {
        super("continue");
    }
}
