package SelneNor;

public class RevokeTokenAction implements ItemKey {
	
	private String revokeUrl =  "https://oauth2.googleapis.com/revoke?token=";
	
	@Override
	public void execute(NodeCursor item) throws RegistryException {
		HttpRequest req = new HttpRequest(item.getRoot());
		req.setAuthorization("Bearer " + item.getText("token"));
		req.setContentType("application/json");
		// Paths 0 and 1 read the error and its description from a JSON error reply.
		req.getErrorPaths().add(0, "/json/error");
		req.getErrorPaths().add(1, "/json/error_description");
		String tokenToRevoke = item.getText("tokenToRevoke");
		String url = "";
		if(OperatingSystemUtil.isEmpty(tokenToRevoke)){
			// tokenToRevoke is required; a blank value fails before any request is sent.
			throw ExceptionFactory.create("RevokeTokenException", "The attribute TokenToRevoke is required.");
		}
		// "thistoken" revokes the token used to authorize this request
		if(OperatingSystemUtil.equalsIgnoreCase(tokenToRevoke, "thistoken")) {
			url = revokeUrl + item.getText("token");
		}else {
			url = revokeUrl + tokenToRevoke;
		}
		
		req.setUrl(url);
		// Success is set only after send returns without throwing.
		new HttpConnection(req).send();
		item.setText("Success", "true");
		item.clear();
	}

	@Override
	public String getName() {
		// The name is null.
		return null;
	}

	
	
}
