package SelneNor;

/**
 * Looks up the translation of a message text.
 */
public interface Translator {

    /**
     * Returns the text of key in the language category (a language code such as "ja"), or key
     * itself when there is no translation.
     */
    String translate(String category, String key);
}
