/*
 * Lists the permissions of one resource, one page per call, and writes each permission as a row of
 * text fields on the NodeCursor. Paging state travels through the cursor: NextPageToken,
 * ResultsSoFar and OldPageToken written on a page's last row are read back by the next call. Role
 * and type codes map to names matching the ROLE_ and TYPE_ constants.
 */
package SelneNor;

public class PermissionListHandler extends DriveOperation implements ItemKey {

   public static final int ROLE_READER = 0;
   public static final int ROLE_COMMENTER = 1;
   public static final int ROLE_WRITER = 2;
   public static final int ROLE_OWNER = 3;
   public static final int ROLE_FILE_ORGANIZER = 4;
   public static final int ROLE_ORGANIZER = 5;
   public static final int TYPE_USER = 0;
   public static final int TYPE_GROUP = 1;
   public static final int TYPE_DOMAIN = 2;
   public static final int TYPE_ANYONE = 3;


   public String getName() {
      return null;
   }

   public void execute(NodeCursor o) throws RegistryException {
      init(o);
      if(!OsUtils.isEmpty(o.getText("NextPageToken"))) {
         client.setPageToken(o.getText("NextPageToken"));
      }

      // A Limit of -1, the default, means no limit; pageSize is the limit when it is between 1 and
      // 99 and 100 otherwise, so 30 gives 30, while 250 or -1 give 100.
      int limit = OsUtils.toInt(o.getText("Limit"), -1);
      int resultsSoFar = OsUtils.toInt(o.getText("ResultsSoFar"), 0);
      client.setParameter("pageSize", ((0 < limit && limit < 100?limit:100) + ""));

      try  {
         this.begin("ListPermissions");
         client.listPermissions(resourceId);
      } catch (ApiException ex) {
         // An error whose message contains "not found" is swallowed and the loop still runs over
         // the count the client reports; end runs in every case.
         if(!OsUtils.messageOf(ex).contains("not found")) {
            throw ex;
         }
      } finally {
         this.end();
      }

      String nextPageToken = client.getNextPageToken();
      String role = "";
      String type = "";
      String allowFileDiscovery = null;

      // ResultsSoFar carries across pages, so with a Limit of 150 a first page of 100 rows leaves
      // 50 for the next call; a Limit of 0 yields no rows.
      for(int count = 0; count < client.getPermissionCount() && (resultsSoFar < limit || limit == -1); ++count) {
         role = "";
         if(client.getPermissionRole(count) == 0) {
            role = "READER";
         } else if(client.getPermissionRole(count) == 2) {
            role = "WRITER";
         } else if(client.getPermissionRole(count) == 3) {
            role = "OWNER";
         } else if(client.getPermissionRole(count) == 1) {
            role = "COMMENTER";
         } else if(client.getPermissionRole(count) == 5) {
            role = "ORGANIZER";
         } else if(client.getPermissionRole(count) == 4) {
            role = "FILE_ORGANIZER";
         }

         type = "";
         if(client.getPermissionType(count) == 0) {
            type = "USER";
         } else if(client.getPermissionType(count) == 1) {
            type = "GROUP";
         } else if(client.getPermissionType(count) == 2) {
            type = "DOMAIN";
         } else if(client.getPermissionType(count) == 3) {
            type = "ANYONE";
         }

         allowFileDiscovery = null;
         if(type.equals("ANYONE") || type.equals("DOMAIN")) {
            allowFileDiscovery = client.getPermissionAllowFileDiscovery(count)?"true":"false";
         }

         ++resultsSoFar;
         o.setText("PermissionId", client.getPermissionId(count));
         o.setText("ResourceId", resourceId);
         o.setText("Role", role);
         o.setText("Type", type);
         o.setText("EmailAddress", client.getPermissionEmailAddress(count));
         o.setText("Domain", client.getPermissionDomain(count));
         o.setText("AllowFileDiscovery", allowFileDiscovery);
         // Paging fields go on the page's last row only when the token is non-empty and differs
         // from OldPageToken, which keeps a repeated token from being handed out again; if Limit
         // cuts the page short, they are not written.
         if(count + 1 == client.getPermissionCount() && !OsUtils.isEmpty(nextPageToken) && !OsUtils.textEquals(nextPageToken, o.getText("OldPageToken"))) {
            o.setText("NextPageToken", nextPageToken);
            o.setText("ResultsSoFar", resultsSoFar + "");
            o.setText("OldPageToken", nextPageToken);
         }

         o.clear();
      }

   }
}
