/*
 * Builds an ACL entry from the cursor's id, scope, type and role inputs, posts it to the
 * resource's acl feed, and copies the returned entry's fields back onto the cursor. Type defaults
 * to user and role to reader; both are checked without regard to case and sent in lower case.
 * Notification emails stay on unless sendemails is false.
 */
package SelneNor;

/**
 * Call adds a new permission to the document.
 */
public class AddPermissionCall extends DocsCall
    implements ItemKey {
    public AddPermissionCall() {
    }

    @Override
    public void execute(NodeCursor workingCursor)
        throws RegistryException {
        if (OperatingSystemUtil.isTracing())
            OperatingSystemUtil.trace(workingCursor, (String[]) null);

        cursor = workingCursor;

        String auth = getAuthorization (workingCursor, credentials);
        String listfeedurl = AddPermissionCall.feedBaseUrl;

        // Id of the resource; only the part from its last '/' on is used
        String id = workingCursor.getText("id");
        String scope = workingCursor.getText("scope");

        // Validate the type
        String type = OperatingSystemUtil.valueOrDefault(workingCursor.getText("type"), "user");

        // Any other type, such as "Everyone", throws before the id and scope are checked.
        if (! ((OperatingSystemUtil.equalsIgnoreCase(type, "user")) ||
                (OperatingSystemUtil.equalsIgnoreCase(type, "domain")) ||
                (OperatingSystemUtil.equalsIgnoreCase(type, "group")) ||
                (OperatingSystemUtil.equalsIgnoreCase(type, "default"))))
            throw new DocsException("Type should be set to one of these values: User, Group, Domain or default");

        String role = OperatingSystemUtil.valueOrDefault(workingCursor.getText("role"), "reader");

        if (! ((OperatingSystemUtil.equalsIgnoreCase(role, "owner")) ||
                (OperatingSystemUtil.equalsIgnoreCase(role, "reader")) ||
                (OperatingSystemUtil.equalsIgnoreCase(role, "writer"))))
            throw new DocsException("Role should be set to one of these values: Owner, Reader or Writer");

        boolean sendemails = OperatingSystemUtil.toBoolean(workingCursor.getText("sendemails"), true);

        // Type and role have already passed validation here, so an empty id or scope is reported
        // only for a well-formed request.
        if (OperatingSystemUtil.isEmpty(id) || OperatingSystemUtil.isEmpty(scope))
            throw ErrorFactory.create("DocsACLAddException",
                "The Id and scope must be specified.", new Object[0]);

        String xmlStr = buildAclEntry(role.toLowerCase(), scope, type.toLowerCase());

        // The slice keeps the leading slash, so "a/b/xyz" yields "/xyz" and the URL becomes base +
        // "/xyz/acl". With no slash, the whole id is used with a slash put in front.
        int lastSlash = id.lastIndexOf("/");
        String idOfSheet = lastSlash >= 0 ? id.substring(lastSlash) : "/" + id;

        String url = listfeedurl + idOfSheet + "/acl";

        // With sendemails false, an id "a/b/xyz" gives the URL base +
        // "/xyz/acl?send-notification-emails=false".
        if (! sendemails)
            url = url + "?send-notification-emails=false";

        String feedString = "";

        // The request is a POST carrying protocol version "3.0"; any RegistryException it raises
        // is rethrown as a DocsException.
        try {
            feedString = sendRequest(AddPermissionCall.postMethod, xmlStr, auth, url, "3.0");
        } catch (RegistryException re) {
            if (!OperatingSystemUtil.isEmpty(feedString))
                throw new DocsException(feedString);

            throw new DocsException(re);
        }

        FeedDocument doc = new FeedDocument(
            workingCursor, feedString);

        // Outputs are written only when the response root is entry; any other root returns without
        // setting success.
        if (doc.getRootName().equals("entry")) {
            // The ACL id is the href of the entry's edit link, and role, scope and type come from
            // the value and type attributes of the gAcl elements.
            workingCursor.setText("aclid",
                doc.getValue("/entry/link[@rel='edit']", "href"));
            workingCursor.setText("updated", doc.getValue("/entry/updated", null));
            workingCursor.setText("title", doc.getValue("/entry/title", null));
            workingCursor.setText("role",
                doc.getValue("/entry/gAcl:role", "value"));
            workingCursor.setText("scope",
                doc.getValue("/entry/gAcl:scope", "value"));
            workingCursor.setText("type",
                doc.getValue("/entry/gAcl:scope", "type"));
            workingCursor.setText("success", "True");
            // The text line added names the requested scope, for example "bob added success".
            workingCursor.addText(scope + " added success", (String) null);
        }
    }

    @Override
    public String getLabel() {
        return "";
    }
}
