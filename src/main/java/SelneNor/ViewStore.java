package SelneNor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The user defined views: view name to the SQL that defines it. Read from the JSON file named by
 * the UserDefinedViews property (an object whose members map each view name to its SQL text);
 * CREATE, ALTER and DROP change the store and, when there is a file, write it back. Without a file
 * the views live as long as the store.
 */
public class ViewStore {
	private final String file;
	private final DataProvider provider;
	private final Map<String, String> views = new LinkedHashMap<String, String>();
	private String schemaName;

	/**
	 * @param file     the UserDefinedViews file, or null/empty for views held in memory only; a
	 *                 file that does not exist yet is created by the first CREATE VIEW
	 * @param provider the data source that describes a view's SQL (the wrapped provider)
	 */
	public ViewStore(String file, DataProvider provider) throws Exception {
		this.file = OperatingSystemUtil.isNullOrEmpty(file) ? null : file;
		this.provider = provider;
		if (this.file != null && new File(this.file).isFile()) {
			JsonNode root = new ObjectMapper().readTree(new File(this.file));
			if (root == null || !root.isObject())
				throw QueryErrors.create("UserDefinedViews", "The user defined views file [{0}] must hold a JSON object of view names and SQL.", new Object[] {this.file});
			Iterator<Map.Entry<String, JsonNode>> it = root.fields();
			while (it.hasNext()) {
				Map.Entry<String, JsonNode> e = it.next();
				views.put(e.getKey(), e.getValue().asText());
			}
		}
	}

	/** The schema the views are reported under. */
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	/** The schema the views are reported under. */
	public String getSchemaName() {
		return schemaName;
	}

	/** The view names; category "VIEWS" is the only one, others give none. */
	public String[] getNames(String category) {
		if (!OperatingSystemUtil.equalsIgnoreCase(category, "VIEWS"))
			return new String[0];
		return views.keySet().toArray(new String[views.size()]);
	}

	/** True when the store holds a view. */
	public boolean hasViews() {
		return !views.isEmpty();
	}

	/** The SQL of the view, null when there is no such view (case-insensitive). */
	public String getDefinition(String name) {
		String key = findName(name);
		return key == null ? null : views.get(key);
	}

	/** The stored spelling of the view's name, null when there is no such view. */
	public String findName(String name) {
		for (String key : views.keySet()) {
			if (key.equalsIgnoreCase(name))
				return key;
		}
		return null;
	}

	/**
	 * The view's result columns, as the provider describes its SQL, under the given catalog and
	 * schema with the view as their table.
	 */
	public ColumnInfo[] getViewColumns(String catalog, String schema, String viewName) throws Exception {
		String sql = getDefinition(viewName);
		if (sql == null)
			return new ColumnInfo[0];
		CommandStatement statement = provider.prepare(new Command(sql));
		ColumnInfo[] described;
		try {
			described = provider.describe(statement).getColumns();
		} finally {
			provider.release(statement);
		}
		List<ColumnInfo> ret = new ArrayList<ColumnInfo>();
		for (int i = 0; i < described.length; i++) {
			ColumnInfo c = described[i];
			String name = OperatingSystemUtil.isNullOrEmpty(c.getAlias()) ? c.getName() : c.getAlias();
			ret.add(new ColumnInfo(i + 1, catalog, schema, findName(viewName), name, c.getDataType(), c.getBinaryDataType(), c.getColumnSize(), c.getPrecision(), c.getScale(), false, false, false, c.isNullable(), true, false, false, c.getDescription(), null, null));
		}
		return ret.toArray(new ColumnInfo[ret.size()]);
	}

	/** Adds a view; an existing view of the name is an error. */
	public void createView(String name, String definitionSql) throws Exception {
		if (findName(name) != null)
			throw QueryErrors.create("UserDefinedViews", "The view [{0}] already exists.", new Object[] {name});
		views.put(name, definitionSql);
		save();
	}

	/** Replaces a view's SQL; a missing view is an error. */
	public void alterView(String name, String definitionSql) throws Exception {
		String key = findName(name);
		if (key == null)
			throw QueryErrors.create("UserDefinedViews", "The view [{0}] does not exist.", new Object[] {name});
		views.put(key, definitionSql);
		save();
	}

	/** Removes a view; a missing view is an error. */
	public void dropView(String name) throws Exception {
		String key = findName(name);
		if (key == null)
			throw QueryErrors.create("UserDefinedViews", "The view [{0}] does not exist.", new Object[] {name});
		views.remove(key);
		save();
	}

	private void save() throws Exception {
		if (file == null)
			return;
		ObjectMapper mapper = new ObjectMapper().enable(SerializationFeature.INDENT_OUTPUT);
		ObjectNode root = mapper.createObjectNode();
		for (Map.Entry<String, String> e : views.entrySet())
			root.put(e.getKey(), e.getValue());
		mapper.writeValue(new File(file), root);
	}
}
