/*
 * Reads a permission id and role from the cursor and sets them on the drive component's permission
 * slot. It then runs an update on the resource and writes the success flag, the permission id and
 * the resource id back to the cursor.
 */
package SelneNor;

/**
 * The UpdatePermission function updates a collaborator permission for a file or folder
 * in Google Drive.
 */
public class UpdatePermissionCall extends DriveCall
    implements ItemKey {
    public UpdatePermissionCall() {
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void execute(NodeCursor workingCursor)
        throws RegistryException {
        loadInputs(workingCursor);
        drive.resetPermissions();
        drive.setPermissionId(permissionIndex, workingCursor.getText("PermissionId"));

        // Role names are matched without regard to case; an empty or unlisted role sets no role,
        // and the update still runs.
        String role = OperatingSystemUtil.valueOrDefault(workingCursor.getText("Role") , "");

        if (role.equalsIgnoreCase("READER")) {
            drive.setPermissionRole(permissionIndex, 0);
        } else if (role.equalsIgnoreCase("COMMENTER")) {
            drive.setPermissionRole(permissionIndex, 1);
        } else if (role.equalsIgnoreCase("WRITER")) {
            drive.setPermissionRole(permissionIndex, 2);
        } else if (role.equalsIgnoreCase("OWNER")) {
            drive.setPermissionRole(permissionIndex, 3);
            // Only OWNER adds the transferOwnership=true query parameter to the request.
            drive.addQueryParam("transferOwnership", "true");
        } else if (role.equalsIgnoreCase("FILE_ORGANIZER")) {
            drive.setPermissionRole(permissionIndex, 4);
        } else if (role.equalsIgnoreCase("ORGANIZER")) {
            drive.setPermissionRole(permissionIndex, 5);
        }

        // finishOperation sits in finally so it follows startOperation even when the update
        // throws, in which case no output is written.
        try {
            startOperation("UpdatePermission");
            drive.setPermissionAction(permissionIndex, 2);
            drive.updatePermission(resourceId);
        } finally {
            finishOperation();
        }

        workingCursor.setText("Success", "TRUE");
        workingCursor.setText("PermissionId", drive.getPermissionId(0));
        workingCursor.setText("ResourceId", resourceId);
        workingCursor.clear();
    }

}
