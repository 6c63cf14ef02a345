package SelneNor;

/**
 * This is an interface to be implemented by classes that 
 * want to get notifications on request, response or error events.
 */
public interface RequestListener {

    /**
     * This method will be called when a new request is received.
     * @param context bus context.
     * @param request request being sent to the BUS.
     */
    public void onRequest(ConnectionContext context, Keyword request) throws RegistryException;

    /**
     * This method will be called when a new response is sent.
     * @param context bus context.
     * @param response response being sent.
     */
    public void onResponse(ConnectionContext context, Keyword response) throws RegistryException;

    /**
     * This method will be called when an error is thrown.
     * @param context bus context.
     * @param response response being sent.
     * @param error the error that was thrown.
     */
    public void onError(ConnectionContext context, Keyword response, RegistryException error) throws RegistryException;

}
