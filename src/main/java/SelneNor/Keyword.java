package SelneNor;

/**
 * A script keyword: the runnable form of one script element.
 */
public interface Keyword {

    /**
     * Runs the keyword (and, for block keywords, its children) in the context.
     */
    void execute(ConnectionContext context) throws RegistryException;

    /** The keyword name as written (for example "rsb:call"). */
    String getName();

    /**
     * Writes the keyword as code.
     */
    void generate(CodeWriter writer) throws RegistryException;
}
