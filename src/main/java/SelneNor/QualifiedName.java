package SelneNor;

/**
 * Another name of TableName, as the metadata storage calls it.
 */
public class QualifiedName extends TableName {
	public QualifiedName(String catalog, String schema, String name) {
		super(catalog, schema, name);
	}
}
