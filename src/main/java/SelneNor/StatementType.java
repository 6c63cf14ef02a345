package SelneNor;

/**
 * The kind of a SQL statement.
 */
public enum StatementType {
	SELECT, INSERT, UPDATE, DELETE, EXECUTE, DDL, DROP
}
