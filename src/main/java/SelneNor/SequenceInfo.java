package SelneNor;

/**
 * A sequence of a data source; Google Sheets has none.
 */
public class SequenceInfo {
}
