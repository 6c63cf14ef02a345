package SelneNor;

/**
 * Base of the elements of a sheet layout.
 */
abstract class SheetElement
{
}
