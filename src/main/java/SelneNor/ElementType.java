package SelneNor;

/**
 * The type of the element a constructed {@link ContentElement} holds.
 */
class ElementType
{
}
