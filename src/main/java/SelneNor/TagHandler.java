package SelneNor;

/**
 * Keyword under the names the continue keyword uses: execute(ScriptContext) and emit.
 */
public interface TagHandler extends Keyword {

    void execute(ScriptContext context) throws RegistryException;

    void emit(CodeWriter writer) throws RegistryException;

    /** Runs the keyword in the script context (the runner always builds one). */
    default void execute(ConnectionContext context) throws RegistryException {
        execute((ScriptContext) context);
    }

    /** Same as emit. */
    default void generate(CodeWriter writer) throws RegistryException {
        emit(writer);
    }
}
