package SelneNor;

/**
 * An element of a request handler tree.
 */
interface RequestElement
{
}
