package SelneNor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A node of a schema: a JSON Schema read by {@link SchemaParser} (its keywords, constraints and
 * nested schemas), or an EDI segment node ({@link SegmentNode}).
 */
public class SchemaNode
{
	public String path;
	public String name;
	public String ref;
	public String title;
	public String description;
	public String id;
	public String schema;
	public Vector<String> types = new Vector<String>();
	public Vector<String> required;
	public Hashtable<String, String> constraints = new Hashtable<String, String>();
	public Hashtable<String, String> extraProperties = new Hashtable<String, String>();
	public Vector<SchemaNode> properties = new Vector<SchemaNode>();
	public Vector<SchemaNode> items = new Vector<SchemaNode>();
	public Hashtable<String, SchemaNode> definitions = new Hashtable<String, SchemaNode>();
	public Vector<SchemaNode> dependentSchemas = new Vector<SchemaNode>();
	public Vector<SchemaNode> allOf = new Vector<SchemaNode>();
	public Vector<SchemaNode> anyOf = new Vector<SchemaNode>();
	public Vector<SchemaNode> oneOf = new Vector<SchemaNode>();
	public Vector<SchemaNode> children = new Vector<SchemaNode>();
	public Vector<SchemaNode> contains = new Vector<SchemaNode>();
	public Hashtable<String, Vector<String>> dependentRequired;
}
