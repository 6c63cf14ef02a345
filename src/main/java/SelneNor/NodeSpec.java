package SelneNor;

/**
 * The specification a node is built from.
 */
interface NodeSpec
{
}
