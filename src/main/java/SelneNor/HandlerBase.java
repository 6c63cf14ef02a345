package SelneNor;

/**
 * Base of the tag handlers.
 */
class HandlerBase
{
}
