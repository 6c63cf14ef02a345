package SelneNor;

/**
 * The schema a data source tree is built against.
 */
public class Schema {
}
