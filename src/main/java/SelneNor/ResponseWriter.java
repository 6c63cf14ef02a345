/*
 * Response handler that writes bytes already prepared in the connection state to the output
 * stream. Errors are written as an "ERROR:" prefix followed by either the exception message or a
 * generic text. The item and finish callbacks do nothing. An IO failure on output is rethrown as a
 * RegistryException with code rsb:write_response.
 */
package SelneNor;

import java.io.IOException;

class ResponseWriter implements ResponseHandler
{
  @Override
  public void onItem(ConnectionContext context, RssData data)
    throws RegistryException
  {
  }

  @Override
  public void writeResponse(ConnectionContext context)
    throws RegistryException
  {
    byte[] response = context.state.responseData;

    try
    {
      // Nothing is written when there is no output stream or no prepared response.
      if ((context.output != null) && (response != null)) {
        context.output.write(response);
        context.output.flush();
      }
    }
    catch (IOException e) {
      throw new RegistryException("rsb:write_response", "The Corvid Engine failed to write to the response because of the following error. " + ExceptionUtil.messageOf(e)); } 
  }

  @Override
  public void writeError(ConnectionContext context, RegistryException ex)
    throws RegistryException
  {
    try
    {
      if ((context.output != null) && (ex != null)) {
        context.output.write(Bytes.fromString("ERROR:"));
        // When the prevent_error_details option is on, the real message is replaced by a generic
        // one.
        if (UrlUtils.isEnabled("prevent_error_details", context.state)) {
          context.output.write(Bytes.fromString("Internal Server Error.")); 
        }
        else {
          context.output.write(Bytes.fromString(ExceptionUtil.messageOf(ex)));
        }
        context.output.flush();
      }
    }
    catch (IOException e) {
      throw new RegistryException("rsb:write_response", "The Corvid Engine failed to write to the response because of the following error. " + ExceptionUtil.messageOf(e)); } 
  }

  @Override
  public void finish(ConnectionContext context)
    throws RegistryException
  {
  }
}
