package SelneNor;

/**
 * googlesheetsadoExecuteOperation: runs the operation its Operation input names, with the same
 * cursor.
 */
public class ExecuteOperation implements ItemKey {

    public void execute(NodeCursor cursor) throws RegistryException {
        String name = cursor.getText("Operation");
        if (name == null || name.length() == 0) {
            throw new RegistryException(getName(), "The Operation input is required.");
        }
        if (name.equalsIgnoreCase(getName())) {
            throw new RegistryException(getName(), "The Operation input cannot name " + getName() + ".");
        }
        OperationTable.find(name).execute(cursor);
    }

    @Override
    public String getName() {
        return "googlesheetsadoExecuteOperation";
    }
}
