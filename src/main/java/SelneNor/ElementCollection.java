package SelneNor;

/**
 * A collection of elements of type T.
 */
interface ElementCollection<T>
{
}
