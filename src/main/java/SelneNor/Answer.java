package SelneNor;

/**
 * A granted (YES) or refused (NO) privilege.
 */
public enum Answer {
	YES, NO
}
