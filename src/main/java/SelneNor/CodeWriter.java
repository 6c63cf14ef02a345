package SelneNor;

/**
 * Collects the text that keywords write when a script is turned into code.
 */
public class CodeWriter {

    protected final StringBuilder out = new StringBuilder();

    /** Writes the name of a keyword that has no code form. */
    public void writeKeyword(String name) {
        out.append(name).append(System.lineSeparator());
    }

    /** Same as writeKeyword. */
    public void writeName(String name) {
        writeKeyword(name);
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
