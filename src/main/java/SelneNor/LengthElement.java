package SelneNor;

/**
 * An INTEGER element that holds a length.
 */
class LengthElement extends IntegerElement
{
}
