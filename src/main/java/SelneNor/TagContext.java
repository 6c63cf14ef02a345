package SelneNor;

/**
 * The context a value tag is built in.
 */
class TagContext
{
}
