package SelneNor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A schema node being read, with the keyword that opened it; nested schemas are added to the node.
 */
class SchemaFrame
{
	private String key;
	public SchemaNode node;

	SchemaFrame(String key, SchemaNode node)
	{
		this.key = key;
		this.node = node;
	}

	String getKey()
	{
		return key;
	}

	SchemaNode getNode()
	{
		return node;
	}

	void addProperty(SchemaNode child) { node.properties.add(child); }

	void addItem(SchemaNode child) { node.items.add(child); }

	void addDefinition(String path, SchemaNode child) { node.definitions.put(path, child); }

	void addDependentSchema(SchemaNode child) { node.dependentSchemas.add(child); }

	void addAllOf(SchemaNode child) { node.allOf.add(child); }

	void addAnyOf(SchemaNode child) { node.anyOf.add(child); }

	void addOneOf(SchemaNode child) { node.oneOf.add(child); }

	void addChild(SchemaNode child) { node.children.add(child); }

	void addContains(SchemaNode child) { node.contains.add(child); }

	void setDependentRequired(Hashtable<String, Vector<String>> dependentRequired)
	{
		node.dependentRequired = dependentRequired;
	}

	void putConstraint(String key, String value) { node.constraints.put(key, value); }

	void putExtraProperty(String key, String value) { node.extraProperties.put(key, value); }
}
