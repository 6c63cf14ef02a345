package SelneNor;

/**
 * The connections a request handler tree applies its handlers to.
 */
class ConnectionCache
{
}
