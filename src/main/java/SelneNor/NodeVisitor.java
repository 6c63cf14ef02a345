package SelneNor;

/**
 * Visits the nodes of a graph.
 */
interface NodeVisitor
{
}
