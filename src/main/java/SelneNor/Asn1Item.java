package SelneNor;

/**
 * An item of an ASN.1 structure.
 */
interface Asn1Item
{
}
