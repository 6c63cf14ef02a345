package SelneNor;

/**
 * Another name of NodeList, as the metadata cache calls it.
 */
public class SqlNodeList<T> extends NodeList<T> {
	public SqlNodeList() {
	}
}
