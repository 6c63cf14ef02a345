package SelneNor;

/**
 * The rows a DML statement works on.
 */
public interface RowReader extends DataReader {
}
