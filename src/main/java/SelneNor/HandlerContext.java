package SelneNor;

/**
 * The context a request handler handles.
 */
class HandlerContext
{
}
