/*
 * Abstract handler contract: execute a request, register named listeners, start, and handle a
 * context.
 */
package SelneNor;

abstract class AbstractRequestHandler {

   public abstract RequestResult execute(Request request) throws Exception;

   public abstract void register(String name, RequestListener listener);

   public abstract void start() throws Exception;

   public abstract void handle(HandlerContext context);
}
