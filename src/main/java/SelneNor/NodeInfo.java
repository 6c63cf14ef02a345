package SelneNor;

/**
 * Identifies the machine the driver runs on.
 */
public class NodeInfo {

    /**
     * Returns the host name from the environment (COMPUTERNAME or HOSTNAME), else "localhost".
     */
    public static String getNodeId() {
        String id = System.getenv("COMPUTERNAME");
        if (id == null || id.isEmpty()) {
            id = System.getenv("HOSTNAME");
        }
        return id == null || id.isEmpty() ? "localhost" : id;
    }
}
