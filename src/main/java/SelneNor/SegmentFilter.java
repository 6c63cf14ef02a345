package SelneNor;

/**
 * Selects the segments a parser keeps.
 */
interface SegmentFilter
{
}
