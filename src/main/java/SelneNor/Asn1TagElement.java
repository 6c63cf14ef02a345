package SelneNor;

/**
 * An INTEGER element that holds a tag number.
 */
class Asn1TagElement extends IntegerElement
{
}
