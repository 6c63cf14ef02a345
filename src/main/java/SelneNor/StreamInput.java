package SelneNor;

/**
 * The input an encoder or decoder reads.
 */
interface StreamInput
{
}
