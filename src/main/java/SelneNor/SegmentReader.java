package SelneNor;

/**
 * Source of the segments of an interchange.
 */
interface SegmentReader
{
}
