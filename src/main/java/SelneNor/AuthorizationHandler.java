/*
 * Runs an OAuth authorization for settings held in a NodeCursor and writes the resulting tokens
 * back to it. execute builds the connection, adds an optional scope, calls the onAuthorized hook
 * and then starts the flow. storeTokens runs only when the flow returns normally, because every
 * RegistryException caught here is rethrown in some form.
 */
package SelneNor;

public class AuthorizationHandler implements ItemKey {

   protected OAuthConnection authSession;


   public void execute(NodeCursor o) throws RegistryException {
      this.authSession = OAuthConnection.create(o);
      if(!OsUtils.isEmpty(o.getText("scope"))) {
         this.authSession.getAuthParams().put("scope", o.getText("scope"));
      }

      // Runs after scope is set and before the flow starts, so a subclass can adjust the
      // connection; here it does nothing.
      this.onAuthorized(o, this.authSession);
      String AuthMode = o.getText("AuthMode");

      try {
         // Only an AuthMode matching WEB selects flow argument 0; an empty or any other value
         // selects 1.
         if(!OsUtils.isEmpty(AuthMode) && OsUtils.textEquals(AuthMode, "WEB")) {
            OAuthFlow.authorize(this.authSession, o, true, 0);
         } else {
            OAuthFlow.authorize(this.authSession, o, true, 1);
         }
      } catch (RegistryException ex) {
         String errorParameterName = OsUtils.defaultIfEmpty(o.getText("errorDescriptionParameterName"), "error_description");
         String error = (String)this.authSession.getResponseParams().get("error");
         String errorDescription = null;
         // A provider error counts only when no authorization code arrived; its description comes
         // from the parameter named by errorDescriptionParameterName, which defaults to "error_description".
         if(!OsUtils.isEmpty(error) && OsUtils.isEmpty(this.authSession.getAuthCode())) {
            String errorMsg = OsUtils.formatMessage(error);
            errorDescription = (String)this.authSession.getResponseParams().get(errorParameterName);
            if(!OsUtils.isEmpty(errorDescription)) {
               errorMsg = errorMsg + " : " + OsUtils.formatMessage(errorDescription);
            }

            throw ErrorFactory.create("500", errorMsg);
         }

         // A timeout from the flow is replaced by a message listing likely causes; any other error
         // is rethrown unchanged.
         if(ex.getMessage().equals("Timeout. Please try again.")) {
            throw ErrorFactory.create("500", "Request timed out. Either there is a server issue, or you\'ve entered wrong credentials or wrong callback url.");
         }

         throw ex;
      }

      this.storeTokens(o, this.authSession);
   }

   public String getName() {
      return "";
   }

   public void onAuthorized(NodeCursor o, OAuthConnection connection) throws RegistryException {}

   public void storeTokens(NodeCursor o, OAuthConnection connection) throws RegistryException {
      o.setText("OAuthAccessToken", connection.getAccessToken());
      o.setText("OAuthRefreshToken", connection.getRefreshToken());
      o.setText("ExpiresIn", connection.getExpiresIn() + "");
      o.clear();
   }
}
