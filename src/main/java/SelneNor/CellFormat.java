package SelneNor;

/**
 * The format of a range of cells.
 */
class CellFormat
{
}
