/*
 * Reads a permission request from the input node and sets its role, type, discovery flag, email
 * and domain on the drive client at permissionIndex. It then sends the request for resourceId
 * inside a named operation and writes the outcome back to the node. prepare(node) runs before
 * anything reads drive, permissionIndex or resourceId.
 */
package SelneNor;

public class AddPermissionCommand extends DriveCommand implements ItemKey {
    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void execute (NodeCursor node) throws RegistryException {
        prepare(node);

        // Called before any setter, so nothing set below is undone by it.
        drive.clearPermissions();
        // A missing Role becomes an empty string, which matches no branch, so no role is set.
        // Matching ignores case, so "writer" gives role code 2.
        String role = OsUtils.orDefault(node.getText("Role"), "");
        if (role.equalsIgnoreCase("READER")) {
            drive.setPermissionRole(permissionIndex, 0);
        }
        else if (role.equalsIgnoreCase("COMMENTER")) {
            drive.setPermissionRole(permissionIndex, 1);
        }
        else if (role.equalsIgnoreCase("WRITER")) {
            drive.setPermissionRole(permissionIndex, 2);
        }
        else if (role.equalsIgnoreCase("OWNER")) {
            drive.setPermissionRole(permissionIndex, 3);
            // Only the OWNER role adds the transferOwnership=true query parameter to the request.
            drive.addQueryParam("transferOwnership", "true");
        }
        else if (role.equalsIgnoreCase("FILE_ORGANIZER")) {
            drive.setPermissionRole(permissionIndex, 4);
        }
        else if (role.equalsIgnoreCase("ORGANIZER")) {
            drive.setPermissionRole(permissionIndex, 5);
        }

        // Defaults to false when AllowFileDiscovery is absent. When it is present, only a
        // case-insensitive "true" sets it, so "yes" gives false.
        boolean ald = false;
        if (!OsUtils.isEmpty(node.getText("AllowFileDiscovery"))) {
            ald = OsUtils.equalsIgnoreCase(node.getText("AllowFileDiscovery"), "true");
        }

        // Type codes are USER 0, GROUP 1, DOMAIN 2 and ANYONE 3. The discovery flag is applied
        // only for DOMAIN and ANYONE, and an unknown or missing type sets nothing.
        String type = OsUtils.orDefault(node.getText("Type"), "");
        if (type.equalsIgnoreCase("USER")) {
            drive.setPermissionType(permissionIndex, 0);
        }
        else if (type.equalsIgnoreCase("GROUP")) {
            drive.setPermissionType(permissionIndex, 1);
        }
        else if (type.equalsIgnoreCase("DOMAIN")) {
            drive.setPermissionType(permissionIndex, 2);
            drive.setAllowFileDiscovery(permissionIndex, ald);
        }
        else if (type.equalsIgnoreCase("ANYONE")) {
            drive.setPermissionType(permissionIndex, 3);
            drive.setAllowFileDiscovery(permissionIndex, ald);
        }

        // Email and domain are each set only when present, whatever type was chosen.
        if (!OsUtils.isEmpty(node.getText("EmailAddress"))) {
            drive.setPermissionEmail(permissionIndex, node.getText("EmailAddress"));
        }

        if (!OsUtils.isEmpty(node.getText("Domain"))) {
            drive.setPermissionDomain(permissionIndex, node.getText("Domain"));
        }

        String result = "";
        // endOperation runs in finally even when updatePermissions throws. In that case the
        // exception leaves execute before any output is written.
        try {
            beginOperation("AddPermission");
            drive.setPermissionAction(permissionIndex, 1);
            drive.updatePermissions(resourceId);
        } finally {
            endOperation();
        }

        // The id is read from slot 0, not permissionIndex. An empty id gives Success FALSE and
        // writes no PermissionId or ResourceId.
        result = drive.getPermissionId(0);
        if (!OsUtils.isEmpty(result)) {
            node.setText("Success", "TRUE");
            node.setText("PermissionId", result);
            node.setText("ResourceId", resourceId);
        } else {
            node.setText("Success", "FALSE");
        }

        node.clear();
    }
}
