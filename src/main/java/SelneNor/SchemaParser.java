/*
 * Turns a stream of JSON parse events into SchemaNode trees: the JsonStreamHandler base calls
 * startElement, onValue and endElement in document order, and each finished root schema is
 * appended to results. Collecting starts at a $jsonSchema key or at a key sitting directly under
 * rootPrefix, and stops when the $jsonSchema element ends. While collecting, keywords such as
 * properties, items or allOf push a SchemaFrame holding the enclosing node; each member under them
 * is built in current and attached to that frame's node when its element ends. currentKey and
 * pendingKind name the keyword whose members are being read, and array values gather in arrayItems
 * until a type, required or dependentRequired entry takes them.
 */
package SelneNor;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class SchemaParser extends JsonStreamHandler {

	/**
	 * Finished root nodes, in the order they were completed.
	 */
	private Vector<SchemaNode> results;
	
	/**
	 * Node being built for the member now open; null while values belong to the node held in the
	 * top stack frame.
	 */
	private SchemaNode current;

	/**
	 * Keys that never become a node's name when a node is created for them.
	 */
	private Vector<String> ignoredKeywords;
	
	/**
	 * Keys whose values are kept as constraints; popKey also treats such a key as the end of a
	 * member only when the previous end event was a closing brace.
	 */
	private Vector<String> scalarKeywords;
	
	/**
	 * Values seen directly inside a JSON array since a type, required or dependentRequired entry
	 * last took them; null when none.
	 */
	private Vector<String> arrayItems;

	/**
	 * One frame per open properties or container keyword, each holding a key and the node that
	 * owns the members.
	 */
	private Stack<SchemaFrame> stack;
	
	/**
	 * dependentRequired entries, from a property name to the list of names read for it.
	 */
	private Hashtable<String, Vector<String>> propertyArrays;

	/**
	 * Path prefix under which a key starts a new root node.
	 */
	private String rootPrefix;

	/**
	 * Key of the keyword whose members are being read; set to root when a root node starts.
	 */
	private String currentKey;

	/**
	 * Name passed to the previous endElement call, used to tell whether that element was a closing
	 * brace.
	 */
	private String lastKey;

	/**
	 * Path of the element being started or ended, read from the base class pathBuilder.
	 */
	private String currentPath;

	/**
	 * True from the start of a root node until its $jsonSchema element ends; outside that span
	 * only startRoot examines started keys.
	 */
	private boolean collecting;

	/**
	 * Keyword number of the key in the current event, or -1 for any other key.
	 */
	private int currentKind;

	/**
	 * Keyword number of currentKey; attachChild uses it to choose how a finished member is linked.
	 */
	private int pendingKind;

	/**
	 * Keyword numbers returned by keywordKind; the same values also appear there, in pushKey and
	 * in startRoot as plain literals.
	 */
	private static int KEYWORD_JSON_SCHEMA = 0;

	private static int KEYWORD_PROPERTIES = 1;

	private static int KEYWORD_ID = 2;

	private static int KEYWORD_TYPE = 3;

	private static int KEYWORD_CHILDREN = 4;

	private static int KEYWORD_DEFS = 5;

	private static int KEYWORD_CONTAINS = 6;

	private static int KEYWORD_ITEMS = 7;

	private static int KEYWORD_DEPENDENT_SCHEMAS = 8;

	private static int KEYWORD_DEPENDENT_REQUIRED = 9;

	private static int KEYWORD_REF = 10;

	private static int KEYWORD_ALL_OF = 11;

	private static int KEYWORD_ANY_OF = 12;

	private static int KEYWORD_ONE_OF = 13;

	private static int KEYWORD_TITLE = 14;

	private static int KEYWORD_DESCRIPTION = 15;

	private static int KEYWORD_REQUIRED = 16;
	
	private static int KEYWORD_SCHEMA = 17;

	/**
	 * Returns the field itself, so later parsing still adds to the vector the caller holds.
	 */
	public Vector<SchemaNode> getResults() {
		return results;
	}

	public SchemaParser() throws RegistryException {
		super(new ParserConfig().create());
		results = new Vector<SchemaNode>();
		current = null;
		arrayItems = null;
		stack = new Stack<SchemaFrame>();
		ignoredKeywords = new Vector<String>();
		scalarKeywords = new Vector<String>();
		propertyArrays = new Hashtable<String, Vector<String>>();
		rootPrefix = "";
		currentKey = "";
		lastKey = "";
		currentPath = null;
		collecting = false;
		currentKind = -1;
		pendingKind = -1;
	}

	@Override
	public void begin(ArrayList<String> prefixList) throws RegistryException {
		super.begin(prefixList);
		// The prefix is defaulted only while it still holds the empty string set by the
		// constructor.
		if (rootPrefix == "") rootPrefix = "/json/$jsonSchema";
		initKeywords();
	}

	@Override
	public void startElement(String levelName) {
		// currentPath is read after the base class has handled the new element, and pushKey and
		// popKey compare it with keys by suffix.
		super.startElement(levelName);
		currentPath = pathBuilder.toString();
		currentKind = keywordKind(levelName);
		if (!collecting) startRoot(levelName);
		else pushKey(levelName);
	}

	@Override
	public void onValue(String levelName) {
		super.onValue(levelName);
		if (!collecting) return;
		// Only values inside an array are gathered; arrayItems keeps growing until it is assigned
		// to a node or a dependentRequired entry, which clears it.
		String con = containerStack.get(containerStack.size() - 1);
		// A value whose innermost container is [ is an array element; a value inside an object is
		// instead read from currentValue when its key ends.
		if (con.equals("[")) {
			if (arrayItems == null) arrayItems = new Vector<String>();
			arrayItems.add(this.currentValue);
		}

	}

	@Override
	public void endElement(String levelName) {
		// Path and kind are taken before super.endElement runs, so popKey can test the same
		// suffixes that pushKey tested at the start.
		currentPath = pathBuilder.toString();
		currentKind = keywordKind(levelName);
		if (!collecting) {
			super.endElement(levelName);
			return;
		}
		popKey(levelName);
		super.endElement(levelName);
		// Remembered so that the next end event can tell whether it directly follows a closing
		// brace.
		lastKey = levelName;
	}

	@Override
	protected void onReset() {
		// nothing to reset
	}

	/**
	 * Handles each key started while collecting. A properties or container keyword becomes the new
	 * currentKey, a key directly under currentKey starts a member node, and a dependentRequired
	 * key only becomes currentKey, without a frame. Example: under properties, key name at a path
	 * ending properties/name creates a node named name.
	 */
	private void pushKey(String key) {
		if (currentKind == KEYWORD_PROPERTIES || isContainerKind(currentKind)) {
			// Entering a properties or container keyword: push the current node (or a new one)
			if (stack.size() == 0 || !stack.peek().getKey().equals(currentKey)) {
				stack.push(new SchemaFrame(currentKey, current != null ? current : new SchemaNode()));
				// Cleared so the keyword's members get their own nodes; values for the owner now
				// reach the frame's node through assignValue.
				current = null;
			}
			currentKey = key;
			pendingKind = keywordKind(currentKey);
			return;
		}

		// Suffix test: with currentKey properties and key name, a path ending properties/name
		// marks name as a direct member.
		if (currentPath.endsWith(currentKey + "/" + key)) {
			// begin building a new property
			if (current == null) {
				current = new SchemaNode();
				current.path = currentPath;
				// Keyword-like keys such as type or items still get a node, but no name.
				if (!ignoredKeywords.contains(key)) {
					current.name = key;
				}
			}
			return;
		}
		switch (currentKind) {

		// 9 is KEYWORD_DEPENDENT_REQUIRED; its entries are read into propertyArrays without
		// pushing a frame.
		case 9:
			currentKey = key;
			pendingKind = keywordKind(currentKey);
			break;
		}

	}

	/**
	 * Handles each key ended while collecting. Under a properties or container keyword, either
	 * that keyword itself or a member or member value is ending. dependentRequired entries are
	 * stored by name, the end of $jsonSchema closes the root, and any other key becomes a value of
	 * the node being built.
	 */
	private void popKey(String key) {
		if (pendingKind == KEYWORD_PROPERTIES || isContainerKind(pendingKind)) {
			// The keyword itself is ending: its last member is attached, and currentKey goes back
			// to the key of the frame now on top.
			if (currentKind == pendingKind) {
				attachChild();
				currentKey = stack.peek().getKey();
				// For the key root this gives -1, so later keys of the root are handled as plain
				// values.
				pendingKind = keywordKind(currentKey);
			} else {
				boolean isScalar = isScalarKeyword(key);
				boolean isContainer = isContainerKind(currentKind);
				// For items {"type":"string"}, type ends at a path ending items/type with no
				// closing brace just before it, so it becomes a value of the item node instead of
				// ending it.
				boolean isScalarClosing = isScalar && isClosing(lastKey);

				if (currentPath.endsWith(currentKey + "/" + key) && !isContainer && (!isScalar || isScalar && isScalarClosing)) {
					
					// The # in the reference becomes the path of the bottom frame's node, or this
					// node's own path when no frame exists; #/$defs/a with root path
					// /json/$jsonSchema becomes /json/$jsonSchema/$defs/a.
					if (currentKind == KEYWORD_REF)
						current.ref = currentValue.replace("#", stack.size() == 0 ? current.path : stack.get(0).node.path);

					// Member finished: attachChild links it to the frame's node according to
					// pendingKind.
					attachChild();

					// finished this property
					current = null;
				} else {
					// Other keys under the member, such as its type or title, are stored on the
					// node being built.
					assignValue(key);
				}
			}
		} else if (pendingKind == KEYWORD_DEPENDENT_REQUIRED) {
			// The dependentRequired object itself ends: its map goes to the top frame, and
			// currentKey returns to that frame's key.
			if (currentKind == pendingKind) {
				stack.peek().setDependentRequired(propertyArrays);
				currentKey = stack.peek().getKey();
				pendingKind = keywordKind(currentKey);
			} else if (currentPath.endsWith(currentKey + "/" + key)) {
				// Stores the current arrayItems vector by reference under the property name, then
				// clears it so the next entry gets its own vector.
				propertyArrays.put(key, arrayItems);
				arrayItems = null;
			}
		} else if (currentKind == KEYWORD_JSON_SCHEMA) {
			// The schema ends. If a frame remains, its node is the root; if no frame was ever
			// pushed, peek throws EmptyStackException and current itself is the root.
			try {
				results.add(stack.peek().getNode());
				stack.pop();
				collecting = false;
			} catch (EmptyStackException ex) {
				results.add(current);
				collecting = false;
			}

		} else if (currentKind == KEYWORD_REF){
			// A $ref outside a member goes to the node being built, or else to the top frame's
			// node, with # replaced in the same way as for a member.
			SchemaNode target = current != null ? current : stack.peek().node;
			target.ref = currentValue.replace("#", stack.size() == 0 ? target.path : stack.get(0).node.path);
		}
		else
			assignValue(key);

	}

	/**
	 * Links a finished node to its owner, choosing the relation from pendingKind. If the top frame
	 * is keyed by currentKey, that frame's node is popped and added to the frame below. Otherwise
	 * current is added to the top frame and then cleared.
	 */
	private void attachChild() {
		if (stack.peek().getKey().equals(currentKey)) {
			SchemaNode child = stack.peek().getNode();
			stack.pop();
			if (pendingKind == KEYWORD_PROPERTIES)
				stack.peek().addProperty(child);
			else if (pendingKind == KEYWORD_ITEMS) {
				stack.peek().addItem(child);
			} else if (pendingKind == KEYWORD_DEFS) {
				// $defs entries are keyed by currentPath, the path of the element that is ending.
				stack.peek().addDefinition(currentPath, child);
			} else if (pendingKind == KEYWORD_DEPENDENT_SCHEMAS)
				stack.peek().addDependentSchema(child);
			else if (pendingKind == KEYWORD_ALL_OF)
				stack.peek().addAllOf(child);
			else if (pendingKind == KEYWORD_ANY_OF)
				stack.peek().addAnyOf(child);
			else if (pendingKind == KEYWORD_ONE_OF)
				stack.peek().addOneOf(child);
			else if (pendingKind == KEYWORD_CHILDREN)
				stack.peek().addChild(child);
			else if (pendingKind == KEYWORD_CONTAINS) {				
				stack.peek().addContains(child);
			}
		} else if (current != null) {
			if (pendingKind == KEYWORD_PROPERTIES)
				stack.peek().addProperty(current);
			else if (pendingKind == KEYWORD_ITEMS) {
				stack.peek().addItem(current);
			} else if (pendingKind == KEYWORD_DEFS) {
				stack.peek().addDefinition(currentPath, current);
			} else if (pendingKind == KEYWORD_DEPENDENT_SCHEMAS)
				stack.peek().addDependentSchema(current);
			else if (pendingKind == KEYWORD_ALL_OF)
				stack.peek().addAllOf(current);
			else if (pendingKind == KEYWORD_ANY_OF)
				stack.peek().addAnyOf(current);
			else if (pendingKind == KEYWORD_ONE_OF)
				stack.peek().addOneOf(current);
			else if (pendingKind == KEYWORD_CHILDREN)
				stack.peek().addChild(current);
			else if (pendingKind == KEYWORD_CONTAINS) {				
				stack.peek().addContains(current);
			}
			current = null;
		}

	}

	/**
	 * Stores the ended key's value on current, or on the top frame's node when no member is open;
	 * with neither, it does nothing. An empty currentValue for type or required is taken as an
	 * array value, so the gathered arrayItems are used, or null when none were gathered.
	 */
	private void assignValue(String key) {
		if (current != null) {

			if (currentKind == KEYWORD_TYPE)
				if (OperatingSystemUtil.isNullOrEmpty(currentValue)) {
					// The vector is handed over and arrayItems cleared, so the next array starts
					// in a new vector.
					current.types = arrayItems != null && arrayItems.size() > 0 ? arrayItems : null; // passed by reference
					arrayItems = null;
				} else
					current.types.add(currentValue);
			else if (currentKind == KEYWORD_TITLE)
				current.title = currentValue;
			else if (currentKind == KEYWORD_DESCRIPTION)
				current.description = currentValue;
			else if (currentKind == KEYWORD_ID)
				current.id = currentValue;
			else if (currentKind == KEYWORD_SCHEMA)
				current.schema = currentValue;
			else if (currentKind == KEYWORD_REQUIRED) {
				current.required = arrayItems != null && arrayItems.size() > 0 ? arrayItems : null; // passed by reference
				arrayItems = null;
			} else if (isScalarKeyword(key))
				current.constraints.put(key, currentValue);
			else {
				boolean isClosing = isClosing(key);
				boolean isEmpty = key.equals("]");
				// Other keys go to extraProperties, except the markers } and ], an empty key, and
				// any key that directly follows a closing brace.
				if (!isClosing && !isEmpty && !key.equals("") && !isClosing(lastKey)) {
					current.extraProperties.put(key, currentValue);
				}
			}
		} else {
			// With no member and no frame, no node can receive the value.
			if (stack.size() == 0)
				return;
			if (currentKind == KEYWORD_TYPE)
				if (OperatingSystemUtil.isNullOrEmpty(currentValue)) {
					stack.peek().node.types = arrayItems != null && arrayItems.size() > 0 ? arrayItems : null; // passed by reference
					arrayItems = null;
				} else
					stack.peek().node.types.add(currentValue);
			else if (currentKind == KEYWORD_TITLE)
				stack.peek().node.title = currentValue;
			else if (currentKind == KEYWORD_DESCRIPTION)
				stack.peek().node.description = currentValue;
			else if (currentKind == KEYWORD_ID)
				stack.peek().node.id = currentValue;
			else if (currentKind == KEYWORD_SCHEMA)
				stack.peek().node.schema = currentValue;
			else if (currentKind == KEYWORD_REQUIRED) {
				stack.peek().node.required = arrayItems != null && arrayItems.size() > 0 ? arrayItems : null; // passed by reference
				arrayItems = null;
			} else if (isScalarKeyword(key))
				stack.peek().putConstraint(key, currentValue);
			else {
				boolean isClosing = isClosing(key);
				boolean isEmpty = key.equals("]");
				// Same rules as for current, but the frame's putConstraint and putExtraProperty
				// receive the value.
				if (!isClosing && !isEmpty && !key.equals("") && !isClosing(lastKey)) {
					stack.peek().putExtraProperty(key, currentValue);
				}
			}
		}

	}

	/**
	 * Decides whether a key starts a new root: either $jsonSchema itself, or a key whose full path
	 * is rootPrefix/key. An unfinished earlier root still in current is moved to results first,
	 * and collecting begins with currentKey root.
	 */
	private void startRoot(String key) {
		if (currentKind == KEYWORD_JSON_SCHEMA) {
			if (current != null)
				results.add(current);
			current = new SchemaNode();
			current.path = currentPath;
			collecting = true;
			currentKey = "root";
			// 0 is KEYWORD_JSON_SCHEMA.
			pendingKind = 0;
			return;
		}

		// Example: with rootPrefix /json/$jsonSchema, key person starts a root only when
		// currentPath is exactly /json/$jsonSchema/person.
		boolean rootPrefixMatch = (rootPrefix + "/" + key).equals(currentPath);

		// A $ref key at that level never starts a root.
		if (rootPrefixMatch && currentKind != KEYWORD_REF) {
			if (current != null)
				results.add(current);
			current = new SchemaNode();
			current.path = currentPath;
			collecting = true;
			if (!ignoredKeywords.contains(key)) {
				current.name = key;
			}
			currentKey = "root";
			pendingKind = 0;
		}
	}

	/**
	 * Maps a key to a keyword number, with aliases sharing one number: bsonType gives 3 like type,
	 * definitions gives 5 like $defs, and prefixItems gives 7 like items; unknown keys give -1.
	 */
	private int keywordKind(String key) {
		if (key.equals("$jsonSchema"))
			return 0;
		if (key.equals("properties"))
			return 1;
		if (key.equals("id") || key.equals("$id"))
			return 2;
		if (key.equals("type") || key.equals("bsonType"))
			return 3;
		if (key.equals("children"))
			return 4;
		if (key.equals("$defs") || key.equals("definitions"))
			return 5;
		if (key.equals("contains"))
			return 6;
		if (key.equals("items") || key.equals("prefixItems"))
			return 7;
		if (key.equals("dependentSchemas"))
			return 8;
		if (key.equals("dependentRequired"))
			return 9;
		if (key.equals("$ref") || key.equals("$recursiveRef"))
			return 10;
		if (key.equals("allOf"))
			return 11;
		if (key.equals("anyOf"))
			return 12;
		if (key.equals("oneOf"))
			return 13;
		if (key.equals("title"))
			return 14;
		if (key.equals("description"))
			return 15;
		if (key.equals("required"))
			return 16;
		if (key.equals("$schema"))
			return 17;
		return -1;
	}

	/**
	 * Keywords whose members are schemas collected under a pushed frame; properties is tested on
	 * its own by the callers.
	 */
	private boolean isContainerKind(int kind) {
		return kind == KEYWORD_DEPENDENT_SCHEMAS || kind == KEYWORD_DEFS || kind == KEYWORD_ITEMS || kind == KEYWORD_ALL_OF
				|| kind == KEYWORD_ANY_OF || kind == KEYWORD_ONE_OF || kind == KEYWORD_CHILDREN || kind == KEYWORD_CONTAINS;
	}

	/**
	 * Only } counts as closing; ] is tested separately where needed.
	 */
	private boolean isClosing(String key) {
		return key.equals("}");
	}

	private boolean isScalarKeyword(String key) {
		return scalarKeywords.contains(key);
	}

	/**
	 * Fills both lists; some keys, such as title, type, required and maximum, are in both.
	 */
	private void initKeywords() {
		ignoredKeywords.add("unevaluatedItems");
		ignoredKeywords.add("$schema");
		ignoredKeywords.add("$id");
		ignoredKeywords.add("id");
		ignoredKeywords.add("$recursiveAnchor");
		ignoredKeywords.add("$jsonSchema");
		ignoredKeywords.add("title");
		ignoredKeywords.add("required");
		ignoredKeywords.add("description");
		ignoredKeywords.add("properties");
		ignoredKeywords.add("dependentRequired");
		ignoredKeywords.add("type");
		ignoredKeywords.add("bsonType");
		ignoredKeywords.add("unevaluatedProperties");
		ignoredKeywords.add("exclusiveMinimum");
		ignoredKeywords.add("exclusiveMaximum");
		ignoredKeywords.add("minimum");
		ignoredKeywords.add("maximum");
		ignoredKeywords.add("minLength");
		ignoredKeywords.add("maxLength");
		ignoredKeywords.add("$defs");
		ignoredKeywords.add("definitions");
		ignoredKeywords.add("additionalProperties");
		ignoredKeywords.add("$comment");
		ignoredKeywords.add("readOnly");
		ignoredKeywords.add("writeOnly");
		ignoredKeywords.add("$anchor");
		ignoredKeywords.add("maxContains");
		ignoredKeywords.add("minContains");
		ignoredKeywords.add("maxProperties");
		ignoredKeywords.add("minProperties");
		ignoredKeywords.add("contentEncoding");
		ignoredKeywords.add("contentMediaType");
		ignoredKeywords.add("deprecated");
		ignoredKeywords.add("items");

		scalarKeywords.add("maximum");
		scalarKeywords.add("minimum");
		scalarKeywords.add("exclusiveMaximum");
		scalarKeywords.add("exclusiveMinimum");
		scalarKeywords.add("multipleOf");
		scalarKeywords.add("maxLength");
		scalarKeywords.add("minLength");
		scalarKeywords.add("pattern");
		scalarKeywords.add("format");
		scalarKeywords.add("maxItems");
		scalarKeywords.add("minItems");
		scalarKeywords.add("uniqueItems");
		scalarKeywords.add("maxProperties");
		scalarKeywords.add("minProperties");
		scalarKeywords.add("title");
		scalarKeywords.add("description");
		scalarKeywords.add("$comment");
		scalarKeywords.add("readOnly");
		scalarKeywords.add("writeOnly");
		scalarKeywords.add("type");
		scalarKeywords.add("id");
		scalarKeywords.add("$id");
		scalarKeywords.add("required");
		scalarKeywords.add("unevaluatedItems");

	}

}
