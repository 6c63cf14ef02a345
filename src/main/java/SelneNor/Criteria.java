package SelneNor;

/**
 * The conditions a result set is read under.
 */
public class Criteria {
}
