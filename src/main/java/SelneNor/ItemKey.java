package SelneNor;

/**
 * An operation: runs against a NodeCursor that gives its inputs and takes its output rows.
 */
public interface ItemKey {

    /**
     * Runs the operation: reads inputs through the cursor and emits rows through it.
     */
    void execute(NodeCursor cursor) throws RegistryException;

    /**
     * The operation name.
     */
    default String getName() {
        return "";
    }

    /**
     * A caption of the operation; the name unless overridden.
     */
    default String getLabel() {
        return getName();
    }

    /**
     * A description of the operation; the name unless overridden.
     */
    default String getDescription() {
        return getName();
    }
}
