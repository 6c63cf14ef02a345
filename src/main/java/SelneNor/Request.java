package SelneNor;

/**
 * A request given to a request handler.
 */
class Request
{
}
