package SelneNor;

/**
 * Checks of where a keyword may stand in a script.
 */
public final class KeywordValidator {

    private KeywordValidator() {
    }

    /**
     * Throws when the keyword has no parent element (it stands at the root).
     */
    public static void checkParent(ScriptElement parent) throws KeywordException {
        if (parent == null) {
            throw new KeywordException("rsb:script", "This keyword is not allowed at the root of a script.", null);
        }
    }
}
