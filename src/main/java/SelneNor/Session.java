package SelneNor;

/**
 * The session a result set is read in.
 */
public class Session {
}
