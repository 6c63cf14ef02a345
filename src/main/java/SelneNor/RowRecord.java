package SelneNor;

/**
 * A record that is one row of a worksheet table.
 */
public class RowRecord extends RecordBase
{
}
